/*
 * Splits a millisecond timestamp into calendar fields as strings. Each getter builds a fresh
 * Calendar in the device's default time zone through get, then pads the value through format.
 */
package cn.solvitia.base.commons.util;

import java.util.Calendar;

/**
 * 取时间戳的年、月、日、时、分、秒；isPadding 为 true 时不足两位补 0。
 */
public class TimeUtil {

    public static String getYear(long timeMillis) {
        return String.valueOf(get(timeMillis, Calendar.YEAR));
    }

    public static String getMonth(long timeMillis, boolean isPadding) {
        // Calendar.MONTH counts from 0, so January is 0 and the +1 gives "1", or "01" with
        // padding.
        return format(get(timeMillis, Calendar.MONTH) + 1, isPadding);
    }

    public static String getDay(long timeMillis, boolean isPadding) {
        return format(get(timeMillis, Calendar.DAY_OF_MONTH), isPadding);
    }

    public static String getHour(long timeMillis, boolean isPadding) {
        return format(get(timeMillis, Calendar.HOUR_OF_DAY), isPadding);
    }

    public static String getMinute(long timeMillis, boolean isPadding) {
        return format(get(timeMillis, Calendar.MINUTE), isPadding);
    }

    public static String getSecond(long timeMillis, boolean isPadding) {
        return format(get(timeMillis, Calendar.SECOND), isPadding);
    }

    private static int get(long timeMillis, int field) {
        // A new Calendar per call avoids sharing mutable state between threads, at the cost of one
        // allocation per field.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar.get(field);
    }

    private static String format(int value, boolean isPadding) {
        // Only single-digit values get a leading zero: 5 with padding gives "05" and 12 gives
        // "12". The year never goes through here.
        return isPadding && value < 10 ? "0" + value : String.valueOf(value);
    }
}

/*
 * Static helpers that convert between date strings, epoch-millisecond strings and Date objects,
 * shift dates by whole days and build display labels. Day shifts are plain millisecond arithmetic
 * of 86,400,000 per day, not calendar arithmetic. The three epoch-string methods share one
 * ISO-8601 output shape: the XXX pattern on API 24 and up, and formatWithOffset below that.
 * getWhatDay goes through zeroFromHour and completMilliseconds, so it accepts timestamps in
 * seconds or in milliseconds. Each method builds its own SimpleDateFormat on every call, so no
 * formatter state is shared.
 */
package com.solvitia.nm.campus.utils;

import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 判断当前日期是否晚于指定时间
     */
    public static boolean isPastDate(String datestr) {
        Date nowDate = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Null or empty input shows a toast and yields false. Input that does not match
        // "yyyy-MM-dd HH:mm:ss" is caught below and also yields false.
        if (datestr == null || "".equals(datestr)) {
            AppUtils.getUtils().toastContent("日期不可为空");
            return false;
        }
        try {

            Date date = sdf.parse(datestr);
            // The comparison is inclusive, so a date equal to the current millisecond already
            // counts as past.
            if (nowDate.getTime() >= date.getTime()) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Takes a "yyyy-MM-dd" string and returns the same format count days later, for example "2-28"
     * plus 2 gives "3-02" in a non-leap year. A negative count moves backwards. Unparseable input
     * throws.
     */
    public static String getAddDay(String time, int count) throws Exception {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Date parse = sf.parse(time);
        Date time1 = addDate(parse, count);
        return sf.format(time1);
    }

    public static Date addDate(Date date, long day) throws ParseException {
        long time = date.getTime(); // 得到指定日期的毫秒数
        // day is a long here, so the product is computed in long and cannot overflow int.
        day = day * 24 * 60 * 60 * 1000; // 要加上的天数转换成毫秒数
        time += day; // 相加得到新的毫秒数
        return new Date(time); // 将毫秒数转换成日期
    }

    /**
     * time must be decimal epoch milliseconds. The result is count days earlier, rendered like
     * "yyyy-MM-ddTHH:mm:ss.SSS+08:00".
     */
    public static String getReductionDay(String time, int count) throws Exception {
        SimpleDateFormat sf = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
        }
        // Non-numeric text throws NumberFormatException out of the method.
        long name = new Long(time);
        Date date = new Date(name);
        date = reuction(date, count);
        return sf != null ? sf.format(date) : formatWithOffset(date);
    }

    /**
     * Same as getReductionDay, but moves count days forward through addTimes.
     */
    public static String getAddReductionDay(String time, int count) throws Exception {
        SimpleDateFormat sf = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
        }
        long name = new Long(time);
        Date date = new Date(name);
        date = addTimes(date, count);
        return sf != null ? sf.format(date) : formatWithOffset(date);
    }

    /**
     * Formats an epoch-millisecond string in the shared ISO-8601 shape without shifting it.
     */
    public static String getTime(String time) throws ParseException {
        SimpleDateFormat sf = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
        }
        long name = new Long(time);
        Date date = new Date(name);
        return sf != null ? sf.format(date) : formatWithOffset(date);
    }

    /**
     * Builds the XXX offset form on platforms before API 24. Z yields "+0800", which the last two
     * digits split into "+08:00", and UTC "+0000" becomes "Z", the same text XXX would produce.
     */
    private static String formatWithOffset(Date date) {
        String s = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(date);
        if (s.endsWith("+0000")) {
            return s.substring(0, s.length() - 5) + "Z";
        }
        return s.substring(0, s.length() - 2) + ":" + s.substring(s.length() - 2);
    }

    /**
     * Subtracts day × 86,400,000 ms. A negative day moves forward.
     */
    public static Date reuction(Date date, long day) throws ParseException {
        long time = date.getTime(); // 得到指定日期的毫秒数
        day = day * 24 * 60 * 60 * 1000; // 要减去的天数转换成毫秒数
        time -= day; // 相减得到新的毫秒数
        return new Date(time); // 将毫秒数转换成日期
    }

    public static Date addTimes(Date date, long day) throws ParseException {
        long time = date.getTime(); // 得到指定日期的毫秒数
        day = day * 24 * 60 * 60 * 1000; // 要加上的天数转换成毫秒数
        time += day; // 相加得到新的毫秒数
        return new Date(time); // 将毫秒数转换成日期
    }


    /**
     * Returns whole days from begin_date to end_date, both "yyyy-MM-dd". The result is negative
     * when end is earlier, and integer division truncates toward zero.
     */
    public static Long between_days(String begin_date, String end_date) {
        Long between_days;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Calendar bef = Calendar.getInstance();
        Calendar aft = Calendar.getInstance();
        // Both setTime calls run only after both parses succeed. On any parse failure both
        // calendars keep the current time, so the result is 0.
        try {
            Date date = sdf.parse(begin_date);
            Date date1 = sdf.parse(end_date);
            bef.setTime(date);
            aft.setTime(date1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long time1 = bef.getTimeInMillis();
        long time2 = aft.getTimeInMillis();
        between_days = (time2 - time1) / (1000 * 3600 * 24);
        return between_days;
    }

    /**
     * date is epoch milliseconds as text. The format-then-parse round trips truncate both it and
     * now to local midnight, so betweenTime counts calendar days back from today.
     */
    public static String getTodayOrMore(String date) throws ParseException {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Date date_ = new Date(Long.parseLong(date));
        date = sf.format(date_);
        Date dt1 = sf.parse(date);
        Date dt_today = sf.parse(sf.format(new Date()));
        long time1 = dt1.getTime();
        long time2 = dt_today.getTime();
        long betweenTime = (time2 - time1) / (1000 * 60 * 60 * 24);
        // Any value below 1, including future timestamps that give negative counts, shows only
        // "HH:mm". For example, yesterday at 15:30 gives 1 and so "昨天 15:30".
        if (betweenTime < 1) {
            SimpleDateFormat temp = new SimpleDateFormat("HH:mm");
            return temp.format(date_);//今天
        } else if (betweenTime == 1) {
            SimpleDateFormat temp = new SimpleDateFormat("HH:mm");
            return "昨天 " + temp.format(date_);//昨天
        } else if (betweenTime == 2) {
            SimpleDateFormat temp = new SimpleDateFormat("yyyy/MM/dd");
            return "前天 " + temp.format(date_);//前天
        } else {
            SimpleDateFormat temp = new SimpleDateFormat("yyyy/MM/dd");
            return temp.format(date_);
        }
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Each value maps to one label,
     * so the empty default is never returned for a valid Calendar.
     */
    public static String getWhatDay(long time) {
        Calendar cd = zeroFromHour(time);
        String whatDay = "";
        if (cd.get(Calendar.DAY_OF_WEEK) == 7)
            whatDay = "周六";
        if (cd.get(Calendar.DAY_OF_WEEK) == 1)
            whatDay = "周日";
        if (cd.get(Calendar.DAY_OF_WEEK) == 2)
            whatDay = "周一";
        if (cd.get(Calendar.DAY_OF_WEEK) == 3)
            whatDay = "周二";
        if (cd.get(Calendar.DAY_OF_WEEK) == 4)
            whatDay = "周三";
        if (cd.get(Calendar.DAY_OF_WEEK) == 5)
            whatDay = "周四";
        if (cd.get(Calendar.DAY_OF_WEEK) == 6)
            whatDay = "周五";
        return whatDay;
    }

    /**
     * Zeroing the time fields does not change the weekday. It only normalizes the Calendar to the
     * start of that local day.
     */
    private static Calendar zeroFromHour(long time) {
        Calendar cd = Calendar.getInstance();
        cd.setTimeInMillis(completMilliseconds(time));
        zeroFromHour(cd);
        return cd;
    }

    private static void zeroFromHour(Calendar cd) {
        cd.set(Calendar.HOUR_OF_DAY, 00);
        cd.set(Calendar.MINUTE, 00);
        cd.set(Calendar.SECOND, 00);
        cd.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 将10位的时间戳转为13位的，用于转日期，如果本来就是13位则不会改变
     */
    private static long completMilliseconds(long time) {
        String times = Long.toString(time);
        // A 10-digit value is taken as epoch seconds and scaled to milliseconds. Any other length
        // passes through unchanged.
        if (times.length() == 10) {
            time = time * 1000;
        }
        return time;
    }

    /**
     * 获取这个月第一天
     */
    public static String getFirstDayOfMonth() {
        //获取当前月第一天：
        Calendar c = Calendar.getInstance();
        // getActualMinimum of DAY_OF_MONTH is 1, so this moves the current date to the 1st and
        // keeps month and year.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String first = format.format(c.getTime());
        return first + " 00:00:00";
    }

    /**
     * 获取这个月最后一天
     */
    public static String getLastDayOfMonth() {
        //获取当前月最后一天：
        Calendar ca = Calendar.getInstance();
        int month = ca.get(Calendar.MONTH);
        if (month == Calendar.FEBRUARY) {
            // getActualMaximum follows the month length, for example 29 for February in a leap
            // year and 30 for April.
            ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else {
            ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String last = format.format(ca.getTime());
        // The appended time marks the end of the day, so the pair of methods gives an inclusive
        // month range such as "…-01 00:00:00" to "…-30 23:59:59".
        return last + " 23:59:59";
    }
}

/*
 * Formats, parses, compares and labels dates. strDateToDate and format are the two primitives that
 * most other methods call. A fresh SimpleDateFormat or Calendar is created on each call, so no
 * formatter state is shared. Relative labels such as today and yesterday come from isSameDay,
 * isSameYear and startOfDay, all measured against the current time in the default time zone. Bad
 * input gives a fixed fallback, such as an empty string, the input itself, null, or a set
 * comparison result.
 */
package cn.solvitia.base.commons.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间的格式化、解析、比较与显示文字。时间戳均为毫秒，使用设备默认时区。
 */
public class DateUtil {

    private static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, because Calendar counts Sunday as 1 through
     * Saturday as 7.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 时间戳字符串按 format 格式化；不是数字时返回空串。
     */
    public static String getDateStrBytime(String timeMillis, String format) {
        long time;
        try {
            // trim allows surrounding spaces; a null or non-numeric string is caught and gives an
            // empty string.
            time = Long.parseLong(timeMillis.trim());
        } catch (Exception e) {
            return "";
        }
        return longToString(time, format);
    }

    /**
     * 时间戳字符串格式化为 yyyy-MM-dd HH:mm:ss；不是数字时原样返回。
     */
    public static String getDateStrBytime(String timeMillis) {
        try {
            // Unlike the two-argument form, bad input is returned as it is instead of being
            // blanked.
            return longToString(Long.parseLong(timeMillis.trim()), FORMAT_DATE_TIME);
        } catch (Exception e) {
            return timeMillis;
        }
    }

    /**
     * 时间戳字符串格式化为 yyyy年MM月dd日；不是数字时返回空串。
     */
    public static String getDateStrCnBytime(String timeMillis) {
        return getDateStrBytime(timeMillis, "yyyy年MM月dd日");
    }

    public static String format(Date date, String format) {
        if (date == null) {
            return "";
        }
        // A new formatter is created on every call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static String longToString(long timeMillis, String format) {
        return format(new Date(timeMillis), format);
    }

    public static String getCurrentTime(String format) {
        return format(new Date(), format);
    }

    /**
     * 按 format 解析；解析失败时返回 null。
     */
    public static Date strDateToDate(String format, String dateStr) {
        if (dateStr == null) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range value such as month 13
            // rolls over instead of failing.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 按 format 解析后的时间戳字符串；解析失败时返回空串。
     */
    public static String date2TimeStamp(String dateStr, String format) {
        Date date = strDateToDate(format, dateStr);
        return date == null ? "" : String.valueOf(date.getTime());
    }

    /**
     * 两个同格式日期比较：前者晚返回 1，相同返回 0，前者早返回 -1；任一解析失败返回 0。
     */
    public static int compareDate(String date1, String date2, String format) {
        Date d1 = strDateToDate(format, date1);
        Date d2 = strDateToDate(format, date2);
        if (d1 == null || d2 == null) {
            // Returning 0 makes a pair that cannot be parsed look equal.
            return 0;
        }
        // Long.compare yields exactly -1, 0 or 1.
        return Long.compare(d1.getTime(), d2.getTime());
    }

    /**
     * date1 比 date2 晚至少 interval 毫秒时返回 1，否则返回 -1；任一解析失败返回 1。
     */
    public static int compareDate(String date1, String date2, String format, long interval) {
        Date d1 = strDateToDate(format, date1);
        Date d2 = strDateToDate(format, date2);
        if (d1 == null || d2 == null) {
            return 1;
        }
        // Example with interval 3600000 (one hour): 10:30 against 09:00 differs by 5400000 and
        // gives 1, while 09:30 against 09:00 gives -1.
        return d1.getTime() - d2.getTime() >= interval ? 1 : -1;
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Both the year and the day of year must match, so the same calendar date in different
        // years is not the same day.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(long timeMillis) {
        return isSameDay(timeMillis, System.currentTimeMillis());
    }

    /**
     * yyyy-MM-dd HH:mm:ss 格式的时间早于今天(不是今天也不是以后)；解析失败时视为过期。
     */
    public static boolean isOldDay(String dateStr) {
        Date date = strDateToDate(FORMAT_DATE_TIME, dateStr);
        if (date == null) {
            return true;
        }
        // Comparing with midnight today means any time earlier today is not old; 23:59 yesterday
        // is old, but 00:01 today is not.
        return date.getTime() < startOfDay(System.currentTimeMillis(), 0);
    }

    /**
     * 一个月后的当前时间，按 format 格式化。
     */
    public static String nextMonthStr(String format) {
        Calendar calendar = Calendar.getInstance();
        // Calendar clamps to the month's last day, so January 31 plus one month gives the last day
        // of February.
        calendar.add(Calendar.MONTH, 1);
        return format(calendar.getTime(), format);
    }

    /**
     * 今天往后(负数为往前) days 天的此刻。
     */
    public static Date getDayBeforeOrAfter(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    /**
     * dateStr 往后(负数为往前) days 天，按同一格式返回；解析失败时返回原值。
     */
    public static String getDayBeforeOrAfter(String dateStr, String format, int days) {
        Date date = strDateToDate(format, dateStr);
        if (date == null) {
            return dateStr;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, days);
        return format(calendar.getTime(), format);
    }

    /**
     * 时间戳字符串对应的星期，如 "周一"；不是数字时返回空串。
     */
    public static String getWeekDayByTimeMillis(String timeMillis) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.parseLong(timeMillis.trim()));
            // Subtracting 1 from DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday,
            // indexes WEEK_DAYS; a Monday timestamp gives 周一.
            return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 日期的显示文字：今天、昨天、明天，其他日期原样返回。
     */
    public static String getDayFormatText(String dateStr, String format) {
        Date date = strDateToDate(format, dateStr);
        if (date == null) {
            return dateStr;
        }
        long time = date.getTime();
        long now = System.currentTimeMillis();
        if (isSameDay(time, now)) {
            return "今天";
        } else if (isSameDay(time, startOfDay(now, -1))) {
            return "昨天";
        } else if (isSameDay(time, startOfDay(now, 1))) {
            return "明天";
        }
        return dateStr;
    }

    /**
     * 时间戳的年月日：今年的为 MM-dd，其他年份为 yyyy-MM-dd。
     */
    public static String getDateYmdOrMd(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        // The current year is read before setTimeInMillis reuses the same calendar for the given
        // time.
        int currentYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(timeMillis);
        return longToString(timeMillis, calendar.get(Calendar.YEAR) == currentYear ? "MM-dd" : "yyyy-MM-dd");
    }

    /**
     * 时间戳的显示文字：今天 HH:mm、昨天 HH:mm，今年的为 MM月dd日 HH:mm，其他为 yyyy年MM月dd日 HH:mm。
     */
    public static String date2NewFormattedStr(long timeMillis) {
        long now = System.currentTimeMillis();
        // The checks run in the order today, yesterday, this year, so on January 1 a time from
        // December 31 still shows as 昨天.
        if (isSameDay(timeMillis, now)) {
            return "今天 " + longToString(timeMillis, "HH:mm");
        } else if (isSameDay(timeMillis, startOfDay(now, -1))) {
            return "昨天 " + longToString(timeMillis, "HH:mm");
        } else if (isSameYear(timeMillis, now)) {
            return longToString(timeMillis, "MM月dd日 HH:mm");
        }
        return longToString(timeMillis, "yyyy年MM月dd日 HH:mm");
    }

    /**
     * 消息时间(时间戳字符串)的显示文字：今天为 HH:mm，昨天为 昨天 HH:mm，今年的为 MM-dd HH:mm，其他为 yyyy-MM-dd HH:mm；
     * 不是数字时原样返回。
     */
    public static String dealCreateDate(String timeMillis) {
        try {
            return createDateText(Long.parseLong(timeMillis.trim()), false);
        } catch (Exception e) {
            return timeMillis;
        }
    }

    /**
     * 同 {@link #dealCreateDate(String)}，参数为 yyyy-MM-dd HH:mm:ss 格式；解析失败时原样返回。
     */
    public static String dealCreateDateWithDateStr(String dateStr) {
        Date date = strDateToDate(FORMAT_DATE_TIME, dateStr);
        return date == null ? dateStr : createDateText(date.getTime(), false);
    }

    /**
     * 简短的消息时间(时间戳字符串)：今天为 HH:mm，昨天为 昨天，今年的为 MM-dd，其他为 yyyy-MM-dd；不是数字时原样返回。
     */
    public static String dealCreateDateInShortType(String timeMillis) {
        try {
            return createDateText(Long.parseLong(timeMillis.trim()), true);
        } catch (Exception e) {
            return timeMillis;
        }
    }

    /**
     * 同 {@link #dealCreateDateInShortType(String)}，参数为 yyyy-MM-dd HH:mm:ss 格式；解析失败时原样返回。
     */
    public static String dealCreateDateWithDateStrInShortType(String dateStr) {
        Date date = strDateToDate(FORMAT_DATE_TIME, dateStr);
        return date == null ? dateStr : createDateText(date.getTime(), true);
    }

    /**
     * Shared by the four dealCreateDate variants. Apart from today, shortType drops the clock
     * time; yesterday at 08:05 gives 昨天 08:05 in full form and 昨天 in short form.
     */
    private static String createDateText(long time, boolean shortType) {
        long now = System.currentTimeMillis();
        if (isSameDay(time, now)) {
            return longToString(time, "HH:mm");
        } else if (isSameDay(time, startOfDay(now, -1))) {
            return shortType ? "昨天" : "昨天 " + longToString(time, "HH:mm");
        } else if (isSameYear(time, now)) {
            return longToString(time, shortType ? "MM-dd" : "MM-dd HH:mm");
        }
        return longToString(time, shortType ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm");
    }

    private static boolean isSameYear(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
    }

    /**
     * time 所在日往后 dayOffset 天的 0 点。
     */
    private static long startOfDay(long time, int dayOffset) {
        // The time fields are cleared before days are added, so the result is always a midnight; a
        // dayOffset of -1 from 15:00 on the 10th gives 00:00 on the 9th.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, dayOffset);
        return calendar.getTimeInMillis();
    }
}

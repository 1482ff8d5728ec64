/*
 * Converts between date strings, Date objects and epoch milliseconds, and builds relative and
 * calendar-week labels for display. Each formatting method creates its own SimpleDateFormat,
 * except getFormatMMSS, which uses the one static formatter. The relative-date methods chain
 * getYYYY_MM_DD, stringToDate and getHH_mm. Both dates are cut to their yyyy-MM-dd part and parsed
 * back at midnight, and the day difference picks the label. The week methods make Monday the first
 * day of the week, and computeDateByWeekNum and getWeeksInYearCalendar also require four days in
 * the first week, so their numbers agree. Most string helpers slice fixed positions and assume a
 * yyyy-MM-dd HH:mm:ss layout.
 */
package com.solvitia.nm.campus.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.solvitia.campus.ui.attendance.entity.WeekData;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期转换工具
 */
public class TimeUtil {
    /** mm:ss */
    private static SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
    /** HH:mm:ss */
    public static String HHMMSS_FORMAT1 = "HH:mm:ss";
    /** yyyy-MM-dd HH:mm:ss */
    public static String YYYYMMDDHHMMSS_FORMAT1 = "yyyy-MM-dd HH:mm:ss";
    /** yyyy-MM-dd HH:mm */
    public static String YYYYMMDDHHMM_FORMAT1 = "yyyy-MM-dd HH:mm";
    /** MM-dd HH:mm:ss */
    public static String MMDDHHMMSS_FORMAT1 = "MM-dd HH:mm:ss";
    /** HH:mm */
    public static String HHMM_FORMAT1 = "HH:mm";
    /** yyyy-MM-dd */
    public static String YYYYMMDD_FORMAT = "yyyy-MM-dd";
    /** yyyy年MM月 */
    public static String YYYYMM_FORMAT = "yyyy年MM月";
    /** yyyy-MM */
    public static String YYYYMM_FORMAT1 = "yyyy-MM";
    /** MM月dd日 HH:mm */
    public static String MMDDHHMM_FORMAT2 = "MM月dd日 HH:mm";
    /** MM/dd */
    public static String MMDD_FORMAT2 = "MM/dd";

    /**
     * 字符串转换成日期
     * 
     * @param str
     * @return date
     */
    public static Date stringToDate(String str) {
        // The pattern is picked by which separators the text contains, and a later matching branch
        // replaces an earlier one. For example, "2015-04-08 00:00:00" has both '-' and a space, so
        // it is parsed as yyyy-MM-dd HH:mm:ss, the case the relative-date methods rely on. If no
        // branch matches, the era pattern set below is used.
        SimpleDateFormat sdf = null;
        // 判断时间戳是否包含"AD"字符
        int n = str.indexOf("AD");
        str = str.trim();
        sdf = new SimpleDateFormat("yyyy.MM.dd G 'at' hh:mm:ss z", Locale.getDefault());
        if (n > -1) {
            // AD is swapped for 公元 before the era pattern with G is applied.
            str = str.substring(0, n) + "公元" + str.substring(n + 2);
            sdf = new SimpleDateFormat("yyyy.MM.dd G 'at' hh:mm:ss z", Locale.getDefault());

        }
        // A '-' with no space selects the compact yyyyMMddHHmmssZ pattern.
        if ((str.indexOf("-") > -1) && (str.indexOf(" ") < 0)) {
            sdf = new SimpleDateFormat("yyyyMMddHHmmssZ", Locale.getDefault());
        } else if (str.indexOf("/") > -1 && str.indexOf(" ") > -1) {
            sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        } else if (str.indexOf("-") > -1 && str.indexOf(" ") > -1) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        } else if ((str.indexOf("/") > -1 && str.indexOf("am") > -1) || str.indexOf("pm") > -1) {
            sdf = new SimpleDateFormat("yyyy-MM-dd KK:mm:ss a", Locale.getDefault());
        } else if ((str.indexOf("-") > -1 && str.indexOf("am") > -1) || str.indexOf("pm") > -1) {
            sdf = new SimpleDateFormat("yyyy-MM-dd KK:mm:ss a", Locale.getDefault());
        }
        // Parsing with a ParsePosition returns null instead of throwing when the text does not
        // match, so callers get null for unrecognised input.
        return sdf.parse(str, new ParsePosition(0));
    }

    /**
     * 取得N天以前的日期
     * 
     * @param n
     *            n天
     * @return
     */
    public static String getOldDate(int n) {

        SimpleDateFormat curFmt = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(curDate);
        // Calendar normalises an out-of-range day, so this crosses month and year boundaries. On 2
        // March of a non-leap year with n = 3 the result is 27 February, and a negative n gives a
        // future date.
        c.set(Calendar.DATE, c.get(Calendar.DATE) - n);
        try {
            // Formatting and reparsing drops the time of day; the returned string is the same
            // either way.
            curDate = curFmt.parse(curFmt.format(c.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            curDate = null;
        }
        return curFmt.format(curDate);

    }

    /**
     * 将Date型转换成yyyy-MM-dd的String型
     * 
     * @param date
     *            要转换的日期数据
     * @return String str
     */
    public static String dateToDDString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * 把时间毫秒转成时间
     */
    public static String dateToString(long time, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        // time is epoch milliseconds; format(Object) accepts the long as a Number.
        return formatter.format(time);
    }

    /**
     * 将Date型转换成String型yyyy-MM-dd HH:mm:ss
     * 
     * @param date
     * @return
     */
    public static String dateToString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * 将Date类型转换为yyyy-MM-dd HH:mm类型字符串
     * 
     * @param date
     * @return
     */
    public static String dateToStringYMDHM(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(YYYYMMDDHHMM_FORMAT1, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * 将Date类型转换为yyyy-MM-dd类型字符串
     * 
     * @param date
     * @return
     */
    public static String dateToStringYMD(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(YYYYMMDD_FORMAT, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * 取得当前时间 yyyy-MM-dd HH:mm:ss
     * 
     * @return
     */
    public static String Now() {
        return dateToString(new Date());
    }

    /**
     * 取得当前日期 yyyy-MM-dd
     * 
     * @return
     */
    public static String getYYYY_MM_DD() {
        // The first ten characters of the yyyy-MM-dd HH:mm:ss string are the date.
        return dateToString(new Date()).substring(0, 10);
    }

    /**
     * 获取当前时间减去preDay毫秒后的日期，yyyy-MM-dd
     * 
     * @param preDay
     * @return
     */
    public static String getYYYY_MM_DD(Integer preDay) {
        // preDay is subtracted as milliseconds, not days, so one day back needs 86400000. The
        // Integer is unboxed, so a null argument throws NullPointerException.
        Date date = new Date(System.currentTimeMillis() - preDay);
        return dateToString(date).substring(0, 10);
    }

    /**
     * 根据时间戳获得yyyy-MM-dd日期
     * 
     * @param date
     * @return
     */
    public static String getYYYY_MM_DD(String date) {
        // Needs at least ten characters or substring throws; nothing checks that they form a date.
        return date.substring(0, 10);
    }

    /**
     * 得到MM/DD样式日期
     * 
     * @param date
     * @return
     */
    public static String getMMandDD(String date) {
        if (date == null)
            return "";
        // Characters 5 to 9 are the MM-dd part. The string must have at least ten characters, or
        // this throws before the try below.
        String[] dateAndTime = date.substring(5, 10).split("-");

        // Leading zeros are dropped, so "2015-04-03 ..." becomes "4/3"; two-digit parts come out
        // unchanged.
        if (dateAndTime.length > 0 && dateAndTime[0].startsWith("0")) {
            // If number begin with "0"
            dateAndTime[0] = dateAndTime[0].substring(1, 2);
        }
        if (dateAndTime.length > 1 && dateAndTime[1].startsWith("0")) {
            // If number begin with "0"
            dateAndTime[1] = dateAndTime[1].substring(1, 2);
        }
        try {
            // If the slice held no '-', the array has one element and reading index 1 throws; the
            // catch turns that into an empty string.
            return dateAndTime[0] + "/" + dateAndTime[1];
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 得到HH:mm样式日期
     * 
     * @param date
     *            yyyy-MM-dd hh:mm:ss.xxx
     * @return
     */
    public static String getHH_mm(String date) {
        if (date == null)
            return "";
        int index = date.indexOf(" ");
        if (index < 0)
            return "";
        // Takes the five characters after the first space, e.g. "12:09" from "2015-04-03
        // 12:09:30"; fewer than five characters after the space throws.
        return date.substring(index + 1, index + 6);
    }

    /**
     * 得到MM月dd日样式日期
     * 
     * @param date
     *            yyyy-MM-dd hh:mm:ss.xxx
     * @return
     */
    public static String getMonthAndDay(String date) {
        if (date == null || date.length() < 10)
            return "";
        // Positions 5-6 and 8-9 hold month and day, and their leading zeros are stripped, so
        // "2015-04-03" yields 4月3日.
        String month = date.substring(5, 7);
        if (month.startsWith("0")) {
            // If number begin with "0"
            month = date.substring(6, 7);
        }
        String dayOfMonth = date.substring(8, 10);
        if (dayOfMonth.startsWith("0")) {
            // If number begin with "0"
            dayOfMonth = date.substring(9, 10);
        }
        return month + "月" + dayOfMonth + "日";
    }

    /**
     * 得到yyyy年MM月dd日样式日期
     * 
     * @param date
     *            yyyy-MM-dd hh:mm:ss.xxx
     * @return
     */
    public static String getYearAndMonthAndDay(String date) {
        if (date == null || date.length() < 10)
            return "";
        String year = date.substring(0, 4);
        // The length check above also guards the four-character year slice; getMonthAndDay repeats
        // its own check.
        return year + "年" + getMonthAndDay(date);
    }

    /**
     * 获取当前月份，样式7
     * 
     * @return
     */
    public static String getMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("M", Locale.getDefault());// 取得当前月份
        return sdf.format(new Date());
    }

    /**
     * 获取当前年份
     * 
     * @return
     */
    public static String getYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());// 取得当前年份
        return sdf.format(new Date());
    }

    /**
     * 获取当前日期，样式23
     * 
     * @return
     */
    public static String getDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("d", Locale.getDefault());// 取得当前日期
        return sdf.format(new Date());
    }

    /**
     * 显示为 M/d HH:mm 样式的时间
     * 
     * @param time
     *            yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String classzoneShowTime(String time) {
        // Both parts return empty text for null, giving a single space; a non-null date shorter
        // than ten characters makes getMMandDD throw.
        return getMMandDD(time) + " " + getHH_mm(time);
    }

    /**
     * <li>按发布日期与当前日期相差的天数显示 <br>
     * 1.当天发布的，显示："今天"+" "+HH:mm <br>
     * 2.昨天发布的，显示："昨天"+" "+HH:mm <br>
     * 3.前天发布的，显示："前天"+" "+HH:mm <br>
     * 4.更早且与当前同一年的，如日期为2015-04-03，当前为2015-04-08则为（样式1）：4月3日 HH:mm <br>
     * 5.更早且与当前不同年的，如日期为2015-04-03，当前为2016-01-08则为（样式2）：2015年4月3日 HH:mm <br>
     * 
     * @param date
     *            yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String noticeShowDate(String date) {
        // 计算天数逻辑：当前日期与发布日期都取当天的00:00:00，相减后除以一天的毫秒数即为相差的天数
        Date date2 = null;
        // Empty or null input returns null, as does text that does not parse.
        if (!TextUtils.isEmpty(date)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // SimpleDateFormat is lenient by default, so out-of-range fields such as month 13
                // roll over instead of failing; the reformatted date3 is what every label is built
                // from.
                date2 = sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
            // date2现在是发布日期的Date类型
            String date3 = sdf.format(date2);
            // date3现在是获取format发布日期时间yyyy-MM-dd HH:mm:ss
            String createDateString = getYYYY_MM_DD(date3);// createDateString现在是YYYY-mm-dd格式的发布日期
            String nowDateString = getYYYY_MM_DD();// nowDateString现在第当前日期
            Calendar cal = Calendar.getInstance();
            cal.setTime(stringToDate(nowDateString + " 00:00:00"));
            // 现在cal的时间戳按照stringToDate方法返回的格式则为00:00:00
            Date calendarDate = cal.getTime();
            // calendarDate现在是当前日期Date类型的00:00:00

            Calendar calendar = Calendar.getInstance();
            // Math.round below absorbs the hour that a daylight-saving change adds or removes
            // between the two midnights.
            calendar.setTime(stringToDate(createDateString + " 00:00:00"));
            // 现在calendar的时间戳按照stringToDate方法返回的格式则为00:00:00
            Date createDate = calendar.getTime();
            // createDate也是一样是发布日期的00:00:00
            long breakTimes = Math.round((calendarDate.getTime() - createDate.getTime()) / (1000.0 * 60 * 60 * 24));
            // 求得的今天和昨天等的天数差额
            if (breakTimes == 0) {
                return "今天 " + getHH_mm(date3);
            } else if (breakTimes == 1) {
                return "昨天 " + getHH_mm(date3);
            } else if (breakTimes == 2) {
                return "前天 " + getHH_mm(date3);
            } else {
                // 其它情况直接判断发布的年是否和当前时间是同一年即可，同一年则显示4月3日
                // 时间 12:09,不同年则显示2015年4月3日 时间 12:09
                if (cal.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
                    // Years come from the two midnight calendars. For example, 2014-12-30 08:05:00
                    // viewed on 2015-01-05 gives a difference of 6 and shows 2014年12月30日 08:05.
                    // Future dates, with a negative difference, also end up in these branches.
                    return getYearAndMonthAndDay(date3) + " " + getHH_mm(date3);
                } else {
                    return getMonthAndDay(date3) + " " + getHH_mm(date3);
                }
            }
        }
        return null;

    }

    /**
     * Uses the same midnight-to-midnight day difference as noticeShowDate, but data is not parsed
     * first. It must already be non-null yyyy-MM-dd HH:mm:ss text of at least ten characters.
     * After two days the time is left out and only M月d日 is shown.
     */
    public static String messageMainShowDate(String data, long notifyTime) {
        String createDateString = getYYYY_MM_DD(data);// createDateString现在是YYYY-mm-dd格式的发布日期
        String nowDateString = getYYYY_MM_DD();// nowDateString现在第当前日期
        Calendar cal = Calendar.getInstance();
        cal.setTime(stringToDate(nowDateString + " 00:00:00"));
        // 现在cal的时间戳按照stringToDate方法返回的格式则为00:00:00
        Date calendarDate = cal.getTime();
        // calendarDate现在是当前日期Date类型的00:00:00

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(stringToDate(createDateString + " 00:00:00"));
        // 现在calendar的时间戳按照stringToDate方法返回的格式则为00:00:00
        Date createDate = calendar.getTime();
        // createDate也是一样是发布日期的00:00:00
        long breakTimes = Math.round((calendarDate.getTime() - createDate.getTime()) / (1000.0 * 60 * 60 * 24));
        // 求得的今天和昨天等的天数差额
        if (breakTimes == 0) {
            return "今天 " + getHH_mm(data);
        } else if (breakTimes == 1) {
            return "昨天 " + getHH_mm(data);
        } else if (breakTimes == 2) {
            return "前天 " + getHH_mm(data);
        } else {
            return getMonthAndDay(data);
        }
    }

    /**
     *
     * @param date
     *            yyyy-MM-dd HH:mm:ss
     * @return 与当前时间之差中不足一小时的分钟数
     * @throws ParseException
     */
    public static long compareDateToNowMinute(String date) throws ParseException {

        Date createDate = stringToDate(date);// 传入的一个时间
        Date nowDate = new Date();// 当前时间
        long time = nowDate.getTime() - createDate.getTime();
        // Keeps only the minutes past whole hours: 2 h 15 min 30 s = 8130000 ms, which is 8130 s,
        // % 3600 = 930, / 60 = 15. A future date gives zero or a negative result, and a null from
        // stringToDate throws NullPointerException.
        time = time / 1000 % 3600 / 60;
        return time;

    }

    /**
     * 将一个字符串时间按给定格式转换为Long
     * 
     * @param strTime
     * @param formatStr
     * @return
     */
    public static long dateStringToLong(String strTime, String formatStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        ParsePosition position = new ParsePosition(0);
        // parse with a ParsePosition returns null on a mismatch, so an unparsable string throws
        // NullPointerException here.
        return sdf.parse(strTime, position).getTime();
    }

    /**
     * 时间戳转换成"yyyy-MM-dd HH:mm:ss"格式的日期
     * 
     * @param lt
     * @return
     */
    public static String stampToDate(String lt) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // lt must be decimal milliseconds; other text throws NumberFormatException.
        long lcc = new Long(lt);
        Date date = new Date(lcc);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * 取得视频文件的名字
     * 
     * @return
     */
    public static String getVideoSaveFileName() {
        String currentTime = String.valueOf((System.currentTimeMillis() / 1000));
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // Dividing by 1000 and appending "000" truncates to whole seconds, e.g. 1428478170123
        // becomes 1428478170000; the pattern has no milliseconds, so the name comes out the same.
        long milliseconds = Long.valueOf(currentTime + "000");
        return df.format(new Date(milliseconds));
    }

    /**
     * 格式化dateTime
     * 
     * @param context
     * @param date
     * @return
     */
    public static String formatDate(Context context, long date) {
        // Shows date and time in the device locale with abbreviated names and capital AM/PM.
        // FORMAT_NO_NOON and FORMAT_NO_MIDNIGHT keep 12:00 as a time instead of the words noon or
        // midnight.
        return DateUtils.formatDateTime(context, date,
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_CAP_AMPM
                        | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT | DateUtils.FORMAT_ABBREV_ALL);
    }

    /**
     * 格式化
     * 
     * @param milliseconds
     * @return
     */
    public static String getFormatMMSS(Long milliseconds) {
        // Formats the instant in the default time zone, so only its minute and second appear.
        return formatter.format(milliseconds);
    }

    /**
     * 格式化为HH:mm
     * 
     * @param time
     *            时间戳
     * @return HH:mm样式时间
     */
    public static String getFormatHHMM(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        return sdf.format(time);
    }

    /**
     * 获取今天是星期几
     * 
     * @return
     */
    public static String getWeek() {
        String week = "";
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); the empty first entry lets it index
        // the array directly.
        int w = c.get(Calendar.DAY_OF_WEEK);
        String[] weeks = { "", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
        week = weeks[w];
        return week;
    }

    /**
     * 比较两个时间的前后
     * 
     * @param time
     * @param time2
     * @return
     */
    public static int compareStringTime(long time, long time2) {
        Date date1 = new Date(time);
        Date date2 = new Date(time2);
        // The order is reversed from compareTo: -1 when time is later than time2, 1 when earlier,
        // 0 when equal.
        if (date1.after(date2)) {
            return -1;
        } else if (date1.before(date2)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 计算当前时间在一年中是第几周
     * 
     * @return
     */
    public static int computeCurrentWeekNum() {
        Calendar localTime = Calendar.getInstance();
        // Only the first day of the week changes; the minimal days in the first week stay at the
        // locale default, unlike computeDateByWeekNum, so near New Year the two can number weeks
        // differently.
        localTime.setFirstDayOfWeek(Calendar.MONDAY);
        return localTime.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * 计算传入的时间,在一年中是第几周
     *
     * @param timeStamp
     * @return
     */
    public static int computeCurrentWeekNum(long timeStamp) {
        Calendar localTime = Calendar.getInstance();
        localTime.setTimeInMillis(timeStamp);
        localTime.setFirstDayOfWeek(Calendar.MONDAY);
        return localTime.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * 根据年份和周数计算该周的起止日期
     * 
     * @param year
     * @param weekNumber
     * @return
     */
    public static WeekData computeDateByWeekNum(final int year, final int weekNumber) {
        // Init Week first day
        Calendar theCalendar = Calendar.getInstance(Locale.getDefault());
        // clear() zeroes the time fields, so start and end fall at midnight.
        theCalendar.clear();
        theCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        // A Monday start plus four minimal days is the ISO 8601 week rule.
        theCalendar.setMinimalDaysInFirstWeek(4);

        // Get start date
        theCalendar.set(Calendar.YEAR, year);
        // Setting year, week and weekday together resolves to the Monday of that week, which can
        // lie in the previous year.
        theCalendar.set(Calendar.WEEK_OF_YEAR, weekNumber);
        theCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        final long startDateMillis = theCalendar.getTimeInMillis();

        // Get end date
        theCalendar.add(Calendar.DAY_OF_MONTH, 6);
        // Six days after Monday is Sunday, still at midnight, so the end value marks the start of
        // the last day, not its end.
        final long endDateMillis = theCalendar.getTimeInMillis();

        // 因为有的周在去年有一部份天数，所以，年份有可能算成去年，所以用开始时间重新算
        theCalendar.setTimeInMillis(startDateMillis);
        // Example: year 2015 and week 1 start on Monday 2014-12-29, so the stored year is 2014
        // with week 1 and the interval reads 12/29 - 01/04.
        final int localracYear = theCalendar.get(Calendar.YEAR);
        final int localracWeekNumber = theCalendar.get(Calendar.WEEK_OF_YEAR);

        WeekData weekData = new WeekData();
        weekData.setStartDateMillis(startDateMillis);
        weekData.setEndDateMillis(endDateMillis);
        weekData.setWeekNumber(localracWeekNumber);
        weekData.setYear(localracYear);
        weekData.setDateInterval(String.format("%s - %s", dateToString(startDateMillis, MMDD_FORMAT2),
                dateToString(endDateMillis, MMDD_FORMAT2)));

        return weekData;
    }

    /**
     * 通过传入的timstamp的毫秒数,计算出当前月份的天数
     * 
     * @param timstamp
     * @return
     */
    public static int computeMonthNum(long timstamp) {
        int numDay = 0;
        Calendar localTime = Calendar.getInstance();
        localTime.setTimeInMillis(timstamp);
        int nowYear = localTime.get(Calendar.YEAR);
        // Calendar months are 0-based, hence the +1.
        int nowMonth = localTime.get(Calendar.MONTH) + 1;
        switch (nowMonth) {
        case 1:
        case 3:
        case 5:
        case 7:
        case 8:
        case 10:
        case 12:
            numDay = 31;
            break;
        case 4:
        case 6:
        case 9:
        case 11:
            numDay = 30;
            break;
        case 2:
            // This is the Gregorian leap rule: 2000 gives 29 and 1900 gives 28.
            if ((nowYear % 4 == 0 && nowYear % 100 != 0) || nowYear % 400 == 0) {
                numDay = 29;
            } else {
                numDay = 28;
            }
            break;
        // numDay stays 0 for any month outside 1 to 12.
        default:
            break;
        }
        return numDay;
    }

    /**
     * 把日期转换成Calendar
     * 
     * @param date
     * @return
     */
    public static Calendar dateStrFormatCalendarByYMD(String date) {
        return dateStrFormatCalendar(date, "yyyy-MM-dd");
    }

    /**
     * 判断两个Calendar是否是同一天
     * 
     * @param first
     * @param other
     * @return
     */
    public static boolean isSameDay(final Calendar first, final Calendar other) {
        // Compares year, month and day of month as each calendar reports them in its own time
        // zone; the time of day is ignored.
        return first.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && first.get(Calendar.MONTH) == other.get(Calendar.MONTH)
                && first.get(Calendar.DAY_OF_MONTH) == other.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 把string时间转换成Calendar
     * 
     * @param date
     * @param format
     * @return
     */
    public static Calendar dateStrFormatCalendar(String date, String format) {
        SimpleDateFormat df = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        try {
            // A ParseException is rethrown unchecked, so a bad string fails the caller instead of
            // returning a default.
            calendar.setTime(df.parse(date));
            return calendar;
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 取得本年的周数
     * 
     * @param year
     * @return
     */
    public static int getWeeksInYearCalendar(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(4);
        // Uses the same Monday-first, four-day rule as computeDateByWeekNum, so the count matches
        // its week numbers; the result is 52 or 53.
        int weeks = calendar.getActualMaximum(Calendar.WEEK_OF_YEAR);
        return weeks;
    }

}

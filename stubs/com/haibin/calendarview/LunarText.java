// Stand-in for the CalendarView library (com.haibin.calendarview): the Chinese lunar day of a date as the calendar shows it
// ("初一" ... "三十", or the month's name on its first day).
package com.haibin.calendarview;

final class LunarText {

    private static final String[] DAYS = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月",
            "冬月", "腊月"};

    private LunarText() {
    }

    static String of(java.util.Calendar date) {
        try {
            android.icu.util.ChineseCalendar chinese = new android.icu.util.ChineseCalendar();
            chinese.setTimeInMillis(date.getTimeInMillis());
            int day = chinese.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
            int month = chinese.get(android.icu.util.ChineseCalendar.MONTH);
            boolean leap = chinese.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1;
            if (day == 1) {
                return (leap ? "闰" : "") + MONTHS[month];
            }
            return DAYS[day - 1];
        } catch (RuntimeException | LinkageError e) {
            return "";
        }
    }
}

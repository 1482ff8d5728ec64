/*
 * A person's clock-in calendar: the day items plus three totals, namely clocked days, unclocked
 * days and result count. The totals are stored as given rather than counted from calendarList, so
 * nothing here ensures they match the list.
 */
package cn.solvitia.clocktask.internal.domain;

import cn.solvitia.base.commons.widget.calender.CalendarItemModel;
import java.io.Serializable;
import java.util.List;

/**
 * 个人的打卡日历
 */
public class UserCalendar implements Serializable {

    private List<CalendarItemModel> calendarList;
    private int clockedDayCount;
    private int noClockedDayCount;
    private int resultCount;

    public List<CalendarItemModel> getCalendarList() {
        return calendarList;
    }

    public int getClockedDayCount() {
        return clockedDayCount;
    }

    public int getNoClockedDayCount() {
        return noClockedDayCount;
    }

    public int getResultCount() {
        return resultCount;
    }
}

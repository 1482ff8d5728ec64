/*
 * A person's clock-in calendar in this package. It adds taskId, taskStatus and userName to the
 * newcalender day list and three totals. The totals are stored as received, not counted from
 * calendarList, so nothing here keeps them equal to what the list shows. All fields are read-only.
 */
package cn.solvitia.clocktasknew.internal.domain;

import cn.solvitia.base.commons.widget.newcalender.CalendarItemModel;
import java.io.Serializable;
import java.util.List;

/**
 * 个人的打卡日历
 */
public class UserCalendar implements Serializable {

    private int taskId;
    private int taskStatus;
    private String userName;
    private List<CalendarItemModel> calendarList;
    private int clockedDayCount;
    private int noClockedDayCount;
    private int resultCount;

    public int getTaskId() {
        return taskId;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getUserName() {
        return userName;
    }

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

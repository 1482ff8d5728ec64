/*
 * One day of the check-in calendar: its date in milliseconds, a task status, the user's own
 * check-in flag and the day's check-in count, exposed through getters only.
 */
package cn.solvitia.base.commons.widget.newcalender;

import java.io.Serializable;

/**
 * 打卡日历中的一天：日期（毫秒）、任务状态、本人是否已打卡、当天已打卡人数
 */
public class CalendarItemModel implements Serializable {

    private long taskDate;
    private int taskStatus;
    /**
     * The calendar shows "已打" only when this is 1 and clockedNumber is 0.
     */
    private int clockedFlag;
    private int clockedNumber;

    public long getTaskDate() {
        return taskDate;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public int getClockedFlag() {
        return clockedFlag;
    }

    public int getClockedNumber() {
        return clockedNumber;
    }
}

/*
 * Serializable day entry that holds a timestamp in milliseconds and a status code, exposed through
 * getters only.
 */
package cn.solvitia.base.commons.widget.calender;

import java.io.Serializable;

/**
 * 打卡日历中的一天：日期（毫秒）和任务状态
 */
public class CalendarItemModel implements Serializable {

    private long taskDate;
    private int taskStatus;

    public long getTaskDate() {
        return taskDate;
    }

    public int getTaskStatus() {
        return taskStatus;
    }
}

/*
 * Wraps a class's clock-in calendar as a list of day items from the base calendar widget package;
 * there is no setter.
 */
package cn.solvitia.clocktask.internal.domain;

import cn.solvitia.base.commons.widget.calender.CalendarItemModel;
import java.io.Serializable;
import java.util.List;

/**
 * 班级的打卡日历
 */
public class UnitCalendar implements Serializable {

    private List<CalendarItemModel> calendarList;

    public List<CalendarItemModel> getCalendarList() {
        return calendarList;
    }
}

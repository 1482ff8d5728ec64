/*
 * A class's clock-in calendar in this package, carrying its task id and status and the unit's id,
 * name and type alongside the day list. The list uses the newcalender CalendarItemModel, a
 * different type from the one in the clocktask UnitCalendar, so the two lists cannot be assigned
 * to each other. All fields are read-only.
 */
package cn.solvitia.clocktasknew.internal.domain;

import cn.solvitia.base.commons.widget.newcalender.CalendarItemModel;
import java.io.Serializable;
import java.util.List;

/**
 * 班级的打卡日历
 */
public class UnitCalendar implements Serializable {

    private int taskId;
    private int taskStatus;
    private int unitId;
    private String unitName;
    private int unitType;
    private List<CalendarItemModel> calendarList;

    public int getTaskId() {
        return taskId;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public int getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getUnitType() {
        return unitType;
    }

    public List<CalendarItemModel> getCalendarList() {
        return calendarList;
    }
}

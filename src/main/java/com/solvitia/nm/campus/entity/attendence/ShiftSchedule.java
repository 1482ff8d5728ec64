/*
 * Describes one schedule: its id and name, its list of ScheduleDate slots, an in/out count, late
 * and early minute values with a flag, and the UseGroup entries it lists. It is a Serializable
 * bean with plain accessors. Serializing an instance also serializes every ScheduleDate and
 * UseGroup in its lists, so those types must be serializable too.
 */
package com.solvitia.nm.campus.entity.attendence;

import java.io.Serializable;
import java.util.List;

public class ShiftSchedule implements Serializable {

    private int scheduleId;
    private String scheduleName;
    private List<ScheduleDate> scheduleDateList;
    /**
     * inOutCount is stored on its own; nothing here keeps it equal to the size of scheduleDateList
     * or to any count taken from it.
     */
    private int inOutCount;
    private int lateMinute;
    private int earlyMinute;
    /**
     * lateOrEarlyFlag is a bare int with no named values in this class, so only the code that sets
     * and reads it gives its values meaning.
     */
    private int lateOrEarlyFlag;
    private List<UseGroup> useGroupList;

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public List<ScheduleDate> getScheduleDateList() {
        return scheduleDateList;
    }

    public void setScheduleDateList(List<ScheduleDate> scheduleDateList) {
        this.scheduleDateList = scheduleDateList;
    }

    public int getInOutCount() {
        return inOutCount;
    }

    public void setInOutCount(int inOutCount) {
        this.inOutCount = inOutCount;
    }

    public int getLateMinute() {
        return lateMinute;
    }

    public void setLateMinute(int lateMinute) {
        this.lateMinute = lateMinute;
    }

    public int getEarlyMinute() {
        return earlyMinute;
    }

    public void setEarlyMinute(int earlyMinute) {
        this.earlyMinute = earlyMinute;
    }

    public int getLateOrEarlyFlag() {
        return lateOrEarlyFlag;
    }

    public void setLateOrEarlyFlag(int lateOrEarlyFlag) {
        this.lateOrEarlyFlag = lateOrEarlyFlag;
    }

    public List<UseGroup> getUseGroupList() {
        return useGroupList;
    }

    public void setUseGroupList(List<UseGroup> useGroupList) {
        this.useGroupList = useGroupList;
    }
}

/*
 * Holds one entry pairing a work date string with a schedule id and a description. It is a plain
 * Serializable bean with no checks, so any string, including null, is kept as given.
 */
package com.solvitia.nm.campus.entity.attendence;

import java.io.Serializable;

public class KqDate implements Serializable {
    private String workDate;
    /**
     * scheduleId is a primitive int, so an id that was never set reads as 0 rather than null.
     */
    private int scheduleId;
    private String scheduleDescribe;

    public String getWorkDate() {
        return workDate;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getScheduleDescribe() {
        return scheduleDescribe;
    }

    public void setScheduleDescribe(String scheduleDescribe) {
        this.scheduleDescribe = scheduleDescribe;
    }
}

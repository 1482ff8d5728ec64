/*
 * Pairs a work-date string with a boxed schedule id. Both are null until set, and nothing checks
 * any link between them.
 */
package com.solvitia.nm.campus.entity.attendence;

/**
 * 考勤组的一组考勤日期及其班次
 */
public class KqDate2 {
    private String workDate;
    private Integer scheduleId;

    public String getWorkDate() {
        return workDate;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }

    public Integer getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Integer scheduleId) {
        this.scheduleId = scheduleId;
    }
}

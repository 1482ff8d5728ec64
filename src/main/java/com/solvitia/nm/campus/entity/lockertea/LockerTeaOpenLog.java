/*
 * Records one cabinet-opening event: which device and grid, who operated it, which student and
 * group it concerned, when, and a free-text note. Implements Serializable, so an entry can go
 * through Java serialization as one object.
 */
package com.solvitia.nm.campus.entity.lockertea;

import java.io.Serializable;

/**
 * 一条开柜记录
 */
public class LockerTeaOpenLog implements Serializable {
    private String deviceName;
    private String gridNo;
    /**
     * The operator's name, kept apart from studentName since the two can differ.
     */
    private String operName;
    private String studentName;
    private String groupName;
    /**
     * Stored as a boxed Long number, not a formatted string; it is null when unset.
     */
    private Long operTime;
    private String note;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getGridNo() {
        return gridNo;
    }

    public void setGridNo(String gridNo) {
        this.gridNo = gridNo;
    }

    public String getOperName() {
        return operName;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Long getOperTime() {
        return operTime;
    }

    public void setOperTime(Long operTime) {
        this.operTime = operTime;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}

/*
 * Pairs a leave type's numeric id with its name; both are null until set, and nothing here checks
 * that they belong together.
 */
package com.solvitia.nm.campus.entity.teacher;

/**
 * 一种请假类型
 */
public class LeaveTypeListEntity {
    private Integer leaveTypeId;
    private String leaveTypeName;

    public Integer getLeaveTypeId() {
        return leaveTypeId;
    }

    public void setLeaveTypeId(Integer leaveTypeId) {
        this.leaveTypeId = leaveTypeId;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public void setLeaveTypeName(String leaveTypeName) {
        this.leaveTypeName = leaveTypeName;
    }
}

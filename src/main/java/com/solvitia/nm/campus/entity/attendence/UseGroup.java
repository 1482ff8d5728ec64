/*
 * Group name and head count as a plain pair. personCount is a boxed Integer, so an unset count is
 * null, not 0.
 */
package com.solvitia.nm.campus.entity.attendence;

/**
 * 使用某个班次的考勤组
 */
public class UseGroup {
    private String groupName;
    private Integer personCount;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getPersonCount() {
        return personCount;
    }

    public void setPersonCount(Integer personCount) {
        this.personCount = personCount;
    }
}

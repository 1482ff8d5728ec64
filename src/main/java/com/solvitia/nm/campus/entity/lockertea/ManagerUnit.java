/*
 * Pairs a group id with its name for a unit whose lockers the user may manage; both fields read
 * null until set.
 */
package com.solvitia.nm.campus.entity.lockertea;

/**
 * 可管理储物柜的组织
 */
public class ManagerUnit {
    private Integer groupId;
    private String groupName;

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}

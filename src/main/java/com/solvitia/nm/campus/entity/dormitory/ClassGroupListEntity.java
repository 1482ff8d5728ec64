/*
 * Holds one class group the user may view, as an id and display name pair; both fields are boxed
 * and stay null until set.
 */
package com.solvitia.nm.campus.entity.dormitory;

/**
 * 有权限查看的班级
 */
public class ClassGroupListEntity {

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

/*
 * A search-result row that mixes identity fields with a UI selection flag. Besides id and name it
 * has parallel userId/userName and teacherId fields, and this class does not say which of them are
 * filled for a given row. checked is the only primitive field and starts false.
 */
package com.solvitia.nm.campus.entity.attendence;

/**
 * 搜索到的考勤组成员
 */
public class SearchMemberInfo {
    /**
     * id and accountId are Strings while userId, teacherId and groupId are Integers, so matching
     * against other entities needs the right type on each side.
     */
    private String id;
    private String name;
    private String accountId;
    private Integer userId;
    private String userName;
    private Integer teacherId;
    private String ownerMobile;
    private Integer groupId;
    private String groupName;
    /**
     * checked is a primitive boolean, so a new instance starts unselected and is never null.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public void setOwnerMobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

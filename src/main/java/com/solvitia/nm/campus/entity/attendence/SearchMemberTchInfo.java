/*
 * One teacher found by a keyword search. The ids are boxed and the names and mobile are strings,
 * and all stay null until set.
 */
package com.solvitia.nm.campus.entity.attendence;

/**
 * 按关键字搜索到的教师
 */
public class SearchMemberTchInfo {
    private Integer teacherId;
    private String teacherName;
    /**
     * accountId is an Integer here but a String in SearchMemberInfo and KaoqinShenpirenBean, so
     * moving between them needs parsing or String.valueOf.
     */
    private Integer accountId;
    private String ownerMobile;
    /**
     * groupId and groupName are stored separately, and nothing keeps them consistent.
     */
    private Integer groupId;
    private String groupName;

    public Integer getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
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
}

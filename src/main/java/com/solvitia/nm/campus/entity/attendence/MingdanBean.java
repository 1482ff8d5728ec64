/*
 * One leave-list entry: who is on leave, their unit, the start and end, and a status code. Dates
 * are Long values and times are Strings, so the full start is split across beginDate and
 * beginTime, and likewise for the end. Every field is boxed or a String and stays null until set.
 */
package com.solvitia.nm.campus.entity.attendence;

/**
 * 请假名单中的一条：请假人、所在单位、起止时间与状态（endFlag 0 未开始 1 请假中 2 已结束 3 超时未归）
 */
public class MingdanBean {
    private String leaveId;
    /**
     * userId and leaveId are Strings here, while other entities in this package keep userId as an
     * Integer.
     */
    private String userId;
    private String userName;
    private Integer userType;
    private String unitName;
    private String describe;
    /**
     * beginDate and endDate are Long values whose epoch or unit this class does not fix. A null
     * value throws NullPointerException if unboxed to long.
     */
    private Long beginDate;
    private String beginTime;
    private Long endDate;
    private String endTime;
    /**
     * lengthTime is stored as given and is not computed from the begin and end values.
     */
    private Double lengthTime;
    /**
     * endFlag is an Integer, so an unset flag is null and matches none of the codes 0 to 3.
     */
    private Integer endFlag;

    public String getLeaveId() {
        return leaveId;
    }

    public void setLeaveId(String leaveId) {
        this.leaveId = leaveId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public Long getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(Long beginDate) {
        this.beginDate = beginDate;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Double getLengthTime() {
        return lengthTime;
    }

    public void setLengthTime(Double lengthTime) {
        this.lengthTime = lengthTime;
    }

    public Integer getEndFlag() {
        return endFlag;
    }

    public void setEndFlag(Integer endFlag) {
        this.endFlag = endFlag;
    }
}

/*
 * Query parameters for a personal check-in calendar; every field is boxed and null until set.
 */
package com.solvitia.nm.campus.entity.attendence;

/**
 * 个人打卡日历的查询条件；timeType 为 WEEK 或 MONTH
 */
public class CalendarEntity {
    /**
     * WEEK and MONTH are the values for timeType, but setTimeType accepts any Integer without
     * checking.
     */
    public static final int WEEK = 1;
    public static final int MONTH = 2;

    private Integer userId;
    private Integer userType;
    private Integer timeType;
    /**
     * beginDate and endDate are plain strings with no format check and no check that begin comes
     * before end.
     */
    private String beginDate;
    private String endDate;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Integer getTimeType() {
        return timeType;
    }

    public void setTimeType(Integer timeType) {
        this.timeType = timeType;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}

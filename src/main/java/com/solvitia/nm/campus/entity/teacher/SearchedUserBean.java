/*
 * Holds one search hit as a user id and name; the id is boxed, so a missing id stays null rather
 * than 0.
 */
package com.solvitia.nm.campus.entity.teacher;

/**
 * 按关键字搜索到的人员
 */
public class SearchedUserBean {
    private Integer userId;
    private String userName;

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
}

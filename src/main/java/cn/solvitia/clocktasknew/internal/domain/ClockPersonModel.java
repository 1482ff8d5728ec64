/*
 * One member in a clock-in roster: id, name, type, avatar URL and supplementResultFlag. Here that
 * flag is an int, while ClockResultModel and ClockTask hold a boolean of the same name. The class
 * is read-only and Serializable.
 */
package cn.solvitia.clocktasknew.internal.domain;

import java.io.Serializable;

/**
 * 打卡名单的一名成员
 */
public class ClockPersonModel implements Serializable {

    private long userId;
    private String userName;
    private int userType;
    private String headSculptureUrl;
    private int supplementResultFlag;

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }

    public String getHeadSculptureUrl() {
        return headSculptureUrl;
    }

    public int getSupplementResultFlag() {
        return supplementResultFlag;
    }
}

/*
 * Holds one member's clock-in statistics within a class: id, name, user type, and clocked and
 * unclocked counts. Only rankNum and dataStr have setters, so only they can be filled in after the
 * object is built.
 */
package cn.solvitia.clocktask.internal.domain;

/**
 * 班级打卡统计的一名成员
 */
public class ClockPersonData {

    private long userId;
    private String userName;
    private int userType;
    private int clockCount;
    private int unClockCount;
    /**
     * Unlike the counts, rankNum can be replaced through setRankNum after loading.
     */
    private int rankNum;
    private String dataStr;

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }

    public int getClockCount() {
        return clockCount;
    }

    public int getUnClockCount() {
        return unClockCount;
    }

    public int getRankNum() {
        return rankNum;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }

    public String getDataStr() {
        return dataStr;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }
}

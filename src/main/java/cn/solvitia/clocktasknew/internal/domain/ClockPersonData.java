/*
 * One member's clock-in statistics in this package. It adds userPhoto, praiseCount and
 * supplementCount to the fields found in the clocktask version. Only rankNum and dataStr can be
 * set after construction; every other field is read-only.
 */
package cn.solvitia.clocktasknew.internal.domain;

/**
 * 班级打卡统计的一名成员
 */
public class ClockPersonData {

    private long userId;
    private String userName;
    private int userType;
    private String userPhoto;
    private int clockCount;
    private int unClockCount;
    private int praiseCount;
    private int supplementCount;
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

    public String getUserPhoto() {
        return userPhoto;
    }

    public int getClockCount() {
        return clockCount;
    }

    public int getUnClockCount() {
        return unClockCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getSupplementCount() {
        return supplementCount;
    }

    public int getRankNum() {
        return rankNum;
    }

    /**
     * The only way to change a member's rank; the counts it may be derived from cannot be changed
     * here.
     */
    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }
}

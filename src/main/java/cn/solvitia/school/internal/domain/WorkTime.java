/*
 * Describes one on/off work period of an attendance setup as a serializable bean of ids, time
 * strings and int windows, with no logic beyond getters and setters.
 */
package cn.solvitia.school.internal.domain;

import java.io.Serializable;

public class WorkTime implements Serializable {

    /**
     * 上下班时间段ID
     */
    private int timeId;

    /**
     * 考勤ID
     */
    private int workId;

    /*
     * 上班时间
     */
    private String onPoint;

    /*
     * 下班时间
     */
    private String  offPoint;

    /*
     * 上班打卡时间
     */
    private int onSlot;

    /*
     * 下班打卡时间
     */
    private int offSlot;

    /**
     * 迟到时间段
     */
    private int lateSlot;
    /**
     * 早退时间段
     */
    private int leaveEarlySlot;

    public int getTimeId() {
        return timeId;
    }

    public void setTimeId(int timeId) {
        this.timeId = timeId;
    }

    public int getWorkId() {
        return workId;
    }

    public void setWorkId(int workId) {
        this.workId = workId;
    }

    public String getOnPoint() {
        return onPoint;
    }

    public void setOnPoint(String onPoint) {
        this.onPoint = onPoint;
    }

    public String getOffPoint() {
        return offPoint;
    }

    public void setOffPoint(String offPoint) {
        this.offPoint = offPoint;
    }

    public int getOnSlot() {
        return onSlot;
    }

    public void setOnSlot(int onSlot) {
        this.onSlot = onSlot;
    }

    public int getOffSlot() {
        return offSlot;
    }

    public void setOffSlot(int offSlot) {
        this.offSlot = offSlot;
    }

    public int getLateSlot() {
        return lateSlot;
    }

    public void setLateSlot(int lateSlot) {
        this.lateSlot = lateSlot;
    }

    public int getLeaveEarlySlot() {
        return leaveEarlySlot;
    }

    public void setLeaveEarlySlot(int leaveEarlySlot) {
        this.leaveEarlySlot = leaveEarlySlot;
    }
}

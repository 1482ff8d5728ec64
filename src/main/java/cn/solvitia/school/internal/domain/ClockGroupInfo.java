/*
 * Carries the user's attendance group as sent by the server: its working hours, where clocking
 * counts, today's clock records and the server's current time. Only currentDate and
 * clockRecordList have setters. A screen can therefore update the time and the records while the
 * rest of the object stays as loaded.
 */
package cn.solvitia.school.internal.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 当前用户所在考勤组的打卡信息：上下班时间、打卡地点、当天打卡记录和服务器当前时间。
 */
public class ClockGroupInfo implements Serializable {
    private int groupId;
    private String groupName;
    /**
     * 1 表示允许在考勤范围外打卡（外勤）。
     */
    private int isAllowOut;
    private int workFlag;
    private int errorDistance;
    private long currentDate;
    private FixedWork fixedWork;
    /**
     * The places where clocking counts, each with a name and coordinates.
     */
    private List<TargetClockAddress> addressList;
    private List<ClockRecord> clockRecordList;

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getIsAllowOut() {
        return isAllowOut;
    }

    public int getWorkFlag() {
        return workFlag;
    }

    public int getErrorDistance() {
        return errorDistance;
    }

    public long getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(long currentDate) {
        this.currentDate = currentDate;
    }

    public FixedWork getFixedWork() {
        return fixedWork;
    }

    public List<TargetClockAddress> getAddressList() {
        return addressList;
    }

    public List<ClockRecord> getClockRecordList() {
        return clockRecordList;
    }

    /**
     * Replaces the whole list reference. Code still holding the old list keeps seeing the old
     * records.
     */
    public void setClockRecordList(List<ClockRecord> clockRecordList) {
        this.clockRecordList = clockRecordList;
    }

    /**
     * 固定班次：一天内的上下班时间段。
     */
    public static class FixedWork implements Serializable {
        /**
         * The time spans of one working day.
         */
        private List<WorkTime> workTimes;

        public List<WorkTime> getWorkTimes() {
            return workTimes;
        }
    }
}

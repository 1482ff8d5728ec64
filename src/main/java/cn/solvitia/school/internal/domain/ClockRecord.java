/*
 * Holds one attendance clock-in entry as a plain serializable bean: one private field per value
 * with a matching getter and setter, and no validation or logic between fields. Times are kept as
 * unparsed strings (standardTime, clockTime), while createDate is a long, so any conversion or
 * comparison happens in the callers.
 */
package cn.solvitia.school.internal.domain;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so default Java serialization covers the whole object
 * with no extra hooks.
 */
public class ClockRecord implements Serializable {
    private int recordId;
    private int clockAddressId;
    private String clockAddressName;
    private String clockAddressDetail;
    private int groupId;
    private int timeId;
    private int clockType;
    private String standardTime;
    /**
     * The accessors isOutWork and setOutWork follow the boolean bean rule, which names the
     * property outWork rather than isOutWork. Tools that bind through accessors use outWork; tools
     * that bind fields directly use isOutWork.
     */
    private boolean isOutWork;
    private String clockTime;
    private String description;
    private int clockStatus;
    private int status;
    /**
     * Unlike the other number fields this one is a long, and it stays 0 until it is set.
     */
    private long createDate;
    private int workFlag;



    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getClockAddressId() {
        return clockAddressId;
    }

    public void setClockAddressId(int clockAddressId) {
        this.clockAddressId = clockAddressId;
    }

    public String getClockAddressName() {
        return clockAddressName;
    }

    public void setClockAddressName(String clockAddressName) {
        this.clockAddressName = clockAddressName;
    }

    public String getClockAddressDetail() {
        return clockAddressDetail;
    }

    public void setClockAddressDetail(String clockAddressDetail) {
        this.clockAddressDetail = clockAddressDetail;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getTimeId() {
        return timeId;
    }

    public void setTimeId(int timeId) {
        this.timeId = timeId;
    }

    public int getClockType() {
        return clockType;
    }

    public void setClockType(int clockType) {
        this.clockType = clockType;
    }

    public String getStandardTime() {
        return standardTime;
    }

    public void setStandardTime(String standardTime) {
        this.standardTime = standardTime;
    }

    public boolean isOutWork() {
        return isOutWork;
    }

    public void setOutWork(boolean outWork) {
        isOutWork = outWork;
    }

    public String getClockTime() {
        return clockTime;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getClockStatus() {
        return clockStatus;
    }

    public void setClockStatus(int clockStatus) {
        this.clockStatus = clockStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getWorkFlag() {
        return workFlag;
    }

    /**
     * The parameter is named flag but writes workFlag. There is no range check, so any int is
     * stored.
     */
    public void setWorkFlag(int flag) {
        workFlag = flag;

    }
}

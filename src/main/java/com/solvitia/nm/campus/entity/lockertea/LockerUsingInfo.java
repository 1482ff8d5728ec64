/*
 * Describes a grid currently in use: its device number and name, grid number, size code, deposit
 * time, and the depositing student's name, contact mobile and pickup verification code.
 * Serializable, so an entry can be passed through Java serialization as one object.
 */
package com.solvitia.nm.campus.entity.lockertea;

import java.io.Serializable;

/**
 * 一个在用的柜格：设备、格号、大小（sizeFlag）、存入时间、存件学生与取件码
 */
public class LockerUsingInfo implements Serializable {
    private String deviceNo;
    private String deviceName;
    private String gridNo;
    /**
     * A boxed code for the grid size; its values are not mapped in this class.
     */
    private Integer sizeFlag;
    /**
     * A boxed Long time value, null when unset, kept unformatted.
     */
    private Long inTime;
    private String conMobile;
    private String studentName;
    /**
     * Held as a String, so leading zeros in a numeric code survive.
     */
    private String verificationCode;

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getGridNo() {
        return gridNo;
    }

    public void setGridNo(String gridNo) {
        this.gridNo = gridNo;
    }

    public Integer getSizeFlag() {
        return sizeFlag;
    }

    public void setSizeFlag(Integer sizeFlag) {
        this.sizeFlag = sizeFlag;
    }

    public Long getInTime() {
        return inTime;
    }

    public void setInTime(Long inTime) {
        this.inTime = inTime;
    }

    public String getConMobile() {
        return conMobile;
    }

    public void setConMobile(String conMobile) {
        this.conMobile = conMobile;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}

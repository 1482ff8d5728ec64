/*
 * Describes one locker device, identified by device number and name, with a status code and a
 * count of free grids for each of three sizes: small, center and big.
 */
package com.solvitia.nm.campus.entity.locker;

/**
 * 一台储物柜设备及其各尺寸空闲柜格数；deviceStatus 0 为停用
 */
public class LockerCabinetInfo {
    private String deviceNo;
    private String deviceName;
    /**
     * Boxed, so an unset status reads null, which differs from the 0 that marks a stopped device.
     */
    private Integer deviceStatus;
    /**
     * Counts are boxed; summing them with + unboxes them and throws if any is null.
     */
    private Integer smallNum;
    private Integer centerNum;
    private Integer bigNum;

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

    public Integer getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(Integer deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public Integer getSmallNum() {
        return smallNum;
    }

    public void setSmallNum(Integer smallNum) {
        this.smallNum = smallNum;
    }

    public Integer getCenterNum() {
        return centerNum;
    }

    public void setCenterNum(Integer centerNum) {
        this.centerNum = centerNum;
    }

    public Integer getBigNum() {
        return bigNum;
    }

    public void setBigNum(Integer bigNum) {
        this.bigNum = bigNum;
    }
}

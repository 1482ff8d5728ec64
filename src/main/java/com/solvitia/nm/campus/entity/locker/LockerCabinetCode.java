/*
 * All three fields are strings, so the grid number is kept as text as received, and each reads
 * null until set.
 */
package com.solvitia.nm.campus.entity.locker;

/**
 * 预约到的柜格及开柜二维码内容
 */
public class LockerCabinetCode {
    private String deviceName;
    private String gridNo;
    /**
     * Passed on as is; nothing here parses or checks it.
     */
    private String content;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

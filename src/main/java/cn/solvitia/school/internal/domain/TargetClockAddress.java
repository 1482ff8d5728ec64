/*
 * One clocking location for a group, with a name and coordinates. It is read-only and appears in
 * ClockGroupInfo's address list.
 */
package cn.solvitia.school.internal.domain;

import java.io.Serializable;

/**
 * 考勤组的一个打卡地点（服务器下发），经纬度用于计算与当前位置的距离。
 */
public class TargetClockAddress implements Serializable {
    private String addressName;
    private double lat;
    private double lng;

    public String getAddressName() {
        return addressName;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}

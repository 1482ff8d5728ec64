/*
 * Holds one attendance location chosen for a group: a display name, a written address and its
 * coordinates. All four values are set once in the constructor, and only the two text fields have
 * getters.
 */
package cn.solvitia.school.internal.domain;

import java.io.Serializable;

/**
 * 考勤地点：建考勤组时随 addresses 一起提交。
 */
public class AddressInfo implements Serializable {
    private String addressName;
    private String address;
    private double lat;
    private double lng;

    public AddressInfo(String addressName, String address, double lat, double lng) {
        this.addressName = addressName;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getAddress() {
        return address;
    }
}

package cn.solvitia.school.internal.domain;

import java.io.Serializable;

/**
 * 考勤地点：建考勤组时随 addresses 一起提交。
 */
public class AddressInfo implements Serializable {
    private String addressName;

    public String getAddressName() {
        return addressName;
    }
}

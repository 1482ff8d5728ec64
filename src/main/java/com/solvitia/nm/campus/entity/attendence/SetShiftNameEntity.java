/*
 * Holds only constants: a string key with request code 100 and response code 101.
 */
package com.solvitia.nm.campus.entity.attendence;

public class SetShiftNameEntity {

    // 固定班次正常打卡中设置班次名
    public static final String SET_SHIFT_NAME = "SET_SHIFT_NAME";
    public static final Integer REQ_CODE = 100;
    public static final Integer RESP_CODE = 101;

}

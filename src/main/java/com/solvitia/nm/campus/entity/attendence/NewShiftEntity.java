/*
 * Holds only constants: a string key plus request code 100 and response code 101.
 */
package com.solvitia.nm.campus.entity.attendence;

public class NewShiftEntity {

    // 固定班次正常打卡 新建班次
    public static final String NEW_SHIFT = "NEW_SHIFT";
    public static final Integer REQ_CODE = 100;
    public static final Integer RESP_CODE = 101;

}

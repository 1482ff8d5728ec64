/*
 * Holds only constants: a string key with request code 200 and response code 201.
 */
package com.solvitia.nm.campus.entity.attendence;

public class SelectMemberEntity {

    // 固定班次正常打卡下，选择该班次的人员
    public static final String SELECT_MEMBER = "SELECT_MEMBER";
    public static final Integer REQ_CODE = 200;
    public static final Integer RESP_CODE = 201;

}

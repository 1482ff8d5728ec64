/*
 * Holds only constants: a string key plus request code 100 and response code 101.
 */
package com.solvitia.nm.campus.entity.attendence;

public class PunchTimeSetEntity {

    public static final String PUNCH_TIME_SET = "PUNCH_TIME_SET";
    public static final Integer REQ_CODE = 100;
    public static final Integer RESP_CODE = 101;

}

/*
 * Holds one string key and the request/response codes 500 and 501.
 */
package com.solvitia.nm.campus.entity.attendence;

/**
 * Description:群内班级考勤时间
 */
public class GroupTimeEntity {
    public final static String GROUP_TIME = "GROUP_TIME";
    public final static Integer REQ_CODE = 500;
    public final static Integer RESP_CODE = 501;
}

/*
 * Holds one string key and the request/response codes 100 and 101 as constants.
 */
package com.solvitia.nm.campus.entity.attendence;

/**
 * Description:班级群成员实体
 */
public class GroupMemberEntity {
    public final static String GROUP_MEMBERS = "GROUP_MEMBERS";

    public final static Integer GROUP_MEMBERS_REQ_CODE = 100;
    public final static Integer GROUP_MEMBERS_RESP_CODE = 101;
}

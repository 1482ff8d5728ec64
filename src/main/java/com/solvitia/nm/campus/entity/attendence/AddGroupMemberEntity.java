/*
 * Fixed key with paired request and response codes for adding group members.
 */
package com.solvitia.nm.campus.entity.attendence;

public class AddGroupMemberEntity {

    public final static String ADD_GROUP_MEMBERS = "ADD_GROUP_MEMBERS";
    public final static Integer ADD_GROUP_MEMBERS_REQ_CODE = 100;
    public final static Integer ADD_GROUP_MEMBERS_RESP_CODE = 101;
}

/*
 * Fixed key with paired request and response codes for adding a group name.
 */
package com.solvitia.nm.campus.entity.attendence;

public class AddGroupNameEntity {

    public final static String ADD_GROUP_NAME = "ADD_GROUP_NAME";

    public final static Integer ADD_GROUP_NAME_REQ_CODE = 400;
    public final static Integer ADD_GROUP_NAME_RESP_CODE = 401;
}

package com.solvitia.nm.campus.constant;

/**
 * 班级圈相关的偏好键
 */
public class ClasszoneConstans {
    /** 当前班级圈 id 的偏好键 */
    public static final String CLASSZONE_ID = "classzone_id";
}

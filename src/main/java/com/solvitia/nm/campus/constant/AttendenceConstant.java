package com.solvitia.nm.campus.constant;

/**
 * 考勤模块的偏好键
 */
public class AttendenceConstant {
    /** 服务端提醒的最新隐私政策版本的偏好键 */
    public static final String NEW_VERSION_PRIVACY = "new_version_privacy";
}

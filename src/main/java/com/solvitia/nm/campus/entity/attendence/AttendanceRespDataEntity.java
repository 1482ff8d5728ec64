/*
 * Holds just the message string of a failed save; it stays null until set.
 */
package com.solvitia.nm.campus.entity.attendence;

/**
 * 考勤组保存失败时的返回
 */
public class AttendanceRespDataEntity {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

/*
 * Carries the single message string returned when an attendance group is deleted.
 */
package com.solvitia.nm.campus.entity.teacher;

/**
 * 删除考勤组的结果
 */
public class DelGroupRespEntity {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

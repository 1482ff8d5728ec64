/*
 * Carries the single message string returned after an attendance card number is changed.
 */
package com.solvitia.nm.campus.entity.teacher;

/**
 * 修改考勤卡号的结果
 */
public class UpdateCardNumEntity {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

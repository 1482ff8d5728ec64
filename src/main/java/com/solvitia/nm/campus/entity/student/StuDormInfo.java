/*
 * Wraps a student's dorm number as text; it reads null until set.
 */
package com.solvitia.nm.campus.entity.student;

/**
 * 学生的住宿信息
 */
public class StuDormInfo {
    private String dormNumber;

    public String getDormNumber() {
        return dormNumber;
    }

    public void setDormNumber(String dormNumber) {
        this.dormNumber = dormNumber;
    }
}

/*
 * Pairs a teacher's boxed id with a display name for the list of teachers allowed to open
 * cabinets; both read null until set.
 */
package com.solvitia.nm.campus.entity.lockertea;

/**
 * 可以开柜的老师
 */
public class OpenUser {
    private Integer teacherId;
    private String teacherName;

    public Integer getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}

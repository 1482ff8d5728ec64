/*
 * Pairs a student name with a boxed use count for the locker usage statistics of a group;
 * usedTimes reads null until set.
 */
package com.solvitia.nm.campus.entity.lockertea;

/**
 * 一个学生的储物柜使用次数
 */
public class GroupUsedStat {
    private String studentName;
    private Integer usedTimes;

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public Integer getUsedTimes() {
        return usedTimes;
    }

    public void setUsedTimes(Integer usedTimes) {
        this.usedTimes = usedTimes;
    }
}

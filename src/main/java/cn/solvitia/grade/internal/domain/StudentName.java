/*
 * Holds one student of the score table: a student id and a templateStuId, both long, plus a name
 * and a student type. Each field has a plain getter and setter that check nothing.
 */
package cn.solvitia.grade.internal.domain;

import java.io.Serializable;

/**
 * 成绩表格中的一名学生
 */
public class StudentName implements Serializable {

    private long studentId;
    private long templateStuId;
    /**
     * Null until set; nothing here fills it from another field.
     */
    private String name;
    private int studentType;

    public long getStudentId() {
        return studentId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public long getTemplateStuId() {
        return templateStuId;
    }

    public void setTemplateStuId(long templateStuId) {
        this.templateStuId = templateStuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStudentType() {
        return studentType;
    }

    public void setStudentType(int studentType) {
        this.studentType = studentType;
    }
}

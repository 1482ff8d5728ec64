/*
 * Holds one student of the score table: int student and class-student ids, a student type, and two
 * name fields, each with a plain getter and setter.
 */
package cn.solvitia.gradenew.internal.domain;

import java.io.Serializable;

/**
 * 成绩表格中的一名学生
 */
public class StudentName implements Serializable {

    private int studentId;
    private int classStudentId;
    private String studentName;
    /**
     * Independent of studentName above: setting one leaves the other untouched, so a reader must
     * use the field its writer set.
     */
    private String name;
    private int studentType;

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getClassStudentId() {
        return classStudentId;
    }

    public void setClassStudentId(int classStudentId) {
        this.classStudentId = classStudentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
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

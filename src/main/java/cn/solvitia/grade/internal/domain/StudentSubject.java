/*
 * Groups one student's identity (student id, templateStuId, name and type) with that student's
 * Score list. The list is stored and returned by reference, so edits through getScores change this
 * object. It is null until set or deserialized.
 */
package cn.solvitia.grade.internal.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 一名学生的各科分数
 */
public class StudentSubject implements Serializable {

    private long studentId;
    private long templateStuId;
    private String studentName;
    private int studentType;
    /**
     * Each Score carries its own subjectId; nothing here ties the list's order to any subject
     * order.
     */
    private List<Score> scores;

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

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getStudentType() {
        return studentType;
    }

    public void setStudentType(int studentType) {
        this.studentType = studentType;
    }

    public List<Score> getScores() {
        return scores;
    }

    public void setScores(List<Score> scores) {
        this.scores = scores;
    }
}

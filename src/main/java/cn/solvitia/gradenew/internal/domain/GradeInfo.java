/*
 * Carries one exam's grade data as a whole: exam and class identity, exam type code, score level
 * id and group, an authority code, score type, an auto-count flag, the send time, the subject
 * columns and each student's scores. It has no logic. Each StudentSubject holds Score items that
 * name their subject by subjectId, which links them to the subjects list. The list getters return
 * the stored lists themselves, so edits made through them change this object.
 */
package cn.solvitia.gradenew.internal.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一次考试的成绩（设置、科目与学生分数）
 */
public class GradeInfo implements Serializable {

    private int examId;
    private String examName;
    private int classId;
    /**
     * The only field without a setter, so it stays null unless deserialization or reflection sets
     * it.
     */
    private String className;
    private int examTypeCode;
    private int scoreLevelId;
    /**
     * Typed as ArrayList, so setScoreLevelGroup accepts only that class or its subclasses.
     */
    private ArrayList<String> scoreLevelGroup;
    private int authorityCode;
    private int scoreType;
    /**
     * An int rather than a boolean, so any value can be stored; nothing here limits it.
     */
    private int autoCountScore;
    /**
     * Kept as a raw long; nothing here formats or converts it.
     */
    private long sendDate;
    private List<Subject> subjects;
    private List<StudentSubject> studentScores;

    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public int getExamTypeCode() {
        return examTypeCode;
    }

    public void setExamTypeCode(int examTypeCode) {
        this.examTypeCode = examTypeCode;
    }

    public int getScoreLevelId() {
        return scoreLevelId;
    }

    public void setScoreLevelId(int scoreLevelId) {
        this.scoreLevelId = scoreLevelId;
    }

    public ArrayList<String> getScoreLevelGroup() {
        return scoreLevelGroup;
    }

    public void setScoreLevelGroup(ArrayList<String> scoreLevelGroup) {
        this.scoreLevelGroup = scoreLevelGroup;
    }

    public int getAuthorityCode() {
        return authorityCode;
    }

    public void setAuthorityCode(int authorityCode) {
        this.authorityCode = authorityCode;
    }

    public int getScoreType() {
        return scoreType;
    }

    public void setScoreType(int scoreType) {
        this.scoreType = scoreType;
    }

    public int getAutoCountScore() {
        return autoCountScore;
    }

    public void setAutoCountScore(int autoCountScore) {
        this.autoCountScore = autoCountScore;
    }

    public long getSendDate() {
        return sendDate;
    }

    public void setSendDate(long sendDate) {
        this.sendDate = sendDate;
    }

    public List<Subject> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<Subject> subjects) {
        this.subjects = subjects;
    }

    public List<StudentSubject> getStudentScores() {
        return studentScores;
    }

    public void setStudentScores(List<StudentSubject> studentScores) {
        this.studentScores = studentScores;
    }
}

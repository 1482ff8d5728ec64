/*
 * Carries one grade record as a whole: template and unit identity, exam type, level id and level
 * list, score type, an auto-total flag, the send time, the subject columns and each student's
 * scores. It has no logic of its own. subjects and studentScores link to Subject and
 * StudentSubject, whose Score items name their subject by subjectId. The list getters return the
 * stored lists themselves, so edits made through them change this object.
 */
package cn.solvitia.grade.internal.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一条成绩（模板设置、科目与学生分数）
 */
public class GradeInfo implements Serializable {

    private int templateId;
    private String templateName;
    private int unitId;
    /**
     * Unlike unitId it has no setter, so it stays null unless deserialization or reflection sets
     * it.
     */
    private String unitName;
    private int examTypeId;
    private int levelId;
    /**
     * Typed as ArrayList, so setLevelList accepts only that class or its subclasses.
     */
    private ArrayList<String> levelList;
    private int scoreType;
    private int autoCalculateTotalScore;
    /**
     * Also read-only: it is 0 unless deserialization sets it.
     */
    private long sendDate;
    private List<Subject> subjects;
    private List<StudentSubject> studentScores;

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getExamTypeId() {
        return examTypeId;
    }

    public void setExamTypeId(int examTypeId) {
        this.examTypeId = examTypeId;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public ArrayList<String> getLevelList() {
        return levelList;
    }

    public void setLevelList(ArrayList<String> levelList) {
        this.levelList = levelList;
    }

    public int getScoreType() {
        return scoreType;
    }

    public void setScoreType(int scoreType) {
        this.scoreType = scoreType;
    }

    public int getAutoCalculateTotalScore() {
        return autoCalculateTotalScore;
    }

    public void setAutoCalculateTotalScore(int autoCalculateTotalScore) {
        this.autoCalculateTotalScore = autoCalculateTotalScore;
    }

    public long getSendDate() {
        return sendDate;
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

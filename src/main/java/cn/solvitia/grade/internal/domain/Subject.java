/*
 * Describes one subject column: id, name, a type, a max and a head type, each with a setter and no
 * checks. max and headType share names with fields of OrderInfo and SettingModel, but nothing here
 * copies values between them.
 */
package cn.solvitia.grade.internal.domain;

import java.io.Serializable;

/**
 * 考试科目
 */
public class Subject implements Serializable {

    private int subjectId;
    private String subjectName;
    private int type;
    private int max;
    private int headType;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getHeadType() {
        return headType;
    }

    public void setHeadType(int headType) {
        this.headType = headType;
    }
}

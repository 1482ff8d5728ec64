/*
 * Pairs an exam type id with its name; neither has a setter, so both stay 0 and null unless
 * deserialization fills them.
 */
package cn.solvitia.grade.internal.domain;

import java.io.Serializable;

/**
 * 考试类型
 */
public class ExamTypeModel implements Serializable {

    private int examTypeId;
    private String examTypeName;

    public int getExamTypeId() {
        return examTypeId;
    }

    public String getExamTypeName() {
        return examTypeName;
    }
}

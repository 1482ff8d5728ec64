/*
 * Pairs an exam type code with its name, both read-only; they stay 0 and null unless deserialized.
 */
package cn.solvitia.gradenew.internal.domain;

import java.io.Serializable;

/**
 * 考试类型
 */
public class ExamTypeModel implements Serializable {

    private int examTypeCode;
    private String examTypeName;

    public int getExamTypeCode() {
        return examTypeCode;
    }

    public String getExamTypeName() {
        return examTypeName;
    }
}

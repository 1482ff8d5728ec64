/*
 * Pairs a class id with its name; both are read-only and stay 0 and null unless deserialized.
 */
package cn.solvitia.gradenew.internal.domain;

import java.io.Serializable;

/**
 * 可发布成绩的班级
 */
public class GradeUnitModel implements Serializable {

    private int classId;
    private String className;

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }
}

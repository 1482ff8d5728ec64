/*
 * Pairs a class id with its name; neither has a setter, so only deserialization or reflection
 * fills them.
 */
package cn.solvitia.gradenew.internal.domain;

import java.io.Serializable;

/**
 * 考试所属的班级
 */
public class ClassModel implements Serializable {

    private int classId;
    private String className;

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }
}

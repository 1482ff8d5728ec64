/*
 * Pairs a unit id with its name; both are read-only and only deserialization or reflection sets
 * them.
 */
package cn.solvitia.grade.internal.domain;

import java.io.Serializable;

/**
 * 可发布成绩的班级
 */
public class GradeUnitModel implements Serializable {

    private int unitId;
    private String unitName;

    public int getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }
}

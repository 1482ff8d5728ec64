/*
 * An id and name pair for a statistics scope; unitId is a String, and both fields are null until
 * set.
 */
package com.solvitia.nm.campus.entity.attendence;

/**
 * 请假统计中的一个统计范围（组织）
 */
public class SelfKaoqinShujuTongjiBean {
    private String unitId;
    private String unitName;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}

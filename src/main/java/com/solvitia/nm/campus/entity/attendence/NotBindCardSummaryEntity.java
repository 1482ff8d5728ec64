/*
 * Per-unit card counts. bindingCount and unBindingCount are stored separately and nothing here
 * adds them up, so a total must be computed by the caller: 30 bound plus 5 unbound gives 35. Both
 * are null until set.
 */
package com.solvitia.nm.campus.entity.attendence;

/**
 * 一个班级的绑卡情况
 */
public class NotBindCardSummaryEntity {
    private String unitId;
    private String unitName;
    private Integer bindingCount;
    private Integer unBindingCount;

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

    public Integer getBindingCount() {
        return bindingCount;
    }

    public void setBindingCount(Integer bindingCount) {
        this.bindingCount = bindingCount;
    }

    public Integer getUnBindingCount() {
        return unBindingCount;
    }

    public void setUnBindingCount(Integer unBindingCount) {
        this.unBindingCount = unBindingCount;
    }
}

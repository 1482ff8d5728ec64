/*
 * Wraps a single boxed occupancy standard per room, which reads null until set.
 */
package com.solvitia.nm.campus.entity.dormitory;

/**
 * 宿舍的住宿人数标准
 */
public class DormStandardEntity {
    private Integer dormStandard;

    public Integer getDormStandard() {
        return dormStandard;
    }

    public void setDormStandard(Integer dormStandard) {
        this.dormStandard = dormStandard;
    }
}

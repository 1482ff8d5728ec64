/*
 * One receiving unit of a task: int id, name and type, with getters only. It is Serializable so it
 * can be stored or passed as a whole.
 */
package cn.solvitia.clocktask.internal.domain;

import java.io.Serializable;

/**
 * 打卡任务的一个接收班级（单位）
 */
public class UnitInfo implements Serializable {

    private int unitId;
    private String unitName;
    private int unitType;

    public int getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getUnitType() {
        return unitType;
    }
}

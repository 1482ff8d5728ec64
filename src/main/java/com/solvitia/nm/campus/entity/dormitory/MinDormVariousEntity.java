/*
 * Built only through the constructor taking an action code, so type is always given; name and
 * occupancy start null.
 */
package com.solvitia.nm.campus.entity.dormitory;

/**
 * 宿舍弹窗经 EventBus 发出的事件：type 为操作，floorName 为宿舍名，dormStandard 为住宿人数
 */
public class MinDormVariousEntity {
    public static final int CANCEL = 1;
    public static final int CONFIRM = 2;

    private int type;
    private String floorName;
    /**
     * Boxed, so a dialog that leaves the occupancy unset yields null, and unboxing it to int would
     * throw.
     */
    private Integer dormStandard;

    public MinDormVariousEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public Integer getDormStandard() {
        return dormStandard;
    }

    public void setDormStandard(Integer dormStandard) {
        this.dormStandard = dormStandard;
    }
}

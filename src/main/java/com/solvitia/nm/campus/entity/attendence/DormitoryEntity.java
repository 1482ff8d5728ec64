/*
 * Event value whose type is fixed at construction and has no setter; description and position are
 * set afterwards.
 */
package com.solvitia.nm.campus.entity.attendence;

/**
 * 宿舍筛选、设备选择弹窗通过 EventBus 发出的事件：type 为操作，description 为所选内容，position 为所选下标
 */
public class DormitoryEntity {

    /**
     * Codes 1 to 8 are distinct, so a receiver can switch on getType(). The constructor does not
     * check that the value is one of them.
     */
    public static final int DORMITORY_SCHOOL_AREA = 1;
    public static final int DORMITORY_NUM = 2;
    public static final int DORMITORY_FLOOR = 3;
    public static final int DORMITORY = 4;
    public static final int RESET = 5;
    public static final int CONFIRM = 6;
    public static final int DEVICE_CANCEL = 7;
    public static final int DEVICE_CONFIRM = 8;

    private int type;
    private String description;
    /**
     * position is a primitive int, so an event built without setPosition reports 0, which looks
     * the same as selecting the first item.
     */
    private int position;

    public DormitoryEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

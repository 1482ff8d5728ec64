/*
 * The only constructor requires the action code, so every instance starts with a type; describe
 * stays null until set.
 */
package com.solvitia.nm.campus.entity.dormitory;

/**
 * 楼层弹窗经 EventBus 发出的事件：type 为操作，describe 为输入的楼层
 */
public class FloorVariousEntity {
    public static final int CANCEL = 1;
    public static final int CONFIRM = 2;
    public static final int DELETE = 3;
    public static final int UPDATE = 4;

    /**
     * One of CANCEL 1, CONFIRM 2, DELETE 3 or UPDATE 4; nothing here checks the range.
     */
    private int type;
    private String describe;

    public FloorVariousEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}

/*
 * Event value whose type is set only by the constructor and has no setter. The class name, date
 * and description are filled in afterwards and stay null if never set.
 */
package com.solvitia.nm.campus.entity.attendence;

/**
 * 按班级查看宿舍考勤的筛选弹窗通过 EventBus 发出的事件
 */
public class DormClassEntity {

    /**
     * RESET and CONFIRM are the two codes read back through getType(); the constructor takes any
     * int without checking it.
     */
    public static final int RESET = 1;
    public static final int CONFIRM = 2;

    private int type;
    private String className;
    private String dateTime;
    private String description;

    public DormClassEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

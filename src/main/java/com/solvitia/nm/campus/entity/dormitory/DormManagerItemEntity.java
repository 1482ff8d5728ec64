/*
 * Carries one action from the dorm-manager edit dialog: an int type code picks the action, and the
 * remaining fields hold the chosen text, its list position and the campus name.
 */
package com.solvitia.nm.campus.entity.dormitory;

/**
 * 修改宿管弹窗经 EventBus 发出的事件：type 为操作，content/position 为所选项
 */
public class DormManagerItemEntity {
    public static final int DORMITORY_SCHOOL_AREA = 1;
    public static final int DORMITORY_BUILDING = 2;
    public static final int CANCEL = 3;
    public static final int CONFIRM = 4;
    public static final int DELETE = 5;

    /**
     * Defaults to 0 under the no-arg constructor, and 0 matches none of the five codes above, so
     * callers set it before use.
     */
    private int type;
    private String content;
    private int position;
    private String schoolName;

    public DormManagerItemEntity() {
    }

    public DormManagerItemEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}

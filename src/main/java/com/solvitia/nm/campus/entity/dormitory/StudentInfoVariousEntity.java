/*
 * Reports one action from the student-housing dialog as a type code plus the chosen campus,
 * building and item text; the codes run 1 to 7, from the four pickers through cancel, confirm and
 * delete.
 */
package com.solvitia.nm.campus.entity.dormitory;

/**
 * 学生住宿调整弹窗经 EventBus 发出的事件：type 为操作，其余为所选校区、楼栋、宿舍
 */
public class StudentInfoVariousEntity {
    public static final int SCHOOL = 1;
    public static final int DORM_BUILDING = 2;
    public static final int STOREY = 3;
    public static final int DORM = 4;
    public static final int CANCEL = 5;
    public static final int CONFIRM = 6;
    public static final int DELETE = 7;

    /**
     * Left at 0 by the no-arg constructor, which no code above uses; the single-argument
     * constructor sets it in one step.
     */
    private int type;
    private String schoolName;
    private String dormBuildingName;
    /**
     * Holds the chosen entry's text for whichever picker type names.
     */
    private String itemContent;

    public StudentInfoVariousEntity() {
    }

    public StudentInfoVariousEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getDormBuildingName() {
        return dormBuildingName;
    }

    public void setDormBuildingName(String dormBuildingName) {
        this.dormBuildingName = dormBuildingName;
    }

    public String getItemContent() {
        return itemContent;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }
}

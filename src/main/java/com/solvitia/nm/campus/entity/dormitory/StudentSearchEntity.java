/*
 * Doubles as one student in search results and as a dialog action event: student id, name and dorm
 * id describe the student, while the campus, building, storey and item fields record what the user
 * picks, and type says which action fired. The codes 1 to 7 carry the same values as in
 * StudentInfoVariousEntity, and ADD_CONFIRM adds 8.
 */
package com.solvitia.nm.campus.entity.dormitory;

/**
 * 宿舍学生：搜索结果中的一个学生；分配宿舍的弹窗选择时经 EventBus 发出，type 为操作
 */
public class StudentSearchEntity {
    public static final int SCHOOL = 1;
    public static final int DORM_BUILDING = 2;
    public static final int STOREY = 3;
    public static final int DORM = 4;
    public static final int CANCEL = 5;
    public static final int CONFIRM = 6;
    public static final int DELETE = 7;
    /**
     * The only code beyond the shared set 1 to 7, so a listener for this class has one more case
     * than one for StudentInfoVariousEntity.
     */
    public static final int ADD_CONFIRM = 8;

    /**
     * Zero after the no-arg constructor, which matches no action code, so an instance built that
     * way names no action.
     */
    private int type;
    private Integer studentId;
    private String studentName;
    /**
     * Boxed, so it reads null until set instead of 0.
     */
    private Integer dormId;
    private String campusName;
    private String dormNumber;
    private String schoolName;
    private String dormBuildingName;
    private String storeyName;
    private String itemContent;

    public StudentSearchEntity() {
    }

    public StudentSearchEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getStudentId() {
        return studentId;
    }

    public void setStudentId(Integer studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public Integer getDormId() {
        return dormId;
    }

    public void setDormId(Integer dormId) {
        this.dormId = dormId;
    }

    public String getCampusName() {
        return campusName;
    }

    public void setCampusName(String campusName) {
        this.campusName = campusName;
    }

    public String getDormNumber() {
        return dormNumber;
    }

    public void setDormNumber(String dormNumber) {
        this.dormNumber = dormNumber;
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

    public String getStoreyName() {
        return storeyName;
    }

    public void setStoreyName(String storeyName) {
        this.storeyName = storeyName;
    }

    public String getItemContent() {
        return itemContent;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }
}

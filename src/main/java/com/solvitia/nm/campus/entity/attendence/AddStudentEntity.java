/*
 * Carries one action from the add-student dialog as a mutable value. The constructor sets the
 * action code and setType can change it later. The class and student fields stay null until their
 * setters are called.
 */
package com.solvitia.nm.campus.entity.attendence;

/**
 * 添加住宿学生弹窗经 EventBus 发出的事件：type 为操作，className 为所选班级，selectedStudent 为所选学生
 */
public class AddStudentEntity {
    /**
     * The three action codes are distinct ints for comparing with getType(); neither the
     * constructor nor setType rejects other values.
     */
    public static final int ITEM = 1;
    public static final int CANCEL = 2;
    public static final int CONFIRM = 3;

    private int type;
    private String className;
    private String selectedStudent;

    public AddStudentEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSelectedStudent() {
        return selectedStudent;
    }

    public void setSelectedStudent(String selectedStudent) {
        this.selectedStudent = selectedStudent;
    }
}

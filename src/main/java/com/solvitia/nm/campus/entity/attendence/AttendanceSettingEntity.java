/*
 * Carries a single int type code naming which attendance setting action was chosen; the seven
 * constants supply the codes 1 to 7 listed in the Javadoc below.
 */
package com.solvitia.nm.campus.entity.attendence;

public class AttendanceSettingEntity { // 配置 Event

    public static final Integer GROUP=1;
    public static final Integer AGREE=2;
    public static final Integer LEAVE=3;
    public static final Integer EXPORT=4;
    public static final Integer STUDENT=5;
    public static final Integer TEACHER=6;
    public static final Integer CONFIRM=7;

    /**
     * 1、组设置  2、同意班级  3、假期设置   4、导出班级考勤情况  5、学生考勤规则  6、老师考勤规则  7、确认删除班级
     */
    private int type;
    /**
     * The no-argument constructor leaves type at 0, which matches none of the constants.
     */
    public AttendanceSettingEntity() {
    }
    public AttendanceSettingEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}

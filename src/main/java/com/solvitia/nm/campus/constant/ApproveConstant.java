package com.solvitia.nm.campus.constant;

/**
 * 考勤组人员类型
 */
public class ApproveConstant {
    /** 教师考勤组 */
    public static final int TEACHER_FLAG = 0;
    /** 学生考勤组 */
    public static final int STUDENT_FLAG = 1;
}

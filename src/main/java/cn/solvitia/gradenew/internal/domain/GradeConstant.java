/*
 * Shared integer and string constants for grade entry: score types, student and subject-header
 * types, intent extra keys, the auto-total flag and whether entry is new or a modification.
 */
package cn.solvitia.gradenew.internal.domain;

/**
 * 填写考试成绩常量
 */

public class GradeConstant {


    /** 分数类型 **/
    public static final int SCORE_TYPE_SCORE = 1;          // 分数制考试

    /**
     * Score types 1, 2 and 3 are distinct, so one int can carry any of the three modes.
     */
    public static final int SCORE_TYPE_LEVEL = 2;          // 等级制考试

    public static final int SCORE_TYPE_FREE = 3;           // 自由填写

    /** 学生类型 **/
    public static final int GRADE_STUDENT_TYPE_NEW = 2;         // 首次填写成绩时的新增学生

    /** 科目头部类型 **/
    public static final int SUBJECT_HEAD_TYPE_SCORE_TYPE = 1;   // 考试类型

    /** 传递意图数据的常量 **/
    public static final String GRADE_NEXT = "GRADE_NEXT";       // 分为下一步数据的传递

    public static final String GRADE_INFO_SAVE = "GRADE_INFO_SAVE";    // 保存时的数据的传递

    public static final String GRADE_INFO_DELETE = "GRADE_INFO_DELETE";    // 删除时的数据的传递


    /**
     * 自动计算总分标志
     */
    public static final int AUTO_CALCULATE_TOTAL_SCORE = 1;

    /**
     * 不自动计算总分标志
     */
    public static final int NO_AUTO_CALCULATE_TOTAL_SCORE = 0;

    /** 成绩填写方式 **/
    public static final int GRADE_INPUT_TYPE_NEW = 0;           // 新增成绩

    /**
     * Entry mode is 0 or 1, matching the new and modify choices.
     */
    public static final int GRADE_INPUT_TYPE_MODIFY = 1;        // 修改成绩
}

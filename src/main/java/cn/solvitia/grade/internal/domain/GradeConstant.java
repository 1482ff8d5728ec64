/*
 * Groups plain int and String constants for the grade screens. Values overlap across groups:
 * GRADE_INPUT_TYPE_MODIFY, SUBJECT_HEAD_TYPE_SCORE_TYPE, AUTO_CALCULATE_TOTAL_SCORE and
 * SCORE_TYPE_SCORE are all 1. A bare number therefore never tells which group it belongs to.
 */
package cn.solvitia.grade.internal.domain;

/**
 * This is GradeConstant Class
 */

public class GradeConstant {

    public static final int GRADE_INPUT_TYPE_NEW = 0;
    public static final int GRADE_INPUT_TYPE_MODIFY = 1;

    public static final int SUBJECT_HEAD_TYPE_SCORE_TYPE = 1;

    public static final int NO_AUTO_CALCULATE_TOTAL_SCORE = 0;
    public static final int AUTO_CALCULATE_TOTAL_SCORE = 1;

    public static final int SCORE_TYPE_SCORE = 1;
    public static final int SCORE_TYPE_LEVEL = 2;
    public static final int SCORE_TYPE_FREE = 3;

    public static final String GRADE_NEXT = "GRADE_NEXT";

    public static final String GRADE_INFO_SAVE = "GRADE_INFO_SAVE";
    public static final String GRADE_INFO_DELETE = "GRADE_INFO_DELETE";

    /**
     * Equals SCORE_TYPE_LEVEL in value, so it must be compared only against student type fields.
     */
    public static final int GRADE_STUDENT_TYPE_NEW = 2;
}

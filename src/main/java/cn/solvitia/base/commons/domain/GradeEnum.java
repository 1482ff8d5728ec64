/*
 * Grades from kindergarten to the third year of senior school, each holding the stored grade code,
 * a resource-platform value and a display name. Lookup by code falls back to GRADE_NONE, and that
 * constant's code of -1 is rendered as an empty string.
 */
package cn.solvitia.base.commons.domain;

/**
 * 年级。code 为应用内保存的年级编码，eocValue 为资源平台使用的年级值。
 * 未设置或未知的年级编码对应 GRADE_NONE。
 */
public enum GradeEnum {

    GRADE_NONE(-1, 0, ""),
    GRADE_KINDERGARTEN(0, 10, "幼儿园"),
    GRADE_ONE(1, 21, "一年级"),
    GRADE_TWO(2, 22, "二年级"),
    GRADE_THREE(3, 23, "三年级"),
    GRADE_FOUR(4, 24, "四年级"),
    GRADE_FIVE(5, 25, "五年级"),
    GRADE_SIX(6, 26, "六年级"),
    GRADE_SEVEN(7, 31, "七年级"),
    GRADE_EIGHT(8, 32, "八年级"),
    GRADE_NINE(9, 33, "九年级"),
    GRADE_TEN(10, 41, "高一"),
    GRADE_ELEVEN(11, 42, "高二"),
    GRADE_TWELVE(12, 43, "高三");

    private int code;
    private int eocValue;
    private String name;

    GradeEnum(int code, int eocValue, String name) {
        this.code = code;
        this.eocValue = eocValue;
        this.name = name;
    }

    /**
     * 以字符串形式返回年级编码，未设置年级时为空串。
     */
    public String getCode() {
        // Any negative code yields ""; among the constants only GRADE_NONE's -1 is negative. e.g.
        // GRADE_TEN gives "10".
        return code < 0 ? "" : String.valueOf(code);
    }

    public int getEocValue() {
        return eocValue;
    }

    /**
     * Compares the raw int code, so -1 and any unknown value such as 13 both return GRADE_NONE.
     */
    public static GradeEnum getGradeEnumByCode(int code) {
        for (GradeEnum gradeEnum : values()) {
            if (gradeEnum.code == code) {
                return gradeEnum;
            }
        }
        return GRADE_NONE;
    }
}

/*
 * Maps the three kinds of result list to the int codes 1 to 3. getResultListEnumByType converts a
 * code back into a constant.
 */
package cn.solvitia.clocktask.internal.domain;

/**
 * 打卡成果列表的类型：班级某天的成果、某个学生的成果、某个学生某天的成果
 */
public enum ResultListEnum {

    TYPE_UNIT_RESULT_LIST(1),

    TYPE_TARGET_STU_RESULT_LIST(2),

    TYPE_TARGET_STU_AND_DATE_RESULT_LIST(3);

    private final int type;

    ResultListEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns null for an unknown type.
     */
    public static ResultListEnum getResultListEnumByType(int type) {
        // Scans values() in declaration order; type 3 matches on the third pass and returns
        // TYPE_TARGET_STU_AND_DATE_RESULT_LIST.
        for (ResultListEnum value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return null;
    }
}

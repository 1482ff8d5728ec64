/*
 * Immutable after construction: type can only be set by the constructor and read back through
 * getType().
 */
package com.solvitia.nm.campus.entity.attendence;

/**
 * 身份选择弹窗的结果：TEA 教师，STU 学生
 */
public class IdentityEntity {

    public static final int TEA = 1;
    public static final int STU = 2;

    private int type;

    public IdentityEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

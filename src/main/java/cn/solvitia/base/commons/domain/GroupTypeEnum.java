/*
 * Two unit types with their integer codes, which are read back through getUnitType.
 */
package cn.solvitia.base.commons.domain;

/**
 * 单位(群组)类型：学生单位 1，教师单位 2。
 */
public enum GroupTypeEnum {

    UNIT_TYPE_STU(1),
    UNIT_TYPE_TEA(2);

    private int unitType;

    GroupTypeEnum(int unitType) {
        this.unitType = unitType;
    }

    public int getUnitType() {
        return unitType;
    }
}

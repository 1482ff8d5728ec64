/*
 * Three contact kinds, each with an item-type string, a unit type number and a label.
 */
package cn.solvitia.jxhd.internal.domain;

public enum ContactTypeEnum {

    //同事
    COMPANION("tea", 0, "同事"),
    //学生
    STUDENT("stu", 1, "学生"),
    //老师
    TEACHER("tea", 2, "教师");

    private String itemType;
    private int unitType;
    private String itemName;

    ContactTypeEnum(String itemType, int unitType, String itemName) {
        this.itemType = itemType;
        this.unitType = unitType;
        this.itemName = itemName;
    }

    /**
     * COMPANION and TEACHER both return "tea" here; only getUnitType (0 versus 2) tells them
     * apart.
     */
    public String getString() {
        return itemType;
    }

    public int getUnitType() {
        return unitType;
    }
}

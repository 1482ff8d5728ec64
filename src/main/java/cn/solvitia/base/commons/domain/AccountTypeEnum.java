/*
 * Platform types of an account, each tied to a fixed numeric id of 1, 2 or 3.
 */
package cn.solvitia.base.commons.domain;

/**
 * 账号所属平台类型。
 */
public enum AccountTypeEnum {

    XXT(1),
    JXT(2),
    ZXJX(3);

    private int typeId;

    AccountTypeEnum(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }
}

/*
 * Each constant carries a fixed integer, read through getTypeId, so the signature mode can be
 * stored as a number.
 */
package cn.solvitia.jxt.internal.domain;

/**
 * 发送者署名方式，存于群组信息表的sender_sign_type列（默认0）
 */
public enum SignTypeEnum {
    /**未设置署名**/
    SIGN_TYPE_NONE(0),
    /**自定义署名**/
    SIGN_TYPE_CUSTOM(1),
    /**班级署名**/
    SIGN_TYPE_UNIT(2);

    private int typeId;

    public int getTypeId() {
        return typeId;
    }

    SignTypeEnum(int typeId) {
        this.typeId = typeId;
    }
}

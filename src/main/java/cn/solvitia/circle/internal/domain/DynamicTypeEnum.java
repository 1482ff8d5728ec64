/*
 * Gives the three dynamic types their codes 1 to 3, equal to TEXT_DYNAMIC, MEDIA_DYNAMIC and
 * URL_DYNAMIC in CircleCommonValue.
 */
package cn.solvitia.circle.internal.domain;

/**
 * 动态类型，定义动态类型
 * 枚举文字动态，媒体动态，URL链接动态3种类型
 */
public enum DynamicTypeEnum {
    TEXT(1),
    MEDIA(2),
    URL(3);

    private int dynamicType;

    DynamicTypeEnum(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }
}

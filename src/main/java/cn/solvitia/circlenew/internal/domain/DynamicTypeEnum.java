/*
 * Codes a dynamic as TEXT 1, MEDIA 2 or URL 3, matching TEXT_DYNAMIC, MEDIA_DYNAMIC and
 * URL_DYNAMIC in CircleCommonValue.
 */
package cn.solvitia.circlenew.internal.domain;

/**
 * 动态的类型
 *
 */
public enum DynamicTypeEnum {
    TEXT(1),
    MEDIA(2),
    URL(3);

    private int dynamicType;

    private DynamicTypeEnum(int type){
        this.dynamicType = type;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }
}

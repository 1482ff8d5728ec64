/*
 * Codes where a dynamic comes from, NORMAL 1 through SURVEY 5, returned by getDynamicSource. Each
 * code is the constant's ordinal() plus one.
 */
package cn.solvitia.circlenew.internal.domain;

/**
 * 动态的数据来源
 *
 */
public enum DynamicSourceEnum {

    NORMAL(1),
    ALBUM(2),
    SCHEDULE(3),
    VOTE(4),
    SURVEY(5);

    private int dynamicSource;

    private DynamicSourceEnum(int source){
        this.dynamicSource = source;
    }

    public int getDynamicSource() {
        return dynamicSource;
    }

    public void setDynamicSource(int dynamicSource) {
        this.dynamicSource = dynamicSource;
    }
}

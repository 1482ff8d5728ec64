/*
 * Tags which module a dynamic came from with codes 1 to 5. The setter rewrites a shared constant's
 * code for every caller.
 */
package cn.solvitia.circle.internal.domain;

/**
 * 动态来源，定义动态来自哪个模块
 * 枚举普通动态，相册动态，日程动态，投票评选，调查5种类型
 */
public enum DynamicSourceEnum {
    NORMAL(1),
    ALBUM(2),
    SCHEDULE(3),
    VOTE(4),
    SURVEY(5);

    private int dynamicSource;

    DynamicSourceEnum(int dynamicSource) {
        this.dynamicSource = dynamicSource;
    }

    public int getDynamicSource() {
        return dynamicSource;
    }

    public void setDynamicSource(int dynamicSource) {
        this.dynamicSource = dynamicSource;
    }
}

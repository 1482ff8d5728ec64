/*
 * Holds per-group locker statistics: group name, how many used, and how many times.
 */
package com.solvitia.nm.campus.entity.lockertea;

/**
 * 一个班级的储物柜使用统计
 */
public class SchoolUsedStat {
    private String groupName;
    /**
     * A separate count from usedTimes; both are boxed and may be null, so check before unboxing.
     */
    private Integer usedNum;
    private Integer usedTimes;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getUsedNum() {
        return usedNum;
    }

    public void setUsedNum(Integer usedNum) {
        this.usedNum = usedNum;
    }

    public Integer getUsedTimes() {
        return usedTimes;
    }

    public void setUsedTimes(Integer usedTimes) {
        this.usedTimes = usedTimes;
    }
}

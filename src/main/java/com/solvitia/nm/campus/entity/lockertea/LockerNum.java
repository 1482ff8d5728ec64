/*
 * Collects locker grid counts: number of lockers, total grids, and grids in use, unused and
 * stopped.
 */
package com.solvitia.nm.campus.entity.lockertea;

/**
 * 储物柜柜格数量统计
 */
public class LockerNum {
    /**
     * Boxed like the rest, so any count may be null.
     */
    private Integer lockerNum;
    /**
     * Nothing here ties totalNum to the sum of usingNum, unusedNum and stopNum; each count is
     * stored as received.
     */
    private Integer totalNum;
    private Integer usingNum;
    private Integer unusedNum;
    private Integer stopNum;

    public Integer getLockerNum() {
        return lockerNum;
    }

    public void setLockerNum(Integer lockerNum) {
        this.lockerNum = lockerNum;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public Integer getUsingNum() {
        return usingNum;
    }

    public void setUsingNum(Integer usingNum) {
        this.usingNum = usingNum;
    }

    public Integer getUnusedNum() {
        return unusedNum;
    }

    public void setUnusedNum(Integer unusedNum) {
        this.unusedNum = unusedNum;
    }

    public Integer getStopNum() {
        return stopNum;
    }

    public void setStopNum(Integer stopNum) {
        this.stopNum = stopNum;
    }
}

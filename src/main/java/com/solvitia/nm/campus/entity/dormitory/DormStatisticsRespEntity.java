/*
 * Holds six Integer counts and a managerPower value as one result object. No total is computed or
 * checked, so totalCount need not equal the other counts added up. Each field stays null until
 * set.
 */
package com.solvitia.nm.campus.entity.dormitory;

public class DormStatisticsRespEntity {

    private Integer totalCount;
    private Integer inDormCount;
    private Integer outDormCount;
    private Integer leaveCount;
    private Integer specialCount;
    private Integer unrecognizedCount;

    /**
     * Not printed by toString, so it does not show in logs that print this object.
     */
    private Integer managerPower;

    public Integer getLeaveCount() {
        return leaveCount;
    }

    public void setLeaveCount(Integer leaveCount) {
        this.leaveCount = leaveCount;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getInDormCount() {
        return inDormCount;
    }

    public void setInDormCount(Integer inDormCount) {
        this.inDormCount = inDormCount;
    }

    public Integer getOutDormCount() {
        return outDormCount;
    }

    public void setOutDormCount(Integer outDormCount) {
        this.outDormCount = outDormCount;
    }

    public Integer getSpecialCount() {
        return specialCount;
    }

    public void setSpecialCount(Integer specialCount) {
        this.specialCount = specialCount;
    }

    public Integer getUnrecognizedCount() {
        return unrecognizedCount;
    }

    public void setUnrecognizedCount(Integer unrecognizedCount) {
        this.unrecognizedCount = unrecognizedCount;
    }

    public Integer getManagerPower() {
        return managerPower;
    }

    public void setManagerPower(Integer managerPower) {
        this.managerPower = managerPower;
    }

    @Override
    public String toString() {
        // Prints five of the seven fields; leaveCount and managerPower are left out, e.g.
        // DormStatisticsRespEntity{totalCount=10, inDormCount=6, outDormCount=2, specialCount=1,
        // unrecognizedCount=1}.
        return "DormStatisticsRespEntity{" +
                "totalCount=" + totalCount +
                ", inDormCount=" + inDormCount +
                ", outDormCount=" + outDormCount +
                ", specialCount=" + specialCount +
                ", unrecognizedCount=" + unrecognizedCount +
                '}';
    }
}

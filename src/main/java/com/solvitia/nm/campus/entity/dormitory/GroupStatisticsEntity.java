/*
 * Holds six Integer counts bound to JSON keys of the same names through Jackson's @JsonProperty.
 * The fields match the counts in DormStatisticsRespEntity, minus managerPower, but the two classes
 * share no type, so moving values between them means copying each field.
 */
package com.solvitia.nm.campus.entity.dormitory;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GroupStatisticsEntity {

    /**
     * The annotation fixes the JSON key, so renaming the Java field or getter leaves the key as
     * written here.
     */
    @JsonProperty("totalCount")
    private Integer totalCount;
    @JsonProperty("inDormCount")
    private Integer inDormCount;
    @JsonProperty("outDormCount")
    private Integer outDormCount;
    @JsonProperty("leaveCount")
    private Integer leaveCount;
    @JsonProperty("specialCount")
    private Integer specialCount;
    @JsonProperty("unrecognizedCount")
    private Integer unrecognizedCount;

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

    @Override
    public String toString() {
        // Leaves leaveCount out, so a log line shows only five of the six counts.
        return "GroupStatisticsEntity{" +
                "totalCount=" + totalCount +
                ", inDormCount=" + inDormCount +
                ", outDormCount=" + outDormCount +
                ", specialCount=" + specialCount +
                ", unrecognizedCount=" + unrecognizedCount +
                '}';
    }
}

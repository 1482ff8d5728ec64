/*
 * Groups a list of dorm trees and a list of class groups with two Integer flags, and binds each
 * field to a JSON key through Jackson's @JsonProperty. The keys match the field names, so renaming
 * a field in Java keeps its JSON name as long as the annotation stays.
 */
package com.solvitia.nm.campus.entity.dormitory;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class DormOrgByPowerEntity {

    @JsonProperty("powerFlag")
    private Integer powerFlag;

    @JsonProperty("masterFlag")
    private Integer masterFlag;

    /**
     * Declared as ArrayList rather than List, so the setters accept only ArrayList instances and
     * Jackson builds an ArrayList when reading.
     */
    @JsonProperty("dormList")
    private ArrayList<DormOrganizationEntity> dormList;

    @JsonProperty("groupList")
    private ArrayList<ClassGroupListEntity> groupList;

    public Integer getPowerFlag() {
        return powerFlag;
    }

    public void setPowerFlag(Integer powerFlag) {
        this.powerFlag = powerFlag;
    }

    public ArrayList<DormOrganizationEntity> getDormList() {
        return dormList;
    }

    public void setDormList(ArrayList<DormOrganizationEntity> dormList) {
        this.dormList = dormList;
    }

    public Integer getMasterFlag() {
        return masterFlag;
    }

    public void setMasterFlag(Integer masterFlag) {
        this.masterFlag = masterFlag;
    }

    public ArrayList<ClassGroupListEntity> getGroupList() {
        return groupList;
    }

    public void setGroupList(ArrayList<ClassGroupListEntity> groupList) {
        this.groupList = groupList;
    }

    @Override
    public String toString() {
        return "DormOrgByPowerEntity{" +
                "powerFlag=" + powerFlag +
                ", masterFlag=" + masterFlag +
                ", dormList=" + dormList +
                ", groupList=" + groupList +
                '}';
    }
}

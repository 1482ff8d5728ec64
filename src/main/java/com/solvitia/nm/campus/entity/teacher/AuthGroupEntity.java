/*
 * Describes one group together with a user role and type, plus state about people outside the
 * group's range. The count and three Boolean flags start with non-null values. The class
 * implements Serializable, so Java serialization writes its fields, which requires the element
 * type of outterUnitList to be serializable as well.
 */
package com.solvitia.nm.campus.entity.teacher;

import java.io.Serializable;
import java.util.ArrayList;

public class AuthGroupEntity implements Serializable {


    private Integer groupId;
    private String groupName;
    private Integer groupType;

    /**
     * 用户的权限类别
     */
    private Integer userRole;

    /**
     * userType is not included in the toString output.
     */
    private Integer userType;

    /**
     * 是否有权限组范围外的人员
     */
    private Integer outerCount = 1;
    /**
     * Starts false rather than null, as do the two selection flags below, so a freshly built
     * object unboxes safely; setting any of them to null removes that guarantee.
     */
    private Boolean outerFlag =false;
    /**
     * 范围外的人员对应的详情
     */
    private ArrayList<ClassUserEntity.PersonsDTO> outterUnitList;
    /**
     * The partial and all selection flags are separate fields, and nothing here stops both from
     * being true at once.
     */
    private Boolean outPartSelectedFlag =false;
    private Boolean outAllSelectedFlag =false;

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Boolean getOutPartSelectedFlag() {
        return outPartSelectedFlag;
    }

    public void setOutPartSelectedFlag(Boolean outPartSelectedFlag) {
        this.outPartSelectedFlag = outPartSelectedFlag;
    }

    public Boolean getOutAllSelectedFlag() {
        return outAllSelectedFlag;
    }

    public void setOutAllSelectedFlag(Boolean outAllSelectedFlag) {
        this.outAllSelectedFlag = outAllSelectedFlag;
    }

    public Boolean getOuterFlag() {
        return outerFlag;
    }

    public void setOuterFlag(Boolean outerFlag) {
        this.outerFlag = outerFlag;
    }

    public Integer getOuterCount() {
        return outerCount;
    }

    public void setOuterCount(Integer outerCount) {
        this.outerCount = outerCount;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getGroupType() {
        return groupType;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    public Integer getUserRole() {
        return userRole;
    }

    public void setUserRole(Integer userRole) {
        this.userRole = userRole;
    }

    /**
     * Returns the stored list itself. It starts null, since only the count and flags have initial
     * values.
     */
    public ArrayList<ClassUserEntity.PersonsDTO> getOutterUnitList() {
        return outterUnitList;
    }

    public void setOutterUnitList(ArrayList<ClassUserEntity.PersonsDTO> outterUnitList) {
        this.outterUnitList = outterUnitList;
    }

    @Override
    public String toString() {
        return "AuthGroupEntity{" +
                "groupId=" + groupId +
                ", groupName='" + groupName + '\'' +
                ", groupType=" + groupType +
                ", userRole=" + userRole +
                ", outerCount=" + outerCount +
                ", outerFlag=" + outerFlag +
                ", outPartSelectedFlag=" + outPartSelectedFlag +
                ", outAllSelectedFlag=" + outAllSelectedFlag +
                ", outterUnitList=" + outterUnitList +
                '}';
    }
}

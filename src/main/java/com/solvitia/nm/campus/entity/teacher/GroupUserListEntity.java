/*
 * Request body for looking up people by organisation: the outer class holds the list of selected
 * organisations, and each static nested entry names one organisation by id, type and person type.
 */
package com.solvitia.nm.campus.entity.teacher;

import java.util.ArrayList;
import java.util.List;

/**
 * 按组织查询人员的请求体：所选组织列表
 */
public class GroupUserListEntity {
    /**
     * Declared as ArrayList rather than List, so the setter accepts only ArrayList instances; null
     * until set.
     */
    private ArrayList<UnitListDTO> unitList;

    public ArrayList<UnitListDTO> getUnitList() {
        return unitList;
    }

    public void setUnitList(ArrayList<UnitListDTO> unitList) {
        this.unitList = unitList;
    }

    /**
     * 一个组织：组织 id、组织类型与人员类型
     */
    public static class UnitListDTO {
        /**
         * Boxed, so an unset field stays null instead of 0.
         */
        private Integer groupId;
        private Integer groupType;
        private Integer userType;

        public Integer getGroupId() {
            return groupId;
        }

        public void setGroupId(Integer groupId) {
            this.groupId = groupId;
        }

        public Integer getGroupType() {
            return groupType;
        }

        public void setGroupType(Integer groupType) {
            this.groupType = groupType;
        }

        public Integer getUserType() {
            return userType;
        }

        public void setUserType(Integer userType) {
            this.userType = userType;
        }
    }
}

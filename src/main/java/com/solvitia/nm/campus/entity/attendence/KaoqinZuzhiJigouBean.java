/*
 * The outer class has no fields; each organization is a nested UnitListBean with its id, name and
 * type all held as strings.
 */
package com.solvitia.nm.campus.entity.attendence;

/**
 * 统计范围的组织机构
 */
public class KaoqinZuzhiJigouBean {
    /**
     * 一个组织
     */
    public static class UnitListBean {
        /**
         * unitId is text, as it is in SelfKaoqinShujuTongjiBean and NotBindCardSummaryEntity, so
         * ids from those classes can be compared with equals without conversion.
         */
        private String unitId;
        private String unitName;
        private String unitType;

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getUnitType() {
            return unitType;
        }

        public void setUnitType(String unitType) {
            this.unitType = unitType;
        }
    }
}

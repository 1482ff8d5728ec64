/*
 * Holds a unit's name, ID and selection status together with its list of MyStuListBean members,
 * and both classes are Serializable. Equality is keyed on one ID field: unitId for units and
 * stuAccountId for members. hashCode hashes that same field, so instances behave consistently in
 * hash-based collections. Other fields do not take part in equality.
 */
package com.solvitia.nm.campus.entity.attendence;

import java.io.Serializable;
import java.util.List;

public class KaoqinUnitListBean implements Serializable {


    private String unitName;
    private String unitId;
    private List<MyStuListBean> myStuList;
    private int parentSelectStatus;

    @Override
    public boolean equals(Object obj) {

        // Equal non-null unitIds return true; e.g. two beans with unitId "7" are equal even if
        // their names and student lists differ. A null argument, a null own unitId or a
        // non-KaoqinUnitListBean argument throws inside the try, prints a stack trace, and lets
        // the identity check below decide.
        try {
            KaoqinUnitListBean b = (KaoqinUnitListBean) obj;
            if (this.getUnitId().equals(b.getUnitId())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, and falls back to the identity hash when
        // unitId is null, matching the identity fallback in equals.
        return unitId != null ? unitId.hashCode() : super.hashCode();
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public List<MyStuListBean> getMyStuList() {
        return myStuList;
    }

    public void setMyStuList(List<MyStuListBean> myStuList) {
        this.myStuList = myStuList;
    }

    public int getParentSelectStatus() {
        return parentSelectStatus;
    }

    public void setParentSelectStatus(int parentSelectStatus) {
        this.parentSelectStatus = parentSelectStatus;
    }

    @Override
    public String toString() {
        // Prints unitName, unitId and the student list; parentSelectStatus is left out.
        return "KaoqinUnitListBean{" +
                "unitName='" + unitName + '\'' +
                ", unitId=" + unitId +
                ", myStuList=" + myStuList +
                '}';
    }

    public static class MyStuListBean implements Serializable {

        private String stuAccountId;
        private String unitId;

        private String stuName;
        private String conHeadheadPortrait;
        private int childSelectStatus;

        @Override
        public boolean equals(Object obj) {

            // Same pattern as the outer equals: matching non-null stuAccountId values give true,
            // and any exception or mismatch falls back to an identity check.
            try {
                MyStuListBean b = (MyStuListBean) obj;
                if (this.getStuAccountId().equals(b.getStuAccountId())) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            return stuAccountId != null ? stuAccountId.hashCode() : super.hashCode();
        }

        public String getStuAccountId() {
            return stuAccountId;
        }

        public void setStuAccountId(String stuAccountId) {
            this.stuAccountId = stuAccountId;
        }

        public String getStuName() {
            return stuName;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }

        public String getConHeadheadPortrait() {
            return conHeadheadPortrait;
        }

        public void setConHeadheadPortrait(String conHeadheadPortrait) {
            this.conHeadheadPortrait = conHeadheadPortrait;
        }

        public int getChildSelectStatus() {
            return childSelectStatus;
        }

        public void setChildSelectStatus(int childSelectStatus) {
            this.childSelectStatus = childSelectStatus;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        @Override
        public String toString() {
            // Prints stuAccountId under the label stuId and leaves out unitId and
            // childSelectStatus.
            return "MyStuListBean{" +
                    "stuId=" + stuAccountId +
                    ", stuName='" + stuName + '\'' +
                    ", conHeadheadPortrait='" + conHeadheadPortrait + '\'' +
                    '}';
        }
    }
}

/*
 * Holds an Integer approvalType and a list of ResultListBean units, each of which holds its own
 * list of ApprovalPersonListBean entries, giving three levels of nested data. The outer class and
 * both nested classes implement Serializable, and each defines a toString that recurses into its
 * list. All members are plain fields behind accessors, with no checks or derived values.
 */
package com.solvitia.nm.campus.entity.attendence;

import com.solvitia.nm.campus.entity.MybaseBean;

import java.io.Serializable;
import java.util.List;


public class KaoqinZuzhiJigouShenpiRenBean extends MybaseBean implements Serializable {



    /**
     * approvalType is a boxed Integer, so it can be null; unboxing it with int t =
     * getApprovalType() throws NullPointerException when it is unset.
     */
    private Integer approvalType;
    private List<ResultListBean> resultList;

    public Integer getApprovalType() {
        return approvalType;
    }

    public void setApprovalType(Integer approvalType) {
        this.approvalType = approvalType;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * Delegates list rendering to ResultListBean.toString, which in turn renders each approver.
     */
    @Override
    public String toString() {
        return "KaoqinZuzhiJigouShenpiRenBean{" +
                "approvalType=" + approvalType +
                ", resultList=" + resultList +
                '}';
    }

    public static class ResultListBean implements Serializable {

        private String unitId;
        private String unitName;
        /**
         * unitType is a primitive int and reads 0 when never set.
         */
        private int unitType;
        /**
         * approvalNames is a String kept apart from approvalPersonList; setting one does not
         * update the other, and nothing in this class keeps them in step.
         */
        private String approvalNames;
        private List<ApprovalPersonListBean> approvalPersonList;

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

        public String getApprovalNames() {
            return approvalNames;
        }

        public void setApprovalNames(String approvalNames) {
            this.approvalNames = approvalNames;
        }

        public List<ApprovalPersonListBean> getApprovalPersonList() {
            return approvalPersonList;
        }

        public void setApprovalPersonList(List<ApprovalPersonListBean> approvalPersonList) {
            this.approvalPersonList = approvalPersonList;
        }

        public int getUnitType() {
            return unitType;
        }

        public void setUnitType(int unitType) {
            this.unitType = unitType;
        }

        @Override
        public String toString() {
            // Prints each field and expands approvalPersonList through its elements' toString.
            return "ResultListBean{" +
                    "unitId='" + unitId + '\'' +
                    ", unitName='" + unitName + '\'' +
                    ", unitType=" + unitType +
                    ", approvalNames='" + approvalNames + '\'' +
                    ", approvalPersonList=" + approvalPersonList +
                    '}';
        }

        /**
         * One approver; it has no equals or hashCode, so list operations such as remove(Object)
         * match by identity only.
         */
        public static class ApprovalPersonListBean implements Serializable {

            private String approvalName;
            private String accountId;
            private String headPortrait;
            /**
             * showDelete is public and also exposed through isShowDelete/setShowDelete; both touch
             * the same field, which starts false.
             */
            public boolean showDelete;


            public String getAccountId() {
                return accountId;
            }

            public void setAccountId(String accountId) {
                this.accountId = accountId;
            }

            public String getApprovalName() {
                return approvalName;
            }

            public void setApprovalName(String approvalName) {
                this.approvalName = approvalName;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public boolean isShowDelete() {
                return showDelete;
            }

            public void setShowDelete(boolean showDelete) {
                this.showDelete = showDelete;
            }

            @Override
            public String toString() {
                // Prints showDelete first, then the three String fields in quotes.
                return "ApprovalPersonListBean{" +
                        "showDelete=" + showDelete +
                        ", accountId='" + accountId + '\'' +
                        ", approvalName='" + approvalName + '\'' +
                        ", headPortrait='" + headPortrait + '\'' +
                        '}';
            }
        }
    }
}

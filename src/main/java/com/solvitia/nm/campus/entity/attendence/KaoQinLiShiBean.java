/*
 * The outer class has no fields of its own. All data sits in the nested static ResultListBean,
 * which can be created without an outer instance.
 */
package com.solvitia.nm.campus.entity.attendence;

/**
 * 历史审批记录
 */
public class KaoQinLiShiBean {
    /**
     * 一条审批记录；userType 0 为教师
     */
    public static class ResultListBean {
        /**
         * userType and approvalFlag are primitive ints, so an unset value reads as 0. For
         * userType, 0 is the teacher code, so a missing userType looks like a teacher.
         */
        private int userType;
        private String userName;
        private String unitName;
        private String createdate;
        /**
         * leaveDuration is text here, while the pending-approval bean stores it as a Double.
         */
        private String leaveDuration;
        private int approvalFlag;

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getLeaveDuration() {
            return leaveDuration;
        }

        public void setLeaveDuration(String leaveDuration) {
            this.leaveDuration = leaveDuration;
        }

        public int getApprovalFlag() {
            return approvalFlag;
        }

        public void setApprovalFlag(int approvalFlag) {
            this.approvalFlag = approvalFlag;
        }
    }
}

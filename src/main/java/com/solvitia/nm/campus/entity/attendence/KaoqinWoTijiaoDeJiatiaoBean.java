/*
 * The outer class has no fields. Each leave note is a nested ResultListBean in which every field
 * is a String, including ids, flags and durations.
 */
package com.solvitia.nm.campus.entity.attendence;

/**
 * 我提交的假条列表
 */
public class KaoqinWoTijiaoDeJiatiaoBean {
    /**
     * 一张假条（各字段为文本）
     */
    public static class ResultListBean {
        /**
         * Because leaveId, userType, approvalFlag and leaveDuration are strings, numeric checks
         * need parsing first. For example, Integer.parseInt on approvalFlag throws
         * NumberFormatException on null or non-digit text.
         */
        private String leaveId;
        private String userName;
        private String userType;
        private String unitName;
        /**
         * approvalFlag is text here, while the field of the same name in KaoQinLiShiBean is an
         * int.
         */
        private String approvalFlag;
        private String approvalPerson;
        private String leaveDuration;
        private String createdate;

        public String getLeaveId() {
            return leaveId;
        }

        public void setLeaveId(String leaveId) {
            this.leaveId = leaveId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getApprovalFlag() {
            return approvalFlag;
        }

        public void setApprovalFlag(String approvalFlag) {
            this.approvalFlag = approvalFlag;
        }

        public String getApprovalPerson() {
            return approvalPerson;
        }

        public void setApprovalPerson(String approvalPerson) {
            this.approvalPerson = approvalPerson;
        }

        public String getLeaveDuration() {
            return leaveDuration;
        }

        public void setLeaveDuration(String leaveDuration) {
            this.leaveDuration = leaveDuration;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }
    }
}

/*
 * Wraps a single list of ApprovedLeaveListDTO entries, each a flat set of id, time, user, unit,
 * duration and approval values. Both levels are plain mutable beans: setters store the given
 * references and getters return them. Nothing is sorted, filtered or checked here, so list order
 * is whatever the caller supplied.
 */
package com.solvitia.nm.campus.entity.teacher;

import java.util.List;

public class ApprovedLeaveListEntity {


    /**
     * Null until set; an empty list and a null list are distinct states that a reader has to
     * handle.
     */
    private List<ApprovedLeaveListDTO> approvedLeaveList;

    public List<ApprovedLeaveListDTO> getApprovedLeaveList() {
        return approvedLeaveList;
    }

    public void setApprovedLeaveList(List<ApprovedLeaveListDTO> approvedLeaveList) {
        this.approvedLeaveList = approvedLeaveList;
    }

    @Override
    public String toString() {
        return "ApprovedLeaveListEntity{" +
                "approvedLeaveList=" + approvedLeaveList +
                '}';
    }

    /**
     * Static nested, so it is created as new ApprovedLeaveListEntity.ApprovedLeaveListDTO()
     * without an outer instance.
     */
    public static class ApprovedLeaveListDTO {

        private Integer leaveId;
        private String approvalTime;
        private String userName;
        private Integer userType;
        private String unitName;
        /**
         * Double, so values like 0.5 fit; null when unset, and unboxing that throws
         * NullPointerException.
         */
        private Double leaveDuration;
        private Integer approvalFlag;
        private String approvalPerson;

        public Integer getLeaveId() {
            return leaveId;
        }

        public void setLeaveId(Integer leaveId) {
            this.leaveId = leaveId;
        }

        public String getApprovalTime() {
            return approvalTime;
        }

        public void setApprovalTime(String approvalTime) {
            this.approvalTime = approvalTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public Integer getUserType() {
            return userType;
        }

        public void setUserType(Integer userType) {
            this.userType = userType;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public Double getLeaveDuration() {
            return leaveDuration;
        }

        public void setLeaveDuration(Double leaveDuration) {
            this.leaveDuration = leaveDuration;
        }

        public Integer getApprovalFlag() {
            return approvalFlag;
        }

        public void setApprovalFlag(Integer approvalFlag) {
            this.approvalFlag = approvalFlag;
        }

        public String getApprovalPerson() {
            return approvalPerson;
        }

        public void setApprovalPerson(String approvalPerson) {
            this.approvalPerson = approvalPerson;
        }

        @Override
        public String toString() {
            // Prints all eight fields in declaration order. A null quoted String still gets its
            // quotes, e.g. a null userName prints as userName='null'.
            return "ApprovedLeaveListDTO{" +
                    "leaveId=" + leaveId +
                    ", approvalTime='" + approvalTime + '\'' +
                    ", userName='" + userName + '\'' +
                    ", userType=" + userType +
                    ", unitName='" + unitName + '\'' +
                    ", leaveDuration=" + leaveDuration +
                    ", approvalFlag=" + approvalFlag +
                    ", approvalPerson=" + approvalPerson +
                    '}';
        }
    }
}

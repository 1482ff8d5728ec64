/*
 * Wraps the list of leave forms the current user has submitted. Each element is a
 * SubmittedLeaveListDTO carrying the form's id, the applicant, their unit, the approval state and
 * approver, the duration and the creation date. The wrapper only holds the list, which stays null
 * until set.
 */
package com.solvitia.nm.campus.entity.teacher;

import java.util.List;

/**
 * 我提交的请假单
 */
public class SubmittedLeaveListEntity {
    /**
     * Null rather than empty when never set, so check before iterating.
     */
    private List<SubmittedLeaveListDTO> submittedLeaveList;

    public List<SubmittedLeaveListDTO> getSubmittedLeaveList() {
        return submittedLeaveList;
    }

    public void setSubmittedLeaveList(List<SubmittedLeaveListDTO> submittedLeaveList) {
        this.submittedLeaveList = submittedLeaveList;
    }

    /**
     * 一张请假单；approvalFlag 为审批状态
     */
    public static class SubmittedLeaveListDTO {
        private Integer leaveId;
        private String userName;
        private Integer userType;
        private String unitName;
        /**
         * Boxed Integer; compare with equals or unbox after a null check, since == on Integer
         * objects compares references outside the cached range.
         */
        private Integer approvalFlag;
        private String approvalPerson;
        /**
         * Held as a Double, so fractional durations survive; null if absent.
         */
        private Double leaveDuration;
        /**
         * Kept as a String, unlike the Long dates in LeaveListDTO, so it cannot be compared
         * numerically without parsing.
         */
        private String createdate;

        public Integer getLeaveId() {
            return leaveId;
        }

        public void setLeaveId(Integer leaveId) {
            this.leaveId = leaveId;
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

        public Double getLeaveDuration() {
            return leaveDuration;
        }

        public void setLeaveDuration(Double leaveDuration) {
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

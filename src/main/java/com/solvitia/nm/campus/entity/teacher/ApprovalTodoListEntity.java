/*
 * Wraps the list of leave requests awaiting the current user's approval; each nested entry
 * identifies the leave by leaveId and its applicant by id, name, user type and unit, with creation
 * date and duration kept as strings.
 */
package com.solvitia.nm.campus.entity.teacher;

import java.util.List;

/**
 * 待我审批的请假单
 */
public class ApprovalTodoListEntity {
    /**
     * Null until set; nothing here replaces it with an empty list.
     */
    private List<ApprovalTodoListDTO> approvalTodoList;

    public List<ApprovalTodoListDTO> getApprovalTodoList() {
        return approvalTodoList;
    }

    public void setApprovalTodoList(List<ApprovalTodoListDTO> approvalTodoList) {
        this.approvalTodoList = approvalTodoList;
    }

    /**
     * 一张待审批的请假单
     */
    public static class ApprovalTodoListDTO {
        /**
         * Identifies the request itself, while userId identifies the applicant.
         */
        private Integer leaveId;
        private Integer userId;
        private String userName;
        private Integer userType;
        private String unitName;
        /**
         * Held as received text, not parsed into a date; sorting these strings compares them by
         * characters.
         */
        private String createdate;
        /**
         * Also text, so its unit and format are not fixed by this class.
         */
        private String leaveDuration;

        public Integer getLeaveId() {
            return leaveId;
        }

        public void setLeaveId(Integer leaveId) {
            this.leaveId = leaveId;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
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
    }
}

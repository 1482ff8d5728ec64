/*
 * Describes leave approvers per organisation: a top-level message and approvalType, then one entry
 * per unit with its id, name and type, the approvers' names as a single string, and the approvers
 * as a list of account id, name and portrait. The single string and the list are separate fields,
 * so setting one does not update the other.
 */
package com.solvitia.nm.campus.entity.teacher;

import java.util.List;

/**
 * 各组织的请假审批人设置
 */
public class ApproveGroupEntity {
    private String message;
    /**
     * A boxed code that applies to the whole response, not to a single unit.
     */
    private Integer approvalType;
    private List<ResultListBean> resultList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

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
     * 一个组织及其审批人
     */
    public static class ResultListBean {
        private Integer unitId;
        private String unitName;
        private Integer unitType;
        private String approvalNames;
        /**
         * Null until set; nothing here falls back to an empty list.
         */
        private List<ApprovalPersonListBean> approvalPersonList;

        public Integer getUnitId() {
            return unitId;
        }

        public void setUnitId(Integer unitId) {
            this.unitId = unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public Integer getUnitType() {
            return unitType;
        }

        public void setUnitType(Integer unitType) {
            this.unitType = unitType;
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
    }

    /**
     * 一个审批人
     */
    public static class ApprovalPersonListBean {
        /**
         * An Integer here, unlike the String accountId in the student and class member classes.
         */
        private Integer accountId;
        private String userName;
        /**
         * A String reference for the approver's portrait, null when unset.
         */
        private String headPortrait;

        public Integer getAccountId() {
            return accountId;
        }

        public void setAccountId(Integer accountId) {
            this.accountId = accountId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }
    }
}

/*
 * Request body for assigning approvers to organisations. type chooses between one organisation and
 * a batch as the class comment states, unitType, unitId and unitIdList name the target, and
 * approvalPersons lists the approvers as entries of account id and name.
 */
package com.solvitia.nm.campus.entity.teacher;

import java.util.List;

/**
 * 设置组织审批人的请求体；type 1 按组织设置，2 批量设置
 */
public class TeacherUnitApproveEntity {
    private Integer type;
    private Integer unitType;
    private Integer unitId;
    /**
     * A single String, not a list, while unitId beside it is an Integer; the text layout inside it
     * is set by whoever fills it.
     */
    private String unitIdList;
    private List<ApprovalPersonsDTO> approvalPersons;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getUnitType() {
        return unitType;
    }

    public void setUnitType(Integer unitType) {
        this.unitType = unitType;
    }

    public Integer getUnitId() {
        return unitId;
    }

    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }

    public String getUnitIdList() {
        return unitIdList;
    }

    public void setUnitIdList(String unitIdList) {
        this.unitIdList = unitIdList;
    }

    public List<ApprovalPersonsDTO> getApprovalPersons() {
        return approvalPersons;
    }

    public void setApprovalPersons(List<ApprovalPersonsDTO> approvalPersons) {
        this.approvalPersons = approvalPersons;
    }

    /**
     * 一个审批人
     */
    public static class ApprovalPersonsDTO {
        /**
         * Approvers are identified by account id; userName travels alongside it and is not checked
         * against it.
         */
        private Integer accountId;
        private String userName;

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
    }
}

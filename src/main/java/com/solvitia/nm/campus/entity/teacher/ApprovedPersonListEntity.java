/*
 * Holds an approval type, a single names string and a list of ApprovalPersonsDTO entries. The
 * names string and the list are set separately, so nothing here keeps them in step; a caller that
 * changes one must update the other itself.
 */
package com.solvitia.nm.campus.entity.teacher;

import java.util.List;

public class ApprovedPersonListEntity {

    private String approvalPersonNames;
    private Integer approvalType;
    /**
     * The getter returns this same list instance, so changes made through it are visible on the
     * object.
     */
    private List<ApprovalPersonsDTO> approvalPersons;

    public List<ApprovalPersonsDTO> getApprovalPersons() {
        return approvalPersons;
    }

    public void setApprovalPersons(List<ApprovalPersonsDTO> approvalPersons) {
        this.approvalPersons = approvalPersons;
    }

    public String getApprovalPersonNames() {
        return approvalPersonNames;
    }

    public void setApprovalPersonNames(String approvalPersonNames) {
        this.approvalPersonNames = approvalPersonNames;
    }

    public Integer getApprovalType() {
        return approvalType;
    }

    public void setApprovalType(Integer approvalType) {
        this.approvalType = approvalType;
    }

    @Override
    public String toString() {
        // Prints approvalPersons first, ahead of the two fields declared before it; each entry
        // appears through its own toString.
        return "ApprovedPersonListEntity{" +
                "approvalPersons=" + approvalPersons +
                ", approvalPersonNames='" + approvalPersonNames + '\'' +
                ", approvalType=" + approvalType +
                '}';
    }

    /**
     * Static nested bean for one list entry; all three fields start null.
     */
    public static class ApprovalPersonsDTO {

        private Integer accountId;
        private String userName;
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

        @Override
        public String toString() {
            return "ApprovalPersonsDTO{" +
                    "accountId=" + accountId +
                    ", userName='" + userName + '\'' +
                    ", headPortrait=" + headPortrait +
                    '}';
        }
    }
}

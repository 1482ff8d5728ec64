/*
 * The outer class has no fields; each approver is a nested ApprovalPersonsBean that can be built
 * without an outer instance.
 */
package com.solvitia.nm.campus.entity.attendence;

/**
 * 请假审批人列表
 */
public class KaoqinShenpirenBean {
    /**
     * 一个审批人
     */
    public static class ApprovalPersonsBean {
        /**
         * accountId is a String here, while SearchMemberTchInfo keeps accountId as an Integer, so
         * values from the two must be converted before comparing.
         */
        private String accountId;
        private String userName;
        /**
         * headPortrait is stored as given; nothing here loads or checks it.
         */
        private String headPortrait;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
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

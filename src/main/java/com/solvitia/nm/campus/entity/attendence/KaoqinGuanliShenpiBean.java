/*
 * Both the outer and nested classes implement Serializable, so a list item can be passed whole,
 * for example as an Intent extra. No serialVersionUID is declared, so the default computed one
 * applies, and it changes whenever the class shape changes.
 */
package com.solvitia.nm.campus.entity.attendence;

import java.io.Serializable;

/**
 * 待审批的请假单列表
 */
public class KaoqinGuanliShenpiBean implements Serializable {
    /**
     * 一张待审批的请假单
     */
    public static class ApprovalTodoListBean implements Serializable {
        /**
         * leaveId identifies the request; like the other fields it is boxed and null until set.
         */
        private Integer leaveId;
        private Integer userId;
        private String userName;
        private Integer userType;
        private String unitName;
        private String createdate;
        /**
         * leaveDuration is a Double, so it can hold a fractional value such as 1.5; this class
         * does not define the unit.
         */
        private Double leaveDuration;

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

        public Double getLeaveDuration() {
            return leaveDuration;
        }

        public void setLeaveDuration(Double leaveDuration) {
            this.leaveDuration = leaveDuration;
        }
    }
}

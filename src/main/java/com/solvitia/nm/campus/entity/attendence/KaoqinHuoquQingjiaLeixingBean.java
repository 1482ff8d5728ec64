/*
 * The outer class has no fields; each leave type is a nested ResultListBean.
 */
package com.solvitia.nm.campus.entity.attendence;

/**
 * 请假类型列表
 */
public class KaoqinHuoquQingjiaLeixingBean {
    /**
     * 一种请假类型
     */
    public static class ResultListBean {
        /**
         * The type id is kept as a String, so it is compared as text. Both fields are null until
         * set.
         */
        private String leaveTypeId;
        private String leaveTypeName;

        public String getLeaveTypeId() {
            return leaveTypeId;
        }

        public void setLeaveTypeId(String leaveTypeId) {
            this.leaveTypeId = leaveTypeId;
        }

        public String getLeaveTypeName() {
            return leaveTypeName;
        }

        public void setLeaveTypeName(String leaveTypeName) {
            this.leaveTypeName = leaveTypeName;
        }
    }
}

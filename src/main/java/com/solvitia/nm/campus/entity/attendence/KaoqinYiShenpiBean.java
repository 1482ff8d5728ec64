/*
 * Holds a list of ResultListBean rows, each a flat record of approval time, unit name, duration,
 * user name, approval flag, approval person, user type and leave ID. All members are plain fields
 * behind getters and setters with no checks, and the list is null until set.
 */
package com.solvitia.nm.campus.entity.attendence;

import com.solvitia.nm.campus.entity.MybaseBean;

import java.util.List;

public class KaoqinYiShenpiBean extends MybaseBean{

    private List<ResultListBean> resultList;

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    public static class ResultListBean {

        /**
         * approvalTime is stored as a String with no parsing.
         */
        private String approvalTime;
        private String unitName;
        /**
         * leaveDuration is a primitive double and leaveId a primitive int, so unset values read as
         * 0.0 and 0; this differs from the String leaveId in KaoqinGuanliQingjiaMingdanBean's
         * entries.
         */
        private double leaveDuration;
        private String userName;
        /**
         * approvalFlag and userType are ints that read 0 when never set.
         */
        private int approvalFlag;
        private String approvalPerson;
        private int userType;
        private int leaveId;

        public String getApprovalTime() {
            return approvalTime;
        }

        public void setApprovalTime(String approvalTime) {
            this.approvalTime = approvalTime;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public double getLeaveDuration() {
            return leaveDuration;
        }

        public void setLeaveDuration(double leaveDuration) {
            this.leaveDuration = leaveDuration;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getApprovalFlag() {
            return approvalFlag;
        }

        public void setApprovalFlag(int approvalFlag) {
            this.approvalFlag = approvalFlag;
        }

        public String getApprovalPerson() {
            return approvalPerson;
        }

        public void setApprovalPerson(String approvalPerson) {
            this.approvalPerson = approvalPerson;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getLeaveId() {
            return leaveId;
        }

        public void setLeaveId(int leaveId) {
            this.leaveId = leaveId;
        }
    }
}

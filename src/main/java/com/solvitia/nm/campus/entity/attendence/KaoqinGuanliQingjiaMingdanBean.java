/*
 * Holds four integer counters, an integer setPowerFlag and two lists of per-person entries, one
 * typed with TeaLeaveListBean and one with StuLeaveListBean. Every member is a plain field behind
 * a getter/setter pair, with no validation or derived values, so whatever a caller or deserializer
 * sets is returned unchanged. The two nested types share six fields, and StuLeaveListBean adds a
 * unitName. Neither list is created here, so both stay null until set.
 */
package com.solvitia.nm.campus.entity.attendence;

import com.solvitia.nm.campus.entity.MybaseBean;

import java.util.List;

public class KaoqinGuanliQingjiaMingdanBean extends MybaseBean {



    /**
     * The counters are primitive ints, so an instance that was never filled reads 0 rather than
     * null, and that cannot be told apart from a real count of zero.
     */
    private int approvalTodoCount;
    private int endCount;
    private int conLeaveCount;
    private int teaLeaveCount;
    /**
     * The accessors for this field are named getSetPowerFlag and setSetPowerFlag because the
     * property itself is called setPowerFlag; it is a plain int value, not a setter.
     */
    private int setPowerFlag;
    /**
     * Both lists are stored by reference: the getter returns the same list instance it was given,
     * so changes made through it show up in this bean.
     */
    private List<TeaLeaveListBean> teaLeaveList;
    private List<StuLeaveListBean> stuLeaveList;

    public int getSetPowerFlag() {
        return setPowerFlag;
    }

    public void setSetPowerFlag(int setPowerFlag) {
        this.setPowerFlag = setPowerFlag;
    }

    public int getApprovalTodoCount() {
        return approvalTodoCount;
    }

    public void setApprovalTodoCount(int approvalTodoCount) {
        this.approvalTodoCount = approvalTodoCount;
    }

    public int getEndCount() {
        return endCount;
    }

    public void setEndCount(int endCount) {
        this.endCount = endCount;
    }

    public int getConLeaveCount() {
        return conLeaveCount;
    }

    public void setConLeaveCount(int conLeaveCount) {
        this.conLeaveCount = conLeaveCount;
    }

    public int getTeaLeaveCount() {
        return teaLeaveCount;
    }

    public void setTeaLeaveCount(int teaLeaveCount) {
        this.teaLeaveCount = teaLeaveCount;
    }

    public List<TeaLeaveListBean> getTeaLeaveList() {
        return teaLeaveList;
    }

    public void setTeaLeaveList(List<TeaLeaveListBean> teaLeaveList) {
        this.teaLeaveList = teaLeaveList;
    }

    public List<StuLeaveListBean> getStuLeaveList() {
        return stuLeaveList;
    }

    public void setStuLeaveList(List<StuLeaveListBean> stuLeaveList) {
        this.stuLeaveList = stuLeaveList;
    }

    @Override
    public String toString() {
        // Lists every field except setPowerFlag, and renders each list through its elements' own
        // toString.
        return "KaoqinGuanliQingjiaMingdanBean{" +
                "approvalTodoCount=" + approvalTodoCount +
                ", endCount=" + endCount +
                ", conLeaveCount=" + conLeaveCount +
                ", teaLeaveCount=" + teaLeaveCount +
                ", teaLeaveList=" + teaLeaveList +
                ", stuLeaveList=" + stuLeaveList +
                '}';
    }

    /**
     * One element of teaLeaveList; it has no equals or hashCode, so two entries with the same
     * leaveId compare unequal unless they are the same object.
     */
    public static class TeaLeaveListBean {

        /**
         * leaveId is public and also has a getter and setter, so it can be read or written either
         * way, and both touch the same field.
         */
        public String leaveId;
        private String userId;
        private String userName;
        private int userType;
        private int endFlag;
        private String describe;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getEndFlag() {
            return endFlag;
        }

        public void setEndFlag(int endFlag) {
            this.endFlag = endFlag;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getLeaveId() {
            return leaveId;
        }

        public void setLeaveId(String leaveId) {
            this.leaveId = leaveId;
        }

        @Override
        public String toString() {
            // Wraps each value in single quotes, the int fields included, so a userType of 2
            // prints as userType='2'.
            return "TeaLeaveListBean{" +
                    "leaveId='" + leaveId + '\'' +
                    ", userId='" + userId + '\'' +
                    ", userName='" + userName + '\'' +
                    ", userType='" + userType + '\'' +
                    ", endFlag='" + endFlag + '\'' +
                    ", describe='" + describe + '\'' +
                    '}';
        }
    }

    /**
     * Same shape as TeaLeaveListBean plus unitName; like it, it defines no equals or hashCode.
     */
    public static class StuLeaveListBean {

        /**
         * Public like its counterpart above, and also reachable through getLeaveId/setLeaveId.
         */
        public String leaveId;
        private String userId;
        private String userName;
        private String unitName;
        private int userType;
        private int endFlag;
        private String describe;


        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getEndFlag() {
            return endFlag;
        }

        public void setEndFlag(int endFlag) {
            this.endFlag = endFlag;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getLeaveId() {
            return leaveId;
        }

        public void setLeaveId(String leaveId) {
            this.leaveId = leaveId;
        }

        @Override
        public String toString() {
            // Uses the same quoting as TeaLeaveListBean.toString, with unitName inserted after
            // userName.
            return "StuLeaveListBean{" +
                    "leaveId='" + leaveId + '\'' +
                    ", userId='" + userId + '\'' +
                    ", userName='" + userName + '\'' +
                    ", unitName='" + unitName + '\'' +
                    ", userType='" + userType + '\'' +
                    ", endFlag='" + endFlag + '\'' +
                    ", describe='" + describe + '\'' +
                    '}';
        }
    }
}

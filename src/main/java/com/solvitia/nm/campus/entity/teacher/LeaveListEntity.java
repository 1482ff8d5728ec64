/*
 * Holds the leave overview returned to a teacher: the current user's admin and class-teacher
 * flags, several counters, an optional message and the list of leave records. The outer object
 * only carries data, and each entry of leaveList is a LeaveListDTO describing one leave with its
 * person, unit, time span, duration and end flag. No field is initialised, so every getter returns
 * null until set, and the list may be null rather than empty.
 */
package com.solvitia.nm.campus.entity.teacher;

import java.util.List;

/**
 * 请假概况：待审批数、请假人数统计与请假名单；adminFlag/masterFlag 为当前用户是否管理员、班主任
 */
public class LeaveListEntity {
    private String message;
    /**
     * Boxed Integer, so comparing two of these with == can fail outside the small cached range;
     * use equals, or unbox after a null check.
     */
    private Integer adminFlag;
    private Integer masterFlag;
    /**
     * Unboxing an unset counter into an int throws NullPointerException, so check for null first.
     */
    private Integer approvalTodoCount;
    private Integer teaLeaveCount;
    private Integer conLeaveCount;
    private Integer endCount;
    /**
     * Null until set; code iterating it must handle null as well as an empty list.
     */
    private List<LeaveListDTO> leaveList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getAdminFlag() {
        return adminFlag;
    }

    public void setAdminFlag(Integer adminFlag) {
        this.adminFlag = adminFlag;
    }

    public Integer getMasterFlag() {
        return masterFlag;
    }

    public void setMasterFlag(Integer masterFlag) {
        this.masterFlag = masterFlag;
    }

    public Integer getApprovalTodoCount() {
        return approvalTodoCount;
    }

    public void setApprovalTodoCount(Integer approvalTodoCount) {
        this.approvalTodoCount = approvalTodoCount;
    }

    public Integer getTeaLeaveCount() {
        return teaLeaveCount;
    }

    public void setTeaLeaveCount(Integer teaLeaveCount) {
        this.teaLeaveCount = teaLeaveCount;
    }

    public Integer getConLeaveCount() {
        return conLeaveCount;
    }

    public void setConLeaveCount(Integer conLeaveCount) {
        this.conLeaveCount = conLeaveCount;
    }

    public Integer getEndCount() {
        return endCount;
    }

    public void setEndCount(Integer endCount) {
        this.endCount = endCount;
    }

    public List<LeaveListDTO> getLeaveList() {
        return leaveList;
    }

    public void setLeaveList(List<LeaveListDTO> leaveList) {
        this.leaveList = leaveList;
    }

    /**
     * 一条请假
     */
    public static class LeaveListDTO {
        private Integer leaveId;
        private Integer userId;
        private String userName;
        private Integer userType;
        /**
         * Only the unit's name is carried, not its id.
         */
        private String unitName;
        private String describe;
        /**
         * Date and time of day are kept apart, the date as a Long and the time as a String, so a
         * full start point needs both; endDate and endTime follow the same split.
         */
        private Long beginDate;
        private String beginTime;
        private Long endDate;
        private String endTime;
        /**
         * Held as a Double, so fractional lengths such as 0.5 survive.
         */
        private Double lengthTimeV2;
        /**
         * Integer flag rather than boolean; null when the server omits it.
         */
        private Integer endFlag;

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

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public Long getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(Long beginDate) {
            this.beginDate = beginDate;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public Long getEndDate() {
            return endDate;
        }

        public void setEndDate(Long endDate) {
            this.endDate = endDate;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public Double getLengthTimeV2() {
            return lengthTimeV2;
        }

        public void setLengthTimeV2(Double lengthTimeV2) {
            this.lengthTimeV2 = lengthTimeV2;
        }

        public Integer getEndFlag() {
            return endFlag;
        }

        public void setEndFlag(Integer endFlag) {
            this.endFlag = endFlag;
        }
    }
}

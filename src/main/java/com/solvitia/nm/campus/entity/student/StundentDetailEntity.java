/*
 * Carries one record as a mutable bean: a user and unit, leave dates, periods, duration and
 * reason, approval state, a code/message/status trio, and two child lists. Nothing is computed or
 * validated: each setter stores what it is given, and each getter returns it, including the same
 * list instances. Dates and periods are kept as Strings, so any parsing or ordering happens in the
 * code that reads them.
 */
package com.solvitia.nm.campus.entity.student;

import com.solvitia.campus.ui.attendance.entity.AttendStuDkList;

import java.util.List;

public class StundentDetailEntity {

    private String leaveName;
    private Integer userId;
    private String unitName;
    private String userHeadPortrait;
    private String describe;
    private String createdate;
    private String leaveTypeName;
    private String illness;
    /**
     * Double, so fractional durations such as 0.5 fit; a null value means unset, and unboxing it
     * to double throws NullPointerException.
     */
    private Double leaveDuration;
    /**
     * Held as raw Strings, so comparing leaveBeginDate with leaveEndDate as text orders them
     * correctly only if both use the same fixed-width format.
     */
    private String leaveBeginDate;
    private String leaveBeginPeriod;
    private String leaveEndDate;
    private String leaveEndPeriod;
    private String leaveReason;
    /**
     * Integer flags are null when unset and should be compared with equals rather than ==, since
     * Integer identity only holds for cached small values.
     */
    private Integer leaveSchoolFlag;
    private Integer approvalFlag;
    private String approvalDate;
    /**
     * Unlike approvalFlag, this flag is a String, so checks against it must compare text, e.g.
     * "1".equals(value), not an Integer.
     */
    private String approvalRevokeFlag;
    private String submitPerson;
    /**
     * code, message and status sit beside the record fields in the same object, so a single
     * instance carries both the result state and the data.
     */
    private Integer code;
    private String message;
    private Integer status;

    /**
     * Null until set; entries are ApproveResultDTO objects defined below.
     */
    private List<ApproveResultDTO> approveResult;
    /**
     * The element type comes from another package; this class only stores the list reference and
     * returns it.
     */
    private List<AttendStuDkList> dkList;


    public List<AttendStuDkList> getDkList() {
        return dkList;
    }

    public void setDkList(List<AttendStuDkList> dkList) {
        this.dkList = dkList;
    }

    public String getLeaveName() {
        return leaveName;
    }

    public void setLeaveName(String leaveName) {
        this.leaveName = leaveName;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUserHeadPortrait() {
        return userHeadPortrait;
    }

    public void setUserHeadPortrait(String userHeadPortrait) {
        this.userHeadPortrait = userHeadPortrait;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public void setLeaveTypeName(String leaveTypeName) {
        this.leaveTypeName = leaveTypeName;
    }

    public String getIllness() {
        return illness;
    }

    public void setIllness(String illness) {
        this.illness = illness;
    }

    public Double getLeaveDuration() {
        return leaveDuration;
    }

    public void setLeaveDuration(Double leaveDuration) {
        this.leaveDuration = leaveDuration;
    }

    public String getLeaveBeginDate() {
        return leaveBeginDate;
    }

    public void setLeaveBeginDate(String leaveBeginDate) {
        this.leaveBeginDate = leaveBeginDate;
    }

    public String getLeaveBeginPeriod() {
        return leaveBeginPeriod;
    }

    public void setLeaveBeginPeriod(String leaveBeginPeriod) {
        this.leaveBeginPeriod = leaveBeginPeriod;
    }

    public String getLeaveEndDate() {
        return leaveEndDate;
    }

    public void setLeaveEndDate(String leaveEndDate) {
        this.leaveEndDate = leaveEndDate;
    }

    public String getLeaveEndPeriod() {
        return leaveEndPeriod;
    }

    public void setLeaveEndPeriod(String leaveEndPeriod) {
        this.leaveEndPeriod = leaveEndPeriod;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }

    public Integer getLeaveSchoolFlag() {
        return leaveSchoolFlag;
    }

    public void setLeaveSchoolFlag(Integer leaveSchoolFlag) {
        this.leaveSchoolFlag = leaveSchoolFlag;
    }

    public Integer getApprovalFlag() {
        return approvalFlag;
    }

    public void setApprovalFlag(Integer approvalFlag) {
        this.approvalFlag = approvalFlag;
    }

    public String getApprovalDate() {
        return approvalDate;
    }

    public void setApprovalDate(String approvalDate) {
        this.approvalDate = approvalDate;
    }

    public String getApprovalRevokeFlag() {
        return approvalRevokeFlag;
    }

    public void setApprovalRevokeFlag(String approvalRevokeFlag) {
        this.approvalRevokeFlag = approvalRevokeFlag;
    }

    public String getSubmitPerson() {
        return submitPerson;
    }

    public void setSubmitPerson(String submitPerson) {
        this.submitPerson = submitPerson;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<ApproveResultDTO> getApproveResult() {
        return approveResult;
    }

    public void setApproveResult(List<ApproveResultDTO> approveResult) {
        this.approveResult = approveResult;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order except dkList. A field added to the class
        // appears here only if it is also added to this chain.
        return "StundentDetailEntity{" +
                "leaveName='" + leaveName + '\'' +
                ", userId=" + userId +
                ", unitName='" + unitName + '\'' +
                ", userHeadPortrait='" + userHeadPortrait + '\'' +
                ", describe='" + describe + '\'' +
                ", createdate='" + createdate + '\'' +
                ", leaveTypeName='" + leaveTypeName + '\'' +
                ", illness='" + illness + '\'' +
                ", leaveDuration=" + leaveDuration +
                ", leaveBeginDate='" + leaveBeginDate + '\'' +
                ", leaveBeginPeriod='" + leaveBeginPeriod + '\'' +
                ", leaveEndDate='" + leaveEndDate + '\'' +
                ", leaveEndPeriod='" + leaveEndPeriod + '\'' +
                ", leaveReason='" + leaveReason + '\'' +
                ", leaveSchoolFlag=" + leaveSchoolFlag +
                ", approvalFlag=" + approvalFlag +
                ", approvalDate='" + approvalDate + '\'' +
                ", approvalRevokeFlag='" + approvalRevokeFlag + '\'' +
                ", submitPerson='" + submitPerson + '\'' +
                ", code=" + code +
                ", message='" + message + '\'' +
                ", status=" + status +
                ", approveResult=" + approveResult +
                '}';
    }

    /**
     * Static nested bean for one entry of approveResult; like the outer class, it has no
     * validation and every field starts null.
     */
    public static class ApproveResultDTO {

        private Integer approveAccountid;
        private String approvePersonName;
        private String approveTime;
        /**
         * Integer, so it is null when unset and should be compared with equals.
         */
        private Integer approveFlag;

        public Integer getApproveAccountid() {
            return approveAccountid;
        }

        public void setApproveAccountid(Integer approveAccountid) {
            this.approveAccountid = approveAccountid;
        }

        public String getApprovePersonName() {
            return approvePersonName;
        }

        public void setApprovePersonName(String approvePersonName) {
            this.approvePersonName = approvePersonName;
        }

        public String getApproveTime() {
            return approveTime;
        }

        public void setApproveTime(String approveTime) {
            this.approveTime = approveTime;
        }

        public Integer getApproveFlag() {
            return approveFlag;
        }

        public void setApproveFlag(Integer approveFlag) {
            this.approveFlag = approveFlag;
        }

        @Override
        public String toString() {
            return "ApproveResultDTO{" +
                    "approveAccountid=" + approveAccountid +
                    ", approvePersonName='" + approvePersonName + '\'' +
                    ", approveTime='" + approveTime + '\'' +
                    ", approveFlag=" + approveFlag +
                    '}';
        }
    }
}

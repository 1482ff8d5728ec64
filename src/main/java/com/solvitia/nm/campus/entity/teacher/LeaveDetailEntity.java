/*
 * Holds the detail of one leave request as a teacher sees it: who asked and for which unit, the
 * leave type, time span, duration and reason, the overall approval state, one result per approver,
 * and a list of clock-in records. It is a plain data holder. Each field has a getter and setter
 * pair, and nothing here is computed or checked. Per-approver results use the nested
 * ApproveResultDTO, while the clock-in entries reuse AttendStuDkList from the attendance package.
 */
package com.solvitia.nm.campus.entity.teacher;

import com.solvitia.campus.ui.attendance.entity.AttendStuDkList;

import java.util.List;

/**
 * @desc: 请假详情【老师】的Entity
 */
public class LeaveDetailEntity {

    private String leaveName;
    /**
     * The field is a boxed type, so a value that was never set stays null instead of becoming 0.
     * The same holds for every Integer and Double field here, so callers must null-check before
     * unboxing.
     */
    private Integer userId;
    private String unitName;
    private String userHeadPortrait;        //用户头像地址
    private String describe;        //请假描述
    private String createdate;     //创建时间
    private String leaveTypeName;
    private String illness;
    /**
     * The duration is stored as given and is not derived from the begin and end fields, so it can
     * disagree with them if they are set separately.
     */
    private Double leaveDuration;       //请假时长
    /**
     * Begin and end are each split into a date string and a separate period string. Both are kept
     * as raw strings with no parsing, format check or check that the end comes after the begin.
     */
    private String leaveBeginDate;
    private String leaveBeginPeriod;
    private String leaveEndDate;
    private String leaveEndPeriod;
    private String leaveReason;
    private Integer leaveSchoolFlag;

    /**
     * This is the overall status for the whole request and is separate from the approveFlag in
     * each approveResult entry. Nothing here keeps the two in step.
     */
    private Integer approvalFlag;    //审批状态
    private String approvalDate;  //审批时间
    private Integer approvalRevokeFlag; //0：不显示审批撤销按钮、1：显示审批撤销按钮
    private String submitPerson;  //请假人姓名
    private String submitMobile;  //假条提交人电话
    private String connectorMobile;  //监护人电话
    /**
     * The list is stored by reference. The setter keeps the caller's list and the getter hands
     * back that same list, so a change made through either side is seen by the other. dkList
     * behaves the same way.
     */
    private List<ApproveResultDTO> approveResult;     //请假方审批结果
    private List<AttendStuDkList> dkList;//打卡列表信息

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

    public Integer getApprovalRevokeFlag() {
        return approvalRevokeFlag;
    }

    public void setApprovalRevokeFlag(Integer approvalRevokeFlag) {
        this.approvalRevokeFlag = approvalRevokeFlag;
    }

    public String getSubmitPerson() {
        return submitPerson;
    }

    public void setSubmitPerson(String submitPerson) {
        this.submitPerson = submitPerson;
    }

    public String getSubmitMobile() {
        return submitMobile;
    }

    public void setSubmitMobile(String submitMobile) {
        this.submitMobile = submitMobile;
    }

    public String getConnectorMobile() {
        return connectorMobile;
    }

    public void setConnectorMobile(String connectorMobile) {
        this.connectorMobile = connectorMobile;
    }

    public List<ApproveResultDTO> getApproveResult() {
        return approveResult;
    }

    public void setApproveResult(List<ApproveResultDTO> approveResult) {
        this.approveResult = approveResult;
    }

    public List<AttendStuDkList> getDkList() {
        return dkList;
    }

    public void setDkList(List<AttendStuDkList> dkList) {
        this.dkList = dkList;
    }

    /**
     * Builds one line of debug text from most fields. submitMobile, connectorMobile and dkList are
     * not included. userHeadPortrait, describe and illness print without quotes, and any null
     * field prints as the word null. Each approveResult entry is rendered through
     * ApproveResultDTO.toString inside the list's own brackets.
     */
    @Override
    public String toString() {
        return "LeaveDetailEntity{" +
                "leaveName='" + leaveName + '\'' +
                ", userId=" + userId +
                ", unitName='" + unitName + '\'' +
                ", userHeadPortrait=" + userHeadPortrait +
                ", describe=" + describe +
                ", createdate='" + createdate + '\'' +
                ", leaveTypeName='" + leaveTypeName + '\'' +
                ", illness=" + illness +
                ", leaveDuration=" + leaveDuration +
                ", leaveBeginDate='" + leaveBeginDate + '\'' +
                ", leaveBeginPeriod='" + leaveBeginPeriod + '\'' +
                ", leaveEndDate='" + leaveEndDate + '\'' +
                ", leaveEndPeriod='" + leaveEndPeriod + '\'' +
                ", leaveReason='" + leaveReason + '\'' +
                ", leaveSchoolFlag=" + leaveSchoolFlag +
                ", approvalFlag=" + approvalFlag +
                ", approvalDate='" + approvalDate + '\'' +
                ", approvalRevokeFlag=" + approvalRevokeFlag +
                ", submitPerson='" + submitPerson + '\'' +
                ", approveResult=" + approveResult +
                '}';
    }

//============================================ inner object ============================================

    /**
     * @desc: 审批结果对象
     */
    public static class ApproveResultDTO {
        /**
         * Each entry is one approver's record: account id, display name, approval time as a raw
         * string, and that approver's own status. The class is static, so instances can be created
         * without an enclosing LeaveDetailEntity.
         */
        private Integer approveAccountid;
        private String approvePersonName;
        private String approveTime;
        private Integer approveFlag;       //审批状态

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

        /**
         * Renders all four fields, and any null value appears as the word null.
         */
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

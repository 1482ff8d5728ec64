/*
 * Holds a detail response made of top-level result strings, one LeaveInfoBean and a list of
 * ApprovePersonListDTO entries. It does not extend MybaseBean and declares its own resultCode,
 * resultMsg and _rc fields. All members are plain fields behind getters and setters with no
 * checks; nothing is derived, and nested objects stay null until set. The nested types mix ID
 * types: LeaveInfoBean uses int for leaveId and some account IDs but String for others, while
 * ApprovePersonListDTO uses boxed Integer throughout.
 */
package com.solvitia.nm.campus.entity.attendence;

import java.util.ArrayList;
import java.util.List;


public class KaoqinJiatiaoXiangqingBean {

    /**
     * resultCode is a String, so a caller checking it has to compare text rather than ints.
     */
    private String resultCode;
    private String resultMsg;
    /**
     * The field name starts with an underscore, and its accessors keep it as get_rc/set_rc; the
     * setter's parameter is named rc but writes _rc.
     */
    private String _rc;
    /**
     * leaveInfo is a single nested object, not a list; it is null until set, so callers need a
     * null check before reading its fields.
     */
    private LeaveInfoBean leaveInfo;
    /**
     * Declared as ArrayList rather than List, which shapes both accessors below.
     */
    private ArrayList<ApprovePersonListDTO> approvePersonList;

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public LeaveInfoBean getLeaveInfo() {
        return leaveInfo;
    }

    public void setLeaveInfo(LeaveInfoBean leaveInfo) {
        this.leaveInfo = leaveInfo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String get_rc() {
        return _rc;
    }

    public void set_rc(String rc) {
        this._rc = rc;
    }

    /**
     * Returns the stored ArrayList itself, typed as List, so callers can modify it in place; it is
     * null until setApprovePersonList runs.
     */
    public List<ApprovePersonListDTO> getApprovePersonList() {
        return approvePersonList;
    }

    /**
     * Accepts only an ArrayList, so a caller holding another List implementation must copy it
     * first, e.g. new ArrayList<>(list).
     */
    public void setApprovePersonList(ArrayList<ApprovePersonListDTO> approvePersonList) {
        this.approvePersonList = approvePersonList;
    }

    /**
     * Carries one record's details as flat fields; it defines no toString, so printing it gives
     * Object's default class-name-and-hash form.
     */
    public static class LeaveInfoBean {

        /**
         * Dates and times here (approvalDate, createdate, leaveBeginDate, leaveEndDate) are kept
         * as Strings; this class does no parsing or format check.
         */
        private String approvalDate;
        /**
         * The int flags (leaveSchoolFlag, approvalRevokeFlag, approvalFlag, submitPersonType)
         * default to 0 when never set, so an absent value reads the same as 0.
         */
        private int leaveSchoolFlag;
        private int approvalRevokeFlag;
        private String accountId;
        private String userHeadPortrait;
        /**
         * leaveDuration is a String here, whereas KaoqinYiShenpiBean.ResultListBean stores it as a
         * double and StatisticsResultBean as a Double, so moving values between them needs
         * explicit parsing.
         */
        private String leaveDuration;
        private String leaveName;
        private String describe;
        /**
         * leaveId is an int here but a String in the list entries of
         * KaoqinGuanliQingjiaMingdanBean, so matching an entry to this record needs a conversion
         * such as String.valueOf(leaveId).
         */
        private int leaveId;
        private String unitName;
        private String leaveTypeName;
        private String leaveReason;
        private String connectorName;
        /**
         * approvalAccountId and submitAccountId are ints, while accountId and connectorAccountId
         * are Strings, so account IDs cannot be compared directly across these fields.
         */
        private int approvalAccountId;
        private String approvalPerson;
        private String leaveBeginDate;
        private String leaveEndDate;
        private String userId;
        private String createdate;
        private String illness;
        private int submitAccountId;

        private int approvalFlag;
        private String connectorAccountId;
        private String connectorMobile;
        private String connectorHeadPortrait;
        private int submitPersonType;
        private String submitPerson;
        private String submitMobile;
        private String submitHeadPortrait;
        /**
         * The begin and end periods are Strings stored apart from the begin and end dates; nothing
         * here ties a period to its date.
         */
        private String leaveBeginPeriod;
        private String leaveEndPeriod;

        public int getLeaveId() {
            return leaveId;
        }

        public void setLeaveId(int leaveId) {
            this.leaveId = leaveId;
        }

        public String getLeaveName() {
            return leaveName;
        }

        public void setLeaveName(String leaveName) {
            this.leaveName = leaveName;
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

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserHeadPortrait() {
            return userHeadPortrait;
        }

        public void setUserHeadPortrait(String userHeadPortrait) {
            this.userHeadPortrait = userHeadPortrait;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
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

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getLeaveDuration() {
            return leaveDuration;
        }

        public void setLeaveDuration(String leaveDuration) {
            this.leaveDuration = leaveDuration;
        }

        public String getLeaveBeginDate() {
            return leaveBeginDate;
        }

        public void setLeaveBeginDate(String leaveBeginDate) {
            this.leaveBeginDate = leaveBeginDate;
        }

        public String getLeaveEndDate() {
            return leaveEndDate;
        }

        public void setLeaveEndDate(String leaveEndDate) {
            this.leaveEndDate = leaveEndDate;
        }

        public String getLeaveReason() {
            return leaveReason;
        }

        public void setLeaveReason(String leaveReason) {
            this.leaveReason = leaveReason;
        }

        public int getLeaveSchoolFlag() {
            return leaveSchoolFlag;
        }

        public void setLeaveSchoolFlag(int leaveSchoolFlag) {
            this.leaveSchoolFlag = leaveSchoolFlag;
        }

        public int getApprovalFlag() {
            return approvalFlag;
        }

        public void setApprovalFlag(int approvalFlag) {
            this.approvalFlag = approvalFlag;
        }

        public int getApprovalAccountId() {
            return approvalAccountId;
        }

        public void setApprovalAccountId(int approvalAccountId) {
            this.approvalAccountId = approvalAccountId;
        }

        public String getApprovalPerson() {
            return approvalPerson;
        }

        public void setApprovalPerson(String approvalPerson) {
            this.approvalPerson = approvalPerson;
        }

        public String getApprovalDate() {
            return approvalDate;
        }

        public void setApprovalDate(String approvalDate) {
            this.approvalDate = approvalDate;
        }

        public int getApprovalRevokeFlag() {
            return approvalRevokeFlag;
        }

        public void setApprovalRevokeFlag(int approvalRevokeFlag) {
            this.approvalRevokeFlag = approvalRevokeFlag;
        }

        public String getConnectorName() {
            return connectorName;
        }

        public void setConnectorName(String connectorName) {
            this.connectorName = connectorName;
        }

        public String getConnectorAccountId() {
            return connectorAccountId;
        }

        public void setConnectorAccountId(String connectorAccountId) {
            this.connectorAccountId = connectorAccountId;
        }

        public String getConnectorMobile() {
            return connectorMobile;
        }

        public void setConnectorMobile(String connectorMobile) {
            this.connectorMobile = connectorMobile;
        }

        public String getConnectorHeadPortrait() {
            return connectorHeadPortrait;
        }

        public void setConnectorHeadPortrait(String connectorHeadPortrait) {
            this.connectorHeadPortrait = connectorHeadPortrait;
        }

        public int getSubmitAccountId() {
            return submitAccountId;
        }

        public void setSubmitAccountId(int submitAccountId) {
            this.submitAccountId = submitAccountId;
        }

        public int getSubmitPersonType() {
            return submitPersonType;
        }

        public void setSubmitPersonType(int submitPersonType) {
            this.submitPersonType = submitPersonType;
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

        public String getSubmitHeadPortrait() {
            return submitHeadPortrait;
        }

        public void setSubmitHeadPortrait(String submitHeadPortrait) {
            this.submitHeadPortrait = submitHeadPortrait;
        }

        public String getLeaveBeginPeriod() {
            return leaveBeginPeriod;
        }

        public void setLeaveBeginPeriod(String leaveBeginPeriod) {
            this.leaveBeginPeriod = leaveBeginPeriod;
        }

        public String getLeaveEndPeriod() {
            return leaveEndPeriod;
        }

        public void setLeaveEndPeriod(String leaveEndPeriod) {
            this.leaveEndPeriod = leaveEndPeriod;
        }
    }

    /**
     * One row of the approval-person list; field and accessor names are uppercase with underscores
     * and match each other, so renaming one means renaming the other.
     */
    public static class ApprovePersonListDTO {

        private String APPROVE_PERSON;
        private String APPROVE_TIME;
        /**
         * The four numeric fields are boxed Integers, so each can be null; unboxing a null, as in
         * int id = getID(), throws NullPointerException.
         */
        private Integer ID;
        private Integer LEAVE_ID;
        private Integer APPROVE_UCUSERID;
        private Integer APPROVE_FLAG;

        public String getAPPROVE_PERSON() {
            return APPROVE_PERSON;
        }

        /**
         * Setter parameters drop the underscore (APPROVEPERSON) but assign the underscored field;
         * the same holds for the other setters here.
         */
        public void setAPPROVE_PERSON(String APPROVEPERSON) {
            this.APPROVE_PERSON = APPROVEPERSON;
        }

        public String getAPPROVE_TIME() {
            return APPROVE_TIME;
        }

        public void setAPPROVE_TIME(String APPROVETIME) {
            this.APPROVE_TIME = APPROVETIME;
        }

        public Integer getID() {
            return ID;
        }

        public void setID(Integer ID) {
            this.ID = ID;
        }

        public Integer getLEAVE_ID() {
            return LEAVE_ID;
        }

        public void setLEAVE_ID(Integer LEAVEID) {
            this.LEAVE_ID = LEAVEID;
        }

        public Integer getAPPROVE_UCUSERID() {
            return APPROVE_UCUSERID;
        }

        public void setAPPROVE_UCUSERID(Integer APPROVEUCUSERID) {
            this.APPROVE_UCUSERID = APPROVEUCUSERID;
        }

        public Integer getAPPROVE_FLAG() {
            return APPROVE_FLAG;
        }

        public void setAPPROVE_FLAG(Integer APPROVEFLAG) {
            this.APPROVE_FLAG = APPROVEFLAG;
        }

        @Override
        public String toString() {
            // Quotes the two String fields and prints the Integers bare, so an unset ID appears as
            // ID=null.
            return "ApprovePersonListDTO{" +
                    "APPROVE_PERSON='" + APPROVE_PERSON + '\'' +
                    ", APPROVE_TIME='" + APPROVE_TIME + '\'' +
                    ", ID=" + ID +
                    ", LEAVE_ID=" + LEAVE_ID +
                    ", APPROVE_UCUSERID=" + APPROVE_UCUSERID +
                    ", APPROVE_FLAG=" + APPROVE_FLAG +
                    '}';
        }
    }
}

/*
 * Models one visitor reservation as a mutable bean: ids, visitor identity and contact details,
 * visit reason, belongings, a creation time and a visit state. It also holds one nested
 * ApprovalInfoBean for the approval outcome and a list of VisitorDkList entries, each with a
 * device number, picture path, in/out flag, time and degree. Nothing here validates or derives
 * values; each member is a plain field with a getter and setter. The field names match the keys in
 * the sample comment blocks, so the nesting follows the shape of those records.
 */
package com.solvitia.campus.ui.visitor.entity;

import java.util.List;

public class Test {
    /**
     * "reservationId": 4332,
     * "schoolId": 1234,
     * "invitationId": 4710,
     * "gender": 1,
     * "visitReason": "拜访",
     * "visitorCompany": "测试",
     * "carNumber": "",
     * "belongings": "背包、水瓶、工作证、华为手机",
     * "remark": "",
     * "createdate": 1580880000000,
     * "visitState": 99,
     */

    private int reservationId;
    /**
     * The int ids and codes default to 0 when not set, so 0 cannot be told apart from a missing
     * value.
     */
    private int schoolId;
    private int invitationId;
    /**
     * The String fields stay null until set; the sample shows carNumber and remark arriving as
     * empty strings instead, so callers may meet either.
     */
    private String visitorName;
    private String visitorFaceUrl;
    private int gender;
    private String visitorPhone;
    private String certificateNumber;
    private String visitReason;
    private String visitorCompany;
    private String carNumber;
    private String belongings;
    private String remark;
    /**
     * This is a long because sample values such as 1580880000000 exceed the int maximum of
     * 2147483647 and would not fit in an int.
     */
    private long createdate;
    private int visitState;
    /**
     * This is null until set, so approvalInfo must be checked before reading approvalStatus or
     * approvalDate from it.
     */
    private ApprovalInfoBean approvalInfo;
    /**
     * This is null until set, and not an empty list.
     */
    private List<VisitorDkList> accessList;

    public int getReservationId() {
        return reservationId;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getInvitationId() {
        return invitationId;
    }

    public void setInvitationId(int invitationId) {
        this.invitationId = invitationId;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getVisitorFaceUrl() {
        return visitorFaceUrl;
    }

    public void setVisitorFaceUrl(String visitorFaceUrl) {
        this.visitorFaceUrl = visitorFaceUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getVisitorPhone() {
        return visitorPhone;
    }

    public void setVisitorPhone(String visitorPhone) {
        this.visitorPhone = visitorPhone;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getVisitReason() {
        return visitReason;
    }

    public void setVisitReason(String visitReason) {
        this.visitReason = visitReason;
    }

    public String getVisitorCompany() {
        return visitorCompany;
    }

    public void setVisitorCompany(String visitorCompany) {
        this.visitorCompany = visitorCompany;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getBelongings() {
        return belongings;
    }

    public void setBelongings(String belongings) {
        this.belongings = belongings;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public int getVisitState() {
        return visitState;
    }

    public void setVisitState(int visitState) {
        this.visitState = visitState;
    }

    public ApprovalInfoBean getApprovalInfo() {
        return approvalInfo;
    }

    public void setApprovalInfo(ApprovalInfoBean approvalInfo) {
        this.approvalInfo = approvalInfo;
    }

    /**
     * Returns the stored list itself, so any change made through the result also changes this
     * reservation.
     */
    public List<VisitorDkList> getAccessList() {
        return accessList;
    }

    /**
     * Stores the caller's list by reference without copying it, so later edits by the caller show
     * up here.
     */
    public void setAccessList(List<VisitorDkList> accessList) {
        this.accessList = accessList;
    }
    /**
     * A static nested class, so entries can be created without a Test instance.
     */
    public static class VisitorDkList{
        /**
         * deviceNo : M-01
         * attPic : /tyxyheadpic/visitor/sign/tydkvisitor.jpg
         * inoutFlag : 0
         * visitTime : 1580880000000
         * degree : 0.07585
         */

        private String deviceNo;
        private String attPic;
        /**
         * Only 0 appears in the sample; the meaning of each value is not defined in this class.
         */
        private int inoutFlag;
        /**
         * This is a long for the same reason as createdate: values of the sample's size overflow
         * an int.
         */
        private long visitTime;
        /**
         * This is kept as a String although the sample writes it as a bare number, 0.07585, so
         * numeric comparison needs parsing first, for example Double.parseDouble, which throws on
         * null or non-numeric text.
         */
        private String degree;

        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public long getVisitTime() {
            return visitTime;
        }

        public void setVisitTime(long visitTime) {
            this.visitTime = visitTime;
        }

        public int getInoutFlag() {
            return inoutFlag;
        }

        public void setInoutFlag(int inoutFlag) {
            this.inoutFlag = inoutFlag;
        }

        public String getDeviceNo() {
            return deviceNo;
        }

        public void setDeviceNo(String deviceNo) {
            this.deviceNo = deviceNo;
        }

        public String getAttPic() {
            return attPic;
        }

        public void setAttPic(String attPic) {
            this.attPic = attPic;
        }
    }


    /**
     * A static nested class holding the approval result attached to a reservation through
     * setApprovalInfo.
     */
    public static class ApprovalInfoBean {
        /**
         * approvalStatus : 1
         * approvalDate : 1580880000000
         */

        private int approvalStatus;
        /**
         * This field is absent from the sample block above, so it may stay null even when a status
         * and date are set.
         */
        private String approvalPerson;
        /**
         * This is a long because values like the sample's 1580880000000 overflow an int.
         */
        private long approvalDate;

        public int getApprovalStatus() {
            return approvalStatus;
        }

        public void setApprovalStatus(int approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public String getApprovalPerson() {
            return approvalPerson;
        }

        public void setApprovalPerson(String approvalPerson) {
            this.approvalPerson = approvalPerson;
        }

        public long getApprovalDate() {
            return approvalDate;
        }

        public void setApprovalDate(long approvalDate) {
            this.approvalDate = approvalDate;
        }
    }
}

/*
 * Holds the details of one student leave request: the time span and its length, reason fields such
 * as illness and dorm, approval state, result codes and a message, and a list of the approvers as
 * ApprovePersonListDTO entries. The accessors only move values in and out. The field names match
 * the keys in the sample block, so a name-based mapper can fill them.
 */
package com.solvitia.nm.campus.entity.presence;

import java.util.ArrayList;
import java.util.List;

public class KaoqingQingjiaXiangqingBean {

    /**
     * approvePersonList : [{"APPROVE_PERSON":"admin","APPROVE_TIME":"2019-10-17 02:11:14","ID":6,"LEAVE_ID":146083,"APPROVE_UCUSERID":1,"APPROVE_FLAG":0}]
     * approveTime : 2019-10-17 02:11:14
     * approver : admin
     * detail :
     * approveFlag : 0
     * boarder : false
     * createdate : 2019-10-17 01:16:23
     * lengthTime : 0.5
     * beginTime : 2019-10-19 00:00
     * endTime : 2019-10-19 23:59
     * _rc : 0
     * resultMsg : 获取请假详细成功
     * dorm :
     * illness :
     * resultCode : 0
     * stuName : 测试01
     * leaveSchool : false
     */

    private String approveTime;
    private String approver;
    private String detail;
    /**
     * An int, so it is 0 when absent; each approver has the same key again as APPROVE_FLAG, which
     * is an Integer there.
     */
    private int approveFlag;
    /**
     * Kept as text even though the sample shows true/false values, so callers compare strings, for
     * example "false".equals(getBoarder()); leaveSchool works the same way.
     */
    private String boarder;
    /**
     * Date-time text with seconds, in the same form as approveTime; it is never parsed here.
     */
    private String createdate;
    /**
     * A double, so half-day values like the 0.5 in the sample survive; an int field would truncate
     * them to 0.
     */
    private double lengthTime;
    /**
     * beginTime and endTime are text in year-month-day hour:minute form, without seconds; nothing
     * here checks that the end is after the start.
     */
    private String beginTime;
    private String endTime;
    /**
     * Both _rc and resultCode are text codes, and the sample gives "0" for each; resultMsg carries
     * the matching message.
     */
    private String _rc;
    private String resultMsg;
    /**
     * Not in the sample, so it stays null when the source omits it, as unitName does.
     */
    private String stuHeadPortrait;
    private String dorm;
    private String illness;
    private String unitName;
    private String resultCode;
    private String stuName;
    private String leaveSchool;
    /**
     * Declared as ArrayList, so the setter accepts only an ArrayList while the getter widens it to
     * List; a caller holding another List type must copy it into an ArrayList before setting.
     */
    private ArrayList<ApprovePersonListDTO> approvePersonList;

    public List<ApprovePersonListDTO> getApprovePersonList() {
        return approvePersonList;
    }

    public void setApprovePersonList(ArrayList<ApprovePersonListDTO> approvePersonList) {
        this.approvePersonList = approvePersonList;
    }

    public String getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(String approveTime) {
        this.approveTime = approveTime;
    }

    public String getApprover() {
        return approver;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getApproveFlag() {
        return approveFlag;
    }

    public void setApproveFlag(int approveFlag) {
        this.approveFlag = approveFlag;
    }

    public String getBoarder() {
        return boarder;
    }

    public void setBoarder(String boarder) {
        this.boarder = boarder;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public double getLengthTime() {
        return lengthTime;
    }

    public void setLengthTime(double lengthTime) {
        this.lengthTime = lengthTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String get_rc() {
        return _rc;
    }

    public void set_rc(String _rc) {
        this._rc = _rc;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getStuHeadPortrait() {
        return stuHeadPortrait;
    }

    public void setStuHeadPortrait(String stuHeadPortrait) {
        this.stuHeadPortrait = stuHeadPortrait;
    }

    public String getDorm() {
        return dorm;
    }

    public void setDorm(String dorm) {
        this.dorm = dorm;
    }

    public String getIllness() {
        return illness;
    }

    public void setIllness(String illness) {
        this.illness = illness;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getLeaveSchool() {
        return leaveSchool;
    }

    public void setLeaveSchool(String leaveSchool) {
        this.leaveSchool = leaveSchool;
    }

    /**
     * One approval step in the request. Its upper-case field names equal the sample keys, so no
     * renaming is needed to map them.
     */
    public static class ApprovePersonListDTO {
        /**
         * APPROVE_PERSON : admin
         * APPROVE_TIME : 2019-10-17 02:11:14
         * ID : 6
         * LEAVE_ID : 146083
         * APPROVE_UCUSERID : 1
         * APPROVE_FLAG : 0
         */

        private String APPROVE_PERSON;
        private String APPROVE_TIME;
        /**
         * ID, LEAVE_ID, APPROVE_UCUSERID and APPROVE_FLAG are boxed, so a missing key leaves null;
         * assigning a getter's result to an int then throws NullPointerException.
         */
        private Integer ID;
        private Integer LEAVE_ID;
        private Integer APPROVE_UCUSERID;
        private Integer APPROVE_FLAG;

        public String getAPPROVE_PERSON() {
            return APPROVE_PERSON;
        }

        public void setAPPROVE_PERSON(String APPROVE_PERSON) {
            this.APPROVE_PERSON = APPROVE_PERSON;
        }

        public String getAPPROVE_TIME() {
            return APPROVE_TIME;
        }

        public void setAPPROVE_TIME(String APPROVE_TIME) {
            this.APPROVE_TIME = APPROVE_TIME;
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

        public void setLEAVE_ID(Integer LEAVE_ID) {
            this.LEAVE_ID = LEAVE_ID;
        }

        public Integer getAPPROVE_UCUSERID() {
            return APPROVE_UCUSERID;
        }

        public void setAPPROVE_UCUSERID(Integer APPROVE_UCUSERID) {
            this.APPROVE_UCUSERID = APPROVE_UCUSERID;
        }

        public Integer getAPPROVE_FLAG() {
            return APPROVE_FLAG;
        }

        public void setAPPROVE_FLAG(Integer APPROVE_FLAG) {
            this.APPROVE_FLAG = APPROVE_FLAG;
        }

        /**
         * Lists all six fields, with the two text fields quoted.
         */
        @Override
        public String toString() {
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

/*
 * Represents one page of a leave-request list: paging counters (current page, total pages, page
 * size), the result codes and message, and the page's entries as LeaveListBean summaries. The
 * classes hold no logic beyond plain accessors.
 */
package com.solvitia.nm.campus.entity.presence;

import java.util.List;

public class QingjiaJiluAdapterBean {

    /**
     * pageCurrent : 1
     * totalPage : 2
     * pageSize : 12
     * _rc : 0
     * resultMsg : 获取请假列表成功
     * resultCode : 0
     */

    private int pageCurrent;
    private int totalPage;
    /**
     * The page length as reported in the response, 12 in the sample; nothing here checks
     * leaveList's size against it.
     */
    private int pageSize;
    /**
     * Text codes like those in KaoqingQingjiaXiangqingBean, where the sample gives "0" for both
     * _rc and resultCode.
     */
    private String _rc;
    private String resultMsg;
    private String resultCode;
    /**
     * Null when the source omits it, so callers check it before iterating.
     */
    private List<LeaveListBean> leaveList;

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public int getPageCurrent() {
        return pageCurrent;
    }

    public void setPageCurrent(int pageCurrent) {
        this.pageCurrent = pageCurrent;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String get_rc() {
        return _rc;
    }

    public void set_rc(String _rc) {
        this._rc = _rc;
    }

    public List<LeaveListBean> getLeaveList() {
        return leaveList;
    }

    public void setLeaveList(List<LeaveListBean> leaveList) {
        this.leaveList = leaveList;
    }

    /**
     * A short summary of one request, a subset of the fields in KaoqingQingjiaXiangqingBean: ids,
     * names, approver, approval flag, length and creation time.
     */
    public static class LeaveListBean {
        /**
         * approver :
         * leaveId : 44868
         * lengthTime : 1
         * approveFlag : 2
         * createdate : 2019-03-26 00:00
         */

        private String unitName;
        private String stuName;
        /**
         * May be empty text, as in the sample, rather than null.
         */
        private String approver;
        /**
         * An int, so a missing id reads as 0 and can't be told apart from a real 0.
         */
        private int leaveId;
        /**
         * A double, the same type as the detail bean's lengthTime, so fractional days survive.
         */
        private double lengthTime;
        /**
         * An int; the sample shows 2, and no getter here interprets the value.
         */
        private int approveFlag;
        private String createdate;

        public int getApproveFlag() {
            return approveFlag;
        }

        public void setApproveFlag(int approveFlag) {
            this.approveFlag = approveFlag;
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

        public double getLengthTime() {
            return lengthTime;
        }

        public void setLengthTime(double lengthTime) {
            this.lengthTime = lengthTime;
        }

        public String getStuName() {
            return stuName;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }

        public int getLeaveId() {
            return leaveId;
        }

        public void setLeaveId(int leaveId) {
            this.leaveId = leaveId;
        }

        public String getApprover() {
            return approver;
        }

        public void setApprover(String approver) {
            this.approver = approver;
        }
    }
}

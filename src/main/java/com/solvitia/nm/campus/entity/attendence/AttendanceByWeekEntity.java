/*
 * Holds attendance for a multi-day range: dkRate as text, boxed totals, result fields, and lists
 * of per-person rows and per-kqDate summary rows defined by the two nested classes. Like the day
 * result it only stores what it is given, but it has no code, message or status group, no
 * needDkCount or inSchoolCount, and no unDkUserList. Its lists are declared as ArrayList, and its
 * row type AttendenceListDTO lacks userId and Parcelable, so rows from here cannot be handed to
 * code expecting AttendanceByDayEntity.UnDkListDTO without copying each field.
 */
package com.solvitia.nm.campus.entity.attendence;

import java.util.ArrayList;

public class AttendanceByWeekEntity {

    /**
     * dkRate is stored as text with no parsing or range check; for a value such as "85.5",
     * Double.parseDouble gives 85.5, and any non-numeric format makes it throw
     * NumberFormatException.
     */
    private String dkRate;
    /**
     * Boxed totals stay null until set, and unboxing a null into an int throws
     * NullPointerException, so default them before arithmetic such as unDkCount + lateCount.
     */
    private Integer unDkCount;
    private Integer lateCount;
    private Integer earlyCount;
    private Integer leaveCount;
    private Integer noPicCount;
    private Integer feverCount;
    /**
     * _rc, resultCode and resultMsg are stored as given and never checked against the lists or
     * counts.
     */
    private String _rc;
    private Integer resultCode;
    private String resultMsg;
    /**
     * Setters require ArrayList, so a List of another kind must be copied first, e.g.
     * setLateList(new ArrayList<>(rows)); getters return the stored list itself, not a copy.
     */
    private ArrayList<AttendenceListDTO> unDkList;
    private ArrayList<AttendenceListDTO> lateList;
    private ArrayList<AttendenceListDTO> earlyList;
    private ArrayList<AttendenceListDTO> leaveList;
    private ArrayList<AttendenceListDTO> feverList;
    private ArrayList<AttendenceDkListDTO> dkList;

    public Integer getNoPicCount() {
        return noPicCount;
    }

    public void setNoPicCount(Integer noPicCount) {
        this.noPicCount = noPicCount;
    }

    public String getDkRate() {
        return dkRate;
    }

    public void setDkRate(String dkRate) {
        this.dkRate = dkRate;
    }

    public Integer getUnDkCount() {
        return unDkCount;
    }

    public void setUnDkCount(Integer unDkCount) {
        this.unDkCount = unDkCount;
    }

    public ArrayList<AttendenceListDTO> getUnDkList() {
        return unDkList;
    }

    public void setUnDkList(ArrayList<AttendenceListDTO> unDkList) {
        this.unDkList = unDkList;
    }

    public Integer getLateCount() {
        return lateCount;
    }

    public void setLateCount(Integer lateCount) {
        this.lateCount = lateCount;
    }

    public ArrayList<AttendenceListDTO> getLateList() {
        return lateList;
    }

    public void setLateList(ArrayList<AttendenceListDTO> lateList) {
        this.lateList = lateList;
    }

    public Integer getEarlyCount() {
        return earlyCount;
    }

    public void setEarlyCount(Integer earlyCount) {
        this.earlyCount = earlyCount;
    }

    public ArrayList<AttendenceListDTO> getEarlyList() {
        return earlyList;
    }

    public void setEarlyList(ArrayList<AttendenceListDTO> earlyList) {
        this.earlyList = earlyList;
    }

    public Integer getLeaveCount() {
        return leaveCount;
    }

    public void setLeaveCount(Integer leaveCount) {
        this.leaveCount = leaveCount;
    }

    public ArrayList<AttendenceListDTO> getLeaveList() {
        return leaveList;
    }

    public void setLeaveList(ArrayList<AttendenceListDTO> leaveList) {
        this.leaveList = leaveList;
    }

    public Integer getFeverCount() {
        return feverCount;
    }

    public void setFeverCount(Integer feverCount) {
        this.feverCount = feverCount;
    }

    public ArrayList<AttendenceListDTO> getFeverList() {
        return feverList;
    }

    public void setFeverList(ArrayList<AttendenceListDTO> feverList) {
        this.feverList = feverList;
    }

    public ArrayList<AttendenceDkListDTO> getDkList() {
        return dkList;
    }

    public void setDkList(ArrayList<AttendenceDkListDTO> dkList) {
        this.dkList = dkList;
    }

    public String get_rc() {
        return _rc;
    }

    public void set_rc(String _rc) {
        this._rc = _rc;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    /**
     * String fields are quoted, lists print through their rows' toString, and null fields print as
     * null; the order mostly pairs each count with its list rather than following declaration
     * order.
     */
    @Override
    public String toString() {
        return "AttendanceByWeekEntity{" +
                "dkRate='" + dkRate + '\'' +
                ", unDkCount=" + unDkCount +
                ", unDkList=" + unDkList +
                ", lateCount=" + lateCount +
                ", lateList=" + lateList +
                ", earlyCount=" + earlyCount +
                ", earlyList=" + earlyList +
                ", leaveCount=" + leaveCount +
                ", leaveList=" + leaveList +
                ", feverCount=" + feverCount +
                ", noPicCount=" + noPicCount +
                ", feverList=" + feverList +
                ", dkList=" + dkList +
                ", _rc='" + _rc + '\'' +
                ", resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                '}';
    }

    /**
     * One summary row per kqDate value for dkList; kqDate is kept as text, so sorting rows by
     * plain string comparison is correct only if every value has the same zero-padded layout,
     * since a day written as 9 sorts after 10 when '9' is compared with '1'.
     */
    public static class AttendenceDkListDTO {

        private String kqDate;
        private Integer dkCount;
        private Integer unDkCount;
        private Integer lateCount;
        private Integer earlyCount;
        /**
         * Each count is boxed and independent; the class does not check that dkCount plus
         * unDkCount matches any head count.
         */
        private Integer leaveCount;
        private Integer feverCount;

        public String getKqDate() {
            return kqDate;
        }

        public void setKqDate(String kqDate) {
            this.kqDate = kqDate;
        }

        public Integer getDkCount() {
            return dkCount;
        }

        public void setDkCount(Integer dkCount) {
            this.dkCount = dkCount;
        }

        public Integer getUnDkCount() {
            return unDkCount;
        }

        public void setUnDkCount(Integer unDkCount) {
            this.unDkCount = unDkCount;
        }

        public Integer getLateCount() {
            return lateCount;
        }

        public void setLateCount(Integer lateCount) {
            this.lateCount = lateCount;
        }

        public Integer getEarlyCount() {
            return earlyCount;
        }

        public void setEarlyCount(Integer earlyCount) {
            this.earlyCount = earlyCount;
        }

        public Integer getLeaveCount() {
            return leaveCount;
        }

        public void setLeaveCount(Integer leaveCount) {
            this.leaveCount = leaveCount;
        }

        public Integer getFeverCount() {
            return feverCount;
        }

        public void setFeverCount(Integer feverCount) {
            this.feverCount = feverCount;
        }

        @Override
        public String toString() {
            return "AttendenceDkListDTO{" +
                    "kqDate='" + kqDate + '\'' +
                    ", dkCount=" + dkCount +
                    ", unDkCount=" + unDkCount +
                    ", lateCount=" + lateCount +
                    ", earlyCount=" + earlyCount +
                    ", leaveCount=" + leaveCount +
                    ", feverCount=" + feverCount +
                    '}';
        }
    }

    /**
     * Per-person row for the five ArrayList fields; it has the same five text fields as
     * AttendanceByDayEntity.UnDkListDTO but no userId and no Parcelable support, so a row from
     * here cannot be written to a Parcel as a Parcelable.
     */
    public static class AttendenceListDTO {

        private String unitName;
        private String userType;
        private String userName;
        /**
         * createdate and degree are kept as raw text; neither is parsed or validated here.
         */
        private String createdate;
        private String degree;

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        /**
         * The printed label reads UnDkListDTO{ rather than this class's name, so log lines from
         * both row types start the same way; tell them apart by the missing userId.
         */
        @Override
        public String toString() {
            return "UnDkListDTO{" +
                    "unitName='" + unitName + '\'' +
                    ", userType='" + userType + '\'' +
                    ", userName='" + userName + '\'' +
                    ", createdate='" + createdate + '\'' +
                    ", degree='" + degree + '\'' +
                    '}';
        }
    }
}

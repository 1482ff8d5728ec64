/*
 * Holds one day's attendance result as plain mutable fields: two groups of result fields, boxed
 * head counts, and per-category lists of people whose row types are the nested classes. Nothing
 * here computes or checks anything, so a count and the matching list can disagree, and any field
 * never set stays null. Only UnDkListDTO implements Parcelable, so rows of unDkList, lateList,
 * earlyList, leaveList and feverList can be written to a Parcel, while UnDkUserListDTO and
 * DkListDTO rows cannot be written as Parcelable. Lists are stored and returned by reference, so a
 * caller that edits a returned list edits the entity's state.
 */
package com.solvitia.nm.campus.entity.attendence;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @Description: 按天获取考勤
 */
public class AttendanceByDayEntity {

    /**
     * Plain String tags; match incoming values with equals(), since == compares references and a
     * string built at runtime is a different object from these literals.
     */
    public static final String NOTDK = "NOTDK"; //未打卡
    public static final String ASK_FOR_LEAVE = "ASK_FOR_LEAVE";  //请假
    public static final String DELAY = "DELAY";  //迟到
    public static final String EARLY = "EARLY"; //早退
    public static final String FEVER = "FEVER"; //发热

    /**
     * code, message and status form one group of result fields and _rc, resultCode and resultMsg
     * another; the class never relates the two, so a value in one group says nothing about whether
     * the other was set.
     */
    private Integer code;
    private String message;
    private Integer status;
    /**
     * Every count is a boxed Integer that stays null until set; unboxing a null, as in int n =
     * getLateCount(), throws NullPointerException, so check for null or apply a default first.
     */
    private Integer dkCount;
    private Integer needDkCount;
    private Integer unDkCount;
    private Integer lateCount;
    private Integer earlyCount;
    private Integer feverCount;
    private Integer leaveCount;
    private Integer leaveSchoolCount;
    private Integer unSwipeCount;
    private Integer noPicCount;
    private Integer inSchoolCount;
    private String _rc;
    private Integer resultCode;
    private String resultMsg;

    /**
     * unDkUserList carries UnDkUserListDTO rows holding a name plus leaveStatus, the next five
     * lists share UnDkListDTO rows, and dkList carries DkListDTO rows with per-person counts;
     * changing a list's element type means changing its getter and setter too.
     */
    private List<UnDkUserListDTO> unDkUserList;
    private List<UnDkListDTO> unDkList;
    private List<UnDkListDTO> lateList;
    private List<UnDkListDTO> earlyList;
    private List<UnDkListDTO> leaveList;
    private List<UnDkListDTO> feverList;
    private List<DkListDTO> dkList;

    /**
     * Getters hand back the stored reference without copying, and setters store the argument as
     * given, null included.
     */
    public Integer getNoPicCount() {
        return noPicCount;
    }

    public void setNoPicCount(Integer noPicCount) {
        this.noPicCount = noPicCount;
    }

    public List<UnDkListDTO> getEarlyList() {
        return earlyList;
    }

    public void setEarlyList(List<UnDkListDTO> earlyList) {
        this.earlyList = earlyList;
    }

    public List<UnDkListDTO> getLateList() {
        return lateList;
    }

    public void setLateList(List<UnDkListDTO> lateList) {
        this.lateList = lateList;
    }

    public Integer getInSchoolCount() {
        return inSchoolCount;
    }

    public void setInSchoolCount(Integer inSchoolCount) {
        this.inSchoolCount = inSchoolCount;
    }

    public Integer getLeaveSchoolCount() {
        return leaveSchoolCount;
    }

    public void setLeaveSchoolCount(Integer leaveSchoolCount) {
        this.leaveSchoolCount = leaveSchoolCount;
    }

    public List<UnDkListDTO> getLeaveList() {
        return leaveList;
    }

    public void setLeaveList(List<UnDkListDTO> leaveList) {
        this.leaveList = leaveList;
    }

    public List<UnDkListDTO> getFeverList() {
        return feverList;
    }

    public void setFeverList(List<UnDkListDTO> feverList) {
        this.feverList = feverList;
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

    public Integer getDkCount() {
        return dkCount;
    }

    public void setDkCount(Integer dkCount) {
        this.dkCount = dkCount;
    }

    public Integer getNeedDkCount() {
        return needDkCount;
    }

    public void setNeedDkCount(Integer needDkCount) {
        this.needDkCount = needDkCount;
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

    public Integer getFeverCount() {
        return feverCount;
    }

    public void setFeverCount(Integer feverCount) {
        this.feverCount = feverCount;
    }

    public Integer getLeaveCount() {
        return leaveCount;
    }

    public void setLeaveCount(Integer leaveCount) {
        this.leaveCount = leaveCount;
    }

    public List<UnDkUserListDTO> getUnDkUserList() {
        return unDkUserList;
    }

    public void setUnDkUserList(List<UnDkUserListDTO> unDkUserList) {
        this.unDkUserList = unDkUserList;
    }

    public List<DkListDTO> getDkList() {
        return dkList;
    }

    public void setDkList(List<DkListDTO> dkList) {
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

    public List<UnDkListDTO> getUnDkList() {
        return unDkList;
    }

    public void setUnDkList(List<UnDkListDTO> unDkList) {
        this.unDkList = unDkList;
    }

    public Integer getUnSwipeCount() {
        return unSwipeCount;
    }

    public void setUnSwipeCount(Integer unSwipeCount) {
        this.unSwipeCount = unSwipeCount;
    }

    /**
     * Field order here differs from declaration order, lists print through their elements' own
     * toString, String fields are wrapped in single quotes, and any null field prints as null.
     */
    @Override
    public String toString() {
        return "AttendanceByDayEntity{" +
                "inSchoolCount=" + inSchoolCount +
                ", leaveSchoolCount=" + leaveSchoolCount +
                ", dkCount=" + dkCount +
                ", needDkCount=" + needDkCount +
                ", unDkCount=" + unDkCount +
                ", lateCount=" + lateCount +
                ", earlyCount=" + earlyCount +
                ", feverCount=" + feverCount +
                ", leaveCount=" + leaveCount +
                ", unSwipeCount=" + unSwipeCount +
                ", noPicCount=" + noPicCount +
                ", unDkUserList=" + unDkUserList +
                ", unDkList=" + unDkList +
                ", dkList=" + dkList +
                ", lateList=" + lateList +
                ", earlyList=" + earlyList +
                ", leaveList=" + leaveList +
                ", feverList=" + feverList +
                ", _rc='" + _rc + '\'' +
                ", resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", code=" + code +
                ", message='" + message + '\'' +
                ", status=" + status +
                '}';
    }

    /**
     * One row for unDkUserList; leaveStatus is kept as raw text, so any meaning of its values is
     * left to the caller.
     */
    public static class UnDkUserListDTO {

        private String leaveStatus;
        private String userName;

        public String getLeaveStatus() {
            return leaveStatus;
        }

        public void setLeaveStatus(String leaveStatus) {
            this.leaveStatus = leaveStatus;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        @Override
        public String toString() {
            return "UnDkUserListDTO{" +
                    "leaveStatus='" + leaveStatus + '\'' +
                    ", userName='" + userName + '\'' +
                    '}';
        }
    }

    /**
     * Row type shared by five of the lists; implementing Parcelable lets single rows or lists of
     * them be written to a Parcel through writeToParcel and rebuilt through CREATOR.
     */
    public static class UnDkListDTO implements Parcelable {

        private String unitName;
        private String userType;
        private String userName;
        private String createdate;
        private String degree;
        private Integer userId;

        /**
         * Reads fields in exactly the order writeToParcel writes them, five strings then one
         * value; Parcel data carries no field names, so adding, removing or reordering a field on
         * one side without the other shifts every later read onto the wrong field.
         */
        protected UnDkListDTO(Parcel in) {
            unitName = in.readString();
            userType = in.readString();
            userName = in.readString();
            createdate = in.readString();
            degree = in.readString();
            // readValue returns the boxed Integer or null; if it throws, the exception is dropped
            // and userId stays null, so a failed read yields a row without an id instead of an
            // exception.
            try {
                userId = (Integer) in.readValue(Integer.class.getClassLoader());
            } catch (Exception e) {
            }
        }

        /**
         * Public no-argument constructor for building rows directly, with every field starting as
         * null.
         */
        public UnDkListDTO() {
        }

        /**
         * Android looks up this public static field named CREATOR to rebuild rows;
         * createFromParcel delegates to the Parcel constructor and newArray returns an array whose
         * slots are all null.
         */
        public static final Creator<UnDkListDTO> CREATOR = new Creator<UnDkListDTO>() {
            @Override
            public UnDkListDTO createFromParcel(Parcel in) {
                return new UnDkListDTO(in);
            }

            @Override
            public UnDkListDTO[] newArray(int size) {
                return new UnDkListDTO[size];
            }
        };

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
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the read order in the Parcel constructor; writeString accepts
            // null and readString gives it back as null.
            dest.writeString(unitName);
            dest.writeString(userType);
            dest.writeString(userName);
            dest.writeString(createdate);
            dest.writeString(degree);
            // writeValue takes the boxed userId, so a null userId is written as null and read
            // back as null.
            try {
                dest.writeValue(userId);
            } catch (Exception e) {
            }
        }

        /**
         * userId prints first here, unlike its last place in the Parcel order, which has no effect
         * on parcelling.
         */
        @Override
        public String toString() {
            return "UnDkListDTO{" +
                    "userId=" + userId +
                    ", unitName='" + unitName + '\'' +
                    ", userType='" + userType + '\'' +
                    ", userName='" + userName + '\'' +
                    ", createdate='" + createdate + '\'' +
                    ", degree='" + degree + '\'' +
                    '}';
        }
    }

    /**
     * One per-person summary row for dkList; temperature is kept as text, so convert before
     * comparing as a number, e.g. Double.parseDouble("36.5") gives 36.5, while a non-numeric value
     * throws NumberFormatException.
     */
    public static class DkListDTO {

        private String userName;
        /**
         * dkCount, lateCount and earlyCount are per-person values kept apart from the entity-level
         * counts; nothing sums the rows into those totals.
         */
        private Integer dkCount;
        private Integer lateCount;
        private Integer earlyCount;
        private String temperature;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public Integer getDkCount() {
            return dkCount;
        }

        public void setDkCount(Integer dkCount) {
            this.dkCount = dkCount;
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

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        @Override
        public String toString() {
            return "DkListDTO{" +
                    "userName='" + userName + '\'' +
                    ", dkCount=" + dkCount +
                    ", lateCount=" + lateCount +
                    ", earlyCount=" + earlyCount +
                    ", temperature='" + temperature + '\'' +
                    '}';
        }
    }
}

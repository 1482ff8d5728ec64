/*
 * Holds one attendance summary: who it concerns (user name and head portrait, group id and name),
 * plus a count and a detail list for each category of punched, not punched, late, early and leave.
 * It also holds a punch-record count and list, a lack count, the leave duration, result status
 * fields and an update time. Detail entries come in three Parcelable shapes: UnDkListDTO pairs
 * operDate with an Integer cardNum, LateListDTO pairs needDkDate with dkDate, and LeaveListDTO
 * pairs a begin date with an end date. Each of the three writes its fields to a Parcel in the same
 * order that its Parcel constructor reads them back. DKListDTO has the same two field names as
 * UnDkListDTO, but with a String cardNum and no Parcel support.
 */
package com.solvitia.nm.campus.entity.attendence;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AttendanceSummaryEntity {
    public static final String DK="DK";//打卡
    public static final String UNDK="UNDK";//未打卡
    public static final String LATE="LATE";//迟到
    public static final String EARLY="EARLY";//早退
    public static final String LEAVE="LEAVE";//请假
    public static final String RECORD="RECORD";//打卡记录

    /**
     * GROUPID's value equals its name. COUNT and DAY are the Chinese unit characters for times and
     * days rather than keys.
     */
    public static final String GROUPID="GROUPID";
    public static final String COUNT="次";
    public static final String DAY="天";


    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    private String picUrl; // 班级排行榜

    private String cardId; // 班级排行榜


    private String userHeadPortrait;
    private String userName;
    /**
     * Numeric fields below are boxed Integer, so absent values read as null and need a null check
     * before unboxing. Only updateDate is a primitive long, and it reads 0 when unset.
     */
    private Integer groupId;
    private String groupName;
    /**
     * Each count is stored apart from its list. No code here keeps dkCount equal to dkList.size(),
     * and the same holds for every other count and list pair.
     */
    private Integer dkCount;
    /**
     * Entries are UnDkListDTO, the same type used by unDkList, so each carries an Integer cardNum
     * rather than the String cardNum of DKListDTO.
     */
    private List<UnDkListDTO> dkList;
    private Integer unDkCount;
    private List<UnDkListDTO> unDkList;
    private Integer lateCount;
    /**
     * lateList, earlyList and dkRecordList all share LateListDTO, so every entry is a needDkDate
     * and dkDate pair whatever its category.
     */
    private List<LateListDTO> lateList;
    private Integer earlyCount;
    private List<LateListDTO> earlyList;
    /**
     * lackCount has no detail list beside it.
     */
    private Integer lackCount;
    private Integer leaveCount;
    private List<LeaveListDTO> leaveList;
    /**
     * leaveDuration is kept as text, so no arithmetic is done on it here.
     */
    private String leaveDuration;
    private Integer dkRecordCount;
    private List<LateListDTO> dkRecordList;
    private String _rc;
    private String resultMsg;
    private Integer resultCode;
    private long updateDate;

    public String getUserHeadPortrait() {
        return userHeadPortrait;
    }

    public void setUserHeadPortrait(String userHeadPortrait) {
        this.userHeadPortrait = userHeadPortrait;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getDkCount() {
        return dkCount;
    }

    public void setDkCount(Integer dkCount) {
        this.dkCount = dkCount;
    }

    public List<UnDkListDTO> getDkList() {
        return dkList;
    }

    public void setDkList(List<UnDkListDTO> dkList) {
        this.dkList = dkList;
    }

    public Integer getUnDkCount() {
        return unDkCount;
    }

    public void setUnDkCount(Integer unDkCount) {
        this.unDkCount = unDkCount;
    }

    public List<UnDkListDTO> getUnDkList() {
        return unDkList;
    }

    public void setUnDkList(List<UnDkListDTO> unDkList) {
        this.unDkList = unDkList;
    }

    public Integer getLateCount() {
        return lateCount;
    }

    public void setLateCount(Integer lateCount) {
        this.lateCount = lateCount;
    }

    public List<LateListDTO> getLateList() {
        return lateList;
    }

    public void setLateList(List<LateListDTO> lateList) {
        this.lateList = lateList;
    }

    public Integer getEarlyCount() {
        return earlyCount;
    }

    public void setEarlyCount(Integer earlyCount) {
        this.earlyCount = earlyCount;
    }

    public List<LateListDTO> getEarlyList() {
        return earlyList;
    }

    public void setEarlyList(List<LateListDTO> earlyList) {
        this.earlyList = earlyList;
    }

    public Integer getLackCount() {
        return lackCount;
    }

    public void setLackCount(Integer lackCount) {
        this.lackCount = lackCount;
    }

    public Integer getLeaveCount() {
        return leaveCount;
    }

    public void setLeaveCount(Integer leaveCount) {
        this.leaveCount = leaveCount;
    }

    public List<LeaveListDTO> getLeaveList() {
        return leaveList;
    }

    public void setLeaveList(List<LeaveListDTO> leaveList) {
        this.leaveList = leaveList;
    }

    public String getLeaveDuration() {
        return leaveDuration;
    }

    public void setLeaveDuration(String leaveDuration) {
        this.leaveDuration = leaveDuration;
    }

    public Integer getDkRecordCount() {
        return dkRecordCount;
    }

    public void setDkRecordCount(Integer dkRecordCount) {
        this.dkRecordCount = dkRecordCount;
    }

    public List<LateListDTO> getDkRecordList() {
        return dkRecordList;
    }

    public void setDkRecordList(List<LateListDTO> dkRecordList) {
        this.dkRecordList = dkRecordList;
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

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    @Override
    public String toString() {
        return "AttendanceSummaryEntity{" +
                "userHeadPortrait='" + userHeadPortrait + '\'' +
                ", userName='" + userName + '\'' +
                ", groupId=" + groupId +
                ", groupName='" + groupName + '\'' +
                ", dkCount=" + dkCount +
                ", dkList=" + dkList +
                ", unDkCount=" + unDkCount +
                ", unDkList=" + unDkList +
                ", lateCount=" + lateCount +
                ", lateList=" + lateList +
                ", earlyCount=" + earlyCount +
                ", earlyList=" + earlyList +
                ", lackCount=" + lackCount +
                ", leaveCount=" + leaveCount +
                ", leaveList=" + leaveList +
                ", leaveDuration='" + leaveDuration + '\'' +
                ", dkRecordCount=" + dkRecordCount +
                ", dkRecordList=" + dkRecordList +
                ", _rc='" + _rc + '\'' +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultCode='" + resultCode + '\'' +
                ", updateDate='" + updateDate + '\'' +
                '}';
    }

    /**
     * A plain holder with only the implicit no-argument constructor; both fields are Strings and
     * start as null.
     */
    public static class DKListDTO {

        private String operDate;
        private String cardNum;

        public String getOperDate() {
            return operDate;
        }

        public void setOperDate(String operDate) {
            this.operDate = operDate;
        }

        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        @Override
        public String toString() {
            return "DKListDTO{" +
                    "operDate='" + operDate + '\'' +
                    ", cardNum='" + cardNum + '\'' +
                    '}';
        }
    }

    /**
     * The only constructor reads from a Parcel and is protected. Outside its package and
     * subclasses, instances are therefore built through CREATOR.createFromParcel.
     */
    public static class UnDkListDTO implements Parcelable {

        private String operDate;
        private Integer cardNum;

        protected UnDkListDTO(Parcel in) {
            // operDate is read first and the cardNum marker second, which is the reverse of
            // UserListDTO's order; each class only has to match its own writeToParcel.
            operDate = in.readString();
            // A marker byte of 0 restores cardNum as null, and anything else means an int follows.
            // Example: operDate "d" with cardNum 7 is written as the string, then byte 1, then int
            // 7, and is read back in that order as "d" and 7.
            if (in.readByte() == 0) {
                cardNum = null;
            } else {
                cardNum = in.readInt();
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(operDate);
            // The null check must come before writeInt, since unboxing a null cardNum would throw
            // NullPointerException.
            if (cardNum == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(cardNum);
            }
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }

        /**
         * Android finds this static CREATOR by name when reading an UnDkListDTO from a Parcel.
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

        public String getOperDate() {
            return operDate;
        }

        public void setOperDate(String operDate) {
            this.operDate = operDate;
        }

        public Integer getCardNum() {
            return cardNum;
        }

        public void setCardNum(Integer cardNum) {
            this.cardNum = cardNum;
        }

        @Override
        public String toString() {
            return "UnDkListDTO{" +
                    "operDate='" + operDate + '\'' +
                    ", cardNum=" + cardNum +
                    '}';
        }
    }

    public static class LateListDTO implements Parcelable {

        private String needDkDate;
        private String dkDate;



        /**
         * Both fields are Strings, read in the order they were written: needDkDate, then dkDate.
         * Swapping the order on one side only raises no error, but it silently swaps the two dates
         * on read.
         */
        protected LateListDTO(Parcel in) {
            needDkDate = in.readString();
            dkDate = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(needDkDate);
            dest.writeString(dkDate);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * newArray returns a null-filled array of the requested size for the framework to fill.
         */
        public static final Creator<LateListDTO> CREATOR = new Creator<LateListDTO>() {
            @Override
            public LateListDTO createFromParcel(Parcel in) {
                return new LateListDTO(in);
            }

            @Override
            public LateListDTO[] newArray(int size) {
                return new LateListDTO[size];
            }
        };

        public String getNeedDkDate() {
            return needDkDate;
        }

        public void setNeedDkDate(String needDkDate) {
            this.needDkDate = needDkDate;
        }

        public String getDkDate() {
            return dkDate;
        }

        public void setDkDate(String dkDate) {
            this.dkDate = dkDate;
        }

        @Override
        public String toString() {
            return "LateListDTO{" +
                    "needDkDate='" + needDkDate + '\'' +
                    ", dkDate='" + dkDate + '\'' +
                    '}';
        }
    }

    public static class LeaveListDTO implements Parcelable {

        private String leaveBeginDate;
        private String leaveEndDate;

        /**
         * The begin date is read before the end date, mirroring writeToParcel, and as with
         * LateListDTO a one-sided reorder would swap them without error. A null string written
         * here comes back as null.
         */
        protected LeaveListDTO(Parcel in) {
            leaveBeginDate = in.readString();
            leaveEndDate = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(leaveBeginDate);
            dest.writeString(leaveEndDate);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<LeaveListDTO> CREATOR = new Creator<LeaveListDTO>() {
            @Override
            public LeaveListDTO createFromParcel(Parcel in) {
                return new LeaveListDTO(in);
            }

            @Override
            public LeaveListDTO[] newArray(int size) {
                return new LeaveListDTO[size];
            }
        };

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

        @Override
        public String toString() {
            return "LeaveListDTO{" +
                    "leaveBeginDate='" + leaveBeginDate + '\'' +
                    ", leaveEndDate='" + leaveEndDate + '\'' +
                    '}';
        }
    }

}

/*
 * Carries the settings of one attendance group as a plain bean: a name and several int type codes,
 * a member list of UserListDTO entries, member-rule items, and date information held in
 * KqDateInfo2 with its text description. The outer bean is only Serializable. Each UserListDTO is
 * both Parcelable and Serializable, so a single member can also travel through an Android Parcel.
 * No method here derives or validates a value. Getters hand back the stored references, so a
 * caller that edits the list from getUserList() edits the bean's own list.
 */
package com.solvitia.nm.campus.entity.attendence;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvitia.campus.ui.group.entity.MemberItem;

import java.io.Serializable;
import java.util.List;

/**
 * 考勤 创建组的Bean
 */

public class AttendanceGroupBean implements Serializable {

    private String groupName;
    /**
     * Every numeric field in this bean is a primitive int, so a value that was never set reads as
     * 0 and cannot be told apart from an explicit 0.
     */
    private int groupUserType;
    private int smsRepeat;
    private int strategyId;
    /**
     * Entries may hold a null userId, and UserListDTO keeps that null through both Parcel and Java
     * serialization.
     */
    private List<UserListDTO> userList;
    private int groupType;
    private String kqDateDescribe;
    /**
     * Java serialization of this bean also writes kqDateInfo and each element of memberRuleItems.
     * Their runtime classes must therefore be Serializable, or writeObject throws
     * NotSerializableException.
     */
    private KqDateInfo2 kqDateInfo;
    private int autoFlag;
    private int memberRuleType;
    private List<MemberItem> memberRuleItems;

    /**
     * userNum is stored apart from userList, and nothing here keeps it equal to userList.size(),
     * so a caller that changes one must update the other itself.
     */
    private int userNum;
    private String memberDescribe;

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public String getMemberDescribe() {
        return memberDescribe;
    }

    public void setMemberDescribe(String memberDescribe) {
        this.memberDescribe = memberDescribe;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupUserType() {
        return groupUserType;
    }

    public void setGroupUserType(int groupUserType) {
        this.groupUserType = groupUserType;
    }

    public int getSmsRepeat() {
        return smsRepeat;
    }

    public void setSmsRepeat(int smsRepeat) {
        this.smsRepeat = smsRepeat;
    }

    public int getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(int strategyId) {
        this.strategyId = strategyId;
    }

    public List<UserListDTO> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListDTO> userList) {
        this.userList = userList;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getKqDateDescribe() {
        return kqDateDescribe;
    }

    public void setKqDateDescribe(String kqDateDescribe) {
        this.kqDateDescribe = kqDateDescribe;
    }

    public KqDateInfo2 getKqDateInfo() {
        return kqDateInfo;
    }

    public void setKqDateInfo(KqDateInfo2 kqDateInfo) {
        this.kqDateInfo = kqDateInfo;
    }

    public int getAutoFlag() {
        return autoFlag;
    }

    public void setAutoFlag(int autoFlag) {
        this.autoFlag = autoFlag;
    }

    public int getMemberRuleType() {
        return memberRuleType;
    }

    public void setMemberRuleType(int memberRuleType) {
        this.memberRuleType = memberRuleType;
    }

    public List<MemberItem> getMemberRuleItems() {
        return memberRuleItems;
    }

    public void setMemberRuleItems(List<MemberItem> memberRuleItems) {
        this.memberRuleItems = memberRuleItems;
    }

    @Override
    public String toString() {
        return "AttendanceGroupBean{" +
                "groupName='" + groupName + '\'' +
                ", groupUserType=" + groupUserType +
                ", smsRepeat=" + smsRepeat +
                ", strategyId=" + strategyId +
                ", userList=" + userList +
                ", groupType=" + groupType +
                ", kqDateDescribe='" + kqDateDescribe + '\'' +
                ", kqDateInfo=" + kqDateInfo +
                ", autoFlag=" + autoFlag +
                ", memberRuleType=" + memberRuleType +
                ", memberRuleItems=" + memberRuleItems +
                '}';
    }

    /**
     * The public no-argument constructor leaves both fields null. The protected Parcel constructor
     * rebuilds an instance in the same field order that writeToParcel uses.
     */
    public static class UserListDTO implements Parcelable, Serializable {

        private Integer userId;
        private String userName;

        public UserListDTO() {

        }


        /**
         * A one-byte presence marker comes before userId: 0 means the id was null, and any other
         * value means an int follows. Example: a parcel holding 1, 42 and then a name gives userId
         * 42. A parcel holding 0 and then a name gives userId null, and the name is read straight
         * after the marker.
         */
        protected UserListDTO(Parcel in) {
            if (in.readByte() == 0) {
                userId = null;
            } else {
                userId = in.readInt();
            }
            userName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The marker is needed because writeInt cannot carry null, and unboxing a null userId
            // there would throw NullPointerException.
            if (userId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(userId);
            }
            // userName is written last to match the read order; reordering only one side would
            // misalign every later read.
            dest.writeString(userName);
        }

        @Override
        public int describeContents() {
            // 0 reports that the parcel carries no file descriptors.
            return 0;
        }

        /**
         * Android finds this static CREATOR field by name when unparcelling. newArray returns an
         * array of nulls for the framework to fill.
         */
        public static final Creator<UserListDTO> CREATOR = new Creator<UserListDTO>() {
            @Override
            public UserListDTO createFromParcel(Parcel in) {
                return new UserListDTO(in);
            }

            @Override
            public UserListDTO[] newArray(int size) {
                return new UserListDTO[size];
            }
        };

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

        @Override
        public String toString() {
            return "UserListDTO{" +
                    "userId=" + userId +
                    ", userName='" + userName + '\'' +
                    '}';
        }
    }
}

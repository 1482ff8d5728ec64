/*
 * Describes one update to a group: the group id, an operationType code, and fields for the name,
 * user list, group type, a KqDateInfo value, autoFlag, smsRepeat and unitIdList. The
 * OPERATION_TYPE constants, numbered 1 to 6, supply the codes for operationType, but the class
 * ties no field to any code and checks no value. The outer class is a plain bean, while its
 * UserListDTO rows implement Parcelable with a presence byte for the nullable userId.
 */
package com.solvitia.nm.campus.entity.attendence;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Description:更新群的实体
 *      1.群名称等
 *      2.群组集合人员
 *      3.考勤日期等集合信息
 */
public class GroupUpdateEntity {

    /**
     * Codes 1 through 6; operationType is a primitive int that starts at 0, which matches none of
     * them until setOperationType is called.
     */
    public static final int OPERATION_TYPE_NAME = 1;
    public static final int OPERATION_TYPE_MEMBER = 2;
    public static final int OPERATION_TYPE_GROUP_TYPE = 3;
    public static final int OPERATION_TYPE_KQ_DATE = 4;
    public static final int OPERATION_TYPE_AUTO_FLAG = 5;
    public static final int OPERATION_TYPE_SMS_REPEAT = 6;
    /**
     * Primitive ints default to 0 and cannot hold null, so an unset groupId, groupType, autoFlag
     * or smsRepeat reads as 0.
     */
    private int groupId;
    private int operationType;
    private String groupName;
    private List<UserListDTO> userList;
    private int groupType;
    private KqDateInfo kqDateInfo;
    private int autoFlag;
    private int smsRepeat;
    /**
     * A single String rather than a list; it is also left out of toString.
     */
    private String unitIdList;

    @Override
    public String toString() {
        return "GroupUpdateEntity{" +
                "groupId=" + groupId +
                ", operationType=" + operationType +
                ", groupName='" + groupName + '\'' +
                ", userList=" + userList +
                ", groupType=" + groupType +
                ", kqDateInfo=" + kqDateInfo +
                ", autoFlag=" + autoFlag +
                ", smsRepeat=" + smsRepeat +
                '}';
    }

    public String getUnitIdList() {
        return unitIdList;
    }

    public void setUnitIdList(String unitIdList) {
        this.unitIdList = unitIdList;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    public KqDateInfo getKqDateInfo() {
        return kqDateInfo;
    }

    public void setKqDateInfo(KqDateInfo kqDateInfo) {
        this.kqDateInfo = kqDateInfo;
    }

    public int getAutoFlag() {
        return autoFlag;
    }

    public void setAutoFlag(int autoFlag) {
        this.autoFlag = autoFlag;
    }

    public int getSmsRepeat() {
        return smsRepeat;
    }

    public void setSmsRepeat(int smsRepeat) {
        this.smsRepeat = smsRepeat;
    }

    /**
     * Parcelable row of userList. writeToParcel writes a presence byte, then the userId int only
     * when present, then userName, and the Parcel constructor reads in that same order. For userId
     * 7 that is byte 1, int 7, then the name; a null userId writes only byte 0 before the name.
     */
    public static class UserListDTO implements Parcelable {

        private Integer userId;
        private String userName;

        public UserListDTO() {
        }

        /**
         * Has to mirror writeToParcel exactly; reading userName before the presence byte would
         * shift every later value.
         */
        protected UserListDTO(Parcel in) {
            if (in.readByte() == 0) {
                userId = null;
            } else {
                userId = in.readInt();
            }
            userName = in.readString();
        }

        /**
         * Lets Android rebuild rows, or arrays of them, from a parcel by delegating to the Parcel
         * constructor.
         */
        public static final Parcelable.Creator<UserListDTO> CREATOR = new Parcelable.Creator<UserListDTO>() {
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (userId == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeInt(userId);
            }
            dest.writeString(userName);
        }

        /**
         * Returns 0 because the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }
}

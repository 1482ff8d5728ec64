/*
 * Holds one attendance group as a tree of plain objects. The group holds its date entries, each
 * date entry holds its time intervals, and the member list holds UserListDTO items. Only
 * UserListDTO implements Parcelable, so the member list can go into an Intent under the GROUP key.
 * Neither the outer class nor the date types implement it. Every field is a reference type and
 * stays null until set.
 */
package com.solvitia.nm.campus.entity.attendence;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个考勤组的信息：名称、人数、考勤日期与时段、成员
 */
public class AttendanceGroupEntity {

    /** 成员列表在 Intent 中的参数名 */
    public static final String GROUP = "GROUP";

    private String groupName;
    /**
     * memberCount is a boxed Integer, so it is null when never set. It is stored on its own and is
     * not computed from userList.
     */
    private Integer memberCount;
    private List<KqDateListDTO> kqDateList;
    /**
     * Declared as ArrayList rather than List, which is the list form that Intent's parcelable-list
     * extras accept.
     */
    private ArrayList<UserListDTO> userList;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(Integer memberCount) {
        this.memberCount = memberCount;
    }

    public List<KqDateListDTO> getKqDateList() {
        return kqDateList;
    }

    public void setKqDateList(List<KqDateListDTO> kqDateList) {
        this.kqDateList = kqDateList;
    }

    public ArrayList<UserListDTO> getUserList() {
        return userList;
    }

    public void setUserList(ArrayList<UserListDTO> userList) {
        this.userList = userList;
    }

    /**
     * 一组考勤日期及其打卡时段
     */
    public static class KqDateListDTO {
        /**
         * Dates are kept as plain strings, and no format is enforced here.
         */
        private List<String> workDateShow;
        private List<WorkIntervalShowDTO> workIntervalShow;

        public List<String> getWorkDateShow() {
            return workDateShow;
        }

        public void setWorkDateShow(List<String> workDateShow) {
            this.workDateShow = workDateShow;
        }

        public List<WorkIntervalShowDTO> getWorkIntervalShow() {
            return workIntervalShow;
        }

        public void setWorkIntervalShow(List<WorkIntervalShowDTO> workIntervalShow) {
            this.workIntervalShow = workIntervalShow;
        }
    }

    /**
     * 一个打卡时段
     */
    public static class WorkIntervalShowDTO {
        private String beginTime;
        private String endTime;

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
    }

    /**
     * 考勤组中的一个成员
     */
    public static class UserListDTO implements Parcelable {
        private Integer userId;
        private String userName;

        public UserListDTO() {
        }

        /**
         * Reads fields in the same order that writeToParcel writes them: userId first, then
         * userName. Changing the order on one side without the other would put values into the
         * wrong fields.
         */
        protected UserListDTO(Parcel in) {
            // readValue, used with the Integer class loader, pairs with writeValue, so a null
            // userId survives the round trip; readInt could not restore null.
            userId = (Integer) in.readValue(Integer.class.getClassLoader());
            userName = in.readString();
        }

        /**
         * CREATOR is the static field the Parcelable mechanism looks up to rebuild instances.
         * newArray only allocates an empty array of the requested size.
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

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue records the value's type along with it, so both null and non-null userId
            // values round-trip.
            dest.writeValue(userId);
            dest.writeString(userName);
        }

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
    }
}

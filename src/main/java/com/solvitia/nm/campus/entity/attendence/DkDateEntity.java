/*
 * Describes one attendance day for Android Parcel transfer: its date and description, the nullable
 * integers autoFlag and dkTimes, a list position, a firstItem flag and that day's list of work
 * intervals. writeToParcel and the Parcel constructor must handle fields in the same order, with a
 * presence byte before each nullable Integer and a three-state byte for firstItem. CREATOR
 * rebuilds instances through the Parcel constructor. The string and integer constants serve other
 * code; no method here reads them. WorkIntervalDTO carries one interval's order and its begin and
 * end hour and minute strings, and travels inside the parcel through Java serialization.
 */
package com.solvitia.nm.campus.entity.attendence;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Description:精确到天的考勤日期实体表
 */
public class DkDateEntity implements Parcelable {
    public final static String TIME_DURATION = "TIME_DURATION";
    public final static String TIME_ENTRY = "TIME_DURATION";
    public final static String TIME_DURATION_LIST = "TIME_DURATION_LIST";
    public final static String MUST_WORK_DATE = "MUST_WORK_DATE";
    public final static String NO_MUST_WORK_DATE = "NO_MUST_WORK_DATE";
    public final static String MUST_TIME_DURATION = "MUST_TIME_DURATION";
    public final static String SELECTED_DKWEEKDAY = "SELECTED_DKWEEKDAY";
    public final static String ALL_DKWEEKDAY = "ALL_DKWEEKDAY";
    public final static String DKWEEKDAY = "DKWEEKDAY";
    public final static String KQ_DATE_LIST = "KQ_DATE_LIST";
    public final static String MONDAY = "MONDAY";
    public final static String TUESDAY = "TUESDAY";
    public final static String WEDNESDAY = "WEDNESDAY";
    public final static String THURSDAY  = "THURSDAY";
    public final static String FRIDAY  = "FRIDAY";
    public final static String SATURDAY = "SATURDAY";
    public final static String SUNDAY = "SUNDAY";

    /**
     * Boxed Integer codes 200, 201 and 202 lie outside the guaranteed -128 to 127 cache, so
     * comparing them to another Integer with == tests identity; use equals or unbox first.
     */
    public final static Integer REQCODE = 200;
    public final static Integer RESPCODE = 201;
    public final static Integer TIME_RESPCODE = 202;

    /**
     * Android calls this to rebuild entities, or arrays of them, from a parcel; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<DkDateEntity> CREATOR = new Parcelable.Creator<DkDateEntity>() {
        @Override
        public DkDateEntity createFromParcel(Parcel in) {
            return new DkDateEntity(in);
        }

        @Override
        public DkDateEntity[] newArray(int size) {
            return new DkDateEntity[size];
        }
    };

    /**
     * Every Integer and Boolean field is boxed so null survives a parcel round trip, and the
     * presence byte keeps null distinct from 0; unboxing a null one into an int throws
     * NullPointerException.
     */
    private Integer autoFlag;
    private Integer dkTimes;
    private String workDate;
    private List<WorkIntervalDTO> workInterval; //对应的一天签到的工作区间数组
    private String kqDateDescribe; //考勤日期
    private Integer position;
    private Boolean firstItem;
    /**
     * A new entity starts with firstItem false and every other field null.
     */
    public DkDateEntity() {
        super();
        this.firstItem = false;
    }

    /**
     * Reads in the same order writeToParcel writes: autoFlag, dkTimes, workDate, position,
     * workInterval, kqDateDescribe, firstItem. Each nullable Integer is a presence byte (0 = null, 1 = value) followed by the
     * int only when present.
     */
    protected DkDateEntity(Parcel in) {
        // Overwritten by the last read below, so the parcel always decides firstItem, including
        // null when the stored byte is 0.
        firstItem = false;
        if (in.readByte() == 0) {
            autoFlag = null;
        } else {
            autoFlag = in.readInt();
        }
        if (in.readByte() == 0) {
            dkTimes = null;
        } else {
            dkTimes = in.readInt();
        }
        workDate = in.readString();
        if (in.readByte() == 0) {
            position = null;
        } else {
            position = in.readInt();
        }
        // Reads back the list written by writeList; a null list written earlier comes back null
        // rather than empty.
        workInterval = in.readArrayList(WorkIntervalDTO.class.getClassLoader());
        kqDateDescribe = in.readString();
        // 0 表示 null，1 表示 true，2 表示 false
        byte tmpFirstItem = in.readByte();
        firstItem = tmpFirstItem == 0 ? null : tmpFirstItem == 1;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Boolean getFirstItem() {
        return firstItem;
    }

    public void setFirstItem(Boolean firstItem) {
        this.firstItem = firstItem;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (autoFlag == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(autoFlag);
        }
        if (dkTimes == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(dkTimes);
        }
        dest.writeString(workDate);
        if (position == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(position);
        }
        // writeList sends each element through Parcel's generic value writer, and because
        // WorkIntervalDTO is Serializable rather than Parcelable, each interval goes through Java
        // serialization.
        dest.writeList(workInterval);
        dest.writeString(kqDateDescribe);
        // Null writes 0, true writes 1 and false writes 2; for false the reader gets 2, tests 2 ==
        // 1, and so restores false.
        dest.writeByte((byte) (firstItem == null ? 0 : firstItem ? 1 : 2));
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getAutoFlag() {
        return autoFlag;
    }

    public void setAutoFlag(Integer autoFlag) {
        this.autoFlag = autoFlag;
    }

    public Integer getDkTimes() {
        return dkTimes;
    }

    public void setDkTimes(Integer dkTimes) {
        this.dkTimes = dkTimes;
    }

    public String getWorkDate() {
        return workDate;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }

    public List<WorkIntervalDTO> getWorkInterval() {
        return workInterval;
    }

    public void setWorkInterval(List<WorkIntervalDTO> workInterval) {
        this.workInterval = workInterval;
    }

    /**
     * Prints autoFlag, dkTimes, workDate and workInterval, with each interval shown through
     * WorkIntervalDTO.toString; position, kqDateDescribe and firstItem do not appear.
     */
    @Override
    public String toString() {
        return "DkDateEntity{" +
                "autoFlag=" + autoFlag +
                ", dkTimes=" + dkTimes +
                ", workDate='" + workDate + '\'' +
                ", workInterval=" + workInterval +
                '}';
    }

    /**
     * Description:对应的一天签到的工作区间
     */
    public static class WorkIntervalDTO implements Serializable {

        /**
         * Must stay Serializable, since writeList cannot write an object that is neither
         * Parcelable nor Serializable. Hours and minutes are kept as strings exactly as given and
         * nothing here parses or range-checks them, so "8" and "08" are different values.
         */
        private Integer order;
        private String beginHour;
        private String beginMinute;
        private String endHour;
        private String endMinute;

        public Integer getOrder() {
            return order;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }

        public String getBeginHour() {
            return beginHour;
        }

        public void setBeginHour(String beginHour) {
            this.beginHour = beginHour;
        }

        public String getBeginMinute() {
            return beginMinute;
        }

        public void setBeginMinute(String beginMinute) {
            this.beginMinute = beginMinute;
        }

        public String getEndHour() {
            return endHour;
        }

        public void setEndHour(String endHour) {
            this.endHour = endHour;
        }

        public String getEndMinute() {
            return endMinute;
        }

        public void setEndMinute(String endMinute) {
            this.endMinute = endMinute;
        }

        @Override
        public String toString() {
            return "WorkIntervalDTO{" +
                    "order=" + order +
                    ", beginHour='" + beginHour + '\'' +
                    ", beginMinute='" + beginMinute + '\'' +
                    ", endHour='" + endHour + '\'' +
                    ", endMinute='" + endMinute + '\'' +
                    '}';
        }
    }

    public String getKqDateDescribe() {
        return kqDateDescribe;
    }

    public void setKqDateDescribe(String kqDateDescribe) {
        this.kqDateDescribe = kqDateDescribe;
    }
}

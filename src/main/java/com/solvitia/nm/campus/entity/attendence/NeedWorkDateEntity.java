/*
 * Holds one work date with a dkTimes count, a position, a description and a list of
 * WorkIntervalDTO intervals, and is Parcelable so the platform can rebuild it from a Parcel.
 * writeToParcel and the Parcel constructor form a matched pair. Each nullable Integer is written
 * as a presence byte, followed by the int only when present, and CREATOR hands an incoming Parcel
 * to that constructor. The static keys and integer codes are constants for callers, and nothing
 * inside the class reads them.
 */
package com.solvitia.nm.campus.entity.attendence;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * dkTimes, workDate, position, workInterval and kqDateDescribe go through the parcel. The
 * constructor must read them in the exact order writeToParcel writes them.
 */
public class NeedWorkDateEntity implements Parcelable {

    public static final String MUST_TIME_DURATION_LIST = "MUST_TIME_DURATION_LIST";
    public static final Integer REQCODE = 300;
    public static final Integer RESPCODE = 301;
    public static final String MUST_TIME_DURATION = "MUST_TIME_DURATION";
    public static final String DATE_ENTITY = "DATE_ENTITY";
    public static final String DATE_LIST = "DATE_LIST";

    /**
     * dkTimes and position are boxed Integers, so null is a legal value distinct from 0, and the
     * parcel format keeps that difference.
     */
    private Integer dkTimes;
    private String workDate;
    private Integer position;

    private String kqDateDescribe;

    public String getKqDateDescribe() {
        return kqDateDescribe;
    }

    public void setKqDateDescribe(String kqDateDescribe) {
        this.kqDateDescribe = kqDateDescribe;
    }

    private List<WorkIntervalDTO> workInterval;

    public NeedWorkDateEntity(){}

    /**
     * A presence byte of 0 restores null, and any other value is followed by the int. For example,
     * dkTimes 2 was written as byte 1 then int 2, so readByte returns 1 and readInt returns 2.
     */
    protected NeedWorkDateEntity(Parcel in) {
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
        // WorkIntervalDTO is Serializable, not Parcelable, so writeList stores each element
        // through Java serialization and this call reads back new objects using that class's
        // loader; a null list written by writeList comes back as null.
        workInterval = in.readArrayList(WorkIntervalDTO.class.getClassLoader());
        kqDateDescribe = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null costs one 0 byte with no int after it, while a present value costs a 1 byte plus
        // the int, which lets the reader tell null apart from 0.
        if (dkTimes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(dkTimes);
        }
        dest.writeString(workDate);
        if (position == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(position);
        }
        // writeList accepts a null list, but each element must stay Serializable or Parcelable, or
        // writing fails at runtime.
        dest.writeList(workInterval);
        dest.writeString(kqDateDescribe);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * The platform looks up this public static field by name to rebuild instances; newArray
     * returns a typed array of the given size with every slot null.
     */
    public static final Creator<NeedWorkDateEntity> CREATOR = new Creator<NeedWorkDateEntity>() {
        @Override
        public NeedWorkDateEntity createFromParcel(Parcel in) {
            return new NeedWorkDateEntity(in);
        }

        @Override
        public NeedWorkDateEntity[] newArray(int size) {
            return new NeedWorkDateEntity[size];
        }
    };

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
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
     * position and kqDateDescribe are left out, so two instances that print the same may still
     * differ in those fields.
     */
    @Override
    public String toString() {
        return "NeedWorkDateEntity{" +
                "dkTimes=" + dkTimes +
                ", workDate='" + workDate + '\'' +
                ", workInterval=" + workInterval +
                '}';
    }

    /**
     * Holds one time interval as separate begin and end hour and minute strings plus an order
     * number. It is Serializable so it can travel inside the parent's parcel list, and nothing
     * checks the strings, so "08" and "8" are both kept as given.
     */
    public static class WorkIntervalDTO implements Serializable {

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
}

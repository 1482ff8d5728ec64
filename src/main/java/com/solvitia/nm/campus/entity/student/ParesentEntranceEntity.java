/*
 * Wraps a list of AttendanceEntranceEntity objects with one Integer flag. The list field is typed
 * as ArrayList, so setAttendanceList accepts only that class and not any List, and the getter
 * returns the stored instance.
 */
package com.solvitia.nm.campus.entity.student;

import java.util.ArrayList;

public class ParesentEntranceEntity {

    private Integer vipFlag;
    private ArrayList<AttendanceEntranceEntity> attendanceList;

    public Integer getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(Integer vipFlag) {
        this.vipFlag = vipFlag;
    }

    public ArrayList<AttendanceEntranceEntity> getAttendanceList() {
        return attendanceList;
    }

    public void setAttendanceList(ArrayList<AttendanceEntranceEntity> attendanceList) {
        this.attendanceList = attendanceList;
    }

    @Override
    public String toString() {
        return "ParesentEntranceEntity{" +
                "vipFlag=" + vipFlag +
                ", attendanceList=" + attendanceList +
                '}';
    }
}

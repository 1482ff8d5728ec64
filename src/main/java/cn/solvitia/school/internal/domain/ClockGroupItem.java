/*
 * One row of the attendance group list: the group's id and name, plus its locations and working
 * hours already given as text. It is read-only once filled.
 */
package cn.solvitia.school.internal.domain;

import java.io.Serializable;

/**
 * 考勤组列表的一项：名称、考勤地点名和上下班时间的文字描述。
 */
public class ClockGroupItem implements Serializable {
    private int groupId;
    private String groupName;
    private String addressNames;
    private String fixedWork;

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getAddressNames() {
        return addressNames;
    }

    public String getFixedWork() {
        return fixedWork;
    }
}

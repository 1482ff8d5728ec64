/*
 * Collects what the user fills in on the new-group screen, with one setter per field, so the form
 * can be completed in any order before it is sent. Each field starts as null or false until it is
 * set. Lists are stored by reference, so changes made to a list after it has been set also show up
 * here.
 */
package cn.solvitia.school.internal.domain;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 新建考勤组页面填写的内容，由 GroupAddPresenter 组装成 create 请求。
 */
public class GroupSaveModel implements Serializable {
    private String groupName;
    /**
     * Each selected person is a loosely typed key-value map, not a fixed class, so keys are not
     * checked at compile time.
     */
    private List<Map<String, Object>> personDataList;
    /**
     * Working days of the week as integers.
     */
    private List<Integer> workWeekDayList;
    private boolean excludeHoliday;
    /**
     * Clock-in and clock-out times are kept as strings, in whatever format the form writes.
     */
    private String onTime;
    private String offTime;
    /**
     * Start and end of the period in which clocking applies, also as strings.
     */
    private String clockStartDay;
    private String clockEndDay;
    private List<AddressInfo> addresses;
    /**
     * Whether clocking outside the set locations is allowed. ClockGroupInfo reports the same
     * setting as an int, where 1 means allowed.
     */
    private boolean allowOut;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<Map<String, Object>> getPersonDataList() {
        return personDataList;
    }

    public void setPersonDataList(List<Map<String, Object>> personDataList) {
        this.personDataList = personDataList;
    }

    public List<Integer> getWorkWeekDayList() {
        return workWeekDayList;
    }

    public void setWorkWeekDayList(List<Integer> workWeekDayList) {
        this.workWeekDayList = workWeekDayList;
    }

    public boolean isExcludeHoliday() {
        return excludeHoliday;
    }

    public void setExcludeHoliday(boolean excludeHoliday) {
        this.excludeHoliday = excludeHoliday;
    }

    public String getOnTime() {
        return onTime;
    }

    public void setOnTime(String onTime) {
        this.onTime = onTime;
    }

    public String getOffTime() {
        return offTime;
    }

    public void setOffTime(String offTime) {
        this.offTime = offTime;
    }

    public String getClockStartDay() {
        return clockStartDay;
    }

    public void setClockStartDay(String clockStartDay) {
        this.clockStartDay = clockStartDay;
    }

    public String getClockEndDay() {
        return clockEndDay;
    }

    public void setClockEndDay(String clockEndDay) {
        this.clockEndDay = clockEndDay;
    }

    public List<AddressInfo> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<AddressInfo> addresses) {
        this.addresses = addresses;
    }

    public boolean isAllowOut() {
        return allowOut;
    }

    public void setAllowOut(boolean allowOut) {
        this.allowOut = allowOut;
    }
}

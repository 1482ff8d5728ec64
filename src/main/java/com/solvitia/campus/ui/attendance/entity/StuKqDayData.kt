/*
 * Mutable holder for a day's attendance summary. Only dkList must be given at construction. The
 * counts (kept as strings), the group and the schedule and leave lists all start null and are
 * filled in later.
 */
package com.solvitia.campus.ui.attendance.entity

class StuKqDayData(dkList: List<AttendStuDkList>) {

    var beginDate: String? = null

    var dkCount: String? = null

    var earlyCount: String? = null

    var endDate: String? = null

    var feverCount: String? = null

    var group: AttendGroup? = null

    var lateCount: String? = null

    var leaveCount: String? = null

    var needDkCount: String? = null

    var unDkCount: String? = null

    var userName: String? = null

    /**
     * Unlike the other fields this one is non-null; the init block assigns it from the constructor
     * argument.
     */
    var dkList: List<AttendStuDkList>

    var scheduleList: List<AttendSchedule>? = null

    var leaveList: List<LeaveList>? = null

    /**
     * Nested group record in which every field is nullable, so readers must handle missing values.
     */
    class AttendGroup {
        var smsRepeat: Int? = null

        var groupId: Int? = null

        var groupName: String? = null

        var groupRule: String? = null
    }

    /**
     * Nested record type for the entries of leaveList; every field is nullable.
     */
    class LeaveList {
        var approvalFlag: Int? = null

        var leaveBeginPeriod: String? = null

        var commitPersonName: String? = null

        var leaveEndPeriod: String? = null

        var leaveEndDate: String? = null

        var leaveSchoolFlag: Int? = null

        var leaveBeginDate: String? = null

        var leaveId: Int? = null

        var userName: String? = null
    }

    init {
        this.dkList = dkList
    }
}

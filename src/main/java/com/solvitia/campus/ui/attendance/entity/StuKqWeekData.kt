/*
 * Week-level counterpart of StuKqDayData with the same required dkList constructor argument, but
 * its counts are nullable Ints and its rate is a nullable Double.
 */
package com.solvitia.campus.ui.attendance.entity

class StuKqWeekData(dkList: List<AttendStuDkList>) {
    var beginDate: String? = null
    var endDate: String? = null
    var userName: String? = null

    var dkCount:Int? = null

    var dkRate:Double? = null

    var earlyCount:Int? = null

    var feverCount:Int? = null

    var lateCount:Int? = null

    var leaveCount:Int? = null

    var needDkCount:Int? = null

    var unDkCount:Int? = null

    var dkList: List<AttendStuDkList>

    init {
        this.dkList = dkList
    }

}

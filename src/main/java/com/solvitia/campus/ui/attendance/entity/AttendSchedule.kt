package com.solvitia.campus.ui.attendance.entity

/** 考勤時段
 */
class AttendSchedule {
    /**
     * 進入考勤時間
     */
    var enterTime: String? = null

    /**
     * 遲到時間
     */
    var lateTime: String? = null

    /**
     * 不生效時間
     */
    var ineffectiveTime: String? = null

    /**
     * 早退時間
     */
    var earlyTime: String? = null

    /**
     * 離開考勤時間
     */
    var leaveTime: String? = null
}

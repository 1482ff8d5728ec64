package com.solvitia.campus.ui.attendance.entity

/** 教師考勤統計
 */

class AttendTchTj {
    // 教師單位id
    var unitId: String? = null

    // 教師單位名稱
    var unitName: String? = null

    // 教師id
    var userId: String? = null

    // 教師名字
    var userName: String? = null

    // 教師用戶類型
    var userType: Int? = null

    // 應打卡次數
    var needDkCount: String? = null

    // 打卡次數
    var dkCount: String? = null

    // 未打卡次數
    var unDkCount: String? = null

    // 遲到
    var lateCount: String? = null

    // 早退
    var earlyCount: String? = null

    // 請假
    var leaveCount: String? = null

    // 發燒
    var feverCount: String? = null

    // 考勤概要
    var userSummary: String? = null
}

package com.solvitia.campus.ui.attendance.entity

/** 教師單位 信息
 */

class AttendUnit {
    // 教師單位id
    var unitId: Int = 0

    // 教師單位名稱
    var unitName: String = ""
}

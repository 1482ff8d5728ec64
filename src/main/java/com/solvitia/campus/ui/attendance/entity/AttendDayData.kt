/*
 * Holds one date's groups; each AttendGroupData carries its schedule slots, so the data nests by
 * date, then group, then slot.
 */
package com.solvitia.campus.ui.attendance.entity

import com.solvitia.campus.entity.BaseData

class AttendDayData : BaseData {
    // 考勤日期
    var kqDate: String
    // 考勤分組 & 考勤數據 成員列表
    var groupDatas: List<AttendGroupData>

    constructor(kqDate: String, groupDatas: List<AttendGroupData>) {
        this.kqDate = kqDate
        this.groupDatas = groupDatas
    }
}

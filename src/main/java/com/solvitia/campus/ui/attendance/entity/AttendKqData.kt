/*
 * Holds eight Int counters for one time slot; AttendGroupInfo.kqdata refers to this type.
 */
package com.solvitia.campus.ui.attendance.entity

import com.solvitia.campus.entity.BaseData

class AttendKqData : BaseData {
    // 應打卡
    var needDkCount = 0
    // 已打卡
    var dkCount = 0
    // 未打卡
    var unDkCount = 0
    // 有記錄無照片(未打卡)
    var noPicCount = 0
    // 遲到
    var lateCount = 0
    // 早退
    var earlyCount = 0
    // 請假
    var leaveCount = 0
    // 發燒
    var feverCount = 0

    /**
     * All eight parameters are Int and are taken in field order, so a positional call with two
     * counts swapped still compiles; named arguments make the mapping visible.
     */
    constructor(needDkCount: Int, dkCount: Int, unDkCount: Int, noPicCount: Int, lateCount: Int, earlyCount: Int, leaveCount: Int, feverCount: Int) {
        this.needDkCount = needDkCount
        this.dkCount = dkCount
        this.unDkCount = unDkCount
        this.noPicCount = noPicCount
        this.lateCount = lateCount
        this.earlyCount = earlyCount
        this.leaveCount = leaveCount
        this.feverCount = feverCount
    }


}

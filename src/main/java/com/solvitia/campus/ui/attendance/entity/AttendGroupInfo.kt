/*
 * One time slot of a group, reached through AttendGroupData.schedules; kqdata holds its counts.
 */
package com.solvitia.campus.ui.attendance.entity

import com.solvitia.campus.entity.BaseData

class AttendGroupInfo : BaseData {
    // 時段id
    var orderId: Int = 0
    // 區間
    var timeRange: String
    // 是否超出時間區間
    var ended: Int = 0
    var kqdata: AttendKqData

    /**
     * The = 0 initialisers never survive, because this only constructor assigns every field.
     */
    constructor(orderId: Int, timeRange: String, ended: Int, kqdata: AttendKqData) {
        this.orderId = orderId
        this.timeRange = timeRange
        this.ended = ended
        this.kqdata = kqdata
    }

}

/*
 * Holds one teacher's punch record for a day. units is a list, so one teacher can carry several
 * AttendUnit entries.
 */
package com.solvitia.campus.ui.attendance.entity

import com.solvitia.campus.entity.BaseData

/**
 * 教师某天的打卡明细：所属部门与上下班打卡时间
 */
class TchDkDetail : BaseData() {
    var userId: String? = null
    var userName: String? = null
    var userType: Int? = null
    var units: ArrayList<AttendUnit>? = null
    var inAttTime: String? = null
    var outAttTime: String? = null
}

/*
 * Mutable leave settings for one school and type; the three remind strings default to null, the
 * rest are required.
 */
package com.solvitia.campus.ui.leave.entity

import com.solvitia.campus.entity.BaseData

class LeaveSettingInfo(
        var schoolId: Int,
        var type: Int,
        var maxDay: Int,
        var delayRemind: String? = null,
        var housemasterRemindTime1: String? = null,
        var housemasterRemindTime2: String? = null,
        var autoTerminate: Int
) : BaseData() {
}

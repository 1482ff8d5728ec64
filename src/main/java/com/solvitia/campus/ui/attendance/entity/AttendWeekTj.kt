package com.solvitia.campus.ui.attendance.entity

import com.solvitia.campus.entity.BaseData

/**
 * @ClassName AttendWeekTj.kt
 */

class AttendWeekTj(var tjDay: String,
                   var weekflag:Int,
                   var needDkCount:Int,
                   var dkCount:Int,
                   var unDkCount:Int,
                   var lateCount:Int,
                   var earlyCount:Int,
                   var leaveCount:Int, //已请假次数
                   var feverCount:Int,
                   var dkRate: Double) : BaseData()

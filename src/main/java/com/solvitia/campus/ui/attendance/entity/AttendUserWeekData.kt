/*
 * Holds attendance for a date range: a DkList of entries passed to the constructor, plus summary
 * fields that start null and, unlike the Int counts in AttendUserData, are all strings.
 */
package com.solvitia.campus.ui.attendance.entity

/**
 * @ClassName AttendUserWeekData.kt
 */
class AttendUserWeekData(
  var dkList: List<DkList>
){
  class DkList{
    var attPic:String? = null // 签到照片
    var attResult: String? = null // 签到结果
    var attTime: String? = null // 签到时间
    var degree:String? = null
    var deviceNo:String? = null
    var inoutFlag:String? = null
    var requiredTime: String? = null // 必须签到时间
  }

  var beginDate: String? = null //开始日期
  var endDate: String? = null //结束日期
  var userName: String? = null
  /**
   * Counts are strings, so parse them before any arithmetic.
   */
  var needDkCount: String? = null
  var dkCount: String? = null
  var unDkCount: String? = null
  var lateCount: String? = null
  var earlyCount: String? = null
  var leaveCount: String? = null //已请假次数
  var feverCount: String? = null
}

/*
 * Groups attendance data: DkList entries, GroupInfo, an AttendSchedule list, plus counts declared
 * outside the constructor, so they start as null.
 */
package com.solvitia.campus.ui.attendance.entity

class AttendUserData(
  var dkList: List<DkList>,
  var group: GroupInfo,
  var scheduleList: List<AttendSchedule>
){
  /**
   * Each field defaults to null, so this class needs no constructor arguments.
   */
  class DkList{
    var attPic:String? = null
    var attTime: String? = null
    var degree:String? = null
    var deviceNo:String? = null
    var flag:Int? = null
    var inoutFlag:String? = null
    var smsSent:Int? = null
  }

  class GroupInfo{
    var groupId: Int? = null
    var groupName: String? = null
    var groupRule: String? = null
    var schoolId: Int? = null
  }

  var dkCount:Int? = null
  var earlyCount:Int? = null
  var lateCount:Int? = null
}

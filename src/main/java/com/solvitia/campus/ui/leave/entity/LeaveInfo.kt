/*
 * Holds one leave request as a mutable BaseData record: requester, begin and end dates and
 * periods, duration, reason, approval and revoke state, plus nested clock-in and approval-result
 * lists. It has no logic; every value arrives through the constructor and can be reassigned later.
 */
package com.solvitia.campus.ui.leave.entity

import com.solvitia.campus.entity.BaseData
import com.solvitia.campus.ui.attendance.entity.AttendStuDkList

class LeaveInfo(
        var leaveId: Int,
        var userType: Int,
        var approvalDate: String?,
        var approvalFlag: Int,//审批状态
        var approvalRevokeFlag: Int,
        createdate: String,
        var describe: String?,//请假描述
        var fromTime: Long,
        var gender: Int?,
        var illness: String?,
        leaveBeginDate: String,
        leaveBeginPeriod: String,
        var leaveDuration: Double,//请假时长
        leaveEndDate: String,
        leaveEndPeriod: String,
        leaveName: String,//请假类型
        var leaveReason: String?,//请假reason
        var leaveSchoolFlag: Int,
        var leaveTypeName: String?,
        var submitPerson: String?,
        var toTime: Long,
        var unitName: String?,
        userHeadPortrait: Any,
        var userId: Int,
        var dormNum: String?,
        var todoApprove: Int,
        var todoTerminate: Int,
        dkList: List<AttendStuDkList>,
        approveResult: List<LeaveApproveResult>,
        var endFlag: Int
) : BaseData() {
    /**
     * These body properties copy the plain constructor parameters, so they stay mutable like the
     * var parameters but keep non-null types; callers must pass non-null values for them,
     * including userHeadPortrait.
     */
    var createdate = createdate
    var leaveBeginDate = leaveBeginDate
    var leaveBeginPeriod = leaveBeginPeriod
    var leaveEndDate = leaveEndDate
    var leaveEndPeriod = leaveEndPeriod
    var leaveName = leaveName
    var userHeadPortrait = userHeadPortrait
    var dkList = dkList
    var approveResult = approveResult

}

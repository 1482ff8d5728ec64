/*
 * One approval step with number, type, and non-null range and approver names; both lists default
 * to null.
 */
package com.solvitia.campus.ui.leave.entity

import com.solvitia.campus.entity.BaseData

class LeaveStepApprove(var step: Int, var type: Int, rangName: String, approveName: String, var stepName: String?, var branchList: ArrayList<SchoolBranch>? = null, var setList: ArrayList<ApproveRange>? = null) : BaseData() {
    var rangName = rangName
    var approveName = approveName

}

/*
 * One step's name and day text, plus a range list that stays null unless passed.
 */
package com.solvitia.campus.ui.leave.entity

import com.solvitia.campus.entity.BaseData

class LeaveStepApproveDetail(stepName: String, stepDay: String, var rangeList: ArrayList<LeaveApproveRange>? = null) : BaseData() {
    var stepName = stepName
    var stepDay = stepDay
}

package com.solvitia.campus.ui.leave.entity

import com.solvitia.campus.entity.BaseData

/**
 * 会签人
 */
class LeaveApproveRange(var rangeId: Int =0,
                        var gradeList:ArrayList<AuthSchoolGrade>? = null,
                        var itemList:ArrayList<ApproveUser>? = null):BaseData(){

}

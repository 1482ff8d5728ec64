package com.solvitia.campus.ui.leave.entity

import com.solvitia.campus.entity.BaseData

/**
 * 第一级审批地点
 */
class ApproveRange(
    var stepId: Int,
    var rangeType: Int,
    var rangeId: Int,
    var rangeName: String,
    var itemList: ArrayList<ApproveUser>? = null
) :
    BaseData()

package com.solvitia.campus.ui.leave.entity

import com.solvitia.campus.entity.BaseData

/**
 * 介绍：审批记录
 */
class LeaveApproveResult(
    val approveAccountid: Int,
    val approveFlag: Int,
    val approvePersonName: String,
    val approveTime: String,
    val step: Int,
    val stepName: String,
    var content: String?//审核描述
) : BaseData() {}

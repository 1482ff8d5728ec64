package com.solvitia.campus.ui.leave.entity

import com.solvitia.campus.entity.BaseData

/**
 * 审批人
 */
class ApproveUser(var itemType:Int = 0,var itemId: Int = 0,var itemName: String, var type: Int = 0) :
    BaseData()

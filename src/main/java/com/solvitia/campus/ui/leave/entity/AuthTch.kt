package com.solvitia.campus.ui.leave.entity

import com.solvitia.campus.entity.BaseData

/**
 * 班级/职务下的老师
 */
class AuthTch(
    var userId: Int, var userName: String, var openStatus: Int,
    var bindingStatus: Int, var cardNo: String, var uploadStatus: Int,
    var picUrl: String, var updateDate: Long, var isSelected: Boolean
) : BaseData()

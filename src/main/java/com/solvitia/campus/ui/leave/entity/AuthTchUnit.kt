package com.solvitia.campus.ui.leave.entity

import com.solvitia.campus.entity.BaseData

/**
 * 班级/职务
 */
class AuthTchUnit(
    var groupId: Int,
    var groupName: String,
    var groupType: Int,
    var userType: Int,
    var userRole: Int,
    var teacherList: ArrayList<AuthTch>,
    var isSelected: Boolean,
    var isExpanded: Boolean
):BaseData()

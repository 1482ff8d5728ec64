package com.solvitia.campus.ui.leave.entity

import com.solvitia.campus.entity.BaseData

/**
 * 年级
 */
class AuthSchoolGrade(
    var gradeId: Int,
    var gradeName: String,
    var isSelected: Boolean
) : BaseData()

/*
 * Holds a mutable grade and group pairing, together with its student count and user role.
 */
package com.solvitia.campus.ui.attendance.entity

import com.solvitia.campus.entity.BaseData

data class GradeClassBean(
    var gradeId: Int,
    var gradeName: String,
    var groupId: Int,
    var groupName: String,
    var groupType: Int,
    var studentCount: Int,
    var userRole: String
) : BaseData()

/*
 * Pairs a required list of grade-class groups with a required list of user labels.
 */
package com.solvitia.campus.ui.attendance.entity

import com.solvitia.campus.entity.BaseData

data class UserClassData(
    var groupList: List<GradeClassBean>,
    var labelList: List<UserLabel>
) : BaseData()

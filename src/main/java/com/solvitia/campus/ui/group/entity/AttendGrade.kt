/*
 * Holds one grade with an optional list of its classes, plus selection and expansion flags.
 */
package com.solvitia.campus.ui.group.entity

import com.solvitia.campus.entity.BaseData

public class AttendGrade(
    var gradeId: Int,
    var gradeName: String,
    var groupList: List<AttendClass>? = null,
    var isSelected: Boolean,
    var isExpanded: Boolean
) : BaseData()

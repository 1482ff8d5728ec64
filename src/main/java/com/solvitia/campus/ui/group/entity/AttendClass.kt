/*
 * Holds one class of a grade, with its student count, optional student list and selection and
 * expansion flags.
 */
package com.solvitia.campus.ui.group.entity

import com.solvitia.campus.entity.BaseData
import com.solvitia.campus.ui.attendance.entity.ClassStudent

class AttendClass(
    var gradeId: Int,
    var gradeName: String,
    var classId: Int,
    var className: String,
    var studentCount: Int,
    var stuList: List<ClassStudent>? = null,
    var isSelected: Boolean,
    var isExpanded: Boolean
) : BaseData()

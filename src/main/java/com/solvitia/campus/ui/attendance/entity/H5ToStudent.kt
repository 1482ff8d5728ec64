/*
 * Bundles a position, an optional group name and a mutable list of students.
 */
package com.solvitia.campus.ui.attendance.entity

import com.solvitia.campus.entity.BaseData

import java.util.ArrayList

data class H5ToStudent(
    var position: Int,
    var groupName: String?,
    var students: ArrayList<ClassStudent>
) : BaseData()

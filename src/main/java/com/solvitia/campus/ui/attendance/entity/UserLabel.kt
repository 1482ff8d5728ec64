/*
 * Label with an id, a name and a user count, plus mutable isSelected state.
 */
package com.solvitia.campus.ui.attendance.entity

import com.solvitia.campus.entity.BaseData

data class UserLabel(var id: Int, var name: String, var userCount: Int, var isSelected: Boolean) :
    BaseData()

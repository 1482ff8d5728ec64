/*
 * Plain group record; schedules links to its AttendGroupInfo time slots.
 */
package com.solvitia.campus.ui.attendance.entity

class AttendGroupData(
        var groupId: String,
        var name: String,
        var userType: Int,
        var schedules: List<AttendGroupInfo>
) {
}

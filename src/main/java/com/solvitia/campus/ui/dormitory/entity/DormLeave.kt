/*
 * Holds one student's dorm leave record: building, room, student, status, confirmation flag and
 * leave id.
 */
package com.solvitia.campus.ui.dormitory.entity

import com.solvitia.campus.entity.BaseData

class DormLeave(
    var queryDate: String,
    var dormBuildingName: String?,
    var dormNumber: String?,
    var studentId: Int,
    var userName: String,
    var statusDescribe: String,
    var checked: Int,
    var leaveId: Int
): BaseData()

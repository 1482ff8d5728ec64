/*
 * Holds read-only display fields, and swipeDetailInfo defaults to null when it is omitted.
 */
package com.solvitia.campus.ui.attendance.entity

data class DormAttendDetailBaseData(
    val dormName: String,
    val faceUrl: String,
    val groupName: String,
    val stuName: String,
    val swipeDetailInfo: SwipeDetailInfo? = null
)

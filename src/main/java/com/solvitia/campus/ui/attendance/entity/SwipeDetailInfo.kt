/*
 * Immutable record of one swipe event; all seven properties are non-null and must be supplied.
 */
package com.solvitia.campus.ui.attendance.entity

data class SwipeDetailInfo(
    val degree: String,
    val deviceLocation: String,
    val deviceNo: String,
    val deviceUnited: Int,
    val inoutFlag: Int,
    val swipeDate: String,
    val swipeFaceUrl: String
){}

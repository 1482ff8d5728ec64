/*
 * Mutable week descriptor; year, weekNumber and both millisecond bounds stay 0 until they are set.
 */
package com.solvitia.campus.ui.attendance.entity

class WeekData {
    var year : Int = 0
    var weekNumber : Int = 0
    var dateInterval  = ""
    var startDateMillis : Long = 0
    var endDateMillis : Long = 0
}

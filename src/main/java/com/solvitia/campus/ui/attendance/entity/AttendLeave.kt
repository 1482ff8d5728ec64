/*
 * Holds leave statistics in 22 fields: four categories pair a person figure and a count with a
 * Double duration, and five more categories have only a person figure and a count.
 */
package com.solvitia.campus.ui.attendance.entity

import com.solvitia.campus.entity.BaseData

class AttendLeave : BaseData {
    /**
     * The = 0 and = 0.0 initialisers never survive, because the only constructor assigns every
     * field.
     */
    var totalPerson: Int = 0
    var totalCount: Int = 0
    /**
     * Durations are Double, so fractional values are kept.
     */
    var totalDuration: Double = 0.0
    var sickPerson: Int = 0
    var sickCount: Int = 0
    var sickDuration: Double = 0.0
    var personalPerson: Int = 0
    var personalCount: Int = 0
    var personalDuration: Double = 0.0
    var otherPerson: Int = 0
    var otherCount: Int = 0
    var otherDuration: Double = 0.0
    /**
     * From here on, categories carry no duration, so only their person and count fields exist.
     */
    var processPerson: Int = 0
    var processCount: Int = 0
    var unstartedPerson: Int = 0
    var unstartedCount: Int = 0
    var onleavePerson: Int = 0
    var onleaveCount: Int = 0

    var endedPerson: Int = 0
    var endedCount: Int = 0
    var overtimePerson: Int = 0
    var overtimeCount: Int = 0


    /**
     * Takes all 22 values positionally in field order, 18 Int and 4 Double; swapping two arguments
     * of the same type still compiles, so named arguments keep the mapping visible.
     */
    constructor(totalPerson: Int, totalCount: Int, totalDuration: Double, sickPerson: Int, sickCount: Int, sickDuration: Double, personalPerson: Int, personalCount: Int, personalDuration: Double, otherPerson: Int, otherCount: Int, otherDuration: Double, processPerson: Int, processCount: Int, unstartedPerson: Int, unstartedCount: Int, onleavePerson: Int, onleaveCount: Int, endedPerson: Int, endedCount: Int, overtimePerson: Int, overtimeCount: Int) {
        this.totalPerson = totalPerson
        this.totalCount = totalCount
        this.totalDuration = totalDuration
        this.sickPerson = sickPerson
        this.sickCount = sickCount
        this.sickDuration = sickDuration
        this.personalPerson = personalPerson
        this.personalCount = personalCount
        this.personalDuration = personalDuration
        this.otherPerson = otherPerson
        this.otherCount = otherCount
        this.otherDuration = otherDuration
        this.processPerson = processPerson
        this.processCount = processCount
        this.unstartedPerson = unstartedPerson
        this.unstartedCount = unstartedCount
        this.onleavePerson = onleavePerson
        this.onleaveCount = onleaveCount
        this.endedPerson = endedPerson
        this.endedCount = endedCount
        this.overtimePerson = overtimePerson
        this.overtimeCount = overtimeCount
    }


}

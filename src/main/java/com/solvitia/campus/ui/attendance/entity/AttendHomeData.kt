/*
 * Bundles two separate counter objects, stuData and teaData, each with four Int counters, plus two
 * Int flags.
 */
package com.solvitia.campus.ui.attendance.entity

import com.solvitia.campus.entity.BaseData

class AttendHomeData : BaseData {
    /**
     * Only a no-argument constructor exists, so all counters start at 0 and are filled in
     * afterwards.
     */
    class AttendStuDkData {
        // 應打卡
        var needDkCount = 0
        // 已打卡
        var dkCount = 0
        // 未打卡
        var unDkCount = 0
        // 有記錄無照片(未打卡)
        var noPicCount = 0
    }

    class AttendTchDkData {
        // 應打卡
        var needDkCount = 0
        // 已打卡
        var dkCount = 0
        // 未打卡
        var unDkCount = 0
        // 有記錄無照片(未打卡)
        var noPicCount = 0
    }


    var stuData: AttendStuDkData
    var teaData: AttendTchDkData
    var adminFlag: Int
    var masterFlag: Int

    /**
     * adminFlag and masterFlag fall back to 2 when a caller passes only the two counter objects.
     */
    constructor(stuData: AttendStuDkData, teaData: AttendTchDkData, adminFlag: Int = 2, masterFlag: Int = 2) {
        this.stuData = stuData
        this.teaData = teaData
        this.adminFlag = adminFlag
        this.masterFlag = masterFlag
    }
}

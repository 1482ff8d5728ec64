/*
 * Holds one unit's attendance figures plus optional per-person lists and weekly summary rows.
 * Every count except personTotal is a String, while dkRate is a Double, so any arithmetic on
 * counts needs parsing first. The five list properties are not constructor parameters: they start
 * null and must be assigned after construction, and readers must null-check them. DkList is the
 * single row type shared by dkList, unDkList, lateList and degreeList, and all of its fields are
 * nullable.
 */
package com.solvitia.campus.entity

import java.util.ArrayList

/**
 * Only sequence and unitId have defaults (0); every other constructor argument must be supplied.
 */
class AttendDkDetail(

        var sequence: Int = 0,

        var unitId: Int = 0,
        // 名称
        var unitName: String,
        // 班级应考勤总数
        var needDkCount: String,
        // 班级实考勤总数
        var dkCount: String,
        // 班级未考勤总数
        var unDkCount: String,
        // 迟到总数
        var lateCount: String,
        // 早退总数
        var earlyCount: String,
        // 发热总数
        var feverCount: String,
        var leaveCount: String,
        // 班级总人数
        var personTotal: Int,
        // 考勤率
        var dkRate: Double

) {

    var dkList: ArrayList<DkList>? = null
    var unDkList: ArrayList<DkList>? = null
    var lateList: ArrayList<DkList>? = null
    var degreeList: ArrayList<DkList>? = null
    var weekTjList: ArrayList<WeekTjList>? = null

    class DkList {

        var userName: String? = null

        var userId: String? = null

        var userType: Int? = null

        // 入场体温
        var inDegree: String? = null
        // 入场时间
        var inAttTime: String? = null
        // 离场体温
        var outDegree: String? = null
        // 离场时间
        var outAttTime: String? = null
        // 入场时间(早退)
        var attTime: String? = null
        // 出入场标志
        var inoutFlag: Int? = null
        // 离校时间
        var leaveTime: String? = null
        // 发热体温
        var degree: String? = null
        // 迟到详情标签
        var labelName: String? = null

    }

    /**
     * One per-user weekly row that reuses the enclosing class's count names, but every value,
     * dkRate included, is a nullable String.
     */
    class WeekTjList {

        // 实考勤
        var dkCount: String? = null
        // 考勤率
        var dkRate: String? = null
        // 早退
        var earlyCount: String? = null
        // 异常发热
        var feverCount: String? = null
        // 迟到（班级）
        var lateCount: String? = null
        // 请假
        var leaveCount: String? = null
        // 需考勤
        var needDkCount: String? = null
        // 未考勤
        var unDkCount: String? = null

        var userId: String? = null

        var userName: String? = null
        // 用户摘要
        var userSummary: String? = null
        // 用户类型
        var userType: Int? = null

    }

}

package com.solvitia.campus.ui.visitor.entity

class VisitorInvite {
    var invitationId = 0 // 邀约编号
    var schoolId = 0 // 学校编号
    var accountId = 0 // 邀约用户编号
    var personType = 0 // 邀约人员类型
    var personName: String? = null // 邀约姓名
    var arriveTime: Long = 0 // 到校时间戳
    var leaveTime: Long = 0 // 离校时间戳
    var visitorLimit = 0 // 访客人数限制
    var parentRequired = 0 // 邀约学生是否需要家长陪同到校
    var createdate: Long = 0 // 创建日期
    var reservationCount = 0 // 邀约访客人数
    /**
     * Area names are held both as a list and as a single string; either may be null.
     */
    var areaNameList: List<String>? = null
    var areaNames: String? = null
}

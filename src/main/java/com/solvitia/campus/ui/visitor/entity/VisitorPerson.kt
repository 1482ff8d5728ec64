package com.solvitia.campus.ui.visitor.entity

class VisitorPerson{
    var  reservationId = 0 // 访客编号
    var  schoolId = 0 // 学校编号
    var invitationId = 0 // 邀约编号
    var arriveTime: Long= 0L // 到校时间戳
    var leaveTime: Long = 0 // 离校时间戳
    var visitorName: String? = null // 访客姓名
    var visitorFaceUrl: String? = null // 访客人脸路径
    var  gender = 0 // 性别
    var visitorPhone: String? = null // 访客电话
    var certificateNumber: String? = null // 身份证号
    var visitReason: String? = null  //访问理由
    var visitorCompany: String? = null //单位名称
    var carNumber: String? = null//车牌号
    var belongings: String? = null//物品
    var remark: String? = null//备注
    var createdate: Long = 0 // 访客创建时间戳

    /**
     * Held flat here, whereas VisitorPersonDetail keeps approval status inside approvalInfo.
     */
    var approvalStatus = 0 // 审批状态
    var visitState = 0 // 到校状态
    /**
     * Starts false on every new instance.
     */
    var isChecked = false
}

/*
 * Mutable holder whose fields all start as null. parentRequired is a nullable Int, so a missing
 * value stays distinct from 0.
 */
package com.solvitia.campus.ui.visitor.entity

import com.solvitia.campus.entity.BaseData

/**
 * 发布邀请后的结果，用于生成分享卡片
 */
class VisitorInviteResult : BaseData() {
    var invitationId: String? = null
    var personName: String? = null
    var schoolName: String? = null
    var arriveTime: String? = null
    var parentRequired: Int? = null
}

/*
 * Describes one visitor reservation in full: personal and visit fields, an optional approval
 * record, and an optional list of access entries with time, device and picture fields.
 */
package com.solvitia.campus.ui.visitor.entity

class VisitorPersonDetail {

    var reservationId: Int = 0
    var schoolId: Int = 0
    var invitationId: Int = 0
    var visitorName: String? = null
    var visitorFaceUrl: String? = null
    var gender: Int = 0
    var visitorPhone: String? = null
    var certificateNumber: String? = null
    var visitReason: String? = null
    var visitorCompany: String? = null //单位名称
    var carNumber: String? = null
    var belongings: String? = null
    var remark: String? = null
    var createdate: Long = 0
    var visitState: Int = 0
    /**
     * Nested record of approval status, approver name and date; stays null unless assigned.
     */
    var approvalInfo: ApprovalInfoBean? = null
    /**
     * Nullable list of access entries, so callers must handle both null and empty.
     */
    var accessList: List<VisitorDkList>? = null

    class ApprovalInfoBean {
        var approvalStatus: Int = 0
        var approvalPerson: String? = null
        var approvalDate: Long = 0

    }

    class VisitorDkList {

        var degree: String? = null
        var visitTime: Long = 0
        var inoutFlag: Int = 0
        var deviceNo: String? = null
        var attPic: String? = null
    }

}

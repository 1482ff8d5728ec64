package com.solvitia.campus.ui.attendance.entity

import com.solvitia.campus.entity.BaseData

//报告下载
class ReportDown(
    var exportId: Int,
    var dataTypeName: String,
    var terminalTypeName: String,
    var beginDate: Long,
    var endDate: Long,
    var fileName: String,
    var fileUrl: String,
    var createdate: Long,
    var status: Int,
    var statusName: String,
    var schoolName: String,
    var queryJson: ReportDownJson?) : BaseData()

/*
 * Holds one export task's state. All five fields are nullable and start as null until set.
 */
package com.solvitia.campus.ui.attendance.entity

import com.solvitia.campus.entity.BaseData

/**
 * 导出任务的状态：status 2 已生成（可下载 fileUrl），3、4 失败（message），其余为生成中
 */
class AttendFileExport : BaseData() {
    var exportId: Int? = null
    var status: Int? = null
    var fileName: String? = null
    var fileUrl: String? = null
    var message: String? = null
}

/*
 * Lists exported attendance report jobs. Each row shows the school and terminal type, the query
 * date range, the creation time and an action button whose text and background follow status. For
 * status 2 the adapter checks whether the report file exists under the app's documents folder in
 * hnxxt, and labels the button view if it does and download if not. The path is built only from
 * getFileName and getFileSavePath, so a file stored under any other path is not detected.
 */
package com.solvitia.campus.ui.attendance.adapter

import android.os.Environment
import android.text.TextUtils

import cn.solvitia.base.commons.util.StringUtil

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.ui.attendance.entity.ReportDown
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.CampusApplication
import com.solvitia.nm.campus.utils.TimeUtil

import java.io.File

class ReportDownAdapter(data: List<ReportDown>) :
    BaseQuickAdapter<ReportDown, BaseViewHolder>(R.layout.attend_item_report_down, data) {

    /**
     * Computed once per adapter; the trailing slash lets file names be appended directly.
     */
    private val filerDir = "${CampusApplication.getContext()
        .getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)}/hnxxt/"

    override fun convert(helper: BaseViewHolder, item: ReportDown) {
        // A null or empty school name becomes an empty string, so no "null" text appears before
        // the terminal type.
        helper.setText(
            R.id.item_name, "${
                if (TextUtils.isEmpty(item.schoolName)) "" else item.schoolName
            } ${item.terminalTypeName}"
        )
        val queryJson = item.queryJson

        // The date range is written only when queryJson is present; otherwise those views are not
        // touched on this bind.
        queryJson?.let {
            helper.setText(R.id.item_start_time, "开始时间: ${it.beginDate}")
            helper.setText(R.id.item_end_time, "结束时间: ${it.endDate}")
        }
        helper.setText(
            R.id.item_create_time,
            "报表创建时间: ${TimeUtil.dateToString(item.createdate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1)}"
        )
        helper.setText(R.id.item_btn, statusText(item))
        helper.setBackgroundRes(R.id.item_btn, btnBg(item.status))

    }

    /**
     * Statuses 0 and 2 share green, 1 is orange, and every other value is red.
     */
    private fun btnBg(status: Int): Int {
        return when (status) {
            0, 2 -> R.drawable.shape_attendance_green_btn
            1 -> R.drawable.shape_attendance_orange_btn
            else -> R.drawable.shape_attendance_red_btn
        }
    }

    private fun statusText(item: ReportDown): String {
        return when (item.status) {
            // The existence check touches the file system each time this row is bound.
            2 -> {
                val fileSavePath = getFileSavePath(getFileName(item))
                if (File(fileSavePath).exists()) {
                    "查看"
                } else {
                    "下载"
                }
            }
            else -> item.statusName
        }
    }

    private fun getFileSavePath(fileName: String): String {
        return StringUtil.connectStrings(filerDir, fileName)
    }

    /**
     * With no fileName, an exportId of 42 gives 考勤报表_42.xlsx.
     */
    private fun getFileName(item: ReportDown): String {
        return if (item.fileName.isNullOrEmpty()) "考勤报表_${item.exportId}.xlsx" else item.fileName!!
    }


}

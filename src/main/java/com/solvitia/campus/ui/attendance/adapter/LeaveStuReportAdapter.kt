/*
 * Fills one five-column report row per student leave record: class, name, leave type, planned
 * length and a status label taken from endFlag.
 */
package com.solvitia.campus.ui.attendance.adapter

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.ui.attendance.entity.AttendLeaveDetail
import com.solvitia.nm.campus.R

class LeaveStuReportAdapter(data: List<AttendLeaveDetail>) : BaseQuickAdapter<AttendLeaveDetail, BaseViewHolder>(R.layout.leave_item_stu_report, data) {
    override fun convert(helper: BaseViewHolder, item: AttendLeaveDetail) {
        helper.setText(R.id.table_1, item.className)
        helper.setText(R.id.table_2, item.userName)
        helper.setText(R.id.table_3, item.leaveTypeName)
        helper.setText(R.id.table_4, item.lenghTime.toString())//计划请假
        helper.setText(R.id.table_5, stateText(item.endFlag))// 请假状态 0=未开始；1=请假中；2=已结束；3=超时未归
    }

    /**
     * Only 0, 1 and 3 get their own labels; 2 and any unknown code show the ended label.
     */
    private fun stateText(endFlag: Int): String {
        return when (endFlag) {
            0 -> "未开始"
            1 -> "请假中"
            3 -> "超时未归"
            else -> "已结束"
        }
    }
}

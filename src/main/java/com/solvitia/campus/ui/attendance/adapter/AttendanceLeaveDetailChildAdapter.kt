/*
 * Marked deprecated; inflates the child row layout for each AttendLateDetailInfo but sets no
 * values, so every row shows only what the layout itself contains.
 */
package com.solvitia.campus.ui.attendance.adapter

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.entity.AttendLateDetailInfo
import com.solvitia.nm.campus.R

@Deprecated("废弃")
class AttendanceLeaveDetailChildAdapter(data: ArrayList<AttendLateDetailInfo>
) : BaseQuickAdapter<AttendLateDetailInfo, BaseViewHolder>(R.layout.attendance_item_late_detail_child,data) {

    override fun convert(helper: BaseViewHolder, item: AttendLateDetailInfo) {

    }

}

/*
 * Deprecated child adapter for the early-leave list. It inflates the late-detail child layout for
 * each AttendLateDetailInfo, but convert binds no data, so every row appears exactly as inflated.
 */
package com.solvitia.campus.ui.attendance.adapter

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.entity.AttendLateDetailInfo
import com.solvitia.nm.campus.R

@Deprecated("废弃")
class AttendanceEarlyDetailChildAdapter(datas:ArrayList<AttendLateDetailInfo>) :
    BaseQuickAdapter<AttendLateDetailInfo, BaseViewHolder>(R.layout.attendance_item_late_detail_child,datas) {
    override fun convert(helper: BaseViewHolder, item: AttendLateDetailInfo) {

    }
}

/*
 * Binds each person's name and one time string: leaveTime when dataType is 5, attTime for any
 * other value, so the parent's mode decides which timestamp appears.
 */
package com.solvitia.campus.ui.attendance.adapter

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.entity.AttendDkDetail
import com.solvitia.nm.campus.R

class AttendanceLateDetailChildAdapter(var dataType: Int=2, data: ArrayList<AttendDkDetail.DkList>
) : BaseQuickAdapter<AttendDkDetail.DkList, BaseViewHolder>(R.layout.attendance_item_late_detail_child,data) {

    override fun convert(helper: BaseViewHolder, item: AttendDkDetail.DkList) {
        helper.setText(R.id.item_name_tv,item.userName)
        helper.setText(R.id.item_text_tv,if(dataType==5) item.leaveTime else item.attTime)
    }
}

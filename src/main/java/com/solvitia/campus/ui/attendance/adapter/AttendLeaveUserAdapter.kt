/*
 * Renders a leave record per row: the name, unit and length in days, then a from–to date and time
 * span, then an icon for the user type and an icon for the leave status.
 */
package com.solvitia.campus.ui.attendance.adapter

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.MingdanBean
import com.solvitia.nm.campus.utils.TimeUtil
import java.util.Date

class AttendLeaveUserAdapter(datas: List<MingdanBean>) :
    BaseQuickAdapter<MingdanBean, BaseViewHolder>(R.layout.attend_item_leave_user, datas) {

    override fun convert(helper: BaseViewHolder, item: MingdanBean) {
        helper.setText(
            R.id.name_tv,
            "${item.userName} (${item.unitName})    请假${item.lengthTime}天")
        helper.setText(
            R.id.date_tv,
            "${TimeUtil.dateToDDString(Date(item.beginDate))}${item.beginTime}" +
                "至${TimeUtil.dateToDDString(Date(item.endDate))}${item.endTime}")

        // userType 0 selects the first icon, and every other value selects the second.
        helper.setImageResource(R.id.user_type,
            if (item.userType == 0)
                R.mipmap.attend_leave_user_type_0 else R.mipmap.attend_leave_user_type_1)

        // endFlag values 0 to 3 each map to their own status icon.
        helper.setImageResource(R.id.leave_status_iv, when(item.endFlag) {
            0 -> R.mipmap.leave_item_status_not_start_icon
            1 ->R.mipmap.leave_item_status_ing_icon
            2 ->R.mipmap.leave_item_status_end_icon
            3 ->R.mipmap.leave_item_status_out_icon
            else -> 0
        })
    }
}

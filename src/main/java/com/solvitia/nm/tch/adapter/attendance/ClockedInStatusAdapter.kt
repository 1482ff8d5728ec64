/*
 * Fills one row of a single day's clock-in details for each DkListDTO. For each row, convert
 * stripes the background by position, shows the bottom divider only on the final data row, and
 * writes the user name, the three counts and the temperature into their views.
 */
package com.solvitia.nm.tch.adapter.attendance

import android.os.Build
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.AttendanceByDayEntity

/*
* 某天的考勤详情
* */
class ClockedInStatusAdapter(data: ArrayList<AttendanceByDayEntity.DkListDTO>?) :
    BaseQuickAdapter<AttendanceByDayEntity.DkListDTO, BaseViewHolder>(R.layout.item_clocked_in_details, data) {
    override fun convert(helper: BaseViewHolder, item: AttendanceByDayEntity.DkListDTO?) {
        // Odd positions get color_efeff4 and even ones white, so rows 0, 1 and 2 are white, grey
        // and white. The two-argument getColor needs API 23, so on older devices no background is
        // set here.
        if (helper.layoutPosition % 2 == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                mContext?.resources?.let { helper.setBackgroundColor(R.id.ll_clocked_in_details_container, it.getColor(R.color.color_efeff4, null)) }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                mContext?.resources?.let { helper.setBackgroundColor(R.id.ll_clocked_in_details_container, it.getColor(R.color.white, null)) }
            }
        }


        // Only the last row turns the bottom divider on; the other rows turn it off.
        if (data.size > 0 && helper.layoutPosition == data.size - 1) {
            helper.setVisible(R.id.view_line, true)
        } else {
            helper.setVisible(R.id.view_line, false)
        }
        // The name and the three counts are written only when non-null, while the temperature
        // falls back to an empty string when missing.
        item?.userName?.let { helper.setText(R.id.tv_username, it) }

        item?.dkCount?.let { helper.setText(R.id.tv_clocked_in, it.toString()!!) }
        item?.lateCount?.let { helper.setText(R.id.tv_delay, it.toString()!!) }
        item?.earlyCount?.let { helper.setText(R.id.tv_leave_early, it.toString()!!) }
        helper.setText(R.id.tv_tempetature, item?.temperature?.toString() ?: "")
    }
}

/*
 * Binds the rows of a weekly attendance detail list from the same entry type as the weekly
 * summary, using a separate item layout. Rows alternate their background, only the last row shows
 * the divider, and the date label plus six counts are written. Each count is shown as an integer
 * through toInt. A null field skips its setText, so the view keeps its earlier text.
 */
package com.solvitia.nm.tch.adapter.attendance

import android.os.Build
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.AttendanceByWeekEntity

/**
 * 描述：按周考勤详情 adapter
 */
class ClockedInByWeekDetailAdapter(data: ArrayList<AttendanceByWeekEntity.AttendenceDkListDTO>?) : BaseQuickAdapter<AttendanceByWeekEntity.AttendenceDkListDTO, BaseViewHolder>(R.layout.item_clocked_in_details_by_week_item, data) {
    override fun convert(helper: BaseViewHolder, item: AttendanceByWeekEntity.AttendenceDkListDTO?) {
        // Odd positions get color_efeff4 and even positions get white. Both are applied only on
        // API 23 and above, because getColor(int, Theme) needs Marshmallow; below that the
        // layout's own background stays.
        val isOdd: Boolean = helper.layoutPosition % 2 == 1
        if (isOdd) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mContext?.resources?.let { helper.setBackgroundColor(R.id.ll_clocked_in_details_container, it.getColor(R.color.color_efeff4, null)) }
            }
        } else if (!isOdd) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mContext?.resources?.let { helper.setBackgroundColor(R.id.ll_clocked_in_details_container, it.getColor(R.color.white, null)) }
            }
        }
        // The divider shows only for the row at the last data index; for an empty list the size
        // check keeps it hidden.
        if (data.size > 0 && helper.layoutPosition == data.size - 1) {
            helper.setVisible(R.id.view_line, true)
        } else {
            helper.setVisible(R.id.view_line, false)
        }
        // String concatenation turns kqDate into text whatever its type, so a non-string date
        // still shows.
        item?.kqDate?.let {
            helper.setText(R.id.tv_week, "" + it)
        }
        // When a count is null, that view keeps whatever a recycled row set before.
        item?.dkCount?.let {
            helper.setText(R.id.tv_dk, "" + it.toInt())
        }
        item?.unDkCount?.let {
            helper.setText(R.id.tv_undk, "" + it.toInt())
        }
        item?.lateCount?.let {
            helper.setText(R.id.tv_late, "" + it.toInt())
        }
        item?.earlyCount?.let {
            helper.setText(R.id.tv_leave_early, "" + it.toInt())
        }
        item?.leaveCount?.let {
            helper.setText(R.id.tv_ask_for_leave, "" + it.toInt())
        }
        item?.feverCount?.let {
            helper.setText(R.id.tv_get_fever, "" + it.toInt())
        }
    }
}

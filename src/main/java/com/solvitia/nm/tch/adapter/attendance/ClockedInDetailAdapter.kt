/*
 * Binds one row per user for a day's attendance: striped backgrounds, a divider under the last
 * row, the user name, the clock-in, late and early counts, and the temperature. Counts are shown
 * as integers through toInt, and a null count leaves the view's earlier text. Taps on the whole
 * row go to the child-click callback.
 */
package com.solvitia.nm.tch.adapter.attendance

import android.os.Build
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.GetDkListByDayEntity

/**
 * 描述：按日考勤列表 adapter
 */
class ClockedInDetailAdapter(data: ArrayList<GetDkListByDayEntity.ResultListDTO>?) : BaseQuickAdapter<GetDkListByDayEntity.ResultListDTO, BaseViewHolder>(R.layout.item_clocked_in_details_item, data) {
    override fun convert(helper: BaseViewHolder, item: GetDkListByDayEntity.ResultListDTO?) {
        // Odd positions use color_efeff4 and even positions use white. The color is applied only
        // on API 23 and above, where getColor(int, Theme) is available.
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

        // True only for the last data index; for five items, only position 4 shows the line.
        helper.setVisible(R.id.view_line, data.size > 0 && helper.layoutPosition == data.size - 1)

        // Unlike the temperature, a null name or count skips setText, so a reused row can keep the
        // previous user's value.
        item?.userName?.let {
            helper.setText(R.id.tv_username, it)
        }

        item?.dkCount?.let {
            helper.setText(R.id.tv_clocked_in, it.toInt().toString())
        }

        item?.lateCount?.let {
            helper.setText(R.id.tv_delay, it.toInt().toString())
        }

        item?.earlyCount?.let {
            helper.setText(R.id.tv_leave_early, it.toInt().toString())
        }

        // Temperature always shows with a decimal part, so 36 appears as "36.0". A row without one
        // shows none, not the temperature of the person the reused row showed before.
        helper.setText(R.id.tv_tempetature, item?.temperature?.toDouble()?.toString() ?: "")

        // The whole row is registered with the child-click callback, so the host handles row taps
        // by this view id.
        helper.addOnClickListener(R.id.cl_container)

    }

}

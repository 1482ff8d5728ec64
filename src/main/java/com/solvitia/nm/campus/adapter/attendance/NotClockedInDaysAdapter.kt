/*
 * Fills each row of item_not_clocked_in_days from one un-clocked day entry. The row background
 * alternates by position, the bottom divider appears only on the last row, and the entry's
 * operDate goes into the date label.
 */
package com.solvitia.nm.campus.adapter.attendance

import android.os.Build

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.AttendanceSummaryEntity

class NotClockedInDaysAdapter(	 data: ArrayList<AttendanceSummaryEntity.UnDkListDTO>?) : BaseQuickAdapter<AttendanceSummaryEntity.UnDkListDTO, BaseViewHolder>(R.layout.item_not_clocked_in_days,data) {
	override fun convert(helper: BaseViewHolder, item: AttendanceSummaryEntity.UnDkListDTO?) {
		// Odd layout positions get color_efeff4 and even ones get white, so positions 0, 1, 2 show
		// white, tinted, white. The colour is only set on API 23 and above, where getColor with a
		// theme argument exists.
		if (helper.layoutPosition % 2 == 1) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				mContext?.resources?.let { helper.setBackgroundColor(R.id.ll_not_clocked_in_container, it.getColor(R.color.color_efeff4, null)) }
			}
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				mContext?.resources?.let { helper.setBackgroundColor(R.id.ll_not_clocked_in_container, it.getColor(R.color.white, null)) }
			}

		}
		// With 4 items, only position 3 equals data.size - 1 and shows view_line. Both branches
		// set visibility so a reused row does not keep a divider from an earlier binding.
		if (data.size > 0 && helper.layoutPosition == data.size - 1) {
			helper.setVisible(R.id.view_line, true)
		} else {
			helper.setVisible(R.id.view_line, false)
		}
		helper.setText(R.id.tv_not_clocked_date,item?.operDate)
	}
}

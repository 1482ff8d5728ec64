/*
 * Fills item_record rows from late-list entries, using the same position-based striping and
 * last-row divider as the not-clocked-in list. It then writes the punch time and a status label,
 * and both depend only on whether dkDate is present.
 */
package com.solvitia.nm.campus.adapter.attendance

import android.os.Build

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.AttendanceSummaryEntity

class RecordAdapter(data: ArrayList<AttendanceSummaryEntity.LateListDTO>?)  : BaseQuickAdapter<AttendanceSummaryEntity.LateListDTO, BaseViewHolder>(R.layout.item_record,data)  {
	override fun convert(helper: BaseViewHolder, item: AttendanceSummaryEntity.LateListDTO?) {
		// Parity decides the stripe: position 1 is tinted and position 2 is white. Below API 23
		// neither branch sets a colour, so the layout's own background stays.
		if (helper.layoutPosition % 2 == 1) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				mContext?.resources?.let { helper.setBackgroundColor(R.id.ll_not_clocked_in_container, it.getColor(R.color.color_efeff4, null)) }
			}
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				mContext?.resources?.let { helper.setBackgroundColor(R.id.ll_not_clocked_in_container, it.getColor(R.color.white, null)) }
			}

		}
		// An empty list fails the size check and hides view_line. With 5 items, only position 4
		// shows it.
		if (data.size > 0 && helper.layoutPosition == data.size - 1) {
			helper.setVisible(R.id.view_line, true)
		} else {
			helper.setVisible(R.id.view_line, false)
		}

		// A null dkDate clears the time text.
		helper.setText(R.id.tv_clocked_in_time, item?.dkDate ?: "")


		// The clocked-in label is written only when a punch time exists; otherwise the status text
		// is cleared.
		if (item?.dkDate!=null){
			helper.setText(R.id.tv_status,"已打卡")

		} else {
			helper.setText(R.id.tv_status, "")
		}
	}
}

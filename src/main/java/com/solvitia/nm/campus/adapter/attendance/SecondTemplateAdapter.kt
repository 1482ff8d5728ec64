/*
 * Fills item_second_template rows from one day's un-clocked entries, showing unit, user type and
 * user name. Row background alternates by position and a divider appears under the last row. Taps
 * on the user name are reported to the adapter's child-click listener.
 */
package com.solvitia.nm.campus.adapter.attendance

import android.os.Build

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.AttendanceByDayEntity

class SecondTemplateAdapter(data: ArrayList<AttendanceByDayEntity.UnDkListDTO>?) : BaseQuickAdapter<AttendanceByDayEntity.UnDkListDTO, BaseViewHolder>(R.layout.item_second_template,data) {
	override fun convert(helper: BaseViewHolder, item: AttendanceByDayEntity.UnDkListDTO?) {
		// Odd positions are tinted with color_efeff4 and even positions are white. Below API 23
		// the colour is not changed.
		if (helper.layoutPosition % 2 == 1) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				mContext?.resources?.let { helper.setBackgroundColor(R.id.ll_not_clocked_in_container, it.getColor(R.color.color_efeff4, null)) }
			}
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				mContext?.resources?.let { helper.setBackgroundColor(R.id.ll_not_clocked_in_container, it.getColor(R.color.white, null)) }
			}

		}
		// Only the row at data.size - 1 shows view_line; for 2 items that is position 1. Every
		// other row hides it.
		if (data.size > 0 && helper.layoutPosition == data.size - 1) {
			helper.setVisible(R.id.view_line, true)
		} else {
			helper.setVisible(R.id.view_line, false)
		}
		// Null unit, user type or user name values are passed straight to setText.
		helper.setText(R.id.tv_unit,item?.unitName)
		helper.setText(R.id.tv_character,item?.userType)
		helper.setText(R.id.tv_username,item?.userName)

		// Registering tv_username lets the owning screen tell a name tap apart from a tap
		// elsewhere on the row.
		helper.addOnClickListener(R.id.tv_username)
	}
}

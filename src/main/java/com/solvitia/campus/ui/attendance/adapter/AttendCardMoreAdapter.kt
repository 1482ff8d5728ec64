/*
 * Binds each AttendCard row to its card number and registers add_btn as a child click target, so
 * taps on it reach any child click listener the caller sets.
 */
package com.solvitia.campus.ui.attendance.adapter

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.ui.attendance.entity.AttendCard
import com.solvitia.nm.campus.R

class AttendCardMoreAdapter(data: List<AttendCard>) :
    BaseQuickAdapter<AttendCard, BaseViewHolder>(R.layout.attend_item_card_more, data) {

    override fun convert(helper: BaseViewHolder, item: AttendCard) {
        helper.setText(R.id.item_name, item.cardNo)
        helper.addOnClickListener(R.id.add_btn)
    }
}

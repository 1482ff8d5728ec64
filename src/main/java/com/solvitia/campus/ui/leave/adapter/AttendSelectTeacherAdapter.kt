/*
 * Lists teachers as rows with a name and a check icon whose image follows isSelected, and applies
 * setGone to the arrow view on every bind. Check-icon taps go to the base adapter's child click
 * listener. The image changes only after the item's isSelected is updated and the row is rebound.
 */
package com.solvitia.campus.ui.leave.adapter

import android.content.Context
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.ui.leave.entity.AuthTch
import com.solvitia.nm.campus.R

class AttendSelectTeacherAdapter(var context: Context, data : List<AuthTch>)
    : BaseQuickAdapter<AuthTch, BaseViewHolder>(R.layout.attend_item_member_select_two, data) {

    override fun convert(helper: BaseViewHolder, item: AuthTch) {
        helper.setText(R.id.name_tv,item.userName.toString())
        helper.setImageResource(R.id.check_box,if (item.isSelected) R.mipmap.attend_selector_press_icon else R.mipmap.attend_selector_normal_icon)
        helper.setGone(R.id.arrow_iv,false)
        helper.addOnClickListener(R.id.check_box)
    }

}

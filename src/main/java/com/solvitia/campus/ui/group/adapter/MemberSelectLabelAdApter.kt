/*
 * Lists user labels with their user counts and a checkbox that follows each label's isSelected
 * flag; taps on the checkbox go to the item child click listener.
 */
package com.solvitia.campus.ui.group.adapter

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.ui.attendance.entity.UserLabel
import com.solvitia.nm.campus.R

//标签选择
class MemberSelectLabelAdApter(data: MutableList<UserLabel>) : BaseQuickAdapter<UserLabel, BaseViewHolder>(R.layout.attend_item_member_select_one, data) {

    override fun convert(helper: BaseViewHolder, item: UserLabel) {
        // For a label named A with userCount 12, the text reads "A  (12人)".
        helper.setText(R.id.name_tv, item.name + "  (" + item.userCount + "人)")
        helper.setImageResource(R.id.check_box,if (item.isSelected) R.mipmap.attend_selector_press_icon else R.mipmap.attend_selector_normal_icon)
        helper.addOnClickListener(R.id.check_box)
    }
}

/*
 * Lists grades as rows with a name and a check icon whose image follows isSelected. Taps on the
 * icon reach the base adapter's child click listener. The image changes only when isSelected
 * changes and the row is rebound.
 */
package com.solvitia.campus.ui.leave.adapter

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.ui.leave.entity.AuthSchoolGrade
import com.solvitia.nm.campus.R

class AttendSelectGradeAdApter(data: ArrayList<AuthSchoolGrade>)
    : BaseQuickAdapter<AuthSchoolGrade, BaseViewHolder>(R.layout.attend_item_member_select_one,data) {

    override fun convert(helper: BaseViewHolder, item: AuthSchoolGrade) {
        helper.setText(R.id.name_tv,item.gradeName)
        // Pressed image when selected, normal image otherwise.
        helper.setImageResource(R.id.check_box,if (item.isSelected) R.mipmap.attend_selector_press_icon else R.mipmap.attend_selector_normal_icon)
        helper.addOnClickListener(R.id.check_box)
    }
}

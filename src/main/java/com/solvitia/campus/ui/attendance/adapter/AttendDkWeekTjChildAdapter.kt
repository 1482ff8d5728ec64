/*
 * Renders each WeekTjList entry in an expanded row as the user's name next to that user's summary
 * text. userType comes from the parent adapter's mUserType.
 */
package com.solvitia.campus.ui.attendance.adapter

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.entity.AttendDkDetail
import com.solvitia.nm.campus.R

class AttendDkWeekTjChildAdapter(
    datas: ArrayList<AttendDkDetail.WeekTjList>,
    var userType: Int = 1
) :
    BaseQuickAdapter<AttendDkDetail.WeekTjList, BaseViewHolder>(R.layout.attend_item_dk_week_tj_child, datas) {

    override fun convert(helper: BaseViewHolder, item: AttendDkDetail.WeekTjList) {
        helper.setText(R.id.item_class_name, item.userName)
        helper.setText(R.id.item_text1, item.userSummary)
    }
}

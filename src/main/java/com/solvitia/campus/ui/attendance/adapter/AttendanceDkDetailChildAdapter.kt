/*
 * Binds one person in the expanded check-in list: the name, the label text, and two status dots
 * for in and out attendance.
 */
package com.solvitia.campus.ui.attendance.adapter

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.entity.AttendDkDetail
import com.solvitia.nm.campus.R

class AttendanceDkDetailChildAdapter(datas: ArrayList<AttendDkDetail.DkList>,  var  userType :Int = 1) :
    BaseQuickAdapter<AttendDkDetail.DkList, BaseViewHolder>(R.layout.attendance_item_day_dk_detail_child, datas) {
    override fun convert(helper: BaseViewHolder, item: AttendDkDetail.DkList) {
        helper.setText(R.id.item_name_tv,item.userName)
        // A null or empty labelName shows an empty string.
        helper.setText(R.id.item_degree_tv, if (item.labelName.isNullOrEmpty()) "" else item.labelName)
        // Each dot is green when its time string is present and gray when it is null or empty. For
        // example, an inAttTime with no outAttTime gives a green in dot and a gray out dot.
        helper.setBackgroundRes(R.id.inout_flag_in, if (item.inAttTime.isNullOrEmpty()) R.drawable.attendance_xml_circle_gray_bg else R.drawable.attendance_xml_circle_green_bg)
        helper.setBackgroundRes(R.id.inout_flag_out, if (item.outAttTime.isNullOrEmpty()) R.drawable.attendance_xml_circle_gray_bg else R.drawable.attendance_xml_circle_green_bg)
    }
}

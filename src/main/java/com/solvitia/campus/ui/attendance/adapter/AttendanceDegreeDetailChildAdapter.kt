/*
 * Binds one person's reading in the expanded temperature list: the user name, and the degree with
 * °C appended, so a degree of 36.5 shows as 36.5°C.
 */
package com.solvitia.campus.ui.attendance.adapter

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.entity.AttendDkDetail
import com.solvitia.nm.campus.R

class AttendanceDegreeDetailChildAdapter(datas: ArrayList<AttendDkDetail.DkList>) :
    BaseQuickAdapter<AttendDkDetail.DkList, BaseViewHolder>(R.layout.attendance_item_degree_detail_child, datas) {
    override fun convert(helper: BaseViewHolder, item: AttendDkDetail.DkList) {
        helper.setText(R.id.item_name_tv,item.userName)
        helper.setText(R.id.item_degree_tv,"${item.degree}°C")
    }
}

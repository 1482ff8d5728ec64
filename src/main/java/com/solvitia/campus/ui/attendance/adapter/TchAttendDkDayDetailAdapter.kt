/*
 * Binds one teacher's daily punch summary: the name, a comma-joined list of unit names, and two
 * circle markers that show whether check-in and check-out times exist.
 */
package com.solvitia.campus.ui.attendance.adapter

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.ui.attendance.entity.TchDkDetail
import com.solvitia.nm.campus.R

class TchAttendDkDayDetailAdapter(datas: ArrayList<TchDkDetail>) :
        BaseQuickAdapter<TchDkDetail, BaseViewHolder>(R.layout.attendance_item_day_dk_detail_child, datas) {


    override fun convert(helper: BaseViewHolder, item: TchDkDetail) {
        helper.setText(R.id.item_name_tv, item.userName)
        // Units with null or empty names are skipped, and a comma is added only between kept
        // names, so units A, "", B give "A,B". A null or empty list leaves the text blank.
        val sbUnit = StringBuilder()
        val units = item.units
        if (!units.isNullOrEmpty()) {
            for ((index, unit) in units.withIndex()) {
                if (!unit.unitName.isNullOrEmpty()) {
                    if (sbUnit.isNotEmpty()) {
                        sbUnit.append(",")
                    }
                    sbUnit.append(unit.unitName)
                }

            }
        }
        helper.setText(R.id.item_degree_tv, sbUnit)
        //判断是否有签到或签退
        helper.setBackgroundRes(R.id.inout_flag_in,if (item.inAttTime.isNullOrEmpty()){
            R.drawable.attendance_xml_circle_gray_bg
        }else{
            R.drawable.attendance_xml_circle_green_bg
        })
        helper.setBackgroundRes(R.id.inout_flag_out,if (item.outAttTime.isNullOrEmpty()){
            R.drawable.attendance_xml_circle_gray_bg
        }else{
            R.drawable.attendance_xml_circle_green_bg
        })
    }

}

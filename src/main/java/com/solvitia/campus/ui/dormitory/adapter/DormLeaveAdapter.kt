/*
 * Binds DormLeave items to dorm_item_leave_list rows, showing building plus room number and the
 * student name. The identityType field, 1 by default, decides how the confirm view is set up
 * through setGone. Its text and color follow the item's checked flag, and taps on it reach the
 * adapter's child click listener.
 */
package com.solvitia.campus.ui.dormitory.adapter

import android.graphics.Color

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.ui.dormitory.entity.DormLeave
import com.solvitia.nm.campus.R

class DormLeaveAdapter(data: ArrayList<DormLeave>):
BaseQuickAdapter<DormLeave, BaseViewHolder>(R.layout.dorm_item_leave_list, data){

    var identityType = 1

    override fun convert(helper: BaseViewHolder, item: DormLeave) {
        // Null building or room parts become empty strings, so a null building with room 203 shows
        // just 203.
        helper.setText(R.id.dorm_name, "${item.dormBuildingName ?: ""}${item.dormNumber ?: ""}")
        helper.setText(R.id.stu_name, item.userName)
        if (identityType == 1){
            helper.setText(R.id.dorm_checked, if (item.checked == 1) "已确认" else "确认")
            helper.setTextColor(R.id.dorm_checked, Color.parseColor(if (item.checked == 1) "#999999" else "#4AD975"))
            helper.setGone(R.id.dorm_checked, true)
        }else{
            helper.setGone(R.id.dorm_checked, false)
        }
        helper.addOnClickListener(R.id.dorm_checked)
    }
}

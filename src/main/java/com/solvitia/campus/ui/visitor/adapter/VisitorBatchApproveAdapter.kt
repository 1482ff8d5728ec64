/*
 * Fills rows for batch approval, showing a masked phone number and a checkbox icon that follows
 * each item's isChecked flag.
 */
package com.solvitia.campus.ui.visitor.adapter

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.ui.visitor.entity.VisitorPerson
import com.solvitia.nm.campus.R

/**
 * 访客记录适配器
 * type==0 审批预约
 */
class VisitorBatchApproveAdapter(data: List<VisitorPerson>, var type:Int=0) :
    BaseQuickAdapter<VisitorPerson, BaseViewHolder>(R.layout.visitor_item_batch_approve, data) {

    override fun convert(helper: BaseViewHolder, item: VisitorPerson) {
        helper.setText(R.id.name_text, item.visitorName)
        // mask the 4th to 6th digit of the phone number
        helper.setText(R.id.tel_text, item.visitorPhone?.let { if (it.length >= 6) it.replaceRange(3, 6, "****") else it } ?: "")
        helper.setText(R.id.area_tv, item.visitReason)
        helper.setImageResource(
            R.id.item_ch,
            if(item.isChecked){
                R.mipmap.attend_checkbox_press_icon
            } else{
                R.mipmap.attend_checkbox_normal_icon
            }
        )
    }
}

/*
 * Fills one visitor row per VisitorPerson with name, phone, reason, formatted times and a mark
 * icon. The type given at construction switches between approval mode (0) and record mode.
 */
package com.solvitia.campus.ui.visitor.adapter

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.ui.visitor.entity.VisitorPerson
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.utils.TimeUtil

/**
 * 访客记录适配器
 * type==0 审批预约
 */
class VisitorApproveAdapter(data: List<VisitorPerson>, var type:Int=0) :
    BaseQuickAdapter<VisitorPerson, BaseViewHolder>(R.layout.visitor_item_tab_approve, data) {

    override fun convert(helper: BaseViewHolder, item: VisitorPerson) {
        // The approve button's setGone flag is true only in type 0.
        helper.setGone(R.id.approve_btn, this.type == 0)
        helper.setText(R.id.name_tv, item.visitorName)
        helper.setText(R.id.tel_tv, item.visitorPhone)
        // A zero timestamp means the time is unset and is shown as "--" instead of being
        // formatted. The same rule applies to leaveTime below.
        helper.setText(
            R.id.in_date_tv, if(item.arriveTime == 0L){"--"} else
                TimeUtil.dateToString(item.arriveTime, TimeUtil.YYYYMMDDHHMM_FORMAT1)
        )
        helper.setText(
            R.id.out_date_tv, if(item.leaveTime == 0L){"--"} else
                TimeUtil.dateToString(item.leaveTime, TimeUtil.YYYYMMDDHHMM_FORMAT1)
        )
        helper.setText(R.id.area_tv, item.visitReason)
        helper.setText(R.id.date_tv, TimeUtil.dateToString(item.createdate, TimeUtil.MMDDHHMM_FORMAT2))
        helper.setImageResource(
            R.id.mark_iv,
            if(this.type == 0){
                R.mipmap.visitor_item_mark_icon
            } else {
                when (item.visitState) {
                    0 -> R.mipmap.visitor_item_mark_not_icon
                    1 -> R.mipmap.visitor_item_mark_in_icon
                    2 -> R.mipmap.visitor_item_mark_out_icon
                    else -> 0
                }
            }
        )
    }
}

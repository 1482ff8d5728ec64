/*
 * Fills each invited-visitor row either as a pending item with an approve button (type 0) or as a
 * record with a state mark and approval text (any other type). Approve taps are throttled and
 * passed to onItemApproveCallback, so the host should set type and the callback before rows are
 * bound.
 */
package com.solvitia.campus.ui.visitor.adapter

import android.graphics.Color
import android.widget.Checkable
import android.widget.TextView

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.ui.visitor.entity.VisitorInviteData
import com.solvitia.nm.campus.R

/**
 * 访客记录适配器
 */
class InviteApproveAdapter(data: List<VisitorInviteData.InvitePerson>) :
    BaseQuickAdapter<VisitorInviteData.InvitePerson, BaseViewHolder>(R.layout.visitor_item_invite_approve, data) {

    var onItemApproveCallback: ((adapterPosition:Int, approveCode:Int)->Unit)? = null

    //type = 0访客未审批, 1 审批记录
    var type = 0

    override fun convert(helper: BaseViewHolder, item: VisitorInviteData.InvitePerson) {
        // Type 0 passes true to setGone only for the approve button. Every other type passes true
        // for the mark and status views.
        if (type == 0) {
            helper.setGone(R.id.mark_iv, false)
            helper.setGone(R.id.status_tv, false)
            helper.setGone(R.id.approve_btn, true)
        } else {
            helper.setGone(R.id.approve_btn, false)
            helper.setGone(R.id.mark_iv, true)
            helper.setGone(R.id.status_tv, true)
        }

        helper.setText(R.id.name_tv, item.visitorName)
        helper.setText(R.id.tel_tv, item.visitorPhone)

        helper.setImageResource(
            R.id.mark_iv,
            if (item.approvalStatus == 1) {
                R.mipmap.visitor_invite_in_mark_4
            } else {
                when (item.visitState) {
                    0 -> R.mipmap.visitor_invite_in_mark_0
                    1 -> R.mipmap.visitor_invite_in_mark_1
                    2 -> R.mipmap.visitor_invite_in_mark_2
                    else -> 0
                }
            }
        )

        // Only approvalStatus 2 gives 已通过 and the first color. Every other value, 1 included,
        // gives 未通过.
        helper.setText(R.id.status_tv, if(item.approvalStatus == 2) {"已通过"}else{"未通过"})
        helper.setTextColor(R.id.status_tv, Color.parseColor(if(item.approvalStatus == 2) {"#4AD975"} else {"#FF5436"}))

        val approveBtn = helper.getView<TextView>(R.id.approve_btn)
        approveBtn.setOnClickListener {
            val curTime = System.currentTimeMillis()  //避免click事件频繁回调
            // lastClickTime is written only for accepted taps, so with taps at 1000, 1300 and 1500
            // ms the second is dropped and the third passes. A Checkable button skips the check.
            if (curTime - approveBtn.lastClickTime > 450 || approveBtn is Checkable) {
                approveBtn.lastClickTime = curTime
                // The position is read at tap time. reservationId fills the approveCode slot.
                onItemApproveCallback?.invoke(helper.adapterPosition, item.reservationId)
            }
        }
    }

}

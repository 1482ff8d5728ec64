/*
 * Renders each approval record as one step of a vertical timeline. A zero approveAccountid marks a
 * pending step: it gets a wait icon and a "待<stepName>审批" label, and its shaft style depends on
 * the row below it. Any other record is a finished step. There, approveFlag 2 means rejection,
 * with an error icon, "不同意" and the shaft_2 drawable. Every other flag is treated as approval,
 * with a check icon, "已同意" and a solid shaft colour.
 */
package com.solvitia.campus.ui.leave.adapter

import android.graphics.Color
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.ui.leave.entity.LeaveApproveResult
import com.solvitia.nm.campus.R

/**
 * 介绍：审批记录
 */
class LeaveApproveRecodeAdapter(data: List<LeaveApproveResult>) :
    BaseQuickAdapter<LeaveApproveResult, BaseViewHolder>(R.layout.leave_item_approve_result, data) {
    override fun convert(helper: BaseViewHolder, item: LeaveApproveResult) {
        if (item.approveAccountid == 0) {
            helper.setImageResource(
                R.id.approve_time_logo1,
                R.mipmap.attend_leave_approve_state_wait_icon
            )
            helper.setText(R.id.approve_user_name1, "待" + item.stepName + "审批")
            // Recycled views may still hold text from a finished row, so a pending row clears
            // these fields.
            helper.setText(R.id.approve_time_tv1, "")
            helper.setText(R.id.approve_user1, "")
            helper.setText(R.id.approve_desc1, "")
            // A next row exists only if itemCount exceeds position + 1. With 3 items, position 1
            // checks position 2 (3 > 2), while position 2 is last (3 > 3 fails) and takes the
            // drawable.
            if (itemCount > helper.adapterPosition + 1) {
                val tempItem = getItem(helper.adapterPosition + 1)
                // The safe call turns a missing item into null, and null != 0 holds, so that case
                // also gets the drawable. A solid colour appears only when the next step is
                // pending too.
                if (tempItem?.approveAccountid != 0)
                    helper.setBackgroundRes(
                        R.id.approve_time_shaft1,
                        R.drawable.shape_attend_leave_detail_time_shaft_1
                    )
                else
                    helper.setBackgroundColor(
                        R.id.approve_time_shaft1,
                        Color.parseColor("#FFB700")
                    )
            } else {
                helper.setBackgroundRes(
                    R.id.approve_time_shaft1,
                    R.drawable.shape_attend_leave_detail_time_shaft_1
                )
            }
        } else {
            helper.setImageResource(
                R.id.approve_time_logo1,
                if (item.approveFlag == 2)
                    R.mipmap.attend_leave_approve_state_error_icon
                else R.mipmap.attend_checkbox_press_icon
            )
            helper.setText(R.id.approve_user_name1, item.stepName + "审批")
            helper.setText(R.id.approve_time_tv1, item.approveTime)
            helper.setText(
                R.id.approve_user1,
                item.approvePersonName + ": " + if (item.approveFlag == 2) "不同意" else "已同意"
            )
            // A null content reads as "审批说明: 无".
            helper.setText(R.id.approve_desc1, "审批说明: " + (item.content ?: "无"))
            if (item.approveFlag == 2) {
                helper.setBackgroundRes(
                    R.id.approve_time_shaft1,
                    R.drawable.shape_attend_leave_detail_time_shaft_2
                )
            } else {
                helper.setBackgroundColor(
                    R.id.approve_time_shaft1,
                    Color.parseColor("#4AD975")
                )
            }
        }
    }
}

/*
 * Uses the same position-based row styling as the string popup adapter, but each row is a Calendar
 * shown as year-and-month text through TimeUtil with YYYYMM_FORMAT. Tapping a row passes its
 * position and its Calendar to onItemCallback.
 */
package com.solvitia.campus.widget.popupwindow.adapter

import android.graphics.Color
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.utils.TimeUtil
import java.util.Calendar

/**
 * 月份 弹出框 适配器
 */

class AttendanceRoundPwAdapter(datas: ArrayList<Calendar>) : BaseQuickAdapter<Calendar, BaseViewHolder>(R.layout.popupwindow_item_attendance_round,datas){

    var data : ArrayList<Calendar> = datas

    var select = -1

    var onItemCallback : ((Int,Calendar) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: Calendar) {
        helper.setText(R.id.item_text,TimeUtil.dateToString(item.timeInMillis,TimeUtil.YYYYMM_FORMAT))
        // With one item, position 0 takes this branch, so a single row gets only the top-rounded
        // drawable. Example: three months with select = 1 give rows 0 and 2 their normal drawables
        // and row 1 the highlight color.
        if (helper.adapterPosition == 0){
            helper.setBackgroundRes(R.id.item_layout,
                if (select == 0) R.drawable.shape_pw_round_top_bg_press else R.drawable.shape_pw_round_top_bg_normal)
        }else if (helper.adapterPosition == data.size - 1){
            helper.setBackgroundRes(R.id.item_layout,
                if (select == helper.adapterPosition) R.drawable.shape_pw_round_bottom_bg_press else R.drawable.shape_pw_round_bottom_bg_normal)
        }else {
            helper.setBackgroundColor(R.id.item_layout,
                Color.parseColor(if (select == helper.adapterPosition) "#E6FFF1" else "#FFFFFF"))
        }

        // Here item is non-null, so every tap reaches the callback whenever one is set.
        helper.itemView.setOnClickListener{
            onItemCallback?.invoke(helper.adapterPosition,item)
        }

    }
}

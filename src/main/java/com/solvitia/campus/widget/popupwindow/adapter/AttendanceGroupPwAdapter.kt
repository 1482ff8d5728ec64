/*
 * Shows a popup list of plain strings and styles each row by its position and by the select index.
 * The first row gets a top-rounded drawable, the last row a bottom-rounded one, and middle rows a
 * flat color. Each uses its pressed variant when its position equals select. Taps go to
 * onItemCallback.
 */
package com.solvitia.campus.widget.popupwindow.adapter

import android.graphics.Color
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R

class AttendanceGroupPwAdapter(datas: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.popupwindow_item_attendance_round,datas) {

    var data : ArrayList<String> = datas

    /**
     * Position of the highlighted row, where -1 highlights none. The adapter never changes it
     * itself, so the caller must set it and refresh.
     */
    var select = -1

    var onItemCallback : ((Int,String) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.item_text,item)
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
        // The position is read when the row is tapped, not when it is bound. A null item fires no
        // callback.
        helper.itemView.setOnClickListener{
            item?.let {
                onItemCallback?.invoke(helper.adapterPosition, it)
            }
        }
    }
}

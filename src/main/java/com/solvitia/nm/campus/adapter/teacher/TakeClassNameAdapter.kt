/*
 * Shows a list of titles and highlights the row whose index equals position with orange text and a
 * visible arrow, while other rows get grey text and a hidden arrow. Taps on a row container go out
 * through the base adapter's child-click listener.
 */
package com.solvitia.nm.campus.adapter.teacher

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R

class TakeClassNameAdapter(data: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.pop_custom_list_item,data) {
    /**
     * Index of the highlighted row, first row by default; changing it repaints only after the rows
     * are rebound.
     */
    var position = 0
    override fun convert(helper: BaseViewHolder, item: String?) {
        val textView = helper.getView<TextView>(R.id.tv_title)
        helper.setText(R.id.tv_title, item?:"")
        val view = helper.getView<ImageView>(R.id.iv_arrow)
        if (position == helper.adapterPosition){
            textView.setTextColor(Color.parseColor("#F8B551"))
            view.visibility = View.VISIBLE
        }else{
            textView.setTextColor(Color.parseColor("#333333"))
            view.visibility = View.GONE
        }
        helper.addOnClickListener(R.id.ll_item_container)
    }
}

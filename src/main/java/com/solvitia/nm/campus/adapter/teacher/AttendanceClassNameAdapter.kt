/*
 * Draws one pick-list row per entry and styles it by its chosen flag: a chosen row gets the
 * highlight color and a visible arrow, any other row the gray color with the arrow hidden. Taps on
 * the row container are passed to the adapter's child-click listener.
 */
package com.solvitia.nm.campus.adapter.teacher

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.teacher.TeacherItemEntity
import java.util.ArrayList

/**
 * 班级名称列表
 */
class AttendanceClassNameAdapter(data: ArrayList<TeacherItemEntity>?) :
    BaseQuickAdapter<TeacherItemEntity, BaseViewHolder>(R.layout.pop_custom_list_item, data) {

    override fun convert(helper: BaseViewHolder, item: TeacherItemEntity?) {
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        helper.setText(R.id.tv_title,item?.title)
        val ivArrow = helper.getView<ImageView>(R.id.iv_arrow)
        // A null item or a null chosen counts as not chosen, so the row gets the plain style.
        if(item?.chosen == true){
            tvTitle.setTextColor(Color.parseColor("#F8B551"))
            ivArrow.visibility = View.VISIBLE
        }else{
            tvTitle.setTextColor(Color.parseColor("#333333"))
            ivArrow.visibility = View.GONE
        }

        // Forwards taps on the container to the child-click listener set on this adapter; the row
        // only styles itself and leaves selection to that listener.
        helper.addOnClickListener(R.id.ll_item_container)
    }
}

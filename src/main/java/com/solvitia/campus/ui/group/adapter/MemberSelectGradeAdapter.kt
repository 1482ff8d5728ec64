/*
 * Lists grades, and for each expanded grade nests a list of its classes built with
 * MemberSelectUnitAdapter. Clicks inside that nested list are passed outward. Row and checkbox
 * taps on a class go through onItemClassClickCallback, and student taps reported by the nested
 * adapter go through onItemPersonClickCallback. The grade's own checkbox is registered as a child
 * click on this adapter.
 */
package com.solvitia.campus.ui.group.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.ui.attendance.entity.ClassStudent
import com.solvitia.campus.ui.group.entity.AttendClass
import com.solvitia.campus.ui.group.entity.AttendGrade
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

class MemberSelectGradeAdapter(var context: Context, data: MutableList<AttendGrade>, var isPerson: Int = 0) : BaseQuickAdapter<AttendGrade, BaseViewHolder>(R.layout.attend_item_member_select_one, data) {

    /**
     * Arguments are a mode flag, the class position within its grade, and the class itself.
     */
    var onItemClassClickCallback: ((Int, Int, AttendClass) -> Unit)? = null
    var onItemPersonClickCallback: ((Int,AttendClass, ClassStudent) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: AttendGrade) {
        helper.setText(R.id.name_tv, item.gradeName?:"")
        helper.setImageResource(R.id.check_box,if (item.isSelected) R.mipmap.attend_selector_press_icon else R.mipmap.attend_selector_normal_icon)
        // setGone with true keeps the arrow visible for every grade, and the next line picks its
        // image from isExpanded.
        helper.setGone(R.id.arrow_iv,true)
        helper.setImageResource(R.id.arrow_iv,if (item.isExpanded) R.mipmap.i_arrow_item_top_icon else R.mipmap.i_arrow_item_bottom_icon)
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
        // A fresh nested adapter is built on each bind of an expanded grade, so after changing
        // isExpanded or groupList the row must be rebound to show the change.
        if (item.groupList != null && item.isExpanded){
            recyclerView.layoutManager = MyLinearLayoutManager(context)
            //一级下面的二级
            val twoAdapter = MemberSelectUnitAdapter(context, item.groupList!!,isPerson)
            recyclerView.adapter = twoAdapter
            recyclerView.visibility = View.VISIBLE
            twoAdapter.setOnItemClickListener { adapter, _, position ->
                //班级操作
                val ac = adapter.getItem(position) as AttendClass
                // A row tap passes isPerson as the first argument.
                onItemClassClickCallback?.invoke(isPerson,position, ac)
            }
            twoAdapter.setOnItemChildClickListener { adapter, _, position ->
                //班级操作
                val ac = adapter.getItem(position) as AttendClass
                // A checkbox tap always passes 0, so a receiver can tell it apart from a row tap
                // only when isPerson is not 0.
                onItemClassClickCallback?.invoke(0,position, ac)
            }
            twoAdapter.onItemStudentClickCallback = { i: Int, aClass: AttendClass, student: ClassStudent ->

                onItemPersonClickCallback?.invoke(i,aClass,student)
            }

        }else{
            // Collapsed grades and grades without a groupList hide the nested list instead of
            // binding it.
            recyclerView.visibility = View.GONE
        }
        helper.addOnClickListener(R.id.check_box)
    }
}

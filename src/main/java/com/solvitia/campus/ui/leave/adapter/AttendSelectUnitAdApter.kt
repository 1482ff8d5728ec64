/*
 * Binds one approver-group row: its name, a selection icon from isSelected and an arrow icon from
 * isExpanded. An expanded group with teachers gets a nested AttendSelectTeacherAdapter on the
 * row's RecyclerView. Clicks there flip isSelected on the group's own AuthTch objects, so choices
 * survive rebinding. The group check box is only registered as a child click, so toggling the
 * group is left to the outer adapter's listener.
 */
package com.solvitia.campus.ui.leave.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.ui.leave.entity.AuthTch
import com.solvitia.campus.ui.leave.entity.AuthTchUnit
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

/**
 * 考勤审批人-组
 */
class AttendSelectUnitAdApter(
    var context: Context,
    data: ArrayList<AuthTchUnit>,
    var isShowChild: Boolean = false
) :
    BaseQuickAdapter<AuthTchUnit, BaseViewHolder>(R.layout.attend_item_member_select_one, data) {
    override fun convert(helper: BaseViewHolder, item: AuthTchUnit) {
        helper.setText(R.id.name_tv, item.groupName)
        helper.setImageResource(
            R.id.check_box,
            if (item.isSelected)
                R.mipmap.attend_selector_press_icon
            else
                R.mipmap.attend_selector_normal_icon
        )
        // The check box shows only when isShowChild is false, and the same flag drives the arrow,
        // so a row offers either group selection or expansion.
        helper.setVisible(R.id.check_box, !isShowChild)
        helper.setGone(R.id.arrow_iv, isShowChild)
        helper.setImageResource(
            R.id.arrow_iv,
            if (item.isExpanded)
                R.mipmap.i_arrow_item_top_icon
            else
                R.mipmap.i_arrow_item_bottom_icon
        )
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
        // The else branch hides the nested list, so a recycled row never keeps another group's
        // teachers on screen.
        if (item.teacherList?.isNotEmpty() == true && item.isExpanded) {
            // A fresh layout manager and adapter are built on every bind of an expanded row.
            recyclerView.layoutManager = MyLinearLayoutManager(context)
            AttendSelectTeacherAdapter(context, item.teacherList).apply {
                recyclerView.adapter = this
                recyclerView.visibility = View.VISIBLE
                // Row taps and child taps both flip the tapped teacher's flag and then refresh the
                // whole nested list.
                setOnItemClickListener { baseQuickAdapter, _, i ->
                    val teacherInfo = baseQuickAdapter.getItem(i) as AuthTch
                    teacherInfo.isSelected = !teacherInfo.isSelected
                    baseQuickAdapter.notifyDataSetChanged()
                }
                setOnItemChildClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
                    val teacherInfo = baseQuickAdapter.getItem(i) as AuthTch
                    teacherInfo.isSelected = !teacherInfo.isSelected
                    baseQuickAdapter.notifyDataSetChanged()
                }
            }
        } else {
            recyclerView.visibility = View.GONE
        }
        helper.addOnClickListener(R.id.check_box)
    }

    /**
     * 点击回调
     */
    var onItemChildClickCallback: ((Int,AuthTch) -> Unit)? = null
}

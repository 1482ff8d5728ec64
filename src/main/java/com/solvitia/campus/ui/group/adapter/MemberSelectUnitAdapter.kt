/*
 * Lists the classes of one grade, each with its student count and a checkbox that follows
 * isSelected. MemberSelectGradeAdapter uses it as its nested adapter and passes in its own
 * isPerson value. Checkbox taps are registered as child clicks.
 */
package com.solvitia.campus.ui.group.adapter

import android.content.Context
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.ui.attendance.entity.ClassStudent
import com.solvitia.campus.ui.group.entity.AttendClass
import com.solvitia.nm.campus.R

class MemberSelectUnitAdapter(var context: Context, data: List<AttendClass>, var isPerson: Int = 0) : BaseQuickAdapter<AttendClass, BaseViewHolder>(R.layout.attend_item_member_select_one, data) {

    var onItemStudentClickCallback: ((Int,AttendClass, ClassStudent) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: AttendClass) {
        helper.setText(R.id.name_tv, item.className + "  (" + item.studentCount + "人)")
        helper.setImageResource(R.id.check_box,if (item.isSelected) R.mipmap.attend_selector_press_icon else R.mipmap.attend_selector_normal_icon)
        // The expand arrow shows only when isPerson is 1; with the default of 0 it is gone.
        helper.setGone(R.id.arrow_iv,isPerson == 1)
        helper.setImageResource(R.id.arrow_iv,if (item.isExpanded) R.mipmap.i_arrow_item_top_icon else R.mipmap.i_arrow_item_bottom_icon)
        helper.addOnClickListener(R.id.check_box)

    }
}

/*
 * Binds each class student to a member row that shows the student's name, class and label, with a
 * checkbox image taken from the item's isSelected flag. The checkbox area is visible only while
 * isShowDel is true, and taps on it reach the adapter's item child click listener.
 */
package com.solvitia.campus.ui.group.adapter

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.ui.attendance.entity.ClassStudent
import com.solvitia.nm.campus.R

class AttGroupMemberAdapter(data: MutableList<ClassStudent>) : BaseQuickAdapter<ClassStudent, BaseViewHolder>(R.layout.attend_item_group_member_list,data){

    /**
     * Read on every bind, so after toggling it the list must be rebound before the checkbox areas
     * appear or hide.
     */
    var isShowDel = false

    override fun convert(helper: BaseViewHolder, item: ClassStudent) {
        helper.setText(R.id.name_tv, item.userName)
        helper.setText(R.id.class_tv, item.className)
        helper.setText(R.id.label_tv, item.labelName)
        helper.setImageResource(R.id.check_box,if (item.isSelected) R.mipmap.attend_selector_press_icon else R.mipmap.attend_selector_normal_icon)
        //编辑模式 显示删除按钮
        helper.setVisible(R.id.checkbox_layout,isShowDel)
        helper.addOnClickListener(R.id.checkbox_layout)
    }


}

/*
 * Binds each DormStudentEntity to a row with a name label and a checkbox, keeping the entity's
 * itemSelected flag, the checkbox and the AddStudentListPopupWindow in step. Each bind paints the
 * checkbox from itemSelected, and each tap writes the new state back and reports it to the popup
 * through setData.
 */
package com.solvitia.nm.campus.adapter.dormitory

import android.text.TextUtils
import android.widget.CheckBox
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.dormitory.DormStudentEntity
import com.solvitia.nm.campus.widget.popupwindow.AddStudentListPopupWindow

/**
 * 添加学生选择框
 */
class AddStudentAdapter(data: ArrayList<DormStudentEntity>?, addStudentPopupWindow: AddStudentListPopupWindow) : BaseQuickAdapter<DormStudentEntity,BaseViewHolder>(R.layout.item_add_student, data) {

    /**
     * The popup that receives every selection change. It is fixed at construction, so this adapter
     * reports to one popup.
     */
    var mPopupWindow: AddStudentListPopupWindow = addStudentPopupWindow

    override fun convert(helper: BaseViewHolder, item: DormStudentEntity?) {
        // The label is set only for a non-empty userName. A dorm number, when present, is added in
        // brackets: userName A with dormNumber 302 gives A(302).
        if (!TextUtils.isEmpty(item?.userName)) {
            if (TextUtils.isEmpty(item?.dormNumber)) {
                helper.setText(R.id.tv_device_name, item?.userName)
            } else {
                helper.setText(R.id.tv_device_name, item?.userName + "(" + item?.dormNumber + ")")
            }
        }

        val cbStudent = helper.getView<CheckBox>(R.id.cb_student)
        if (item?.itemSelected == true) {
            cbStudent.isSelected = true
            helper.setChecked(R.id.cb_student, true)
        } else {
            cbStudent.isSelected = false
            helper.setChecked(R.id.cb_student, false)
        }
        // By the time this runs the CheckBox has already toggled, so isChecked holds the new
        // state. layoutPosition is read at tap time, so the popup gets the row's current position.
        cbStudent.setOnClickListener {
            if(cbStudent.isChecked) {
                item?.itemSelected = true
                mPopupWindow.setData(helper.layoutPosition, true)
            } else {
                item?.itemSelected = false
                mPopupWindow.setData(helper.layoutPosition, false)
            }

            if (item?.itemSelected == true) {
                cbStudent.isSelected = true
                helper.setChecked(R.id.cb_student, true)
            } else {
                cbStudent.isSelected = false
                helper.setChecked(R.id.cb_student, false)
            }
        }
    }

}

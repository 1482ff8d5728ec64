/*
 * Binds one student in a class's expanded list: the name, a checkbox icon driven by innerSelected,
 * a fixed avatar, and a row tap that reports the row position to the listener given to
 * setClickListener.
 */
package com.solvitia.nm.campus.adapter.student

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.student.AuthStudentEntity

/**
 * 班级下展开的学生列表
 */
class AttendanceStudentLeaveAdapter(message: List<AuthStudentEntity.PersonsDTO>?) :
    BaseQuickAdapter<AuthStudentEntity.PersonsDTO, BaseViewHolder>(
        R.layout.item_student_leave_detail, message
    ) {
    private lateinit var listener: (Int) -> Unit
    fun setClickListener(listener: (Int) -> Unit) {
        this.listener = listener
    }
    override fun convert(helper: BaseViewHolder, item: AuthStudentEntity.PersonsDTO?) {
        // 学生姓名
        helper.setText(R.id.tv_student_name, item?.userName)
        val ivCheckbox = helper.getView<ImageView>(R.id.iv_checkbox)
        val ivStudentAvater = helper.getView<ImageView>(R.id.iv_student_avater)
        val clClassContainer = helper.getView<ConstraintLayout>(R.id.cl_class_container)
        // Only an explicit false shows the unselected box; true or null shows the selected one.
        if (item?.innerSelected == false) {
            Glide.with(mContext).load(R.drawable.icon_checkbox_unselected).into(ivCheckbox)
        } else {
            Glide.with(mContext).load(R.drawable.icon_student_checkbox_selected).into(ivCheckbox)
        }
        // setClickListener must be called before any tap, because the unset lateinit listener
        // throws when read. The position is read at tap time, so it reflects any later list
        // changes.
        clClassContainer.setOnClickListener { listener.invoke(helper.adapterPosition) }

        Glide.with(mContext).load(R.drawable.ic_avater_student).into(ivStudentAvater)
    }
}

/*
 * Binds each person to a row with a name, a teacher or student avatar and a checkbox icon that
 * follows innerSelected. It uses the same row layout as the member adapter, but it sets no mobile
 * number and cannot hide the checkbox. A tap on the row container is passed to the callback as the
 * row's current adapter position.
 */
package com.solvitia.nm.campus.adapter.teacher

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.teacher.ClassUserEntity

/**
 * Desc   : 考勤学生请假
 */
class AttendanceStudentLeaveAdapter (data : List<ClassUserEntity.PersonsDTO>? ) : BaseQuickAdapter<ClassUserEntity.PersonsDTO, BaseViewHolder>(R.layout.item_student_leave_detail , data){

    /**
     * Assign this with setClickListener before rows can be tapped, since reading an unset lateinit
     * property throws.
     */
    private lateinit var listener: ((position: Int) -> Unit)

    fun setClickListener(listener: (position: Int) -> Unit){
        this.listener = listener
    }


    override fun convert(helper: BaseViewHolder, item: ClassUserEntity.PersonsDTO?) {
        helper.setText(R.id.tv_student_name  , item?.userName)

        var iv_checkbox = helper.getView<ImageView>(R.id.iv_checkbox)
        var iv_student_avater = helper.getView<ImageView>(R.id.iv_student_avater)
        var cl_class_container = helper.getView<ConstraintLayout>(R.id.cl_class_container)

        if(item?.innerSelected == false){
            Glide.with(mContext).load(R.drawable.icon_checkbox_unselected).into(iv_checkbox)
        }else{
            Glide.with(mContext).load(R.drawable.icon_checkbox_selected).into(iv_checkbox)
        }

        cl_class_container.setOnClickListener {
            // The position is read when the tap happens, so it follows moves. It is
            // RecyclerView.NO_POSITION if the row is being removed.
            listener(helper.adapterPosition)
        }

        //0：教师、1：学生
        when (item?.userType) {
            0 -> { //老师头像图片
                Glide.with(mContext).load(R.drawable.ic_avater_teacher).into(iv_student_avater)
            }

            1 -> { //学生头像图片
                Glide.with(mContext).load(R.drawable.ic_avater_student).into(iv_student_avater)
            }
        }

    }
}

/*
 * Binds each student record to a row with a name, an opened or unopened status label, a card
 * binding icon and a photo upload icon. Taps on the card container and on the avatar are not
 * handled here. They are registered so that the adapter's child-click callback, set by the caller,
 * receives them.
 */
package com.solvitia.nm.campus.adapter.teacher

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.teacher.TeacherManageEntity

/**
 * Desc   : 考勤学生管理
 */
class AttendanceStudentManageAdapter (data : List<TeacherManageEntity>? ) : BaseQuickAdapter<TeacherManageEntity, BaseViewHolder>(R.layout.item_attendance_student_manage , data){

    override fun convert(helper: BaseViewHolder, item: TeacherManageEntity?) {
        var tv_name = helper.getView<TextView>(R.id.tv_name)
        var iv_card_number = helper.getView<ImageView>(R.id.iv_card_num)
        var iv_avater = helper.getView<ImageView>(R.id.iv_avater)
        var tv_status = helper.getView<TextView>(R.id.tv_status)

        //设置点击事件
        helper.addOnClickListener(R.id.cl_card_info_container)
        helper.addOnClickListener(R.id.iv_avater)




        // A null item sets the name to null, because item?.userName is then null.
        tv_name.text = item?.userName

        //1已开通，2未开通
        when (item?.openStatus) {
            // Any other openStatus, or a null item, sets neither text nor color, so a recycled row
            // keeps its previous label.
            1 -> {
                helper.setText(R.id.tv_status  , "已开通")
                tv_status.setTextColor(Color.parseColor("#c1c1c1"))
            }

            2 -> {
               helper.setText(R.id.tv_status  , "未开通")
                tv_status.setTextColor(Color.parseColor("#FF0000"))
            }


        }

        //卡号绑定状态：1：已绑定，其他：未绑定
        if(item?.bindingStatus == 1){
            Glide.with(mContext).load(R.drawable.icon_card_num_already_existed).into(iv_card_number)
        }else{
            Glide.with(mContext).load(R.drawable.icon_card_num_not_existed).into(iv_card_number)
        }

        //照片状态：1：已上传，其他：未上传
        if(item?.uploadStatus == 1){
            // Because of the null-safe comparison, a null item also gets the not-uploaded icon.
            iv_avater.setImageResource(R.drawable.icon_avater_already_upload)
        }else{
            iv_avater.setImageResource(R.drawable.icon_avater_not_upload)
        }


    }
}

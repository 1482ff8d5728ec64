/*
 * Binds each student's name plus two status labels: an opened/not-opened status and an
 * avatar-upload status. Each label's text, colour and visibility come from openStatus and
 * uploadStatus, and for uploadStatus also an icon. Values other than 1 or 2 hide the label.
 */
package com.solvitia.campus.ui.attendance.adapter

import android.graphics.Color
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.ui.attendance.entity.ClassStudent
import com.solvitia.nm.campus.R

class ClassStudentAdapter(data: List<ClassStudent>
) : BaseQuickAdapter<ClassStudent, BaseViewHolder>(R.layout.attend_item_class_manager_stu,data) {

    override fun convert(helper: BaseViewHolder, item: ClassStudent) {
        item.run {
            helper.setText(R.id.tv_name, userName)
            // Visibility is reset on every bind because a recycled holder may still carry the
            // hidden state set by the else branch for an earlier student.
            helper.setGone(R.id.tv_status, true)
            // 1 shows "已开通" in grey, 2 shows "未开通" in red, and any other value hides the label.
            when (openStatus) {
                1 -> {
                    helper.setText(R.id.tv_status, "已开通")
                    helper.setTextColor(R.id.tv_status, Color.parseColor("#c1c1c1"))
                }
                2 -> {
                    helper.setText(R.id.tv_status, "未开通")
                    helper.setTextColor(R.id.tv_status, Color.parseColor("#FF0000"))
                } else -> {
                    helper.setGone(R.id.tv_status, false)
                }
            }

            // Reset for the same recycling reason as the open-status label above.
            helper.setGone(R.id.tv_pic_status, true)
            when (uploadStatus) {
                1 -> {
                    helper.setImageResource(R.id.iv_avater, R.drawable.icon_avater_already_upload)
                    helper.setText(R.id.tv_pic_status, "已上传")
                    helper.setTextColor(R.id.tv_pic_status, Color.parseColor("#333333"))
                }
                2 -> {
                    helper.setImageResource(R.id.iv_avater, R.drawable.icon_avater_not_upload)
                    helper.setText(R.id.tv_pic_status, "未上传")
                    helper.setTextColor(R.id.tv_pic_status, Color.parseColor("#c1c1c1"))
                }
                else -> {
                    // Resource 0 clears the avatar so a recycled row doesn't keep the previous
                    // student's icon.
                    helper.setImageResource(R.id.iv_avater, 0)
                    helper.setGone(R.id.tv_pic_status, false)
                }
            }
        }
    }
}

/*
 * Binds one person's swipe entries to rows showing the time, the temperature, a photo loaded with
 * Glide and a result mark. The time is shown as the stored string with no re-formatting. The mark
 * is taken only from the attResult text, with no numeric fallback, and photo taps go to
 * onImageCallback.
 */
package com.solvitia.campus.ui.attendance.adapter

import android.widget.ImageView
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.solvitia.campus.ui.attendance.entity.AttendUserWeekData
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.utils.ImageUtil

/**
 * 个人刷卡记录
 */
class AttendWeekTjMeAdapter(lists: List<AttendUserWeekData.DkList>) :
    BaseQuickAdapter<AttendUserWeekData.DkList, BaseViewHolder>(
        R.layout.attend_item_week_tj_me,
        lists
    ) {

    /**
     * Receives the tapped view id and the photo URL, or an empty string when there is none.
     */
    var onImageCallback: ((id: Int, url: String) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: AttendUserWeekData.DkList?) {
        // requiredTime is used when attTime is null, and if both are null, null is passed to
        // setText.
        helper.setText(R.id.att_time_tv, item?.attTime ?: item?.requiredTime)
        // For example, degree "36.5" shows as "36.5°C", while null or empty shows the not-measured
        // text.
        helper.setText(R.id.degree_tv, if (item?.degree.isNullOrEmpty()) {
            "未测温"
        } else {
            "${item?.degree}°C"
        })

        //图像
        val iv = helper.getView<ImageView>(R.id.att_pic_iv)
        val options = ImageUtil.getGlideOptionsWithCache(R.drawable.icon_calendar_default_avater)
        Glide.with(mContext).applyDefaultRequestOptions(options).load(item?.attPic).into(iv)
        // The listener is set again on each bind so that a recycled row reports its current item.
        iv.setOnClickListener {
            onImageCallback?.invoke(R.id.att_pic_iv, item?.attPic ?: "")
        }

        //无效 迟到 正常 缺卡 早退
        val icoResId = when (item?.attResult) {
            "正常" -> {
                R.mipmap.attendance_item_normal_mark
            }
            "迟到" -> {
                R.mipmap.attendance_item_later_mark
            }
            "早退" -> {
                R.mipmap.attendance_item_leave_mark
            }
            "缺卡" -> {
                R.mipmap.attendance_item_lack_cdrd_mark
            }
            "无效" -> {
                R.mipmap.attendance_item_wuxiao_mark
            }
            else -> {
                // Any other result, including null, gives 0, which ImageView treats as no image.
                0
            }
        }
        helper.setImageResource(R.id.mark_iv, icoResId)

    }
}

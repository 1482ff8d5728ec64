/*
 * Binds each attendance punch record to a card row showing its direction label, device number,
 * temperature, time and photo. The isToday flag picks a time-only or a full date-time display, and
 * it only affects rows bound after it is set. onImageCallback lets the host handle photo taps; it
 * receives the view id and the picture URL.
 */
package com.solvitia.campus.ui.attendance.adapter

import android.view.View
import android.widget.ImageView

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.solvitia.campus.ui.attendance.entity.AttendStuDkList
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.utils.ImageUtil
import com.solvitia.nm.campus.utils.TimeUtil

class LeaveDetailDkAdapter(datas: ArrayList<AttendStuDkList>) :
    BaseQuickAdapter<AttendStuDkList, BaseViewHolder>(
        R.layout.attendance_item_card_record,
        datas
    ) {

    var isToday = false
    fun setTodayFlag(isToday: Boolean) {
        this.isToday = isToday
    }

    var onImageCallback: ((viewId: Int, url: String) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: AttendStuDkList?) {
        // inoutFlag is accepted as a code or as text. "0" or 签到 gives the entry label and "1" or
        // 签退 gives the exit label. A null flag becomes an empty string and falls to the third
        // label.
        helper.setText(R.id.inout_type_tv, when (item?.inoutFlag ?: "") {
            "0", "签到" -> "进校"
            "1", "签退" -> "出校"
            else -> "不区分"
        })
        helper.setText(R.id.device_no_tv, item?.deviceNo ?: "无")
        // A null or empty degree shows the not-measured text, while a value such as "36.5" shows
        // as "36.5°C".
        helper.setText(
            R.id.degree_tv,
            if (item?.degree.isNullOrEmpty()) "未测温" else "${item?.degree}°C"
        )

        // The actual punch time is preferred, and requiredTime is used only when attTime is null,
        // not when it is empty. Either value is parsed with the full date-time format.
        val timeStr = item?.attTime ?: item?.requiredTime
        val timeLong = TimeUtil.dateStringToLong(timeStr, TimeUtil.YYYYMMDDHHMMSS_FORMAT1)
        helper.setText(R.id.att_time_tv, TimeUtil.dateToString(timeLong,
            if (isToday) TimeUtil.HHMMSS_FORMAT1 else TimeUtil.YYYYMMDDHHMMSS_FORMAT1))

        val imageV = helper.getView<View>(R.id.att_pic_iv) as ImageView
        Glide.with(mContext)
            .applyDefaultRequestOptions(ImageUtil.getGlideOptionsWithCache(R.drawable.icon_calendar_default_avater))
            .load(item?.attPic)
            .into(imageV)
        // The listener uses the item captured at bind time and reports a null picture as an empty
        // URL.
        imageV.setOnClickListener { v ->
            onImageCallback?.let { it(R.id.att_pic_iv, item?.attPic ?: "") }
        }
        // This is set on every bind, so a recycled holder never keeps this view's state from
        // another row.
        helper.setGone(R.id.mark_iv, false)
    }

}

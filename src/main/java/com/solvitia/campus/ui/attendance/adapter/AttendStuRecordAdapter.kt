/*
 * Binds each card-swipe record to a row of attendance_item_card_record, showing the in/out
 * direction, device number, temperature, formatted swipe time, a photo loaded with Glide and a
 * result mark icon. The host sets isToday, directly or through setTodayFlag, to choose between
 * time-only and full date-time display, and sets onImageCallback to handle photo taps. The mark
 * icon comes from the text attResult when it is present and otherwise from the numeric flag.
 */
package com.solvitia.campus.ui.attendance.adapter

import android.widget.ImageView
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.solvitia.campus.ui.attendance.entity.AttendStuDkList
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.utils.ImageUtil
import com.solvitia.nm.campus.utils.TimeUtil

/**
 * 刷卡记录
 */
class AttendStuRecordAdapter(datas: ArrayList<AttendStuDkList>) :
    BaseQuickAdapter<AttendStuDkList, BaseViewHolder>(
        R.layout.attendance_item_card_record,
        datas
    ) {

    /**
     * Read on every bind, so a change only affects rows bound afterwards unless the host refreshes
     * the list.
     */
    var isToday: Boolean = false

    fun setTodayFlag(flag: Boolean) {
        isToday = flag
    }

    /**
     * Receives the tapped view id and the photo URL, or an empty string when the record has no
     * photo.
     */
    var onImageCallback: ((id: Int, url: String) -> Unit)? = null


    override fun convert(helper: BaseViewHolder, item: AttendStuDkList?) {


        // The message view's visibility hinges on smsSent being exactly 1, and a null item counts
        // as not sent.
        helper.setGone(R.id.tv_msg, item != null && item.smsSent == 1)

        //出入校方式
        helper.setText(R.id.inout_type_tv, when (item?.inoutFlag ?: "") {
            "0" -> {
                "进校"
            }
            "1" -> {
                "出校"
            }
            "签到" -> {
                "进校"
            }
            "签退" -> {
                "出校"
            }
            else -> {
                "不区分"
            }
        })

        //设备编号
        helper.setText(R.id.device_no_tv, item?.deviceNo ?: "无")

        //体温
        helper.setText(R.id.degree_tv, if (item?.degree.isNullOrEmpty()) {
            "未测温"
        } else {
            "${item?.degree}°C"
        })


        //刷卡时间，无 attTime 时用 requiredTime
        val attTime = item?.attTime ?: item?.requiredTime

        //time long
        val date = TimeUtil.dateStringToLong(attTime, TimeUtil.YYYYMMDDHHMMSS_FORMAT1)

        //time
        val dateStr = TimeUtil.dateToString(
            date,
            if (isToday) {
                // The time string is always parsed with the full date-time format and then
                // re-formatted, so on the today view only the time-of-day part is shown.
                TimeUtil.HHMMSS_FORMAT1
            } else {
                TimeUtil.YYYYMMDDHHMMSS_FORMAT1
            }
        )
        helper.setText(R.id.att_time_tv, dateStr)

        //图像
        val iv = helper.getView<ImageView>(R.id.att_pic_iv)
        val options = ImageUtil.getGlideOptionsWithCache(R.drawable.icon_calendar_default_avater)
        // A null attPic is passed to Glide unchanged.
        Glide.with(mContext).applyDefaultRequestOptions(options).load(item?.attPic).into(iv)
        // The listener is set again on every bind, so a recycled row reports the photo of the item
        // it currently shows.
        iv.setOnClickListener {
            onImageCallback?.invoke(R.id.att_pic_iv, item?.attPic ?: "")
        }

        //无效 迟到 正常 缺卡 早退
        if (item?.attResult.isNullOrEmpty()) {
            // The numeric flag is used only when attResult is null or empty; for example, flag 2
            // selects the later mark.
            val resId = when (item?.flag) {
                0 -> R.mipmap.attendance_item_wuxiao_mark
                1 -> R.mipmap.attendance_item_normal_mark
                2 -> R.mipmap.attendance_item_later_mark
                3 -> R.mipmap.attendance_item_leave_mark
                4 -> R.mipmap.attendance_item_lack_cdrd_mark
                else -> {
                    // Any other flag, including null, gives 0, which ImageView treats as no image.
                    0
                }
            }
            helper.setImageResource(R.id.mark_iv, resId)
        } else {
            // When a text result is present, it takes precedence over flag.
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
                    0
                }
            }
            helper.setImageResource(R.id.mark_iv, icoResId)

        }

    }
}

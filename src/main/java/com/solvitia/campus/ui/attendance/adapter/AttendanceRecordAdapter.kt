/*
 * Binds one attendance record per row. It maps the in/out flag to a label and shows the
 * temperature or a not-measured label. attTime is reformatted to a time of day, and the photo
 * loads through Glide. Photo taps go out through onImageCallback, along with the view id and URL.
 */
package com.solvitia.campus.ui.attendance.adapter

import android.widget.ImageView
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.solvitia.campus.ui.attendance.entity.AttendUserData
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.utils.ImageUtil
import com.solvitia.nm.campus.utils.TimeUtil

class AttendanceRecordAdapter(data: ArrayList<AttendUserData.DkList>
) : BaseQuickAdapter<AttendUserData.DkList, BaseViewHolder>(R.layout.attendance_item_card_record,data) {

    var onImageCallback: ((id:Int,picUrl:String) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: AttendUserData.DkList?) {
        // A null flag becomes an empty string and falls to the third label, as does any value
        // other than the four listed.
        helper.setText(R.id.inout_type_tv,when(item?.inoutFlag?:""){
            "0","签到" ->"进校"
            "1","签退" ->"出校"
            else ->"不区分"
        })
        helper.setText(R.id.device_no_tv,item?.deviceNo)
        // A null or empty degree shows the not-measured text; otherwise "36.5" becomes "36.5°C".
        helper.setText(R.id.degree_tv,if (item?.degree.isNullOrEmpty()) "未测温" else  item?.degree+"°C")
        // attTime is parsed with the full date-time format and printed back with the time-only
        // format, so only the clock time appears.
        val timeLong = TimeUtil.dateStringToLong(item?.attTime,TimeUtil.YYYYMMDDHHMMSS_FORMAT1)
        helper.setText(R.id.att_time_tv,TimeUtil.dateToString(timeLong,TimeUtil.HHMMSS_FORMAT1))

        //头像
        val imgIcon = helper.getView<ImageView>(R.id.att_pic_iv)

        Glide.with(mContext)
            .applyDefaultRequestOptions(ImageUtil.getGlideOptionsWithCache(R.drawable.icon_calendar_default_avater))
            .load(item?.attPic)
            .into(imgIcon)

        // tv_msg visibility follows smsSent == 1; a null item or any other value passes false.
        helper.setGone(R.id.tv_msg, item?.smsSent ==1)
        imgIcon.setOnClickListener {
            // A null photo URL is sent as an empty string, never null.
            onImageCallback?.invoke(R.id.att_pic_iv,item?.attPic?:"")
        }

        //颜色标注
        helper.setImageResource(R.id.mark_iv, when(item?.flag){
            // Any other flag, including null, falls through to resource 0, which leaves mark_iv
            // with no image.
            0-> R.mipmap.attendance_item_wuxiao_mark         //无效
            1-> R.mipmap.attendance_item_normal_mark         //正常
            2-> R.mipmap.attendance_item_later_mark          //迟到
            3-> R.mipmap.attendance_item_leave_mark          //请假
            4-> R.mipmap.attendance_item_lack_cdrd_mark      //缺卡
            else->0
        })

    }


}

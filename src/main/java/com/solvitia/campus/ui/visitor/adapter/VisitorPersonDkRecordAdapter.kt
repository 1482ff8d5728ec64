/*
 * Fills one row per card-swipe record with direction, device, temperature, time and a Glide-loaded
 * photo. Taps on the photo pass the view id and the image path to onImageCallback.
 */
package com.solvitia.campus.ui.visitor.adapter

import android.widget.ImageView

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.solvitia.campus.ui.visitor.entity.VisitorPersonDetail
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.utils.ImageUtil
import com.solvitia.nm.campus.utils.TimeUtil

/**
 * 访客刷卡记录适配器
 */
class VisitorPersonDkRecordAdapter(datas: ArrayList<VisitorPersonDetail.VisitorDkList>) :
    BaseQuickAdapter<VisitorPersonDetail.VisitorDkList, BaseViewHolder>(R.layout.visitor_item_card_record, datas) {

    /**
     * Receives R.id.att_pic_iv and attPic, with an empty string when attPic is null.
     */
    var onImageCallback: ((imgId:Int, imgPath: String) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: VisitorPersonDetail.VisitorDkList?) {

        // Only inoutFlag 1 shows 出校. Any other value, including a null item, shows 进校.
        helper!!.setText(R.id.inout_type_tv, if(item?.inoutFlag == 1){"出校"} else {"进校"})
        helper!!.setText(R.id.device_no_tv, if(item?.deviceNo == null){"无"} else {"${item?.deviceNo}"})

        // A null or empty degree shows 未测温, and "36.5" shows "36.5°C".
        helper.setText(R.id.degree_tv, if(item?.degree.isNullOrEmpty()){"未测温"}else{"${item?.degree}°C"})
        // The !! throws when item or visitTime is null, so that row fails to bind.
        helper.setText(R.id.att_time_tv, TimeUtil.dateToString(item?.visitTime!!, TimeUtil.YYYYMMDDHHMMSS_FORMAT1))

        val img = helper.getView<ImageView>(R.id.att_pic_iv)
        // ImageUtil builds the options with the default avatar drawable. They apply to this
        // request manager before loading attPic.
        val option = ImageUtil.getGlideOptionsWithCache(R.drawable.icon_calendar_default_avater)
        Glide
            .with(mContext)
            .applyDefaultRequestOptions(option)
            .load(item?.attPic)
            .into(img)

        img.setOnClickListener {
            onImageCallback?.invoke(R.id.att_pic_iv, item?.attPic ?: "")
        }

        // The mark view gets false from setGone on every row.
        helper?.setGone(R.id.mark_iv, false)
    }

}

/*
 * Shows the details of one dormitory card swipe. It reads an id from the launching intent, posts
 * it to the dorm attendance detail endpoint, parses the JSON reply into DormAttendDetailBaseData
 * and binds it to the layout. initView sets up the title bar and back button, and initData checks
 * the id and starts getData. The success callback of getData passes the parsed data to
 * setViewData. A loading indicator is shown before the request and dismissed in both the success
 * and the error callback.
 */
package com.solvitia.campus.ui.dormitory

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView

import com.bumptech.glide.Glide
import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.extends_.singleClick
import com.solvitia.campus.ui.attendance.entity.DormAttendDetailBaseData
import com.solvitia.campus.util.GsonUtil
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.utils.ImageUtil

class DormAttendDetailActivity: AttendanceBaseActivity() {
    override fun layoutId(): Int {
        return R.layout.attend_activity_dorm_record_detail
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        initTitleView()
        initEvent()
    }

    override fun initData() {
        // getIntExtra returns the default 0 when the extra is absent, so an id of 0 is treated as
        // missing and no request is made.
        val id = intent.getIntExtra("id",0)
        if (id == 0){
            "参数异常".showToast()
            return
        }
        getData(id)
    }

    private fun initEvent(){
        // The back icon sits inside the included title_view, so it is found through that view;
        // tapping it calls onBackPressed.
        findViewById<View>(R.id.title_view).findViewById<IconFontTextView>(R.id.iftv_top_left).singleClick {
            onBackPressed()
        }
    }

    private fun initTitleView(){
        findViewById<View>(R.id.title_view).findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = "刷卡详情"
        findViewById<View>(R.id.title_view).findViewById<View>(R.id.nav_bar_divide_line).visibility = View.VISIBLE
    }

    private fun setViewData(data: DormAttendDetailBaseData){
        val imgUrl = data.faceUrl
        // The student's photo URL is loaded into head_iv with a circle crop.
        Glide.with(mActivity).load(imgUrl).circleCrop().into(findViewById<ImageView>(R.id.head_iv))
        findViewById<TextView>(R.id.user_name_tv).text = data.stuName
        findViewById<TextView>(R.id.group_tv).text = data.groupName
        findViewById<TextView>(R.id.dorm_tv).text = data.dormName

        val detailData = data.swipeDetailInfo
        // With no swipe detail info, the whole detail block is hidden so the time, device and
        // photo fields are not shown.
        if (detailData == null){
            findViewById<RelativeLayout>(R.id.detail_layout).visibility = View.GONE
        }else{
            findViewById<RelativeLayout>(R.id.detail_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.time_text).text = detailData.swipeDate
            findViewById<TextView>(R.id.location_text).text = detailData.deviceNo
            findViewById<TextView>(R.id.degree_text).text = detailData.degree
            findViewById<TextView>(R.id.address_text).text = detailData.deviceLocation
            // The hint text appears only when deviceUnited equals 2; any other value, including 0,
            // hides it.
            findViewById<TextView>(R.id.hint_desc_text).visibility =
                if (detailData.deviceUnited == 2) View.VISIBLE else View.GONE

            // The swipe photo uses options from ImageUtil built with the default avatar drawable,
            // applied as the defaults for this Glide request.
            val imgOptions = ImageUtil.getGlideOptionsWithCache(R.drawable.icon_calendar_default_avater)
            val url = detailData.swipeFaceUrl
            Glide.with(mActivity).applyDefaultRequestOptions(imgOptions).load(url).into(findViewById<ImageView>(R.id.pic_iv))
        }
    }

    private fun getData(id: Int){
        showLoading()
        val params: MutableMap<String, Any> = hashMapOf()
        // The server takes the record id under the key calculateId.
        params["calculateId"] = id
        HttpCommon.dormStudentAttendDetail.rxHttpPost(params, object : BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                // The reply body is parsed as a single DormAttendDetailBaseData object before
                // binding.
                val data = GsonUtil.instance.toObject(result, DormAttendDetailBaseData::class.java)
                setViewData(data)
            }

            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                // The server's message, which may be null, is shown as a toast.
                msg.showToast()
            }

        })
    }

    override fun getActivityName(): String {
        return "宿管单次刷卡记录详情"
    }
}

/*
 * Loads one visitor reservation by id and shows the visitor's profile, any approval result and
 * access records, and lets the user approve or reject the reservation. initData resolves the id,
 * getData fetches the detail and setDataView fills the screen and stores the record in detail. The
 * approve and reject buttons open a confirmation dialog, and confirming posts the status through
 * visitorApprove, which then reloads the detail. After a successful post, isApprove makes the back
 * press return RESULT_OK to the caller.
 */
package com.solvitia.campus.ui.visitor

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.solvitia.base.commons.util.JsonToMapUtil
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView

import com.bumptech.glide.Glide
import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.rxHttpGet
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.ui.visitor.adapter.VisitorPersonDkRecordAdapter
import com.solvitia.campus.ui.visitor.entity.VisitorPersonDetail
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.dialog.NormalDialog
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.utils.ImageUtil
import com.solvitia.nm.campus.utils.TimeUtil

// 防止重复点击
private inline fun <T : View> T.singleClick(time: Long = 450, crossinline block: (T) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // A click runs block only if more than time ms have passed since lastClickTime. With the
        // default 450, clicks at 1000 ms and 1300 ms run only the first. Checkable views always
        // pass, so a toggle never swallows a quick second tap.
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}

class VisitorPersonDetailActivity : AttendanceBaseActivity() {

    /**
     * This is null until the first load succeeds. Both dialogs return early while it is null, and
     * visitorApprove reads its ids with !!.
     */
    var detail: VisitorPersonDetail? = null
    /**
     * This is set only by a successful approval post and read in onBackPressed.
     */
    private var isApprove = false
    /**
     * The adapter is built on this same list, so setDataView refills it in place rather than
     * replacing it.
     */
    val list = arrayListOf<VisitorPersonDetail.VisitorDkList>()

    private val approveDkAdapter by lazy {
        VisitorPersonDkRecordAdapter(list)
    }


    override fun layoutId(): Int {
        return R.layout.visitor_activity_person_detail
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        initEvent()
    }

    override fun initView() {
        initTitleView()
        initRecyclerview()
    }

    override fun initData() {
        // Falls back to 0 when the extra is absent. A router JSON parameter, when present and
        // non-null, overrides it.
        var reservationId = intent.getIntExtra("reservationId", 0)
        if (intent.hasExtra("PARAM_MODULE_ROUTER_PARAMS")) {
            val map = JsonToMapUtil.toMap(intent.getStringExtra("PARAM_MODULE_ROUTER_PARAMS"))
            if (map.containsKey("reservationId") && map["reservationId"] != null) {
                // The map value is converted through its string form, so "12" becomes 12, and a
                // non-integer string throws.
                reservationId = map["reservationId"].toString().toInt()
            }
        }
        getData(reservationId)
    }

    override fun getActivityName(): String {
        return "访客-访客详情"
    }

    private fun initEvent() {

        findViewById<View>(R.id.title_view).findViewById<IconFontTextView>(R.id.iftv_top_left)
            .singleClick {
                onBackPressed()
            }

        findViewById<TextView>(R.id.turn_down_btn).singleClick {
            showRefuseApproveDialog()
        }

        findViewById<TextView>(R.id.agree_btn).singleClick {
            showApproveDialog()
        }

        // The adapter reports the tapped image's index and url. The viewer opens at that index,
        // with the default avatar as its placeholder.
        approveDkAdapter.onImageCallback = { index, url ->
            // 查看大图
            ImageUtil.showBigPhoto(
                mActivity as Activity, url, index, R.drawable.icon_calendar_default_avater
            )
        }
    }

    private fun initTitleView() {
        findViewById<View>(R.id.title_view).findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title)
            .text = "访客详情"


        findViewById<View>(R.id.title_view).findViewById<View>(R.id.nav_bar_divide_line)
            .visibility = View.VISIBLE
    }

    private fun initRecyclerview() {
        val linearLayoutManager = LinearLayoutManager(mActivity)
        findViewById<RecyclerView>(R.id.approve_dk_rv).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.approve_dk_rv).adapter = approveDkAdapter

    }

    /**
     * This runs on every successful fetch, including the reload after approval, so each section is
     * reset from the new data.
     */
    private fun setDataView(data: VisitorPersonDetail) {
        detail = data
        val options = ImageUtil.getGlideOptionsWithCache(R.drawable.icon_calendar_default_avater)
        Glide.with(mActivity).load(data.visitorFaceUrl).apply(options).circleCrop()
            .into(findViewById(R.id.head_iv))
        findViewById<TextView>(R.id.user_name_tv).text = data.visitorName
        findViewById<TextView>(R.id.mobile_tv).text = data.visitorPhone
        findViewById<TextView>(R.id.sex_tv).text =
            if (data.gender == 1) "男" else "女"
        findViewById<TextView>(R.id.id_bunber_tv).text = data.certificateNumber
        basicInfoView(findViewById(R.id.visit_reason_tv), data.visitReason)
        basicInfoView(findViewById(R.id.visitor_company_tv), data.visitorCompany)
        basicInfoView(findViewById(R.id.car_number_tv), data.carNumber)
        basicInfoView(findViewById(R.id.belongings_tv), data.belongings)
        // With no approval info the result block is hidden and the approve and reject buttons are
        // shown.
        if (data.approvalInfo == null) {
            findViewById<RelativeLayout>(R.id.approve_layout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.VISIBLE
        } else {
            setApproveView(data.approvalInfo)
        }

        // The list is cleared in both branches so records from an earlier load never linger.
        if (data.accessList.isNullOrEmpty()) {
            list.clear()
            findViewById<LinearLayout>(R.id.approve_dk_layout).visibility = View.GONE
        } else {
            list.clear()
            list.addAll(data.accessList!!)
            approveDkAdapter.notifyDataSetChanged()
            findViewById<LinearLayout>(R.id.approve_dk_layout).visibility = View.VISIBLE
        }
    }

    private fun setApproveView(data: VisitorPersonDetail.ApprovalInfoBean?) {

        // Status 0 is treated as still pending, so the action buttons are shown instead of a
        // result.
        if (data != null && data.approvalStatus == 0) {
            findViewById<RelativeLayout>(R.id.approve_layout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.VISIBLE

        } else {
            findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.GONE
            findViewById<TextView>(R.id.approve_user_tv).text = data?.approvalPerson
            findViewById<TextView>(R.id.approve_time_tv).text = data?.let {
                TimeUtil.dateToString(it.approvalDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1)
            }
            // Only status 2, the value the approve dialog posts, shows the approved icon. Any
            // other value, such as the 1 that reject posts, shows the other icon.
            findViewById<ImageView>(R.id.approve_status_iv).setImageResource(
                if (data?.approvalStatus == 2) R.mipmap.visitor_invite_approve_status_icon
                else R.mipmap.visitor_invite_approve_status_not_icon
            )
            findViewById<RelativeLayout>(R.id.approve_layout).visibility = View.VISIBLE

        }

    }

    /**
     * An empty or null value hides the whole row by hiding the parent. The view's parent must be a
     * RelativeLayout, or the cast throws.
     */
    private fun basicInfoView(view: TextView, value: String?) {
        if (value.isNullOrEmpty()) {
            (view.parent as RelativeLayout).visibility = View.GONE
        } else {
            view.text = value
        }
    }


    /**
     * Both callbacks dismiss the loading indicator started here. On failure the screen keeps
     * whatever it showed before, and the message is toasted.
     */
    private fun getData(reservationId: Int) {
        showLoading()
        val httpParams = HashMap<String, Any?>()
        httpParams["reservationId"] = reservationId
        rxHttpGet(HttpCommon.visitorPersonDetail, httpParams, object : BaseCallback() {

            override fun onSuccess(result: String) {
                dismissLoading()
                val data = GsonUtil.instance
                    .toObject(result, VisitorPersonDetail::class.java)
                setDataView(data)
            }

            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)
            }
        })
    }

    private fun visitorApprove(status: Int) {
        showLoading()
        val httpParams = HashMap<String, Any?>()
        // The !! holds because the dialogs only reach this call after checking that detail is not
        // null.
        httpParams["invitationId"] = detail?.invitationId!!
        httpParams["reservationId"] = detail?.reservationId!!
        httpParams["approvalStatus"] = status
        rxHttpPost(HttpCommon.visitorApprove, httpParams, object : BaseCallback() {

            override fun onSuccess(result: String) {
                // This is set before the reload, so RESULT_OK is returned even if the refresh
                // fails.
                isApprove = true
                dismissLoading()
                showToast("操作成功")
                // Re-fetching swaps the buttons for the approval result section once the server
                // reports a non-pending status.
                getData(detail?.reservationId!!)
            }

            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)
            }
        })
    }


    /**
     * Confirming posts status 2 and closes the dialog; cancelling posts nothing.
     */
    fun showApproveDialog() {

        if (detail == null) return
        val dialog = NormalDialog()
        dialog.setContentText("确认审批通过吗?")
        dialog.setOnClickListener {
            visitorApprove(2)
            dialog.dismiss()
        }
        dialog.show(supportFragmentManager, "show_approve_dialog")
    }

    /**
     * Confirming posts status 1, the value treated as not approved when the result is shown.
     */
    fun showRefuseApproveDialog() {

        if (detail == null) return
        val dialog = NormalDialog()
        dialog.setContentText("确认审批不通过吗?")
        dialog.setOnClickListener {
            visitorApprove(1)
            dialog.dismiss()
        }
        dialog.show(supportFragmentManager, "show_refuse_approve_dialog")
    }

    override fun onBackPressed() {
        // The caller receives RESULT_OK only after an approval or rejection succeeded here, and
        // gets the default result otherwise.
        if (isApprove) {
            setResult(RESULT_OK)
        }
        super.onBackPressed()
    }
}

/*
 * Shows a per-day attendance list for a week or month range, with counts of check-ins, missed
 * check-ins, late arrivals, early departures, leave and fever for each day. setContentViewMine
 * sizes the title bar first. initUiCompose then copies the query parameters and the title choice
 * from the launching intent into fields. Only after that does getDkDetailed post those values as
 * JSON. The OkHttp callback runs off the main thread, so dialog, toast and adapter changes are
 * posted back with runOnUiThread. A reply carrying a non-empty message is shown as a toast; any
 * other reply is parsed as an array, copied into mDkListByWeekMonth and handed to the adapter.
 */
package com.solvitia.nm.campus.activity.attendance

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.AttendanceByWeekEntity
import com.solvitia.nm.campus.entity.attendence.AttendanceByWeekOrMonthNewEntity
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils
import com.solvitia.nm.tch.adapter.attendance.ClockedInByWeekDetailAdapter

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import rxhttp.wrapper.param.RxHttp

/**
 *  教师/学生考勤统计（周/月）
 *  获取打卡列表（按周、月）
 * */
class GetDkListByWeekOrMonthActivity : BaseHttpActivity(), View.OnClickListener {
    /**
     * Set first in setContentViewMine; the network callbacks use it to post to the UI thread,
     * build toasts and reach the logger.
     */
    lateinit var mActivity: GetDkListByWeekOrMonthActivity
    /**
     * Both dates come from intent extras and stay null when the launching intent has no such
     * extra.
     */
    private var mBeginDate: String? = null
    private var mEndDate: String? = null
    /**
     * Stays 0 until initUiCompose reads "timeType", as do mUnitId and mUserType with their own
     * extras.
     */
    var mTimeType = 0
    var mUnitId = 0;
    var mUserType = 0;
    lateinit var mLoadingDialog: LoadingPopupView
    /**
     * Selects the title text: 1 is teacher weekly, 2 student weekly, 3 teacher monthly and 4
     * student monthly. Any other value leaves the layout's own title text in place.
     */
    var mTitleType = 1
    /**
     * Starts with no data. The empty view attached in initUiCompose is what shows until rows are
     * set.
     */
    var mWeekAdapter: ClockedInByWeekDetailAdapter = ClockedInByWeekDetailAdapter(null)
    /**
     * Reused for every reply: it is cleared and then refilled before being handed to the adapter.
     */
    private val mDkListByWeekMonth = ArrayList<AttendanceByWeekEntity.AttendenceDkListDTO>()

    override fun setContentViewMine() {
        mActivity = this
        setContentView(R.layout.activity_get_dk_list_by_week_or_month)
        initTitleBar()
        // Must run before getDkDetailed, because it fills the query fields and creates
        // mLoadingDialog. That dialog is lateinit, and showing it before this call would throw.
        initUiCompose()
        //查询打卡明细（按周或月）（调用）
        getDkDetailed(mUserType, mUnitId, mTimeType, mBeginDate, mEndDate)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_finish_activity -> {
                finish()
            }
        }
    }

    private fun initUiCompose() {
        mLoadingDialog =
            XPopup.Builder(this).asLoading(resources.getString(R.string.group_setting_loading));
        // Missing extras fall back to defaults: 0 for the unit and the types, and 1 for titleType.
        mUnitId = intent.getIntExtra("unitId", 0)
        mTitleType = intent.getIntExtra("titleType", 1)
        when (mTitleType) {
            1 -> {
                //教师周考勤统计
                findViewById<TextView>(R.id.tv_middle_title).text = "教师周考勤统计"
            }
            2 -> {
                //学生周考勤统计
                findViewById<TextView>(R.id.tv_middle_title).text = "学生周考勤统计"
            }
            3 -> {
                //教师月考勤统计
                findViewById<TextView>(R.id.tv_middle_title).text = "教师月考勤统计"
            }
            4 -> {
                //学生月考勤统计
                findViewById<TextView>(R.id.tv_middle_title).text = "学生月考勤统计"
            }
        }
        mUserType = intent.getIntExtra("userType", 0)
        mTimeType = intent.getIntExtra("timeType", 0)
        mBeginDate = intent.getStringExtra("beginDate")
        mEndDate = intent.getStringExtra("endDate")
        //考勤统计 RecyclerView
        mWeekAdapter.setEmptyView(View.inflate(mActivity, R.layout.layout_address_book_empty, null))
        findViewById<RecyclerView>(R.id.rv_container).also {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            it.adapter = mWeekAdapter
        }

        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)
    }

    private fun initTitleBar() {
        findViewById<RelativeLayout>(R.id.rl_title_container).also {
            val newLayoutParams =
                it.layoutParams.also { it.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt() }
            it.layoutParams = newLayoutParams
        }

        AppUtils.getUtils().setStatusColor(this)

    }

    /**
     * 查询打卡明细（按周或月）（调用）
     */
    private fun getDkDetailed(
        userType: Int, unitId: Int, timeType: Int, beginDate: String?, endDate: String?
    ) {
        mLoadingDialog.show()
        RxHttp.postJson(AttendanceConstant.GET_DK_DETAILED).setOkClient(RxHttpUtils.getOkHttpClient())
            .add("userType", userType).add("unitId", unitId).add("timeType", timeType)
            .add("beginDate", beginDate).apply {
                // An end date that arrives as the four-letter text "null" is sent as a real null
                // instead of that string. Any other value, including an actual null, is added
                // unchanged.
                if (endDate == "null") {
                    add("endDate", null)
                } else {
                    add("endDate", endDate)
                }
            }.newCall().enqueue(object : Callback {
                // Runs on an OkHttp thread when the request cannot complete. The dialog dismissal
                // and timeout toast are posted to the UI thread, while the warning-level run log
                // with all five parameters is written directly.
                override fun onFailure(call: Call, e: IOException) {
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) mLoadingDialog.dismiss()
                        ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                    }
                    //记录运行日志
                    Logger.getInstance(mActivity).writeRunLog(
                        "GetDkListByWeekOrMonthActivity",
                        "查询打卡明细列表(按周或月)-失败",
                        "https://api.example/wisdom/group/getDkDetailed",
                        "userType:${userType} unitId:${unitId} timeType:${timeType} beginDate:${beginDate} endDate:${endDate}",
                        LogUtil.getLogLocation(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        LogOperResultEnum.FAILED.string,
                        LogLevelEnum.WARNING_LEVEL.string
                    )

                }

                override fun onResponse(call: Call, response: Response) {
                    // The body can be read only once, so its text is kept in this local for both
                    // the message check and the list parsing.
                    val string = response.body?.string()
                    if (!TextUtils.isEmpty(string)) {
                        // Any body containing the word "message" is first parsed as an error
                        // envelope. A non-empty message is toasted and ends the handler, so no
                        // list is rendered. A body with an empty message falls through to list
                        // parsing.
                        if (string!!.contains("message")) {
                            val json = Gson().fromJson(string, RespDataEntity::class.java)
                            json?.let {
                                if (!TextUtils.isEmpty(json.message)) {
                                    mActivity.runOnUiThread {
                                        if (mLoadingDialog.isShow) mLoadingDialog.dismiss()
                                        ToastUtils.toastContent(mActivity, json.message)

                                    }
                                    return
                                }
                            }
                        }
                    }
                    // Stops here when the response had no body text.
                    if (string == null && string != "") return
                    mActivity.runOnUiThread {
                        mActivity.runOnUiThread {
                            if (mLoadingDialog.isShow) mLoadingDialog.dismiss()
                        }
                        // Parsing runs on the UI thread and expects a JSON array. A reply of "[]"
                        // gives size 0 and takes the else branch below.
                        val gson = Gson().fromJson<ArrayList<AttendanceByWeekOrMonthNewEntity>>(string,
                            object : TypeToken<ArrayList<AttendanceByWeekOrMonthNewEntity>>() {}.type)
                        if (gson != null && gson.size > 0) {
                            //先清空集合，再重新读取数据
                            mDkListByWeekMonth.clear()
                            // Copies the date and the six counts from each parsed item into the
                            // adapter's row type, in reply order.
                            for (i in 0 until gson.size) {
                                val bean = AttendanceByWeekEntity.AttendenceDkListDTO()
                                bean.kqDate = gson[i].kqDate
                                bean.dkCount = gson[i].dkCount
                                bean.unDkCount = gson[i].unDkCount
                                bean.lateCount = gson[i].lateCount
                                bean.earlyCount = gson[i].earlyCount
                                bean.leaveCount = gson[i].leaveCount
                                bean.feverCount = gson[i].feverCount
                                mDkListByWeekMonth.add(bean)
                            }
                            mActivity.runOnUiThread {
                                // Hands over the filled buffer itself, so the next reply's clear()
                                // and refill act on that same instance.
                                mWeekAdapter.setNewData(mDkListByWeekMonth)
                            }
                        } else {
                            //清空集合
                            mDkListByWeekMonth.clear()
                            mActivity.runOnUiThread {
                                // With no rows in the reply, the adapter is given null so the
                                // previous results do not stay on screen.
                                mWeekAdapter.setNewData(null)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Label meaning attendance statistics (student/teacher/month/week), returned for the base
     * class.
     */
    override fun getActivityName() = "考勤统计(学生/老师/月/周)"
}

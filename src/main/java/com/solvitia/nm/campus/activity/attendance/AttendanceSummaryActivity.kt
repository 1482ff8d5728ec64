/*
 * Shows one user's attendance summary for either a week or a month and lets the user move that
 * range backward and forward. initUiCompose selects the month tab and sends the first request. The
 * tab and previous/next clicks change the weekBefore or monthBefore offsets, and the date helpers
 * read those offsets to build both the request dates and the tv_date label. reqNewTimeData sends
 * an asynchronous GET and parses the JSON into AttendanceSummaryEntity. It fills the labels and
 * six lists, which the row clicks pass to detail screens. The avatar and card screens send results
 * back through onActivityResult, and whichever of tv_week or tv_month is selected decides which
 * request onResume and the navigation clicks send.
 */
package com.solvitia.nm.campus.activity.attendance

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.base.CampusApplication
import com.solvitia.nm.campus.base.HttpResultBase
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.AttendanceSummaryEntity
import com.solvitia.nm.campus.entity.attendence.AvaterEntity
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.TimeUtil
import com.solvitia.nm.campus.utils.ToastUtils
import com.solvitia.nm.campus.widget.view.CustomCircleImageView
import com.solvitia.nm.campus.widget.view.GlideRoundTransform

import java.io.IOException
import java.util.ArrayList
import java.util.Calendar

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * 考勤/统计
 */
class AttendanceSummaryActivity : BaseHttpActivity(), View.OnClickListener {
    /**
     * Assigned first in setContentViewMine; the network callbacks use it for runOnUiThread, toasts
     * and logging, so reading it before that assignment throws.
     */
    lateinit var mActivity: AttendanceSummaryActivity
    /**
     * Counts avatar loads; once a response with a non-null userHeadPortrait has been handled it
     * stays at 1, so later responses do not reload the avatar.
     */
    var mAvaterCount = 0
    /**
     * Copied from the response's groupId and sent to the group info screen; it stays 0 until a
     * response carries a group id, and keeps its old value when a later response has none.
     */
    var mGroupId = 0 //考勤组ID
    /**
     * Built in initUiCompose and shown by reqWeekData/reqMonthData before each summary request;
     * every return path of the response callback dismisses it.
     */
    lateinit var mLoadingDialog: LoadingPopupView

    /**
     * mActivity is set before the init steps because initUiCompose already calls reqMonthData,
     * whose callbacks rely on mActivity.
     */
    override fun setContentViewMine() {
        setContentView(R.layout.activity_campus_summary)
        mActivity = this
        initTitleBar()
        initUiCompose()
    }

    /**
     * Re-requests the range of the selected tab, so the numbers refresh when the user comes back
     * from a detail or editing screen. The click handlers always select exactly one tab, so only
     * one of the two requests runs.
     */
    override fun onResume() {
        super.onResume()
        if (findViewById<TextView>(R.id.tv_week).isSelected) {
            reqWeekData()
        }
        if (findViewById<TextView>(R.id.tv_month).isSelected) {
            reqMonthData()
        }
    }

    private fun initTitleBar() {
        val layoutparams =
            findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams
        // The bar height is the status bar plus the action bar height; toInt drops any fraction.
        layoutparams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams =
            layoutparams
        AppUtils.getUtils().setStatusColor(this)
    }

    /**
     * Order matters here: listeners are attached first, then the loading dialog is built, and only
     * then is the month request sent, because reqMonthData shows the dialog and a lateinit read
     * before assignment throws.
     */
    private fun initUiCompose() {
        findViewById<TextView>(R.id.tv_middle_title).text =
            resources.getString(R.string.summary_title)
        findViewById<TextView>(R.id.tv_month).isSelected = true
        findViewById<TextView>(R.id.tv_date).text = "${getWeekStartTime()}-${getWeekEndTime()}"

        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_week).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_month).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_pre_container).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_next_container).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_avater_container).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_group_container).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_not_clocked_in_container).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_delay_num_container).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_early_num_container).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_ask_for_leave_container).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_clocked_in_record_container).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_punched_in_container).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_avater_container).setOnClickListener(this)

        // Created before any request path can run; reqMonthData at the end of this method is the
        // first user.
        mLoadingDialog =
            XPopup.Builder(this).asLoading(resources.getString(R.string.group_setting_loading))
        //本月默认选中
        findViewById<TextView>(R.id.tv_month).isSelected = true
        findViewById<TextView>(R.id.tv_week).isSelected = false
        findViewById<TextView>(R.id.tv_date).text = getMonthTime()
        // First load uses the current month, since monthBefore starts at 0.
        reqMonthData()
    }

    /**
     * Week requests use timeType 1 and the Monday-to-Sunday dates of the offset week, both cut to
     * their first ten characters.
     */
    private fun reqWeekData() {
        mLoadingDialog.show()
        reqNewTimeData(1, getWeekStartTimeStamp(), getWeekEndTimeStamp())
    }

    /**
     * Enqueues the request and returns at once; the result arrives on OkHttp's thread in onFailure
     * or onResponse. timeType 1 means week and 2 means month, matching the two callers.
     */
    private fun reqNewTimeData(timeType: Int, beginDate: String, endDate: String) {
        RxHttpUtils
            .get(mActivity, AttendanceConstant.GET_KQ_SUMMARY_DATA)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .add("timeType", timeType)
            .add("beginDate", beginDate)
            .add("endDate", endDate)
            .newCall().enqueue(object : Callback {
                // Network-level failure: the dialog is dismissed only if it is showing, a timeout
                // toast appears, and a warning run log records the time type and both dates that
                // were sent.
                override fun onFailure(call: Call, e: IOException) {
                    //UI线程
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow)
                            mLoadingDialog.dismiss()
                        ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                    }
                    Logger.getInstance(mActivity).writeRunLog(
                        "AttendanceSummaryActivity", "获取用户考勤汇总数据失败",
                        "https://rest.school-app.example/wisdom/group/getKqSummaryData",
                        "timeType:" + timeType + " beginDate:" + beginDate + " endDate:" + endDate,
                        LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(),
                        LogOperResultEnum.FAILED.string, LogLevelEnum.WARNING_LEVEL.string
                    )
                }

                // Runs on the OkHttp callback thread, so every view change and list update below
                // is posted with runOnUiThread, while other fields are assigned directly on this
                // thread.
                override fun onResponse(call: Call, response: Response) {
                    // string() reads the whole body once; every later check works on this single
                    // copy.
                    val respString = response.body!!.string()
                    com.solvitia.nm.campus.utils.LogUtil.loge("kai reqNewTimeData", "respString is:$respString")
                    // A body that contains "message" is first tried as an error reply. A non-empty
                    // message is shown as a toast and stops all processing. A parse error gives
                    // null, and the body is then handled as a summary below.
                    if (!TextUtils.isEmpty(respString) && respString.contains("message")) {
                        val entity = try {
                            Gson().fromJson(respString, RespDataEntity::class.java)
                        } catch (e: JsonParseException) {
                            null
                        }
                        if (entity != null && !TextUtils.isEmpty(entity.getMessage())) {
                            mActivity.runOnUiThread {
                                if (mLoadingDialog.isShow) {
                                    mLoadingDialog.dismiss()
                                }
                                ToastUtils.toastContent(mActivity, entity.getMessage())
                            }
                            return
                        }
                    }
                    // An empty body only closes the dialog; no label, list or field changes.
                    if (respString == null || respString == ("")) {
                        mActivity.runOnUiThread {
                            mLoadingDialog.dismiss()
                        }
                        return
                    }
                    // The dialog is closed before parsing, so if parsing fails the method can
                    // return without touching it again.
                    mActivity.runOnUiThread {
                        mLoadingDialog.dismiss()
                    }
                    // If Gson cannot parse the body, every view, list and field keeps what the
                    // previous response set.
                    val respBean = try {
                        Gson().fromJson(respString, AttendanceSummaryEntity::class.java)
                    } catch (e: JsonParseException) {
                        return
                    }
                    //保存服务器返回的数据
                    dataFromServer = respBean
                    mActivity.runOnUiThread {
                        findViewById<TextView>(R.id.tv_username).text = respBean!!.userName
                    }
                    //头像
                    val picUrl = respBean!!.picUrl
                    // mPicUrl changes only when the server sends a picture URL, but the Glide load
                    // below runs with picUrl even when it is null.
                    if (picUrl != null) {
                        mPicUrl = picUrl
                    }
                    mActivity.runOnUiThread {
                        //页面已销毁时不再加载图片
                        if (!isDestroy(mActivity)) {
                            Glide.with(mActivity).load(picUrl)
                                .into(findViewById<View>(R.id.iv_children_info_logo) as ImageView)
                        }
                    }

                    //云卡卡号
                    val cardId = respBean!!.cardId
                    // The stored card id is trimmed, while the label shows the value untrimmed; a
                    // null or empty id shows "未绑定".
                    if (cardId != null) {
                        mCardId = cardId.trim()
                    }
                    mActivity.runOnUiThread {
                        if (!TextUtils.isEmpty(cardId)) {
                            findViewById<TextView>(R.id.tv_card_num).text = cardId
                        } else {
                            findViewById<TextView>(R.id.tv_card_num)
                                .text = "未绑定"
                        }
                    }

                    //用户头像，只在第一次加载
                    val userHeadPortrait = respBean!!.userHeadPortrait
                    if (userHeadPortrait != null) {
                        if (mAvaterCount == 0) {
                            // The rounded transform is built on the callback thread and applied in
                            // the posted load. mAvaterCount is incremented right after posting, so
                            // a second response skips this block even if the first load has not
                            // run yet.
                            val options = RequestOptions()
                            options.transform(
                                GlideRoundTransform(
                                    CampusApplication.getContext(),
                                    10
                                )
                            )
                            mActivity.runOnUiThread {
                                if (!isDestroy(mActivity)) {
                                    Glide.with(mActivity).load(userHeadPortrait)
                                        .apply(options)
                                        .into(findViewById<View>(R.id.iv_avatar) as CustomCircleImageView)
                                }
                            }
                            mAvaterCount++
                        }
                    }

                    //默认考勤组
                    val groupName = respBean!!.groupName
                    if (groupName != null) {
                        mActivity.runOnUiThread {
                            findViewById<TextView>(R.id.tv_default_group)
                                .text = groupName.toString()
                        }
                    }

                    //考勤组的ID
                    val groupId = respBean!!.groupId
                    // A response without groupId leaves the previous mGroupId in place.
                    if (groupId != null) {
                        mGroupId = groupId
                    }
                    //打卡天数
                    val dkCount = respBean!!.dkCount
                    if (dkCount != null) {
                        mActivity.runOnUiThread {
                            findViewById<TextView>(R.id.tv_clocked_in_num)
                                .text = "$dkCount" + "天"
                        }
                    }
                    //孩子姓名
                    val userName = respBean!!.userName
                    if (userName != null) {
                        mActivity.runOnUiThread {
                            findViewById<TextView>(R.id.tv_child_name)
                                .text = userName
                        }
                    }
                    //打卡天数列表
                    val dkList = respBean!!.dkList
                    // dkList is captured here and checked again inside the block. A null or empty
                    // list clears mDkList, so the clocked-in screen receives an empty list rather
                    // than old entries.
                    mActivity.runOnUiThread {
                        if (respBean!!.dkList != null && respBean!!.dkList.size > 0) {
                            mDkList.clear()
                            if (dkList != null) {
                                mDkList.addAll(dkList)
                            }
                        } else {
                            mDkList.clear()
                        }
                    }

                    //未打卡天数
                    val unDkCount = respBean!!.unDkCount
                    if (unDkCount != null) {
                        mActivity.runOnUiThread {
                            findViewById<TextView>(R.id.tv_not_clocked_in_num)
                                .text = "$unDkCount" + "天"
                        }
                    }
                    //未打卡天数列表
                    val unDkList = respBean!!.unDkList
                    // Same rule as the clocked-in list: null or empty clears mUnDkList, otherwise
                    // its contents are replaced.
                    mActivity.runOnUiThread {
                        if (respBean!!.unDkList != null && respBean!!.unDkList.size > 0) {
                            mUnDkList.clear()
                            if (unDkList != null) {
                                mUnDkList.addAll(unDkList)
                            }
                        } else {
                            mUnDkList.clear()
                        }
                    }


                    //迟到次数
                    val lateCount = respBean!!.lateCount
                    if (lateCount != null) {
                        mActivity.runOnUiThread {
                            findViewById<TextView>(R.id.tv_delay_num)
                                .text = "$lateCount" + "次"
                        }
                    }
                    //迟到列表
                    val lateList = respBean.lateList
                    // Unlike the two day lists, a missing lateList leaves the previous entries
                    // untouched; only an empty list clears mLateList, and a non-empty one replaces
                    // it.
                    mActivity.runOnUiThread {
                        if (lateList != null) {
                            if (respBean!!.lateList != null && respBean!!.lateList.size > 0) {
                                mLateList.clear()
                                mLateList.addAll(lateList)
                            } else {
                                mLateList.clear()
                            }
                        }
                    }

                    //早退次数
                    val earlyCount = respBean!!.earlyCount
                    if (earlyCount != null) {
                        mActivity.runOnUiThread {
                            findViewById<TextView>(R.id.tv_early_num)
                                .text = "$earlyCount" + "次"
                        }
                    }
                    //早退列表
                    val earlyList = respBean.earlyList
                    // Same rule as the late list: null keeps the old mEarlyList, empty clears it,
                    // non-empty replaces it.
                    mActivity.runOnUiThread {
                        if (earlyList != null) {
                            if (respBean!!.earlyList != null && respBean!!.earlyList.size > 0) {
                                mEarlyList.clear()
                                mEarlyList.addAll(earlyList)
                            } else {
                                mEarlyList.clear()
                            }
                        }
                    }

                    //漏打卡次数
                    val lackCount = respBean!!.lackCount
                    // The missed-punch count is only displayed; no list is kept for it.
                    if (lackCount != null) {
                        mActivity.runOnUiThread {
                            findViewById<TextView>(R.id.tv_missed_num)
                                .text = "$lackCount" + "次"
                        }
                    }

                    //请假次数
                    val leaveCount = respBean!!.leaveCount
                    if (leaveCount != null) {
                        mActivity.runOnUiThread {
                            findViewById<TextView>(R.id.tv_ask_for_leave_num)
                                .text = "$leaveCount" + "次"
                        }
                    }
                    //请假时长
                    val leaveDuration = respBean!!.leaveDuration
                    mActivity.runOnUiThread {
                        // Both an empty value and the literal text "null" show "0天"; for example,
                        // "1.5" shows "1.5天".
                        if (!TextUtils.isEmpty(leaveDuration) && leaveDuration != ("null")) {
                            findViewById<TextView>(R.id.tv_ask_for_leave_time)
                                .text = "$leaveDuration" + "天"
                        } else {
                            findViewById<TextView>(R.id.tv_ask_for_leave_time)
                                .text = "0天"
                        }
                    }
                    //请假列表
                    val leaveList = respBean.leaveList
                    // Null keeps the old mLeaveList, empty clears it, non-empty replaces it.
                    mActivity.runOnUiThread {
                        if (leaveList != null) {
                            if (respBean!!.leaveList != null && respBean!!.leaveList.size > 0) {
                                mLeaveList.clear()
                                mLeaveList.addAll(leaveList)
                            } else {
                                mLeaveList.clear()
                            }
                        }
                    }

                    //打卡记录
                    val dkRecordCount = respBean!!.dkRecordCount
                    if (dkRecordCount != null) {
                        mActivity.runOnUiThread {
                            findViewById<TextView>(R.id.tv_clocked_in_record)
                                .text = "$dkRecordCount" + "次"
                        }
                    }
                    //打卡记录列表
                    val dkRecordList = respBean.dkRecordList
                    // Null keeps the old mRecordList, empty clears it, non-empty replaces it.
                    mActivity.runOnUiThread {
                        if (dkRecordList != null) {
                            if (respBean.dkRecordList != null && respBean.dkRecordList.size > 0) {
                                mRecordList.clear()
                                mRecordList.addAll(dkRecordList)
                            } else {
                                mRecordList.clear()
                            }
                        }
                    }
                }
            })
    }

    /**
     * Month requests use timeType 2 and send the same seven-character month string as both
     * beginDate and endDate.
     */
    private fun reqMonthData() {
        mLoadingDialog.show()
        reqNewTimeData(2, getMonthTime(), getMonthTime())
    }

    /**
     * These base-class callbacks also close the loading dialog; the summary request in this class
     * uses its own OkHttp callback instead.
     */
    override fun onFailResult(result: HttpResultBase) {
        super.onFailResult(result)
        mLoadingDialog.dismiss()
    }

    override fun onSuccessResult(result: HttpResultBase) {
        super.onSuccessResult(result)
        mLoadingDialog.dismiss()
    }

    /**
     * Dispatches on the clicked view's id; each detail screen receives a copy of the current list
     * at click time.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_finish_activity -> {
                finish()
                Logger.getInstance(this@AttendanceSummaryActivity).writeClickLog(
                    "点击返回", activityName, activityUrl, ""
                )
            }

            // Opens the card screen for a result under REQ_CARD_CODE. An empty mCardId or mUserId
            // is sent as the text "null", while mCardNo carries mCardId as-is.
            R.id.rl_punched_in_container -> {
                val intent = Intent(mActivity, PunchedInCardNumActivity::class.java)
                intent.putExtra("mType", 1)
                if (mCardId != null && !TextUtils.isEmpty(mCardId)) {
                    intent.putExtra("mCardId", mCardId)
                } else {
                    intent.putExtra("mCardId", "null")
                }
                if (mCardId != null) {
                    intent.putExtra("mCardNo", mCardId.toString())
                } else {
                    intent.putExtra("mCardNo", "null")
                }

                if (mUserId != null && !TextUtils.isEmpty(mUserId)) {
                    intent.putExtra("mUserId", mUserId)
                } else {
                    intent.putExtra(
                        "mUserId", "null"
                    )
                }
                intent.putExtra("mUserType", 0)
                startActivityForResult(intent, AvaterEntity.REQ_CARD_CODE!!)
                Logger.getInstance(this@AttendanceSummaryActivity).writeClickLog(
                    "点击考勤卡号", activityName, activityUrl, ""
                )
            }

            // Opens the avatar screen for a result under REQ_CODE. It passes the card id, the
            // current picture URL (or "null"), the user id, and the name and updateDate from the
            // last parsed response; before any response these come from the default entity, with
            // an empty name.
            R.id.rl_avater_container -> {
                val intent = Intent(mActivity, PunchedInAvaterActivity::class.java)
                intent.putExtra("mCardId", mCardId)
                if (mCardId != null) {
                    intent.putExtra("mCardNo", mCardId.toString())
                } else {
                    intent.putExtra("mCardNo", "null")
                }
                if (mPicUrl != null) {
                    intent.putExtra("mPicUrl", mPicUrl)
                } else {
                    intent.putExtra(
                        "mPicUrl", "null"
                    )
                }
                if (mUserId != null && !TextUtils.isEmpty(mUserId)) {
                    intent.putExtra("mUserId", mUserId)
                } else {
                    intent.putExtra("mUserId", "null")
                }
                intent.putExtra("mUserType", 0)
                intent.putExtra("title", dataFromServer.userName?: "")
                intent.putExtra("updateData", dataFromServer.updateDate)
                startActivityForResult(intent, AvaterEntity.REQ_CODE!!)
                Logger.getInstance(this@AttendanceSummaryActivity).writeClickLog(
                    "点击头像", activityName, activityUrl, ""
                )
            }

            // Switching tabs does not reset weekBefore, so the week view reopens at the last week
            // the user moved to.
            R.id.tv_week -> {
                //选中本周
                findViewById<TextView>(R.id.tv_week).isSelected = true
                findViewById<TextView>(R.id.tv_month).isSelected = false
                findViewById<TextView>(R.id.tv_date).text =
                    "${getWeekStartTime()}-${getWeekEndTime()}"
                reqWeekData()
            }

            R.id.tv_month -> {
                //选中本月
                findViewById<TextView>(R.id.tv_month).isSelected = true
                findViewById<TextView>(R.id.tv_week).isSelected = false
                findViewById<TextView>(R.id.tv_date).text = getMonthTime()
                reqMonthData()
            }

            // Previous moves the selected range back by 7 days or 1 month, with no lower bound.
            // Only one branch runs because only one tab is ever selected.
            R.id.ll_pre_container -> {
                if (findViewById<TextView>(R.id.tv_week).isSelected) {
                    weekBefore -= 7
                    findViewById<TextView>(R.id.tv_date).text =
                        "${getWeekStartTime()}-${getWeekEndTime()}"
                    reqWeekData()
                }

                if (findViewById<TextView>(R.id.tv_month).isSelected) {
                    monthBefore--
                    findViewById<TextView>(R.id.tv_date).text = getMonthTime()
                    reqMonthData()
                }
                Logger.getInstance(this@AttendanceSummaryActivity).writeClickLog(
                    "点击上一月", activityName, activityUrl, ""
                )
            }

            R.id.ll_next_container -> {
                if (findViewById<TextView>(R.id.tv_week).isSelected) {
                    // The current week is the latest allowed: at weekBefore 0 the toast appears
                    // and the return also skips the click log. For example, after one previous
                    // click weekBefore is -7, next brings it to 0, and another next only toasts.
                    if (weekBefore >= 0) {
                        AppUtils.getUtils().toastContent(resources.getString(R.string.above_date))
                        return
                    }
                    // The offset changes before both the request and the label, so both read the
                    // same new week.
                    weekBefore += 7
                    reqWeekData()
                    findViewById<TextView>(R.id.tv_date).text =
                        "${getWeekStartTime()}-${getWeekEndTime()}"
                }
                if (findViewById<TextView>(R.id.tv_month).isSelected) {
                    // Same upper limit for months: monthBefore can never go above 0.
                    if (monthBefore >= 0) {
                        AppUtils.getUtils().toastContent(resources.getString(R.string.above_date))
                        return
                    }
                    monthBefore++
                    reqMonthData()
                    findViewById<TextView>(R.id.tv_date).text = getMonthTime()
                }
                Logger.getInstance(this@AttendanceSummaryActivity).writeClickLog(
                    "点击下一月", activityName, activityUrl, ""
                )
            }

            R.id.ll_avater_container -> {
                // Sends mGroupId, which is 0 when no response has supplied a group yet.
                val intent = Intent(mActivity, AttendanceGroupInfoActivity::class.java)
                intent.putExtra("GROUPID", mGroupId)
                startActivity(intent)
                Logger.getInstance(this@AttendanceSummaryActivity).writeClickLog(
                    "点击考勤组", activityName, activityUrl, ""
                )
            }

            R.id.ll_group_container -> {
                val intent = Intent(mActivity, ClockedInDaysActivity::class.java)
                // putParcelableArrayListExtra needs Parcelable elements, so the list entry types
                // must stay Parcelable.
                intent.putParcelableArrayListExtra("DK", mDkList)
                startActivity(intent)
                Logger.getInstance(this@AttendanceSummaryActivity).writeClickLog(
                    "点击打卡天数", activityName, activityUrl, ""
                )
            }

            R.id.ll_not_clocked_in_container -> {
                val intent = Intent(this@AttendanceSummaryActivity, NotClockedInDaysActivity::class.java)
                intent.putParcelableArrayListExtra("UNDK", mUnDkList)
                startActivity(intent)
            }

            R.id.ll_delay_num_container -> {
                val intent = Intent(mActivity, DelayDaysActivity::class.java)
                intent.putParcelableArrayListExtra("LATE", mLateList)
                startActivity(intent)
                Logger.getInstance(this@AttendanceSummaryActivity).writeClickLog(
                    "点击迟到天数", activityName, activityUrl, ""
                )
            }

            R.id.ll_early_num_container -> {
                val intent = Intent(mActivity, LeaveEarlyDaysActivity::class.java)
                intent.putParcelableArrayListExtra("EARLY", mEarlyList)
                startActivity(intent)
                Logger.getInstance(this@AttendanceSummaryActivity).writeClickLog(
                    "点击早退次数", activityName, activityUrl, ""
                )
            }

            R.id.ll_ask_for_leave_container -> {
                val intent = Intent(mActivity, AskForLeaveDaysActivity::class.java)
                intent.putParcelableArrayListExtra("LEAVE", mLeaveList)
                startActivity(intent)
                Logger.getInstance(this@AttendanceSummaryActivity).writeClickLog(
                    "点击请假次数", activityName, activityUrl, ""
                )
            }

            R.id.ll_clocked_in_record_container -> {
                val intent = Intent(mActivity, ClockedInRecordActivity::class.java)
                intent.putParcelableArrayListExtra("RECORD", mRecordList)
                startActivity(intent)
                Logger.getInstance(this@AttendanceSummaryActivity).writeClickLog(
                    "点击打卡记录", activityName, activityUrl, ""
                )
            }
        }
    }

    var mUserId = ""
    private val ATTENDANCESUMMARY = 1
    //该方法获取子页面的返回结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only two request codes are handled, and each branch acts only when the matching result
        // code comes back; the null checks guard the nullable code constants.
        super.onActivityResult(requestCode, resultCode, data)

        // Avatar result: a non-empty PHOTOURL is shown and stored in mPicUrl. Otherwise mPicUrl is
        // cleared and the default drawable is shown. The return skips the card branch.
        if (AvaterEntity.REQ_CODE != null && requestCode == AvaterEntity.REQ_CODE) {
            if (AvaterEntity.RESP_CODE != null && resultCode == AvaterEntity.RESP_CODE) {
                var picUrl: String? = null
                if (data != null) {
                    picUrl = data.getStringExtra("PHOTOURL")
                }
                if (picUrl != null && !TextUtils.isEmpty(picUrl)) {
                    mLoadingDialog.show()
                    if (!isDestroy(mActivity)) {
                        Glide.with(this).load(picUrl)
                            .into(findViewById<View>(R.id.iv_children_info_logo) as ImageView)
                    }
                    this.mPicUrl = picUrl
                    if (mLoadingDialog.isShow) {
                        mLoadingDialog.dismiss()
                    }
                } else {
                    this@AttendanceSummaryActivity.mPicUrl = ""
                    mLoadingDialog.show()
                    if (!isDestroy(mActivity)) {
                        Glide.with(this).load(R.drawable.children_info_default_logo).into(
                            findViewById<View>(R.id.iv_children_info_logo) as ImageView
                        )
                    }
                    if (mLoadingDialog.isShow) {
                        mLoadingDialog.dismiss()
                    }
                }
                return
            }
        }

        // Card result: only the label changes. mCardId keeps its value until the next summary
        // response, which also overwrites this label with the server's card id.
        if (AvaterEntity.REQ_CARD_CODE != null && requestCode == AvaterEntity.REQ_CARD_CODE) {
            if (AvaterEntity.RESP_CARD_CODE != null && resultCode == AvaterEntity.RESP_CARD_CODE) {
                var cardNum: String? = null
                if (data != null) {
                    cardNum = data!!.getStringExtra("CARDNUM")
                }
                mLoadingDialog.show()
                if (cardNum != null && !TextUtils.isEmpty(cardNum)) {
                    findViewById<TextView>(R.id.tv_card_num).text = cardNum
                } else {
                    findViewById<TextView>(R.id.tv_card_num).text = "未绑定"
                }
                if (mLoadingDialog.isShow) {
                    mLoadingDialog.dismiss()
                }
            }
        }
    }

    override fun getActivityName(): String {
        // Fixed screen name for this activity.
        return "考勤统计"
    }

    /**
     * weekBefore moves in steps of 7 and monthBefore in steps of 1. Both start at 0, can never be
     * positive, and survive tab switches.
     */
    private var weekBefore = 0 //相对本周偏移的天数
    private var monthBefore = 0 //相对本月偏移的月数

    /**
     * Filled from responses on the UI thread and read by the click handlers; both day lists use
     * the same DTO type.
     */
    var mUnDkList = ArrayList<AttendanceSummaryEntity.UnDkListDTO>()
    var mDkList = ArrayList<AttendanceSummaryEntity.UnDkListDTO>()
    var mLateList = ArrayList<AttendanceSummaryEntity.LateListDTO>()
    var mEarlyList = ArrayList<AttendanceSummaryEntity.LateListDTO>()
    var mRecordList = ArrayList<AttendanceSummaryEntity.LateListDTO>()
    var mLeaveList = ArrayList<AttendanceSummaryEntity.LeaveListDTO>()
    /**
     * Trimmed card id from the last response; empty until one arrives.
     */
    var mCardId = ""
    var mPicUrl = ""//用户的头像地址，进入下一个页面也要显示用户头像，所以这里声明下
    /**
     * Starts as an empty entity, so an avatar click before the first response reads default values
     * instead of failing on null.
     */
    var dataFromServer: AttendanceSummaryEntity = AttendanceSummaryEntity()

    /**
     * DAY_OF_WEEK runs from Sunday=1 to Saturday=7; subtracting 1 gives Monday=1 … Saturday=6, and
     * Sunday's 0 becomes 7 so that Sunday closes the week.
     */
    private fun getWeekStartTimeStamp(): String {
        val calendar = Calendar.getInstance()
        var dayOfWeek: Int = calendar[Calendar.DAY_OF_WEEK] - 1
        if (dayOfWeek == 0) {
            dayOfWeek = 7
        }
        // Moves back to Monday, then applies the offset. For a Wednesday (value 3) it adds -3+1=-2
        // days; with weekBefore -7 it adds -9, the previous Monday.
        calendar.add(Calendar.DATE, -dayOfWeek + 1 + weekBefore)
        // Keeps the first ten characters of the trimmed date string for the request.
        return TimeUtil.dateToString(calendar.time).toString().trim().substring(0, 10)
    }

    /**
     * Same Monday as getWeekStartTimeStamp, but for the label: it keeps characters 5 to 9 and
     * turns dashes into slashes.
     */
    fun getWeekStartTime(): String {
        val calendar = Calendar.getInstance()
        var dayOfWeek: Int = calendar[Calendar.DAY_OF_WEEK] - 1
        if (dayOfWeek == 0) {
            dayOfWeek = 7
        }
        calendar.add(Calendar.DATE, -dayOfWeek + 1 + weekBefore)

        return TimeUtil.dateToString(calendar.time).toString().substring(5, 10).replace("-", "/")
    }

    private fun getWeekEndTimeStamp(): String {
        val calendar = Calendar.getInstance()
        var dayOfWeek: Int = calendar[Calendar.DAY_OF_WEEK] - 1
        if (dayOfWeek == 0) {
            //周日按一周的第7天计算
            dayOfWeek = 7
        }
        // Adds six days more than the start does, landing on Sunday: a Wednesday adds -3+7=+4, and
        // a Sunday (7) adds 0.
        calendar.add(Calendar.DATE, -dayOfWeek + 7 + weekBefore)
        return TimeUtil.dateToString(calendar.time).toString().trim().substring(0, 10)
    }

    /**
     * Same Sunday as getWeekEndTimeStamp, formatted for the label like getWeekStartTime.
     */
    fun getWeekEndTime(): String {
        val calendar = Calendar.getInstance()
        var dayOfWeek: Int = calendar[Calendar.DAY_OF_WEEK] - 1
        if (dayOfWeek == 0) {
            //周日按一周的第7天计算
            dayOfWeek = 7
        }
        calendar.add(Calendar.DATE, -dayOfWeek + 7 + weekBefore)
        return TimeUtil.dateToString(calendar.time).toString().substring(5, 10).replace("-", "/")
    }


    //获取偏移后的月份
    private fun getMonthTime(): String {
        val calendar = Calendar.getInstance()
        // Calendar.add rolls the year over, so in January a monthBefore of -1 gives December of
        // the previous year.
        calendar.add(Calendar.MONTH, monthBefore)
        val dateToString = TimeUtil.dateToString(calendar.time)
        // The first seven characters serve both as the tv_date label and as the request's begin
        // and end dates.
        return dateToString.substring(0, 7)
    }

    /**
     * Treats a null activity, a finishing one or a destroyed one as gone. && binds tighter than
     * ||, and isDestroyed exists only from API 17, so the version check short-circuits before
     * calling it on older devices.
     */
    fun isDestroy(mActivity: Activity?): Boolean {
        return if (mActivity == null || mActivity.isFinishing || Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed) {
            true
        } else false
    }
}

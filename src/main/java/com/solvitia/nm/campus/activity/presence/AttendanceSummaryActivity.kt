/*
 * Shows one student's attendance summary for a Monday-to-Sunday week or a calendar month, with the
 * faces of linked parents, and sends taps on to detail, card and face screens. Each resume fetches
 * the summary again for whichever of tv_week or tv_month is selected, and reloads the parent face
 * list. Both requests run in OkHttp callbacks off the main thread and post every view and list
 * change back with runOnUiThread. The summary response fills the count labels and replaces the
 * cached detail lists, which the tap handlers later hand to detail screens as parcelable extras.
 * weekBefore and monthBefore hold the navigation offset that the date helpers apply to today.
 */
package com.solvitia.nm.campus.activity.presence

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.activity.attendance.AskForLeaveDaysActivity
import com.solvitia.nm.campus.activity.attendance.AttendanceGroupInfoActivity
import com.solvitia.nm.campus.activity.attendance.ClockedInDaysActivity
import com.solvitia.nm.campus.activity.attendance.ClockedInRecordActivity
import com.solvitia.nm.campus.activity.attendance.DelayDaysActivity
import com.solvitia.nm.campus.activity.attendance.LeaveEarlyDaysActivity
import com.solvitia.nm.campus.activity.attendance.NotClockedInDaysActivity
import com.solvitia.nm.campus.activity.attendance.PunchedInAvaterActivity
import com.solvitia.nm.campus.activity.attendance.PunchedInCardNumActivity
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.base.CampusApplication
import com.solvitia.nm.campus.base.HttpResultBase
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.AttendanceSummaryEntity
import com.solvitia.nm.campus.entity.attendence.AttendanceSummaryEntity.LateListDTO
import com.solvitia.nm.campus.entity.attendence.AttendanceSummaryEntity.LeaveListDTO
import com.solvitia.nm.campus.entity.attendence.AttendanceSummaryEntity.UnDkListDTO
import com.solvitia.nm.campus.entity.attendence.AvaterEntity
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.campus.util.GsonUtil
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.TimeUtil
import com.solvitia.nm.campus.utils.ToastUtils
import com.solvitia.nm.campus.widget.view.GlideRoundTransform
import com.solvitia.nm.campus.widget.view.parentphotosview.ParentPhotoModel
import com.solvitia.nm.campus.widget.view.parentphotosview.ParentPhotodData
import com.solvitia.nm.campus.widget.view.parentphotosview.ParentPhotosAdapter
import com.solvitia.nm.campus.widget.view.parentphotosview.ParentPhotosView
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import kotlinx.android.synthetic.main.activity_parents_attendance_summary.*
import okhttp3.Call
import okhttp3.Response
import rxhttp.wrapper.param.RxHttp

/**
 * Serves as its own click listener and as the listener for the parent photo view and its adapter.
 * A tap on an existing parent face arrives in clickParentPhotoItem, and a tap on the add action
 * arrives in clickAction.
 */
class AttendanceSummaryActivity : BaseHttpActivity(), View.OnClickListener,
    ParentPhotosAdapter.ParentPhotosAdapterListener, ParentPhotosView.ParentPhotosViewListener {

    /**
     * The layout must be inflated before initTitleBar and initUiCompose touch the synthetic view
     * properties. mActivity is set here because the network callbacks and dialogs use it in place
     * of this.
     */
    override fun setContentViewMine() {
        setContentView(R.layout.activity_parents_attendance_summary)
        mActivity = this
        initTitleBar()
        initUiCompose()
    }

    override fun getActivityName(): String = "考勤统计"

    /**
     * Runs on first show and again after any child screen returns, so card and face edits made
     * there are reloaded from the server. At most one branch fires, because every tab click sets
     * one tab selected and clears the other.
     */
    override fun onResume() {
        super.onResume()
        if (tv_week.isSelected) {
            reqWeekData()
        }
        if (tv_month.isSelected) {
            reqMonthData()
        }

        getParentPhotoModelListFromServer()
    }

    private fun initTitleBar() {
        val lp: ViewGroup.LayoutParams = rl_attendance_title_container.layoutParams
        // Title bar height is the status bar height plus the action bar height, truncated to Int.
        lp.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        rl_attendance_title_container.setLayoutParams(lp)

        //状态栏颜色变化
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose() {
        // mUserId arrives as an Int extra and is stored as its decimal string. Without the extra
        // it stays empty, and getParentPhotoModelListFromServer then sends studentId 0.
        if (intent.hasExtra("mUserId")) {
            mUserId = intent.getIntExtra("mUserId", 0).toString()
        }

        if (intent.hasExtra("stuName")) {
            stuName = intent.getStringExtra("stuName")
        }

        parent_photos_view.setEmptyImageVisibility(false)

        tv_middle_title.text = resources.getString(R.string.summary_title_parents)
        // The month tab is the default, so the first onResume requests the current month.
        tv_month.isSelected = true
        tv_date.text = getMonthTime()
        ll_finish_activity.setOnClickListener(this)
        tv_week.setOnClickListener(this)
        tv_month.setOnClickListener(this)
        ll_pre_container.setOnClickListener(this)
        ll_next_container.setOnClickListener(this)
        ll_avater_container.setOnClickListener(this)
        ll_group_container.setOnClickListener(this)
        ll_not_clocked_in_container.setOnClickListener(this)
        ll_delay_num_container.setOnClickListener(this)
        ll_early_num_container.setOnClickListener(this)
        ll_ask_for_leave_container.setOnClickListener(this)
        ll_clocked_in_record_container.setOnClickListener(this)
        rl_punched_in_container.setOnClickListener(this)
        rl_avater_container.setOnClickListener(this)
        // The loading popup is built once here and reused by every request, so it must exist
        // before onResume and the request methods call show on it.
        mLoadingDialog = XPopup.Builder(this).asLoading(resources.getString(R.string.group_setting_loading))
    }

    /**
     * Edits an existing parent face: the tapped model's seq, updateDate and picUrl are forwarded,
     * so the face screen works on that slot. The model is dereferenced with !!, so the adapter
     * must pass a non-null item.
     */
    override fun clickParentPhotoItem(parentPhotoModel: ParentPhotoModel?) {
        val seq = parentPhotoModel!!.seq
        val updateDate = parentPhotoModel.updateDate
        val picUrl = parentPhotoModel.picUrl
        gotoPunchedInAvaterActivity(seq, updateDate, picUrl ?: "")
    }

    /**
     * A student face must exist before parent faces can be added; with no mPicUrl, a dialog offers
     * the student face screen instead. Otherwise six stored faces is the limit. Below it, the new
     * face takes the lowest free seq from getMinSeq, with updateDate 0 and no picture.
     */
    override fun clickAction() {
        if (mPicUrl == null || TextUtils.isEmpty(mPicUrl)) {
            val dialog = XXTNewTwoButtonDialog(mActivity)
                .setTip("需要先上传学生人脸，是否去上传学生人脸？")
                .setCancelText("取消")
                .setConfirmText("去上传学生人脸")
                .setOnXxtDialogBtnClickListener(object : XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener {
                    override fun onBtnConfirmClick() {
                        stuGoToPunchedInAvaterActivity()
                    }

                    override fun onBtnCancelClick() {
                    }
                }).build()
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        } else {
            if (parentPhotoModelList.size == 6) {
                ToastUtils.toastContent(mActivity, "最多支持6位家长，可点击已有家长信息替换为新的家长信息")
            } else {
                gotoPunchedInAvaterActivity(getMinSeq(), 0, "")
            }
        }

        Logger.getInstance(this).writeClickLog("点击采集人脸", activityName, activityUrl, "")
    }

    /**
     * timeType 1 asks for a week range, from the Monday to the Sunday of the shown week.
     */
    private fun reqWeekData() {
        mLoadingDialog.show()
        reqNewTimeData(1, getWeekStartTimeStamp(), getWeekEndTimeStamp())
    }

    /**
     * onResponse runs on an OkHttp worker thread, so every view and list change is posted to the
     * UI thread. A body that contains "message" and parses to a non-empty message counts as a
     * server error: the dialog closes, the message is toasted, and nothing else changes.
     */
    private fun reqNewTimeData(timeType: Int, beginDate: String, endDate: String) {
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_KQ_SUMMARY_DATA)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .add("timeType", timeType)
            .add("beginDate", beginDate)
            .add("endDate", endDate)
            .newCall()
            .enqueue(object : okhttp3.Callback {
                override fun onResponse(call: Call, response: Response) {
                    // string() reads the whole body once, and body!! expects OkHttp to supply a
                    // body to onResponse.
                    var result = response.body!!.string()
                    if (!TextUtils.isEmpty(result) && result.contains("message")) {
                        val respDataEntity: RespDataEntity? =
                            Gson().fromJson<RespDataEntity>(result, RespDataEntity::class.java)
                        if (respDataEntity != null && !TextUtils.isEmpty(respDataEntity.message)) {
                            mActivity.runOnUiThread(Runnable {
                                if (mLoadingDialog.isShow) {
                                    mLoadingDialog.dismiss()
                                }

                                ToastUtils.toastContent(mActivity, respDataEntity.message)
                            })
                            return
                        }
                    }

                    // An empty body only closes the dialog, so the previous figures stay on
                    // screen.
                    if (result == null || result == "") {
                        mActivity.runOnUiThread(Runnable { mLoadingDialog.dismiss() })
                        return
                    }

                    mActivity.runOnUiThread(Runnable {
                        mLoadingDialog.dismiss()
                    })

                    // If parsing fails, the method returns with no toast. The dialog is already
                    // closed at that point, and the old data stays shown.
                    val attendanceSummaryEntity: AttendanceSummaryEntity? = try {
                        Gson().fromJson(result, AttendanceSummaryEntity::class.java)
                    } catch (e: JsonParseException) {
                        return
                    }
                    // updateDate is kept for stuGoToPunchedInAvaterActivity, which forwards it to
                    // the student face screen.
                    updateDate = attendanceSummaryEntity!!.updateDate
                    mActivity.runOnUiThread(Runnable { tv_username.text = attendanceSummaryEntity.userName })
                    // mPicUrl changes only when the server sends a picUrl, so a null value keeps
                    // the previous one. clickAction needs it to be non-empty before parent faces
                    // can be added.
                    if (attendanceSummaryEntity.picUrl != null) mPicUrl = attendanceSummaryEntity.picUrl
                    mActivity.runOnUiThread(Runnable {
                        if (!mActivity.isFinishing && !mActivity.isDestroyed) {
                            Glide.with(mActivity).load(attendanceSummaryEntity.picUrl).into(iv_children_info_logo)
                        }
                    })
                    // mCardId is stored trimmed, while the label shows the untrimmed value. A null
                    // or empty cardId shows the unbound text instead.
                    if (attendanceSummaryEntity.cardId != null) mCardId = attendanceSummaryEntity.cardId.trim()
                    mActivity.runOnUiThread(Runnable {
                        if (!TextUtils.isEmpty(attendanceSummaryEntity.cardId)) {
                            tv_card_num.text = attendanceSummaryEntity.cardId
                        } else {
                            tv_card_num.text = "未绑定"
                        }
                    })
                    if (attendanceSummaryEntity.userHeadPortrait != null) {
                        // mAvaterCount makes the head portrait load only once per activity
                        // instance. Later tab switches, period changes and resumes skip this load
                        // even if the portrait URL differs.
                        if (0 == mAvaterCount) {
                            mAvaterCount = mAvaterCount + 1
                            val requestOptions = RequestOptions()
                            requestOptions.transform(
                                GlideRoundTransform(
                                    CampusApplication.getContext(),
                                    10
                                )
                            )
                            mActivity.runOnUiThread(Runnable {
                                if (!mActivity.isFinishing && !mActivity.isDestroyed) {
                                    Glide.with(mActivity).load(attendanceSummaryEntity.userHeadPortrait)
                                        .apply(requestOptions).into(
                                        iv_avatar
                                    )
                                }
                            })
                        }
                    }
                    // The group name and mGroupId are overwritten only when present. mGroupId is
                    // what the group info screen receives.
                    if (attendanceSummaryEntity.groupName != null) {
                        mActivity.runOnUiThread(Runnable { tv_default_group.text = attendanceSummaryEntity.groupName })
                    }
                    if (attendanceSummaryEntity.groupId != null) {
                        mGroupId = attendanceSummaryEntity.groupId
                    }
                    // Each count is shown as the number plus a unit suffix. A missing count leaves
                    // the label's previous text in place.
                    if (attendanceSummaryEntity.dkCount != null) {
                        mActivity.runOnUiThread(Runnable { tv_clocked_in_num.text = attendanceSummaryEntity.dkCount.toString() + "天" })
                    }
                    // The lists below are read by the detail taps on the UI thread, so they are
                    // updated there.
                    mActivity.runOnUiThread(Runnable {
                    //拿到当前时间数据，更新mDkList
                    val hasList = attendanceSummaryEntity.dkList != null && attendanceSummaryEntity.dkList.size > 0
                    // dkList and unDkList clear their cache when the field is absent or empty, so
                    // a period with no records empties the detail screens.
                    if (hasList) {
                        mDkList.clear()
                        mDkList.addAll(attendanceSummaryEntity.dkList)
                    } else if (!hasList) {
                        mDkList.clear()
                    }

                    // These nested runOnUiThread calls are already on the UI thread, and Android
                    // then runs the runnable immediately, in order.
                    if (attendanceSummaryEntity.unDkCount != null) {
                        mActivity.runOnUiThread(Runnable { tv_not_clocked_in_num.text = attendanceSummaryEntity.unDkCount.toString() + "天" })
                    }
                    val hasListUndk = attendanceSummaryEntity.unDkList != null && attendanceSummaryEntity.unDkList.size > 0
                    if (hasListUndk) {
                        mUnDkList.clear()
                        mUnDkList.addAll(attendanceSummaryEntity.unDkList)
                    } else if (!hasListUndk) {
                        mUnDkList.clear()
                    }
                    if (attendanceSummaryEntity.lateCount != null) {
                        mActivity.runOnUiThread(Runnable { tv_delay_num.text = attendanceSummaryEntity.lateCount.toString() + "次" })
                    }
                    // lateList, earlyList, leaveList and dkRecordList are touched only when the
                    // field is present. An empty list clears the cache, but a null field keeps the
                    // previous period's entries.
                    if (attendanceSummaryEntity.lateList != null) {
                        val hasListLate = attendanceSummaryEntity.lateList != null && attendanceSummaryEntity.lateList.size > 0
                        when (hasListLate) {
                            true -> {
                                mLateList.clear()
                                mLateList.addAll(attendanceSummaryEntity.lateList)
                            }
                            false -> mLateList.clear()
                        }
                    }

                    if (attendanceSummaryEntity.earlyCount != null) {
                        mActivity.runOnUiThread(Runnable { tv_early_num.text = attendanceSummaryEntity.earlyCount.toString() + "次" })
                    }
                    if (attendanceSummaryEntity.earlyList != null) {
                        val hasListEarly = attendanceSummaryEntity.earlyList != null && attendanceSummaryEntity.earlyList.size > 0
                        when (hasListEarly) {
                            true -> {
                                mEarlyList.clear()
                                mEarlyList.addAll(attendanceSummaryEntity.earlyList)
                            }

                            false -> mEarlyList.clear()
                        }
                    }
                    // lackCount has only a label; no list is cached for it.
                    if (attendanceSummaryEntity.lackCount != null) {
                        mActivity.runOnUiThread(Runnable { tv_missed_num.text = attendanceSummaryEntity.lackCount.toString() + "次" })
                    }
                    if (attendanceSummaryEntity.leaveCount != null) {
                        mActivity.runOnUiThread(Runnable { tv_ask_for_leave_num.text = attendanceSummaryEntity.leaveCount.toString() + "次" })
                    }
                    // Leave appears twice: leaveCount with the times suffix, and leaveDuration
                    // with the day suffix.
                    if (attendanceSummaryEntity.leaveDuration != null) {
                        mActivity.runOnUiThread(Runnable { tv_ask_for_leave_time.text = attendanceSummaryEntity.leaveDuration.toString() + "天" })
                    }
                    if (attendanceSummaryEntity.leaveList != null) {
                        val hasListLeave = attendanceSummaryEntity.leaveList != null && attendanceSummaryEntity.leaveList.size > 0
                        when (hasListLeave) {
                            true -> {
                                mLeaveList.clear()
                                mLeaveList.addAll(attendanceSummaryEntity.leaveList)
                            }

                            false -> mLeaveList.clear()
                        }
                    }
                    if (attendanceSummaryEntity.dkRecordCount != null) {
                        mActivity.runOnUiThread(Runnable { tv_clocked_in_record.text = attendanceSummaryEntity.dkRecordCount.toString() + "次" })
                    }
                    if (attendanceSummaryEntity.dkRecordList != null) {
                        val hasListRecord = attendanceSummaryEntity.dkRecordList != null && attendanceSummaryEntity.dkRecordList.size > 0
                        when (hasListRecord) {
                            true -> {
                                mRecordList.clear()
                                mRecordList.addAll(attendanceSummaryEntity.dkRecordList)
                            }

                            false -> mRecordList.clear()
                        }
                    }
                    // userName fills tv_child_name here in addition to tv_username, which was set
                    // earlier.
                    if (attendanceSummaryEntity.userName != null) mActivity.runOnUiThread(Runnable { tv_child_name.text = attendanceSummaryEntity.userName })
                    })
                }

                // A network failure closes the dialog and writes a warning run log that includes
                // the three query parameters. No toast is shown, and the previous figures stay.
                override fun onFailure(call: Call, e: IOException) {
                    mActivity.runOnUiThread(Runnable { mLoadingDialog.dismiss() })
                    Logger.getInstance(mActivity).writeRunLog(
                        "AttendanceSummaryActivity",
                        "获取用户考勤汇总数据失败",
                        "https://rest.campus.example/wisdom/group/getKqSummaryData",
                        "timeType:" + timeType + " beginDate:" + beginDate + " endDate:" + endDate ,
                        LogUtil.getLogLocation(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        LogOperResultEnum.FAILED.string,
                        LogLevelEnum.WARNING_LEVEL.string
                    )
                }
            })
    }

    private fun reqMonthData() {
        mLoadingDialog.show()

        // timeType 2 sends the selected yyyy-MM month as both beginDate and endDate.
        reqNewTimeData(2, getMonthTime(), getMonthTime())
    }

    /**
     * The base class's HTTP callbacks also close the shared loading popup.
     */
    override fun onFailResult(result: HttpResultBase?) {
        super.onFailResult(result)
        mLoadingDialog.dismiss()
    }

    override fun onSuccessResult(result: HttpResultBase?) {
        super.onSuccessResult(result)
        mLoadingDialog.dismiss()
    }

    /**
     * Detail branches pass the cached lists as they stand, so a detail screen shows whatever the
     * last completed summary response stored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_finish_activity -> {
                finish()
                Logger.getInstance(this).writeClickLog("点击返回", activityName, activityUrl, "")
            }
            R.id.rl_punched_in_container -> {
                // The card screen is opened with mType 1 and answers with REQ_CARD_CODE. The
                // literal string "null" is sent when mCardId or mUserId is empty.
                val intent = Intent(mActivity, PunchedInCardNumActivity::class.java)
                intent.putExtra("mType", 1)
                if (mCardId != null && !TextUtils.isEmpty(mCardId)) {
                    intent.putExtra("mCardId", mCardId)
                } else {
                    intent.putExtra("mCardId", "null")
                }
                // mCardId is declared as a non-null String, so mCardNo always receives it,
                // including when it is empty.
                if (mCardId != null) {
                    intent.putExtra("mCardNo", mCardId.toString())
                } else {
                    intent.putExtra("mCardNo", "null")
                }
                if (mUserId != null && !TextUtils.isEmpty(mUserId)) {
                    intent.putExtra("mUserId", mUserId)
                } else {
                    intent.putExtra("mUserId", "null")
                }
                intent.putExtra("mUserType", 1)
                startActivityForResult(intent, AvaterEntity.REQ_CARD_CODE)
                Logger.getInstance(this).writeClickLog("点击考勤卡号", activityName, activityUrl, "")
            }

            R.id.rl_avater_container -> {
                stuGoToPunchedInAvaterActivity()
                Logger.getInstance(this).writeClickLog("点击头像", activityName, activityUrl, "")
            }
            // Switching tabs keeps weekBefore and monthBefore, so going back to a tab resumes at
            // the period last navigated to.
            R.id.tv_week -> {
                tv_week.isSelected = true
                tv_month.isSelected = false
                tv_date.text = getWeekStartTime() + "-" + getWeekEndTime()
                reqWeekData()
            }
            R.id.tv_month -> {
                tv_month.isSelected = true
                tv_week.isSelected = false
                tv_date.text = getMonthTime()
                reqMonthData()
            }
            // Previous has no lower bound. weekBefore moves in steps of 7 days and monthBefore in
            // steps of one month.
            R.id.ll_pre_container -> {
                if (tv_week.isSelected) {
                    weekBefore -= 7
                    tv_date.text = getWeekStartTime() + "-" + getWeekEndTime()
                    reqWeekData()
                }
                if (tv_month.isSelected) {
                    monthBefore--
                    tv_date.text = getMonthTime()
                    reqMonthData()
                }
                Logger.getInstance(this).writeClickLog("点击上一月", activityName, activityUrl, "")
            }
            // Next will not move past the current period: at offset 0 it shows a toast and returns
            // before the click log is written. Example: weekBefore -14 becomes -7, which is one
            // week before the current one. The request starts before tv_date changes, but both
            // read the same offset.
            R.id.ll_next_container -> {
                if (tv_week.isSelected) {
                    val isAbove = weekBefore >= 0
                    when (isAbove) {
                        true -> {
                            AppUtils.getUtils().toastContent(resources.getString(R.string.above_date))
                            return
                        }
                        false -> {
                            weekBefore += 7
                            reqWeekData()
                        }
                    }
                    tv_date.text = getWeekStartTime() + "-" + getWeekEndTime()
                }
                if (tv_month.isSelected) {
                    val isAbove = monthBefore >= 0
                    when (isAbove) {
                        true -> {
                            AppUtils.getUtils().toastContent(resources.getString(R.string.above_date))
                            return
                        }
                        false -> {
                            monthBefore++
                            reqMonthData()
                        }
                    }
                    tv_date.text = getMonthTime()
                }
                Logger.getInstance(this).writeClickLog("点击下一月", activityName, activityUrl, "")
            }
            R.id.ll_avater_container -> {
                // This container opens the attendance group screen with mGroupId, which is 0 until
                // a summary supplies a group.
                val intent = Intent(this, AttendanceGroupInfoActivity::class.java)
                intent.putExtra("GROUPID", mGroupId)
                startActivity(intent)
                Logger.getInstance(this).writeClickLog("点击考勤组", activityName, activityUrl, "")
            }
            R.id.ll_group_container -> {
                // This container opens the clocked-in days list with mDkList.
                val intent = Intent(this, ClockedInDaysActivity::class.java)
                intent.putParcelableArrayListExtra("DK", mDkList)
                startActivity(intent)
                Logger.getInstance(this).writeClickLog("点击打卡天数", activityName, activityUrl, "")
            }
            R.id.ll_not_clocked_in_container -> {
                // This is the only detail tap that writes no click log.
                val intent = Intent(this, NotClockedInDaysActivity::class.java)
                intent.putParcelableArrayListExtra("UNDK", mUnDkList)
                startActivity(intent)
            }
            R.id.ll_delay_num_container -> {
                val intent = Intent(this, DelayDaysActivity::class.java)
                intent.putParcelableArrayListExtra("LATE", mLateList)
                startActivity(intent)
                Logger.getInstance(this).writeClickLog("点击迟到天数", activityName, activityUrl, "")
            }
            R.id.ll_early_num_container -> {
                val intent = Intent(this, LeaveEarlyDaysActivity::class.java)
                intent.putParcelableArrayListExtra("EARLY", mEarlyList)
                startActivity(intent)
                Logger.getInstance(this).writeClickLog("点击早退次数", activityName, activityUrl, "")
            }
            R.id.ll_ask_for_leave_container -> {
                val intent = Intent(this, AskForLeaveDaysActivity::class.java)
                intent.putParcelableArrayListExtra("LEAVE", mLeaveList)
                startActivity(intent)
                Logger.getInstance(this).writeClickLog("点击请假次数", activityName, activityUrl, "")
            }
            R.id.ll_clocked_in_record_container -> {
                val intent = Intent(this, ClockedInRecordActivity::class.java)
                intent.putParcelableArrayListExtra("RECORD", mRecordList)
                startActivity(intent)
                Logger.getInstance(this).writeClickLog("点击打卡记录", activityName, activityUrl, "")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // REQ_CODE is the answer to stuGoToPunchedInAvaterActivity. An empty PHOTOURL clears
        // mPicUrl, which makes clickAction ask for the student face again, and restores the
        // default logo.
        if (requestCode == AvaterEntity.REQ_CODE && resultCode == AvaterEntity.RESP_CODE) {
            val photoUrl = data?.getStringExtra("PHOTOURL")
            if (photoUrl == null || TextUtils.isEmpty(photoUrl)) {
                mPicUrl = ""
                mLoadingDialog.show()
                Glide.with(this).load(R.drawable.children_info_default_logo)
                    .into(iv_children_info_logo)

                // The popup is shown and dismissed within this same call. Glide loads the image
                // asynchronously, so the popup does not wait for it.
                if (mLoadingDialog.isShow) {
                    mLoadingDialog.dismiss()
                }
            } else {
                mPicUrl = photoUrl
                mLoadingDialog.show()
                Glide.with(this).load(photoUrl).into(iv_children_info_logo)

                if (mLoadingDialog.isShow) {
                    mLoadingDialog.dismiss()
                }
            }
        }
        // REQ_CARD_CODE is the answer from the card screen. Only the label is updated here;
        // mCardId is refreshed by the summary request that onResume sends afterwards.
        if (requestCode == AvaterEntity.REQ_CARD_CODE && resultCode == AvaterEntity.RESP_CARD_CODE) {
            val cardNum = data?.getStringExtra("CARDNUM")
            if (cardNum == null || TextUtils.isEmpty(cardNum)) {
                tv_card_num.text = "未绑定"
            } else {
                mLoadingDialog.show()
                tv_card_num.text = cardNum
            }

            if (mLoadingDialog.isShow) {
                mLoadingDialog.dismiss()
            }
        }
    }

    //获取一周开始日期
    private fun getWeekStartTimeStamp(): String {
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Subtracting 1 and mapping Sunday to 7
        // gives Monday=1 through Sunday=7. A shift of -dayOfWeek+1 lands on Monday: on Wednesday
        // dayOfWeek is 3 and the shift is -2, and on Sunday it is 7 and the shift is -6.
        // weekBefore then moves by whole weeks.
        val calendar = Calendar.getInstance()
        var dayOfWeek = calendar[Calendar.DAY_OF_WEEK] - 1
        if (dayOfWeek == 0) {
            dayOfWeek = 7
        }
        calendar.add(Calendar.DAY_OF_MONTH, -dayOfWeek + 1 + weekBefore)
        // Keeps only the first ten characters, the date part, for the request parameter.
        return TimeUtil.dateToString(calendar.time).trim().substring(0, 10)
    }

    private fun getWeekStartTime(): String {
        val calendar = Calendar.getInstance()
        var dayOfWeek = calendar[Calendar.DAY_OF_WEEK] - 1
        if (dayOfWeek == 0) {
            dayOfWeek = 7
        }
        calendar.add(Calendar.DAY_OF_MONTH, -dayOfWeek + 1 + weekBefore)
        // Display form: characters 5 to 9 of the date with dashes turned into slashes, so a
        // leading yyyy-MM-dd becomes MM/dd.
        return TimeUtil.dateToString(calendar.time).substring(5, 10).replace("-", "/")
    }

    //获取一周结束日期
    private fun getWeekEndTimeStamp(): String {
        val calendar = Calendar.getInstance()
        var dayOfWeek = calendar[Calendar.DAY_OF_WEEK] - 1
        if (dayOfWeek == 0) {
            dayOfWeek = 7
        }
        // A shift of -dayOfWeek+7 lands on Sunday: Wednesday gives +4, and Sunday gives 0, which
        // is the day itself.
        calendar.add(Calendar.DAY_OF_MONTH, -dayOfWeek + 7 + weekBefore)
        return TimeUtil.dateToString(calendar.time).trim().substring(0, 10)
    }

    private fun getWeekEndTime(): String {
        val calendar = Calendar.getInstance()
        var dayOfWeek = calendar[Calendar.DAY_OF_WEEK] - 1
        if (dayOfWeek == 0) {
            dayOfWeek = 7
        }
        calendar.add(Calendar.DAY_OF_MONTH, -dayOfWeek + 7 + weekBefore)
        return TimeUtil.dateToString(calendar.time).substring(5, 10).replace("-", "/")
    }

    //获取所选月份（yyyy-MM）
    private fun getMonthTime(): String {
        val dt = Calendar.getInstance()
        // Goes back monthBefore months from today. If the day of the month gets clamped, say from
        // the 31st, the result does not matter, because only the first seven characters, yyyy-MM,
        // are kept.
        dt.add(Calendar.MONTH, monthBefore)
        val curTime = TimeUtil.dateToString(dt.time)
        return curTime.substring(0, 7)
    }

    /**
     * 从服务器读取学生关联家长人脸照片列表
     */
    private fun getParentPhotoModelListFromServer() {
        var studentId = 0
        // An empty mUserId sends studentId 0. Otherwise toInt parses it; that always works here,
        // since initUiCompose stores only the digits of an Int extra.
        if (!TextUtils.isEmpty(mUserId)) {
            studentId = mUserId.toInt()
        }
        RxHttp.postJson(AttendanceConstant.GET_STU_RELATION_FACE_V2)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .add("studentId", studentId)
            .newCall()
            .enqueue(object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mActivity.runOnUiThread {
                        ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_error))
                    }
                    Logger.getInstance(mActivity)
                        .writeRunLog("AttendanceSummaryActivity",
                            "获取学生相关家长人脸照片列表失败",
                            "https://rest.campus.example/wisdom/group/listStuRelationFace",
                            "studentId:" + studentId,
                            LogUtil.getLogLocation(),
                            System.currentTimeMillis(),
                            System.currentTimeMillis(),
                            LogOperResultEnum.FAILED.string,
                            LogLevelEnum.WARNING_LEVEL.string
                        )
                }

                override fun onResponse(call: Call, response: Response) {
                    val result = response.body?.string()
                    // Uses the same rule as the summary request: a non-empty message is shown as
                    // an error and stops processing.
                    if (!TextUtils.isEmpty(result) && result!!.contains("message")) {
                        val respDataEntity: RespDataEntity? =
                            Gson().fromJson<RespDataEntity>(result, RespDataEntity::class.java)
                        if (respDataEntity != null && !TextUtils.isEmpty(respDataEntity.message)) {
                            mActivity.runOnUiThread(Runnable {
                                if (mLoadingDialog.isShow) {
                                    mLoadingDialog.dismiss()
                                }

                                ToastUtils.toastContent(mActivity, respDataEntity.message)
                            })
                            return
                        }
                    }
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) mLoadingDialog.dismiss()
                    }

                    // An empty body leaves the parent face view unchanged.
                    if (!TextUtils.isEmpty(result)) {
                        val parentPhotoData = GsonUtil.instance.toObject(result, ParentPhotodData::class.java)

                        //处理服务器数据
                        val resPhotoList = parentPhotoData.resultList
                        val modelList: ArrayList<ParentPhotoModel> = resPhotoList

                        // Sorting by seq in ascending order is what lets getMinSeq find the first
                        // gap by comparing each seq with its index.
                        Collections.sort(modelList) { lhs, rhs -> lhs.seq - rhs.seq }

                        mActivity.runOnUiThread {
                            // faceUploadFlag 1 shows the parent face view, and any other value
                            // hides it. The list is replaced on the UI thread, where clickAction
                            // and getMinSeq read it.
                            findViewById<ParentPhotosView>(R.id.parent_photos_view).visibility = if (parentPhotoData.faceUploadFlag == 1) View.VISIBLE else View.GONE
                            parentPhotoModelList = modelList
                            findViewById<ParentPhotosView>(R.id.parent_photos_view).setData(
                                parentPhotoModelList,
                                mActivity,
                                mActivity,
                                false
                            )
                        }
                    }
                }
            })
    }

    /**
     * 获取最小序列
     * 可用于增加的起始值
     */
    private fun getMinSeq(): Int {
        // Walks the seq-sorted list while each seq equals index+1, and returns the first missing
        // number. Examples: seqs [1,2,4] give 3, [2,3] give 1, [1,2,3] give 4, an empty list gives
        // 1, and [1,1,2] gives 2.
        var retVal = 1
        if (parentPhotoModelList.size > 0) {
            for (i in 0 until parentPhotoModelList.size) {
                if (i + 1 == parentPhotoModelList[i].seq) {
                    retVal++
                } else {
                    break
                }
            }
        }
        return retVal
    }

    private fun gotoPunchedInAvaterActivity(seq: Int, updateDate: Long, picUrl: String) {
        // Opens the parent face screen with mType 2 and the given seq. clickAction sends
        // updateDate 0 and an empty picUrl for a new face; an edit sends the model's own values.
        // No result is requested, so changes come back through onResume's reload.
        val intent = Intent(mActivity, PunchedInAvaterActivity::class.java)
        intent.putExtra("mType", 2)
        intent.putExtra("mCardId", mCardId)
        intent.putExtra("mPicUrl", picUrl)
        if (mUserId != null && !TextUtils.isEmpty(mUserId)) {
            intent.putExtra("mUserId", mUserId)
        } else {
            intent.putExtra("mUserId", "null")
        }
        intent.putExtra("mUserType", 1)
        intent.putExtra("title", stuName ?: "")
        intent.putExtra("seq", seq)
        intent.putExtra("updateDate", updateDate)
        startActivity(intent)
    }

    private fun stuGoToPunchedInAvaterActivity() {
        // Opens the student face screen, marked by studentType true, for REQ_CODE, so
        // onActivityResult can update mPicUrl and the logo. An empty mCardId is sent as an empty
        // string.
        val intent = Intent(mActivity, PunchedInAvaterActivity::class.java)

        if (mCardId != null && !TextUtils.isEmpty(mCardId)) {
            intent.putExtra("mCardId", mCardId)
        } else {
            intent.putExtra("mCardId", "")
        }

        if (mPicUrl != null) {
            intent.putExtra("mPicUrl", mPicUrl)
        } else {
            intent.putExtra("mPicUrl", "null")
        }

        if (mUserId != null) {
            intent.putExtra("mUserId", mUserId)
        } else {
            intent.putExtra("mUserId", "null")
        }

        intent.putExtra("mUserType", 1)
        intent.putExtra("studentType", true)
        intent.putExtra("mType", 2)
        intent.putExtra("updateDate", updateDate)
        intent.putExtra("title", stuName ?: "")
        startActivityForResult(intent, AvaterEntity.REQ_CODE)
    }

    /**
     * The student face URL; empty means there is no student face yet, which blocks adding parent
     * faces.
     */
    var mPicUrl: String = ""
    var mGroupId: Int = 0
    /**
     * Day offset of the shown week from the current one; it changes in steps of 7 and is never
     * above 0.
     */
    private var weekBefore: Int = 0
    /**
     * Month offset of the shown month from the current one; it is never above 0.
     */
    private var monthBefore: Int = 0
    var updateDate: Long = 0
    /**
     * Caches of the last summary's detail lists, handed to the detail screens. They are written
     * only on the UI thread.
     */
    var mUnDkList: ArrayList<UnDkListDTO> = ArrayList()
    var mDkList: ArrayList<UnDkListDTO> = ArrayList()
    var mLateList: ArrayList<LateListDTO> = ArrayList()
    /**
     * mEarlyList and mRecordList reuse the LateListDTO element type.
     */
    var mEarlyList: ArrayList<LateListDTO> = ArrayList()
    var mRecordList: ArrayList<LateListDTO> = ArrayList()
    var mLeaveList: ArrayList<LeaveListDTO> = ArrayList()
    /**
     * Becomes 1 after the first portrait load and blocks every later load.
     */
    var mAvaterCount: Int = 0
    /**
     * Parent faces sorted by seq; a size of 6 is the limit that clickAction enforces.
     */
    var parentPhotoModelList: ArrayList<ParentPhotoModel> = ArrayList()
    var mCardId: String = ""
    var mUserId: String = ""
    var stuName: String? = ""
    /**
     * Both lateinit fields are set during setContentViewMine, before any request or dialog uses
     * them.
     */
    lateinit var mLoadingDialog: LoadingPopupView
    lateinit var mActivity: AttendanceSummaryActivity

}

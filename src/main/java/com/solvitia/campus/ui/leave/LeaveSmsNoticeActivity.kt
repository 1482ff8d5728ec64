/*
 * Edits the two reminder times of a leave setting and posts the whole setting back to the server.
 * The setting arrives serialized in the launching Intent. initData copies its two remind times
 * into startTime and endTime and shows them. The time pickers overwrite these fields, the delete
 * buttons clear them, and the save sends them along with the other setting fields unchanged. A
 * successful save sets a flag so that leaving the screen reports RESULT_OK to the caller.
 */
package com.solvitia.campus.ui.leave

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView

import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.extends_.singleClick
import com.solvitia.campus.ui.leave.entity.LeaveSettingInfo
import com.solvitia.campus.util.timepicker.TimePickerUtil
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.utils.TimeUtil

import kotlinx.android.synthetic.main.attend_activity_sms_notice.*

import java.util.Date

/**
 * Description: 假条-短信通知
 */
class LeaveSmsNoticeActivity : AttendanceBaseActivity() {

    /**
     * The first slot's time. It is null when cleared or never set, and saveLeaveSettingInfo sends
     * whatever value is here.
     */
    var startTime: String? = null
    var endTime: String? = null

    private var leaveSetting: LeaveSettingInfo? = null
    /**
     * Set only after a successful save. onBackPressed reads it to decide whether the caller
     * receives RESULT_OK.
     */
    private var isResult = false

    override fun layoutId(): Int {
        return R.layout.attend_activity_sms_notice
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        initEvent()
    }

    override fun initView() {
        title_view.findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = "选择通知时间"
        title_view.findViewById<TextView>(R.id.tv_top_right).text = "保存"
        title_view.findViewById<TextView>(R.id.tv_top_right).visibility = View.VISIBLE
    }

    override fun initData() {
        // The nullable cast yields null when the extra is absent. An extra of another type would
        // throw ClassCastException instead.
        leaveSetting = intent.getSerializableExtra("leaveSettingData") as LeaveSettingInfo?

        if (leaveSetting == null) {
            showToast("缺少必要参数")
            // Leaves the screen before any field is read. isResult is still false here, so no
            // result is set.
            onBackPressed()
            return
        }

        startTime = leaveSetting?.housemasterRemindTime1
        endTime = leaveSetting?.housemasterRemindTime2
        // A missing time shows as blank text rather than the string "null".
        am_date_tv.text = startTime ?: ""
        pm_date_tv.text = endTime ?: ""
    }

    private fun initEvent() {

        title_view.findViewById<IconFontTextView>(R.id.iftv_top_left).singleClick {
            onBackPressed()
        }

        am_date_layout.singleClick {
            // The callback updates both the field and its label, keeping them in step. The save
            // reads only the field.
            TimePickerUtil.getInstance().showAttendNoticeTime(mActivity, object : TimePickerUtil.ITimePickerViewCallback {
                override fun selectTiemPicker(date: Date) {
                    //设置时间
                    startTime = TimeUtil.dateToString(date.time, TimeUtil.HHMM_FORMAT1)
                    findViewById<TextView>(R.id.am_date_tv).text = startTime
                }
            })
        }

        pm_date_layout.singleClick {
            TimePickerUtil.getInstance().showAttendNoticeTime(mActivity, object : TimePickerUtil.ITimePickerViewCallback {
                override fun selectTiemPicker(date: Date) {
                    //设置时间
                    endTime = TimeUtil.dateToString(date.time, TimeUtil.HHMM_FORMAT1)
                    findViewById<TextView>(R.id.pm_date_tv).text = endTime
                }
            })
        }

        am_del.singleClick {
            // Clearing the label and nulling the field together makes the save check treat this
            // slot as unset.
            findViewById<TextView>(R.id.am_date_tv).setText("")
            startTime = null
        }

        pm_del.singleClick {
            findViewById<TextView>(R.id.pm_date_tv).setText("")
            endTime = null
        }

        findViewById<TextView>(R.id.tv_top_right).singleClick {
            // A time shown counts, whether loaded in initData or picked here. One slot is enough
            // to save.
            if (startTime.isNullOrEmpty() && endTime.isNullOrEmpty()) {
                showToast("请选择时间")
                return@singleClick
            }
            // For example, with both times loaded, tapping the first ✕ nulls startTime. The check
            // still passes on endTime, and the post carries housemasterRemindTime1 as null.
            saveLeaveSettingInfo()
        }
    }

    fun saveLeaveSettingInfo() {
        // The save posts the whole setting, so fields not edited here are copied back from
        // leaveSetting. A slot left empty (or deleted by its ✕) goes out as null.
        val params = HashMap<String, Any?>().apply {
            put("type", leaveSetting?.type)
            put("maxDay", leaveSetting?.maxDay)
            put("delayRemind", leaveSetting?.delayRemind)
            put("housemasterRemindTime1", startTime)
            put("housemasterRemindTime2", endTime)
            // Unlike the other copied fields, which go out as null when missing, autoTerminate
            // falls back to 0.
            put("autoTerminate", leaveSetting?.autoTerminate ?: 0)
        }
        showLoading()
        rxHttpPost(HttpCommon.leaveSettingSave, params, object : BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                // The flag is set before onBackPressed so the override sees it.
                isResult = true
                showToast("设置成功")
                onBackPressed()
            }

            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                // The screen stays open on failure, so the user can retry. The loading indicator
                // is dismissed on both paths.
                showToast(msg)
            }
        })
    }

    override fun onBackPressed() {
        if (isResult) {
            // Without a successful save no result is set, so the caller gets Android's default
            // RESULT_CANCELED.
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }

    override fun getActivityName(): String {
        return "请假短信通知宿管老师"
    }
}

/*
 * Lets the user choose who gets the overdue-return reminder for a leave setting, and saves that
 * choice. A LeaveSettingInfo arrives as the "leaveSettingData" intent extra, and initData ticks
 * the three check boxes from its delayRemind codes. The title bar's save action turns the boxes
 * back into a comma-joined code string. saveLeaveSettingInfo posts that string along with the
 * other fields copied from the extra, and on success sets isResult so that onBackPressed returns
 * RESULT_OK before closing.
 */
package com.solvitia.campus.ui.leave

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Checkable

import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.ui.leave.entity.LeaveSettingInfo
import com.solvitia.nm.campus.R

import kotlinx.android.synthetic.main.attend_activity_leave_timeout_notice.*
import kotlinx.android.synthetic.main.attend_activity_leave_timeout_notice.view.*

class LeaveTimeoutNoticeActivity : AttendanceBaseActivity() {

    // Set only after a successful save; onBackPressed reads it to decide whether the caller gets
    // RESULT_OK.
    private var isResult = false
    // Filled in initData; saveLeaveSettingInfo copies its other fields into the request, so they
    // go back as they were loaded.
    private var leaveSetting: LeaveSettingInfo? = null

    override fun layoutId(): Int {
        return R.layout.attend_activity_leave_timeout_notice
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        initEvent()
    }

    override fun initView() {
        title_view.tv_top_title.text = "选择提醒人员"

        title_view.tv_top_right.text = "保存"
        title_view.tv_top_right.visibility = View.VISIBLE
    }

    override fun initData() {
        // A missing extra gives null here, which closes the screen below without setting a result.
        leaveSetting = intent.getSerializableExtra("leaveSettingData") as LeaveSettingInfo?
        if (leaveSetting == null){
            showToast("缺少必要参数")
            onBackPressed()
            return
        }
        val delayRemind = leaveSetting?.delayRemind
        // Null or empty codes leave every box at its layout default.
        if (delayRemind.isNullOrEmpty()){
            return
        }
        // Matches by substring, so a stored value of "1,3" ticks the parent and dorm manager boxes
        // and leaves the approver box alone.
        if (delayRemind.contains("1")){
            parent_ch.isChecked = true
        }
        if (delayRemind.contains("2")){
            approve_user_ch.isChecked = true
        }
        if (delayRemind.contains("3")){
            dorm_manager_ch.isChecked = true
        }
    }

    private fun initEvent() {
        val backView: View = title_view.iftv_top_left
        backView.setOnClickListener {
            // ignore repeated clicks within 450 ms
            val currentTimeMillis = System.currentTimeMillis()
            // A click passes when more than 450 ms have gone by since the last accepted one on
            // this view, or when the view is Checkable, which skips the time check.
            if (currentTimeMillis - backView.lastClickTime > 450L || backView is Checkable) {
                backView.lastClickTime = currentTimeMillis
                onBackPressed()
            }
        }
        val saveView: View = title_view.tv_top_right
        saveView.setOnClickListener {
            // ignore repeated clicks within 450 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - saveView.lastClickTime > 450L || saveView is Checkable) {
                saveView.lastClickTime = currentTimeMillis
                // Codes are appended in the fixed order 1, 2, 3, with a comma before each code but
                // the first: parent and dorm manager checked gives "1,3", and nothing checked
                // gives an empty string.
                val sb = java.lang.StringBuffer()
                val parentChecked = parent_ch.isChecked
                if (parentChecked){
                    sb.append(1)
                }
                val approveUserChecked = approve_user_ch.isChecked
                if (approveUserChecked){
                    if (sb.isNotEmpty()){
                        sb.append(",")
                    }
                    sb.append(2)
                }
                val dormManagerChecked = dorm_manager_ch.isChecked
                if (dormManagerChecked){
                    if (sb.isNotEmpty()){
                        sb.append(",")
                    }
                    sb.append(3)
                }
                saveLeaveSettingInfo(sb.toString())
            }
        }
    }

    fun saveLeaveSettingInfo(data: String) {
        val paramObject: MutableMap<String, Any?> = HashMap()
        paramObject["type"] = leaveSetting?.type
        paramObject["maxDay"] = leaveSetting?.maxDay
        paramObject["delayRemind"] = data
        paramObject["housemasterRemindTime1"] = leaveSetting?.housemasterRemindTime1
        paramObject["housemasterRemindTime2"] = leaveSetting?.housemasterRemindTime2
        // A null autoTerminate is sent as 0.
        paramObject["autoTerminate"] = leaveSetting?.autoTerminate ?: 0

        showLoading()
        rxHttpPost(HttpCommon.leaveSettingSave, paramObject, object : BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                // Set before onBackPressed so that the closing screen reports RESULT_OK.
                isResult = true
                showToast("设置成功")
                onBackPressed()
            }

            // The screen stays open with the boxes unchanged, so the user can try saving again.
            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)
            }
        })
    }

    override fun onBackPressed() {
        if (isResult){
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }

    override fun getActivityName(): String {
        return "请假设置超时未归提醒"
    }

}

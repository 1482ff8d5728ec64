/*
 * Shows and edits the entry and leave-school rules. On every resume it loads the settings from the
 * server, fills five labels and copies the teacher and student leave rules into mTeacherRule and
 * mStudentRule. Tapping the teacher or student leave row opens a bottom list. The chosen option
 * sets the label and field at once, then one update request sends both rules. If the update fails
 * or the server returns a message, the settings are reloaded. The entry rows and the general leave
 * row only show a toast. OkHttp callbacks run off the main thread, so they post every label and
 * field write through runOnUiThread.
 */
package com.solvitia.nm.campus.activity.attendance

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil

import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.base.HttpResultBase
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.entity.teacher.EnterOrLeaveSchoolEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class LeaveSchoolSettingActivity : BaseHttpActivity(), View.OnClickListener {
    /**
     * Assigned in setContentViewMine and used as the context for requests, logging and strings.
     * Reading it before that assignment throws UninitializedPropertyAccessException, so
     * reqLeaveSchoolData needs setContentViewMine to have run first.
     */
    lateinit var mActivity: LeaveSchoolSettingActivity
    private val LEAVE_SCHOOL = 1
    private val UPDATE_LEAVE_SCHOOL = 2
    /**
     * 1 means leave at any time and 2 means the detailed rule; 0 until the settings are loaded.
     * Both values go out on every update, so changing one row also resends the other row's current
     * value, and a row is not changed before the other row's value is loaded.
     */
    private var mTeacherRule = 0
    /**
     * Uses the same coding as mTeacherRule and is written from the same two places: the student
     * bottom list and stuLeaveSchoolRule in the loaded settings.
     */
    private var mStudentRule = 0

    /**
     * The layout must be set before initTitleBar and initUiCompose, because both look up views in
     * it with findViewById.
     */
    override fun setContentViewMine() {
        setContentView(R.layout.activity_teacher_leave_school_setting)
        mActivity = this@LeaveSchoolSettingActivity
        initTitleBar()
        initUiCompose()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so the labels and both rule fields match the server. Until the
        // first response arrives, both rules stay at 0.
        reqLeaveSchoolData()
    }

    override fun onSuccessResult(result: HttpResultBase?) {
        super.onSuccessResult(result)
    }

    /**
     * This name is what the back-click log receives as activityName.
     */
    override fun getActivityName(): String {
        return "入离校设置"
    }

    private fun initTitleBar() {
        val layoutParams =
            findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams
        // Makes the title bar as tall as the status bar plus the action bar, so its content clears
        // the status bar behind the immersive colour. For example, 24 + 48 gives 72. toInt drops
        // any fractional part.
        layoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams =
            layoutParams

        /*设置沉浸式标题栏*/
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose() {
        findViewById<TextView>(R.id.tv_middle_title).text =
            resources.getString(R.string.leave_school_title)

        /*设置返回点击事件*/
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)
        /*设置老师离校规则点击事件*/
        findViewById<LinearLayout>(R.id.ll_teacher_leave_rules_container).setOnClickListener(this)
        /*设置学生离校规则点击事件*/
        findViewById<LinearLayout>(R.id.ll_student_leave_rules_container).setOnClickListener(this)

        // These three rows are clickable only so onClick can tell the user that the rule cannot be
        // changed. They never send a request.
        findViewById<LinearLayout>(R.id.ll_leave_rules_container).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_teacher_in_rules_container).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_student_in_rules_container).setOnClickListener(this)
    }

    /**
     * Dispatches on the tapped view's id. Only the two leave-rule rows can change a setting, and
     * each opens its own bottom list.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_student_in_rules_container -> {
                AppUtils.getUtils()
                    .toastContent(resources.getString(R.string.rules_changed_not_allowed))
            }
            R.id.ll_teacher_in_rules_container -> {
                AppUtils.getUtils()
                    .toastContent(resources.getString(R.string.rules_changed_not_allowed))
            }
            R.id.ll_leave_rules_container -> {
                AppUtils.getUtils()
                    .toastContent(resources.getString(R.string.rules_changed_not_allowed))
            }
            // finish only schedules the activity's removal, so the click log below is still
            // written in this call.
            R.id.ll_finish_activity -> {
                finish()
                /*记录点击返回操作日志*/
                Logger.getInstance(this).writeClickLog(
                    "点击返回",
                    activityName,
                    activityUrl,
                    ""
                )
            }
            R.id.ll_teacher_leave_rules_container -> {
                // Checks the other row's field, because the update carries both rules. If the
                // student rule were still 0 (not yet loaded), 0 would be sent for it.
                if (mStudentRule == 0) {
                    AppUtils.getUtils().toastContent(resources.getString(R.string.group_setting_loading))
                    return
                }
                // Position 0 maps to rule 1 and stores 1, which means any time. Position 1 maps to
                // rule 0 but stores 2, which means the detailed rule. For example, tapping the
                // second entry sets mTeacherRule to 2.
                XPopup.Builder(this)
                    .asBottomList(
                        null,
                        arrayOf(
                            resources.getString(R.string.leave_school_anytime),
                            resources.getString(R.string.leave_teacher_rules_details)
                        )
                    ) { position, _ ->
                        val rule: Int = if (position == 0) 1 else 0
                        if (rule == 1) {
                            findViewById<TextView>(R.id.tv_teacher_leave_rules).text =
                                resources.getString(R.string.leave_school_anytime)
                            mTeacherRule = 1
                        } else if (rule == 0) {
                            findViewById<TextView>(R.id.tv_teacher_leave_rules).text =
                                resources.getString(R.string.leave_teacher_rules_details)
                            mTeacherRule = 2
                        }
                        // The label and field are changed before the request, and nothing here
                        // restores them. Only the reload on failure or on a server message brings
                        // them back in line with the server.
                        reqUpdateLeaveSchoolData(mTeacherRule, mStudentRule)
                    }
                    .show()
            }
            R.id.ll_student_leave_rules_container -> {
                // Mirrors the teacher row's guard: the student choice cannot be sent until the
                // teacher rule has loaded.
                if (mTeacherRule == 0) {
                    AppUtils.getUtils().toastContent(resources.getString(R.string.group_setting_loading))
                    return
                }
                XPopup.Builder(this)
                    .asBottomList(
                        null,
                        arrayOf(
                            resources.getString(R.string.leave_school_anytime),
                            resources.getString(R.string.leave_student_rules_details)
                        )
                    ) { position, _ ->
                        val rule: Int = if (position == 0) 1 else 0
                        if (rule == 1) {
                            findViewById<TextView>(R.id.tv_student_leave).text =
                                resources.getString(R.string.leave_school_anytime)
                            mStudentRule = 1
                        } else if (rule == 0) {
                            findViewById<TextView>(R.id.tv_student_leave).text =
                                resources.getString(R.string.leave_student_rules_details)
                            mStudentRule = 2
                        }
                        // Sends the new student rule together with the teacher rule currently
                        // held, which is 1 or 2 because of the guard above.
                        reqUpdateLeaveSchoolData(mTeacherRule, mStudentRule)
                    }
                    .show()
            }
        }
    }

    /*获取入离校设置*/
    private fun reqLeaveSchoolData() {
        // A parameterless request for the current settings, issued on each onResume. Its callback
        // runs on an OkHttp worker thread.
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_IN_OR_LEAVE_SCHOOL_INFO)
            .setOkClient(RxHttpUtils.getOkHttpClient()).newCall()
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Toasts must be shown on the main thread, so this is posted. The labels and
                    // both rule fields keep whatever values they had, which is 0 on a first load.
                    runOnUiThread {
                        ToastUtils.toastContent(this@LeaveSchoolSettingActivity, mActivity.getString(R.string.server_timeout))
                    }
                    // The start and end times are both taken at logging time, so the entry records
                    // when the failure happened rather than how long the request took.
                    Logger.getInstance(mActivity).writeRunLog(
                        "LeaveSchoolSettingActivity",
                        "获取入离校设置失败", "https://api.example/wisdom/group/getInOrLeaveSchoolInfo",
                        "",
                        LogUtil.getLogLocation(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        LogOperResultEnum.FAILED.string,
                        LogLevelEnum.WARNING_LEVEL.string
                    )
                } //请求服务器失败

                override fun onResponse(call: Call, response: Response) {
                    // The body can be read only once, so the text is kept in jsonData and parsed
                    // up to twice below.
                    val jsonData = response.body?.string()
                    // Any body containing "message" is first parsed as RespDataEntity. A non-empty
                    // message is shown and parsing stops, so no label or rule field changes.
                    if (!TextUtils.isEmpty(jsonData) && jsonData?.contains("message") == true) {
                        val respDataEntity =
                            Gson().fromJson(jsonData, RespDataEntity::class.java)
                        if (respDataEntity != null && !TextUtils.isEmpty(respDataEntity.message)) {
                            runOnUiThread {
                                ToastUtils.toastContent(
                                    this@LeaveSchoolSettingActivity,
                                    respDataEntity.message
                                )
                            }
                            return
                        }
                    }

                    // A body without a usable message is parsed as the settings entity. A null or
                    // empty body changes nothing on screen.
                    if (jsonData != null && jsonData != "") {
                        val enterOrLeaveSchoolEntity = Gson().fromJson(
                            jsonData,
                            EnterOrLeaveSchoolEntity::class.java
                        )

                        // Every non-null leaveRule, 1 or otherwise, shows the not-allowed text.
                        // Null leaves the label as it was.
                        when (enterOrLeaveSchoolEntity?.leaveRule) {
                            null -> {}
                            1 -> {
                                runOnUiThread {
                                    findViewById<TextView>(R.id.tv_leave_rules).text =
                                        resources.getString(R.string.leave_school_not_allowed)
                                }
                            }
                            else -> {
                                runOnUiThread {
                                    findViewById<TextView>(R.id.tv_leave_rules).text =
                                        resources.getString(R.string.leave_school_not_allowed)
                                }
                            }
                        }
                        // Every non-null teacher entry rule shows the any-time entry text. Null
                        // leaves the label unchanged.
                        when (enterOrLeaveSchoolEntity?.teaInSchoolRule) {
                            null -> {}
                            1 -> {
                                runOnUiThread {
                                    findViewById<TextView>(R.id.tv_in_school_rules).text =
                                        resources.getString(R.string.in_school_anytime)
                                }
                            }
                            else -> {
                                runOnUiThread {
                                    findViewById<TextView>(R.id.tv_in_school_rules).text =
                                        resources.getString(R.string.in_school_anytime)
                                }
                            }
                        }
                        // 1 shows any time and stores 1. Any other non-null value, such as 0 or 2,
                        // shows the detailed rule and stores 2. The field is written inside
                        // runOnUiThread, so it changes on the same thread where onClick reads it.
                        when (enterOrLeaveSchoolEntity?.teaLeaveSchoolRule) {
                            null -> {}
                            1 -> {
                                runOnUiThread {
                                    findViewById<TextView>(R.id.tv_teacher_leave_rules).text =
                                        resources.getString(R.string.leave_school_anytime)
                                    // Set after the label in the same posted block, so the teacher
                                    // row's guard and the update see the loaded value only once
                                    // this block has run.
                                    mTeacherRule = 1
                                }
                            }
                            else -> {
                                runOnUiThread {
                                    findViewById<TextView>(R.id.tv_teacher_leave_rules).text =
                                        resources.getString(R.string.leave_teacher_rules_details)
                                    mTeacherRule = 2
                                }
                            }
                        }
                        // Every non-null student entry rule shows the any-time entry text. Null
                        // leaves the label unchanged.
                        when (enterOrLeaveSchoolEntity?.stuInSchoolRule) {
                            null -> {}
                            1 -> {
                                runOnUiThread {
                                    findViewById<TextView>(R.id.tv_student_in_rules).text =
                                        resources.getString(R.string.in_school_anytime)
                                }
                            }
                            else -> {
                                runOnUiThread {
                                    findViewById<TextView>(R.id.tv_student_in_rules).text =
                                        resources.getString(R.string.in_school_anytime)
                                }
                            }
                        }
                        // Follows the teacher branch: 1 stores 1 with the any-time text, and any
                        // other non-null value stores 2 with the detailed text. This unblocks the
                        // teacher row's guard.
                        when (enterOrLeaveSchoolEntity?.stuLeaveSchoolRule) {
                            null -> {}
                            1 -> {
                                runOnUiThread {
                                    findViewById<TextView>(R.id.tv_student_leave).text =
                                        resources.getString(R.string.leave_school_anytime)
                                    mStudentRule = 1
                                }
                            }
                            else -> {
                                runOnUiThread {
                                    findViewById<TextView>(R.id.tv_student_leave).text =
                                        resources.getString(R.string.leave_student_rules_details)
                                    mStudentRule = 2
                                }
                            }
                        }
                    }
                }
            })
    }

    /*更新入离校设置*/
    private fun reqUpdateLeaveSchoolData(teacherRule: Int, studentRule: Int) {
        // Sends both rules under their server names. For example, choosing any time for teachers
        // while students hold the detailed rule sends teaLeaveSchoolRule=1 and
        // stuLeaveSchoolRule=2.
        RxHttpUtils.get(mActivity, AttendanceConstant.IN_OR_LEAVE_SCHOOL_SET)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .add("teaLeaveSchoolRule", teacherRule)
            .add("stuLeaveSchoolRule", studentRule).newCall()
            .enqueue(object : Callback {
                // The label already shows the unsent choice. The reload posted here overwrites it
                // and both fields with the server's values once the reload returns.
                override fun onFailure(call: Call, e: IOException) {
                    runOnUiThread {
                        ToastUtils.toastContent(this@LeaveSchoolSettingActivity, mActivity.getString(R.string.server_timeout))
                        reqLeaveSchoolData()
                    }
                    // Records the exact pair that was sent, so the log shows which combination
                    // failed.
                    Logger.getInstance(mActivity).writeRunLog(
                        "LeaveSchoolSettingActivity",
                        "更新入离校设置失败", "https://api.example/wisdom/group/inOrLeaveSchoolSet",
                        "teaLeaveSchoolRule:" + teacherRule + " stuLeaveSchoolRule:" + studentRule,
                        LogUtil.getLogLocation(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        LogOperResultEnum.FAILED.string,
                        LogLevelEnum.WARNING_LEVEL.string
                    )
                } //请求服务器失败

                // The labels were already set from the local choice, so a successful reply changes
                // nothing on screen. A non-empty message is shown and the settings are reloaded;
                // otherwise the success toast is shown.
                override fun onResponse(call: Call, response: Response) {
                    val jsonData = response.body?.string()
                    // A null or empty body skips the message check and reaches the success toast.
                    if (!TextUtils.isEmpty(jsonData)) {
                        // A body containing "message" whose message is empty or missing also falls
                        // through and is treated as success.
                        if (jsonData?.contains("message") == true) {
                            val respDataEntity =
                                Gson().fromJson(jsonData, RespDataEntity::class.java)
                            if (respDataEntity != null && !TextUtils.isEmpty(respDataEntity.message)) {
                                runOnUiThread {
                                    ToastUtils.toastContent(
                                        this@LeaveSchoolSettingActivity,
                                        respDataEntity.message
                                    )
                                    // The reload runs after the message toast, so the screen goes
                                    // back to the server's stored rules, discarding the local
                                    // choice made in the bottom list.
                                    reqLeaveSchoolData()
                                }
                                return
                            }
                        }
                    }
                    runOnUiThread {
                        AppUtils.getUtils()
                            .toastContent(resources.getString(R.string.rules_changed_succeed))
                    }
                }
            })
    }
}

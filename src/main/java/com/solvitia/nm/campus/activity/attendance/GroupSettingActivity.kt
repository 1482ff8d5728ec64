/*
 * Shows and edits attendance group settings: every resume fetches the groups and the late/early
 * minute limits, splits the groups into a teacher list and a student list, and fills two
 * RecyclerViews and four labels. setContentViewMine builds the title bar and UI, including the
 * lateinit mLoadingDialog, so it must have run before onResume calls reqGroupSetting, or the first
 * show() throws. Row and link taps open add or update screens with the group's ids as extras.
 * Picking 1–10 minutes sends reqAskForLeaveTime and updates the label at once. Network callbacks
 * run off the main thread, so every view change is posted through runOnUiThread.
 */
package com.solvitia.nm.campus.activity.attendance

import android.content.Intent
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
import com.google.gson.JsonParseException
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.attendance.GroupSettingAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.base.HttpResultBase
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.ApproveConstant
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.GroupSettingEntity
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.entity.teacher.AttendanceGroupEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * All seven clickable views registered in initUiCompose share the single onClick below, which
 * tells them apart by view id.
 */
class GroupSettingActivity : BaseHttpActivity(), View.OnClickListener {

    /**
     * Set in setContentViewMine; the anonymous Callback objects use it because inside them this
     * refers to the Callback, not the activity.
     */
    lateinit var mActivity: GroupSettingActivity
    /**
     * Holds only groups whose groupUserType converts to 0; it is replaced, not cleared, on each
     * successful fetch.
     */
    var mTeacherList = ArrayList<GroupSettingEntity.GroupListDTO>()  //考勤组列表
    /**
     * Holds every group that is not type 0, including groups with a null groupUserType.
     */
    var mStudentList = ArrayList<GroupSettingEntity.GroupListDTO>()  //考勤组列表
    /**
     * Both adapters start with no data and get their lists through setNewData after each fetch;
     * click handlers index into their current data by row position.
     */
    var mTeacherAdapter = GroupSettingAdapter(null)  //考勤组适配器
    var mStudentAdapter = GroupSettingAdapter(null)  //考勤组适配器
    /**
     * Created in initUiCompose; shown by reqGroupSetting and dismissed on each path that ends a
     * fetch.
     */
    lateinit var mLoadingDialog: LoadingPopupView
    /**
     * The layout is set first because initTitleBar and initUiCompose look up views with
     * findViewById, which needs the inflated layout.
     */
    override fun setContentViewMine() {
        setContentView(R.layout.activity_teacher_group_settting)
        mActivity = this
        initTitleBar()
        initUiCompose()
    }

    /**
     * Fetching on every resume means that changes made in the add, update or shift screens appear
     * when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        reqGroupSetting()
    }

    /**
     * 请求考勤组信息
     */
    private fun reqGroupSetting() {
        // Dismissed by onFailure, by the message branch, or at the end of onResponse.
        mLoadingDialog.show()
        // enqueue runs the request asynchronously, so neither callback runs on the main thread.
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_KQ_GROUPS)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .newCall()
            .enqueue(object : Callback {
                // An IOException, such as a timeout or no connection, closes the dialog and shows
                // the timeout toast on the UI thread.
                override fun onFailure(call: Call, e: IOException) {
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) mLoadingDialog.dismiss()
                        ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                    }

                    // The run log gets the current time for both its start and end fields, because
                    // no request start time is kept.
                    Logger.getInstance(mActivity).writeRunLog(
                        "GroupSettingActivity",
                        "获取考勤组列表失败",
                        "https://rest.campus.example/wisdom/group/getKqGroups",
                        "",
                        LogUtil.getLogLocation(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        LogOperResultEnum.FAILED.string,
                        LogLevelEnum.WARNING_LEVEL.string
                    )
                }
                override fun onResponse(call: Call, response: Response) {
                    // The body can be read only once, so its text is kept in result; a null or
                    // empty body returns from the also block, and the dismissal at the end of
                    // onResponse still runs.
                    response.body?.string().also { result ->
                        if (result.isNullOrEmpty() || result.isNullOrEmpty()) {
                            return@also
                        }
                        // This is a plain substring test on the raw text. Any body containing the
                        // word is parsed as RespDataEntity and only its message is shown, with no
                        // group data loaded.
                        if (result.contains("message")) {
                            val mResponseData = try {
                                Gson().fromJson(result, RespDataEntity::class.java)
                            } catch (e: JsonParseException) {
                                // return@also leaves only the also block, so the dialog is still
                                // dismissed at the end of onResponse.
                                return@also
                            }
                            mActivity.runOnUiThread {
                                if (mLoadingDialog.isShow) {
                                    mActivity.runOnUiThread {
                                        mLoadingDialog.dismiss()
                                    }
                                }
                                ToastUtils.toastContent(mActivity, mResponseData.message)
                            }
                            // This plain return leaves onResponse entirely and skips the final
                            // dismissal, which is why the dialog is closed in the block just
                            // above.
                            return
                        }
                        // The reply is parsed as the group payload only when it lacks the word
                        // message; mResponseData?.let below guards against a null result.
                        val mResponseData = try {
                            Gson().fromJson(result, AttendanceGroupEntity::class.java)
                        } catch (e: JsonParseException) {
                            return@also
                        }
                        mResponseData?.let {
                            // If groupList is null, both lists, both adapters and both count
                            // labels keep their earlier contents, but the minute labels below are
                            // still refreshed.
                            if (null != mResponseData.groupList) {
                                // Both lists are replaced with new ones before filling, so each resume
                                // replaces the groups instead of appending duplicates.
                                mTeacherList = ArrayList()
                                mStudentList = ArrayList()
                                for (item in it.groupList!!) {
                                    var flag = false
                                    // The type is compared after conversion. For example, type 0
                                    // goes to mTeacherList, while 1 or null (null?.toInt() is
                                    // null, not 0) goes to mStudentList.
                                    val groupUserType = item.groupUserType?.toInt()
                                    if (groupUserType == 0) flag = true
                                    if (flag) {
                                        // Copies six fields into a GroupListDTO, the element type
                                        // both adapters hold.
                                        val groupListDTO: GroupSettingEntity.GroupListDTO = GroupSettingEntity.GroupListDTO ()
                                        groupListDTO.groupId = item.groupId
                                        groupListDTO.groupName = item.groupName
                                        groupListDTO.groupType = item.groupType
                                        groupListDTO.groupUserType = item.groupUserType
                                        groupListDTO.personCount = item.personCount
                                        groupListDTO.strategyId = item.strategyId
                                        mTeacherList.add(groupListDTO)
                                        // continue skips the student branch, so the !flag test
                                        // below is true whenever it is reached.
                                        continue
                                    }
                                    if (!flag) {
                                        val groupListDTO: GroupSettingEntity.GroupListDTO = GroupSettingEntity.GroupListDTO ()
                                        groupListDTO.groupId = item.groupId
                                        groupListDTO.groupName = item.groupName
                                        groupListDTO.groupType = item.groupType
                                        groupListDTO.groupUserType = item.groupUserType
                                        groupListDTO.personCount = item.personCount
                                        groupListDTO.strategyId = item.strategyId
                                        mStudentList.add(groupListDTO)
                                    }
                                }
                                // Each runOnUiThread call posts a separate task to the main
                                // thread; they run in the order posted, so both adapters are
                                // filled before the labels change.
                                mActivity.runOnUiThread {
                                    mTeacherAdapter.setNewData(mTeacherList)
                                }
                                mActivity.runOnUiThread {
                                    mStudentAdapter.setNewData(mStudentList)
                                }
                                mActivity.runOnUiThread {
                                    // The label alternates fixed text pieces with three counts.
                                    // With teaCount 50, participateTeaCount 40 and groupTeaCount
                                    // 3, it reads partone, 50, parttwo, 40, partthree, 3,
                                    // partfour.
                                    findViewById<TextView>(R.id.tv_teacher_group).text = StringBuilder().apply {
                                        append(resources.getString(R.string.group_defalut_teacher_partone))
                                        append(mResponseData?.teaCount)
                                        append(resources.getString(R.string.group_defalut_teacher_parttwo))
                                        append(mResponseData?.participateTeaCount)
                                        append(resources.getString(R.string.group_defalut_teacher_partthree))
                                        append(mResponseData?.groupTeaCount)
                                        append(resources.getString(R.string.group_defalut_teacher_partfour))
                                    }.toString()
                                }
                                mActivity.runOnUiThread {
                                    // The student label shares the teacher label's second to
                                    // fourth text pieces; only the first piece and the three
                                    // counts differ.
                                    findViewById<TextView>(R.id.tv_student_group).text = StringBuilder().apply {
                                        append(resources.getString(R.string.group_defalut_student_partone))
                                        append(mResponseData?.stuCount)
                                        append(resources.getString(R.string.group_defalut_teacher_parttwo))
                                        append(mResponseData?.participateStuCount)
                                        append(resources.getString(R.string.group_defalut_teacher_partthree))
                                        append(mResponseData?.groupStuCount)
                                        append(resources.getString(R.string.group_defalut_teacher_partfour))
                                    }.toString()
                                }
                            }
                        }
                        // The minute labels are set outside the groupList check, so they update
                        // whenever the payload parsed. For example, lateMinute 5 shows as 5
                        // followed by the minute unit text.
                        mActivity.runOnUiThread {
                            mResponseData?.let {
                                it.lateMinute?.let { lateMinute ->
                                    val delaySetting = lateMinute.toInt()
                                    findViewById<TextView>(R.id.tv_delay_min).text = StringBuilder().apply {
                                        append(delaySetting)
                                        append(resources.getString(R.string.group_setting_min))
                                    }.toString()
                                }
                            }
                        }
                        // The early minute label follows the same rule as the late one, using
                        // earlyMinute.
                        mActivity.runOnUiThread {
                            mResponseData?.let {
                                it.earlyMinute?.let { earlyMinute ->
                                    val earlySetting = earlyMinute.toInt()
                                    findViewById<TextView>(R.id.tv_early_min).text =
                                        StringBuilder().apply {
                                            append(earlySetting)
                                            append(resources.getString(R.string.group_setting_min))
                                        }.toString()
                                }
                            }
                        }
                    }
                    // isShow is read on the callback thread, and only the dismiss call is posted
                    // to the main thread.
                    if (mLoadingDialog.isShow) mActivity.runOnUiThread {
                        mLoadingDialog.dismiss()
                    }
                }
            })
    }

    /**
     * This base class hook closes the dialog and shows a generic network error toast.
     */
    override fun onFailResult(result: HttpResultBase) {
        super.onFailResult(result)
        // 监听接口错误
        mLoadingDialog.dismiss()
        AppUtils.getUtils().toastContent(resources.getString(R.string.network_error))
    }

    /**
     * This base class hook only closes the dialog; no data is refreshed here.
     */
    override fun onSuccessResult(result: HttpResultBase) {
        super.onSuccessResult(result)
        // 监听接口正确
        mLoadingDialog.dismiss()
    }
    /**
     * 初始化标题栏
     */
    private fun initTitleBar() {
        //设置标题栏的高度
        val titleLayoutParams = findViewById<RelativeLayout>(R.id.rl_attendance_title_container)
            .layoutParams
        // The title bar is as tall as the status bar plus the action bar height, so its content
        // sits below the status bar. toInt drops any fraction, for example 80.7 becomes 80.
        titleLayoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        // Assigning layoutParams again makes the view request a new layout; changing height on the
        // existing object alone would not.
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams =
            titleLayoutParams
        //修改状态栏的颜色
        AppUtils.getUtils().setStatusColor(this)
    }

    /**
     * 渲染页面UI
     */
    private fun initUiCompose() {
        // Sets the shared title bar's middle text to this screen's title.
        findViewById<TextView>(R.id.tv_middle_title).text =
            resources.getString(R.string.group_setting)
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_delay_allowed).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_early_allowed_container).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_teacher_group).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_student_group).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.help_ll).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.shift_management_ll).setOnClickListener(this)
        // The dialog must exist before the first reqGroupSetting, which runs in onResume after
        // this method.
        mLoadingDialog = XPopup.Builder(this)
            .asLoading(resources.getString(R.string.group_setting_loading))

        //加载教师考勤组列表
        findViewById<RecyclerView>(R.id.rv_teacher).apply {
            // Both lists scroll vertically and are not reversed.
            layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false
            )
            adapter = mTeacherAdapter
        }
        // Only taps on ll_group_container react. GROUP_ID and GROUP_REAL_ID both carry the same
        // groupId, and the other extras come from the tapped row's entry in the adapter's current
        // data.
        mTeacherAdapter.setOnItemChildClickListener { _, itemView, position ->
            if (itemView.id == R.id.ll_group_container) {
                val intent = Intent(this, UpdateGroupActivity::class.java)
                intent.putExtra("CHARACTER_TYPE", ApproveConstant.TEACHER_FLAG)
                intent.putExtra("GROUP_ID", mTeacherAdapter.data[position]?.groupId)
                intent.putExtra("OLD_GROUP_TYPE", mTeacherAdapter.data[position]?.groupType)
                intent.putExtra("STRATEGY_ID", mTeacherAdapter.data[position]?.strategyId)
                intent.putExtra("GROUP_REAL_ID", mTeacherAdapter.data[position]?.groupId)
                startActivity(intent)
                Logger.getInstance(this).writeClickLog(
                    "点击修改教师考勤组", activityName, activityUrl, ""
                )
            }
        }


        //加载学生考勤组列表
        findViewById<RecyclerView>(R.id.rv_student).apply {
            layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false
            )
            adapter = mStudentAdapter
        }
        mStudentAdapter.setOnItemChildClickListener { _, itemView, position ->
            if (itemView.id == R.id.ll_group_container) {
                // The student variant opens a different screen and also sets STUDENTFLAG to true,
                // which the teacher variant does not send.
                val intent = Intent(this, UpdateStudentGroupActivity::class.java)
                intent.putExtra("CHARACTER_TYPE", ApproveConstant.STUDENT_FLAG)
                intent.putExtra("GROUP_ID", mStudentAdapter.data[position]?.groupId)
                intent.putExtra("OLD_GROUP_TYPE", mStudentAdapter.data[position]?.groupType)
                intent.putExtra("STRATEGY_ID", mStudentAdapter.data[position]?.strategyId)
                intent.putExtra("GROUP_REAL_ID", mStudentAdapter.data[position]?.groupId)
                intent.putExtra("STUDENTFLAG", true)
                startActivity(intent)
                Logger.getInstance(this).writeClickLog(
                    "点击修改学生考勤组",
                    activityName,
                    activityUrl,
                    ""
                )
            }
        }
    }

    /**
     * Each branch starts a screen or a popup and then writes a click log entry with this screen's
     * name and address.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.ll_finish_activity) {
            // finish does not stop this method, so the click log is still written after the screen
            // is asked to close.
            finish()
            Logger.getInstance(this).writeClickLog(
                "点击返回",
                activityName,
                activityUrl,
                ""
            )
        } else if (id == R.id.help_ll) {
            val intentFactory = Intent(this, AttendanceHelpActivity::class.java)
            // The help screen gets a fixed help page address under the FACETAG key.
            intentFactory.putExtra(AttendanceConstant.FACETAG,"https://m.schoolapp.example/help/detail.do?helpId=88")
            startActivity(intentFactory)
            Logger.getInstance(this).writeClickLog(
                "点击帮助",
                activityName,
                activityUrl,
                ""
            )
        } else if (id == R.id.shift_management_ll) {
            // The shift management screen is opened with no extras.
            startActivity(Intent(this, ShiftManagementActivity::class.java))
            Logger.getInstance(this).writeClickLog(
                "班次管理",
                activityName,
                activityUrl,
                ""
            )
        } else if (id == R.id.tv_add_teacher_group) {
            // Adding a teacher group passes only the teacher role flag.
            val intent = Intent(this, AddGroupActivity::class.java)
            intent.putExtra("CHARACTER_TYPE", ApproveConstant.TEACHER_FLAG)
            startActivity(intent)
            Logger.getInstance(this).writeClickLog(
                "点击新增教师考勤组",
                activityName,
                activityUrl,
                ""
            )
        } else if (id == R.id.tv_add_student_group) {
            // Adding a student group passes the student role flag and STUDENTFLAG, the same pair
            // the student row tap sends.
            val intent = Intent(this, AddStudentGroupActivity::class.java)
            intent.putExtra("CHARACTER_TYPE", ApproveConstant.STUDENT_FLAG)
            intent.putExtra("STUDENTFLAG", true)
            startActivity(intent)
            Logger.getInstance(this).writeClickLog(
                "点击新增学生考勤组",
                activityName,
                activityUrl,
                ""
            )
        } else if (id == R.id.ll_delay_allowed) {
            // The list has ten entries and position is zero-based, so position + 1 gives 1–10
            // minutes. Type 1 marks the late setting; for example, the third entry sends type 1
            // with minute 3.
            XPopup.Builder(this).asBottomList(
                null,
                arrayOf(
                    resources.getString(R.string.group_setting_one_min),
                    resources.getString(R.string.group_setting_two_min),
                    resources.getString(R.string.group_setting_three_min),
                    resources.getString(R.string.group_setting_four_min),
                    resources.getString(R.string.group_setting_five_min),
                    resources.getString(R.string.group_setting_six_min),
                    resources.getString(R.string.group_setting_seven_min),
                    resources.getString(R.string.group_setting_eight_min),
                    resources.getString(R.string.group_setting_nine_min),
                    resources.getString(R.string.group_setting_ten_min)
                )
            ) { position, _ ->
                reqAskForLeaveTime(1, position + 1)
                // The label changes right away, before the server answers. If the request fails,
                // the label is reloaded from the server.
                findViewById<TextView>(R.id.tv_delay_min).text = StringBuilder().apply {
                    // The label shows the same minute value that was sent.
                    append(position + 1)
                    append(resources.getString(R.string.group_setting_min))
                }.toString()
            }.show()

        } else if (id == R.id.ll_early_allowed_container) {
            // The early setting uses type 2 with the same ten choices.
            XPopup.Builder(this).asBottomList(
                null,
                arrayOf(
                    resources.getString(R.string.group_setting_one_min),
                    resources.getString(R.string.group_setting_two_min),
                    resources.getString(R.string.group_setting_three_min),
                    resources.getString(R.string.group_setting_four_min),
                    resources.getString(R.string.group_setting_five_min),
                    resources.getString(R.string.group_setting_six_min),
                    resources.getString(R.string.group_setting_seven_min),
                    resources.getString(R.string.group_setting_eight_min),
                    resources.getString(R.string.group_setting_nine_min),
                    resources.getString(R.string.group_setting_ten_min)
                )
            ) { position, _ ->
                reqAskForLeaveTime(2, position + 1)
                // As for the late label, this shows the chosen minutes before the server answers
                // and is corrected only if a reload follows.
                findViewById<TextView>(R.id.tv_early_min).text = StringBuilder().apply {
                    append(position + 1)
                    append(resources.getString(R.string.group_setting_min))
                }.toString()
            }.show()
        }
    }

    /**
     * 迟到/早退时间设置
     */
    private fun reqAskForLeaveTime(type: Int, position: Int) {
        // The parameter named position actually holds the minute value 1–10; type 1 means late and
        // type 2 means early, as set by onClick.
        RxHttpUtils.get(mActivity, AttendanceConstant.LATE_OR_EARLY_SET)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .add("type", type)
            .add("minute", position)
            .newCall()
            .enqueue(object : Callback {
                // A failure is logged, a toast is shown and the labels are reloaded.
                override fun onFailure(call: Call, e: IOException) {
                    // reqGroupSetting shows the loading dialog again and overwrites the optimistic
                    // label with the server's value.
                    mActivity.runOnUiThread {
                        ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                        reqGroupSetting()
                    }
                    // The run log records the type and minute that failed to save.
                    Logger.getInstance(mActivity).writeRunLog(
                        "GroupSettingActivity",
                        "设置迟到或早退时间失败",
                        "https://rest.campus.example/wisdom/group/lateOrEarlySet",
                        "type:$type minute:$position",
                        LogUtil.getLogLocation(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        LogOperResultEnum.FAILED.string,
                        LogLevelEnum.WARNING_LEVEL.string
                    )
                }

                // A reply is handled in three ways: a non-empty server message is shown as a
                // toast, a 2xx status without one counts as saved, and any other status shows an
                // error and reloads.
                override fun onResponse(call: Call, response: Response) {
                    response.body?.string().also { result ->
                        if (!result.isNullOrEmpty() && result.contains("message")) {
                            // Only bodies containing the word message are parsed here; a message
                            // that parses but is empty falls through to the status check below.
                            val responseData = Gson().fromJson(result, RespDataEntity::class.java)
                            responseData?.let {
                                if (!TextUtils.isEmpty(responseData.message)) {
                                    mActivity.runOnUiThread {
                                        if (mLoadingDialog.isShow) {
                                            mLoadingDialog.dismiss()
                                        }
                                        ToastUtils.toastContent(
                                            mActivity,
                                            responseData.message
                                        )
                                    }
                                    // return leaves onResponse, so no success toast or reload
                                    // follows a server message, and the optimistic label stays as
                                    // chosen.
                                    return
                                }
                            }
                        }
                        // For example, status 200 with no message shows the rules-changed toast,
                        // while status 500 shows the network error toast and calls reqGroupSetting
                        // to restore the labels.
                        if (response.isSuccessful) mActivity.runOnUiThread {
                            AppUtils.getUtils().toastContent(resources.getString(R.string.rules_changed_succeed))
                        } else mActivity.runOnUiThread {
                            AppUtils.getUtils().toastContent(resources.getString(R.string.network_error))
                            reqGroupSetting()
                        }
                    }
                }
            }
            )
    }

    /**
     * This is the fixed screen name this activity gives for the base class's getActivityName.
     */
    override fun getActivityName(): String {
        return "考勤组设置"
    }
}

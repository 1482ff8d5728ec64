/*
 * Edits one existing attendance group. It reads the group's ids and flags from the launching
 * intent, loads the group from the server in onResume, and fills the name, schedule, member
 * summary, SMS rule and auto toggle rows from the response. Tapping a row either opens a
 * sub-screen, whose result comes back through onActivityResult or shared preferences, or sends a
 * single-field edit. The toggle, group type and SMS rule edits all go through reqUpdateGroup as
 * JSON GroupUpdateEntity objects told apart by operationType. The lateinit entity holds the latest
 * loaded group, and mMembersList is shared between the load, the member screen hand-off and
 * returned picks.
 */
package com.solvitia.nm.campus.activity.attendance

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.ui.group.AttendGroupMemberActivity
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.base.HttpResultBase
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.AddGroupMemberEntity
import com.solvitia.nm.campus.entity.attendence.AddGroupNameEntity
import com.solvitia.nm.campus.entity.attendence.AttendanceGroupBean
import com.solvitia.nm.campus.entity.attendence.GetGroupDefaultEntity
import com.solvitia.nm.campus.entity.attendence.GroupTimeEntity
import com.solvitia.nm.campus.entity.attendence.GroupUpdateEntity
import com.solvitia.nm.campus.entity.attendence.KqDate
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.entity.phonebook.PhoneBookItemBean
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.campus.util.GsonUtil
import com.solvitia.nm.campus.utils.SharePrefUtil
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.TempCacheUtil
import com.solvitia.nm.campus.utils.ToastUtils

import java.io.IOException
import java.io.Serializable

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody

import rxhttp.wrapper.param.RxHttp

/**
 * Acts as its own click listener for the rows and buttons registered in initUiCompose, dispatching
 * on the view id in onClick.
 */
class UpdateGroupActivity : BaseHttpActivity(), View.OnClickListener {

    /**
     * Set to this in setContentViewMine before initTitleBar runs. Anonymous callbacks use it for
     * runOnUiThread, toasts, string lookups and the logger.
     */
    lateinit var mActivity: UpdateGroupActivity
    /**
     * A value of 0 selects the teacher title and hides the in/out rule row, and any other value
     * selects the student title and shows it. Only the value 1 routes member taps to
     * AttendGroupMemberActivity.
     */
    var mCharacterType: Int = 0
    /**
     * Sent as groupId with every edit, delete, time, name and default member list request. It is
     * kept apart from mGroupRealId, which only drives the load in onResume.
     */
    var mGroupId: Int = 0
    /**
     * A single popup shared by all requests. Each request shows it, and callbacks dismiss it only
     * while isShow is true, so two answers arriving close together close it just once.
     */
    lateinit var mLoadingDialog: LoadingPopupView
    /**
     * Replaced by each successful reqGroupData. The time, member and name handlers check
     * isInitialized, so taps on those rows do nothing before the first load answers.
     */
    lateinit var entity: AttendanceGroupBean
    /**
     * Holds the last default member list response, including totalRow, the server's full member
     * count for the default group.
     */
    lateinit var defaultEntity: GetGroupDefaultEntity
    /**
     * The value 1 marks the default group: the delete button is hidden and renaming is refused.
     * With strategy 0 or 1, the member summary also comes from the default list request.
     */
    var mOldGroupType: Int = -1
    /**
     * Read with -1 when the extra is missing, so an absent value never matches the 0 or 1 checks
     * that select the default member list path.
     */
    var mStrategyId: Int = 0
    /**
     * Cleared and refilled on each load, extended by the default list response, and replaced by
     * picks returned from the member screen. It is copied into TempCacheUtil before
     * UpdateGroupMembersActivity opens for a non-default group.
     */
    var mMembersList: MutableList<PhoneBookItemBean> = mutableListOf()
    /**
     * Zero, which is also the fallback when the extra is missing, turns off the load in onResume,
     * so the rows keep their layout text.
     */
    var mGroupRealId: Int = 0
    /**
     * Chooses which help page opens and is passed on to UpdateGroupMembersActivity.
     */
    var mStudentFlag: Boolean = false

    /**
     * Hook called by the base activity to build the screen. The layout must be set before any
     * findViewById, and mActivity before initTitleBar passes it to setStatusColor.
     */
    override fun setContentViewMine() {
        setContentView(R.layout.activity_teahcer_update_group)
        mActivity = this
        initTitleBar()
        initUiCompose()
    }

    private fun initTitleBar() {
        // Grows the title bar to the status bar height plus the action bar height so it spans
        // both. Assigning layoutParams back to the view makes it lay out again with the new
        // height.
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams.apply {
            height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
            findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams = this
        }
        AppUtils.getUtils().setStatusColor(mActivity)
    }

    private fun initUiCompose() {
        mLoadingDialog = XPopup.Builder(this)
            .asLoading(resources.getString(R.string.group_setting_loading))
        // Extras from the launching screen. Missing ints fall back to 0, except OLD_GROUP_TYPE and
        // STRATEGY_ID, which fall back to -1 and so match none of the default group checks.
        mCharacterType = intent.getIntExtra("CHARACTER_TYPE", 0)
        mGroupId = intent.getIntExtra("GROUP_ID", 0)
        mOldGroupType = intent.getIntExtra("OLD_GROUP_TYPE", -1)
        mStrategyId = intent.getIntExtra("STRATEGY_ID", -1)
        mGroupRealId = intent.getIntExtra("GROUP_REAL_ID", 0)
        mStudentFlag = intent.getBooleanExtra("STUDENTFLAG", false)

        // Only group type 1 hides the delete button. A missing extra gives -1, which keeps it
        // visible.
        val flag = mOldGroupType == 1
        if (flag) {
            findViewById<Button>(R.id.btn_delete).visibility = View.GONE
        } else if (!flag) {
            findViewById<Button>(R.id.btn_delete).visibility = View.VISIBLE
        }
        if (mCharacterType == 0) {
            findViewById<TextView>(R.id.tv_middle_title).text =
                resources.getString(R.string.update_teacher_group)
            findViewById<LinearLayout>(R.id.ll_in_out_rule_container_modify).visibility =
                View.GONE
        } else {
            findViewById<TextView>(R.id.tv_middle_title).text =
                resources.getString(R.string.update_student_group)
            findViewById<LinearLayout>(R.id.ll_in_out_rule_container_modify).visibility =
                View.VISIBLE
        }

        // Each of these views reports to onClick. An id that the when in onClick does not list
        // falls into its empty else branch and does nothing.
        findViewById<LinearLayout>(R.id.ll_group_time_container_modify).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_set_group_type_modify).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_group_name_container).setOnClickListener(this)
        findViewById<Button>(R.id.btn_delete).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_group_members_container).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_group).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_set_in_out_rule_modify).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_must_cloecked_in_time).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_not_cloecked_in_time).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_solution_modify).setOnClickListener(this)

        // Posts the auto flag right after each user tap, using the checked state as it stands
        // after the tap.
        findViewById<CheckBox>(R.id.btn_toggle).setOnClickListener {
            saveGroupAutoFlag(findViewById<CheckBox>(R.id.btn_toggle).isChecked)
        }
        // Empties the schedule hand-off keys at start-up, so a KQ_DATE_LIST left by an earlier
        // screen is not read back in onActivityResult.
        clearData()
    }

    /**
     * Runs on first display and again on every return from a sub-screen, so the group is reloaded
     * after time, name or member edits.
     */
    override fun onResume() {
        super.onResume()
        if (mGroupRealId != 0) {
            reqGroupData(mGroupRealId)
        }
    }

    /**
     * Writes empty strings instead of removing the keys. onActivityResult treats an empty
     * KQ_DATE_LIST as meaning no new schedule.
     */
    fun clearData() {
        SharePrefUtil.saveString(this, "MUST_WORK_DATE", "")
        SharePrefUtil.saveString(this, "NO_MUST_WORK_DATE", "")
        SharePrefUtil.saveString(this, "KQ_DATE_LIST", "")
    }

    /**
     * Maps the toggle to autoFlag 1 for checked and 0 for unchecked, and marks the request as
     * operationType 5. For example, switching the toggle on posts autoFlag 1 for mGroupId.
     */
    private fun saveGroupAutoFlag(autoFlag: Boolean) {
        val bean = GroupUpdateEntity().apply {
            if (autoFlag) {
                this.autoFlag = 1
            } else {
                this.autoFlag = 0
            }
            operationType = 5
            groupId = mGroupId
        }
        val params = Gson().toJson(bean)
        reqUpdateGroup(this, params)
    }

    /**
     * Routes every registered tap by view id. The time, member and name rows depend on entity, so
     * they wait for the first load.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_solution_modify -> {
                // Students and staff get different help pages, and the chosen address is handed to
                // AttendanceHelpActivity under AttendanceConstant.FACETAG.
                val tipUrl = if (mStudentFlag) {
                    "https://m.campus-help.example/help/detail.do?helpId=85"
                } else {
                    "https://m.campus-help.example/help/detail.do?helpId=86"
                }
                startActivity(
                    Intent(this, AttendanceHelpActivity::class.java)
                        .putExtra(AttendanceConstant.FACETAG, tipUrl)
                )
            }
            R.id.ll_group_time_container_modify -> {
                // Without a loaded group there is no schedule to pass, so the tap is ignored.
                if (!::entity.isInitialized) return
                // isDefault is true only for group type 1. The current schedule travels as a
                // Serializable only when the loaded group has one, and the chosen schedule returns
                // through KQ_DATE_LIST in shared preferences.
                val intent = Intent(this, GroupTimeSetActivity::class.java)
                intent.putExtra("isUpdate", true)
                intent.putExtra("groupId", mGroupId)
                intent.putExtra("isDefault", mOldGroupType == 1)
                if (entity.kqDateInfo != null) {
                    intent.putExtra("kqDateInfo", entity.kqDateInfo as Serializable)
                }
                // The answer is matched in onActivityResult against GroupTimeEntity.REQ_CODE and
                // RESP_CODE.
                startActivityForResult(intent, GroupTimeEntity.REQ_CODE)
            }
            R.id.tv_set_group_type_modify -> {
                // Only two rows in this sheet get listeners here. Cancel just closes it, and the
                // fixed time row saves group type 1 at once through saveGroup before closing.
                val popupView = BottomSheetDialog(this)
                popupView.setContentView(R.layout.pop_group_type)
                popupView.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
                    popupView.dismiss()
                }
                popupView.findViewById<RelativeLayout>(R.id.rl_stable_time)?.setOnClickListener {
                    saveGroup()
                    popupView.dismiss()
                }
                popupView.show()
            }
            R.id.ll_group_members_container -> {
                // The member screens need the loaded strategyId to decide isDefault, so the tap
                // waits for the first load.
                if (!::entity.isInitialized) return
                //添加成员页
                if (mCharacterType == 1) {
                    // This screen receives only isDefault and groupId, and it is started without a
                    // request code, so nothing comes back through onActivityResult from it.
                    val intent = Intent(
                        this,
                        AttendGroupMemberActivity::class.java
                    )
                    //是否为默认考勤组
                    intent.putExtra(
                        "isDefault",
                        if (mOldGroupType == 1 && (entity.strategyId == 0 || entity.strategyId == 1)) true else false
                    )
                    intent.putExtra("groupId", mGroupId)
                    startActivity(intent)
                } else {
                    // The other character types open UpdateGroupMembersActivity for a result. It
                    // receives the editing flags, the group, the character type and the student
                    // flag.
                    val intent = Intent(this, UpdateGroupMembersActivity::class.java)
                    intent.putExtra("MEMBER_LIST", true)
                    intent.putExtra(
                        "isDefault",
                        if (mOldGroupType == 1 && (entity.strategyId == 0 || entity.strategyId == 1)) true else false
                    )
                    intent.putExtra("isUpdate", true)
                    // A default group with strategy 0 or 1 passes totalRow so the member screen
                    // knows the full count. Any other group passes its current members through the
                    // shared TempCacheUtil list instead of the intent.
                    if (mOldGroupType == 1 && (mStrategyId == 0 || mStrategyId == 1)) {
                        intent.putExtra("isNeedRefresh", true)
                        // defaultEntity is filled only by getDefaultGroupUserList, which
                        // reqGroupData calls under this same condition; until it has answered,
                        // totalRow is not passed.
                        if (::defaultEntity.isInitialized) intent.putExtra(
                            "totalRow",
                            defaultEntity.totalRow
                        )
                    } else {
                        // Appends to the shared cache list, which UpdateGroupMembersActivity reads
                        // on its side.
                        TempCacheUtil.sInstance.mMembersList.addAll(mMembersList)
                        intent.putExtra("isNeedRefresh", true)
                    }
                    intent.putExtra("groupId", mGroupId)
                    intent.putExtra("MEMBER_LIST", true)
                    intent.putExtra("CHARACTER_TYPE", mCharacterType)
                    intent.putExtra("STUDENTFLAG", mStudentFlag)
                    // Picks come back in onActivityResult as ADD_GROUP_MEMBERS under
                    // ADD_GROUP_MEMBERS_RESP_CODE.
                    startActivityForResult(
                        intent,
                        AddGroupMemberEntity.ADD_GROUP_MEMBERS_REQ_CODE
                    )
                }
            }
            R.id.ll_group_name_container -> {
                // The default group check comes before the entity check, so the refusal toast also
                // shows before the first load has answered.
                if (mOldGroupType == 1) {
                    ToastUtils.toastContent(mActivity, "默认考勤组不支持修改")
                    return
                }
                if (!::entity.isInitialized) return
                // Opens the name editor in edit mode (isAdd false) with the current name. The new
                // name comes back as the groupName extra under ADD_GROUP_NAME_RESP_CODE.
                val intent = Intent(this, GroupNameActivity::class.java)
                intent.putExtra("isAdd", false)
                intent.putExtra("groupName", entity.groupName)
                intent.putExtra("groupId", mGroupId)
                startActivityForResult(
                    intent,
                    AddGroupNameEntity.ADD_GROUP_NAME_REQ_CODE
                )
            }
            R.id.ll_finish_activity -> {
                // finish only schedules the close, so the click log below is still written from
                // this screen.
                this.finish()
                Logger.getInstance(this)
                    .writeClickLog("点击返回", activityName, activityUrl, "")
            }
            R.id.tv_set_in_out_rule_modify -> {
                // Each choice sets the label at once, before the server answers, then posts
                // smsRepeat 1 or 2 with operationType 6. reqGroupData maps the same two values
                // back to the same two labels on reload.
                val popupView = BottomSheetDialog(this)
                popupView.setContentView(R.layout.pop_in_out_msg_rule)
                popupView.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
                    popupView.dismiss()
                }
                popupView.findViewById<RelativeLayout>(R.id.rl_20)?.setOnClickListener {
                    findViewById<TextView>(R.id.tv_set_in_out_rule_modify).text = "两次发送 间隔20分钟"
                    saveGroupSmsRepeat(1)
                    popupView.dismiss()
                }

                popupView.findViewById<RelativeLayout>(R.id.rl_1)?.setOnClickListener {
                    findViewById<TextView>(R.id.tv_set_in_out_rule_modify).text = "打卡时间段内仅发一次短信"
                    saveGroupSmsRepeat(2)
                    popupView.dismiss()
                }
                popupView.show()
            }
            R.id.btn_delete -> {
                // The delete request runs only from the confirm button, and cancel does nothing.
                // The click log is written as soon as the dialog appears, whether or not the user
                // confirms.
                val context = this
                XPopup.Builder(context)
                    .asConfirm(
                        resources.getText(R.string.group_members_del_title),
                        resources.getText(R.string.group_members_del_group),
                        resources.getText(R.string.group_members_add_cancel),
                        resources.getText(R.string.group_members_add_confirm),
                        OnConfirmListener {
                            reqDelGroup()
                        },
                        OnCancelListener { },
                        false,
                        R.layout.pop_delete_member
                    )
                    .show()
                Logger.getInstance(context)
                    .writeClickLog("点击删除考勤组", activityName, activityUrl, "")
            }
            else -> {
            }
        }
    }

    /**
     * Base activity success hook. It closes the shared loading popup after the base handling has
     * run.
     */
    override fun onSuccessResult(result: HttpResultBase) {
        super.onSuccessResult(result)
        mLoadingDialog.dismiss()
    }

    /**
     * Base activity failure hook. It adds a generic network error toast after the base handling
     * and leaves the loading popup as it is.
     */
    override fun onFailResult(result: HttpResultBase?) {
        super.onFailResult(result)
        AppUtils.getUtils().toastContent(resources.getString(R.string.network_error))
    }

    /**
     * Sends a GET with groupId. On success it toasts and leaves through onBackPressed, returning
     * to the previous screen. On error it shows the server message and writes a warning run log
     * carrying the groupId.
     */
    private fun reqDelGroup() {
        mLoadingDialog.show()
        RxHttpUtils.get(mActivity, AttendanceConstant.DEL_KQ_GROUP)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .add("groupId", mGroupId)
            .newCall()
            .enqueue(object : BaseCallback() {
                override fun onSuccess(result: String) {
                    if (mLoadingDialog.isShow) {
                        mLoadingDialog.dismiss()
                    }
                    showToast("删除考勤成功")
                    // Leaves this screen, because the group it edits no longer exists.
                    onBackPressed()
                }

                override fun onError(errorCode: Int?, msg: String?) {
                    if (mLoadingDialog.isShow) {
                        mLoadingDialog.dismiss()
                    }
                    showToast(msg)
                    // The log gets the same current time as both start and end, so it records a
                    // single point in time.
                    with(Logger.getInstance(mActivity)) {
                        writeRunLog(
                            "UpdateGroupActivity",
                            "删除考勤组失败",
                            "https://rest.campus-api.example/wisdom/group/delKqGroup",
                            "groupId:$mGroupId",
                            LogUtil.getLogLocation(),
                            System.currentTimeMillis(),
                            System.currentTimeMillis(),
                            LogOperResultEnum.FAILED.string,
                            LogLevelEnum.WARNING_LEVEL.string
                        )
                    }
                }
            })
    }


    /**
     * Posts groupId and maps the answer onto the rows. An empty body only closes the popup.
     * Members come from memberRuleItems, with itemId kept as a string accountId. For a default
     * group with strategy 0 or 1, the member summary is left to getDefaultGroupUserList. Otherwise
     * the server's memberDescribe is shown, or the click-to-add text when it is null.
     */
    private fun reqGroupData(groupId: Int) {
        mLoadingDialog.show()
        val params: MutableMap<String, Any> = mutableMapOf()
        params["groupId"] = groupId
        rxHttpPost(
            AttendanceConstant.GET_KQ_GROUP_INFO_V2, params,
            object : BaseCallback() {
                override fun onSuccess(result: String) {
                    // An empty body leaves entity and every row as they were and only closes the
                    // popup.
                    if (result.isEmpty()) {
                        mActivity.runOnUiThread {
                            if (mLoadingDialog.isShow) {
                                mLoadingDialog.dismiss()
                            }
                        }
                        return
                    }
                    // Replaces entity as a whole, so later taps and onActivityResult work on this
                    // response.
                    entity = Gson().fromJson(result, AttendanceGroupBean::class.java)
                    if (entity.groupName != null) {
                        mActivity.runOnUiThread {
                            findViewById<TextView>(R.id.tv_set_name_modify).text = entity.groupName
                        }
                    }
                    // Cleared first so that each reload, one per onResume, rebuilds the list
                    // instead of adding to it. getDefaultGroupUserList only appends, so it relies
                    // on this.
                    mMembersList.clear()
                    val userList = entity.memberRuleItems
                    if (userList != null) {
                        for (i in userList.indices) {
                            val bean = PhoneBookItemBean()
                            bean.name = userList.get(i).name
                            bean.accountId = userList.get(i).itemId.toString()
                            mMembersList.add(bean)
                        }
                    }
                    // A null or empty description shows the choose prompt instead of the schedule
                    // text.
                    if (entity.kqDateDescribe != null && entity.kqDateDescribe != "") {
                        findViewById<TextView>(R.id.tv_set_time).text = entity.kqDateDescribe
                    } else {
                        findViewById<TextView>(R.id.tv_set_time).text = "去选择"
                    }
                    // smsRepeat values other than 1 and 2 leave the label showing its previous
                    // text.
                    if (entity.smsRepeat == 1) {
                        findViewById<TextView>(R.id.tv_set_in_out_rule_modify).text =
                            "两次发送 间隔20分钟"
                    } else if (entity.smsRepeat == 2) {
                        findViewById<TextView>(R.id.tv_set_in_out_rule_modify).text =
                            "打卡时间段内仅发一次短信"
                    }
                    // Setting isChecked in code does not call the click listener, so a load never
                    // posts an auto flag update back to the server.
                    findViewById<CheckBox>(R.id.btn_toggle).isChecked =
                        entity.autoFlag == 1
                    // Default groups with strategy 0 or 1 get their summary and totalRow from a
                    // second request. The other groups use the text the server already built.
                    if (mOldGroupType == 1 && (mStrategyId == 0 || mStrategyId == 1)) {
                        getDefaultGroupUserList()
                    } else {
                        mActivity.runOnUiThread {
                            findViewById<TextView>(R.id.tv_add_members_num).text = entity.memberDescribe
                                ?: mActivity.getString(R.string.group_members_click_add)
                        }
                    }
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }
                }

                // On failure entity keeps its previous value or stays uninitialized, so the
                // guarded rows remain inactive until a later load succeeds.
                override fun onError(errorCode: Int?, msg: String?) {
                    if (mLoadingDialog.isShow) {
                        mLoadingDialog.dismiss()
                    }
                    showToast(msg)
                    with(Logger.getInstance(mActivity)) {
                        writeRunLog(
                            "UpdateGroupActivity",
                            "获取指定考勤组信息失败-new",
                            "https://rest.campus-api.example/wisdom/group/get-group-info-v2",
                            "groupId:$groupId",
                            LogUtil.getLogLocation(),
                            System.currentTimeMillis(),
                            System.currentTimeMillis(),
                            LogOperResultEnum.FAILED.string,
                            LogLevelEnum.WARNING_LEVEL.string
                        )
                    }
                }
            }
        )
    }

    private fun reqGroupData2(groupId: Int) {
        mLoadingDialog.show()
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_KQ_GROUP_INFO_V2)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .add("groupId", groupId)
            .newCall()
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                    }
                    with(Logger.getInstance(mActivity)) {
                        writeRunLog(
                            "UpdateGroupActivity",
                            "获取指定考勤组信息失败",
                            "https://rest.campus-api.example/wisdom/group/getKqGroupInfo",
                            "groupId:$groupId",
                            LogUtil.getLogLocation(),
                            System.currentTimeMillis(),
                            System.currentTimeMillis(),
                            LogOperResultEnum.FAILED.string,
                            LogLevelEnum.WARNING_LEVEL.string
                        )

                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    val responseBody: ResponseBody? = response.body
                    val result: String? = responseBody?.string()
                    if (result != null && result != "") {
                        entity = Gson().fromJson(result, AttendanceGroupBean::class.java)
                        if (entity.groupName != null) {
                            mActivity.runOnUiThread {
                                findViewById<TextView>(R.id.tv_set_name_modify).text = entity.groupName
                            }
                        }
                        mMembersList.clear()
                        val userList = entity.userList
                        if (userList != null) {
                            for (i in userList.indices) {
                                val bean = PhoneBookItemBean()
                                bean.name = userList.get(i).userName
                                bean.accountId = userList.get(i).userId.toString()
                                mMembersList.add(bean)
                            }
                        }
                        if (entity.kqDateDescribe != null && entity.kqDateDescribe != "") {
                            findViewById<TextView>(R.id.tv_set_time).text = entity.kqDateDescribe
                        } else {
                            findViewById<TextView>(R.id.tv_set_time).text = "去选择"
                        }
                        if (entity.smsRepeat == 1) {
                            findViewById<TextView>(R.id.tv_set_in_out_rule_modify).text =
                                "两次发送 间隔20分钟"
                        } else if (entity.smsRepeat == 2) {
                            findViewById<TextView>(R.id.tv_set_in_out_rule_modify).text =
                                "打卡时间段内仅发一次短信"
                        }
                        findViewById<CheckBox>(R.id.btn_toggle).isChecked =
                            entity.autoFlag == 1
                        if (mOldGroupType == 1 && (mStrategyId == 0 || mStrategyId == 1)) {
                            getDefaultGroupUserList()
                        } else {
                            val memberAlignText = StringBuffer()
                            if (mMembersList.size > 0) {
                                if (mMembersList.size == 1) {
                                    memberAlignText.append(mMembersList[0].name)
                                    mActivity.runOnUiThread {
                                        findViewById<TextView>(R.id.tv_add_members_num).text =
                                            memberAlignText.toString()
                                    }
                                } else if (mMembersList.size >= 1) {
                                    for (i in 0..1) {
                                        if (i == 1) {
                                            memberAlignText.append(mMembersList[i].name)
                                        } else if (i == 0) {
                                            memberAlignText.append("${mMembersList[i].name},")
                                        }
                                    }
                                    mActivity.runOnUiThread {
                                        findViewById<TextView>(R.id.tv_add_members_num).text =
                                            "${memberAlignText}等${mMembersList.size}人"
                                    }
                                }
                            } else {
                                mActivity.runOnUiThread {
                                    findViewById<TextView>(R.id.tv_add_members_num).text =
                                        mActivity.getString(R.string.group_members_click_add)
                                }
                            }
                        }
                        mActivity.runOnUiThread {
                            if (mLoadingDialog.isShow) {
                                mLoadingDialog.dismiss()
                            }
                        }
                    } else {
                        mActivity.runOnUiThread {
                            if (mLoadingDialog.isShow) {
                                mLoadingDialog.dismiss()
                            }
                        }
                    }
                }
            })
    }

    /**
     * Fetches the default group's users by mGroupId and appends them to mMembersList, which
     * reqGroupData has just cleared and filled. OkHttp's enqueue calls back on a background
     * thread, so the popup and every view change go through runOnUiThread.
     */
    private fun getDefaultGroupUserList() {
        mLoadingDialog.show()
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_DEFAULT_GROUP_USER_LIST)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .add("groupId", mGroupId)
            .newCall()
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    val responseBody: ResponseBody? = response.body
                    val result: String? = responseBody?.string()
                    if (result != null && result != "") {
                        // Storing defaultEntity here is what later lets the member tap pass
                        // totalRow.
                        defaultEntity = Gson().fromJson(result, GetGroupDefaultEntity::class.java)
                        val userList = defaultEntity.resultList
                        // Each user is stored with its userId as a string accountId, the same
                        // shape as the members built in reqGroupData.
                        for (i in userList.indices) {
                            val bean = PhoneBookItemBean()
                            bean.name = userList.get(i).userName
                            bean.accountId = userList.get(i).userId.toString()
                            mMembersList.add(bean)
                        }
                        val memberAlignText = StringBuffer()
                        // One member shows the name alone. Two or more show the first two names
                        // joined by a comma, then the server's totalRow rather than the list size.
                        // For example, A and B with totalRow 40 give "A,B等40人". An empty list
                        // leaves the label as it was.
                        if (mMembersList.size > 0) {
                            if (mMembersList.size == 1) {
                                memberAlignText.append(mMembersList[0].name)
                                mActivity.runOnUiThread {
                                    findViewById<TextView>(R.id.tv_add_members_num).text =
                                        memberAlignText.toString()
                                }
                            } else if (mMembersList.size >= 1) {
                                for (i in 0..1) {
                                    if (i == 1) {
                                        memberAlignText.append(mMembersList[i].name)
                                    } else if (i == 0) {
                                        memberAlignText.append("${mMembersList[i].name},")
                                    }
                                }
                                mActivity.runOnUiThread {
                                    findViewById<TextView>(R.id.tv_add_members_num).text =
                                        "${memberAlignText}等${defaultEntity.totalRow}人"
                                }
                            }
                        }
                        mActivity.runOnUiThread {
                            if (mLoadingDialog.isShow) {
                                mLoadingDialog.dismiss()
                            }
                        }
                    } else {
                        // An empty or missing body changes nothing except closing the popup.
                        mActivity.runOnUiThread {
                            if (mLoadingDialog.isShow) {
                                mLoadingDialog.dismiss()
                            }
                        }
                    }
                }
            })
    }

    /**
     * Posts operationType 3 with groupType 1 for mGroupId. The fixed time row of the group type
     * sheet is its only caller here.
     */
    private fun saveGroup() {
        val bean = GroupUpdateEntity().apply {
            groupType = 1
            operationType = 3
            groupId = mGroupId
        }
        val params = Gson().toJson(bean)

        reqUpdateGroup(this, params)
    }

    /**
     * Posts operationType 6 with the chosen smsRepeat, 1 or 2, for mGroupId.
     */
    private fun saveGroupSmsRepeat(repeatSendType: Int) {
        val bean = GroupUpdateEntity().apply {
            smsRepeat = repeatSendType
            operationType = 6
            groupId = mGroupId
        }
        val params = Gson().toJson(bean)
        reqUpdateGroup(this, params)
    }

    //修改考勤组
    private fun reqUpdateGroup(context: Context, reqJson: String) {
        // Shared by the toggle, group type and SMS rule edits. It posts the serialized
        // GroupUpdateEntity to MODIFY_KQ_GROUP and reports the outcome only with a toast, leaving
        // the rows to the next reload.
        mLoadingDialog.show()
        // addAll takes the JSON string built by the caller, so the request body is the fields of
        // that GroupUpdateEntity.
        RxHttp.postJson(AttendanceConstant.MODIFY_KQ_GROUP)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .addAll(reqJson)
            .newCall()
            .enqueue(object : Callback {
                // Network failure is reported as a server timeout. It runs on OkHttp's background
                // thread, so the UI work is posted to the main thread.
                override fun onFailure(call: Call, e: IOException) {
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                    }
                    // The run log carries no request parameters, only the endpoint and the failure
                    // level.
                    with(Logger.getInstance(mActivity)) {
                        writeRunLog(
                            "UpdateGroupActivity",
                            "修改考勤组失败",
                            "https://rest.campus-api.example/wisdom/group/modifyKqGroup",
                            "",
                            LogUtil.getLogLocation(),
                            System.currentTimeMillis(),
                            System.currentTimeMillis(),
                            LogOperResultEnum.FAILED.string,
                            LogLevelEnum.WARNING_LEVEL.string
                        )
                    }
                }

                // The text of the body and the HTTP status together decide which toast appears.
                override fun onResponse(call: Call, response: Response) {
                    // The body can be read only once, so it is kept in result for both the check
                    // and the parse.
                    val responseBody: ResponseBody? = response.body
                    val result: String? = responseBody?.string()
                    // The body is parsed only if it mentions "message". A non-empty message is
                    // shown to the user as-is, and every other outcome, including an unparsed
                    // body, shows the success text only when the HTTP status is successful.
                    if (result != null && !TextUtils.isEmpty(result) && result.contains("message")) {
                        val entity = Gson().fromJson(result, RespDataEntity::class.java)
                        if (entity != null && !TextUtils.isEmpty(entity.message)) {
                            mActivity.runOnUiThread {
                                if (mLoadingDialog.isShow) {
                                    mLoadingDialog.dismiss()
                                }
                                ToastUtils.toastContent(mActivity, entity.message)
                            }
                            return
                        } else {
                            mActivity.runOnUiThread {
                                if (mLoadingDialog.isShow) {
                                    mLoadingDialog.dismiss()
                                }
                                ToastUtils.toastContent(
                                    mActivity,
                                    mActivity.resources.getString(if (response.isSuccessful) R.string.group_setting_suceed else R.string.network_error)
                                )
                            }
                            return
                        }
                    }
                    // Body without "message": for example, HTTP 200 shows the success string,
                    // while HTTP 500 shows the network error string.
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(
                            mActivity,
                            mActivity.resources.getString(if (response.isSuccessful) R.string.group_setting_suceed else R.string.network_error)
                        )
                    }
                }
            })
    }

    /**
     * Applies results from the sub-screens opened for a result. Each branch needs both the
     * matching request code and the matching response code, so a cancelled sub-screen changes
     * nothing here. onResume runs after this and reloads the group whenever mGroupRealId is set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (AddGroupMemberEntity.ADD_GROUP_MEMBERS_REQ_CODE != null &&
            requestCode == AddGroupMemberEntity.ADD_GROUP_MEMBERS_REQ_CODE
        ) {
            if (AddGroupMemberEntity.ADD_GROUP_MEMBERS_RESP_CODE != null && resultCode == AddGroupMemberEntity.ADD_GROUP_MEMBERS_RESP_CODE) {
                //返回添加的考勤组成员
                val list =
                    data?.getSerializableExtra("ADD_GROUP_MEMBERS") as MutableList<PhoneBookItemBean>
                // The returned picks replace mMembersList, so a later hand-off of a non-default
                // group to TempCacheUtil carries these picks.
                mMembersList.clear()
                mMembersList.addAll(list)
                val group = StringBuffer()
                if (list.size > 0) {
                    for (i in list.indices) {
                        if (i == list.size - 1) {
                            group.append(list[i].name)
                        } else {
                            group.append("${list[i].name},")
                        }
                    }
                } else {
                    // An empty pick sets the member label back to the click-to-add text.
                    findViewById<TextView>(R.id.tv_add_members_num).text =
                        "点击添加"
                }
            }
        }
        if (AddGroupNameEntity.ADD_GROUP_NAME_REQ_CODE != null &&
            requestCode == AddGroupNameEntity.ADD_GROUP_NAME_REQ_CODE
        ) {
            if (AddGroupNameEntity.ADD_GROUP_NAME_RESP_CODE != null && resultCode == AddGroupNameEntity.ADD_GROUP_NAME_RESP_CODE) {
                //返回添加考勤组的名称
                entity.groupName = data?.getStringExtra("groupName")
                // Updates entity.groupName as well as the label, so the next rename tap opens with
                // the returned name.
                findViewById<TextView>(R.id.tv_set_name_modify).text = entity.groupName
            }
        }
        if (GroupTimeEntity.REQ_CODE != null && requestCode == GroupTimeEntity.REQ_CODE) {
            if (GroupTimeEntity.RESP_CODE != null && resultCode == GroupTimeEntity.RESP_CODE) {
                //返回添加考勤时间
                if (!TextUtils.isEmpty(SharePrefUtil.getString(this, "KQ_DATE_LIST", ""))) {
                    val sharedPrefsList = ArrayList<KqDate>()
                    val kqDateInfo = GsonUtil.instance.toListObject(
                        SharePrefUtil.getString(this, "KQ_DATE_LIST", ""),
                        KqDate::class.java
                    )
                    findViewById<TextView>(R.id.tv_set_time).text =
                        kqDateInfo[0].scheduleDescribe
                    // The new list goes into entity only when the loaded group already had
                    // kqDateInfo, so the next time tap passes the updated schedule on.
                    if (entity.kqDateInfo != null) {
                        sharedPrefsList.clear()
                        sharedPrefsList.addAll(kqDateInfo)
                        entity.kqDateInfo.kqDateList = sharedPrefsList
                    }
                    // Emptied after use, so a later result without a new save takes the prompt
                    // branch instead of reusing this list.
                    SharePrefUtil.saveString(this, "KQ_DATE_LIST", "")
                } else {
                    findViewById<TextView>(R.id.tv_set_time).text = "去选择"
                }
            }
        }
    }

    /**
     * Reported as activityName in this screen's click logs.
     */
    override fun getActivityName(): String = "考勤组信息修改"
}

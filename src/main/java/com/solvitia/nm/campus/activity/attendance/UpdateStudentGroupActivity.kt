/*
 * Edits one existing attendance group. The Intent that starts the screen supplies the group id,
 * group type, role and strategy; the group itself is loaded from the server on every resume and
 * fills the name, schedule, SMS rule, member and auto-switch rows. Each in-place edit (auto
 * switch, group type, SMS rule) builds a GroupUpdateEntity holding its own operation type and the
 * group id, then sends it as JSON through reqUpdateGroup. Name and schedule edits happen in child
 * activities and return through onActivityResult; the schedule comes back through the
 * "KQ_DATE_LIST" preference, which clearData empties at start. The loaded group lives in the
 * lateinit entity field, so the click branches that read it first check that it is initialized.
 */
package com.solvitia.nm.campus.activity.attendance

import android.content.Context
import android.content.Intent
import android.os.Handler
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
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.ui.group.AttendGroupMemberActivity
import com.solvitia.campus.widget.dialog.InOutSchoolDialog
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.base.HttpResultBase
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.AddGroupNameEntity
import com.solvitia.nm.campus.entity.attendence.AttendanceGroupBean
import com.solvitia.nm.campus.entity.attendence.GetGroupDefaultEntity
import com.solvitia.nm.campus.entity.attendence.GroupTimeEntity
import com.solvitia.nm.campus.entity.attendence.GroupUpdateEntity
import com.solvitia.nm.campus.entity.attendence.KqDate
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.campus.util.GsonUtil
import com.solvitia.nm.campus.utils.SharePrefUtil
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils

import java.io.IOException
import java.io.Serializable

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import rxhttp.wrapper.param.RxHttp

/**
 * Acts as the click listener for every tappable row in the layout; only the auto toggle checkbox
 * uses its own lambda instead.
 */
class UpdateStudentGroupActivity : BaseHttpActivity(), View.OnClickListener {

    /**
     * 0 shows the teacher title and hides the in/out rule row; any other value shows the student
     * title and that row.
     */
    var mCharacterType = 0 // 角色类型
    /**
     * Sent as groupId in every update and delete request and passed to the child screens; it is 0
     * when the extra is missing.
     */
    var mGroupId = 0 // 考勤组id
    lateinit var mActivity: UpdateStudentGroupActivity
    lateinit var entity: AttendanceGroupBean
    /**
     * Only this id is used to load the group in onResume; while it is 0 nothing loads and entity
     * stays uninitialized.
     */
    var mGroupRealId = 0 //考勤组真实id
    lateinit var mLoadingDialog: LoadingPopupView
    /**
     * A value of 1 marks the default group: it hides the delete button, blocks renaming and feeds
     * the isDefault extras. It is -1 when the extra is absent.
     */
    var mOldGroupType: Int = -1
    lateinit var defaultEntity: GetGroupDefaultEntity
    /**
     * Chooses which of the two help pages the solution row opens.
     */
    var mStudentFlag = false


    /**
     * Read from STRATEGY_ID, with -1 when the extra is absent.
     */
    var mStrategyId: Int = 0
    /**
     * Index of the in/out SMS rule (0 to 2 in the labels below). It preselects the rule dialog and
     * is overwritten both by each server load and by a local pick.
     */
    var smsRepeat = 0

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, which is the main
     * thread for activity fields; it delays the final update toast.
     */
    val handler = Handler()

    override fun setContentViewMine() {
        setContentView(R.layout.activity_teahcer_update_group)
        // mActivity is assigned before the UI setup so that listeners and network callbacks
        // referring to it find it set.
        mActivity = this

        initTitleBar()

        initUiCompose()
    }

    /**
     * Sets the title bar height to the status bar height plus AppConfigs.actionBarHeight,
     * truncated by toInt; for example 72.0 + 147.5 gives 219.
     */
    private fun initTitleBar() {
        val cl = findViewById<RelativeLayout>(R.id.rl_attendance_title_container)
        val clparams = cl.layoutParams
        //设置标题栏高度
        clparams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        // The params object is assigned back so the container lays out again with the new height.
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams = clparams
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose() {
        // One loading popup is created here and shared by every request; each request shows it and
        // each callback dismisses the same instance.
        mLoadingDialog = XPopup.Builder(this)
                .asLoading(resources.getString(R.string.group_setting_loading))
        mCharacterType = intent.getIntExtra("CHARACTER_TYPE", 0)
        mGroupId = intent.getIntExtra("GROUP_ID", 0)
        mOldGroupType = intent.getIntExtra("OLD_GROUP_TYPE", -1)
        mStrategyId = intent.getIntExtra("STRATEGY_ID", -1)
        mGroupRealId = intent.getIntExtra("GROUP_REAL_ID", 0)
        mStudentFlag = intent.getBooleanExtra("STUDENTFLAG", false)

        // A default group (type 1) cannot be deleted, so its delete button is hidden.
        val defaultFlag = (mOldGroupType == 1)
        if (defaultFlag) {
            findViewById<Button>(R.id.btn_delete).visibility = View.GONE
        } else {
            findViewById<Button>(R.id.btn_delete).visibility = View.VISIBLE
        }
        if (mCharacterType == 0) {//教师
            findViewById<TextView>(R.id.tv_middle_title).text = resources.getString(R.string.update_teacher_group)
            findViewById<LinearLayout>(R.id.ll_in_out_rule_container_modify).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_middle_title).text = resources.getString(R.string.update_student_group)
            findViewById<LinearLayout>(R.id.ll_in_out_rule_container_modify).visibility = View.VISIBLE
        }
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
        // By the time the click listener runs the checkbox has already flipped, so isChecked is
        // the new state that gets saved.
        findViewById<CheckBox>(R.id.btn_toggle).setOnClickListener {
            saveGroupAutoFlag(findViewById<CheckBox>(R.id.btn_toggle).isChecked)
        }

        // Emptying the schedule keys here stops a schedule left over from an earlier visit from
        // being applied in onActivityResult.
        clearData()
    }

    /**
     * Reloads on each return to the foreground, so the first load after creation and any change
     * made on the member screen both appear.
     */
    override fun onResume() {
        super.onResume()
        if (mGroupRealId != 0) {
            reqGroupData(mGroupRealId)
        }
    }

    fun clearData() {
        SharePrefUtil.saveString(this@UpdateStudentGroupActivity, "MUST_WORK_DATE", "")
        SharePrefUtil.saveString(this@UpdateStudentGroupActivity, "NO_MUST_WORK_DATE", "")
        SharePrefUtil.saveString(this@UpdateStudentGroupActivity, "KQ_DATE_LIST", "")
    }

    /**
     * 保存考勤组的自动开关
     */
    private fun saveGroupAutoFlag(autoFlag: Boolean) {
        // This local entity shadows the loaded-group field; it only carries the update payload. A
        // checked box sends autoFlag 1 and an unchecked one sends 0, with operation type 5.
        val entity = GroupUpdateEntity()
        if (autoFlag) {
            entity.setAutoFlag(1)
        } else {
            entity.setAutoFlag(0)
        }
        entity.setOperationType(5)
        entity.setGroupId(mGroupId)
        val reqJson = Gson().toJson(entity)
        reqUpdateGroup(this, reqJson)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // The help page URL is chosen by mStudentFlag and passed to the help screen under the
            // FACETAG key.
            R.id.tv_solution_modify -> {//考勤解决方案
                var url: String
                if (mStudentFlag) {
                    url = "https://m.help-center.example/help/detail.do?helpId=85"
                } else {
                    url = "https://m.help-center.example/help/detail.do?helpId=86"
                }
                val intent = Intent(this, AttendanceHelpActivity::class.java)
                intent.putExtra(AttendanceConstant.FACETAG, url)
                startActivity(intent)
            }
            R.id.tv_set_in_out_rule_modify -> {
                val inOutSchoolDialog = InOutSchoolDialog()
                // The dialog opens on the current rule. A pick updates the label at once, saves
                // the new index and closes the dialog.
                inOutSchoolDialog.position = smsRepeat
                inOutSchoolDialog.onItemClick = { position, reminderType ->
                    findViewById<TextView>(R.id.tv_set_in_out_rule_modify).text = reminderType
                    saveGroupSmsRepeat(position)
                    inOutSchoolDialog.dismiss()
                }
                inOutSchoolDialog.show(supportFragmentManager, "显示进出校短信通知规则")
            }
            R.id.ll_group_time_container_modify -> {//设置考勤时间
                if (!::entity.isInitialized) return
                val intent = Intent(this, GroupTimeSetActivity::class.java)
                intent.putExtra("isUpdate", true)
                intent.putExtra("groupId", mGroupId)
                intent.putExtra("isDefault", mOldGroupType == 1)
                // entity is filled by reqGroupData; until it has loaded this branch does nothing.
                // kqDateInfo is forwarded only when present.
                if (entity.kqDateInfo != null) {
                    // The cast selects the Serializable overload of putExtra.
                    intent.putExtra("kqDateInfo", entity.kqDateInfo as Serializable)
                }
                // The result comes back in onActivityResult and is accepted only with
                // GroupTimeEntity.RESP_CODE.
                startActivityForResult(intent, GroupTimeEntity.REQ_CODE)
            }
            R.id.tv_set_group_type_modify -> {//设置考勤组类型
                // The bottom sheet offers only the fixed-time option; tapping it sends group type
                // 1 through saveGroup and closes the sheet.
                val dialog = BottomSheetDialog(this)
                dialog.setContentView(R.layout.pop_group_type)
                dialog.findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener { dialog.dismiss() }
                val rlStableTime = dialog.findViewById<RelativeLayout>(R.id.rl_stable_time)
                rlStableTime!!.setOnClickListener {
                    saveGroup()
                    dialog.dismiss()
                }
                dialog.show()
            }
            R.id.ll_finish_activity -> {//关闭当前页面
                // finish only schedules the close, so the click log on the next line still gets
                // written.
                finish()
                Logger.getInstance(this).writeClickLog("点击返回", activityName, activityUrl, "")
            }
            R.id.ll_group_name_container -> {//设置考勤组名称
                // This check runs before the load check, so the toast appears for a default group
                // even before the data has arrived.
                if (mOldGroupType == 1) {//默认考勤组不支持修改
                    ToastUtils.toastContent(mActivity, "默认考勤组不支持修改")
                    return
                }
                if (!::entity.isInitialized) return
                val intent = Intent(this, GroupNameActivity::class.java)
                intent.putExtra("isAdd", false)
                intent.putExtra("groupName", entity.groupName)
                intent.putExtra("groupId", mGroupId)
                startActivityForResult(intent, AddGroupNameEntity.ADD_GROUP_NAME_REQ_CODE)
            }
            R.id.ll_group_members_container -> {//设置考勤组成员
                if (!::entity.isInitialized) return
                var intent = Intent(mActivity, AttendGroupMemberActivity::class.java)
                // isDefault is true only for a default group whose strategyId is 0 or 1; a default
                // group with strategyId 2 passes false.
                intent.putExtra("isDefault", mOldGroupType == 1 && (entity.strategyId == 0 || entity.strategyId == 1))
                intent.putExtra("groupId", mGroupId)
                intent.putExtra("userNum", entity.userNum)
                startActivity(intent)

            }
            R.id.btn_delete -> {//删除考勤组
                // Only the confirm button runs reqDelGroup; the cancel lambda does nothing and
                // simply lets the popup close.
                XPopup.Builder(this)
                        .asConfirm(resources.getText(R.string.group_members_del_title),
                                resources.getText(R.string.group_members_del_group),
                                resources.getText(R.string.group_members_add_cancel),
                                resources.getText(R.string.group_members_add_confirm),
                                {
                                    reqDelGroup()
                                }, {

                        }, false, R.layout.pop_delete_member)
                        .show()
                Logger.getInstance(this).writeClickLog("点击删除考勤组", activityName, activityUrl, "")
            }
        }
    }

    /**
     * Closes the shared loading popup on the base class's success path.
     */
    override fun onSuccessResult(result: HttpResultBase) {
        super.onSuccessResult(result)
        mLoadingDialog.dismiss()
    }

    /**
     * Any failure reported through the base class shows the generic network error text.
     */
    override fun onFailResult(result: HttpResultBase?) {
        super.onFailResult(result)
        AppUtils.getUtils().toastContent(resources.getString(R.string.network_error))
    }

    /**
     * Sends groupId as a query parameter to the delete endpoint. On success it closes the loader,
     * shows a toast and leaves the screen through onBackPressed. On error it shows the server
     * message and writes a warning run log that includes the group id.
     */
    private fun reqDelGroup() {
        mLoadingDialog.show()
        RxHttpUtils.get(mActivity, AttendanceConstant.DEL_KQ_GROUP)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .add("groupId", mGroupId).newCall().enqueue(object : BaseCallback() {
                    override fun onSuccess(result: String) {
                        // The isShow check avoids dismissing a popup that has already closed.
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                        showToast("删除成功")
                        onBackPressed()
                    }

                    override fun onError(errorCode: Int?, msg: String?) {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                        showToast(msg)
                        Logger.getInstance(mActivity).writeRunLog("UpdateGroupActivity"
                                , "删除考勤组失败"
                                , "https://rest.api-server.example/wisdom/group/delKqGroup"
                                , "groupId:" + mGroupId
                                , LogUtil.getLogLocation()
                                , System.currentTimeMillis()
                                , System.currentTimeMillis()
                                , LogOperResultEnum.FAILED.string
                                , LogLevelEnum.WARNING_LEVEL.string)
                    }
                })
    }


    /**
     * 获取考勤组信息
     */
    private fun reqGroupData(groupId: Int) {
        // Posts {groupId} to the info endpoint. An empty body only closes the loader and leaves
        // the rows as they were. Otherwise the body is parsed with Gson into the entity field,
        // replacing any earlier load, and the rows are refreshed from it.
        mLoadingDialog.show()
        val map = HashMap<String, Any>()
        map.put("groupId", groupId)

        rxHttpPost(AttendanceConstant.GET_KQ_GROUP_INFO_V2, map, object : BaseCallback() {
            override fun onSuccess(result: String) {
                if (result.isEmpty()) {
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }
                    return
                }
                entity = Gson().fromJson(result, AttendanceGroupBean::class.java)
                if (entity != null && entity.groupName != null) {
                    val groupName = entity.groupName
                    mActivity.runOnUiThread {
                        findViewById<TextView>(R.id.tv_set_name_modify).text = groupName
                    }
                }
                // A null or empty schedule description shows the same placeholder prompt that
                // onActivityResult uses.
                if (entity.kqDateDescribe != null && entity.kqDateDescribe != "") {
                    findViewById<TextView>(R.id.tv_set_time).text = entity.kqDateDescribe
                } else {
                    findViewById<TextView>(R.id.tv_set_time).text = "去选择"
                }
                // The index is stored even when it is outside 0 to 2; in that case the label keeps
                // its previous text.
                smsRepeat = entity.smsRepeat
                when (entity.smsRepeat) {
                    0 -> findViewById<TextView>(R.id.tv_set_in_out_rule_modify).text = "不需发送短信"
                    1 -> findViewById<TextView>(R.id.tv_set_in_out_rule_modify).text = "两次发送 间隔20分钟"
                    2 -> findViewById<TextView>(R.id.tv_set_in_out_rule_modify).text = "打卡时间段内仅发一次短信"
                }
                // Setting isChecked from code does not fire the click listener, so loading the
                // group sends no auto-switch update back.
                findViewById<CheckBox>(R.id.btn_toggle).isChecked = entity.autoFlag == 1
                mActivity.runOnUiThread {
                    // When memberDescribe is null the row falls back to the add-members prompt.
                    findViewById<TextView>(R.id.tv_add_members_num).text =
                            entity.memberDescribe ?: mActivity.getString(R.string.group_members_click_add)
                }


                mActivity.runOnUiThread {
                    if (mLoadingDialog.isShow) {
                        mLoadingDialog.dismiss()
                    }
                }
            }

            // The error path closes the loader, shows the message, and logs a warning that
            // includes the requested group id.
            override fun onError(errorCode: Int?, msg: String?) {
                if (mLoadingDialog.isShow) {
                    mLoadingDialog.dismiss()
                }
                showToast(msg)

                Logger.getInstance(mActivity).writeRunLog("UpdateGroupActivity"
                        , "获取指定考勤组信息失败-new"
                        , "https://rest.api-server.example/wisdom/group/get-group-info-v2"
                        , "groupId:" + groupId
                        , LogUtil.getLogLocation()
                        , System.currentTimeMillis()
                        , System.currentTimeMillis()
                        , LogOperResultEnum.FAILED.string
                        , LogLevelEnum.WARNING_LEVEL.string)
            }
        })
    }

    /**
     * 保存考勤组类型
     */
    private fun saveGroup() {
        // Marks the group as the fixed-time type (groupType 1) with operation type 3.
        val entity = GroupUpdateEntity()
        // 稳定时间
        entity.setGroupType(1)
        entity.setOperationType(3)
        entity.setGroupId(mGroupId)
        val reqJson = Gson().toJson(entity)
        reqUpdateGroup(this, reqJson)
    }

    /**
     * 保存进出校信息通知规则
     */
    private fun saveGroupSmsRepeat(smsRepeat: Int) {
        // The field is updated before the request, so the dialog reopens on the new rule even if
        // the save fails.
        this.smsRepeat = smsRepeat
        val entity = GroupUpdateEntity()
        entity.setSmsRepeat(smsRepeat)

        // Operation type 6 marks an SMS-rule update; the payload carries only smsRepeat and
        // groupId.
        entity.setOperationType(6)
        entity.setGroupId(mGroupId)
        val reqJson = Gson().toJson(entity)
        reqUpdateGroup(this, reqJson)
    }


    /**
     * 请求修改考勤组
     */
    private fun reqUpdateGroup(context: Context, reqJson: String) {


        // Shared by the three save methods. The JSON fields are added to a POST body sent to
        // modifyAttendGroupInfo, and the reply decides which toast appears.
        mLoadingDialog.show()

        RxHttp.postJson(HttpCommon.modifyAttendGroupInfo)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .addAll(reqJson)
                .newCall().enqueue(object : Callback {
                    // OkHttp invokes this callback off the main thread, so the popup and toast
                    // work goes through runOnUiThread.
                    override fun onFailure(call: Call, e: IOException) {
                        mActivity.runOnUiThread {
                            if (mLoadingDialog.isShow) {
                                mLoadingDialog.dismiss()
                            }
                            ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                        }
                        Logger.getInstance(mActivity).writeRunLog("UpdateGroupActivity"
                                , "修改考勤组失败"
                                , "https://rest.api-server.example/wisdom/group/modifyKqGroup"
                                , ""
                                , LogUtil.getLogLocation()
                                , System.currentTimeMillis()
                                , System.currentTimeMillis()
                                , LogOperResultEnum.FAILED.string
                                , LogLevelEnum.WARNING_LEVEL.string)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // The body can be read only once, so its text is kept here for both checks
                        // below.
                        val result = response.body?.string()
                        // A body containing "message" counts as a failure only if it parses to a
                        // non-empty message. For example, {"message":"x"} shows x and returns with
                        // no success toast. A body without that text, or with an empty message,
                        // falls through to the delayed toast.
                        if (!TextUtils.isEmpty(result) && result!!.contains("message")) {//修改考勤组失败
                            val entity = Gson().fromJson(result, RespDataEntity::class.java)
                            if (entity != null && !TextUtils.isEmpty(entity.message)) {
                                mActivity.runOnUiThread {
                                    if (mLoadingDialog.isShow) {
                                        mLoadingDialog.dismiss()
                                    }
                                    ToastUtils.toastContent(mActivity, entity.message)
                                }
                                return
                            }
                        }
                        // After 1500 ms the loader closes and the toast shows success when the
                        // HTTP status is 2xx, or the network error text otherwise. The handler
                        // already posts to the main looper, so runOnUiThread runs its block
                        // immediately.
                        handler.postDelayed({
                            mActivity.runOnUiThread {
                                if (mLoadingDialog.isShow) {
                                    mLoadingDialog.dismiss()
                                }
                                showToast(mActivity.resources.getString(if (response.isSuccessful) R.string.group_setting_suceed else R.string.network_error))
                            }
                        }, 1500)
                    }

                })
    }

    /**
     * Applies results from the child screens: a renamed group updates entity.groupName and its
     * row, and a schedule result is read from shared preferences.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //考勤组名称操作
        if (requestCode != null && requestCode == AddGroupNameEntity.ADD_GROUP_NAME_REQ_CODE) {
            if (resultCode != null && resultCode == AddGroupNameEntity.ADD_GROUP_NAME_RESP_CODE) {
                entity.groupName = data?.getStringExtra("groupName")
                findViewById<TextView>(R.id.tv_set_name_modify).text = entity.groupName
            }
        }
        //考勤时间设置操作
        if (requestCode != null && requestCode == GroupTimeEntity.REQ_CODE) {
            if (resultCode != null && resultCode == GroupTimeEntity.RESP_CODE) {
                // The schedule screen leaves a JSON list of KqDate under KQ_DATE_LIST. The first
                // item's scheduleDescribe becomes the row text. When kqDateInfo exists, its list
                // is replaced with the new one, and the key is emptied so the same result is not
                // applied twice.
                if (!TextUtils.isEmpty(SharePrefUtil.getString(this, "KQ_DATE_LIST", ""))) {
                    val list = GsonUtil.instance.toListObject(SharePrefUtil.getString(this, "KQ_DATE_LIST", ""), KqDate::class.java)
                    findViewById<TextView>(R.id.tv_set_time).text = list[0].scheduleDescribe
                    if (entity.kqDateInfo != null) {
                        val kqDateList = ArrayList<KqDate>()
                        kqDateList.clear()
                        kqDateList.addAll(list)
                        entity.kqDateInfo.kqDateList = kqDateList
                    }
                    SharePrefUtil.saveString(this, "KQ_DATE_LIST", "")
                } else {
                    // An empty key means no schedule came back, so the row shows the placeholder
                    // prompt.
                    findViewById<TextView>(R.id.tv_set_time).text = "去选择"
                }
            }
        }
    }

    /**
     * In Kotlin this getter is what activityName reads, so this title is the name written into the
     * click logs above.
     */
    override fun getActivityName(): String {
        return "考勤组信息修改"
    }


}

/*
 * Collects the settings for a new attendance group and posts them to the server as one JSON
 * request. The group name comes back through onActivityResult. Members come back through the
 * startMemberActivity launcher as a MemberResult, or through the older onActivityResult path as a
 * list of PhoneBookItemBean. The schedule is read in onResume from three shared-preference keys,
 * which clearData empties while the screen is set up, so only values stored afterwards are picked
 * up. On save, onClick checks name, members and schedule, asks for confirmation, fills an
 * AddNewGroupEntity and hands it to reqAddGroup. reqAddGroup sends it with OkHttp and moves every
 * UI update back onto the main thread.
 */
package com.solvitia.nm.campus.activity.attendance

import android.app.Activity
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

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.ui.group.MemberSelectLabelActivity
import com.solvitia.campus.ui.group.MemberSelectUnitActivity
import com.solvitia.campus.ui.group.MemberSelectUserActivity
import com.solvitia.campus.ui.group.entity.MemberResult
import com.solvitia.campus.widget.dialog.NormalListDialog
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.AddGroupMemberEntity
import com.solvitia.nm.campus.entity.attendence.AddGroupNameEntity
import com.solvitia.nm.campus.entity.attendence.AddNewGroupEntity
import com.solvitia.nm.campus.entity.attendence.AttendanceRespDataEntity
import com.solvitia.nm.campus.entity.attendence.GroupTimeEntity
import com.solvitia.nm.campus.entity.attendence.KqDate
import com.solvitia.nm.campus.entity.attendence.KqDate2
import com.solvitia.nm.campus.entity.attendence.KqDateInfo
import com.solvitia.nm.campus.entity.attendence.NotNeedWorkEntity
import com.solvitia.nm.campus.entity.attendence.SpecialRule
import com.solvitia.nm.campus.entity.phonebook.PhoneBookItemBean
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.campus.util.GsonUtil
import com.solvitia.nm.campus.utils.SharePrefUtil
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils

import java.io.IOException

import okhttp3.Call
import okhttp3.Response

import rxhttp.wrapper.param.RxHttp

/*
* open class 的意思就是可以被继承的，不设置，默认是final的意思，不能被继承
* */
class AddStudentGroupActivity : BaseHttpActivity(), View.OnClickListener {

    /**
     * Assigned in setContentViewMine; the OkHttp callbacks use it to reach the activity from a
     * background thread, and gotoMemberSelect uses it to build intents.
     */
    lateinit var mActivity: AddStudentGroupActivity
    /**
     * Stays null until the name screen returns a result; the save branch refuses to continue while
     * it is null.
     */
    var groupName: String? = null
    /**
     * Comes from the CHARACTER_TYPE extra. 0 gives the teacher title, hides the in/out rule row
     * and sends groupUserType 0; any other value gives the student layout, groupUserType 1 and an
     * smsRepeat value.
     */
    var mCharacterType: Int = 0
    /**
     * Only decides which help page tv_solution_add opens.
     */
    var mStudentFlag: Boolean = false
    /**
     * Built in initUiCompose, shown by reqAddGroup and dismissed on every response path if it is
     * still showing.
     */
    lateinit var mLoadingDialog: LoadingPopupView
    /**
     * Written by either member-selection path and read on save, where it is both validated and
     * sent as memberRuleItem.
     */
    private var memberResult: MemberResult? = null

    /**
     * 添加了一个启动Activity的方法
     * */
    private val startMemberActivity: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only RESULT_OK replaces the selection; a cancelled picker keeps the previous
        // memberResult and label.
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            // The picker returns the rule under "member" and a ready-made summary text under
            // "name", which is only displayed.
            val result = data?.getSerializableExtra("member") as MemberResult
            val name = data?.getStringExtra("name")
            memberResult = result
            findViewById<TextView>(R.id.tv_add_members_num).text = name
        }
    }

    /**
     * The layout must be set before initTitleBar and initUiCompose, because both look up views in
     * it.
     */
    override fun setContentViewMine() {
        setContentView(R.layout.activity_teacher_add_group)
        mActivity = this
        initTitleBar()
        initUiCompose()
    }

    private fun initTitleBar() {
        //刘海屏全面屏，透明状态栏
        val layoutParams = findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams
        // Sizes the title bar as status bar height plus action bar height so it sits under a
        // transparent status bar, e.g. 72 + 150.5 = 222.5, truncated to 222 by toInt.
        layoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams = layoutParams
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose() {
        // Both extras are optional: a missing STUDENTFLAG counts as false and a missing
        // CHARACTER_TYPE as 0, the teacher layout.
        mStudentFlag = intent.getBooleanExtra("STUDENTFLAG", false)
        mLoadingDialog = XPopup.Builder(this)
                .asLoading(resources.getString(R.string.group_setting_loading))
        mCharacterType = intent.getIntExtra("CHARACTER_TYPE", 0)
        if (mCharacterType == 0) {
            findViewById<TextView>(R.id.tv_middle_title).text = resources.getString(R.string.add_teacher_group)
            findViewById<LinearLayout>(R.id.ll_in_out_rule_container).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_middle_title).text = resources.getString(R.string.add_student_group)
            findViewById<LinearLayout>(R.id.ll_in_out_rule_container).visibility = View.VISIBLE
        }
        findViewById<LinearLayout>(R.id.ll_in_out_rule_container).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_group_name_container).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_group_members_container).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_group).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_must_cloecked_in_time).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_not_cloecked_in_time).setOnClickListener(this)
        findViewById<Button>(R.id.btn_save).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_set_group_type).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_set_in_out_rule).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_group_time_container).setOnClickListener(this)
        findViewById<LinearLayoutCompat>(R.id.ll_rules_container).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_solution_add).setOnClickListener(this)
        // Runs before the first onResume, so a schedule left over from an earlier visit is not
        // shown or sent.
        clearData()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_finish_activity -> {
                finish()
                Logger.getInstance(this).writeClickLog("点击返回", activityName, activityUrl, "")
            }
            R.id.ll_group_name_container -> {
                val intent = Intent(this, GroupNameActivity::class.java)
                intent.putExtra("isAdd", true)
                // The returned name is handled in onActivityResult, and only when both the request
                // code and the response code of AddGroupNameEntity match.
                startActivityForResult(intent, AddGroupNameEntity.ADD_GROUP_NAME_REQ_CODE)
            }
            R.id.ll_group_members_container -> {
                showMemberSelectDialog()
                Logger.getInstance(this).writeClickLog("点击参与考勤人员", activityName, activityUrl, "")
            }
            R.id.ll_rules_container -> {
                // Tapping anywhere on the row flips the checkbox, so the small box does not have
                // to be hit exactly.
                findViewById<CheckBox>(R.id.cb_rules).setChecked(!findViewById<CheckBox>(R.id.cb_rules).isChecked)
                Logger.getInstance(this).writeClickLog("点击考勤规则", activityName, activityUrl, "")
            }
            R.id.btn_save -> {
                // Checks run in a fixed order (name, then members, then schedule); the first
                // failure shows a toast and returns before any dialog or request.
                if (groupName == null) {
                    AppUtils.getUtils().toastContent("请设置考勤组名称")
                    return
                }
                // Rejects a missing result, ruleType 0 or above 3, type 3 with both user and class
                // lists empty, type 2 with an empty label list, and type 1 with an empty class
                // list. For example, ruleType 3 with userIdList [12] and an empty classIdList
                // passes. A null list does not count as empty here, because isEmpty() == true is
                // false for null.
                if (memberResult == null || memberResult?.ruleType == 0 ||
                        memberResult?.ruleType!! > 3 ||
                        memberResult?.ruleType == 3 && memberResult?.userIdList?.isEmpty() == true && memberResult?.classIdList?.isEmpty() == true ||
                        memberResult?.ruleType == 2 && memberResult?.labelIdList?.isEmpty() == true ||
                        memberResult?.ruleType == 1 && memberResult?.classIdList?.isEmpty() == true) {
                    showToast.invoke(resources.getString(R.string.please_add_group_members))
                    return
                }
                // onResume sets this placeholder text whenever no schedule is stored, so it
                // doubles as the "no schedule" marker.
                if (findViewById<TextView>(R.id.tv_set_time).text == "去选择") {
                    AppUtils.getUtils().toastContent("请设置考勤时间")
                    return
                }
                // The entity is only built when the user presses confirm; cancel just logs and
                // leaves everything as it is.
                val dialog = XPopup.Builder(this).asConfirm(resources.getText(R.string.group_members_del_title),
                        resources.getText(R.string.group_members_add_group),
                        resources.getText(R.string.group_members_add_cancel),
                        resources.getText(R.string.group_members_add_confirm), {
                    val addNewGroupEntity = AddNewGroupEntity()
                    addNewGroupEntity.groupId = null
                    addNewGroupEntity.groupName = groupName
                    addNewGroupEntity.memberRuleType = memberResult!!.ruleType
                    addNewGroupEntity.memberRuleItem = memberResult
                    addNewGroupEntity.groupType = 1
                    // The btn_toggle checkbox maps to autoFlag 1 when checked and 0 otherwise.
                    if (findViewById<CheckBox>(R.id.btn_toggle).isChecked) {
                        addNewGroupEntity.autoFlag = 1;
                    } else {
                        addNewGroupEntity.autoFlag = 0;
                    }
                    // Only student groups send smsRepeat, which stays 1 unless the SMS rule sheet
                    // picked another option.
                    if (mCharacterType == 0) {
                        addNewGroupEntity.groupUserType = 0
                    } else {
                        addNewGroupEntity.groupUserType = 1
                        addNewGroupEntity.smsRepeat = smsRepeat
                    }
                    // Sends kqDateInfo as last rebuilt by onResume; no further schedule check is
                    // made here.
                    addNewGroupEntity.kqDateInfo = kqDateInfo
                    val gson = Gson()
                    val reqJson = gson.toJson(addNewGroupEntity)
                    // Inside this lambda `this` is still the activity, which reqAddGroup uses as
                    // the logging context.
                    reqAddGroup(this, reqJson)
                    Logger.getInstance(this).writeClickLog("点击保存弹框-确定", activityName, activityUrl, "")
                }, {
                    Logger.getInstance(this).writeClickLog("点击保存弹框-取消", activityName, activityUrl, "")
                }, false, R.layout.pop_delete_member)
                dialog.show()
                Logger.getInstance(this).writeClickLog("点击保存", activityName, activityUrl, "")
            }
            R.id.tv_set_group_type -> {
                val bottomSheetDialog = BottomSheetDialog(this)
                bottomSheetDialog.setContentView(R.layout.pop_group_type)
                bottomSheetDialog.findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener { bottomSheetDialog.dismiss() }
                bottomSheetDialog.findViewById<RelativeLayout>(R.id.rl_stable_time)!!.setOnClickListener {
                    bottomSheetDialog.dismiss()
                }
                bottomSheetDialog.show()
            }
            R.id.tv_solution_add -> {
                var link = "https://help.campus-app.example/help/detail.do?helpId=86"
                // Picks one of two help pages by mStudentFlag and passes the link to
                // AttendanceHelpActivity under the FACETAG key.
                if (mStudentFlag) {
                    link = "https://help.campus-app.example/help/detail.do?helpId=85"
                }
                val intent = Intent(this, AttendanceHelpActivity::class.java)
                intent.putExtra(AttendanceConstant.FACETAG, link)
                startActivity(intent)
            }
            R.id.tv_set_in_out_rule -> {
                val bottomSheetDialog = BottomSheetDialog(this)
                bottomSheetDialog.setContentView(R.layout.pop_in_out_msg_rule)
                bottomSheetDialog.findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener { bottomSheetDialog.dismiss() }
                // The two rows set smsRepeat to 1 or 2 and update the label to match, so the text
                // always shows the rule that will be sent.
                bottomSheetDialog.findViewById<RelativeLayout>(R.id.rl_20)!!.setOnClickListener {
                    smsRepeat = 1
                    findViewById<TextView>(R.id.tv_set_in_out_rule).text = "两次发送 间隔20分钟"
                    bottomSheetDialog.dismiss()
                }
                bottomSheetDialog.findViewById<RelativeLayout>(R.id.rl_1)!!.setOnClickListener {
                    smsRepeat = 2
                    findViewById<TextView>(R.id.tv_set_in_out_rule).text = "打卡时间段内仅发一次短信"
                    bottomSheetDialog.dismiss()
                }
                bottomSheetDialog.show()
            }
            R.id.ll_group_time_container -> {
                val intent = Intent(this, GroupTimeSetActivity::class.java)
                // There is no branch for this request code in onActivityResult; the schedule is
                // read from shared preferences by onResume when this screen returns to the
                // foreground.
                startActivityForResult(intent, GroupTimeEntity.REQ_CODE)
            }
        }
    }

    private fun reqAddGroup(context: Context, reqJson: String) {
        // Shown before the call is queued; the failure path and the three response paths each
        // dismiss it.
        mLoadingDialog.show()
        // The body is the prepared JSON string. enqueue runs the call asynchronously and calls
        // back on an OkHttp thread, so every UI change below goes through runOnUiThread.
        RxHttp.postJson(HttpCommon.SAVE_KQ_GROUP_V2)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .addAll(reqJson)
                .newCall().enqueue(object : okhttp3.Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        mActivity.runOnUiThread {
                            if (mLoadingDialog.isShow) {
                                mLoadingDialog.dismiss()
                            }
                            ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                        }
                        // Runs outside runOnUiThread and logs the request JSON with identical
                        // start and end timestamps.
                        Logger.getInstance(context).writeRunLog("AddGroupActivity", "新增考勤组失败", "https://rest.campus-api.example/wisdom/group/saveKqGroup", "reqJson:" + reqJson, LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(), LogOperResultEnum.FAILED.getString(), LogLevelEnum.WARNING_LEVEL.getString())
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // The body can be read only once; a missing body gives null, which falls
                        // through to the generic failure toast.
                        val resp = response.body?.string()
                        // The response is classified by plain substring checks before any parsing.
                        // A body containing "message" that parses to a non-empty message is shown
                        // as an error, and the callback stops there. Otherwise a body containing
                        // "content" counts as success, and anything else is a failure. For
                        // example, {"message":"x"} shows x, and {"content":{}} succeeds.
                        if (!TextUtils.isEmpty(resp) && resp!!.contains("message")) {
                            val errData = Gson().fromJson(resp, AttendanceRespDataEntity::class.java)
                            if (errData != null && !TextUtils.isEmpty(errData.message)) {
                                mActivity.runOnUiThread {
                                    if (mLoadingDialog.isShow) {
                                        mLoadingDialog.dismiss()
                                    }
                                    ToastUtils.toastContent(mActivity, errData.message)
                                }
                                return
                            }
                        }
                        if (resp != null && resp.contains("content")) {
                            // On success the spinner stays up for 1500 ms, then the toast is shown
                            // and onBackPressed closes the screen.
                            handler.postDelayed({
                                mActivity.runOnUiThread {
                                    if (mLoadingDialog.isShow) {
                                        mLoadingDialog.dismiss()
                                    }
                                    showToast.invoke("已为您添加新的考勤组")
                                    onBackPressed()
                                }
                            }, 1500)
                        } else {
                            mActivity.runOnUiThread {
                                if (mLoadingDialog.isShow) {
                                    mLoadingDialog.dismiss()
                                }
                                showToast.invoke("考勤组添加失败")
                            }
                        }
                    }
                })

    }

    /**
     * Created while the activity is being constructed on the main thread, so postDelayed runs its
     * tasks on that thread.
     */
    val handler = Handler();

    var groupType: Int = 1
    /**
     * Set to 1 or 2 by the SMS rule sheet and sent only for student groups.
     */
    var smsRepeat: Int = 1


    private val mPopBuilder = XPopup.Builder(this)
    /**
     * One instance is kept for the life of the screen; onResume refills it and the save confirm
     * sends it.
     */
    private val kqDateInfo = KqDateInfo()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Older selection path: a list of PhoneBookItemBean is turned into a ruleType 3
        // MemberResult. An empty list leaves memberResult and the label unchanged.
        if (requestCode == AddGroupMemberEntity.ADD_GROUP_MEMBERS_REQ_CODE
                && resultCode == AddGroupMemberEntity.ADD_GROUP_MEMBERS_RESP_CODE) {
            val selectedMember = data?.getSerializableExtra("ADD_GROUP_MEMBERS") as MutableList<PhoneBookItemBean>
            val groupMember = ArrayList<PhoneBookItemBean>()
            groupMember.addAll(selectedMember)
            val groupMemberName = StringBuffer()
            if (groupMember.size > 0) {
                memberResult = MemberResult()
                memberResult?.ruleType = 3
                val userIdList = ArrayList<Int>()
                if (groupMember.size == 1) {
                    userIdList.add(groupMember[0].accountId.toInt())
                    groupMemberName.append(groupMember[0].name)
                    findViewById<TextView>(R.id.tv_add_members_num).text = groupMemberName.toString()
                } else {
                    for (i in 0..1) {
                        userIdList.add(groupMember[i].accountId.toInt())
                        if (i == 1) {
                            groupMemberName.append(groupMember[i].name)
                        } else {
                            groupMemberName.append(groupMember[i].name + ",")
                        }
                    }
                    // With more than one member, the label shows the first two names joined by a
                    // comma plus the total, e.g. A, B and C give "A,B" followed by 等3人.
                    findViewById<TextView>(R.id.tv_add_members_num).text = groupMemberName.toString() + "等" + groupMember.size + "人"
                }
                memberResult?.userIdList = userIdList
            }
        }
        // The name screen can return a null extra, which leaves groupName null so save stays
        // blocked.
        if (requestCode == AddGroupNameEntity.ADD_GROUP_NAME_REQ_CODE
                && resultCode == AddGroupNameEntity.ADD_GROUP_NAME_RESP_CODE) {
            groupName = data?.getStringExtra("groupName")
            findViewById<TextView>(R.id.tv_set_name).text = groupName
        }
    }

    /**
     * Rebuilds kqDateInfo from preferences every time the screen comes to the foreground, so
     * returning from the time settings shows and sends the latest stored schedule.
     */
    override fun onResume() {
        super.onResume()
        if (!TextUtils.isEmpty(SharePrefUtil.getString(this, "KQ_DATE_LIST", ""))) {
            // KQ_DATE_LIST holds a JSON list of KqDate. Only scheduleId and workDate are copied
            // into KqDate2 for the request.
            val kqDateEntity = GsonUtil.instance.toListObject(SharePrefUtil.getString(this, "KQ_DATE_LIST", ""), KqDate::class.java)
            // A fresh list on every resume keeps repeated resumes from adding the same dates
            // twice.
            kqDateInfo.kqDateList = ArrayList()
            kqDateInfo.kqDateList.clear()
            for (i in 0 until kqDateEntity.size) {
                val kqDate = KqDate2()
                kqDate.scheduleId = kqDateEntity[i].scheduleId
                kqDate.workDate = kqDateEntity.get(i).workDate
                kqDateInfo.kqDateList.add(kqDate)
            }
            // The special-day keys are only read when KQ_DATE_LIST is set; must-work dates replace
            // specialRule with a new object each time.
            if (!TextUtils.isEmpty(SharePrefUtil.getString(this, "MUST_WORK_DATE", ""))) {
                val mustWorkDateEntity = GsonUtil.instance.toListObject(SharePrefUtil.getString(this, "MUST_WORK_DATE", ""), SpecialRule.NeedWorkDate::class.java)
                kqDateInfo.specialRule = SpecialRule()
                kqDateInfo.specialRule.needWorkDate = ArrayList()
                kqDateInfo.specialRule.needWorkDate.addAll(mustWorkDateEntity)
            }
            // Joins the noNeedDate values with 、 and drops the trailing separator, e.g. a and b
            // become "a、b、" and then "a、b".
            if (!TextUtils.isEmpty(SharePrefUtil.getString(this, "NO_MUST_WORK_DATE", ""))) {
                val noMustWorkDateEntity = GsonUtil.instance.toListObject(SharePrefUtil.getString(this, "NO_MUST_WORK_DATE", ""), NotNeedWorkEntity::class.java)
                val stringBulder = StringBuffer()
                for (i in 0 until noMustWorkDateEntity.size) {
                    stringBulder.append(noMustWorkDateEntity[i].noNeedDate + "、")
                }
                var noNeedDate = stringBulder.toString().trim()
                if (noNeedDate.endsWith("、")) {
                    noNeedDate = noNeedDate.substring(0, noNeedDate.length - 1)
                    kqDateInfo.specialRule.noNeedDate = noNeedDate
                }
            }
            // The label shows the scheduleDescribe of the first stored entry.
            findViewById<TextView>(R.id.tv_set_time).text = kqDateEntity[0].scheduleDescribe
        } else {
            findViewById<TextView>(R.id.tv_set_time).text = "去选择"
        }
    }

    /**
     * Saves empty strings, which the TextUtils.isEmpty checks in onResume treat as no schedule and
     * no special days.
     */
    fun clearData() {
        SharePrefUtil.saveString(this@AddStudentGroupActivity, "MUST_WORK_DATE", "")
        SharePrefUtil.saveString(this@AddStudentGroupActivity, "NO_MUST_WORK_DATE", "")
        SharePrefUtil.saveString(this@AddStudentGroupActivity, "KQ_DATE_LIST", "")
    }

    /**
     * Used as activityName in the click and run logs written by this screen.
     */
    override fun getActivityName(): String = "新增考勤组"


    /**
     * 弹出选择参与考勤人员添加方式的列表
     */
    private fun showMemberSelectDialog() {
        // List positions map to pickers: 0 opens the label picker, 1 the unit picker and 2 the
        // user picker. Each one reports back through startMemberActivity.
        val data = arrayListOf<String>("按人员类型添加", "按班级添加", "按人员添加")
        val dialog = NormalListDialog()
        dialog.setItemData(data)
        dialog.show(supportFragmentManager, "show_member_select_dialog")
        // The listener is attached after show, and the dialog is dismissed after any item click,
        // including one that matches no branch.
        dialog.onItemClickListener = { position, _ ->
            when (position) {
                0 -> {
                    gotoMemberSelect(MemberSelectLabelActivity::class.java)
                }
                1 -> {
                    gotoMemberSelect(MemberSelectUnitActivity::class.java)
                }
                2 -> {
                    gotoMemberSelect(MemberSelectUserActivity::class.java)
                }
            }
            dialog.dismiss()
        }
    }

    /**
     * Goes through the registered launcher, so the result arrives in the startMemberActivity
     * callback rather than in onActivityResult.
     */
    private fun gotoMemberSelect(cls: Class<*>) {
        val selectedItem = ""
        val intent = Intent(mActivity, cls)
        intent.putExtra("names", selectedItem)
        startMemberActivity.launch(intent)
    }
}

/*
 * Collects the parts of a new attendance group (name, members, schedule and, for students, an SMS
 * repeat rule), then posts them as JSON to the save endpoint. The group name and members come back
 * from child screens through onActivityResult. The schedule does not come back that way: onResume
 * reads it from the shared-preference keys KQ_DATE_LIST, MUST_WORK_DATE and NO_MUST_WORK_DATE, and
 * clearData empties those keys when the screen starts. Save checks the name, the members and the
 * schedule label, asks for confirmation, builds an AddNewGroupEntity and hands it to reqAddGroup.
 * The CHARACTER_TYPE extra selects the mode: 0 gives the teacher title with the rule row hidden,
 * and any other value gives the student layout.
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

import androidx.appcompat.widget.LinearLayoutCompat

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.extends_.showToast
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.AddGroupMemberEntity
import com.solvitia.nm.campus.entity.attendence.AddGroupNameEntity
import com.solvitia.nm.campus.entity.attendence.AddNewGroupEntity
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

import rxhttp.wrapper.param.RxHttp

/**
 * The form state is held in the fields below, and this activity is the click listener for every
 * tappable view, so onClick dispatches on the view id.
 */
class AddGroupActivity : BaseHttpActivity(), View.OnClickListener {
    /**
     * Assigned in setContentViewMine, so it must not be read before the layout is set.
     */
    lateinit var mActivity: AddGroupActivity
    private var mPopBuilder = XPopup.Builder(this)
    /**
     * Stays null until the name screen returns a result, and save refuses to continue while it is
     * null.
     */
    var groupName: String? = null
    /**
     * Read from the STUDENTFLAG extra; it picks which help page opens and is passed on to the
     * member picker.
     */
    var mStudentFlag = false
    /**
     * Replaced as a whole on each member result, and save refuses an empty list.
     */
    var mMembersList: MutableList<PhoneBookItemBean> = ArrayList()
    /**
     * Created in initUiCompose, so reqAddGroup depends on initialisation having run first.
     */
    lateinit var mLoadingDialog: LoadingPopupView
    /**
     * Rebuilt from shared preferences in onResume and sent unchanged as part of the save request.
     */
    private var kqDateInfo: KqDateInfo = KqDateInfo()
    var groupType: Int = 1

    /**
     * Stays 0 unless a row in the in/out rule sheet sets it to 1 or 2, and it is copied into the
     * request only in student mode.
     */
    var smsRepeat = 0

    /**
     * Taken from the CHARACTER_TYPE extra: 0 selects teacher mode and any other value selects
     * student mode.
     */
    var mCharacterType = 0

    /**
     * The layout must be set before initTitleBar and initUiCompose look up views in it.
     */
    override fun setContentViewMine() {
        setContentView(R.layout.activity_teacher_add_group)
        mActivity = this
        initTitleBar()
        initUiCompose()
    }

    private fun initTitleBar() {
        val layoutParams = findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams
        // 标题栏高度包含状态栏高度
        layoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams = layoutParams
        // 设置状态栏颜色
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose() {
        mStudentFlag = intent.getBooleanExtra("STUDENTFLAG",false)
        // The loading popup is built once here and reused by every save request.
        mLoadingDialog = XPopup.Builder(this).asLoading(resources.getString(R.string.group_setting_loading))
        mCharacterType = intent.getIntExtra("CHARACTER_TYPE",0)
        // This mode check also decides groupUserType and whether smsRepeat is sent at save time.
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
        // Runs before the first onResume, so the schedule label shows the placeholder until the
        // schedule keys hold data again.
        clearData()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_solution_add -> {
                // A different help page id is chosen depending on mStudentFlag.
                var url: String =  if(mStudentFlag) "https://m.school-help.example/help/detail.do?helpId=85" else "https://m.school-help.example/help/detail.do?helpId=86"
                var intent = Intent(this, AttendanceHelpActivity::class.java)
                intent.putExtra(AttendanceConstant.FACETAG, url)
                startActivity(intent)
            }
            R.id.ll_group_time_container -> {
                val intent = Intent(this, GroupTimeSetActivity::class.java)
                // The result code of this screen is not checked in onActivityResult; the chosen
                // schedule is picked up by onResume from shared preferences when this screen comes
                // back.
                startActivityForResult(intent, GroupTimeEntity.REQ_CODE)

            }
            R.id.tv_set_in_out_rule -> {
                BottomSheetDialog(this).apply {
                    setContentView(R.layout.pop_in_out_msg_rule)
                    findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
                        dismiss()
                    }
                    findViewById<RelativeLayout>(R.id.rl_20)?.setOnClickListener {
                        // Each row stores its code in smsRepeat and shows matching text on the
                        // rule row before closing the sheet.
                        smsRepeat = 1
                        this@AddGroupActivity.findViewById<TextView>(R.id.tv_set_in_out_rule).text = "两次发送 间隔20分钟"
                        dismiss()
                    }
                    findViewById<RelativeLayout>(R.id.rl_1)?.setOnClickListener {
                        smsRepeat = 2
                        this@AddGroupActivity.findViewById<TextView>(R.id.tv_set_in_out_rule).text = "打卡时间段内仅发一次短信"
                        dismiss()
                    }
                    show()
                }
            }

            R.id.tv_set_group_type -> {

                BottomSheetDialog(this).apply {
                    setContentView(R.layout.pop_group_type)
                    findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
                        dismiss()
                    }
                    // Both rows of this sheet only close it, and save always sends groupType 1.
                    findViewById<RelativeLayout>(R.id.rl_stable_time)?.setOnClickListener {
                        dismiss()
                    }
                    show()
                }
            }
            R.id.ll_group_name_container -> {
                val intent = Intent(this, GroupNameActivity::class.java)
                // isAdd tells the name screen that the name is for a new group.
                intent.putExtra("isAdd", true)
                startActivityForResult(intent, AddGroupNameEntity.ADD_GROUP_NAME_REQ_CODE)
            }
            R.id.btn_save -> {
                // The checks run in order (name, members, schedule), and the first one that fails
                // shows a toast and stops the save.
                if (groupName == null) {
                    AppUtils.getUtils().toastContent("请设置考勤组名称")
                    return
                }
                if (mMembersList.size == 0) {
                    AppUtils.getUtils()
                        .toastContent(this.resources!!.getString(R.string.please_add_group_members))
                    return
                }
                // This compares against the placeholder text that onResume writes when
                // KQ_DATE_LIST is empty, so an unset schedule fails this check.
                if (findViewById<TextView>(R.id.tv_set_time).text == "去选择") {
                    AppUtils.getUtils().toastContent("请设置考勤时间")
                    return
                }
                XPopup.Builder(this)
                    .asConfirm(
                        resources.getText(R.string.group_members_del_title),
                        resources.getText(R.string.group_members_add_group),
                        resources.getText(R.string.group_members_add_cancel),
                        resources.getText(R.string.group_members_add_confirm),
                        {
                            val addGroupEntity = AddNewGroupEntity()
                            // A null groupId marks the request as a new group.
                            addGroupEntity.groupId = null
                            addGroupEntity.groupName = groupName
                            addGroupEntity.userList = ArrayList()
                            // Members whose accountId is null or the text "null" are skipped; any
                            // other accountId goes through toInt and throws if it is not numeric.
                            for (i in mMembersList.indices) {
                                val userListEntity = AddNewGroupEntity.UserListDTO()
                                if (mMembersList[i].accountId != null && mMembersList[i].accountId != "null") {
                                    userListEntity.userId = mMembersList[i].accountId.toInt()
                                    userListEntity.userName = mMembersList[i].name
                                    addGroupEntity.userList.add(userListEntity)
                                }
                            }
                            // Each usable groupId is appended with a leading comma, so ids 3 and 7
                            // give ",3,7" and the first comma is then removed, leaving "3,7"; if
                            // no member has one, unitIdList is left unset.
                            val stringBuffer = StringBuffer()
                            for (i in mMembersList.indices) {
                                if (mMembersList[i].groupId != null && mMembersList[i].groupId != null && mMembersList[i].groupId != "null") {
                                    stringBuffer.append("," + mMembersList[i].groupId)
                                }
                            }
                            val unitListStr = stringBuffer.toString().trim()
                            when {
                                unitListStr.startsWith(",") -> {
                                    addGroupEntity.unitIdList = unitListStr.subSequence(1, unitListStr.length).toString()
                                }
                            }
                            addGroupEntity.groupType = 1
                            // autoFlag is 1 when the toggle is checked and 0 otherwise.
                            if (findViewById<CheckBox>(R.id.btn_toggle).isChecked) {
                                addGroupEntity.autoFlag = 1
                            } else {
                                addGroupEntity.autoFlag = 0
                            }
                            if (mCharacterType == 0){
                                addGroupEntity.groupUserType = 0
                            }else{
                                addGroupEntity.groupUserType = 1
                                addGroupEntity.smsRepeat = smsRepeat
                            }
                            addGroupEntity.kqDateInfo = kqDateInfo
                            // The whole entity, kqDateInfo included, is serialised with Gson and
                            // becomes the request body.
                            val reqJson = Gson().toJson(addGroupEntity)
                            this.reqAddGroup(this,reqJson)
                            Logger.getInstance(this).writeClickLog("点击保存弹框-确定", activityName, activityUrl, "")
                        },
                        {
                            Logger.getInstance(this).writeClickLog("点击保存弹框-取消", activityName, activityUrl, "")
                        },
                        false,
                        R.layout.pop_delete_member
                    ).show()
                // This log is written as soon as the dialog opens, before the user confirms or
                // cancels.
                Logger.getInstance(this).writeClickLog("点击保存", activityName, activityUrl, "")
            }
            R.id.ll_rules_container -> {
                // Tapping anywhere on the row flips the checkbox, so the box does not need to be
                // hit directly.
                findViewById<CheckBox>(R.id.cb_rules).isChecked = !findViewById<CheckBox>(R.id.cb_rules).isChecked
                Logger.getInstance(this).writeClickLog("点击考勤规则", activityName, activityUrl, "")
            }
            R.id.ll_finish_activity -> {
                finish()
                // finish() does not end this method, so the click log is still written afterwards.
                Logger.getInstance(this).writeClickLog("点击返回", activityName, activityUrl, "")
            }
            R.id.ll_group_members_container -> {
                val intent = Intent(this, AddGroupMembersActivity::class.java)
                intent.putExtra("CHARACTER_TYPE",mCharacterType)
                intent.putExtra("STUDENTFLAG",mStudentFlag)
                startActivityForResult(intent, AddGroupMemberEntity.ADD_GROUP_MEMBERS_REQ_CODE)
                Logger.getInstance(this).writeClickLog("点击参与考勤人员", activityName, activityUrl, "")
            }
        }
    }

    /**
     * Empty strings stand for "no data", which is how onResume tests each key.
     */
    fun clearData() {
        SharePrefUtil.saveString(this, "MUST_WORK_DATE", "")
        SharePrefUtil.saveString(this, "NO_MUST_WORK_DATE", "")
        SharePrefUtil.saveString(this, "KQ_DATE_LIST", "")
    }

    private fun reqAddGroup(context:Context,reqJson:String){
        // The popup is shown before the request is queued, and both callbacks close it only if it
        // is still showing.
        mLoadingDialog.show()
        // reqJson is added to the body with addAll rather than being built up field by field.
        RxHttp.postJson(AttendanceConstant.SAVE_KQ_GROUP)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .addAll(reqJson)
            .newCall()
            .enqueue(object : BaseCallback() {
                override fun onSuccess(result: String) {
                    if (mLoadingDialog.isShow) mLoadingDialog.dismiss()
                    showToast("已为您添加新的考勤组")
                    // Leaving the screen after a successful save returns the user to the previous
                    // screen.
                    onBackPressed()
                }

                override fun onError(errorCode: Int?, msg: String?) {
                    if (mLoadingDialog.isShow) mLoadingDialog.dismiss()
                    showToast(msg)
                    // On failure the full request body is written to the run log with a warning
                    // level.
                    Logger.getInstance(context).writeRunLog(
                        "AddGroupActivity",
                        "新增考勤组失败",
                        "https://rest.school-api.example/wisdom/group/saveKqGroup",
                        "reqJson:$reqJson",
                        LogUtil.getLogLocation(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        LogOperResultEnum.FAILED.string,
                        LogLevelEnum.WARNING_LEVEL.string
                    )
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only a result with the member screen's response code is used; any other result code
            // is ignored.
            requestCode == AddGroupMemberEntity.ADD_GROUP_MEMBERS_REQ_CODE && resultCode == AddGroupMemberEntity.ADD_GROUP_MEMBERS_RESP_CODE -> {

                val members = data?.getSerializableExtra("ADD_GROUP_MEMBERS") as MutableList<PhoneBookItemBean>
                // Each pick replaces the previous members, so the list matches the label below.
                mMembersList.clear()
                mMembersList.addAll(members)
                val stringBuffer = StringBuffer()
                // An empty result clears the list but leaves the label as it was.
                if (members.size > 0) {
                    if (members.size == 1) {
                        stringBuffer.append(members[0].name)
                        // With a single member the label is just that member's name.
                        findViewById<TextView>(R.id.tv_add_members_num).text = stringBuffer.toString()
                    } else if (members.size >= 1) {
                        //最多只显示2个名字
                        for (i in 0 until 2) {
                            // Only indexes 0 and 1 are shown, and the second name gets no trailing
                            // comma; members A, B and C give the label "A,B等3人".
                            val showName = i == 1
                            when {
                                showName -> {
                                    stringBuffer.append(members[i].name)
                                }
                                !showName -> {
                                    stringBuffer.append(members[i].name + ",")
                                }
                            }
                        }
                        findViewById<TextView>(R.id.tv_add_members_num).text =
                            stringBuffer.toString() + "等" + members.size + "人"
                    }

                }
            }
            requestCode == AddGroupNameEntity.ADD_GROUP_NAME_REQ_CODE && resultCode == AddGroupNameEntity.ADD_GROUP_NAME_RESP_CODE -> {
                // If the extra is missing, groupName becomes null again and save is blocked.
                groupName = data?.getStringExtra("groupName")
                findViewById<TextView>(R.id.tv_set_name).text = groupName
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val kqDateList: MutableList<KqDate>

        // When KQ_DATE_LIST is empty, only the placeholder label is set and kqDateInfo is left as
        // it was.
        if (!TextUtils.isEmpty(SharePrefUtil.getString(this, "KQ_DATE_LIST", ""))) {
            kqDateList = GsonUtil.instance.toListObject(
                SharePrefUtil.getString(this, "KQ_DATE_LIST", ""),
                KqDate::class.java
            )
            val list = mutableListOf<KqDate2>()
            // A new list replaces the old one on each resume, and only scheduleId and workDate are
            // copied from each KqDate.
            kqDateInfo.kqDateList = list
            kqDateInfo.kqDateList.clear()
            for (i in kqDateList.indices) {
                val kqDate = KqDate2()
                kqDate.scheduleId = kqDateList[i].scheduleId
                kqDate.workDate = kqDateList[i].workDate
                kqDateInfo.kqDateList.add(kqDate)
            }
            // specialRule and its needWorkDate list are replaced only when MUST_WORK_DATE holds
            // data.
            if (!TextUtils.isEmpty(SharePrefUtil.getString(this, "MUST_WORK_DATE", ""))) {
                val needWorkDateList: MutableList<SpecialRule.NeedWorkDate> = GsonUtil.instance.toListObject(
                    SharePrefUtil.getString(
                        this,
                        "MUST_WORK_DATE",
                        ""
                    ), SpecialRule.NeedWorkDate::class.java
                )
                val mustWorkDate = mutableListOf<SpecialRule.NeedWorkDate>()
                val specialRule = SpecialRule()
                kqDateInfo.specialRule = specialRule
                kqDateInfo.specialRule.needWorkDate = mustWorkDate
                kqDateInfo.specialRule.needWorkDate.addAll(needWorkDateList)

            }
            if (!TextUtils.isEmpty(SharePrefUtil.getString(this, "NO_MUST_WORK_DATE", ""))) {
                val noNeedWorkList: MutableList<NotNeedWorkEntity> = GsonUtil.instance.toListObject(
                    SharePrefUtil.getString(
                        this,
                        "NO_MUST_WORK_DATE",
                        ""
                    ), NotNeedWorkEntity::class.java
                )
                // Dates are joined with the "、" separator and the trailing one is then removed, so
                // dates d1 and d2 become "d1、d2".
                val stringBuffer = StringBuffer()
                for (i in noNeedWorkList.indices) {
                    stringBuffer.append(noNeedWorkList[i].noNeedDate + "、")
                }
                var noNeedDateList = stringBuffer.toString()
                noNeedDateList = noNeedDateList.trim()
                if (noNeedDateList.endsWith("、")) kqDateInfo.specialRule.noNeedDate = noNeedDateList.substring(
                    0,
                    noNeedDateList.length - 1
                )
            }
            // The label shows the scheduleDescribe of the first stored date, and this label is
            // what the save check tests.
            findViewById<TextView>(R.id.tv_set_time).text = kqDateList[0].scheduleDescribe
        } else {
            findViewById<TextView>(R.id.tv_set_time).text = "去选择"
        }
    }

    /**
     * Passed as activityName to the click logs written by this screen.
     */
    override fun getActivityName(): String {
        return "新增考勤组"
    }

}

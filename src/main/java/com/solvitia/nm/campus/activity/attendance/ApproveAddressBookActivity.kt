/*
 * Fetches the groups the signed-in user may pick from, shows them as lists of people, and returns
 * the picked people to the calling screen as a JSON result. setContentViewMine sizes the title
 * bar, wires views and listeners, then starts the fetch; the loading popup must exist before that
 * fetch shows it. The filtered groups live in mTeacherList, which the adapter displays and every
 * click handler edits in place, keeping member flags and group part/all flags in step before
 * refreshing the adapter. In locker mode a member tap instead sends that person's id to a second
 * endpoint and closes the screen once it succeeds, and a search screen can hand back a result that
 * is passed on.
 */
package com.solvitia.nm.campus.activity.attendance

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.teacher.AttendanceSchoolLeaveAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.GroupMemberEntity
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.entity.attendence.SelectMemberEntity
import com.solvitia.nm.campus.entity.teacher.AuthGroupEntity
import com.solvitia.nm.campus.entity.teacher.ClassUserEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Acts as its own click listener for the back button and the search bar; the other views get
 * lambdas in initUiCompose.
 */
class ApproveAddressBookActivity : BaseHttpActivity(), View.OnClickListener {
    /**
     * Read from the STUDENT_FLAG extra; it decides which group type survives filtering and which
     * title is shown, and it is passed to the adapter and the search screen.
     */
    var mStudentFlag = false
    /**
     * Read from the "isLocker" extra. When true, member taps submit one person at once, group
     * checkboxes do nothing, and a search result closes this screen with the launch intent as its
     * result.
     */
    var isLocker = false
    /**
     * Set to this in setContentViewMine so the network callbacks and lambdas can reach the
     * activity; it must be assigned before initUiCompose and initData run.
     */
    lateinit var mActivity: ApproveAddressBookActivity

    /**
     * Created in initUiCompose and shown by initData, so initUiCompose has to run first or the
     * lateinit access fails.
     */
    lateinit var mLoadingDialog: LoadingPopupView
    /**
     * Toggled by the choose-all row only; the per-group and per-member handlers never change it.
     */
    var mChooseAllFlag: Boolean = false
    /**
     * Copies of the indices from the last member tap; mOuterPos is also overwritten by group
     * header taps.
     */
    var mInnerPos: Int = 0
    var mOuterPos: Int = 0
    /**
     * Counters used within one member tap and reset to zero at its end, so they carry nothing
     * between taps.
     */
    var mOuterPartCount = 0
    var mOuterAllCount = 0

    /**
     * Starts with no data; the groups are handed over through setNewData after the fetch and after
     * each selection change.
     */
    var mSchoolAdapter: AttendanceSchoolLeaveAdapter = AttendanceSchoolLeaveAdapter(null)
    /**
     * Holds only groups that pass the type filter in initData; it is appended to and never
     * cleared, and each group owns its outterUnitList of members with their innerSelected flags.
     */
    var mTeacherList = ArrayList<AuthGroupEntity>()
    /**
     * Filled only when the next-step button is pressed, then serialized as the GROUP_MEMBERS
     * result.
     */
    var mSelectedUserList: ArrayList<ClassUserEntity.PersonsDTO> = ArrayList()
    /**
     * Order matters: title bar, then views and the loading popup, then the fetch that uses that
     * popup.
     */
    override fun setContentViewMine() {
        setContentView(R.layout.activity_approve_address_book)
        mActivity = this
        initTitleBar()
        initUiCompose()
        initData()
    }

    private fun initData() {
        // Shown on the main thread here; the callbacks below run on an OkHttp thread and hop back
        // with runOnUiThread for UI work.
        mLoadingDialog.show()
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_USER_AUTH_GROUP)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .newCall()
                .enqueue(object : Callback {
                    // The popup is dismissed and the timeout toast shown only if the popup is
                    // still up; the warning log is written in every failure case, with the same
                    // time given as start and end.
                    override fun onFailure(call: Call, e: IOException) {
                        if (mLoadingDialog.isShow) {
                            mActivity.runOnUiThread {
                                mLoadingDialog.dismiss()
                                ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                            }
                        }
                        Logger.getInstance(mActivity).writeRunLog(Rule.TAG, Rule.FAIL_GET_AUTH_GROUP,
                                "https://rest.campus-app.example/wisdom/user/getUserAuthGroup", "",
                                LogUtil.getLogLocation(),
                                System.currentTimeMillis(),
                                System.currentTimeMillis(),
                                LogOperResultEnum.FAILED.string, LogLevelEnum.WARNING_LEVEL.string)
                    }

                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {
                        // The body can be read only once, so it is kept in responseInfo for both
                        // parsing attempts below.
                        val responseInfo: String? = response.body?.string()
                        // Any non-empty body that is not a JSON array and contains the text
                        // "message" is first read as an error envelope. If that yields a non-empty
                        // message, it is toasted and no list is built. Other bodies go straight to
                        // list parsing.
                        if (!TextUtils.isEmpty(responseInfo) && responseInfo!!.contains("message") &&
                            !responseInfo.trimStart().startsWith("[")) {
                            val respDataEntity: RespDataEntity? =
                                Gson().fromJson(responseInfo, RespDataEntity::class.java)
                            if (respDataEntity != null && !TextUtils.isEmpty(respDataEntity.getMessage())) {
                                mActivity.runOnUiThread {
                                    if (mLoadingDialog.isShow) {
                                        mLoadingDialog.dismiss()
                                    }
                                    ToastUtils.toastContent(mActivity,
                                        respDataEntity.getMessage())
                                }
                                return
                            }
                        }
                        // Reached when the body was an array, had no "message" text, or its
                        // message was empty.
                        // The body is then parsed as a JSON array of groups.
                        if (responseInfo != null && responseInfo != "") {
                            // Malformed JSON leaves mTeacherList unchanged; the popup is closed
                            // but no toast is shown.
                            val authGroupEntityList: ArrayList<AuthGroupEntity> = try {
                                Gson().fromJson(responseInfo,
                                object : TypeToken<ArrayList<AuthGroupEntity?>?>() {}.type)
                            } catch (e: JsonSyntaxException) {
                                mActivity.runOnUiThread {
                                    if (mLoadingDialog.isShow) {
                                        mLoadingDialog.dismiss()
                                    }
                                }
                                return
                            }
                            // Student mode keeps only groupType 5 and marks it userType 1;
                            // otherwise only groupType 1 is kept, marked userType 0. For example,
                            // groups typed 1, 5, 1 yield two entries in teacher mode and one in
                            // student mode.
                            for (authGroupEntity in authGroupEntityList) {
                                if (mStudentFlag) {
                                    if (authGroupEntity.groupType == 5) {
                                        authGroupEntity.groupType = 5
                                        authGroupEntity.userType = 1
                                        mTeacherList.add(authGroupEntity)
                                    }
                                } else {
                                    if (authGroupEntity.groupType == 1) {
                                        authGroupEntity.groupType = 1
                                        authGroupEntity.userType = 0
                                        mTeacherList.add(authGroupEntity)
                                    }
                                }
                            }
                            // The adapter is refreshed on the main thread with the same list
                            // object that the click handlers later edit.
                            mActivity.runOnUiThread { mSchoolAdapter.setNewData(mTeacherList) }
                            if (mLoadingDialog.isShow) {
                                mActivity.runOnUiThread { mLoadingDialog.dismiss() }
                            }
                        } else {
                            // An empty or absent body only closes the popup and leaves the list as
                            // it was.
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
     * 标题处理
     */
    private fun initTitleBar() {
        // The container height becomes status bar height plus action bar height, and toInt drops
        // any fraction, so 24 plus 56.5 gives 80.
        var layoutParams =
            findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams
        layoutParams.height =
            (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams = layoutParams
        AppUtils.getUtils().setStatusColor(this)
    }


    /**
     * Wires every view and listener and reads the launch extras; the adapter gets its context,
     * modes and listeners here, before initData delivers any groups.
     */
    private fun initUiCompose() {
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_solution).visibility = View.VISIBLE
        // The right-hand title button serves as the next-step button that builds the result.
        findViewById<TextView>(R.id.tv_solution).setText(resources.getString(R.string.address_book_next_step))
        //是否展示搜索功能
        findViewById<RelativeLayout>(R.id.ll_search).visibility = View.VISIBLE

        mLoadingDialog = XPopup.Builder(this)
                .asLoading(resources.getString(R.string.group_setting_loading))

        //是否是学生通讯录
        mStudentFlag = intent.getBooleanExtra(Rule.STUDENT_FLAG, false)
        //是否是开柜人员，如果isLocker=false，为正常通讯录
        isLocker = intent.getBooleanExtra("isLocker",false)
        // Locker mode uses a fixed title; otherwise the title depends on student mode.
        if (isLocker) {
            findViewById<TextView>(R.id.tv_middle_title).setText(Rule.SELECT_APPROVE_PERSONS_LOCKER)
        }else{
            findViewById<TextView>(R.id.tv_middle_title).setText(resources.getString(if (mStudentFlag) R.string.group_members_student_add_title else R.string.group_members_teacher_add_title))
        }
        // Collects, group by group, each member whose innerSelected is set, then one extra entry
        // for the group itself if it is fully selected, and returns them as JSON under
        // GROUP_MEMBERS.
        findViewById<TextView>(R.id.tv_solution).setOnClickListener(View.OnClickListener {
            for (i in 0 until mActivity.mTeacherList.size) {
                if (mActivity.mTeacherList[i].outterUnitList != null) {
                    for (j in 0 until mActivity.mTeacherList[i].outterUnitList.size) {
                        if (mTeacherList[i].outterUnitList[j].innerSelected) {
                            mSelectedUserList.add(mTeacherList[i].outterUnitList[j])
                        }
                    }
                }
                if (mActivity.mTeacherList[i] != null) {
                    // The range i..i runs exactly once with j equal to i, so a fully selected
                    // group adds one entry whose groupId is the group's id and whose userName is
                    // the group name. For example, a fully selected group of 3 contributes 4
                    // entries.
                    for (j in i..i) {
                        if (mTeacherList[j].outAllSelectedFlag == true) {
                            val personsDTO = ClassUserEntity.PersonsDTO()
                            personsDTO.groupId = mTeacherList[j].groupId
                            personsDTO.userName = mTeacherList[j].groupName
                            mSelectedUserList.add(personsDTO)
                        }
                    }
                }
            }
            // With nothing collected the group pass is repeated, and if it still finds nothing the
            // extra becomes the literal text "null"; unlike the other branch, this result carries
            // no isSearchResult extra.
            if (mSelectedUserList.size == 0) {
                for (j in 0..mActivity.mTeacherList.size - 1) {
                    if (mTeacherList[j].outAllSelectedFlag == true) {
                        val personsDTO = ClassUserEntity.PersonsDTO()
                        personsDTO.groupId = mTeacherList[j].groupId
                        personsDTO.userName = mTeacherList[j].groupName
                        mSelectedUserList.add(personsDTO)
                    }
                }
                val intent = Intent()
                intent.putExtra(
                        "GROUP_MEMBERS",
                        if (mSelectedUserList != null && mSelectedUserList.size > 0) Gson().toJson(
                                mSelectedUserList
                        ) else "null"
                )
                setResult(GroupMemberEntity.GROUP_MEMBERS_RESP_CODE, intent)
                finish()
            } else {
                val intent = Intent()
                intent.putExtra(
                        "GROUP_MEMBERS",
                        if (mSelectedUserList != null && mSelectedUserList.size > 0) Gson().toJson(
                                mSelectedUserList
                        ) else "null"
                )
                // Marks the result as coming from this list; onActivityResult sets it to true for
                // results from the search screen.
                intent.putExtra("isSearchResult", false)
                setResult(GroupMemberEntity.GROUP_MEMBERS_RESP_CODE, intent)
                finish()
            }
            // Runs after finish() has been requested, since finish does not stop the rest of this
            // lambda.
            Logger.getInstance(this).writeClickLog(Rule.CLICK_NEXT_STEP, activityName, activityUrl, "")
        })

        var recyclerView = findViewById<RecyclerView>(R.id.rv_school)
        recyclerView.layoutManager = MyLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = mSchoolAdapter
        //绑定recycleView至NestedScrollView，使得NestedScrollView滑动流畅
        recyclerView.isNestedScrollingEnabled = false
        // The adapter receives the context and student mode before any data arrives.
        mSchoolAdapter.setContext(mActivity)
        mSchoolAdapter.setStudentFlag(mStudentFlag)
        mSchoolAdapter.setEmptyView(View.inflate(mActivity, R.layout.layout_address_book_empty, null))
        // Toggles one shared flag and copies it onto every group's part and all flags and onto
        // every member, so one tap selects or clears everything, then swaps the header icon to
        // match.
        findViewById<ConstraintLayout>(R.id.cl_choose_all).setOnClickListener(View.OnClickListener {
            mChooseAllFlag = !mChooseAllFlag
            for (i in 0..mActivity.mTeacherList.size - 1) {
                mTeacherList[i].outAllSelectedFlag = mChooseAllFlag
                mTeacherList[i].outPartSelectedFlag = mChooseAllFlag
                if (mActivity.mTeacherList[i].outterUnitList != null) {
                    for (j in 0 until mActivity.mTeacherList[i].outterUnitList.size) {
                        mTeacherList[i].outterUnitList[j].innerSelected = mChooseAllFlag
                    }
                }
            }
            if (mChooseAllFlag) {
                Glide.with(mActivity)
                        .load(R.drawable.icon_checkbox_selected)
                        .into(findViewById<View>(R.id.iv_choose_all) as ImageView)
            } else {
                Glide.with(mActivity)
                        .load(R.drawable.icon_checkbox_unselected)
                        .into(findViewById<View>(R.id.iv_choose_all) as ImageView)
            }
            mSchoolAdapter.setNewData(mTeacherList)
        })

        //是否是开柜人员流程
        mSchoolAdapter.isLocker(isLocker)

        // In locker mode a tap submits that teacher at once and never toggles selection. The group
        // index there comes from the click itself.
        mSchoolAdapter.setInnerClickListener { pInnerPos, pOuterPos ->
            if (isLocker){
                //如果是开柜流程，直接提交所选老师为开柜人员
                addLocker(mTeacherList[pOuterPos].outterUnitList[pInnerPos].userId)
            }else {
                // The tapped member is toggled, then the selected members of that group are
                // counted to recompute its flags: in a group of 4 with 2 selected, the part flag
                // is true and the all flag false; with 4 selected both are true; with 0 both are
                // false.
                mInnerPos = pInnerPos
                mOuterPos = pOuterPos
                if (mTeacherList != null && mTeacherList.get(mOuterPos) != null) {
                    mTeacherList.get(mOuterPos).outterUnitList[mInnerPos].innerSelected =
                        !mTeacherList.get(mOuterPos).outterUnitList[mInnerPos].innerSelected
                }
                for (i in 0..mActivity.mTeacherList.get(mOuterPos).outterUnitList.size - 1) {
                    if (mActivity.mTeacherList.get(mOuterPos).outterUnitList.get(i).innerSelected) {
                        mOuterAllCount++
                    }
                }
                mTeacherList.get(mOuterPos).outPartSelectedFlag = mOuterAllCount > 0
                mTeacherList.get(mOuterPos).outAllSelectedFlag =
                    if (mOuterAllCount == 0) false else mOuterAllCount == mActivity.mTeacherList.get(
                        mOuterPos
                    ).outterUnitList.size
                // Reset so the next tap counts from zero.
                mOuterAllCount = 0
                mOuterPartCount = 0
                // Updates the header icon from the new group flags before the list is redrawn.
                totalPart()
                mSchoolAdapter.setNewData(mTeacherList)
            }
        }
        // Records the last tapped group header. The inner listener takes its group index from the
        // click instead.
        mSchoolAdapter.setOutterClickListener { pOuterPos -> mOuterPos = pOuterPos }

        // Flips the group's all flag and forces its part flag and every member's innerSelected to
        // match it; in locker mode the tap is ignored.
        mSchoolAdapter.setOutterCheckBoxListener { pOutterPos ->
            if (!isLocker) {
                //选中全体
                mTeacherList.get(pOutterPos).outAllSelectedFlag =
                    !mTeacherList.get(pOutterPos).outAllSelectedFlag
                if (mTeacherList.get(pOutterPos).outAllSelectedFlag) {
                    mTeacherList.get(pOutterPos).outPartSelectedFlag = true
                    if (mActivity.mTeacherList.get(pOutterPos) != null && mActivity.mTeacherList.get(
                            pOutterPos
                        ).outterUnitList != null
                    ) {
                        for (j in 0..mActivity.mTeacherList.get(pOutterPos).outterUnitList.size - 1) {
                            mTeacherList.get(pOutterPos).outterUnitList.get(j).innerSelected =
                                true
                        }
                    }
                } else {
                    mTeacherList.get(pOutterPos).outPartSelectedFlag = false
                    if (mActivity.mTeacherList.get(pOutterPos) != null && mActivity.mTeacherList.get(
                            pOutterPos
                        ).outterUnitList != null
                    ) {
                        for (j in 0..mActivity.mTeacherList.get(pOutterPos).outterUnitList.size - 1) {
                            mTeacherList.get(pOutterPos).outterUnitList.get(j).innerSelected =
                                false
                        }
                    }
                }
                totalPart()
                mSchoolAdapter.setNewData(mTeacherList)
            }
        }
        findViewById<RelativeLayout>(R.id.ll_search).setOnClickListener(this)
    }

    /**
     * Counts groups with the all flag plus groups that have a member list and the part flag, so a
     * fully selected group counts twice, but only whether the total is above zero matters. Any
     * positive total shows the partly selected icon and zero shows the unselected one; the fully
     * selected icon is set only by the choose-all row.
     */
    private fun totalPart() {
        var total: Int = 0
        for (i in 0..mActivity.mTeacherList.size - 1) {
            if (mActivity.mTeacherList.get(i).outAllSelectedFlag == true) {
                total++
            }
        }
        for (i in 0..mActivity.mTeacherList.size - 1) {
            if (mActivity.mTeacherList.get(i).outterUnitList != null && mActivity.mTeacherList.get(
                    i
                ).outPartSelectedFlag == true
            ) {
                total++
            }
        }
        if (total > 0) {
            mActivity.runOnUiThread {
                Glide.with(mActivity)
                        .load(R.drawable.icon_checkbox_part_selected)
                        .into(findViewById<View>(R.id.iv_choose_all) as ImageView)
            }
        } else {
            mActivity.runOnUiThread {
                Glide.with(mActivity)
                        .load(R.drawable.icon_checkbox_unselected)
                        .into(findViewById<View>(R.id.iv_choose_all) as ImageView)
            }
        }
    }

    /**
     * Handles the back button and the search bar, the two views registered with this activity as
     * listener.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_finish_activity -> {
                finish()
                Logger.getInstance(this).writeClickLog(Rule.CLICK_RETURN, activityName, activityUrl, "")
            }
            R.id.ll_search -> {
                // The search screen receives the same student and locker modes; its answer arrives
                // in onActivityResult under SelectMemberEntity.REQ_CODE.
                val intent = Intent(this, SelectGroupMembersActivity::class.java)
                //是否是学生
                intent.putExtra(Rule.STUDENT_FLAG, mStudentFlag)
                //是否是开柜人员流程
                intent.putExtra("isLocker",isLocker)
                startActivityForResult(intent, SelectMemberEntity.REQ_CODE)
            }
        }
    }

    /**
     * Sends the chosen person's id as teacherId. A body with a non-empty message is toasted and
     * the screen stays open; any other non-empty body counts as success, giving a toast, the
     * result code set with the intent this activity was started with, and finish. Unlike initData,
     * a JSON array body is not exempted from the message check.
     */
    private fun addLocker(teacherId: Int) {
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_LOCKER_USER_AUTH_GROUP)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .add("teacherId", teacherId)
                .newCall()
                .enqueue(object : Callback {
                    // A network failure only closes the popup if shown and toasts a timeout;
                    // nothing is logged here, unlike the failure path in initData.
                    override fun onFailure(call: Call, e: IOException) {
                        mActivity.runOnUiThread {
                            if (mLoadingDialog.isShow) {
                                mLoadingDialog.dismiss()
                            }
                            ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                        }

                    }

                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {
                        val responseInfo: String? = response.body?.string()
                        if (!TextUtils.isEmpty(responseInfo) && responseInfo!!.contains("message")) {
                            val respDataEntity: RespDataEntity? =
                                Gson().fromJson(responseInfo, RespDataEntity::class.java)
                            if (respDataEntity != null && !TextUtils.isEmpty(respDataEntity.getMessage())) {
                                mActivity.runOnUiThread {
                                    if (mLoadingDialog.isShow) {
                                        mLoadingDialog.dismiss()
                                    }
                                    ToastUtils.toastContent(mActivity,
                                            respDataEntity.getMessage())
                                }
                                return
                            }
                        }
                        if (responseInfo != null && responseInfo != "") {
                            mActivity.runOnUiThread {
                                if (mLoadingDialog.isShow) {
                                    mLoadingDialog.dismiss()
                                }
                                ToastUtils.toastContent(mActivity, "保存成功")
                                //调用成功后返回结果
                                setResult(GroupMemberEntity.GROUP_MEMBERS_RESP_CODE, intent)
                                mActivity.finish()
                            }
                            if (mLoadingDialog.isShow) {
                                mActivity.runOnUiThread { mLoadingDialog.dismiss() }
                            }
                        } else {
                            // An empty body closes the popup but leaves the screen open with no
                            // message.
                            if (mLoadingDialog.isShow) {
                                mLoadingDialog.dismiss()
                            }
                        }

                    }
                })
    }
    /**
     * 返回搜索列表
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Acts only on the search screen's request and success codes. In locker mode it closes
        // with the launch intent as the result; otherwise it passes on a SELECT_MEMBER string with
        // isSearchResult true, while a missing value or the literal text "null" leaves this screen
        // open.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SelectMemberEntity.REQ_CODE && resultCode == SelectMemberEntity.RESP_CODE) {
            if (isLocker) {
                setResult(GroupMemberEntity.GROUP_MEMBERS_RESP_CODE, intent)
                finish()
            } else {
                if (data?.getStringExtra(Rule.SELECT_MEMBER) != null && data.getStringExtra(Rule.SELECT_MEMBER) != "null") {
                    val intent = Intent()
                    intent.putExtra("isSearchResult", true)
                    intent.putExtra(Rule.SELECT_MEMBER, data.getStringExtra(Rule.SELECT_MEMBER))
                    setResult(GroupMemberEntity.GROUP_MEMBERS_RESP_CODE, intent)
                    finish()
                }
            }
        }
    }
    /**
     * Supplies the activityName used in this screen's click logs.
     */
    override fun getActivityName(): String {
        return "选择审批人"
    }
    /**
     * Keys and texts shared by the logs, titles and intents in this class.
     */
    object Rule {
        const val TAG = "ApproveAddressBookActivity"

        //选择开柜人员
        const val SELECT_APPROVE_PERSONS_LOCKER = "选择开柜人员"

        //下一步
        const val CLICK_NEXT_STEP = "点击下一步"

        //点击返回
        const val CLICK_RETURN = "点击返回"

        /**
         * Extra key read from the launch intent and passed on to the search screen.
         */
        const val STUDENT_FLAG = "STUDENTFLAG"
        /**
         * Extra key under which the search screen returns its choice and under which this screen
         * forwards it.
         */
        const val SELECT_MEMBER = "SELECT_MEMBER"
        //获取当前登录用户有权限的组织和班级列表接口调取失败
        const val FAIL_GET_AUTH_GROUP = "获取当前登录用户有权限的组织和班级列表失败"
    }
}

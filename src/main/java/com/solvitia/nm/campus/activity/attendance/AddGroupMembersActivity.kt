/*
 * Edits the member list of an attendance group on one screen. The isNeedRefresh extra picks the
 * source of the starting members: a paged server list fetched by getDefaultGroupUserList, or a
 * list handed over through TempCacheUtil. mMembersList holds every member, while the adapter may
 * show only the subset that searchMembers filtered out. New picks come back from
 * ApproveAddressBookActivity through onActivityResult, and removals go through a confirm dialog.
 * Confirming returns the whole list as the activity result; when isUpdate is set it also posts the
 * list with saveGroup and reqUpdateGroup, and the screen finishes only after the server accepts.
 */
package com.solvitia.nm.campus.activity.attendance

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.AddGroupMemberEntity
import com.solvitia.nm.campus.entity.attendence.GetGroupDefaultEntity
import com.solvitia.nm.campus.entity.attendence.GroupMemberEntity
import com.solvitia.nm.campus.entity.attendence.GroupUpdateEntity
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.entity.phonebook.PhoneBookItemBean
import com.solvitia.nm.campus.entity.teacher.ClassUserEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.TempCacheUtil
import com.solvitia.nm.campus.utils.ToastUtils
import com.solvitia.nm.tch.adapter.attendance.AddGroupMemberAdapter

import java.io.IOException
import java.io.Serializable
import java.util.ArrayList

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import rxhttp.wrapper.param.RxHttp

/**
 * Network callbacks run on OkHttp's thread. They hop back with runOnUiThread before touching
 * views, the adapter or mMembersList, so mMembersList is only changed on the main thread.
 */
class AddGroupMembersActivity : BaseHttpActivity(), View.OnClickListener {
    var mCharacterType = 0
    /**
     * Passed on to ApproveAddressBookActivity. In onActivityResult it decides whether a pick's
     * accountId comes from its userId or from its accountId.
     */
    var mStudentFlag = false
    /**
     * When true, members are fetched page by page from the server and pull-to-refresh is on. When
     * false, the list comes from TempCacheUtil and refresh and load-more stay off.
     */
    var isNeedRefresh = false
    /**
     * The master list that is returned, saved and searched. The adapter may show a filtered copy
     * from searchMembers instead, so adapter positions do not always match indexes here.
     */
    var mMembersList: MutableList<PhoneBookItemBean> = ArrayList<PhoneBookItemBean>()

    /**
     * When true, the confirm button also saves the list to the server through saveGroup instead of
     * only returning it.
     */
    var isUpdate = false
    /**
     * When true, both removing a member and opening the picker are refused with a toast.
     */
    var isDefault = false
    /**
     * Sent as groupId both when fetching members and when saving the group.
     */
    var groupId = 0
    /**
     * The next page to request. onRefresh resets it to 1, a refresh response sets it to 2, and
     * each full load-more page adds 1.
     */
    var pageCurrent = 1
    /**
     * Set in setContentViewMine before initUiCompose runs. onRefresh, called from there, already
     * leads to callbacks that read it.
     */
    lateinit var mActivity: AddGroupMembersActivity
    /**
     * Starts with null data. In refresh mode initUiCompose replaces it with an adapter over
     * mMembersList. Callbacks read this field when they run, so they use whichever adapter is
     * current.
     */
    var mAdapter: AddGroupMemberAdapter = AddGroupMemberAdapter(null)

    /**
     * Created in initUiCompose and shown only while reqUpdateGroup is waiting for the server.
     */
    lateinit var mLoadingDialog: LoadingPopupView
    override fun setContentViewMine() {
        setContentView(R.layout.activity_teacher_add_group_members)
        // Must be assigned before initUiCompose, because onRefresh inside it starts a request
        // whose callbacks use mActivity.
        mActivity = this
        initTitleBar()
        initUiCompose()
    }

    override fun getActivityName(): String {
        return "新增考勤组成员"
    }

    override fun onResume() {
        super.onResume()
        // Only the handed-over-list mode shows the empty notice. In refresh mode the data is still
        // loading at this point, so an empty adapter does not mean there are no members.
        if (!isNeedRefresh && (mAdapter.data == null || mAdapter.data.size == 0)) {
            ToastUtils.toastContent(mActivity, "暂无成员")
        }
    }

    private fun initTitleBar() {
        val titleMarginTopLayoutParam =
            findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams
        // Makes the title bar as tall as the status bar plus the action bar, so its content sits
        // below the status bar.
        titleMarginTopLayoutParam.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams =
            titleMarginTopLayoutParam
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose() {
        mLoadingDialog = XPopup.Builder(this).asLoading(
            resources.getString(R.string.group_setting_loading)
        )
        findViewById<TextView>(R.id.tv_middle_title).text = "考勤组成员"
        findViewById<TextView>(R.id.tv_solution).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.ll_search).visibility = View.GONE

        findViewById<TextView>(R.id.tv_solution).text =
            resources.getText(R.string.group_members_add_confirm)
        mCharacterType = intent.getIntExtra("CHARACTER_TYPE", 0)

        isNeedRefresh = intent.getBooleanExtra("isNeedRefresh", false)
        // This flag only says whether to read the handed-over list in TempCacheUtil. The members
        // themselves are never passed as an extra.
        val isMembersExist = intent.getBooleanExtra("MEMBER_LIST", false)
        isUpdate = intent.getBooleanExtra("isUpdate", false)
        isDefault = intent.getBooleanExtra("isDefault", false)
        groupId = intent.getIntExtra("groupId", 0)

        if (isNeedRefresh) {
            //每一次进入该Activity 重新拉取数据源
            onRefresh()
            mAdapter = AddGroupMemberAdapter(mMembersList)
            mAdapter.setEnableLoadMore(false)
            mAdapter.setOnLoadMoreListener(
                { loadMore() }, findViewById(R.id.rv_members_container)
            )
            mAdapter.disableLoadMoreIfNotFullPage()
            findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isEnabled = true
            findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true
            findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { onRefresh() }
            findViewById<RecyclerView>(R.id.rv_members_container).adapter = mAdapter
            // In refresh mode the count comes from the totalRow extra, not from how many rows have
            // loaded so far.
            findViewById<TextView>(R.id.tv_group_members_num).text =
                "已有" + intent.getIntExtra("totalRow", 0) + "名成员"
        } else {
            if (isMembersExist) {
                // The shared cache is copied and then cleared, so the same members do not appear
                // again the next time this screen opens.
                if (TempCacheUtil.sInstance.mMembersList.size > 0) {
                    mMembersList.addAll(TempCacheUtil.sInstance.mMembersList)
                    mAdapter.setNewData(mMembersList)
                    findViewById<TextView>(R.id.tv_group_members_num).text =
                        "已有" + mMembersList.size + "名成员"
                    TempCacheUtil.sInstance.mMembersList.clear()
                }
            }
            mAdapter.setEnableLoadMore(false)
            // Without server paging, neither pull-to-refresh nor load-more is meaningful here.
            findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isEnabled = false
        }

        mStudentFlag = intent.getBooleanExtra("STUDENTFLAG", false)
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_solution).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.ll_added_members_container).setOnClickListener(this)
        findViewById<ImageButton>(R.id.search_edit_del).setOnClickListener(this)

        val mRecyclerView = findViewById<RecyclerView>(R.id.rv_members_container)
        mRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Sets the adapter again. In refresh mode this is the same adapter that was attached
        // above.
        mRecyclerView.adapter = mAdapter
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (isDefault) {
                ToastUtils.toastContent(mActivity, "默认考勤组不支持修改")
            } else {
                XPopup.Builder(this@AddGroupMembersActivity).asConfirm(resources.getText(R.string.group_members_del_title),
                    "${resources.getText(R.string.group_members_del_confirm)}${(adapter.data as MutableList<PhoneBookItemBean?>)[position]?.name}${
                        resources.getText(R.string.group_members_del_confirm_part)
                    }",
                    resources.getText(R.string.group_members_add_cancel),
                    resources.getText(R.string.group_members_add_confirm),
                    {
                        // 列表可能处于搜索过滤状态，按显示的条目移除
                        (adapter.data[position] as? PhoneBookItemBean)?.let { mMembersList.remove(it) }
                        // After a removal the adapter goes back to the full list, even if a
                        // keyword is still in the search box.
                        mAdapter?.setNewData(mMembersList)
                        AppUtils.getUtils()
                            .toastContent(resources.getString(R.string.group_members_del_succeed))
                        // The count is always mMembersList.size. For example, removing one member
                        // from 12 shows 11.
                        findViewById<TextView>(R.id.tv_group_members_num).text = String.format(
                            "已有%s名成员", mMembersList.size
                        )
                        Logger.getInstance(this@AddGroupMembersActivity)
                            .writeClickLog(
                                "点击从考勤组移除弹框-确认", activityName, activityUrl, "pos:$position"
                            )
                    },
                    {
                        Logger.getInstance(this@AddGroupMembersActivity)
                            .writeClickLog("点击从考勤组移除弹框-取消", activityName, activityUrl, "")
                    },
                    false,
                    R.layout.pop_delete_member
                ).show()
            }
        }
        findViewById<EditText>(R.id.xxt_et_search).setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                searchMembers()
                val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            }
            false
        }
        findViewById<EditText>(R.id.xxt_et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button is visible only while the search box has text.
                if (s != null) {
                    if (s.isNotEmpty()) {
                        findViewById<ImageButton>(R.id.search_edit_del).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageButton>(R.id.search_edit_del).visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Disables load-more and resets the page before fetching, so a pending load-more does not
     * append to a list that is about to be cleared.
     */
    private fun onRefresh() {
        //请求新数据
        mAdapter.setEnableLoadMore(false)
        pageCurrent = 1
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true
        getDefaultGroupUserList(true)
    }

    private fun loadMore() {
        getDefaultGroupUserList(false)
    }

    /**
     * Stops the refresh spinner in both cases. Only a load-more failure also marks the adapter's
     * load-more as failed.
     */
    private fun onLoadFailed(isRefresh: Boolean) {
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        if (!isRefresh) {
            mAdapter.loadMoreFail()
        }
    }

    /**
     * Requests one page for groupId at pageCurrent. A refresh clears mMembersList and then fills
     * it; a load-more appends to it. A page with fewer than 10 rows is treated as the last page.
     */
    private fun getDefaultGroupUserList(isRefresh: Boolean) {
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_DEFAULT_GROUP_USER_LIST)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .add("groupId", groupId)
            .add("pageCurrent", pageCurrent)
            .newCall()
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // onFailure runs off the main thread, so the view and adapter updates are
                    // posted to it.
                    mActivity.runOnUiThread {
                        onLoadFailed(isRefresh)
                        ToastUtils.toastContent(
                            mActivity, mActivity.getString(R.string.server_timeout)
                        )
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    val strResp = response.body?.string()
                    // A non-2xx status or an empty body goes down the failure path without a
                    // toast, unlike a network failure.
                    if (!response.isSuccessful || strResp == null || strResp == "") {
                        mActivity.runOnUiThread { onLoadFailed(isRefresh) }
                        return
                    }
                    // Parsed on the background thread. Only the view and list updates below run on
                    // the main thread.
                    val getGroupDefaultEntity =
                        Gson().fromJson(strResp, GetGroupDefaultEntity::class.java)
                    mActivity.runOnUiThread {
                    if (isRefresh) {
                        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing =
                            false
                        mMembersList.clear()
                        // Page 1 has just loaded, so the next load-more asks for page 2.
                        pageCurrent = 2
                        // Load-more is enabled only for a full first page. For example, 10 rows
                        // enable it, while 7 rows mean there is nothing more to load.
                        if (getGroupDefaultEntity.resultList.size < 10) {
                            mAdapter.setEnableLoadMore(false)
                        } else {
                            mAdapter.setEnableLoadMore(true)
                        }
                    }

                    // Each result becomes a PhoneBookItemBean with userName as its name and
                    // userId, as text, as its accountId. No groupId is set here.
                    for (i in getGroupDefaultEntity.resultList.indices) {
                        val phoneBookItem = PhoneBookItemBean()
                        phoneBookItem.name =
                            getGroupDefaultEntity.resultList[i].userName

                        phoneBookItem.accountId =
                            getGroupDefaultEntity.resultList[i].userId.toString()
                        mMembersList.add(phoneBookItem)
                    }
                    mActivity.runOnUiThread {
                        mAdapter.notifyDataSetChanged()
                    }
                    // For load-more, a page shorter than 10 ends paging. A full page advances
                    // pageCurrent. For example, after pages of 10 and then 10, pageCurrent is 3; a
                    // following page of 4 calls loadMoreEnd.
                    if (!isRefresh) {
                        if (getGroupDefaultEntity.resultList.size < 10) {
                            mActivity.runOnUiThread { mAdapter.loadMoreEnd() }
                        } else {
                            pageCurrent++
                            mActivity.runOnUiThread { mAdapter.loadMoreComplete() }
                        }
                    }
                    }
                }
            })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.search_edit_del -> {
                // Clearing the keyword puts the full mMembersList back in the adapter, undoing any
                // search filter.
                findViewById<EditText>(R.id.xxt_et_search).text.clear()
                mAdapter?.setNewData(mMembersList)
                val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            }

            R.id.ll_finish_activity -> {
                finish()
                Logger.getInstance(this).writeClickLog("点击返回", activityName, activityUrl, "")
            }

            R.id.ll_added_members_container -> {
                if (isDefault) {
                    ToastUtils.toastContent(mActivity, "默认考勤组不能修改")
                    return
                }
                findViewById<EditText>(R.id.xxt_et_search).clearFocus()

                val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
                // This assigns the activity's own intent property, so any later read of intent in
                // this activity sees this new Intent instead of the one that started it.
                intent = Intent(this@AddGroupMembersActivity, ApproveAddressBookActivity::class.java)
                intent.putExtra("STUDENTFLAG", mStudentFlag)

                // The picked members come back through onActivityResult under
                // GROUP_MEMBERS_REQ_CODE.
                startActivityForResult(intent, GroupMemberEntity.GROUP_MEMBERS_REQ_CODE)
                Logger.getInstance(this@AddGroupMembersActivity)
                    .writeClickLog("点击添加", activityName, activityUrl, "")
            }

            R.id.tv_solution -> {
                //将成员列表作为结果返回
                val event = Intent()
                // The result is the whole mMembersList, not the filtered list that may be on
                // screen.
                event.putExtra(
                    "ADD_GROUP_MEMBERS",
                    mMembersList as Serializable
                )
                setResult(
                    AddGroupMemberEntity.ADD_GROUP_MEMBERS_RESP_CODE, event
                )

                // In update mode the activity stays open until reqUpdateGroup hears from the
                // server. Otherwise it finishes right away with the result already set.
                if (isUpdate) {
                    saveGroup()
                } else {
                    finish()
                }
                Logger.getInstance(this@AddGroupMembersActivity)
                    .writeClickLog("点击确定", activityName, activityUrl, "")
            }
        }
    }


    /**
     * Builds a GroupUpdateEntity for groupId from mMembersList and posts it as JSON through
     * reqUpdateGroup.
     */
    private fun saveGroup() {
        val groupUpdateEntity = GroupUpdateEntity()
        groupUpdateEntity.operationType = 2
        groupUpdateEntity.groupId = groupId
        groupUpdateEntity.userList = ArrayList<GroupUpdateEntity.UserListDTO>()
        // Members whose accountId is null or the text "null" are left out of userList. toInt
        // throws if an accountId is not numeric.
        for (index in 0 until mMembersList.size) {
            val userListDTO = GroupUpdateEntity.UserListDTO()
            if (mMembersList[index].accountId != null && mMembersList[index].accountId != "null") {
                userListDTO.userId = mMembersList[index].accountId.toInt()
                userListDTO.userName = mMembersList[index].name
                groupUpdateEntity.userList.add(userListDTO)
            }
        }

        val unitBuffer = StringBuffer()
        // Joins every usable groupId with a leading comma each time. For example, groupIds "5",
        // "null" and "7" build ",5,7".
        for (i in 0 until mMembersList.size) {
            val groupId = mMembersList[i].groupId
            if (groupId != null && groupId != null && groupId != "null") {
                unitBuffer.append("," + mMembersList[i].groupId)
            }
        }

        val unitString = unitBuffer.toString().trim()
        // Strips the first comma, so ",5,7" becomes "5,7". If no member had a groupId, unitIdList
        // is never set.
        if (unitString.startsWith(",")) {
            groupUpdateEntity.unitIdList = unitString.subSequence(1, unitString.length).toString()
        }

        val json: String = Gson().toJson(groupUpdateEntity)
        reqUpdateGroup(this@AddGroupMembersActivity, json)
    }

    private fun reqUpdateGroup(context: Context, reqJson: String) {
       // Shown here and dismissed on every outcome below, each time on the main thread.
       mLoadingDialog.show()
        RxHttp.postJson(
            AttendanceConstant.MODIFY_KQ_GROUP
        )
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .addAll(reqJson)
            .newCall()
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow()) {
                            mLoadingDialog.dismiss()
                        }

                        ToastUtils.toastContent(
                            mActivity, mActivity.getString(R.string.server_timeout)
                        )
                    }

                    // Records the failed save in the run log at warning level, with the same time
                    // as both start and end.
                    Logger.getInstance(mActivity).writeRunLog(
                        "UpdateGroupActivity",
                        "修改考勤组失败",
                        "https://rest.campus.example/wisdom/group/modifyKqGroup",
                        "",
                        LogUtil.getLogLocation(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        LogOperResultEnum.FAILED.getString(),
                        LogLevelEnum.WARNING_LEVEL.getString()
                    )
                }

                override fun onResponse(call: Call, response: Response) {
                    val strResp = response.body?.string()
                    // A body that contains "message" and parses to a non-empty message is shown as
                    // a toast and stops here. This happens whatever the HTTP status, so the screen
                    // stays open.
                    if (!TextUtils.isEmpty(strResp)) {
                        if (strResp!!.contains("message")) {
                            val respDataEntity: RespDataEntity? =
                                Gson().fromJson(
                                    strResp,
                                    RespDataEntity::class.java
                                )
                            if (respDataEntity != null) {
                                if (!TextUtils.isEmpty(respDataEntity.message)) {
                                    mActivity.runOnUiThread {
                                        if (mLoadingDialog.isShow()) {
                                            mLoadingDialog.dismiss()
                                        }
                                        ToastUtils.toastContent(
                                            mActivity, respDataEntity.message
                                        )
                                    }
                                    return
                                }
                            }
                        }
                    }
                    // A non-2xx status with no message shows the generic timeout text and also
                    // keeps the screen open.
                    if (!response.isSuccessful) {
                        mActivity.runOnUiThread {
                            if (mLoadingDialog.isShow()) {
                                mLoadingDialog.dismiss()
                            }
                            ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                        }
                        return
                    }
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow()) {

                            mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(
                            mActivity,
                            mActivity.getResources()
                            .getString(R.string.group_setting_suceed)
                        )
                    }
                    // Reached only on a 2xx response without a message. The result set in onClick
                    // is what the caller receives.
                    finish()
                }
            })
    }


    /**
     * Filters mMembersList into a new list by substring match on name, case-sensitive. An empty
     * keyword matches every name. mMembersList itself is never changed, so clearing the search can
     * restore it.
     */
    fun searchMembers() {
        val keyword: CharSequence = findViewById<EditText>(R.id.xxt_et_search).text
        val showList: MutableList<PhoneBookItemBean> = ArrayList<PhoneBookItemBean>()
        for (i in 0 until mMembersList.size) {
            val name = mMembersList[i].name
            if (name.contains(keyword)) {
                showList.add(mMembersList[i])
            }
        }
        if (mAdapter != null) {
            mAdapter.setNewData(showList)
        }
    }


    /**
     * Two payload shapes come back from ApproveAddressBookActivity. Search results are
     * PhoneBookItemBean JSON and are taken as they are. Otherwise PersonsDTO JSON is converted
     * first. Either way a pick that is already in the list is not added again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (GroupMemberEntity.GROUP_MEMBERS_REQ_CODE != null && requestCode == GroupMemberEntity.GROUP_MEMBERS_REQ_CODE) {
            if (GroupMemberEntity.GROUP_MEMBERS_RESP_CODE != null && resultCode == GroupMemberEntity.GROUP_MEMBERS_RESP_CODE) {
                val isSearchResult = data != null &&
                        data.getBooleanExtra("isSearchResult", false)
                if (isSearchResult) {
                    val selectMembers: String? = data?.getStringExtra("SELECT_MEMBER")

                    if (selectMembers != null && selectMembers != "null") {
                        val personListEntities: ArrayList<PhoneBookItemBean> =
                            Gson().fromJson<ArrayList<PhoneBookItemBean>>(
                                selectMembers,
                                object : TypeToken<ArrayList<PhoneBookItemBean?>?>() {}.type
                            )
                        // Picks already in mMembersList are skipped, by PhoneBookItemBean
                        // equality. Duplicates within this payload are not removed in this branch.
                        mMembersList.addAll(personListEntities.filter { !mMembersList.contains(it) })
                        mAdapter.setNewData(mMembersList)
                        findViewById<TextView>(R.id.tv_group_members_num).text = String.format(
                            "已有%s名成员", mMembersList.size
                        )
                    }
                } else {
                    val groupMembers: String? = data?.getStringExtra("GROUP_MEMBERS")
                    if (groupMembers != null && groupMembers != "null") {
                        val personsDTOS: ArrayList<ClassUserEntity.PersonsDTO>? =
                            Gson().fromJson<ArrayList<ClassUserEntity.PersonsDTO>>(
                                groupMembers,
                                object : TypeToken<ArrayList<ClassUserEntity.PersonsDTO?>?>() {}.type
                            )
                        val personListEntities = ArrayList<PhoneBookItemBean>()
                        if (personsDTOS != null && personsDTOS.size > 0) {
                            for (i in personsDTOS.indices) {
                                val personListEntity = PhoneBookItemBean()
                                // For students the userId doubles as accountId. Otherwise
                                // accountId is copied only when present. saveGroup later drops
                                // members with no usable accountId.
                                if (mStudentFlag) {
                                    personListEntity.accountId = personsDTOS[i].userId.toString()
                                } else if (personsDTOS[i].accountId != null) {
                                    personListEntity.accountId = personsDTOS[i].accountId.toString()
                                }
                                personListEntity.id = personsDTOS[i].userId.toString()
                                personListEntity.name = personsDTOS[i].userName
                                // The groupId is kept as text. saveGroup skips both null and the
                                // text "null" when it builds unitIdList.
                                personListEntity.groupId = personsDTOS[i].groupId.toString()
                                personListEntities.add(personListEntity)
                            }
                        }
                        //去除重复成员
                        val personInfos = getUniqueList(personListEntities).filter { !mMembersList.contains(it) }
                        mMembersList.addAll(personInfos)
                        mAdapter.setNewData(mMembersList)
                        findViewById<TextView>(R.id.tv_group_members_num).text = String.format(
                            "已有%s名成员", mMembersList.size
                        )
                    }
                }
            }
        }
    }

    /**
     * Keeps the first occurrence of each item in its original order, judged by PhoneBookItemBean
     * equality. Each check scans the new list, so the cost grows with the square of the size.
     */
    fun getUniqueList(showList: ArrayList<PhoneBookItemBean>): ArrayList<PhoneBookItemBean> {
        val newList = ArrayList<PhoneBookItemBean>()
        for (cd in showList) {
            if (!newList.contains(cd)) {
                newList.add(cd)
            }
        }
        return newList
    }
}

/*
 * Shows the members of one attendance group and lets the user page through them, search them by
 * name, remove one, add people picked in GroupMembersActivity, and save the combined list. Intent
 * extras choose the mode: with isNeedRefresh the list is fetched page by page with pull-to-refresh
 * and load-more; otherwise it is filled once from TempCacheUtil. Paging, search and picker results
 * all write into mMembersList, which is then handed to the adapter through setNewData or
 * notifyDataSetChanged. OkHttp callbacks run off the main thread and post view changes through
 * runOnUiThread. Confirming returns the list as the activity result and, when isUpdate is set,
 * first posts a modify request.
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
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.extends_.showToast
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
import com.solvitia.nm.campus.entity.teacher.SearchedUserBean
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.TempCacheUtil
import com.solvitia.nm.campus.utils.ToastUtils
import com.solvitia.nm.tch.adapter.attendance.AddGroupMemberAdapter

import java.io.IOException
import java.io.Serializable

import kotlinx.android.synthetic.main.activity_teacher_add_group_members.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import rxhttp.wrapper.param.RxHttp

class UpdateGroupMembersActivity : BaseHttpActivity(), View.OnClickListener {
    /**
     * True when members come from the server in pages; it also stops the "no members" toast in
     * onResume, because the first page is still loading then.
     */
    var isNeedRefresh = false;

    lateinit var mActivity: UpdateGroupMembersActivity;
    lateinit var mLoadingDialog: LoadingPopupView;

    /**
     * Default-group mode: the add entry is hidden, the picker is blocked, row deletion does
     * nothing, and the adapter gets the same flag.
     */
    var isDefault = false;

    /**
     * Read from the CHARACTER_TYPE extra.
     */
    var mCharacterType = 0;
    /**
     * Passed on to the picker, and decides whether a picked person's userId or accountId becomes
     * the row's accountId.
     */
    var mStudentFlag = false;
    /**
     * When true, the confirm button sends the list to the server before finishing; otherwise it
     * only returns the list.
     */
    var isUpdate = false;
    /**
     * Sent with every request; it is 0 when the groupId extra is absent.
     */
    var groupId = 0
    /**
     * Copies the page number the server reports; getDefaultGroupUserList also uses it as the page
     * to request.
     */
    var pageCurrent = 1
    /**
     * The next page getGroupUserList will request; it advances only after a page has been applied.
     */
    var page = 1
    /**
     * totalPage from the last paged response; load-more stays on while pageCurrent is below it.
     */
    var mPageTotalCount :Int = 0;
    /**
     * Sent as pageSize; a page with fewer rows than this turns load-more off.
     */
    var mPageSize = 20
    /**
     * Starts with no data; refresh mode swaps in an adapter built on mMembersList.
     */
    var mAdapter = AddGroupMemberAdapter(null);
    /**
     * Backing list that every loading path clears or appends to before the adapter is updated.
     */
    var mMembersList: ArrayList<PhoneBookItemBean> = ArrayList()
    /**
     * The layout must be set before any synthetic view is touched, and mActivity must be assigned
     * before initUiCompose uses it for XPopup.
     */
    override fun setContentViewMine() {
        setContentView(R.layout.activity_teacher_add_group_members);
        mActivity = this
        initTitleBar()
        initUiCompose()
    }

    /**
     * Only in cache mode: if nothing was copied from the cache, the user is told the group has no
     * members.
     */
    override fun onResume() {
        super.onResume()
        if (!isNeedRefresh && (mAdapter.data == null || mAdapter.data.size == 0)) {
            ToastUtils.toastContent(mActivity, "暂无成员")
        }
    }

    override fun getActivityName(): String {
        return "修改考勤组成员";
    }

    /**
     * Makes the title bar as tall as the status bar plus the action bar, so its content sits below
     * the status bar.
     */
    private fun initTitleBar() {
        val layout = rl_attendance_title_container.getLayoutParams();
        layout.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt();
        rl_attendance_title_container.setLayoutParams(layout);
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose() {
        // One loading popup is built here and shared by save and search.
        mLoadingDialog = XPopup.Builder(mActivity).asLoading(resources.getString(R.string.group_setting_loading));
        tv_middle_title.text = "考勤组成员";
        // The confirm button and the search bar both start hidden.
        tv_solution.visibility = TextView.GONE
        ll_search.visibility = RelativeLayout.GONE
        tv_solution.text = getResources().getText(R.string.group_members_add_confirm);
        mCharacterType = intent.getIntExtra("CHARACTER_TYPE", 0);
        isNeedRefresh = intent.getBooleanExtra("isNeedRefresh", false);
        // A flag, not a list: it says whether to take members from TempCacheUtil.
        val membersList = intent.getBooleanExtra("MEMBER_LIST", false);
        isUpdate = intent.getBooleanExtra("isUpdate", false);
        isDefault = intent.getBooleanExtra("isDefault", false);
        groupId = intent.getIntExtra("groupId", 0);
        // onRefresh starts the request before the new adapter exists. Its callback reaches the
        // adapter only through runOnUiThread, which queues behind this method, so the response
        // lands in the adapter created below.
        if (isNeedRefresh){
            onRefresh()
            // The adapter wraps mMembersList itself, so whatever the loaders append becomes
            // visible once setNewData is called.
            mAdapter = AddGroupMemberAdapter(mMembersList);
            mAdapter.setEnableLoadMore(false)
            mAdapter.setOnLoadMoreListener({loadMore()}, rv_members_container)
            mAdapter.disableLoadMoreIfNotFullPage()
            refresh_layout.isEnabled = true
            refresh_layout.isRefreshing = true
            refresh_layout.setOnRefreshListener {
                onRefresh()
            }

            rv_members_container.adapter = mAdapter
            // Shows the count passed by the caller until the first page replaces it with the
            // server's totalRow.
            tv_group_members_num.text = "已有${intent.getIntExtra("totalRow", 0)}名成员"
        }else{
            if (membersList) {
                // The cached members are copied and the cache is then cleared, so the next screen
                // that opens does not see them again.
                if (TempCacheUtil.sInstance.mMembersList.size > 0) {
                    mMembersList?.addAll(TempCacheUtil.sInstance.mMembersList)
                    mAdapter?.setNewData(mMembersList)
                    tv_group_members_num.text = "已有${mMembersList.size}名成员"
                    TempCacheUtil.sInstance.mMembersList?.clear()
                }
            }
            // Cache mode has no paging and no pull-to-refresh.
            mAdapter.setEnableLoadMore(false)
            refresh_layout.isEnabled = false
        }

        mStudentFlag = intent.getBooleanExtra("STUDENTFLAG", false);
        initIsHide(isDefault)
        mAdapter.isDefault = isDefault
        ll_finish_activity.setOnClickListener(this)
        tv_solution.setOnClickListener(this)
        ll_added_members_container.setOnClickListener(this)
        search_edit_del.setOnClickListener(this)
        rv_members_container.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        rv_members_container.adapter = mAdapter
        // Rows of a default group cannot be removed. The confirm text embeds the member name, and
        // a row without an accountId is not sent for deletion.
        mAdapter?.setOnItemChildClickListener { adapter, _, position ->
            if (!isDefault){
                XPopup.Builder(mActivity).asConfirm(resources.getText(R.string.group_members_del_title),resources.getText(R.string.group_members_del_confirm).toString()+(adapter.data as MutableList<PhoneBookItemBean?>)[position]?.name+resources.getText(R.string.group_members_del_confirm_part),resources.getText(R.string.group_members_add_cancel),resources.getText(R.string.group_members_add_confirm),{
                    val accountId = (adapter.data as MutableList<PhoneBookItemBean>)[position].accountId
                    accountId?.let { deleteGroupUser(it) }
                },{},false,R.layout.pop_delete_member).show()
            }
        }
        // The key event arrives as both ACTION_DOWN and ACTION_UP; acting only on DOWN runs one
        // search per Enter. Returning false lets the field still handle the key itself.
        xxt_et_search.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    searchData()
                    val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
                }
            }
            return@setOnKeyListener false
        }
        xxt_et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The clear button is shown only while the field holds text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (null != s) {
                    if (s!!.isNotEmpty()) {
                        search_edit_del.visibility = View.VISIBLE
                    } else {
                        search_edit_del.visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * Despite the parameter name, true hides the add button; INVISIBLE keeps its space in the
     * layout.
     */
    private fun initIsHide(isShow : Boolean) {
        if (isShow) {
            tv_add_members.visibility = TextView.INVISIBLE;
        } else {
            tv_add_members.visibility = TextView.VISIBLE;
        }
    }

    /**
     * Resets to page 1 and empties both the list and the adapter before fetching again. It
     * re-attaches the load-more listener and shows the added-members entry, both of which
     * searchData removes, so a refresh always leaves search mode. Load-more stays off until the
     * response decides.
     */
    private fun onRefresh() {
        mAdapter.setOnLoadMoreListener({ loadMore() }, rv_members_container)
        ll_added_members_container.visibility = RelativeLayout.VISIBLE
        xxt_et_search.setText("")
        mAdapter.setEnableLoadMore(false);
        pageCurrent = 1
        page = 1
        refresh_layout.isRefreshing = true
        mMembersList.clear()
        mAdapter.setNewData(null)
        getGroupUserList();
    }

    /**
     * No page argument is needed: page already points at the next page, because getGroupUserList
     * increments it after each page it applies.
     */
    private fun loadMore() {
        getGroupUserList();
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_finish_activity -> {
                finish()
            }
            // The result is set before saving, so the caller receives the list even though the
            // screen finishes only in the save callback.
            R.id.tv_solution -> {
                val intent = Intent()
                intent.putExtra("ADD_GROUP_MEMBERS", mMembersList as Serializable)
                setResult(AddGroupMemberEntity.ADD_GROUP_MEMBERS_RESP_CODE, intent)
                if (isUpdate) {
                    saveGroup()
                }else{
                    finish()
                }
            }
            // Default groups cannot be edited. The picker's answer comes back in onActivityResult
            // under GROUP_MEMBERS_REQ_CODE.
            R.id.ll_added_members_container -> {
                if (isDefault){
                    return;
                }
                xxt_et_search.clearFocus()
                val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
                intent = Intent(this, GroupMembersActivity::class.java)
                intent.putExtra("GROUP_ID",groupId)
                intent.putExtra("STUDENTFLAG",mStudentFlag)
                startActivityForResult(intent, GroupMemberEntity.GROUP_MEMBERS_REQ_CODE)
            }
            // Clearing the search brings back the full paged list from page 1.
            R.id.search_edit_del -> {
                xxt_et_search.text.clear()
                onRefresh()
                val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            }
        }
    }

    /**
     * Builds the modify request with operationType 2. Members whose accountId is null or the text
     * "null" are left out of userList; for example accountId "105" becomes userId 105. toInt
     * throws on an id that is not numeric.
     */
    private fun saveGroup(){
        var groupEntity:GroupUpdateEntity = GroupUpdateEntity()
        groupEntity.operationType = 2;
        groupEntity.groupId = groupId
        groupEntity.userList = ArrayList()
        for (i in 0 until mMembersList.size) {
            val groupUserListDTO = GroupUpdateEntity.UserListDTO()
            if (mMembersList[i].accountId != null && mMembersList[i].accountId != "null"){
                groupUserListDTO.userId = mMembersList[i].accountId.toInt()
                groupUserListDTO.userName= mMembersList[i].name
                groupEntity.userList.add(groupUserListDTO)
            }
        }
        // Joins member groupIds, skipping null and "null". Groups "3" and "7" give ",3,7", and the
        // leading comma is cut to leave "3,7". If no member has a groupId, unitIdList is not set.
        val builder = StringBuffer()
        for (i in 0 until mMembersList.size) {
            if (mMembersList[i].groupId != null && mMembersList[i].groupId != null && mMembersList[i].groupId != "null") {
                builder.append("," + mMembersList[i].groupId)
            }
        }
        val unitIdList = builder.toString().trim()
        if (unitIdList.startsWith(",")) {
            groupEntity.unitIdList = unitIdList.subSequence(1, unitIdList.length).toString()
        }

        val reqJson = Gson().toJson(groupEntity)
        reqUpdateGroup(mActivity,reqJson)
    }

    //修改考勤组
    private fun reqUpdateGroup(context: Context, reqJson: String) {
        mLoadingDialog.show()
        val url = AttendanceConstant.MODIFY_KQ_GROUP
        RxHttp.postJson(url).setOkClient(RxHttpUtils.getOkHttpClient())
            .addAll(reqJson).newCall().enqueue(object : Callback {
                // A network failure closes the popup and shows the timeout text; the screen stays
                // open so the user can try again.
                override fun onFailure(call: Call, e: IOException) {
                    runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(
                            mActivity,
                            getString(R.string.server_timeout)
                        )
                    }

                }

                override fun onResponse(call: okhttp3.Call, response: Response) {
                    val result = response.body?.string()
                    if (!TextUtils.isEmpty(result) && result!!.contains("message")) {
                        val resultBean = Gson().fromJson(result, RespDataEntity::class.java)
                        if (resultBean != null && !TextUtils.isEmpty(resultBean.message)) {
                            runOnUiThread {
                                if (mLoadingDialog.isShow) {
                                    mLoadingDialog.dismiss()
                                }
                                ToastUtils.toastContent(mActivity, resultBean.message)
                            }
                            return
                        }
                    }
                    runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(mActivity, mActivity!!.resources.getString(R.string.group_setting_suceed))
                    }
                    finish()
                }
            })
    }

    /**
     * 查询成员
     */
    private fun searchData() {
        mAdapter.setOnLoadMoreListener(null, rv_members_container)
        ll_added_members_container.visibility = RelativeLayout.INVISIBLE
        mLoadingDialog.show()
        RxHttpUtils.get(mActivity, AttendanceConstant.SEARCH_GROUP_USER_BY_NAME)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .add("groupId",groupId)
            .add("searchKey",xxt_et_search.text).newCall()
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // The showing check guards the timeout toast as well as the dismissal.
                    if (mLoadingDialog.isShow) {
                        runOnUiThread {
                            mLoadingDialog.dismiss()
                            ToastUtils.toastContent(
                                mActivity,
                                mActivity!!.getString(R.string.server_timeout)
                            )
                        }
                    }
                }

                override fun onResponse(call: okhttp3.Call, response: Response) {
                    val result = response.body?.string()
                    runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }
                    // An error body is an object carrying "message"; a normal body is a JSON array
                    // of SearchedUserBean.
                    if (!TextUtils.isEmpty(result) && result!!.contains("message")) {
                        val resultBean = Gson().fromJson(result, RespDataEntity::class.java)
                        if (resultBean != null && !TextUtils.isEmpty(resultBean.message)) {
                            runOnUiThread {
                                ToastUtils.toastContent(mActivity ,resultBean.message)
                            }

                            return
                        }
                    }
                    val type = object : TypeToken<ArrayList<SearchedUserBean?>?>() {}.type
                    var resultList = Gson().fromJson<Any>(result, type) as ArrayList<SearchedUserBean>
                    // Only name and accountId are carried over from each hit, which is enough for
                    // display and deletion.
                    mMembersList.clear();
                    if(resultList.size > 0){
                        for (i in resultList.indices) {
                            val phoneBookItemBean = PhoneBookItemBean()
                            phoneBookItemBean.name = resultList[i].userName
                            phoneBookItemBean.accountId = resultList[i].userId.toString()
                            mMembersList.add(phoneBookItemBean)
                        }
                        runOnUiThread {
                            mAdapter.setNewData(mMembersList)
                        }
                    }else{
                        // With no hits, an empty view with the not-found text is set, and the
                        // adapter gets the now-empty list.
                        val v =View.inflate(mActivity,R.layout.item_locker_empty_view,null);
                        v.findViewById<TextView>(R.id.tips_tv).text = mActivity.getString(R.string.no_user_data_was_found)
                        runOnUiThread {
                            mAdapter.setEmptyView(v)
                            mAdapter.setNewData(mMembersList)
                        }
                    }
                }
            })
    }

    /**
     * 考勤组默认的成员列表
     */
    private fun getDefaultGroupUserList(reqDel: Boolean) {
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_DEFAULT_GROUP_USER_LIST)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .add("groupId", groupId)
            .add("pageCurrent",  pageCurrent)
            .newCall().enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    runOnUiThread {
                        ToastUtils.toastContent(
                            mActivity,
                            mActivity!!.getString(R.string.server_timeout)
                        )
                    }

                }

                override fun onResponse(call: Call, response: Response) {
                    val result = response.body?.string()
                    // An empty or null body is dropped without any message.
                    if (result == null || result == ""){
                        runOnUiThread{
                        }
                        return
                    }

                    val annConfigBean = Gson().fromJson<Any>(result, GetGroupDefaultEntity::class.java)  as GetGroupDefaultEntity
                    if (reqDel){
                        refresh_layout!!.isRefreshing = false
                        mMembersList.clear();
                        pageCurrent = 2
                        if (annConfigBean.resultList.size < 10) {
                            mAdapter.setEnableLoadMore(false)
                        } else {
                            mAdapter.setEnableLoadMore(true);
                        }
                    }


                    for (i in annConfigBean.resultList.indices) {
                            val phoneBookItemBean = PhoneBookItemBean()
                            phoneBookItemBean.name = annConfigBean.resultList[i].userName
                        phoneBookItemBean.accountId = annConfigBean.resultList[i].userId.toString()
                        mMembersList?.add(phoneBookItemBean)
                    }
                    runOnUiThread {
                        mAdapter?.notifyDataSetChanged()
                    }

                    if (!reqDel){
                        if (annConfigBean.resultList.size < 10) {
                            runOnUiThread {
                                mAdapter?.loadMoreEnd()
                            }
                        } else {
                            pageCurrent++
                            runOnUiThread {
                                mAdapter?.loadMoreComplete()
                            }
                        }
                    }
                }
            })
    }

    //获取考勤组成员
    private fun getGroupUserList() {
        // The requested page is captured so the callback can detect a refresh that happened while
        // the request was in flight.
        val reqPage = page
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_PAGING_GROUP_USER_LIST)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .add("groupId",groupId)
            .add("pageCurrent",page)
            .add("pageSize",mPageSize)
            .newCall().enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    runOnUiThread {
                        ToastUtils.toastContent(
                            mActivity,mActivity.getString(R.string.server_timeout)
                        )
                    }

                }


                override fun onResponse(call: Call, response: Response) {
                    val result = response.body?.string()
                    if (result == null || result == ""){
                        runOnUiThread{
                        }
                        return
                    }
                    val groupMembersEntity = Gson().fromJson<Any>(result, GetGroupDefaultEntity::class.java)  as GetGroupDefaultEntity
                    // These fields are written on the callback thread before anything is posted to
                    // the UI thread.
                    mPageTotalCount = groupMembersEntity.totalPage
                    pageCurrent = groupMembersEntity.pageCurrent
                    runOnUiThread {
                        refresh_layout!!.isRefreshing = false
                        // A first guess from the page length; for a response that is applied, it
                        // is replaced below by the page count check.
                        if (groupMembersEntity.resultList.size < mPageSize) {
                            mAdapter.setEnableLoadMore(false)
                        } else {
                            mAdapter.setEnableLoadMore(true)
                        }
                        tv_group_members_num.text = String.format("已有%s名成员",groupMembersEntity.totalRow)
                    }
                    runOnUiThread {
                        // The page is dropped if page has moved since the request was sent. For
                        // example, after scrolling to page 3 a refresh resets page to 1, and the
                        // late page-3 response is ignored. If two load-mores ask for the same
                        // page, the second response finds page already advanced and is dropped.
                        if (reqPage != page) return@runOnUiThread
                        for (i in groupMembersEntity.resultList.indices) {
                            val phoneBookItemBean = PhoneBookItemBean()
                            phoneBookItemBean.name = groupMembersEntity.resultList[i].userName
                            phoneBookItemBean.accountId = groupMembersEntity.resultList[i].userId.toString()
                            mMembersList?.add(phoneBookItemBean)
                        }
                        page++
                        mAdapter.setNewData(mMembersList)
                        // With totalPage 3, a response reporting page 1 keeps load-more on, and
                        // one reporting page 3 turns it off.
                        mAdapter.setEnableLoadMore(pageCurrent < mPageTotalCount)
                    }

                }
            })
    }

    /**
     * Sends one userId as userIds. On success it clears the search text and reloads from page 1,
     * so the list shows the server state; an error shows the returned message.
     */
    private fun deleteGroupUser(userId: String) {
        RxHttpUtils.get(mActivity, AttendanceConstant.DELETE_GROUP_USER)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .add("groupId", groupId)
            .add("userIds", userId)
            .newCall().enqueue(object : BaseCallback() {
                override fun onSuccess(result: String) {
                    AppUtils.getUtils().toastContent(resources.getString(R.string.group_members_del_succeed))
                    xxt_et_search.text.clear()
                    onRefresh()
                }

                override fun onError(errorCode: Int?, msg: String?) {
                    msg.showToast()
                }

            })
    }

    /**
     * The picker answers in one of two forms. A search selection is PhoneBookItemBean JSON and is
     * appended as is. A browsed selection is PersonsDTO JSON and is converted first. In both cases
     * the count label is then taken from the list size.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (GroupMemberEntity.GROUP_MEMBERS_REQ_CODE != null && requestCode == GroupMemberEntity.GROUP_MEMBERS_REQ_CODE) {
            if (GroupMemberEntity.GROUP_MEMBERS_RESP_CODE != null && resultCode == GroupMemberEntity.GROUP_MEMBERS_RESP_CODE) {
                val isSearchResult:Boolean = data?.getBooleanExtra("isSearchResult", false) ?: false
                if (isSearchResult){
                    val memberJson = data?.getStringExtra("SELECT_MEMBER")
                    if (memberJson != null && memberJson != "null") {
                        val type = object : TypeToken<ArrayList<PhoneBookItemBean?>?>() {}.type
                        val memberBeans = Gson().fromJson<Any>(memberJson, type) as  ArrayList<PhoneBookItemBean>
                        mMembersList?.addAll(memberBeans)
                        mAdapter?.setNewData(mMembersList)
                        tv_group_members_num.text = String.format("已有%s名成员",mMembersList.size)
                    }
                }else{
                    val memberJson = data?.getStringExtra("GROUP_MEMBERS")
                    if (memberJson != null && memberJson != "null") {
                        val type = object : TypeToken<ArrayList<ClassUserEntity.PersonsDTO?>?>() {}.type
                        val memberBeans = Gson().fromJson<Any>(memberJson, type) as ArrayList<ClassUserEntity.PersonsDTO>
                        val memberList = ArrayList<PhoneBookItemBean>()
                        if (memberBeans != null && memberBeans.size > 0){
                            for (item in memberBeans){
                                val memberBean = PhoneBookItemBean()
                                // For students the userId becomes the accountId; otherwise
                                // accountId is copied only when present, so the row may have none
                                // and will then be skipped by saveGroup.
                                if (mStudentFlag){
                                    memberBean.accountId = item.userId.toString()
                                }else{
                                    if (item.accountId != null){
                                        memberBean.accountId = item.accountId.toString()
                                    }
                                }
                                memberBean.id = item.userId.toString()
                                memberBean.name = item.userName
                                // The groupId is kept so that saveGroup can list it in unitIdList.
                                memberBean.groupId = item.groupId.toString()
                                memberList.add(memberBean)
                            }
                        }
                        // Duplicates are removed only within the returned batch, not against
                        // members already in the list.
                        val unique = getUniqueList(memberList)
                        mMembersList.addAll(unique)
                        mAdapter.setNewData(mMembersList)
                        tv_group_members_num.text = String.format("已有%s名成员",mMembersList.size)
                    }
                }
            }
        }
        // Independently of the result code above, a RESULT_OK answer with isRefresh reloads the
        // list from the server.
        if (resultCode == RESULT_OK) {
            if (GroupMemberEntity.GROUP_MEMBERS_REQ_CODE != null && requestCode == GroupMemberEntity.GROUP_MEMBERS_REQ_CODE) {
                val isRefresh:Boolean = data?.getBooleanExtra("isRefresh", false) ?: false
                if (isRefresh){
                    onRefresh()
                }
            }
        }
    }

    /**
     * Keeps the first occurrence of each bean in its original order, comparing with the bean's
     * equals through contains, so [A, B, A] becomes [A, B]. Each check scans the kept list, so the
     * cost grows with the square of the input size.
     */
    fun getUniqueList(showList: ArrayList<PhoneBookItemBean>): ArrayList<PhoneBookItemBean> {
        val list: ArrayList<PhoneBookItemBean> = ArrayList()
        for (i in showList.indices) {
            val data: PhoneBookItemBean = showList.get(i)
            if (!list.contains(data)) {
                list.add(data)
            }
        }
        return list
    }
}

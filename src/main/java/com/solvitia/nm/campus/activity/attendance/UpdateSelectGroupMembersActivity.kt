/*
 * Lets the user search for students or teachers by keyword, tick results and add the ticked people
 * to one group. The starting intent supplies the group id and which kind of search to run.
 * Pressing Enter in the search box resets the list and counter, then searchData picks the student
 * GET or teacher POST search. Both search callbacks append parsed results to mMembersList and give
 * that list to SearchMemberAdapter. Checkbox clicks set isChecked on the matching entry and update
 * the confirm label, and the confirm button posts the checked entries as JSON and closes the
 * screen on success.
 */
package com.solvitia.nm.campus.activity.attendance

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.extends_.rxHttpGet
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.attendance.SearchMemberAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.AttendanceRespDataEntity
import com.solvitia.nm.campus.entity.attendence.SearchMemberInfo
import com.solvitia.nm.campus.entity.attendence.SearchMemberTchInfo
import com.solvitia.nm.campus.entity.teacher.AddUserBean
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager
import java.io.IOException
import okhttp3.Call
import okhttp3.Response
import rxhttp.wrapper.param.RxHttp

/*
*选择添加的分组成员
*/
class UpdateSelectGroupMembersActivity : BaseHttpActivity(), View.OnClickListener {


    /**
     * Assigned in setContentViewMine before initUiCompose runs, because the layout manager there
     * and every network callback use it to reach the UI thread.
     */
    lateinit var mActivity: UpdateSelectGroupMembersActivity
    /**
     * Group that receives the new members; it stays 0 when the intent carries no GROUP_ID extra.
     */
    private var mGroupId: Int = 0
    lateinit var mLoadingDialog: LoadingPopupView
    /**
     * True sends searchData to the student GET search, false to the teacher POST search; it is
     * false when the extra is absent.
     */
    private var mStudentFlag = false

    private fun initUiCompose() {
        //1:学生搜索   0：老师搜索
        mStudentFlag = intent.getBooleanExtra("STUDENTFLAG", false)
        mGroupId = intent.getIntExtra("GROUP_ID", 0)

        // One popup is shared by both searches; searchData shows it and each search callback
        // dismisses it only if it is still showing.
        mLoadingDialog =
            XPopup.Builder(this).asLoading(resources.getString(R.string.group_setting_loading))
        findViewById<LinearLayout>(R.id.ll_finish_select_group_members).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_sure).setOnClickListener(this)
        // The listener returns false, so the key event still passes on. Only the Enter key-down
        // starts a search, so the key-up of the same press does nothing.
        findViewById<EditText>(R.id.xxt_et_search).setOnKeyListener { _, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_DOWN
            ) {
                // Both search callbacks append rather than replace, so without this clear the
                // results of earlier searches would pile up. The counter resets because the ticked
                // entries are gone.
                mMembersList.clear()
                mAdapter.notifyDataSetChanged()
                membersNum = 0
                findViewById<TextView>(R.id.tv_sure).text = "确定(" + membersNum + ")"
                searchData()
                val imm: InputMethodManager =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden even when searchData returned early on empty input.
                imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            }
            false
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager =
                com.solvitia.nm.campus.widget.view.MyLinearLayoutManager(
                    mActivity, RecyclerView.VERTICAL, false
                )
            adapter = mAdapter
            setNestedScrollingEnabled(false);
        }
        //设置监听事件
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.getId()) {
                // The count changes by one per click instead of being recounted. For example,
                // ticking two rows and then unticking one gives 1, shown as "确定(1)". position
                // indexes mMembersList directly, which relies on the adapter showing that same
                // list in the same order.
                R.id.cb_search_member -> {
                    val mCheckBox = view as CheckBox
                    if (mCheckBox.isChecked) {
                        membersNum++
                        mMembersList.get(position).isChecked = true
                    } else {
                        membersNum--
                        mMembersList.get(position).isChecked = false
                    }
                    findViewById<TextView>(R.id.tv_sure).text = "确定(" + membersNum + ")"
                }
            }
        }
    }

    /**
     * Number of ticked rows, shown in the confirm label; it is reset to 0 before each new search.
     */
    var membersNum = 0
    /**
     * Current search results. isChecked on each entry is the selection state that onClick reads,
     * and the adapter is handed this same list object.
     */
    var mMembersList = mutableListOf<SearchMemberInfo>()
    /**
     * Starts with null data and is filled through setNewData after each search.
     */
    var mAdapter = SearchMemberAdapter(null)
    /**
     * userType 1 asks the server for students, and the search key is the raw text of the search
     * box.
     */
    private fun searchStuData() {
        val paramsMap: MutableMap<String, Any> = HashMap()
        paramsMap["userType"] = 1
        paramsMap["searchKey"] = findViewById<EditText>(R.id.xxt_et_search).text.toString()
        rxHttpGet(
            AttendanceConstant.SEARCH_PERSON_BY_KEY, paramsMap
        ).enqueue(object : BaseCallback() {
            override fun onSuccess(result: String) {
                if (mLoadingDialog.isShow) {
                    mLoadingDialog.dismiss()
                }
                // The body is expected to be a JSON array whose elements map onto
                // SearchMemberInfo.
                val list: ArrayList<SearchMemberInfo> = Gson().fromJson(
                    result,
                    object : TypeToken<ArrayList<SearchMemberInfo?>?>() {}.type
                )
                // The list is extended first, and only the adapter update is posted to the UI
                // thread.
                mMembersList.addAll(list)
                mActivity.runOnUiThread(Runnable {
                    mAdapter.setNewData(mMembersList)
                })
            }

            override fun onError(errorCode: Int?, msg: String?) {
                if (mLoadingDialog.isShow) {
                    mLoadingDialog.dismiss()
                }
                showToast(msg)
            }
        })
    }
    /**
     * Asks for at most 100 teachers that match the search box text, with groupViewFlag set to
     * true.
     */
    private fun searchTchData() {

        val params: MutableMap<String, Any> = HashMap()
        params["limitNum"] = 100
        params["groupViewFlag"] = true
        params["keyword"] = findViewById<EditText>(R.id.xxt_et_search).text.toString()

        rxHttpPost(
            HttpCommon.SEARCH_TCH_BY_KEY, params
        ).enqueue(object : BaseCallback() {
            override fun onSuccess(result: String) {
                if (mLoadingDialog.isShow) {
                    mLoadingDialog.dismiss()
                }
                val list: ArrayList<SearchMemberTchInfo> =
                    Gson().fromJson(result, object : TypeToken<ArrayList<SearchMemberTchInfo?>?>() {}.type)
                // Maps each teacher record onto SearchMemberInfo, so the adapter and the confirm
                // step treat both searches alike. accountId becomes userId, the id later sent in
                // the add request, and teacherName becomes userName.
                val data = ArrayList<SearchMemberInfo>().apply {
                    for (element in list) {
                        val info = SearchMemberInfo().apply {
                            groupId = element.groupId
                            userId = element.accountId
                            ownerMobile = element.ownerMobile
                            userName = element.teacherName
                            groupName = element.groupName
                            this.groupId = element.groupId
                            teacherId = element.teacherId

                        }
                        this.add(info)
                    }
                }
                mMembersList.addAll(data)
                mActivity.runOnUiThread {
                    mAdapter.setNewData(mMembersList)
                }
            }

            override fun onError(errorCode: Int?, msg: String?) {
                if (mLoadingDialog.isShow) {
                    mLoadingDialog.dismiss()
                }
              showToast(msg)
            }
        })
    }

    /**
     * The order matters: the layout must exist before findViewById, and mActivity must be set
     * before initUiCompose builds the layout manager.
     */
    override fun setContentViewMine() {
        this.setContentView(R.layout.activity_select_group_members)
        mActivity = this@UpdateSelectGroupMembersActivity
        //自定义状态栏和标题栏
        initTitleBar()
        //数据配置
        initUiCompose()
    }
    /**
     * When the box is empty, the method shows a toast and returns before the loading popup
     * appears, so no request is sent. Text made only of spaces is not empty and is searched as
     * typed.
     */
    private fun searchData() {
        if (findViewById<EditText>(R.id.xxt_et_search).text.toString().isEmpty()) {
             showToast("请输入搜索内容")
            return
        }
        mLoadingDialog.show()
        if (mStudentFlag) {
            searchStuData()
        } else {
            searchTchData()
        }
    }


    /*
     *自定义TitleBar
     */
    private fun initTitleBar() {
        //重置高度   以及背景颜色
        val titleBarParams: ViewGroup.LayoutParams =
            findViewById<RelativeLayout>(R.id.rl_attendance_title_container).getLayoutParams()
        // The height is the status bar height plus the action bar height, cut to Int. For example,
        // 24.0 + 48.0 gives 72.
        titleBarParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).setLayoutParams(titleBarParams)
        AppUtils.getUtils().setStatusColor(this)

    }

    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.ll_finish_select_group_members -> finish()
            R.id.tv_sure -> {
                // The bean carries mGroupId and, below, only userId and userName for each checked
                // member.
                val bean = AddUserBean()
                bean.groupId = mGroupId
                // userList is replaced with a fresh list and refilled from the checked entries, so
                // it ends up holding exactly the checked members in list order. When there are no
                // results, userList stays null.
                if (mMembersList != null && mMembersList.size > 0) {
                    for (i in 0 until mMembersList.size) {
                        bean.userList = mutableListOf<AddUserBean.UserListDTO>()
                        for (i in 0 until mMembersList.size) {
                            if (mMembersList.get(i).isChecked) {
                                val userListDTO = AddUserBean.UserListDTO()
                                userListDTO.userId = mMembersList.get(i).userId
                                userListDTO.userName = (mMembersList.get(i).userName)
                                bean.userList!!.add(userListDTO)
                            }
                        }
                    }
                }
                // The request is sent only if at least one member is checked; otherwise the else
                // branch asks the user to choose first.
                if (bean.userList!=null&&bean.userList!!.size > 0) {
                    // The bean is sent as a JSON body through the shared OkHttp client. The
                    // okhttp3 callbacks run off the UI thread, which is why each toast and the
                    // finish call go through runOnUiThread.
                    RxHttp.postJson(
                        AttendanceConstant.ADD_GROUP_USER
                    ).setOkClient(RxHttpUtils.getOkHttpClient())
                        .addAll(Gson().toJson(bean))
                        .newCall().enqueue(object : okhttp3.Callback {
                            // A network failure shows the server timeout toast and keeps the
                            // screen open.
                            override fun onFailure(call: Call, e: IOException) {
                                mActivity.runOnUiThread {
                                    ToastUtils.toastContent(
                                        mActivity,
                                        mActivity.getString(R.string.server_timeout)
                                    )
                                }
                            }

                            override fun onResponse(call: Call, response: Response) {
                                val content: String? = response.body?.string()
                                // A reply is treated as a server message only if it contains
                                // "message" and the parsed message is non-empty. Any other reply
                                // with a successful status, including an empty body, counts as
                                // success and closes the screen.
                                if (!TextUtils.isEmpty(content) && content!!.contains("message")) {
                                    // The whole body is parsed as AttendanceRespDataEntity only to
                                    // read its message field.
                                    val entity = Gson().fromJson(
                                        content, AttendanceRespDataEntity::class.java
                                    )
                                    if (null != entity && !TextUtils.isEmpty(entity.message)) {
                                        mActivity.runOnUiThread {
                                            if (mLoadingDialog.isShow) {
                                                mLoadingDialog.dismiss()
                                            }
                                            ToastUtils.toastContent(
                                                mActivity, entity.message
                                            )
                                        }
                                        return
                                    }
                                }
                                // A non-success status without a usable message shows the timeout
                                // toast and keeps the screen open, so the user can try again.
                                if (!response.isSuccessful) {
                                    mActivity.runOnUiThread {
                                        ToastUtils.toastContent(
                                            mActivity,
                                            mActivity.getString(R.string.server_timeout)
                                        )
                                    }
                                    return
                                }
                                // On success, the screen shows a confirmation toast and closes
                                // with finish.
                                mActivity.runOnUiThread {
                                    ToastUtils.toastContent(
                                        mActivity,
                                        mActivity.getString(R.string.group_setting_suceed)
                                    )
                                    mActivity.finish()
                                }
                            }
                        })
                } else {
                    // Reached when no entry is checked, including when there are no search
                    // results.
                    mActivity.runOnUiThread({
                        ToastUtils.toastContent(mActivity, mActivity.getString(R.string.choose_student_first_step))
                    })
                }
            }
        }
    }

    override fun getActivityName(): String {
        return "选择成员"
    }

}

/*
 * Lets the user search members by keyword and either return the checked ones or, in Locker mode,
 * submit a single tapped teacher to the server. Two intent extras set the mode: one chooses
 * between the student search and the teacher search, the other turns on Locker mode. Pressing
 * Enter in the search box clears the old results and calls searchData. searchData shows the shared
 * loading dialog and runs one of the two search requests. Both searches append their results to
 * mMembersList, which is also the adapter's data, so row positions index straight into it.
 * Confirming reads the isChecked flags back from that list, while a Locker-mode tap sends the
 * row's teacherId and finishes on success.
 */
package com.solvitia.nm.campus.activity.attendance

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.solvitia.base.commons.logger.Logger

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.rxHttpGet
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.attendance.SearchMemberAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.entity.attendence.SearchMemberInfo
import com.solvitia.nm.campus.entity.attendence.SearchMemberTchInfo
import com.solvitia.nm.campus.entity.attendence.SelectMemberEntity
import com.solvitia.nm.campus.entity.phonebook.PhoneBookItemBean
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class SelectGroupMembersActivity : BaseHttpActivity(), View.OnClickListener {
    /**
     * Held so that network callbacks on background threads can call runOnUiThread, getString and
     * finish; it is assigned before initUiCompose, which passes it to the layout manager.
     */
    lateinit var mActivity: SelectGroupMembersActivity
    lateinit var mLoadingDialog: LoadingPopupView
    /**
     * When true, checkbox taps no longer update the counter or the confirm label, and tapping a
     * row submits that row through addLocker instead.
     */
    private var isLocker: Boolean = false
    override fun setContentViewMine() {
        // setContentView must run first, because initTitleBar and initUiCompose both look up views
        // from this layout.
        setContentView(R.layout.activity_select_group_members)
        mActivity = this
        initTitleBar()
        initUiCompose()
    }

    override fun getActivityName(): String {
        return "选择成员"
    }

    private fun initUiCompose() {
        //是否显示学生
        mStudentFlag = intent.getBooleanExtra("STUDENTFLAG", false)
        //是否为 Locker 模式
        isLocker = intent.getBooleanExtra("isLocker", false)

        // Built once and reused: searchData and addLocker's callers show it, and every callback
        // path dismisses it only if isShow is true.
        mLoadingDialog = XPopup.Builder(this).asLoading(resources.getString(R.string.group_setting_loading))
        findViewById<LinearLayout>(R.id.ll_finish_select_group_members).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_sure).setOnClickListener(this)
        // Reacts only to ACTION_DOWN, so one Enter press (down plus up) starts one search. The
        // list and counter are cleared first because the search callbacks append with addAll.
        // Returning false leaves the key event to the EditText's own handling.
        findViewById<EditText>(R.id.xxt_et_search).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                //调用查询方法
                mMembersList.clear()
                mAdapter.notifyDataSetChanged()
                membersNum = 0
                if (!isLocker) {
                    findViewById<TextView>(R.id.tv_sure).text = "确定($membersNum)"
                }
                searchData()
                //隐藏键盘
                val im: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                im.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            }
            false
        }
        val mRecyclerView: RecyclerView = findViewById(R.id.recyclerView)
        mRecyclerView.layoutManager=MyLinearLayoutManager(mActivity,RecyclerView.VERTICAL,false)
        mRecyclerView.adapter=mAdapter
        mRecyclerView.isNestedScrollingEnabled=false
        //把 Locker 模式传给适配器
        mAdapter.isLocker(isLocker)
        // The checkbox state is copied into the row's isChecked, and membersNum counts the checked
        // rows. For example, checking three rows and then unchecking one shows 确定(2).
        mAdapter.setOnItemChildClickListener { _, view, position ->
            //点击的是复选框
            if (view.id == R.id.cb_search_member) {
                if (!isLocker) {
                    if ((view as CheckBox).isChecked) {
                        membersNum++
                        mMembersList[position].isChecked = true
                    } else {
                        membersNum--
                        mMembersList[position].isChecked = false
                    }
                    findViewById<TextView>(R.id.tv_sure).text = "确定($membersNum)"
                }
            }
        }
        //Locker 模式下点击条目直接提交该老师
        if (isLocker) {
            // Registered only in Locker mode, so a plain row tap does nothing in the normal
            // selection mode.
            mAdapter.setOnItemClickListener { _, _, position ->
                addLocker(mMembersList[position].teacherId)
            }
        }
    }

    /**
     * Sends the chosen teacherId to the locker-group endpoint. OkHttp runs the callbacks off the
     * main thread, which is why UI work is wrapped in runOnUiThread.
     */
    private fun addLocker(teacherId: Int) {
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_LOCKER_USER_AUTH_GROUP)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .add("teacherId", teacherId)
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
                        // The body is read once into resp, since an OkHttp response body can be
                        // consumed only once.
                        val resp: String? = response.body?.string()
                        if (!TextUtils.isEmpty(resp)) {
                            // A body containing "message" that parses to a non-empty message has
                            // that message toasted, and the method returns without setting a
                            // result, so the activity stays open.
                            if (resp?.contains("message") == true) {
                                val data = Gson().fromJson(resp, RespDataEntity::class.java)
                                if (data != null && !TextUtils.isEmpty(data.message)) {
                                    mActivity.runOnUiThread {
                                        if (mLoadingDialog.isShow) {
                                            mLoadingDialog.dismiss()
                                        }
                                        ToastUtils.toastContent(mActivity, data.message)
                                    }
                                    return
                                }
                            }
                        }
                        // Any other non-empty body counts as success: the result code is set and
                        // the activity finishes.
                        if (resp != null && resp != "") {
                            mActivity.runOnUiThread {
                                if (mLoadingDialog.isShow) {
                                    mLoadingDialog.dismiss()
                                }
                                ToastUtils.toastContent(mActivity, "保存成功")
                                // The launching intent itself is returned as the result data here,
                                // not a new intent carrying SELECT_MEMBER.
                                setResult(SelectMemberEntity.RESP_CODE, intent)
                                mActivity.finish()
                            }
                            if (mLoadingDialog.isShow) {
                                mActivity.runOnUiThread {
                                    mLoadingDialog.dismiss()
                                }
                            }
                        } else {
                            // A null or empty body only closes the dialog; no toast is shown and
                            // the activity stays open.
                            if (mLoadingDialog.isShow) {
                                mLoadingDialog.dismiss()
                            }
                        }
                    }
                })
    }

    /**
     * 是否选择学生
     */
    private var mStudentFlag = false
    /**
     * Number of currently checked rows. It is reset on every new search and shown on the confirm
     * button only outside Locker mode.
     */
    var membersNum = 0
    /**
     * Accumulates search results and the checked state for each row. Both search callbacks add to
     * it and hand this same list to the adapter.
     */
    var mMembersList: MutableList<SearchMemberInfo> = mutableListOf()
    /**
     * Created with no data; it is filled by setNewData once a search returns.
     */
    var mAdapter = SearchMemberAdapter(null)
    /**
     * Sends userType 1 and the search text as searchKey. The reply is parsed directly as a JSON
     * array of SearchMemberInfo.
     */
    private fun searchStuData() {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["userType"] = 1
        map["searchKey"] = findViewById<EditText>(R.id.xxt_et_search).text.toString()
        rxHttpGet(AttendanceConstant.SEARCH_PERSON_BY_KEY, map).enqueue(object : BaseCallback() {
            override fun onSuccess(result: String) {
                if (mLoadingDialog.isShow) {
                    mLoadingDialog.dismiss()
                }
                val listType = object : TypeToken<ArrayList<SearchMemberInfo>>() {}.type
                val list: ArrayList<SearchMemberInfo> = Gson().fromJson(result, listType)
                mMembersList.addAll(list)
                // Only the adapter update is posted to the UI thread; the list itself is already
                // extended before this point.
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
     * Sends limitNum 100, groupViewFlag true and the keyword. Each SearchMemberTchInfo is then
     * mapped onto SearchMemberInfo so the adapter and the confirm handler treat both kinds the
     * same way.
     */
    private fun searchTchData() {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["limitNum"] = 100
        map["groupViewFlag"] = true
        map["keyword"] = findViewById<EditText>(R.id.xxt_et_search).text.toString()
        rxHttpPost(HttpCommon.SEARCH_TCH_BY_KEY, map).enqueue(object : BaseCallback() {
            override fun onSuccess(result: String) {
                if (mLoadingDialog.isShow) {
                    mLoadingDialog.dismiss()
                }
                val listType = object : TypeToken<ArrayList<SearchMemberTchInfo>>() {}.type
                val listTch: ArrayList<SearchMemberTchInfo> = Gson().fromJson(result, listType)
                val list = arrayListOf<SearchMemberInfo>()
                for (item in listTch) {
                    val bean = SearchMemberInfo()
                    bean.groupId = item.groupId
                    // accountId becomes userId and teacherName becomes userName, because these are
                    // the fields the confirm handler reads. teacherId is kept for addLocker.
                    bean.userId = item.accountId
                    bean.ownerMobile = item.ownerMobile
                    bean.userName = item.teacherName
                    bean.groupName = item.groupName
                    bean.groupId = item.groupId
                    bean.teacherId = item.teacherId
                    list.add(bean)
                }
                mMembersList.addAll(list)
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
     * 按关键字搜索成员
     */
    private fun searchData() {
        // A blank keyword only shows a toast and sends no request. The Enter handler has already
        // cleared the list, so the result list stays empty.
        if (findViewById<EditText>(R.id.xxt_et_search).text.toString().isEmpty()) {
            showToast("请输入搜索内容")
            return
        }
        mLoadingDialog.show()
        // mStudentFlag comes from the STUDENTFLAG extra and chooses between the two search
        // endpoints.
        if (mStudentFlag) {//选择学生
            searchStuData()
        } else {//选择老师
            searchTchData()
        }
    }

    private fun initTitleBar() {
        val rl_attendance_title_container: RelativeLayout = findViewById(R.id.rl_attendance_title_container)
        val lp = rl_attendance_title_container.layoutParams
        // The bar spans the status bar plus the action bar height. toInt drops the fraction, so
        // for example 63.5 + 147.0 gives 210.
        lp.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt() //得到总高度
        rl_attendance_title_container.layoutParams = lp
        AppUtils.getUtils().setStatusColor(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_finish_select_group_members -> {
                finish()
                // The click log still runs after finish(), because finish only schedules the
                // activity to close.
                Logger.getInstance(this).writeClickLog("点击返回", activityName, activityUrl, "")
            }
            R.id.tv_sure -> {//确定
                // Each checked row becomes a PhoneBookItemBean, with both id and accountId set
                // from userId. Two checked rows give a two-element JSON array. If no row is
                // checked, the extra is the literal string "null", and an empty result list
                // finishes without setting any result.
                if (mMembersList.size > 0) {
                    val selectList = mutableListOf<PhoneBookItemBean>()
                    for (i in mMembersList.indices) {
                        if (mMembersList[i].isChecked) {
                            val bean = PhoneBookItemBean()
                            bean.accountId = mMembersList[i].userId.toString()
                            bean.id = mMembersList[i].userId.toString()
                            bean.name = mMembersList[i].userName
                            selectList.add(bean)
                        }
                    }
                    val result = Intent()
                    val jsonStr = if (selectList.size > 0) Gson().toJson(selectList) else "null"
                    result.putExtra("SELECT_MEMBER", jsonStr)
                    setResult(SelectMemberEntity.RESP_CODE, result)
                    finish()
                } else {
                    finish()
                }
            }
        }
    }
}

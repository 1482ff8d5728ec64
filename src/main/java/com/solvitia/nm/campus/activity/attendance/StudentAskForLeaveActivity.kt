/*
 * Lets the user pick one student and returns that choice to the calling screen as a result. The
 * student can come from a list of groups fetched from the server or from a separate search screen.
 * On creation the title bar and list are set up before the fetch starts. The OkHttp callback
 * parses the body off the main thread, keeps the matching groups in mStudentList and gives that
 * list to the adapter on the UI thread. Taps on a person set mInnerPos and mOuterPos, which the
 * next-step button reads to put the person and its group into the result intent.
 */
package com.solvitia.nm.campus.activity.attendance

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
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
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.teacher.AttendanceClassLeaveAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.entity.attendence.SearchMemberInfo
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
 * Shares mStudentList, mOuterPos and mInnerPos between the adapter callbacks, the network callback
 * and onClick. mInnerPos starting at -1 means no person has been chosen yet, which blocks the next
 * step.
 */
class StudentAskForLeaveActivity : BaseHttpActivity(), View.OnClickListener {
    lateinit var mLoadingDialog: LoadingPopupView
    lateinit var mActivity: StudentAskForLeaveActivity
    /**
     * Request code passed to the search screen; onActivityResult acts only on results carrying
     * this code.
     */
    private var RESULT_STUDENT_SEARCH = 1
    /**
     * Starts with no data; initData later supplies mStudentList through setNewData.
     */
    var mClassAdapter = AttendanceClassLeaveAdapter(null)
    var mOuterPos = 0
    /**
     * Stays at -1 until a person row is tapped; the next-step handler requires it to be 0 or more.
     */
    var mInnerPos = -1
    var mStudentList = arrayListOf<AuthGroupEntity>()// 用来返回数据的，重点

    /**
     * Order matters: initUiCompose creates mLoadingDialog, and initData shows it first thing, so
     * swapping the two would touch an uninitialized lateinit property.
     */
    override fun setContentViewMine() {
        setContentView(R.layout.activity_student_ask_for_leave)
        mActivity = this
        initTitleBar()
        initUiCompose()
        initData()
    }

    private fun initData() {
        // Each branch of the callback below dismisses this popup once the request ends.
        mLoadingDialog.show()
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_USER_AUTH_GROUP)
            .setOkClient(RxHttpUtils.getOkHttpClient()).newCall()
            .enqueue(object : Callback {
                // OkHttp calls this on a background thread, so UI work is posted through
                // runOnUiThread, while the log call runs directly on that thread.
                override fun onFailure(call: Call, e: IOException) {
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                    }
                    Logger.getInstance(mActivity).writeRunLog(
                        "StudentAskForLeaveActivity",
                        "获取当前登录用户有权限的组织和班级列表失败",
                        "https://api.school.example/wisdom/user/getUserAuthGroup",
                        "",
                        LogUtil.getLogLocation(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        LogOperResultEnum.FAILED.string,
                        LogLevelEnum.WARNING_LEVEL.string
                    )
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    // A response body can be read only once, so responseData keeps that single
                    // read for both parsing attempts below.
                    val responseData = response.body?.string()
                    if (!TextUtils.isEmpty(responseData)) {
                        // A body containing "message" is treated as a server error object; an
                        // error object stops the callback and a non-empty message is shown as a
                        // toast. Otherwise the same body is parsed as the group list below.
                        if (responseData!!.contains("message")) {
                            // A body that contains "message" but is not valid JSON for
                            // RespDataEntity is not rejected here; it falls through to the list
                            // parse.
                            val resp = try {
                                Gson().fromJson(
                                    responseData,
                                    RespDataEntity::class.java
                                )
                            } catch (e: JsonSyntaxException) {
                                null
                            }
                            if (resp != null) {
                                mActivity.runOnUiThread {
                                    if (mLoadingDialog.isShow) {
                                        mLoadingDialog.dismiss()
                                    }
                                    // With an empty message the popup just closes and nothing is
                                    // loaded, because the callback returns right after.
                                    if (!TextUtils.isEmpty(resp.message)) {
                                        ToastUtils.toastContent(mActivity, resp.message)
                                    }
                                }
                                return
                            }
                        }
                    }
                    // Reached with a body that lacks "message" or failed to parse as
                    // RespDataEntity; a null or empty body goes to the else branch.
                    if (responseData != null && responseData != "") {

                        // The body must be a JSON array of AuthGroupEntity; any other shape closes
                        // the loading popup and stops here.
                        val mData = try {
                            Gson().fromJson<ArrayList<AuthGroupEntity>>(
                                responseData, object : TypeToken<ArrayList<AuthGroupEntity?>?>() {}.type
                            )
                        } catch (e: JsonSyntaxException) {
                            mActivity.runOnUiThread {
                                if (mLoadingDialog.isShow) {
                                    mLoadingDialog.dismiss()
                                }
                            }
                            return
                        }
                        // 过滤出班级的列表
                        mData.forEach {
                            // Only entries whose groupType is 5 are kept. For example, three
                            // entries with types 5, 3 and null leave one in mStudentList. Entries
                            // are appended, so the list grows with each successful response.
                            if (it.groupType != null && it.groupType == 5) {
                                mStudentList.add(it)
                            }
                        }

                        // The same list object is handed to the adapter, so the selection flags
                        // changed later in the click handlers reach it on the next setNewData.
                        mActivity.runOnUiThread { mClassAdapter.setNewData(mStudentList) }
                        if (mLoadingDialog.isShow) {
                            mActivity.runOnUiThread { mLoadingDialog.dismiss() }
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

    private fun initTitleBar() {
        val titleLayoutParams = findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams
        // Height is the status bar height plus the action bar height, truncated to Int; for
        // example 24.0 + 56.0 gives 80. The params are assigned back so the new height takes
        // effect.
        titleLayoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams = titleLayoutParams
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose() {
        findViewById<TextView>(R.id.tv_middle_title).text =
            resources.getString(R.string.address_book_choose_classmate)
        findViewById<RelativeLayout>(R.id.ll_search).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.ll_search).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)

        // 初始化右侧按钮
        findViewById<LinearLayout>(R.id.ll_right_setting).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_topbar_right).visibility = View.GONE
        findViewById<TextView>(R.id.tv_topbar_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_topbar_right).text = resources.getString(R.string.address_book_next_step)
        findViewById<TextView>(R.id.tv_topbar_right).setOnClickListener(this)

        // Created here but first shown by initData, which must run after this method.
        mLoadingDialog =
            XPopup.Builder(this).asLoading(resources.getString(R.string.group_setting_loading))
        // RecyclerView
        val mClassRV = findViewById<RecyclerView>(R.id.rv_address_book_container)
        mClassRV.layoutManager = MyLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        mClassRV.adapter = mClassAdapter
        mClassRV.isNestedScrollingEnabled = false
        mClassAdapter.setContext(mActivity)
        // Keeps a single choice across all groups. Every person's innerSelected is cleared first,
        // then only the tapped one is set. Tapping B after A in another group therefore leaves
        // only B marked.
        mClassAdapter.setInnerClickListener { innerPos, outterPos ->
            mInnerPos = innerPos
            mOuterPos = outterPos
            // 1.之前的全部置为false
            for (i in mStudentList.indices) {
                if (mStudentList[i].outterUnitList != null) {
                    for (j in mStudentList[i].outterUnitList.indices) {
                        mStudentList[i].outterUnitList[j].innerSelected = false
                    }
                }
            }
            // 2.修改选中后新数据
            if (mStudentList != null && mStudentList[mOuterPos] != null) {
                // The tapped group's outterUnitList must be non-null here, since it is indexed
                // without a check.
                mStudentList[mOuterPos].outterUnitList[mInnerPos].innerSelected =
                    true
            }
            // Sends the list again so the adapter redraws the changed selection flags.
            mClassAdapter.setNewData(mStudentList)
        }
        // 外层点击
        mClassAdapter.setOutterClickListener {
            // The group position is recorded only while no person is selected, so a header tap
            // does not move an existing selection to another group.
            if (mInnerPos < 0) {
                mOuterPos = it
            }
        }
    }

    /**
     * Handles the back button, the search bar and the next-step button.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_finish_activity -> {
                finish()
                Logger.getInstance(this)
                    .writeClickLog("点击返回", getActivityName(), getActivityUrl(), "")
            }
            R.id.ll_search -> {
                val intent = Intent(this, StudentSearchActivity::class.java)
                // The search screen's answer comes back in onActivityResult under this request
                // code.
                startActivityForResult(intent, RESULT_STUDENT_SEARCH)
            }
            R.id.tv_topbar_right -> {
                // 做请假
                if (mInnerPos >= 0 && mOuterPos < mStudentList.size && mStudentList[mOuterPos] != null) {
                    val intent = Intent()
                    intent.putExtra(
                        "resultEntity",
                        mStudentList[mOuterPos].outterUnitList[mInnerPos] as ClassUserEntity.PersonsDTO
                    )
                    intent.putExtra("authGroupEntity", mStudentList[mOuterPos])
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                // Logged whether or not a result was returned.
                Logger.getInstance(this)
                    .writeClickLog("点击下一步", getActivityName(), getActivityUrl(), "")
            }
        }
    }


    /**
     * Only a RESULT_OK answer to the search request is used; every call still reaches super at the
     * end.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_STUDENT_SEARCH) {
                val serializableExtra = data?.getSerializableExtra("result")
                val mList = serializableExtra as ArrayList<SearchMemberInfo>
                // An empty list leaves this screen open, so the user can still pick from the group
                // list.
                if (mList.isNotEmpty()) {
                    val outterEntity = ClassUserEntity.PersonsDTO()
                    val authGroupEntity = AuthGroupEntity()
                    // 假如列表不为空，那么正常只能返回一个人的信息
                    var nameM = mList[0]
                    outterEntity.userId = nameM.userId
                    outterEntity.userName = nameM.userName
                    authGroupEntity.groupId = nameM.groupId
                    authGroupEntity.groupName = nameM.groupName

                    // Uses the same two extras as the next-step path, but holds only the four
                    // fields copied above, with no person list in the group.
                    val intent = Intent()
                    intent.putExtra("resultEntity", outterEntity)
                    intent.putExtra("authGroupEntity", authGroupEntity)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getActivityName(): String {
        // This name is passed into the click log entries written in onClick.
        return "选择学生"
    }
}

/*
 * Shows, for each unit the user may see, a summary of students who have no bound card, and opens
 * that unit's student management screen when a row is tapped. setContentViewMine sets up the title
 * bar, then the loading popup, the user type from the intent and the list, and only then sends the
 * request, because the request needs both the dialog and the user type. The request runs
 * asynchronously through OkHttp, and its callbacks post every UI change back with runOnUiThread. A
 * response can show a server error message, fill the adapter or just close the loading dialog.
 */
package com.solvitia.nm.campus.activity.attendance

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.NotBindCardSummaryEntity
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager
import com.solvitia.nm.tch.adapter.attendance.NotBindCardSummaryAdapter

import java.io.IOException
import java.util.ArrayList

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class NotBindCardSummaryActivity : BaseHttpActivity(), View.OnClickListener {

    /**
     * Holds the activity itself, used as the Context inside the anonymous HTTP callback and the
     * item click lambda.
     */
    var mActivity: NotBindCardSummaryActivity = this //页面Activity
    lateinit var mLoadingDialog: LoadingPopupView//加载框
    /**
     * Defaults to 1 and is replaced in initUiCompose by the "userType" intent extra, which also
     * defaults to 1.
     */
    var mUserType = 1 //身份类型
    /**
     * Starts with no data; setNewData in the response callback replaces the whole list.
     */
    var mAdapter: NotBindCardSummaryAdapter = NotBindCardSummaryAdapter(null)//未绑卡汇总列表Adapter

    override fun setContentViewMine() {
        setContentView(R.layout.activity_not_bind_card_summary)

        initTitleBar()//初始化title
        // Must run before the request below, because it assigns the lateinit mLoadingDialog and
        // reads mUserType; otherwise show() would throw and the request would always send 1.
        initUiCompose()//初始化页面的组件

        //获取班级未绑卡的统计
        reqUnitCardBindingSituation(mUserType)
    }

    override fun onClick(v: View?) { //点击事件
        when (v?.id) {
            R.id.ll_finish_activity -> { //返回按钮
                // finish() does not return early, so the click log below is still written.
                finish()

                //记录点击日志
                Logger.getInstance(mActivity).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "")
            }
        }
    }

    /**
     * 获取有权限的班级绑卡情况
     */
    private fun reqUnitCardBindingSituation(userType: Int) {
        //显示加载框
        mLoadingDialog.show()

        // The callback methods run on an OkHttp worker thread, not the main thread.
        RxHttpUtils.get(mActivity, AttendanceConstant.UNIT_CARD_BINDING_SITUATION)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .add("userType",userType)
            .newCall().enqueue(object : Callback {
                // The dialog is dismissed and the toast shown only if the loading dialog is still
                // showing; the run log is written in every failure case.
                override fun onFailure(call: Call, e: IOException) {
                    //响应失败，则关闭加载框，提示失败信息
                    if (mLoadingDialog.isShow) {
                        mActivity.runOnUiThread {
                            mLoadingDialog.dismiss()

                            //Toast提升网络加载超时
                            ToastUtils.toastContent(
                                mActivity,
                                mActivity.getString(R.string.server_timeout)
                            )
                        }
                    }

                    //写入运行日志
                    Logger.getInstance(mActivity).writeRunLog(
                        "NotBindCardSummaryActivity",
                        "获取有权限的班级绑卡情况失败",
                        "https://api.school.example/wisdom/group/unitCardBindingSituation",
                        "userType:$userType",
                        LogUtil.getLogLocation(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        LogOperResultEnum.FAILED.string,
                        LogLevelEnum.WARNING_LEVEL.string
                    )
                }

                // HTTP status is not checked; only the body text decides the outcome, and the body
                // can be read only once.
                override fun onResponse(call: Call, response: Response) {
                    //收到响应后，解析未绑卡统计，刷新页面
                    val respStr = response.body?.string()

                    if (!TextUtils.isEmpty(respStr)) {
                        // Any body whose text contains "message" is first parsed as an error
                        // object; if its message is empty, the code goes on to parse the list.
                        if (respStr!!.contains("message")) {
                            val error = Gson().fromJson(respStr, RespDataEntity::class.java)
                            if (error != null && !TextUtils.isEmpty(error.message)) {
                                mActivity.runOnUiThread {
                                    if (mLoadingDialog.isShow) {
                                        mLoadingDialog.dismiss()
                                    }

                                    //提示服务错误
                                    ToastUtils.toastContent(mActivity, error.message)
                                }
                                return
                            }
                        }
                    }

                    // Same test as the isEmpty check above, so a null or "" body skips parsing and
                    // only closes the dialog at the end.
                    if (respStr != null && respStr != "") {
                        // TypeToken keeps the generic element type, so Gson builds
                        // NotBindCardSummaryEntity objects instead of maps.
                        val notBindCardListType = object : TypeToken<ArrayList<NotBindCardSummaryEntity>>() {}.type
                        val resultList = try {
                            Gson().fromJson<Any>(respStr, notBindCardListType) as ArrayList<NotBindCardSummaryEntity>
                        } catch (e: JsonParseException) {
                            mActivity.runOnUiThread {
                                if (mLoadingDialog.isShow) {
                                    mLoadingDialog.dismiss()
                                }
                            }
                            return
                        }

                        mActivity.runOnUiThread {
                            if (mLoadingDialog.isShow) {
                                mLoadingDialog.dismiss()

                                // The new data is applied only while the dialog is still showing;
                                // if it was already dismissed, the parsed list is dropped.
                                mAdapter.setNewData(resultList)
                            }
                        }
                        return
                    }

                    //关闭加载框
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }
                }
            })
    }

    /**
     * 初始化title
     */
    private fun initTitleBar() {
        val params = findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams

        // Example: a status bar of 24 plus an action bar height of 56.0 gives 80, truncated to
        // Int.
        params.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        // Assigning the params again applies the changed height.
        findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams = params

        AppUtils.getUtils().setStatusColor(this)
    }

    /**
     * 初始化页面组件
     */
    private fun initUiCompose() {
        //加载框
        mLoadingDialog = XPopup.Builder(this)
            .asLoading(resources.getString(R.string.group_setting_loading))

        //点击事件绑定
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)

        //获取传递过来的用户类型
        mUserType = intent.getIntExtra("userType",1)

        //初始化列表
        findViewById<RecyclerView>(R.id.rv_container).apply {
            layoutManager = MyLinearLayoutManager(this@NotBindCardSummaryActivity, RecyclerView.VERTICAL, false)
            adapter = mAdapter
            isNestedScrollingEnabled = false
        }
        // This layout is shown while the adapter holds no rows, including before the response
        // arrives.
        mAdapter.setEmptyView(View.inflate(mActivity, R.layout.layout_address_book_empty, null))

        //列表item点击事件
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.cl_container) { //未绑卡统计item
                // Position indexes the list set by setNewData in the response callback.
                val notBindCardEntity = adapter.data[position] as NotBindCardSummaryEntity
                startActivity(Intent(mActivity, StudentManageActivity::class.java).apply {
                    putExtra("userType",mUserType)
                    // When unitId is null, GROUP_ID is left out and the target screen gets only
                    // userType.
                    if (notBindCardEntity.unitId != null) {
                        putExtra("GROUP_ID",notBindCardEntity.unitId!!.toInt())
                    }
                })

                //记录点击日志
                Logger.getInstance(this@NotBindCardSummaryActivity).writeClickLog("点击未绑卡统计列表的item", getActivityName(), getActivityUrl(),"unitId:${notBindCardEntity.unitId}")
            }
        }

    }

    /**
     * Activity中文名称
     */
    override fun getActivityName(): String {
        // Used as the page name in the click logs written above.
        return "未绑卡明细"
    }
}

/*
 * Shows a paged list of per-person clock-in records for one unit and date, taken from the
 * launching intent. setContentViewMine sets up the title bar and list, then fetches page 1.
 * Pull-to-refresh clears the list and starts again at page 1, and load-more moves forward one page
 * at a time until mTotalPage. getDkListByDay posts a JSON request and handles the reply on
 * OkHttp's background thread, then switches to the UI thread to append copied rows to mArrayList
 * and pass them to the adapter. mRefreshSeq goes up on each refresh so that replies to requests
 * sent before it are dropped.
 */
package com.solvitia.nm.campus.activity.attendance

import android.text.TextUtils
import android.view.View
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
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.GetDkListByDayEntity
import com.solvitia.nm.campus.entity.attendence.GetDkListByDayEntity.ResultListDTO
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils
import com.solvitia.nm.tch.adapter.attendance.ClockedInDetailAdapter

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import rxhttp.wrapper.param.RxHttp

class GetDkListByDayActivity : BaseHttpActivity(), View.OnClickListener {

    /**
     * Starts with no data; rows arrive later through setNewData, and the empty view set in
     * initUiCompose shows until then.
     */
    var mAdapter: ClockedInDetailAdapter = ClockedInDetailAdapter(null)

    lateinit var mActivity: GetDkListByDayActivity
    lateinit var mLoadingDialog: LoadingPopupView
    /**
     * 1-based number of the page last requested; refresh resets it to 1 and load-more increments
     * it.
     */
    var mPageCurrent = 1
    /**
     * Taken from each parsed reply; starting at 1 means load-more before any reply only shows the
     * "no more data" toast.
     */
    var mTotalPage = 1
    /**
     * Assigned in initUiCompose, so that call must come before the first getDkListByDay, which
     * would otherwise throw UninitializedPropertyAccessException.
     */
    lateinit var mQueryDate: String
    var mUnitId: Int = 0
    var mUserType: Int = 0
    /**
     * Rows from every loaded page so far; this same list instance is handed to the adapter after
     * each page.
     */
    var mArrayList: ArrayList<ResultListDTO> = ArrayList()
    /**
     * Generation counter; each request captures it, and a reply is applied only if no refresh
     * happened in between.
     */
    private var mRefreshSeq = 0
    override fun setContentViewMine() {
        setContentView(com.solvitia.nm.campus.R.layout.activity_get_dk_list_by_day)
        mActivity = this
        initTitleBar()
        initUiCompose()
        // The page size is 20 here and in both listeners below.
        getDkListByDay(mUnitId, mQueryDate, mPageCurrent, 20, mUserType)
    }

    /**
     * 初始化控件状态栏高度
     */
    private fun initTitleBar() {
        val params = findViewById<RelativeLayout>(com.solvitia.nm.campus.R.id.rl_title_container)
            .layoutParams
        // Title bar height is the status bar height plus the configured action bar height,
        // truncated to Int.
        params.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(com.solvitia.nm.campus.R.id.rl_title_container).layoutParams =
            params
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose() {
        (findViewById<View>(com.solvitia.nm.campus.R.id.tv_middle_title) as TextView).text =
            "已打卡详情"
        // If the extra is missing, Kotlin's toString on null gives the text "null", and that text
        // is sent as queryDate.
        mQueryDate = intent.getStringExtra("queryDate").toString()
        // Missing int extras default to 0 for both unitId and userType.
        mUnitId = intent.getIntExtra("unitId",0)
        mUserType = intent.getIntExtra("userType",0)
        findViewById<LinearLayout>(com.solvitia.nm.campus.R.id.ll_finish_activity).setOnClickListener(this)
        mLoadingDialog =
            XPopup.Builder(this).asLoading(resources.getString(com.solvitia.nm.campus.R.string.group_setting_loading))
        mAdapter.setEmptyView(
            View.inflate(
                mActivity,
                com.solvitia.nm.campus.R.layout.layout_address_book_empty,
                null
            )
        )
        val rv: RecyclerView = findViewById(com.solvitia.nm.campus.R.id.rv_container)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv.layoutManager = layoutManager
        rv.adapter = mAdapter
        findViewById<SmartRefreshLayout>(com.solvitia.nm.campus.R.id.srl_container).setOnRefreshListener {
                // The header closes after 500 ms whether or not the request has finished.
                findViewById<SmartRefreshLayout>(com.solvitia.nm.campus.R.id.srl_container).finishRefresh(
                    500
                )
                // Bumping mRefreshSeq before clearing makes any reply still in flight from an
                // earlier page or refresh be ignored, so old rows cannot reappear in the cleared
                // list.
                mPageCurrent = 1
                mRefreshSeq++
                mArrayList.clear()
                mAdapter.notifyDataSetChanged()
                getDkListByDay(
                    mUnitId,
                    mQueryDate,
                    mPageCurrent,
                    20,
                    mUserType
                )
            }
        findViewById<SmartRefreshLayout>(com.solvitia.nm.campus.R.id.srl_container).setOnLoadMoreListener {
                findViewById<SmartRefreshLayout>(com.solvitia.nm.campus.R.id.srl_container).finishLoadMore(
                    500
                )
                // Example: with mTotalPage 3, two load-more pulls fetch pages 2 and 3, and a third
                // pull only shows the toast.
                if (mPageCurrent >= mTotalPage) {
                    AppUtils.getUtils().toastContent(resources.getString(com.solvitia.nm.campus.R.string.no_more_data))
                } else {
                    mPageCurrent++
                    getDkListByDay(
                        mUnitId,
                        mQueryDate,
                        mPageCurrent,
                        20,
                        mUserType
                    )
                }
            }
    }

    override fun onClick(v: View?) {
        // A null view matches no branch and does nothing.
        when (v?.id) {
            com.solvitia.nm.campus.R.id.ll_finish_activity -> {
                finish()
            }
        }
    }

    /**
     * 按日获取打卡列表数据
     */
    private fun getDkListByDay(
        unitId: Int, queryDate: String, pageCurrent: Int,
        pageSize: Int, userType: Int
    ) {
        mLoadingDialog.show()
        val refreshSeq = mRefreshSeq
        // Parameters go as a JSON body, and newCall().enqueue uses OkHttp's Callback directly, so
        // both callbacks run off the main thread.
        RxHttp.postJson(AttendanceConstant.GET_DK_LIST_BY_DAY)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .add("userType", userType)
            .add("unitId", unitId)
            .add("queryDate", queryDate)
            .add("pageCurrent", pageCurrent)
            .add("pageSize", pageSize)
            .newCall()
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // The dialog and toast are touched only inside runOnUiThread because this
                    // callback runs on a background thread.
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(
                            mActivity,
                            mActivity.getString(com.solvitia.nm.campus.R.string.server_timeout)
                        )
                    }
                    // Logging runs on the callback thread, and its start and end times are read
                    // one after the other, so they are nearly equal.
                    Logger.getInstance(mActivity).writeRunLog(
                        "GetDkListByDayActivity",
                        "按日获取打卡列表数据失败",
                        "https://rest.campus-api.example/wisdom/group/getDkListByDay",
                        "userType:$userType unitId:$unitId queryDate:$queryDate pageCurrent:$pageCurrent pageSize:$pageSize",
                        LogUtil.getLogLocation(), System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        LogOperResultEnum.FAILED.getString(),
                        LogLevelEnum.WARNING_LEVEL.getString()
                    )
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body can be read only once, so its text is kept here for both parse
                    // attempts.
                    val result = response.body?.string()
                    // Any body containing "message" is first parsed as an error reply. A non-empty
                    // message is shown as a toast and ends handling, but an empty or missing
                    // message falls through to list parsing.
                    if (!TextUtils.isEmpty(result) && result!!.contains("message")) {
                        val respDataEntity = Gson().fromJson(result, RespDataEntity::class.java)
                        if (respDataEntity != null && !TextUtils.isEmpty(respDataEntity.message)) {
                            mActivity.runOnUiThread {
                                if (mLoadingDialog.isShow) {
                                    mLoadingDialog.dismiss()
                                }
                                ToastUtils.toastContent(mActivity, respDataEntity.message)
                            }
                            return
                        }
                    }
                    // The dialog is closed before the empty-body check, so an empty reply still
                    // removes the spinner.
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }
                    // A null or empty body leaves the list unchanged.
                    if (result == null || "" == result) return
                    val getDkListByDayEntity =
                        Gson().fromJson(result, GetDkListByDayEntity::class.java)
                    // mTotalPage is set before the generation check, so a reply that is later
                    // dropped as stale still updates it.
                    mTotalPage = getDkListByDayEntity.totalPage
                    if (getDkListByDayEntity != null &&
                        getDkListByDayEntity.resultList != null
                    ) {
                        mActivity.runOnUiThread {
                        // Stale reply: a refresh happened after this request was sent.
                        if (refreshSeq != mRefreshSeq) return@runOnUiThread
                        for (i in 0 until getDkListByDayEntity.resultList.size) {
                            // Each row is a new DTO holding only these five fields from the server
                            // item.
                            val resultListDTO = ResultListDTO()
                            resultListDTO.dkCount =
                                getDkListByDayEntity.resultList[i].dkCount
                            resultListDTO.earlyCount =
                                getDkListByDayEntity.resultList[i].earlyCount
                            resultListDTO.lateCount =
                                getDkListByDayEntity.resultList[i].lateCount
                            resultListDTO.temperature =
                                getDkListByDayEntity.resultList[i].temperature
                            resultListDTO.userName =
                                getDkListByDayEntity.resultList[i].userName
                            mArrayList.add(resultListDTO)
                        }
                            if (mLoadingDialog.isShow) {
                                mLoadingDialog.dismiss()
                            }
                            // The accumulated list is passed again, so the adapter shows all pages
                            // loaded so far.
                            mAdapter.setNewData(mArrayList)
                        }
                    }
                }
            })
    }

    /**
     * Returns the same text as the title set in initUiCompose.
     */
    override fun getActivityName(): String {
        return "已打卡详情"
    }
}

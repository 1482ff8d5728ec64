/*
 * Shows a paged list of per-user punch-in counts for one unit and day, and lets a tapped row open
 * that user's attendance calendar. setContentViewMine sizes the title bar, then initUiCompose
 * builds the loading popup, reads queryDate, unitId and userType from the launching intent and
 * wires the list. Only then is the first page requested, which matters because getDkListByDay
 * shows mLoadingDialog and sends mQueryDate. Replies arrive on an OkHttp callback thread, and
 * every view change is pushed through runOnUiThread. mPageCurrent, mTotalPage and mArrayList are
 * shared between that callback and the refresh and load-more listeners, which reset or advance the
 * paging.
 */
package com.solvitia.nm.campus.activity.attendance

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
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
import com.google.gson.JsonParseException
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.GetDkListByDayEntity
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

/*
 *打卡汇总
 */
class PunchedInSummaryActivity : BaseHttpActivity(), View.OnClickListener {

    /**
     * Created in initUiCompose, so it must not be touched before that call; shown at the start of
     * each request.
     */
    lateinit var mLoadingDialog: LoadingPopupView
    /**
     * Read with toString() on a nullable extra, so a missing "queryDate" becomes the text "null"
     * and is sent as such.
     */
    lateinit var mQueryDate: String
    /**
     * Falls back to 0 when the launching intent has no "unitId" extra.
     */
    var mUnitId: Int = 0
    var mUserType: Int = 0

    override fun getActivityName(): String {
        return "打卡汇总"
    }

    override fun setContentViewMine() {
        setContentView(R.layout.activity_punched_in_summary)
        initTitleBar()
        initUiCompose()
        // Page size is fixed at 20 here and in both listeners, and mPageCurrent is still 1 at this
        // point.
        getDkListByDay(mUnitId, mQueryDate, mPageCurrent, 20, mUserType)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_finish_activity -> {
                finish()
                // 点击事件
                Logger.getInstance(this).writeClickLog(
                    "点击返回", getActivityName(), activityUrl, ""
                )
            }
            R.id.tv_detail -> {
                val intent = Intent(mActivity, HelpAlertWebViewActivity::class.java)
                intent.putExtra("url", AttendanceConstant.PUNCHED_IN_HELP_URL)
                startActivity(intent)
                // 点击事件
                Logger.getInstance(this).writeClickLog(
                    "点击详情", getActivityName(), activityUrl, ""
                )
            }
        }
    }

    /**
     * Lets the anonymous Callback reach the activity for runOnUiThread, strings and toasts.
     */
    var mActivity = this

    /**
     * Starts with no data; the first reply hands it mArrayList through setNewData.
     */
    var mAdapter = ClockedInDetailAdapter(null)
    /**
     * The last page requested, which is not necessarily the last page received.
     */
    var mPageCurrent = 1
    /**
     * Starts at 1, so load-more only shows the no-more-data toast until a reply reports totalPage.
     */
    var mTotalPage = 1
    /**
     * Accumulates rows across pages and is emptied only by pull-to-refresh.
     */
    var mArrayList: ArrayList<GetDkListByDayEntity.ResultListDTO> = ArrayList()

    private fun getDkListByDay(
        unitId: Int,
        queryDate: String,
        pageCurrent: Int,
        pageSize: Int,
        userType: Int
    ) {
        mLoadingDialog.show()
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
                    mActivity.runOnUiThread {
                        // A failed page above 1 rolls the counter back only if it still points at
                        // that page, so the next load-more retries it. For example, load-more
                        // moves 2 to 3, the call fails, and mPageCurrent returns to 2. After a
                        // refresh has reset it to 1, nothing changes.
                        if (pageCurrent > 1 && mPageCurrent == pageCurrent) {
                            mPageCurrent--
                        }
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(
                            mActivity, mActivity.getString(
                                R.string.server_timeout
                            )
                        )
                    }

                    // Written on the network thread, outside runOnUiThread.
                    Logger.getInstance(mActivity).writeRunLog(
                        "PunchedInSummaryActivity", "新增->按日获取打卡列表数据失败",
                        "https://rest.campus-api.example/wisdom/group/getDkListByDay",
                        "userType:" + userType + " unitId:" + unitId + " queryDate:" + queryDate + " pageCurrent:" + pageCurrent + " pageSize:" + pageSize,
                        LogUtil.getLogLocation(), System.currentTimeMillis(),
                        System.currentTimeMillis(), LogOperResultEnum.FAILED.string,
                        LogLevelEnum.WARNING_LEVEL.string
                    )
                }


                override fun onResponse(call: Call, response: Response) {
                    val result = response.body?.string()
                    // True when the body is null or empty, so the message check below runs only
                    // for a non-empty body.
                    val success = TextUtils.isEmpty(result)
                    if (!success) {
                        // A body containing the text "message" is first read as RespDataEntity. A
                        // non-empty message is toasted and the list is left as it is, while an
                        // empty message falls through to list parsing.
                        if (result?.contains("message") == true) {
                            val fromJson = Gson().fromJson(result, RespDataEntity::class.java)
                            if (!(fromJson == null || TextUtils.isEmpty(fromJson.message))) {
                                mActivity.runOnUiThread {
                                    if (mLoadingDialog.isShow) {
                                        mLoadingDialog.dismiss()
                                    }
                                    ToastUtils.toastContent(
                                        mActivity,
                                        fromJson.message
                                    )
                                }
                                return
                            }
                        }
                    }
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }
                    // An empty body only closes the dialog and leaves the list unchanged.
                    if (result == null || result == "") {
                        return
                    }
                    // A JsonParseException ends handling silently, after the dialog has already
                    // been dismissed.
                    val fromJson = try {
                        Gson().fromJson(result, GetDkListByDayEntity::class.java)
                    } catch (e: JsonParseException) {
                        return
                    }
                    // Keeps the previous total when the reply omits totalPage; this is assigned on
                    // the callback thread.
                    mTotalPage = fromJson.totalPage ?: mTotalPage
                    if (fromJson == null || fromJson.resultList == null) {
                        return
                    }
                    mActivity.runOnUiThread {
                    // A page answered after a refresh reset the paging belongs to the old list.
                    if (pageCurrent > mPageCurrent) return@runOnUiThread
                    // Each row is copied into a new ResultListDTO that keeps only the counts,
                    // temperature, userName and userId.
                    val size = fromJson.resultList.size
                    for (i in 0 until size) {
                        val teacherListDTO = GetDkListByDayEntity.ResultListDTO()
                        teacherListDTO.apply {
                            dkCount = fromJson.resultList[i].dkCount
                            earlyCount = fromJson.resultList[i].earlyCount
                            lateCount = fromJson.resultList[i].lateCount
                            temperature = fromJson.resultList[i].temperature
                            userName = fromJson.resultList[i].userName
                            userId = fromJson.resultList[i].userId
                        }
                        mArrayList.add(teacherListDTO)
                    }
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                        // Passes the same accumulated list every time, so the adapter shows all
                        // pages loaded so far.
                        mAdapter.setNewData(mArrayList)
                    }
                }
            })
    }

    private fun initTitleBar() {
        // 设置titleBar高度
        val relParams: ViewGroup.LayoutParams =
            findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams
        // Title bar height is the status bar height plus the configured action bar height,
        // truncated to Int.
        relParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams = relParams

        // 设置状态栏颜色
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose() {
        // 加载条
        mLoadingDialog = XPopup.Builder(this).asLoading(resources.getString(R.string.group_setting_loading))

        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_detail).setOnClickListener(this)
        mQueryDate = intent.getStringExtra("queryDate").toString()
        mUnitId = intent.getIntExtra("unitId", 0)
        mUserType = intent.getIntExtra("userType", 0)

        // Shown when the adapter has no rows.
        mAdapter.setEmptyView(View.inflate(mActivity, R.layout.layout_address_book_empty, null))
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view?.id) {
                R.id.cl_container -> {
                    // Reads the adapter's data, which after the first reply is mArrayList.
                    val resultListDTO = adapter.data[position] as GetDkListByDayEntity.ResultListDTO
                    val intent = Intent(mActivity, AttendanceTeacherCalendarActivity::class.java)
                    // userId is put only when it is neither null nor 0; otherwise the calendar
                    // screen gets no userId extra.
                    if (!(resultListDTO.userId == 0
                                || resultListDTO.userId == null)
                    ) {
                        intent.putExtra("userId", resultListDTO.userId)
                    }

                    // The extra is always set: the name itself, or the literal "null" when the
                    // name is empty, null or already "null".
                    if (!TextUtils.isEmpty(resultListDTO.userName)
                        && resultListDTO.userName != "null"
                    ) {
                        intent.putExtra("userName", resultListDTO.userName)
                    } else {
                        intent.putExtra("userName", "null")
                    }
                    // Forwards the user type read from this screen's own intent.
                    intent.putExtra("userType", mUserType)
                    startActivity(intent)
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_container).apply {
            layoutManager = LinearLayoutManager(this@PunchedInSummaryActivity, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
        }
        //刷新数据
        findViewById<SmartRefreshLayout>(R.id.srl_container).setOnRefreshListener {
            // Ends the spinner after 500 ms, whether or not the request has finished.
            findViewById<SmartRefreshLayout>(R.id.srl_container).finishRefresh(500)
            // Paging and rows are reset and the list is redrawn empty before page 1 is requested
            // again.
            mPageCurrent = 1
            mArrayList.clear()
            mAdapter.notifyDataSetChanged()
            getDkListByDay(mUnitId, mQueryDate, mPageCurrent, 20, mUserType)
        }
        //加载更多
        findViewById<SmartRefreshLayout>(R.id.srl_container).setOnLoadMoreListener {
            // Ends the load-more spinner after 500 ms in both branches.
            findViewById<SmartRefreshLayout>(R.id.srl_container).finishLoadMore(500)
            // Loading stops once the current page reaches the total. With a total of 3, pages 2 and
            // 3 are fetched, then the no-more-data toast is shown.
            if (mPageCurrent >= mTotalPage) {
                AppUtils.getUtils().toastContent(resources.getString(R.string.no_more_data))
            } else {
                kotlin.run {
                    // Advanced before the request; onFailure steps it back if that page fails.
                    mPageCurrent++
                    getDkListByDay(mUnitId, mQueryDate, mPageCurrent, 20, mUserType)
                }
            }
        }
    }
}

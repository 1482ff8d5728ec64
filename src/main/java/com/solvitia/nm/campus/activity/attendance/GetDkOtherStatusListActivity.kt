/*
 * Shows a paged list of attendance records for one query type (late, early leave, fever or not
 * clocked in), chosen by the launching intent. setContentViewMine builds the title bar and UI,
 * reads the intent extras into fields, then requests the first page. Pull-to-refresh and load-more
 * call getDkOtherStatusList again, using the shared page counters. Replies arrive on an OkHttp
 * background thread, are copied into UnDkListDTO rows and appended to mDataList on the UI thread,
 * and that list backs whichever adapter is shown. mRequestGeneration is raised on every refresh,
 * so replies to requests sent before it are dropped and do not roll back the page counter.
 */
package com.solvitia.nm.campus.activity.attendance

import android.content.Intent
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
import com.google.gson.JsonParseException
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.attendance.GetFeverAdapter
import com.solvitia.nm.campus.adapter.attendance.SecondTemplateAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.AttendanceByDayEntity
import com.solvitia.nm.campus.entity.attendence.AttendanceStatusEntity
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import rxhttp.wrapper.param.RxHttp

import java.io.IOException

/**
 * 打卡其他状态
 */
class GetDkOtherStatusListActivity : BaseHttpActivity(), View.OnClickListener {
    /**
     * Set in initUiCompose and used as the Context inside click listeners and network callbacks,
     * where this would not be the activity.
     */
    lateinit var mActivity: GetDkOtherStatusListActivity
    /**
     * Built in initUiCompose, which must run before getDkOtherStatusList because that method calls
     * show() on it.
     */
    lateinit var mLoadingDialog: LoadingPopupView
    var mQueryType = 1 //查询类型 1:迟到明细 2:早退明细 3:发热明细 4:未打卡明细
    var mUserType = 0
    var mUnitId = 0
    var mTimeType = 0
    private var mBeginDate: String? = null
    var mEndDate: String? = null
    /**
     * mPageCurrent is the last page requested. mTotalPage is overwritten by each parsed reply.
     * While mTotalPage is still 1, load-more is blocked until a reply says otherwise.
     */
    var mPageCurrent = 1
    var mTotalPage = 1
    var mPageSize = 20
    /**
     * Used for query types 1 to 3. mNotClockedAdapter is used only for type 4.
     */
    var mAdapter = GetFeverAdapter(null)
    var mNotClockedAdapter: SecondTemplateAdapter = SecondTemplateAdapter(null)
    /**
     * One backing list that gathers all loaded pages. The same list object is handed to the active
     * adapter after each append.
     */
    var mDataList: ArrayList<AttendanceByDayEntity.UnDkListDTO> = ArrayList()
    /**
     * Raised by each pull-to-refresh. Each request captures the value it started with.
     */
    private var mRequestGeneration = 0
    override fun setContentViewMine() {
        setContentView(R.layout.activity_get_dk_other_status_list)
        initTitleBar()
        initUiCompose()
        // initUiCompose must come first, because it fills mQueryType, mUserType, mUnitId and the
        // dates from the intent before they are sent here with page 1.
        getDkOtherStatusList(mQueryType, mUserType, mUnitId, mTimeType, mBeginDate, mEndDate, mPageCurrent, mPageSize)
    }

    private fun initTitleBar() {
        val mTitleLayoutParams = findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams
        // The title bar height is the status bar height plus the action bar height, so the title
        // content sits below the status bar.
        mTitleLayoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams = mTitleLayoutParams
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose() {
        mActivity = this
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)
        // 创建对话框
        mLoadingDialog = XPopup.Builder(this).asLoading(resources.getString(R.string.group_setting_loading))

        // Defaults to 1 when the extra is missing.
        mQueryType = intent.getIntExtra("queryType", 1)
        // Each branch sets the title. Types 1 to 3 hide the character column, and type 4 hides the
        // clock-in time and temperature columns instead. Any other value keeps the layout
        // defaults.
        when (mQueryType) {
            1 -> {
                //迟到明细
                findViewById<TextView>(R.id.tv_middle_title).text = mActivity.resources.getString(R.string.delay_details)
                findViewById<TextView>(R.id.tv_character).visibility = View.GONE
                findViewById<View>(R.id.view_character_line).visibility = View.GONE
            }

            2 -> {
                //早退明细
                findViewById<TextView>(R.id.tv_middle_title).text = mActivity.resources.getString(R.string.leave_early_details)
                findViewById<TextView>(R.id.tv_character).visibility = View.GONE
                findViewById<View>(R.id.view_character_line).visibility = View.GONE
            }

            3 -> {
                //发热明细列表
                findViewById<TextView>(R.id.tv_middle_title).text = mActivity.resources.getString(R.string.get_fever_details)
                findViewById<TextView>(R.id.tv_character).visibility = View.GONE
                findViewById<View>(R.id.view_character_line).visibility = View.GONE
            }

            4 -> {
                // 未打卡明细列表
                findViewById<TextView>(R.id.tv_middle_title).text = mActivity.resources.getString(R.string.not_clocked_in_details)
                findViewById<TextView>(R.id.tv_clocked_in_time).visibility = View.GONE
                findViewById<TextView>(R.id.tv_tempetature).visibility = View.GONE
            }
        }
        mUserType = intent.getIntExtra("userType", 0)
        mUnitId = intent.getIntExtra("unitId", 0)
        mTimeType = intent.getIntExtra("timeType", 0)
        mBeginDate = intent.getStringExtra("beginDate")
        mEndDate = intent.getStringExtra("endDate")
        // Each adapter gets its own inflated empty view, shown when its list has no rows.
        mNotClockedAdapter.emptyView = View.inflate(mActivity, R.layout.layout_address_book_empty, null)
        mAdapter.emptyView = View.inflate(mActivity, R.layout.layout_address_book_empty, null)
        findViewById<RecyclerView>(R.id.rv_container).layoutManager = LinearLayoutManager(this)
        // The adapter is chosen with the same mQueryType test used in onResponse, so the rows
        // always go to the attached adapter.
        if (mQueryType != 4) {
            findViewById<RecyclerView>(R.id.rv_container).adapter = mAdapter
        } else {
            findViewById<RecyclerView>(R.id.rv_container).adapter = mNotClockedAdapter
        }

        //刷新，加载
        findViewById<SmartRefreshLayout>(R.id.srl_container).setOnRefreshListener {
            // Ends the refresh animation after 500 ms, whether or not the request has finished by
            // then.
            findViewById<SmartRefreshLayout>(R.id.srl_container).finishRefresh(500)
            mPageCurrent = 1
            // Raised before the list is cleared, so replies still in flight for earlier pages are
            // ignored instead of being appended after the reset.
            mRequestGeneration++
            mDataList.clear()
            // Clears the screen at once, so the list shows empty while page 1 reloads.
            findViewById<RecyclerView>(R.id.rv_container).adapter?.notifyDataSetChanged()
            getDkOtherStatusList(mQueryType, mUserType, mUnitId, mTimeType, mBeginDate, mEndDate, mPageCurrent, mPageSize)
        }
        findViewById<SmartRefreshLayout>(R.id.srl_container).setOnLoadMoreListener {
            findViewById<SmartRefreshLayout>(R.id.srl_container).finishLoadMore(500)
            // With mTotalPage 3 and mPageCurrent 3, this shows the no-more-data toast and sends no
            // request.
            if (mPageCurrent >= mTotalPage) {
                AppUtils.getUtils().toastContent(resources.getString(R.string.no_more_data))
                return@setOnLoadMoreListener
            }
            // The pre-increment moves the field and the argument to the new page together. Both
            // failure paths in the callback roll the field back if the request fails.
            getDkOtherStatusList(mQueryType, mUserType, mUnitId, mTimeType, mBeginDate, mEndDate, ++mPageCurrent, mPageSize)
        }

        //设置点击监听
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view?.id) {

                R.id.tv_username -> {

                    //点击了用户名
                    val data = adapter.data[position]

                    // Both adapters only ever receive UnDkListDTO rows built in onResponse, so
                    // this cast matches what they hold.
                    val mUnDkListDTO = data as AttendanceByDayEntity.UnDkListDTO

                    val mIntent = Intent(mActivity, AttendanceTeacherCalendarActivity::class.java)

                    // userId is sent only when it is non-null and non-zero. Otherwise the calendar
                    // activity gets no userId extra.
                    if (mUnDkListDTO.userId != null && mUnDkListDTO.userId != 0) {
                        mIntent.putExtra("userId", mUnDkListDTO.userId)

                    }
                    // An empty name, or the literal text "null", is sent as the string "null".
                    if (!TextUtils.isEmpty(mUnDkListDTO.userName) && mUnDkListDTO.userName != "null") {
                        mIntent.putExtra("userName", mUnDkListDTO.userName)
                    } else {
                        mIntent.putExtra("userName", "null")
                    }
                    // Passes the list's userType filter from the intent, not the row's own
                    // userType field.
                    mIntent.putExtra("userType", mUserType)
                    startActivity(mIntent)

                    //记录跳转日志
                    Logger.getInstance(this).writeClickLog("点击明细列表的item", activityName, activityUrl, "userId:" + mUnDkListDTO.userId)
                }
            }
        }
        // Same navigation as above, for the not-clocked-in list.
        mNotClockedAdapter.setOnItemChildClickListener { adapter, view, position ->

            when (view?.id) {
                R.id.tv_username -> {

                    //点击了用户名
                    val data = adapter.data[position]

                    val mUnDkListDTO = data as AttendanceByDayEntity.UnDkListDTO

                    val mIntent = Intent(mActivity, AttendanceTeacherCalendarActivity::class.java)

                    if (mUnDkListDTO.userId != null && mUnDkListDTO.userId != 0) {
                        mIntent.putExtra("userId", mUnDkListDTO.userId)
                    }

                    if (!TextUtils.isEmpty(mUnDkListDTO.userName) && mUnDkListDTO.userName != "null") {
                        mIntent.putExtra("userName", mUnDkListDTO.userName)
                    } else {
                        mIntent.putExtra("userName", "null")
                    }
                    mIntent.putExtra("userType", mUserType)
                    startActivity(mIntent)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_finish_activity -> {
                // Finishes the activity first, then writes the back-click log.
                finish()
                //记录点击日志
                Logger.getInstance(this).writeClickLog("点击返回", activityName, activityUrl, "")
            }
        }
    }

    /**
     * 获取打卡其他状态(获取对用日期班级的迟到明细列表，获取对用日期班级的发热明细列表 )
     */
    private fun getDkOtherStatusList(queryType: Int, userType: Int, unitId: Int, timeType: Int, beginDate: String?, endDate: String?, pageCurrent: Int, pageSize: Int) {
        // 开始加载数据
        val generation = mRequestGeneration
        // The generation captured just above lets the callbacks tell whether a refresh happened
        // while this request was in flight.
        mLoadingDialog.show()
        val request = RxHttp.postJson(AttendanceConstant.GET_DK_OTHER_STATUS_LIST).setOkClient(RxHttpUtils.getOkHttpClient())
        // A null or empty endDate is sent as an explicit null field.
        if (endDate.isNullOrEmpty()) {
            request.add("endDate", null)
        } else {
            request.add("endDate", endDate)
        }
        // The request runs asynchronously and its callbacks run off the main thread. That is why
        // every dialog, counter and toast change is wrapped in runOnUiThread.
        request.add("queryType", queryType).add("userType", userType).add("unitId", unitId).add("timeType", timeType).add("beginDate", beginDate).add("pageCurrent", pageCurrent).add("pageSize", pageSize).newCall().enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    // 如果正在加载中则关闭加载对话框
                    if (mLoadingDialog.isShow) {
                        mLoadingDialog.dismiss()
                    }
                    // The page is rolled back only for a non-first page of the same generation
                    // that no later request has moved. For example, if loading page 3 fails,
                    // mPageCurrent returns to 2 and the next load-more retries page 3.
                    if (generation == mRequestGeneration && pageCurrent > 1 && mPageCurrent == pageCurrent) {
                        mPageCurrent--
                    }
                    ToastUtils.toastContent(mActivity, getString(R.string.server_timeout))
                }
                //记录异常日志
                Logger.getInstance(mActivity).writeRunLog("GetDkOtherStatusListActivity", "获取打卡其他状态对应的列表失败", "https://rest.school-platform.example/wisdom/group/getDkOtherStatusList", "userType:" + userType + " unitId:" + unitId + " timeType:" + timeType + " beginDate:" + beginDate + " pageCurrent:" + pageCurrent + " queryType:" + queryType + " pageSize:" + pageSize, LogUtil.getLogLocation(), System.currentTimeMillis(), java.lang.System.currentTimeMillis(), LogOperResultEnum.FAILED.string, LogLevelEnum.WARNING_LEVEL.string)
            }

            // The reply is handled in order: first as a server message, then the loading dialog is
            // closed, then the body is parsed as the result list.
            override fun onResponse(call: Call, response: Response) {
                // The body is read once as a string and reused for both parse attempts.
                val result = response.body?.string()
                if (!TextUtils.isEmpty(result)) {
                    // Any body containing the text message is first parsed as RespDataEntity. A
                    // non-empty message is shown as an error with the same page rollback, and
                    // processing stops.
                    if (result!!.contains("message")) {
                        val mRespDataEntity = Gson().fromJson(result, RespDataEntity::class.java)
                        if (mRespDataEntity != null && !TextUtils.isEmpty(mRespDataEntity.message)) {
                            runOnUiThread {
                                //关闭对话框
                                if (mLoadingDialog.isShow()) {
                                    mLoadingDialog.dismiss()
                                }
                                if (generation == mRequestGeneration && pageCurrent > 1 && mPageCurrent == pageCurrent) {
                                    mPageCurrent--
                                }
                                ToastUtils.toastContent(mActivity, mRespDataEntity.message)
                            }
                            return
                        }
                    }
                }
                // On every other path the loading dialog is closed here, before parsing.
                runOnUiThread {
                    // 如果正在加载中则关闭加载对话框
                    if (mLoadingDialog.isShow()) {
                        mLoadingDialog.dismiss()
                    }
                }
                if (result == null && !result.equals("")) {
                    return
                }
                // A JSON syntax error gives null, so nothing is appended and the list stays as it
                // was.
                val mAttendanceStatusEntity = try {
                    Gson().fromJson(result, AttendanceStatusEntity::class.java)
                } catch (e: JsonParseException) {
                    null
                }
                if (mAttendanceStatusEntity != null) {
                    val datas = mAttendanceStatusEntity.resultList
                    // mTotalPage is updated before the generation check, so even a stale reply
                    // sets it.
                    mTotalPage = mAttendanceStatusEntity.totalPage
                    if (datas != null) {
                        // Rows are built off the UI thread by copying the six displayed fields
                        // into UnDkListDTO, the type both adapters and the click listeners expect.
                        val newRows = ArrayList<AttendanceByDayEntity.UnDkListDTO>()
                        for (index in datas.indices) {
                            var dto = AttendanceByDayEntity.UnDkListDTO()
                            dto.userId = datas[index].userId
                            dto.userName = datas[index].userName
                            dto.createdate = datas[index].createdate
                            dto.degree = datas[index].degree
                            dto.unitName = datas[index].unitName
                            dto.userType = datas[index].userType
                            newRows.add(dto)
                        }
                        runOnUiThread {
                            mLoadingDialog.dismiss()
                            // A refresh since this request was sent means its rows belong to an
                            // old list, so they are discarded.
                            if (generation != mRequestGeneration) {
                                return@runOnUiThread
                            }
                            // Appending keeps earlier pages. With 20 rows per page, after pages 1
                            // and 2 the list holds 40 rows, and setNewData gets that same list.
                            mDataList.addAll(newRows)
                            if (mQueryType != 4) {

                                mAdapter.setNewData(mDataList)
                            } else {
                                mNotClockedAdapter.setNewData(mDataList)

                            }

                        }
                    }
                }
            }
        })
    }

    /**
     * Returned as activityName, which the click-log calls in this activity pass to Logger.
     */
    override fun getActivityName(): String {
        return "迟到明细, 发热"
    }
}

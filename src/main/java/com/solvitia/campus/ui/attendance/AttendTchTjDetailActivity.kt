/*
 * Shows a per-user list of attendance counts for one week or month range. onCreateActivity reads
 * the dates and both type codes from the launching Intent, and initData checks them again before
 * setting the range label and titles. Both the first load and each pull-to-refresh go through
 * onRefresh, which posts a JSON request. On success the reply replaces the shared list, and the
 * adapter is told which types to render. Tapping a row opens AttendUserDetailActivity for that
 * user.
 */
package com.solvitia.campus.ui.attendance

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView

import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.network.OkHttpUtil
import com.solvitia.campus.ui.attendance.adapter.AttendTchTjDetailAdapter
import com.solvitia.campus.ui.attendance.entity.AttendTchTj
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.extend.lastClickTime
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

import rxhttp.wrapper.param.RxHttp

/**
 * 打卡详情周/月统计页面
 */
class AttendTchTjDetailActivity : AttendanceBaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Sent as the "userType" request field and copied into the adapter on every successful load.
     */
    var mUserType: Int = 0
    var beginDate: String? = ""
    var endDate: String? = ""
    /**
     * Any value other than 1 gets the month wording in initData's titles.
     */
    var dateType = 1         // 1 为周统计，2月统计
    /**
     * Only 1 shows title_text3, and values other than 2, 3, 5 or 6 fall back to the punch and
     * missing-card wording.
     */
    var dataType = 1          // 日期统计类型,1打卡 2迟到,3早退,5请假,6体温


    /**
     * The adapter holds this same instance, so the clear and addAll in onSuccess change what it
     * shows, and notifyDataSetChanged must follow them.
     */
    private val list: java.util.ArrayList<AttendTchTj> =
        java.util.ArrayList<AttendTchTj>()

    /**
     * Created lazily on first use in initRecyclerView, once mActivity is available.
     */
    private val adapter: AttendTchTjDetailAdapter by lazy {
        AttendTchTjDetailAdapter(mActivity, list)
    }

    override fun layoutId() = R.layout.attend_activity_tch_tj

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        beginDate = intent.getStringExtra("beginDate")
        endDate = intent.getStringExtra("endDate")
        dateType = intent.getIntExtra("dateType", 1)
        dataType = intent.getIntExtra("dataType", 1)

        // onBackPressed only requests the close and does not stop the lifecycle here, so initData
        // repeats this check and returns early.
        if (beginDate.isNullOrEmpty() || endDate.isNullOrEmpty() || beginDate!!.length < 9 || endDate!!.length < 9) {
            showToast("缺少日期参数!")
            onBackPressed()
        }
    }

    override fun initView() {
        findViewById<View>(R.id.nav_bar_divide_line).visibility = View.VISIBLE

        findViewById<TextView>(R.id.title_text3).visibility =
            if (dataType == 1) View.VISIBLE else View.GONE
        initRecyclerView()
        initEvent()
    }

    override fun initData() {
        // The length guard keeps the substring(5) calls below from throwing on short strings.
        if (beginDate.isNullOrEmpty() || endDate.isNullOrEmpty() || beginDate!!.length < 9 || endDate!!.length < 9) return
        // Drops the first five characters and turns dashes into slashes, so "YYYY-MM-DD" to
        // "YYYY-MM-DD" shows as "MM/DD - MM/DD".
        findViewById<TextView>(R.id.date_tv).text =
            String.format(
                "%s - %s",
                beginDate!!.substring(5, beginDate!!.length).replace("-", "/"),
                endDate!!.substring(5, endDate!!.length).replace("-", "/")
            )

        // The title is chosen by dataType first, then by dateType between week and month wording.
        findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).apply {
            when (dataType) {
                2 -> {
                    text = if (dateType == 1) {
                        "周迟到详情"
                    } else {
                        "月迟到详情"
                    }
                }
                3 -> {
                    text = if (dateType == 1) {
                        "周早退详情"
                    } else {
                        "月早退详情"
                    }
                }
                5 -> {
                    text = if (dateType == 1) {
                        "周请假详情"
                    } else {
                        "月请假详情"
                    }
                }
                6 -> {
                    text = if (dateType == 1) {
                        "周体温详情"
                    } else {
                        "月体温详情"
                    }
                }
                else -> {
                    text = if (dateType == 1) {
                        "周打卡详情"
                    } else {
                        "月打卡详情"
                    }
                }
            }
        }

        // Sets the label of the count column so it matches the statistic type shown in the title.
        findViewById<TextView>(R.id.title_text4).apply {
            text = when (dataType) {
                2 -> "迟到次数"
                3 -> "早退次数"
                5 -> "请假次数"
                6 -> "体温异常次数"
                else -> "缺卡次数"
            }
        }

        // The first load goes through the same path as a pull-to-refresh.
        onRefresh()
    }

    private fun initEvent() {
        val backView = findViewById<IconFontTextView>(R.id.iftv_top_left)
        // 450ms 内的重复点击不响应
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The time of the last accepted click is stored per view, and a Checkable view skips
            // the 450 ms gate entirely.
            if (currentTimeMillis - backView.lastClickTime > 450L || backView is Checkable) {
                backView.lastClickTime = currentTimeMillis
                onBackPressed()
            }
        }

        // The detail screen gets the tapped row's user fields plus this page's dateType and
        // beginDate.
        adapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as AttendTchTj
            val intent = Intent(mActivity, AttendUserDetailActivity::class.java)
            intent.putExtra("userId", data.userId)
            intent.putExtra("userName", data.userName)
            intent.putExtra("dateType", dateType)
            intent.putExtra("userType", data.userType)
            intent.putExtra("beginDate", beginDate)
            startActivity(intent)
        }
    }

    private fun initRecyclerView() {
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(this)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            MyLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        adapter.setEmptyView(ItemEmptyView(mActivity))
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    /**
     * 获取 打卡详情
     */
    private fun getUnitDkData() {
        // Both callbacks call dismissLoading, which also stops the swipe spinner.
        showLoading()
        RxHttp.postJson(HttpCommon.attendanceTchUnitsKqUsers)
            .setOkClient(OkHttpUtil.instance.okHttpClient)
            .add("beginDate", beginDate)
            .add("endDate", endDate)
            .add("userType", mUserType)
            .add("dateType", dateType)   // 1 为周统计，2月统计
            .add("dataType", dataType)
            .newCall().enqueue(object : BaseCallback() {
                override fun onSuccess(result: String) {
                    dismissLoading()
                    // Shows the column header again if an earlier error hid it.
                    findViewById<RelativeLayout>(R.id.title_layout).visibility = View.VISIBLE
                    // The list is replaced, not appended to, so each refresh shows only the latest
                    // response.
                    val newList: List<AttendTchTj>? =
                        GsonUtil.instance.toListObject(result, AttendTchTj::class.java)

                    //加载最新数据
                    list.clear()
                    list.addAll(newList!!)
                    // The adapter fields are set before the notify, so the rebound rows use the
                    // current types.
                    adapter.mUserType = mUserType
                    adapter.dataType = dataType
                    adapter.notifyDataSetChanged()
                }

                override fun onError(errorCode: Int?, msg: String?) {
                    dismissLoading()
                    showToast(msg)
                    // Hides the column header so the empty view is not shown under stale column
                    // titles.
                    setEmptyView( )
                    Logger.getInstance(mActivity).writeRunLog(
                        "AttendWeekTjFragment",
                        "10.考勤周/月统计\n",
                        "HttpCommon.attendanceWeekKqSummary",
                        msg,
                        LogUtil.getLogLocation(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        LogOperResultEnum.FAILED.getString(),
                        LogLevelEnum.WARNING_LEVEL.getString()
                    )
                }
            })
    }

    /**
     * Stops the pull-to-refresh spinner whenever loading ends, on success or on error.
     */
    override fun dismissLoading() {
        super.dismissLoading()
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    private fun setEmptyView( ) {
        findViewById<RelativeLayout>(R.id.title_layout).visibility =
            View.GONE
    }

    /**
     * Called for both the swipe gesture and the first load in initData.
     */
    override fun onRefresh() {
        getUnitDkData()
    }

    override fun getActivityName() = "打卡详情周/月统计"
}

/*
 * Shows a weekly or monthly attendance summary grouped by unit, for one category picked by the
 * "dataType" extra: late (2, also the fallback), early leave (3), leave (5) or abnormal
 * temperature (6). onCreateActivity reads and checks the date range and type extras, initView
 * wires the list and clicks, and initData sets the titles and then loads through onRefresh, the
 * same path a swipe-to-refresh takes. The activity and the adapter share one mutable list: the
 * summary request replaces its entries, and tapping a unit fetches that unit's people and attaches
 * them to the matching entry. Tapping a person opens AttendUserDetailActivity.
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
import com.solvitia.campus.entity.AttendDkDetail
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.network.OkHttpUtil
import com.solvitia.campus.ui.attendance.adapter.AttendWeekTjOtherAdapter
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.extend.lastClickTime
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

import rxhttp.wrapper.param.RxHttp

class AttendWeekTjOtherActivity : AttendanceBaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    var beginDate: String? = ""
    var endDate: String? = ""
    var mUserType: Int = 1
    /**
     * Any value other than 1 is treated as a month wherever titles are chosen.
     */
    var dateType: Int = 1//1是周  2是月

    /**
     * Default 2 selects the late-arrival wording in both title lookups below.
     */
    var dataType: Int = 2//3是早退 5是请假 6体温
    /**
     * The adapter holds this same list, so every in-place change here must be followed by a
     * notifyDataSetChanged call.
     */
    private val list = ArrayList<AttendDkDetail>()
    /**
     * Built on first access, which happens in initRecyclerView, so mActivity must already be set
     * by then.
     */
    private val adapter: AttendWeekTjOtherAdapter by lazy {
        AttendWeekTjOtherAdapter(mActivity, list)
    }

    override fun layoutId(): Int {
        return R.layout.attend_activity_other_week_tj
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        beginDate = intent.getStringExtra("beginDate")
        endDate = intent.getStringExtra("endDate")
        mUserType = intent.getIntExtra("userType", 1)
        dateType = intent.getIntExtra("dateType", 1)
        dataType = intent.getIntExtra("dataType", 2)
        // Dates need at least 9 characters because initData cuts them with substring(5); a
        // "yyyy-MM-dd" value becomes "MM/dd" on screen. onBackPressed does not leave this method,
        // so the remaining setup can still run.
        if (beginDate.isNullOrEmpty() || endDate.isNullOrEmpty() || beginDate!!.length < 9 || endDate!!.length < 9) {
            showToast("缺少日期参数!")
            onBackPressed()
        }
    }

    override fun initView() {
        findViewById<View>(R.id.nav_bar_divide_line).visibility = View.VISIBLE
        initRecyclerView()
        initEvent()
    }

    override fun initData() {
        // Repeats the date check so the substring calls below and the first request only run with
        // usable dates.
        if (beginDate.isNullOrEmpty() || endDate.isNullOrEmpty() || beginDate!!.length < 9 || endDate!!.length < 9) return
        findViewById<TextView>(R.id.date_tv).text =
            String.format("%s - %s", beginDate!!.substring(5, beginDate!!.length).replace("-", "/"), endDate!!.substring(5, endDate!!.length).replace("-", "/"))
        // The title depends on both the category and whether the range is a week or a month; an
        // unknown dataType gets the late-arrival title.
        findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = when (dataType) {
            2 -> {
                if (dateType == 1) {
                    "周迟到详情"
                } else {
                    "月迟到详情"
                }
            }
            3 -> {
                //早退
                if (dateType == 1) {
                    "周早退详情"
                } else {
                    "月早退详情"
                }
            }
            5 -> {
                //请假
                if (dateType == 1) {
                    "周请假详情"
                } else {
                    "月请假详情"
                }
            }
            6 -> {
                //体温
                if (dateType == 1) {
                    "周体温详情"
                } else {
                    "月体温详情"
                }
            }
            else -> {
                if (dateType == 1) {
                    "周迟到详情"
                } else {
                    "月迟到详情"
                }
            }
        }
        // The column header names what the count column means for the chosen category.
        findViewById<TextView>(R.id.title_text2).text = when (dataType) {
            3 -> //早退
                "早退人次"
            5 -> //请假
                "请假人次"
            6 -> //体温
                "体温异常人次"
            else -> "迟到人次"
        }
        // The first load goes through the same method as a swipe refresh.
        onRefresh()
    }

    private fun initEvent() {
        with(findViewById<IconFontTextView>(R.id.iftv_top_left)) {
            setOnClickListener {
                // ignore repeated clicks within 450 ms
                val currentTimeMillis = System.currentTimeMillis()
                // lastClickTime is kept across clicks, so a second tap within 450 ms is ignored; a
                // view that is Checkable always passes.
                if (currentTimeMillis - lastClickTime > 450L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    onBackPressed()
                }
            }
        }
        // The adapter reports a tapped unit row with its position and unitId; the unit's people
        // are loaded and merged by getUnitDkUserData.
        adapter.onItemCallback = { pos, unitId ->
            getUnitDkUserData(pos, unitId)
        }
        // The person row's own userType is passed on, not the screen's mUserType.
        adapter.onItemChildCallback = { _, item ->
            val intent = Intent(mActivity, AttendUserDetailActivity::class.java)
            intent.putExtra("userId", item.userId)
            intent.putExtra("userName", item.userName)
            intent.putExtra("dateType", dateType)
            intent.putExtra("userType", item.userType)
            intent.putExtra("beginDate", beginDate)
            startActivity(intent)
        }
    }

    private fun initRecyclerView() {
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(this)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = MyLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        // Shown by the adapter while the shared list has no entries.
        adapter.setEmptyView(ItemEmptyView(mActivity))
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    private fun getUnitDkData() {
        showLoading()
        // All five filter values are sent as one JSON body; the same filters, plus unitId, are
        // repeated in the per-unit request.
        RxHttp.postJson(HttpCommon.attendanceWeekUnitsKqSummary).setOkClient(
            OkHttpUtil.instance.okHttpClient
        ).add("beginDate", beginDate).add("endDate", endDate).add("userType", mUserType).add("dateType", dateType).add("dataType", dataType)
            .newCall().enqueue(object : BaseCallback() {
                override fun onSuccess(result: String) {
                    dismissLoading()
                    // The column header is shown only after a successful load and hidden again by
                    // setEmptyView on any error.
                    findViewById<RelativeLayout>(R.id.title_layout).visibility = View.VISIBLE
                    val dataList = GsonUtil.instance.toListObject(result, AttendDkDetail::class.java)
                    list.clear()
                    // The whole list is replaced, which also drops any per-unit children loaded
                    // earlier; a null parse result throws here.
                    list.addAll(dataList!!)
                    // The adapter gets the current types before redrawing so rows render for the
                    // right category.
                    adapter.mUserType = mUserType
                    adapter.dataType = dataType
                    adapter.notifyDataSetChanged()
                }

                // On failure the previous list entries stay on screen; only the header is hidden
                // and the message is shown and written to the run log.
                override fun onError(errorCode: Int?, msg: String?) {
                    dismissLoading()
                    showToast(msg)
                    setEmptyView()
                    Logger.getInstance(mActivity).writeRunLog("AttendWeekTjFragment", "10.考勤周/月统计\n", "HttpCommon.attendanceWeekKqSummary", msg, LogUtil.getLogLocation(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        LogOperResultEnum.FAILED.string,
                        LogLevelEnum.WARNING_LEVEL.string
                    )
                }
            })
    }

    private fun getUnitDkUserData(pos: Int, unitId: Int) {
        showLoading()
        RxHttp.postJson(HttpCommon.attendanceWeekUnitsKqUsers).setOkClient(
            OkHttpUtil.instance.okHttpClient
        ).add("unitId", unitId).add("beginDate", beginDate).add("endDate", endDate).add("userType", mUserType).add("dateType", dateType).add("dataType", dataType)
            .newCall().enqueue(object : BaseCallback() {
                override fun onSuccess(result: String) {
                    dismissLoading()
                    // Each entry becomes one child row under the tapped unit.
                    val dataList = com.solvitia.campus.util.GsonUtil.instance.toListObject(result, AttendDkDetail.WeekTjList::class.java)
                    unitAddChildData(pos, unitId, dataList)
                }

                override fun onError(errorCode: Int?, msg: String?) {
                    dismissLoading()
                    // No toast here, unlike the summary request; the column header is still
                    // hidden.
                    setEmptyView()
                    Logger.getInstance(mActivity).writeRunLog(
                        "AttendWeekTjFragment",
                        "12.班内学生一周（月）考勤情况名单\n",
                        "HttpCommon.attendanceWeekUnitsKqUsers",
                        msg, LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(), LogOperResultEnum.FAILED.string, LogLevelEnum.WARNING_LEVEL.string
                    )

                }
            })
    }

    /**
     * Finds the first entry whose unitId matches and replaces its children with dataList, creating
     * the child list if it is null. With no match the list is left as it was; with an empty list
     * nothing is redrawn.
     */
    private fun unitAddChildData(pos: Int, unitId: Int, dataList: List<AttendDkDetail.WeekTjList>) {
        if (list.size > 0) {
            for (item in list) {
                if (item.unitId == unitId) {
                    if (item.weekTjList == null) {
                        item.weekTjList = java.util.ArrayList()
                    }
                    item.weekTjList?.clear()
                    item.weekTjList?.addAll(dataList)
                    break
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Both callbacks of both requests call this, so every finished request also stops the swipe
     * spinner.
     */
    override fun dismissLoading() {
        super.dismissLoading()
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    /**
     * Hides only the column header; the rows and the adapter's empty view are left as they are.
     */
    private fun setEmptyView() {
        findViewById<RelativeLayout>(R.id.title_layout).visibility = View.GONE
    }

    /**
     * Called by the swipe gesture and once from initData.
     */
    override fun onRefresh() {
        getUnitDkData()
    }

    /**
     * Screen name supplied to the base activity.
     */
    override fun getActivityName(): String {
        return "打卡详情周/月统计"
    }
}

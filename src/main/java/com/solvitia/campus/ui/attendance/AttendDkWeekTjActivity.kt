/*
 * Shows a weekly or monthly attendance ranking grouped by unit, for a date range taken from the
 * launching Intent. onCreateActivity reads the extras and leaves the screen when a date is missing
 * or too short, while initData fills the header and calls onRefresh. onRefresh posts the unit
 * summary request and refills the shared list that the adapter displays. Tapping a unit fetches
 * that unit's user list and stores it on the matching entry, and tapping a user opens
 * AttendUserDetailActivity. Both requests end through dismissLoading, which also stops the
 * pull-to-refresh spinner.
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
import com.solvitia.campus.ui.attendance.adapter.AttendDkWeekTjAdapter
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.extend.lastClickTime
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

import rxhttp.wrapper.param.RxHttp

class AttendDkWeekTjActivity : AttendanceBaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * A value of 1 selects the weekly title, and any other value selects the monthly one; it is
     * sent unchanged with both requests.
     */
    var dateType: Int = 1
    var mUserType: Int = 1
    var beginDate: String? = ""
    var endDate: String? = ""
    private val list = ArrayList<AttendDkDetail>()
    /**
     * The adapter is built on first access, so it keeps mUserType as it is at that moment and does
     * not see later changes; it shares the same list instance that the callbacks refill.
     */
    private val adapter by lazy { AttendDkWeekTjAdapter(mActivity, list, mUserType) }

    override fun layoutId(): Int {
        return R.layout.attend_activity_dk_week_tj;
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        beginDate = intent.getStringExtra("beginDate")
        endDate = intent.getStringExtra("endDate")
        mUserType = intent.getIntExtra("userType", 1)
        dateType = intent.getIntExtra("dateType", 1)
        // A date counts as missing when it is null, empty or shorter than 9 characters;
        // onBackPressed does not end this method, so initData checks again.
        if (beginDate.isNullOrEmpty()
            || endDate.isNullOrEmpty()
            || beginDate!!.length < 9
            || endDate!!.length < 9
        ) {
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
        // This check repeats the one in onCreateActivity so that the substring calls below never
        // run on a missing or short date. The header drops the first five characters and swaps
        // dashes for slashes, so yyyy-MM-dd is shown as MM/dd.
        if (beginDate.isNullOrEmpty() || endDate.isNullOrEmpty()
            || beginDate!!.length < 9 || endDate!!.length < 9
        ) return
        //设置日期范围
        findViewById<TextView>(R.id.date_tv).text =
            String.format(
                "%s - %s",
                beginDate!!.substring(5, beginDate!!.length).replace("-", "/"),
                endDate!!.substring(5, endDate!!.length).replace("-", "/")
            )

        findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text =
            if (dateType == 1) "周打卡排行" else "月打卡排行"

        //数据加载
        onRefresh()
    }


    private fun initEvent() {
        val backView = findViewById<IconFontTextView>(R.id.iftv_top_left)
        // Ignore repeated clicks within 450 ms
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A second tap 300 ms after the last accepted one is ignored, while a tap after 500 ms
            // passes and becomes the new lastClickTime; a Checkable view would pass every time.
            if (currentTimeMillis - backView.lastClickTime > 450L || backView is Checkable) {
                backView.lastClickTime = currentTimeMillis
                onBackPressed()
            }
        }

        //加载兄弟级数据-班内学生一周/月考勤情况列表 (兄弟集合)
        adapter.onItemCallback = { position, unitId ->
            getUnitDkUserData(position, unitId)
        }

        // The userType is taken from the tapped row, not from mUserType. Only beginDate goes along
        // with dateType, so the detail screen gets no endDate.
        adapter.onItemChildCallback = { _, bean ->
            startActivity(Intent(mActivity, AttendUserDetailActivity::class.java).apply {
                putExtra("userId", bean.userId)
                putExtra("userName", bean.userName)
                putExtra("userType", bean.userType)
                putExtra("dateType", dateType)
                putExtra("beginDate", beginDate)
            })
        }


    }

    private fun initRecyclerView() {
        // A pull gesture calls onRefresh, which reloads the whole unit summary and replaces any
        // user lists that were fetched before.
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(this)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            MyLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)

        // The adapter shows this view when the list is empty.
        adapter.emptyView = ItemEmptyView(mActivity)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    /**
     * 获取单位考勤数据：一周/月考勤情况单位排序
     */
    private fun getUnitDkData() {
        showLoading()
        // dataType is always sent as 1; the other parameters come from the Intent extras.
        RxHttp.postJson(HttpCommon.attendanceWeekUnitsKqSummary)
            .setOkClient(OkHttpUtil.instance.okHttpClient)
            .add("beginDate", beginDate)
            .add("endDate", endDate)
            .add("userType", mUserType)
            .add("dateType", dateType)
            .add("dataType", 1)
            .newCall()
            .enqueue(object : BaseCallback() {
                override fun onSuccess(result: String) {
                    dismissLoading()
                    // The title row is shown only after a successful summary. setEmptyView hides
                    // it again when either request fails.
                    findViewById<RelativeLayout>(R.id.title_layout).visibility = View.VISIBLE
                    val data = GsonUtil.instance.toListObject(result, AttendDkDetail::class.java)
                    // The list is cleared and refilled in place rather than replaced, because the
                    // adapter holds this exact instance.
                    list.clear()
                    list.addAll(data!!)
                    adapter.notifyDataSetChanged()
                }

                override fun onError(errorCode: Int?, msg: String?) {
                    dismissLoading()
                    setEmptyView()
                    // A failure is only logged and the title row is hidden; whatever rows were
                    // already in the list stay on screen.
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
     * 获取单位考勤数据：一周/月考勤情况名单 列表
     */
    private fun getUnitDkUserData(
        parentPosition: Int,
        unitId: Int
    ) {
        showLoading()
        // This is the same request as the summary plus unitId, and it returns the users of one
        // unit for the same range.
        RxHttp.postJson(HttpCommon.attendanceWeekUnitsKqUsers)
            .setOkClient(OkHttpUtil.instance.okHttpClient)
            .add("unitId", unitId) //单位Id
            .add("beginDate", beginDate)
            .add("endDate", endDate)
            .add("userType", mUserType)
            .add("dateType", dateType)
            .add("dataType", 1)
            .newCall()
            .enqueue(object : BaseCallback() {
                // parentPosition is passed through, but the entry to fill is chosen by unitId in
                // unitAddChildData.
                override fun onSuccess(result: String) {
                    dismissLoading()
                    val data: List<AttendDkDetail.WeekTjList> = com.solvitia.campus.util.GsonUtil.instance
                        .toListObject(result, AttendDkDetail.WeekTjList::class.java)
                    //刷新数据
                    unitAddChildData(parentPosition, unitId, data)
                }

                override fun onError(errorCode: Int?, msg: String?) {
                    dismissLoading()
                    // Unlike the summary request, this failure also shows the server message as a
                    // toast.
                    showToast(msg)

                    setEmptyView()
                    Logger.getInstance(mActivity).writeRunLog(
                        "AttendWeekTjFragment",
                        "12.班内学生一周（月）考勤情况名单\n",
                        "HttpCommon.attendanceWeekUnitsKqUsers",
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
     * 单位添加子级数据
     */
    private fun unitAddChildData(
        parentPosition: Int,
        unitId: Int,
        childData: List<AttendDkDetail.WeekTjList>
    ) {
        // The first entry whose unitId matches gets its child list created if it is null, then
        // cleared and refilled. If no unit matches, nothing is stored but the adapter still
        // redraws. If the list is empty, nothing happens at all.
        if (list.size > 0) {
            for (bean in list) {
                if (bean.unitId == unitId) {
                    if (bean.weekTjList == null) {
                        bean.weekTjList = ArrayList()
                    }
                    bean.weekTjList?.clear()
                    bean.weekTjList?.addAll(childData)
                    break
                }
            }
            adapter.notifyDataSetChanged()
        }
    }


    /**
     * Every success and error callback goes through here, so the swipe spinner stops however a
     * request ends.
     */
    override fun dismissLoading() {
        super.dismissLoading()
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    private fun setEmptyView() {
        findViewById<RelativeLayout>(R.id.title_layout).visibility = View.GONE
    }

    /**
     * This is used both by the swipe gesture and by initData for the first load.
     */
    override fun onRefresh() {
        getUnitDkData()
    }

    override fun getActivityName(): String {
        return "打卡详情周/月统计"
    }

}

/*
 * Shows one student's attendance for a chosen day: a calendar limited to the last six months, a
 * header with the attendance group and leave requests, a list of clock-in records, and a rules
 * table. Picking a day on the calendar or a month in the popup sets selectDate, and
 * getUserKqDetailByDate then fetches that date's data. The fetch wraps an OkHttp callback in a
 * coroutine, and setData spreads the result over the header, list, table and labels. Failures go
 * to setEmptyData and a toast. bisType sets which blocks show: 0 shows the group header and
 * records, and 2 swaps the empty view for an upgrade prompt.
 */
package com.solvitia.campus.ui.attendance.fragments

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil
import cn.solvitia.unimpmodule.util.XXTUnimpManager
import com.alibaba.android.arouter.launcher.ARouter
import com.elvishew.xlog.XLog
import com.haibin.calendarview.CalendarView
import com.lxj.xpopup.XPopup
import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.network.formatResult
import com.solvitia.campus.ui.attendance.adapter.AttendStuRecordAdapter
import com.solvitia.campus.ui.attendance.entity.AttendStuDkList
import com.solvitia.campus.ui.attendance.entity.StuKqDayData
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.campus.widget.popupwindow.AttendanceRoundPopupWindow
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.databinding.AttendItemStuDayHeaderBinding
import com.solvitia.nm.campus.databinding.AttendLayoutStuDayHeaderBinding
import com.solvitia.nm.campus.databinding.LayoutEmptyOpenBisVipBinding
import com.solvitia.nm.campus.utils.DensityUtil
import com.solvitia.nm.campus.utils.ImageUtil
import com.solvitia.nm.campus.utils.TimeUtil
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager
import java.io.IOException
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.android.synthetic.main.attendance_fragment_stu_tj_day.*
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class AttendStuDayFragment @JvmOverloads constructor(var bisType: Int = 0) :
    AttendanceBaseFragment() {

    /**
     * Holds the queried date in TimeUtil.YYYYMMDD_FORMAT. It is lateinit, so initCalendar must
     * assign it before getUserKqDetailByDate runs.
     */
    private lateinit var selectDate: String
    /**
     * Index into months of the month last picked in the popup; 0 is the current month.
     */
    private var selectDatePosition = 0
    private var yearMonthPopupWindow: AttendanceRoundPopupWindow? = null

    private val headList = ArrayList<String>()

    /**
     * The adapter wraps this list, so it is cleared and refilled in place rather than replaced,
     * followed by notifyDataSetChanged.
     */
    val list = ArrayList<AttendStuDkList>()
    val adapter1: AttendStuRecordAdapter by lazy {
        AttendStuRecordAdapter(list)
    }

    override fun layoutId(): Int = R.layout.attendance_fragment_stu_tj_day

    /**
     * Filled by initCalendar with the first day of the current month and the five months before
     * it, newest first; it feeds the year/month popup.
     */
    var months: ArrayList<Calendar> = ArrayList()

    /**
     * Inflated once and attached as the adapter header; setData later changes its children rather
     * than re-attaching it.
     */
    private val headerBinding: AttendLayoutStuDayHeaderBinding by lazy {
        AttendLayoutStuDayHeaderBinding.inflate(layoutInflater)
    }

    var handle = Handler()

    /**
     * Calendar setup comes first because it assigns selectDate, which the data fetch reads.
     */
    override fun init(savedInstanceState: Bundle?) {
        initCalendar()
        initRecyclerView()
        initEvent()
    }

    override fun initData() {
        getUserKqDetailByDate()
    }

    /**
     * Starts selectDate at today and limits the calendar from the first day of the oldest listed
     * month up to today.
     */
    private fun initCalendar() {
        val curYear = calendarView.curYear
        val curMonth = calendarView.curMonth
        val curDay = calendarView.curDay

        val calendar = Calendar.getInstance()
        // calendarView months are 1-based and java.util.Calendar months are 0-based, hence the -1.
        calendar.set(curYear, curMonth - 1, curDay)
        selectDate = TimeUtil.dateToString(calendar.timeInMillis, TimeUtil.YYYYMMDD_FORMAT)
        year_tv.text = TimeUtil.dateToString(calendar.timeInMillis, TimeUtil.YYYYMM_FORMAT)

        val date = Calendar.getInstance()
        months.clear()
        // curMonth is 1-based but is passed as a 0-based month, so the base date is the first of
        // next month. Each step back lands on current-month-minus-(i-1). For May, the base is June
        // 1 and i = 1..6 gives May, Apr, Mar, Feb, Jan and the previous December.
        for (i in 1..6) {
            val targetCalendar = Calendar.getInstance()
            targetCalendar.set(curYear, curMonth, 1)
            targetCalendar.add(Calendar.MONTH, -i)
            months.add(targetCalendar)
            // The last entry is the oldest month, so the selectable range starts on its day 1 and
            // ends on today's date.
            if (i == 6) {
                calendarView.setRange(
                    targetCalendar[Calendar.YEAR],
                    targetCalendar[Calendar.MONTH] + 1,
                    1,
                    date[Calendar.YEAR],
                    date[Calendar.MONTH] + 1,
                    date[Calendar.DAY_OF_MONTH]
                )
            }
        }

        // Keeps the expand toggle's checked state and its collapse/expand label in step when the
        // calendar switches between month and week view.
        calendarView.setOnViewChangeListener { isMonthView ->
            if (calendar_expand_tv != null) {
                calendar_expand_tv.isChecked = isMonthView
                calendar_expand_tv.text = if (isMonthView) "收起" else "展开"
            }
        }

        calendarView.setOnCalendarSelectListener(object :
            CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {}

            // Only a user click changes selectDate and fetches data. Scrolling selections only
            // update the year/month label.
            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
                if (isClick) {
                    val calendar1 = Calendar.getInstance()
                    calendar1.set(calendar.year, calendar.month - 1, calendar.day)
                    selectDate = TimeUtil.dateToString(
                        calendar1.timeInMillis,
                        TimeUtil.YYYYMMDD_FORMAT
                    )
                    year_tv.text = String.format("%s年%s月", calendar.year, calendar.month)
                    getUserKqDetailByDate()
                } else {
                    year_tv.text = String.format("%s年%s月", calendar.year, calendar.month)
                }
            }
        })
    }

    private fun initEvent() {
        year_tv.setOnClickListener {
            showYearMonthPopupWindow()
        }

        // The label and the expand or shrink action follow the toggle's current checked state.
        calendar_expand_tv.setOnClickListener {
            if (calendar_expand_tv.isChecked) {
                calendar_expand_tv.text = "收起"
                calendar_layout.expand()
            } else {
                calendar_expand_tv.text = "展开"
                calendar_layout.shrink()
            }
        }

        // Opens the tapped photo full-size at the given position, with a default avatar drawable
        // as the fallback image.
        adapter1.onImageCallback = { position, url ->
            val context = mActivity
            ImageUtil.showBigPhoto(
                context,
                url,
                position,
                R.drawable.icon_calendar_default_avater
            )
        }
    }

    private fun initRecyclerView() {
        recycler_view.layoutManager =
            MyLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        // The header goes in before the adapter is set. setHeaderAndEmpty(true) keeps the header
        // visible while the empty view shows.
        adapter1.setHeaderView(headerBinding.root)
        adapter1.setTodayFlag(true)
        adapter1.setHeaderAndEmpty(true)
        recycler_view.adapter = adapter1
    }

    /**
     * Runs in the view lifecycle scope, so the request is cancelled when the view is destroyed.
     */
    private fun getUserKqDetailByDate() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                showLoading()
                val map = HashMap<String, Any>().apply {
                    put("queryDate", selectDate)
                }
                val stuKqDayData = getStuKqDayDataSuspend(map)
                setData(stuKqDayData)
            } catch (e: Exception) {
                dismissLoading()
                // CancellationException is rethrown so coroutine cancellation is not swallowed by
                // the catch-all. ApiException extends IOException, so its branch must come before
                // the IOException branch. Otherwise server errors would get the network-failure
                // toast and skip setEmptyData and the run log.
                when (e) {
                    is CancellationException -> throw e
                    is ApiException -> {
                        val errorContent = e.status.message
                        errorContent?.let {
                            // The toast only shows while the fragment is visible, but the list is
                            // still emptied.
                            if (isVisible) showToast(it)
                        }
                        setEmptyData()
                        Logger.getInstance(mActivity).writeRunLog(
                            "AttendStuDayFragment",
                            "2.学生考勤日统计明细（新增）\n",
                            "HttpCommon.attendanceStuDayDjData", e.status.message,
                            LogUtil.getLogLocation(),
                            System.currentTimeMillis(), System.currentTimeMillis(),
                            LogOperResultEnum.FAILED.string, LogLevelEnum.WARNING_LEVEL.string
                        )
                    }
                    is IOException -> {
                        showToast("网络连接失败，请检查网络")
                    }

                    else -> {
                        // Anything unexpected gets a generic toast, a run-log entry with the
                        // exception type and message, and a stack trace in XLog.
                        showToast("操作失败，请稍后重试")
                        //业务代码的异常要日志记录
                        Logger.getInstance(mActivity).writeRunLog(
                            "AttendStuDayFragment", "获取学生考勤日统计明细数据发生未预期异常",
                            "", "异常类型：${e.javaClass.simpleName}，content：${e.message ?: "无"}",
                            LogUtil.getLogLocation(),
                            System.currentTimeMillis(), System.currentTimeMillis(),
                            LogOperResultEnum.FAILED.string, LogLevelEnum.ERROR_LEVEL.string
                        )
                        XLog.e("AttendStuDayFragment", "未预期异常堆栈：", e)
                    }
                }
            }
        }
    }

    /**
     * Bridges OkHttp's enqueue callback into a suspend call. Both callbacks arrive off the main
     * thread, so resuming and dismissing loading are posted to the UI thread.
     */
    private suspend fun getStuKqDayDataSuspend(map: HashMap<String, Any>): StuKqDayData =
        suspendCancellableCoroutine { continuation ->
            rxHttpPost(HttpCommon.attendanceStuDayDjData, map).enqueue(object : Callback {
                // A transport failure is turned into an ApiException with code -1, so the caller
                // handles it as an API error, not as a plain IOException.
                override fun onFailure(call: Call, e: IOException) {
                    mActivity.runOnUiThread {
                        dismissLoading()
                        continuation.resumeWithException(
                            ApiException(
                                Status(
                                    HttpCommon.attendanceStuDayDjData,
                                    -1,
                                    "请求失败，请稍后重试"
                                )
                            )
                        )
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body is read on the callback thread, before moving to the UI thread, so
                    // no network I/O happens on the main thread.
                    val json = response.body?.string()
                    mActivity.runOnUiThread {
                        dismissLoading()
                        val httpResult = formatResult(json)
                        // A code of 0 means success. The whole JSON is then parsed again as
                        // StuKqDayData. A null parse ends in an ApiException with code -1, and any
                        // other code is passed on, with -1 used when the code is null.
                        if (httpResult.code == 0) {
                            val stuKqDayData = GsonUtil.instance.toObject(
                                json,
                                StuKqDayData::class.java
                            )
                            XLog.d("initData getStuKqDayDataSuspend")
                            if (stuKqDayData != null) {
                                continuation.resume(stuKqDayData)
                            } else {
                                continuation.resumeWithException(
                                    ApiException(
                                        Status(
                                            HttpCommon.attendanceStuDayDjData,
                                            -1,
                                            "数据为空"
                                        )
                                    )
                                )
                            }
                        } else {
                            continuation.resumeWithException(
                                ApiException(
                                    Status(
                                        HttpCommon.attendanceStuDayDjData,
                                        httpResult.code ?: -1,
                                        httpResult.message
                                    )
                                )
                            )
                        }
                    }
                }
            })
        }

    /**
     * A popup that is still showing is dismissed, and a fresh one is built each time with the
     * current months list.
     */
    private fun showYearMonthPopupWindow() {
        if (yearMonthPopupWindow?.isShow == true) {
            yearMonthPopupWindow?.dismiss()
        }

        yearMonthPopupWindow = XPopup.Builder(mActivity)
            .atView(year_tv).hasShadowBg(false)
            .asCustom(mActivity?.let {
                AttendanceRoundPopupWindow(
                    it,
                    months
                )
            }) as AttendanceRoundPopupWindow?
        yearMonthPopupWindow?.select = selectDatePosition
        yearMonthPopupWindow?.show()
        // A chosen month sets selectDate to its first day, scrolls the calendar to that day,
        // closes the popup and refetches.
        yearMonthPopupWindow?.onSelectCallback = { position, item ->
            selectDatePosition = position
            selectDate = TimeUtil.dateToString(item.timeInMillis, TimeUtil.YYYYMMDD_FORMAT)
            calendarView.scrollToCalendar(
                item[Calendar.YEAR],
                item[Calendar.MONTH] + 1,
                1
            )
            yearMonthPopupWindow?.dismiss()
            getUserKqDetailByDate()
        }
    }

    /**
     * Carries the request URL, result code and message from getStuKqDayDataSuspend to the error
     * handler.
     */
    data class Status(
        val url: String?,
        val code: Int,
        val message: String?
    )

    /**
     * Its message is the status message, or "Unknown API Error" when that is null.
     */
    class ApiException(val status: Status) : IOException(status.message ?: "Unknown API Error") {
        val url: String? get() = status.url
        val errorCode: Int get() = status.code
        val errorMessage: String? get() = status.message
    }

    /**
     * Header blocks are built first, then the record list. Records are only added when bisType is
     * 0, so for other types the list stays empty and the bisType-chosen empty view shows.
     */
    private fun setData(stuKqDayData: StuKqDayData) {
        headerAttendGroupView(stuKqDayData)

        headerLeavelistView(stuKqDayData.leaveList)

        list.clear()
        if (bisType == 0 && !stuKqDayData.dkList.isNullOrEmpty()) {
            list.addAll(stuKqDayData.dkList!!)
        }
        if (bisType == 2) {
            adapter1.setEmptyView(openBisEmptyView())
        } else {
            adapter1.setEmptyView(ItemEmptyView(mActivity))
        }
        adapter1.notifyDataSetChanged()

        tv_group_name.text = stuKqDayData.group?.groupName
        initTableView()
        layer_info_table_view.setData(stuKqDayData.scheduleList)

        // smsRepeat 0 and 1 have fixed texts. Any other value, including null with a group
        // present, gets the once-per-period text. The label is blank only when there is no group.
        when (stuKqDayData.group?.smsRepeat) {
            0 -> {
                tv_rule.text = "无需通知"
            }
            1 -> {
                tv_rule.text = "20分钟内不允许重复发送短信"
            }
            else -> {
                tv_rule.text = if (stuKqDayData.group == null) "" else "入校、出校时间段内只发一次短信"
            }
        }
        tv_statistics.text =
            String.format(
                "打卡%s次，早退%s次，迟到%s次",
                stuKqDayData.dkCount,
                stuKqDayData.earlyCount,
                stuKqDayData.lateCount
            )
    }

    /**
     * The list is cleared first so repeated setData calls do not stack duplicate column headers.
     */
    private fun initTableView() {
        headList.clear()
        headList.add("正常签到")
        headList.add("迟到")
        headList.add("缺勤")
        headList.add("早退")
        headList.add("正常签退")
        layer_info_table_view.setHeadList(headList)
    }

    /**
     * A null or empty list just hides the block and keeps old children, which stay hidden.
     * Otherwise the children are rebuilt from scratch, one inflated row per leave.
     */
    private fun headerLeavelistView(leavelist: List<StuKqDayData.LeaveList>?) {
        if (leavelist.isNullOrEmpty()) {
            headerBinding.itemLeaveLayout.visibility = View.GONE
            return
        }
        headerBinding.itemLeaveLayout.removeAllViews()
        leavelist.forEach { data ->
            val viewBinding = AttendItemStuDayHeaderBinding.inflate(layoutInflater)
            viewBinding.headerSubmitUser.text = data.commitPersonName
            // A leaveSchoolFlag of 1 means leaving school is required, and an approvalFlag of 1
            // shows the approved icon. Any other value, null included, counts as not required or
            // waiting.
            viewBinding.headerOutDesc.text = if (data.leaveSchoolFlag != 1) "不需要离校" else "需要离校"
            viewBinding.headerLeaveTime.text =
                data.leaveBeginDate + data.leaveBeginPeriod + " 至 " + data.leaveEndDate + data.leaveEndPeriod
            viewBinding.headerApproveMark.setImageResource(
                if (data.approvalFlag != 1) R.mipmap.attend_approve_wait_icon
                else R.mipmap.attend_approve_ok_icon
            )
            val root = viewBinding.root
            root.setOnClickListener {
                // ignore repeated clicks within 450 ms
                val currentTimeMillis = System.currentTimeMillis()
                // A click passes only if more than 450 ms have passed since the last accepted one,
                // or if the root view is Checkable.
                if (currentTimeMillis - root.lastClickTime > 450L || root is Checkable) {
                    root.lastClickTime = currentTimeMillis
                    // The leave is opened as a parent-side record detail, with userType 1 and the
                    // leaveId passed as JSON.
                    val jsonObject = hashMapOf<String, Any?>(
                        "userType" to 1,
                        "leaveId" to data.leaveId
                    )
                    XXTUnimpManager.openUnimp(
                        mActivity,
                        "unimp://10011:__UNI__APP_ID:pages/pages-askleave/askleave-parent/student-leave-record-detail",
                        GsonUtil.instance.toJson(jsonObject)
                    )
                }
            }
            headerBinding.itemLeaveLayout.addView(viewBinding.root)
        }
        headerBinding.itemLeaveLayout.visibility = View.VISIBLE
    }

    private fun headerAttendGroupView(stuKqDayData: StuKqDayData) {
        // The group block shows only when the data has a group and bisType is 0.
        if (stuKqDayData.group == null || bisType != 0) {
            headerBinding.itemGroupLayout.visibility = View.GONE
            return
        }
        headerBinding.headerAttGroup.text = stuKqDayData.group!!.groupName
        headerBinding.headerTodayDesc.text = stuKqDayData.group!!.groupRule
        // Null counts show as 0 here, unlike the %s-formatted tv_statistics text in setData.
        headerBinding.headerAttendTjTime.text =
            "打卡" + (stuKqDayData.dkCount ?: 0) + "次, 早退" + (stuKqDayData.earlyCount ?: 0) + "次, 迟到" + (stuKqDayData.lateCount ?: 0) + "次"
        headerBinding.itemGroupLayout.visibility = View.VISIBLE
    }

    /**
     * Used after API errors: clears the records and shows the same bisType-chosen empty view as
     * setData.
     */
    private fun setEmptyData() {
        list.clear()
        if (bisType == 2) {
            adapter1.setEmptyView(openBisEmptyView())
        } else {
            adapter1.setEmptyView(ItemEmptyView(mActivity))
        }
        adapter1.notifyDataSetChanged()
    }

    /**
     * Builds the upgrade empty view. Its button routes to the web view page with an order-rights
     * URL. The view is full width and 400 dp high.
     */
    private fun openBisEmptyView(): View {
        val viewBinding = LayoutEmptyOpenBisVipBinding.inflate(layoutInflater)
        viewBinding.openBisBtn.setOnClickListener {
            ARouter.getInstance().build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", "https://m.campus-portal.example/v2/order/order-rights").navigation()
        }
        viewBinding.root.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(
                activity,
                400.0f
            )
        )
        return viewBinding.root
    }

    /**
     * Name string this fragment reports to the base class.
     */
    override fun getFragmentName(): String = "校园考勤-学生-首页-日统计"

}

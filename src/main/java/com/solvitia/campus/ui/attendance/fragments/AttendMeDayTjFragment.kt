/*
 * Shows the current user's attendance for one chosen day. The screen has a calendar limited to
 * recent months, a month-picker popup, a list of clock records, a schedule table and a summary
 * line. Picking a day or a month sets selectDate and calls getUserKqDetailByDate, which awaits
 * getUserKqDetailByDateSuspend, a coroutine wrapper around a callback-based POST. On success
 * setData refills the list the adapter shares and fills the table and summary. Failures are sorted
 * by exception type into toasts, log entries and an emptied list. initCalendar must run before the
 * first fetch because it assigns selectDate.
 */
package com.solvitia.campus.ui.attendance.fragments

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil
import com.elvishew.xlog.XLog
import com.haibin.calendarview.CalendarView
import com.lxj.xpopup.XPopup
import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.ui.attendance.adapter.AttendanceRecordAdapter
import com.solvitia.campus.ui.attendance.entity.AttendUserData
import com.solvitia.campus.ui.attendance.entity.AttendUserData.DkList
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.popupwindow.AttendanceRoundPopupWindow
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.utils.ImageUtil
import com.solvitia.nm.campus.utils.TimeUtil
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager
import java.io.IOException
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.android.synthetic.main.attendance_fragment_me_tj_day.*
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 个人 -- 本人考勤记录统计
 */
class AttendMeDayTjFragment : AttendanceBaseFragment() {

    /**
     * Created anew each time the picker opens; any popup still showing is dismissed first.
     */
    private var yearMonthPopupWindow: AttendanceRoundPopupWindow? = null
    private var headList: ArrayList<String> = arrayListOf()
    /**
     * Holds the query date in YYYYMMDD_FORMAT. It must be assigned before any fetch reads it, or
     * the lateinit access throws.
     */
    private lateinit var selectDate: String
    /**
     * Index into months of the last month picked in the popup. It stays 0, the current month,
     * until the popup is used; day clicks never change it.
     */
    private var selectDatePosition = 0
    /**
     * The adapter holds this same instance, so updates clear and refill it in place instead of
     * replacing it.
     */
    val list = arrayListOf<DkList>()
    val adapter1 by lazy { AttendanceRecordAdapter(list) }
    //日历
    var months: ArrayList<Calendar> = ArrayList()


    override fun layoutId(): Int {
        return R.layout.attendance_fragment_me_tj_day
    }

    /**
     * initCalendar comes first because it sets selectDate and months, which the later fetch and
     * popup rely on.
     */
    override fun init(savedInstanceState: Bundle?) {
        initCalendar()
        initRecyclerView()
        initEvent()
    }

    /**
     * Rebuilds the five column headings from scratch on each call, so repeated calls never stack
     * duplicates.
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
     * First fetch, for today's date as set by initCalendar.
     */
    override fun initData() {
        getUserKqDetailByDate()
    }

    private fun initCalendar() {
        val year = calendarView.curYear
        val month = calendarView.curMonth
        val day = calendarView.curDay

        val c = Calendar.getInstance()
        // CalendarView months run 1 to 12 and java.util.Calendar months run 0 to 11, so a curMonth
        // of 3 (March) is stored as 2.
        c[year, month - 1] = day
        selectDate = TimeUtil.dateToString(c.timeInMillis, TimeUtil.YYYYMMDD_FORMAT)
        year_tv.text = TimeUtil.dateToString(c.timeInMillis, TimeUtil.YYYYMM_FORMAT)

        months.clear()
        for (i in 1..6) {
            val calendar = Calendar.getInstance()
            // month is not reduced by one here, so this lands on the 1st of the following month.
            // Subtracting i then gives the current month when i is 1. With curMonth 5 (May), i=1
            // gives May 1 and i=6 gives December 1 of the previous year. months ends up newest
            // first.
            calendar[year, month] = 1
            calendar.add(Calendar.MONTH, -i)
            months.add(calendar)

            if (i == 6) {
                // The sixth entry is the oldest month, so the range runs from the 1st of that
                // month up to today.
                calendarView.setRange(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, 1, year, month, day)  //只显示近6个月的日期
            }
        }

        // Keeps the toggle's checked state and label in step when the calendar switches between
        // month and week view.
        calendarView.setOnViewChangeListener { isMonthView ->
            calendar_expand_tv.isChecked = isMonthView
            calendar_expand_tv.text = if (isMonthView) "收起" else "展开"
        }

        calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {

            }

            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
                // Only real clicks trigger a fetch. Other select events, such as scrolling, just
                // update the header text.
                if (isClick) {
                    val c = Calendar.getInstance()
                    c[calendar.year, calendar.month - 1] = calendar.day
                    selectDate = TimeUtil.dateToString(c.timeInMillis, TimeUtil.YYYYMMDD_FORMAT)
                    getUserKqDetailByDate()
                } else {
                    year_tv.text = "${calendar.year}年${calendar.month}月"
                }
            }

        })

    }

    private fun initEvent() {
        year_tv.setOnClickListener {
            //年月选择
            showYearMonthPopupWindow()
        }

        calendar_expand_tv.setOnClickListener {
            // A checked toggle expands the calendar to month view; an unchecked one shrinks it.
            if (calendar_expand_tv.isChecked) {
                calendar_expand_tv.text = "收起"
                calendar_layout.expand()
            } else {
                calendar_expand_tv.text = "展开"
                calendar_layout.shrink()
            }
        }

        adapter1.onImageCallback = { position, url ->
            ImageUtil.showBigPhoto(mActivity, url, position, R.drawable.icon_calendar_default_avater
            )
        }

    }

    private fun initRecyclerView() {
        recycler_view.layoutManager = MyLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        recycler_view.adapter = adapter1
    }

    //年月选择框
    private fun showYearMonthPopupWindow() {
        // Avoids two pickers stacked on year_tv.
        if (yearMonthPopupWindow != null && yearMonthPopupWindow!!.isShow) {
            yearMonthPopupWindow?.dismiss()
        }
        yearMonthPopupWindow =
            XPopup.Builder(mActivity).atView(year_tv).hasShadowBg(false)
                .asCustom(mActivity?.let {
                    AttendanceRoundPopupWindow(
                        it,
                        months
                    )
                }) as AttendanceRoundPopupWindow?
        yearMonthPopupWindow?.select = selectDatePosition
        yearMonthPopupWindow?.show()
        // index is the position in months, and item is that month's 1st. The calendar also scrolls
        // to that month before the popup closes.
        yearMonthPopupWindow?.onSelectCallback = { index, item ->
            selectDatePosition = index
            // The month choice sets the query date to that month's 1st and fetches its records.
            selectDate = TimeUtil.dateToString(item.timeInMillis, TimeUtil.YYYYMMDD_FORMAT)
            getUserKqDetailByDate()
            calendarView.scrollToCalendar(
                item[Calendar.YEAR],
                item[Calendar.MONTH] + 1,
                1
            )
            yearMonthPopupWindow?.dismiss()
        }
    }

    private fun getUserKqDetailByDate() {
        showLoading()
        // The coroutine is tied to the view's lifecycle, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val result = getUserKqDetailByDateSuspend()
                setData(result)
            } catch (e: CancellationException) {
                dismissLoading()
                // Rethrowing lets cancellation propagate instead of falling into the generic
                // handler below.
                throw e
            } catch (e: Exception) {
                dismissLoading()
                // ApiException extends IOException, so its branch must stay ahead of the
                // IOException branch. Otherwise server errors would show the network toast.
                when (e) {
                    is ApiException -> {
                        e.status.message?.let { showToast(it) }
                        // Only a server error clears the list. After a network failure the
                        // previous day's records stay on screen.
                        setEmptyData()
                        Logger.getInstance(mActivity).writeRunLog(
                            "AttendDayTjFragment", "2.各考勤组各时段 日考勤统计\n",
                            "HttpCommon.attendanceGroupKqByDate", e.status.message,
                            LogUtil.getLogLocation(), System.currentTimeMillis(),
                            System.currentTimeMillis(),
                            LogOperResultEnum.FAILED.string, LogLevelEnum.WARNING_LEVEL.string
                        )
                    }

                    is IOException -> showToast("网络连接失败，请检查网络")
                    else -> {
                        showToast("操作失败，请稍后重试")
                        // Unexpected failures are logged at error level with the exception class
                        // and message. The stack trace goes to XLog.
                        Logger.getInstance(mActivity).writeRunLog(
                            "AttendDayTjFragment", "获取用户各考勤组各时段日考勤统计发生未预期异常",
                            "", "异常类型：${e::class.java.simpleName}，content：${e.message ?: "无"}",
                            LogUtil.getLogLocation(), System.currentTimeMillis(),
                            System.currentTimeMillis(),
                            LogOperResultEnum.FAILED.string, LogLevelEnum.ERROR_LEVEL.string
                        )
                        XLog.e("AttendDayTjFragment", "未预期异常堆栈：", e)
                    }
                }
            }
        }
    }

    //设置数据
    private fun setData(data: AttendUserData) {
        list.clear()
        // A null or empty dkList leaves the list empty after the clear.
        if (!data.dkList.isNullOrEmpty()) {
            data.dkList?.let { list.addAll(it) }
        }
        adapter1.notifyDataSetChanged()

        tv_group_name.text = data.group.groupName
        // Headings are reset before each table fill.
        initTableView()
        layer_info_table_view.setData(data.scheduleList)
        // The three counts are inserted with %s, so they print however their values stringify.
        tv_statistics.text = String.format(
            "打卡%s次，早退%s次，迟到%s次",
            data.dkCount, data.earlyCount, data.lateCount
        )
    }

    /**
     * Clears only the record list; the group name, table and summary keep their earlier values.
     */
    private fun setEmptyData() {
        list.clear()
        adapter1.notifyDataSetChanged()
    }

    /**
     * Turns the enqueue callback into a suspend call. selectDate is read when the request is
     * built, so a date changed later does not affect a request already sent.
     */
    private suspend fun getUserKqDetailByDateSuspend(): AttendUserData {
        return suspendCancellableCoroutine<AttendUserData> { continuation ->
            val param = hashMapOf<String, Any>().apply {
                put("queryDate", selectDate)
                put("userType", 0)
            }
            HttpCommon.attendanceUserKqDetailByDate.rxHttpPost(param)
                .enqueue(object : BaseCallback() {
                    // Parses the JSON body into AttendUserData and resumes the caller with it.
                    override fun onSuccess(result: String) {
                        dismissLoading()
                        val data = GsonUtil.instance
                            .toObject(result, AttendUserData::class.java)
                        continuation.resume(data)
                    }

                    override fun onError(errorCode: Int?, msg: String?) {
                        dismissLoading()
                        // The endpoint, error code and message are packed into a Status.
                        // Rethrowing it as ApiException lets the caller show the server's message.
                        val status = Status(
                            HttpCommon.attendanceUserKqDetailByDate,
                            errorCode!!,
                            msg
                        )
                        continuation.resumeWithException(ApiException(status))
                    }
                })
        }
    }

    override fun getFragmentName() = "我的考勤 - 日统计 fragment"

    data class Status(
        val url: String?, val code: Int, val message: String?
    )

    /**
     * Falls back to "Unknown API Error" as the IOException message when the server message is
     * null. The getters only forward fields of status.
     */
    class ApiException(val status: Status) : IOException(status.message ?: "Unknown API Error") {
        val url: String? get() = status.url
        val errorCode: Int get() = status.code
        val errorMessage: String? get() = status.message
    }
}

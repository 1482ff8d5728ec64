/*
 * Shows one user's attendance for a chosen day: a calendar limited to recent months, a year-month
 * popup, a list of clock-in records, a schedule table and a count summary. init reads the
 * arguments, sets up the calendar and list, and wires the listeners; initData then runs the first
 * query. Every date choice, from the calendar or the popup, rewrites selectDate and calls
 * getUserKqDetailByDate. That method posts selectDate, mUserType and userId, then fills or clears
 * the shared list on the UI thread.
 */
package com.solvitia.campus.ui.attendance.fragments

import android.os.Bundle
import android.os.Handler

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil

import com.haibin.calendarview.CalendarView
import com.lxj.xpopup.XPopup
import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.network.formatResult
import com.solvitia.campus.ui.attendance.adapter.AttendanceRecordAdapter
import com.solvitia.campus.ui.attendance.entity.AttendUserData
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.campus.widget.popupwindow.AttendanceRoundPopupWindow
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.utils.ImageUtil
import com.solvitia.nm.campus.utils.TimeUtil
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

import java.io.IOException
import java.util.Calendar

import kotlinx.android.synthetic.main.attendance_fragment_me_tj_day.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class AttendUserDayTjFragment: AttendanceBaseFragment() {

    /**
     * Shared with adapter1, so it is cleared and refilled in place and followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    val list = arrayListOf<AttendUserData.DkList>()
    val adapter1: AttendanceRecordAdapter by lazy {
        AttendanceRecordAdapter(list)
    }


    /**
     * Set by initCalendar before the first query, so initCalendar must run before
     * getUserKqDetailByDate or reading it throws.
     */
    private lateinit var selectDate: String //查询时间
    /**
     * Filled by initCalendar with six first-of-month dates and passed to the popup;
     * selectDatePosition indexes into it.
     */
    var months: java.util.ArrayList<Calendar> = arrayListOf() //月份选项

    var mUserType:Int? = 0 //用户类型
    var userId:String? = null //用户id
    var dateType:Int? = 0 //dateType==0,初始化当天日期，否则初始化1号

    private var yearMonthPopupWindow: AttendanceRoundPopupWindow? = null
    /**
     * Index in months last picked in the popup, handed back as the popup's selection when it
     * reopens; starts at the first entry.
     */
    private var selectDatePosition: Int = 0

    var handle = Handler()

    override fun layoutId(): Int = R.layout.attendance_fragment_me_tj_day

    override fun init(savedInstanceState: Bundle?) {
        // getLong gives 0 when the key is missing, which the next call treats like null and
        // replaces with the current time.
        val date = arguments?.getLong("date")
        mUserType = arguments?.getInt("userType")
        userId = arguments?.getString("userId")
        dateType = arguments?.getInt("dateType") //dateType==0,初始化当天日期，否则初始化1号

        initCalendar(if (date == null || date ==0L ) System.currentTimeMillis() else date)
        initRecyclerView()
        initEvent()
    }

    override fun initData() {
        getUserKqDetailByDate()
    }

    private fun initCalendar(date:Long) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date
        val year = calendar.get(Calendar.YEAR)
        // Kept 1-based here, because scrollToCalendar and the display take 1-based months.
        val month = calendar.get(Calendar.MONTH)+1
        val day = calendar.get(Calendar.DATE)
        //默认查询当天数据
        selectDate = TimeUtil.dateToString(calendar.timeInMillis, TimeUtil.YYYYMMDD_FORMAT)
        year_tv.text = TimeUtil.dateToString(calendar.timeInMillis, TimeUtil.YYYYMM_FORMAT)
        // 日历range配置
        val calendar2 = Calendar.getInstance()
        months.clear()
        for (i in 1..6) {
            val monthCalendar = Calendar.getInstance()
            // The 1-based month goes into the 0-based field, so this lands one month after the
            // date's month, and subtracting i then steps back from the date's own month. For a
            // March 2024 date, set gives April 1. With i=1 that becomes March 1, and with i=6 it
            // becomes October 1, 2023.
            monthCalendar.set(year,month,1)
            monthCalendar.add(Calendar.MONTH, -i)
            months.add(monthCalendar)
            if (i == 6) {
                // Runs once, for the oldest month. The range ends at today taken from calendar2,
                // not at the passed date.
                calendarView.setRange(monthCalendar.get(Calendar.YEAR),
                                        monthCalendar.get(Calendar.MONTH)+1,
                                        1,
                                        calendar2[Calendar.YEAR],
                                        calendar2[Calendar.MONTH]+1,
                                        calendar2[Calendar.DAY_OF_MONTH],)
            }
        }
        // 监听日历月视图/周视图切换
        calendarView.setOnViewChangeListener { isMonthView ->
            calendar_expand_tv?.isChecked = isMonthView
            calendar_expand_tv.text = if (isMonthView) "收起" else "展开"
        }

        calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {
                // 如果超出了范围触发该方法
            }

            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
                // A click selects a day and queries it. Any other selection only rewrites the
                // header with the shown year and month.
                if (isClick) {
                    val sCalendar = Calendar.getInstance()
                    // The calendar library's month is 1-based, so 1 is subtracted for
                    // java.util.Calendar.
                    sCalendar.set(calendar.year, calendar.month-1, calendar.day)
                    selectDate = TimeUtil.dateToString(sCalendar.timeInMillis, TimeUtil.YYYYMMDD_FORMAT)
                    getUserKqDetailByDate()
                } else {
                    year_tv.text = String.format("%s年%s月", calendar.year, calendar.month)
                }
            }
        })
        // dateType==0,初始化当天日期，否则初始化1号
        handle.postDelayed({
            // Runs after a 500 ms delay, so the view may be gone by then, hence the safe call.
            // dateType is 0 when the argument is missing, which picks the given day; any other
            // value picks the 1st.
            calendarView?.scrollToCalendar(year,month,if (dateType == 0) day else 1)
        }, 500)
    }

    private fun initEvent() {
        year_tv.setOnClickListener {
            showYearMonthPopupWindow()
        }
        calendar_expand_tv?.apply {
            setOnClickListener {
                // Reads the checked state that the view-change listener also sets, then expands or
                // shrinks the layout to match.
                if (calendar_expand_tv?.isChecked == true) {
                    calendar_expand_tv?.text = "收起"
                    calendar_layout?.expand()
                } else {
                    calendar_expand_tv?.text = "展开"
                    calendar_layout?.shrink()
                }
            }
        }

        // Tapping a record image opens it full size, with a default avatar drawable as fallback.
        adapter1.onImageCallback = { position, url ->
            ImageUtil.showBigPhoto(mActivity,url,position,R.drawable.icon_calendar_default_avater)
        }
    }

    private fun initRecyclerView() {
        recycler_view.layoutManager = MyLinearLayoutManager(mActivity,MyLinearLayoutManager.VERTICAL,false)
        adapter1.setEmptyView(ItemEmptyView(activity))
        recycler_view.adapter = adapter1
    }

    private fun showYearMonthPopupWindow() {
        // Any popup still showing is dismissed before a new one replaces the reference, so the old
        // one is not left on screen.
        if (yearMonthPopupWindow?.isShow == true) {
            yearMonthPopupWindow?.dismiss()
        }
        yearMonthPopupWindow = (XPopup.Builder(mActivity)
            .atView(year_tv)
            .hasShadowBg(false)
            .asCustom(if (mActivity != null) AttendanceRoundPopupWindow(mActivity!!, months) else null) as AttendanceRoundPopupWindow?)
        yearMonthPopupWindow?.select = selectDatePosition
        yearMonthPopupWindow?.show()

        // The callback uses the first-of-month date from months. It queries that day, scrolls the
        // calendar to day 1 and remembers the position.
        yearMonthPopupWindow?.onSelectCallback = { position, date ->
            selectDatePosition = position
            selectDate = TimeUtil.dateToString(date.timeInMillis, TimeUtil.YYYYMMDD_FORMAT)
            calendarView.scrollToCalendar(date.get(Calendar.YEAR),date.get(Calendar.MONTH)+1,1)
            yearMonthPopupWindow?.dismiss()
            getUserKqDetailByDate()
        }
    }


    private fun getUserKqDetailByDate() {
        // Shown before the request and dismissed in both callbacks on the UI thread, because
        // OkHttp calls back on a background thread.
        showLoading()
        val params = hashMapOf<String, Any?>(
            "queryDate" to selectDate,
            "userType" to mUserType,
            "userId" to userId
        )
        rxHttpPost(HttpCommon.attendanceUserKqDetailByDate, params)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mActivity.runOnUiThread {
                        dismissLoading()
                        val errorMsg = e.message
                        // A toast appears only for a non-null message while the fragment is
                        // visible, but the list is cleared either way.
                        if (errorMsg != null && isVisible) {
                            showToast(errorMsg)
                        }
                        setEmptyData()
                    }
                    // This logging call runs on the callback thread, outside the UI block.
                    Logger.getInstance(mActivity).writeRunLog(
                        "AttendDayTjFragment",
                        "2.各考勤组各时段 日考勤统计\n",
                        "HttpCommon.attendanceGroupKqByDate",
                        e.message,
                        LogUtil.getLogLocation(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        LogOperResultEnum.FAILED.string,
                        LogLevelEnum.WARNING_LEVEL.string
                    )
                }
                override fun onResponse(call: Call, response: Response) {
                    // Read before switching threads, because string() does blocking I/O and the
                    // body can be consumed only once.
                    val result = response.body?.string()
                    mActivity.runOnUiThread {
                        dismissLoading()
                        val responeData = formatResult(result)
                        // formatResult parses only the code and message. Code 0 means success, and
                        // the same JSON is then parsed again into AttendUserData.
                        when(responeData.code) {
                            0 -> {
                                val datas = GsonUtil.instance.toObject(result, AttendUserData::class.java)
                                setData(datas)
                            }
                            else -> {
                                val errorMsg = responeData.message
                                if (errorMsg != null && isVisible) {
                                    showToast(errorMsg)
                                }
                                setEmptyData()
                            }
                        }
                    }
                }
            })
    }

    private var headList = arrayListOf<String>()
    private fun setData(data:AttendUserData) {
        list.clear()
        // A null or empty dkList leaves the list empty, so the adapter shows its empty view.
        if (!data.dkList.isNullOrEmpty()) {
            list.addAll(data.dkList!!)
        }
        adapter1.notifyDataSetChanged()

        tv_group_name.text = data.group.groupName
        //表格形式
        initTableView()
        layer_info_table_view.setData(data.scheduleList)
        //统计
        tv_statistics.text = String.format("打卡%s次，早退%s次，迟到%s次",
            data.dkCount, data.earlyCount, data.lateCount)
    }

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
     * Only the record list is cleared; the group name, table and statistics keep their previous
     * values.
     */
    private fun setEmptyData() {
        list.clear()
        adapter1.notifyDataSetChanged()
    }

    override fun getFragmentName(): String {
        return "我的考勤 - 日统计 fragment"
    }
}

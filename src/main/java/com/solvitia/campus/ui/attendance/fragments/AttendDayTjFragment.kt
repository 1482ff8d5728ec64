/*
 * Shows one day's attendance statistics for students or teachers: a tab for each attendance group,
 * a row of radio buttons for each check-in period, and a ring chart with counts for the chosen
 * period. initCalendar sets selectDate to today. getGroupKqByDate posts that date and
 * attendUserType, and a successful response goes to setData. setData rebuilds the tabs, resets to
 * the first group and calls setAttendGroupData, whose radio buttons drive attendOrder and
 * setGroupData through the RadioGroup listener. The fields data, selectAttendGroup and
 * selectSchedulePosition are shared by these steps and by the count click handlers, which open
 * detail screens for the group and period on display. Picking a day in the calendar or a month in
 * the popup changes selectDate and fetches again.
 */
package com.solvitia.campus.ui.attendance.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Checkable
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.view.get

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil

import cn.solvitia.unimpmodule.util.XXTUnimpManager

import com.google.android.material.tabs.TabLayout
import com.haibin.calendarview.CalendarLayout
import com.haibin.calendarview.CalendarView
import com.lxj.xpopup.XPopup
import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.network.OkHttpUtil
import com.solvitia.campus.network.formatResult
import com.solvitia.campus.ui.attendance.AttendDegreeDetailActivity
import com.solvitia.campus.ui.attendance.AttendDkDayDetailActivity
import com.solvitia.campus.ui.attendance.AttendExportActivity
import com.solvitia.campus.ui.attendance.AttendLateDetailActivity
import com.solvitia.campus.ui.attendance.TchAttendDkDayDetailActivity
import com.solvitia.campus.ui.attendance.entity.AttendDayData
import com.solvitia.campus.ui.attendance.entity.AttendGroupData
import com.solvitia.campus.ui.attendance.entity.AttendGroupInfo
import com.solvitia.campus.ui.attendance.entity.AttendKqData
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.dialog.AttendanceDescDialog
import com.solvitia.campus.widget.popupwindow.AttendanceRoundPopupWindow
import com.solvitia.campus.widget.view.echars.RoundCharView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.activity.attendance.NotBindCardSummaryActivity
import com.solvitia.nm.campus.request.attendance.AttendenceByDayRequest
import com.solvitia.nm.campus.utils.DensityUtil
import com.solvitia.nm.campus.utils.TimeUtil

import java.io.IOException
import java.util.Calendar

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import rxhttp.wrapper.param.RxHttp

/**
 * 学生/教师 考勤统计 日考勤
 */
class AttendDayTjFragment(
    var attendUserType: Int = 1
) : AttendanceBaseFragment() {

    private var commonNavigator: CommonNavigator? = null
    /**
     * Last successfully parsed response, or null; every count click handler returns early while it
     * is null.
     */
    private var data: AttendDayData? = null
    /**
     * Six Calendar values, each set to the first day of a month, newest first: index 0 is the
     * current month and index 5 is five months earlier. The month popup lists them and
     * selectDatePosition indexes them.
     */
    var months = arrayListOf<Calendar>()
    /**
     * Index into data.groupDatas for the selected tab; setData resets it to 0 and the tab listener
     * sets it.
     */
    private var selectAttendGroup = 0
    /**
     * Index into the selected group's schedules, set only by attendOrder from the checked radio
     * button's position.
     */
    private var selectSchedulePosition = 0
    /**
     * Index into months of the month last picked in the popup, used to preselect that entry when
     * the popup is opened again.
     */
    private var selectDatePosition = 0
    var attGroups = arrayListOf<String>()
    /**
     * Day sent as queryDate and used as the export range, formatted with TimeUtil.YYYYMMDD_FORMAT;
     * initCalendar gives it its first value.
     */
    private lateinit var selectDate: String
    /**
     * Tab titles; initIndicator refills it from attGroups, so an outside list passed to the setter
     * is cleared and overwritten on the next load.
     */
    private var indicatorTitleList = arrayListOf<String>()
    private var yearMonthPopupWindow: AttendanceRoundPopupWindow? = null

    override fun layoutId(): Int {
        return R.layout.attendance_fragment_detail_tj_day
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A recreated fragment is built with the default argument, so the value saved in
        // onSaveInstanceState replaces the default 1 here.
        savedInstanceState?.let { attendUserType = it.getInt("attendUserType", attendUserType) }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("attendUserType", attendUserType)
    }

    override fun init(savedInstanceState: Bundle?) {
        // initView only wires listeners, while initCalendar assigns selectDate, which the fetch
        // and the export button read.
        initView()
        initCalendar()
    }

    override fun initData() {
        // Loads statistics for selectDate, which initCalendar has set to today by this point.
        getGroupKqByDate()
    }

    override fun getFragmentName() = "学生/教师考勤日统计"

    /**
     * 获取选中的组
     */
    private fun getAttGroupByData(): AttendGroupData? {
        // A missing groupDatas or an index past the end gives null, which makes the
        // click handlers do nothing.
        return if ((data?.groupDatas?.size ?: 0) > selectAttendGroup) {
            data?.groupDatas?.get(selectAttendGroup)
        } else {
            null
        }
    }

    private fun initView() {
        view?.findViewById<RoundCharView>(R.id.circle_bar)?.setNotCenterText()
        // Valid check-ins: student or teacher detail screen chosen by attendUserType == 1, with
        // flag 1. The guards stop the click when data is missing, the group index is past the end
        // or the period index is past the group's schedules.
        view?.findViewById<TextView>(R.id.dk_count_tv)?.setOnClickListener {
            data ?: return@setOnClickListener
            val attGroup = getAttGroupByData() ?: return@setOnClickListener
            if (attGroup.schedules!!.size <= selectSchedulePosition) return@setOnClickListener
            val order = attGroup.schedules!![selectSchedulePosition]
            val intent = Intent()
            if (attendUserType == 1) { // 学生考勤
                intent.setClass(mActivity, AttendDkDayDetailActivity::class.java)
            } else { // 教师考勤
                intent.setClass(mActivity, TchAttendDkDayDetailActivity::class.java)
            }
            intent.putExtra("queryDate", data?.kqDate)
            intent.putExtra("groupId", attGroup.groupId)
            intent.putExtra("orderId", order.orderId)
            intent.putExtra("dkData", order.kqdata)
            intent.putExtra("flag", 1) //1有效打卡,2缺卡
            startActivity(intent)
        }

        // Same target and extras as the valid check-in handler, but flag 2 asks the detail screen
        // for missed check-ins.
        view?.findViewById<TextView>(R.id.un_dk_count_tv)?.setOnClickListener {
            data ?: return@setOnClickListener
            val attGroup = getAttGroupByData() ?: return@setOnClickListener
            if (attGroup.schedules!!.size <= selectSchedulePosition) return@setOnClickListener
            val order = attGroup.schedules!![selectSchedulePosition]
            val intent = Intent()
            if (attendUserType == 1) { // 学生考勤
                intent.setClass(mActivity, AttendDkDayDetailActivity::class.java)
            } else { // 教师考勤
                intent.setClass(mActivity, TchAttendDkDayDetailActivity::class.java)
            }
            intent.putExtra("queryDate", data?.kqDate)
            intent.putExtra("groupId", attGroup.groupId)
            intent.putExtra("orderId", order.orderId)
            intent.putExtra("dkData", order.kqdata)
            intent.putExtra("flag", 2) //1有效打卡,2缺卡
            startActivity(intent)
        }

        // Late, early-leave and leave counts all open AttendLateDetailActivity and differ only in
        // dataType, here 2, below 3 and 5.
        view?.findViewById<TextView>(R.id.late_count_tv)?.setOnClickListener {
            data ?: return@setOnClickListener
            val attGroup = getAttGroupByData() ?: return@setOnClickListener
            if (attGroup.schedules!!.size <= selectSchedulePosition) return@setOnClickListener
            val order = attGroup.schedules!![selectSchedulePosition]
            val i = Intent(mActivity, AttendLateDetailActivity::class.java)
            i.putExtra("queryDate", data?.kqDate)
            i.putExtra("groupId", attGroup.groupId)
            i.putExtra("orderId", order.orderId)
            i.putExtra("dataType", 2)
            startActivity(i)
        }

        view?.findViewById<TextView>(R.id.early_count_tv)?.setOnClickListener {
            data ?: return@setOnClickListener
            val attGroup = getAttGroupByData() ?: return@setOnClickListener
            if (attGroup.schedules!!.size <= selectSchedulePosition) return@setOnClickListener
            val order = attGroup.schedules!![selectSchedulePosition]
            val i = Intent(mActivity, AttendLateDetailActivity::class.java)
            i.putExtra("queryDate", data?.kqDate)
            i.putExtra("groupId", attGroup.groupId)
            i.putExtra("orderId", order.orderId)
            i.putExtra("dataType", 3)
            startActivity(i)
        }

        view?.findViewById<TextView>(R.id.leave_count_tv)?.setOnClickListener {
            data ?: return@setOnClickListener
            val attGroup = getAttGroupByData() ?: return@setOnClickListener
            if (attGroup.schedules!!.size <= selectSchedulePosition) return@setOnClickListener
            val order = attGroup.schedules!![selectSchedulePosition]
            val i = Intent(mActivity, AttendLateDetailActivity::class.java)
            i.putExtra("queryDate", data?.kqDate)
            i.putExtra("groupId", attGroup.groupId)
            i.putExtra("orderId", order.orderId)
            i.putExtra("dataType", 5)
            startActivity(i)
        }

        // Abnormal temperature opens its own detail screen, sending only the date, group and
        // period ids.
        view?.findViewById<TextView>(R.id.fever_count_tv)?.setOnClickListener {
            data ?: return@setOnClickListener
            val attGroup = getAttGroupByData() ?: return@setOnClickListener
            if (attGroup.schedules!!.size <= selectSchedulePosition) return@setOnClickListener
            val order = attGroup.schedules!![selectSchedulePosition]
            val i = Intent(mActivity, AttendDegreeDetailActivity::class.java)
            i.putExtra("queryDate", data?.kqDate)
            i.putExtra("groupId", attGroup.groupId)
            i.putExtra("orderId", order.orderId)
            startActivity(i)
        }

        view?.findViewById<TextView>(R.id.no_pic_count_tv)?.setOnClickListener {
            // Needs no loaded data. attendUserType 0 maps to TEACHER and any other value to
            // STUDENT.
            val intent = Intent(mActivity, NotBindCardSummaryActivity::class.java)
            val userType =
                if (this@AttendDayTjFragment.attendUserType == 0) AttendenceByDayRequest.TEACHER else AttendenceByDayRequest.STUDENT
            intent.putExtra("userType", userType)
            startActivity(intent)
        }

        view?.findViewById<RadioGroup>(R.id.group_rg)?.setOnCheckedChangeListener { radioGroup, checkedId ->
            val rbSize = radioGroup.tag as Int? ?: 0
            // 当前选中的位置索引
            var _locationIndex = 0
            // Counts only RadioButtons ahead of the checked one, so separator views between
            // buttons do not shift the index. Example: children rb0, line, rb1 with rb1 checked
            // gives index 1.
            for (i in 0 until radioGroup.childCount) {
                val view = radioGroup[i]
                if (view is RadioButton) {
                    if (view.isChecked) {
                        break
                    }
                    _locationIndex++
                }
            }
            // Left arrow is enabled past the first period, and the right arrow before the last.
            // With 3 periods and index 2, left is on and right is off.
            view?.findViewById<ImageButton>(R.id.inout_flag_left_btn)?.isEnabled = _locationIndex > 0
            view?.findViewById<ImageButton>(R.id.inout_flag_right_btn)?.isEnabled =
                rbSize > 1 && _locationIndex < rbSize - 1
            // Checking a button is the single path that changes the shown period, so the arrows
            // and setAttendGroupData also end up here.
            attendOrder(_locationIndex)
        }

        // 点击左箭头
        view?.findViewById<ImageButton>(R.id.inout_flag_left_btn)?.setOnClickListener {
            val rbSize = view?.findViewById<RadioGroup>(R.id.group_rg)?.tag as Int
            val rbList = arrayListOf<View>()
            var // 当前选中的位置索引
                    locationindex = 0
            // 已遍历到的选项数
            var rbCount = 0

            // Finds the checked button's position among RadioButtons only and collects them in
            // order; with nothing checked the position stays 0.
            for (i in 0 until (view?.findViewById<RadioGroup>(R.id.group_rg)?.childCount ?: 0)) {
                val view: View = ((view?.findViewById<RadioGroup>(R.id.group_rg)?.getChildAt(i))!!)
                if (view is RadioButton) {
                    if (view.isChecked) {
                        locationindex = rbCount
                    }
                    rbCount++
                    rbList.add(view)
                }
            }

            // Checking the previous button fires the RadioGroup listener, which refreshes the
            // arrows and the data.
            if (locationindex > 0) {
                val radioButton: RadioButton = rbList[locationindex - 1] as RadioButton
                radioButton.isChecked = true
            }
        }
        // 点击右箭头
        view?.findViewById<ImageButton>(R.id.inout_flag_right_btn)?.setOnClickListener {
            val rbSize = view?.findViewById<RadioGroup>(R.id.group_rg)?.tag as Int
            val rbList = arrayListOf<View>()
            var // 当前选中的位置索引
                    locationIndex = 0
            // 已遍历到的选项数
            var rbCount = 0
            for (i in 0 until (view?.findViewById<RadioGroup>(R.id.group_rg)?.childCount ?: 0)) {
                val view: View = view?.findViewById<RadioGroup>(R.id.group_rg)?.getChildAt(i)!!
                if (view is RadioButton) {
                    if (view.isChecked) {
                        locationIndex = rbCount
                    }
                    rbCount++
                    rbList.add(view)
                }
            }
            // Moves one button right unless the last one is checked; the group listener then does
            // the refresh.
            if (locationIndex < rbCount - 1) {
                val radioButton: RadioButton = rbList[locationIndex + 1] as RadioButton
                radioButton.isChecked = true
            }
        }
        // The CheckBox state picks the action, expanding to the month view when checked and
        // shrinking to the week view otherwise. Its label is kept in step with the state.
        view?.findViewById<CheckBox>(R.id.calendar_expand_tv)?.setOnClickListener {
            if (view?.findViewById<CheckBox>(R.id.calendar_expand_tv)!!.isChecked) {
                view?.findViewById<CheckBox>(R.id.calendar_expand_tv)?.text = "收起"
                view?.findViewById<CalendarLayout>(R.id.calendarLayout)?.expand()
            } else {
                view?.findViewById<CheckBox>(R.id.calendar_expand_tv)?.text = "展开"
                view?.findViewById<CalendarLayout>(R.id.calendarLayout)?.shrink()
            }
        }
        view?.findViewById<TextView>(R.id.year_tv)?.setOnClickListener {
            // Opens the list of the six months held in months.
            showYearMonthPopupWindow()
        }
        // 提示
        view?.findViewById<TextView>(R.id.stu_bar_desc)?.setOnClickListener {
            // Argument 1 selects the day-statistics explanation in the shared description dialog.
            val dialog = AttendanceDescDialog(1)
            dialog.show(childFragmentManager, "day_tj_desc_dialog")
        }
        view?.findViewById<Button>(R.id.download_report_btn)?.setOnClickListener {
            // A single-day export: beginDate and endDate are both selectDate, with dataType 1 and
            // dateType 0 for the chosen user type.
            val intent = Intent(mActivity, AttendExportActivity::class.java)
            intent.putExtra("userType", attendUserType)
            intent.putExtra("dataType", 1)
            intent.putExtra("dateType", 0)
            intent.putExtra("beginDate", selectDate)
            intent.putExtra("endDate", selectDate)
            startActivity(intent)
        }
        //请假
        view?.findViewById<TextView>(R.id.go_to_leave_query)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                //450毫秒内不允许重复点击view
                if (currentTime - v.lastClickTime > 450 || v is Checkable) {
                    v.lastClickTime = currentTime
                    //具体操作
                    XXTUnimpManager.openUnimp(
                        this@AttendDayTjFragment.context,
                        "unimp://10011:__UNI__190C11F:pages/pages-askleave/askleave-teacher/teacher-leave-list-search",
                        ""
                    )
                }
            }
        })
    }

    private fun initCalendar() {
        // CalendarView's current month is 1-based, so the java.util.Calendar calls below subtract
        // 1 where needed.
        val today = view?.findViewById<CalendarView>(R.id.calendarView)?.curYear
        val todayMonth = view?.findViewById<CalendarView>(R.id.calendarView)?.curMonth
        val todayDay = view?.findViewById<CalendarView>(R.id.calendarView)?.curDay
        val calendar = Calendar.getInstance()
        if (today != null && todayMonth != null && todayDay != null) {
            // Calendar.set takes a 0-based month, hence todayMonth - 1.
            calendar.set(today, todayMonth - 1, todayDay)
            selectDate =
                TimeUtil.dateToString(calendar.timeInMillis, TimeUtil.YYYYMMDD_FORMAT)
            view?.findViewById<TextView>(R.id.year_tv)?.text =
                TimeUtil.dateToString(calendar.timeInMillis, TimeUtil.YYYYMM_FORMAT)
            // 绑定月份数据
            months.clear()
            for (i in 1..6) {
                val cal = Calendar.getInstance()
                // Setting month index todayMonth lands on the month after the current one, so
                // subtracting i walks back from the current month. Example: curMonth 3 starts at
                // index 3 (April); i = 1 gives March and i = 6 gives October of the year before.
                cal.set(today, todayMonth, 1)
                cal.add(Calendar.MONTH, -i)
                months.add(cal)
                // The oldest month becomes the lower bound, so the calendar only allows days from
                // the first of five months back through today.
                if (i == 6) {
                    // 初始化可选范围
                    view?.findViewById<CalendarView>(R.id.calendarView)?.setRange(
                        cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH) + 1, 1,
                        today,
                        todayMonth, todayDay
                    )
                }
            }
        }
        // Keeps the expand CheckBox in step when the user switches between month and week view by
        // gesture.
        view?.findViewById<CalendarView>(R.id.calendarView)
            ?.setOnViewChangeListener { isMonthView ->
                if (view?.findViewById<CheckBox>(R.id.calendar_expand_tv) != null) {
                    view?.findViewById<CheckBox>(R.id.calendar_expand_tv)!!.isChecked = isMonthView
                    view?.findViewById<CheckBox>(R.id.calendar_expand_tv)!!.text =
                        if (isMonthView) "收起" else "展开"
                }
            }
        view?.findViewById<CalendarView>(R.id.calendarView)
            ?.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {}

                @SuppressLint("SetTextI18n")
                override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
                    // Only a real tap changes selectDate and refetches. Other selections, such as
                    // paging or scrollToCalendar, just update the year-month label, which uses the
                    // 1-based month as is.
                    if (isClick) {
                        val calendar2 = Calendar.getInstance()
                        // Operator form of Calendar.set(year, month, date), again converting the
                        // 1-based month.
                        calendar2[calendar.year, calendar.month - 1] = calendar.day
                        selectDate = TimeUtil.dateToString(
                            calendar2.timeInMillis,
                            TimeUtil.YYYYMMDD_FORMAT
                        )
                        getGroupKqByDate()
                    } else {
                        view?.findViewById<TextView>(R.id.year_tv)?.text =
                            "${calendar.year}年${calendar.month}月"
                    }
                }
            })
    }

    /**
     * 根据日期获取各考勤组各时段 日考勤统计
     */
    private fun getGroupKqByDate() {
        // Every path below calls dismissLoading, whether failure, error code or exception.
        showLoading()
        RxHttp.postJson(HttpCommon.attendanceGroupKqByDate)
            .setOkClient(OkHttpUtil.instance.okHttpClient)
            .add("queryDate", selectDate)
            .add("userType", attendUserType)
            .newCall()
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mActivity.runOnUiThread {
                        dismissLoading()
                        e.message?.let { showToast.invoke(it) }
                        setEmptyData()
                    }
                    // The run log is written on the callback thread after the UI work has been
                    // posted; start and end times are both taken now.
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
                    try {
                        // The body is read here on the background thread and can be read only
                        // once; the UI block parses the same string twice, first as the generic
                        // result, then as AttendDayData.
                        val body = response.body?.string()
                        mActivity.runOnUiThread {
                            dismissLoading()
                            val result = body.formatResult()
                            // Code 0 means success. Any other code shows the server message and
                            // clears the screen.
                            if (result.code == 0) {
                                setData(
                                    GsonUtil.instance.toObject(
                                        body,
                                        AttendDayData::class.java
                                    )
                                )
                            } else {
                                result.message?.let { showToast.invoke(it) }
                                setEmptyData()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mActivity.runOnUiThread {
                            dismissLoading()
                            setEmptyData()
                        }
                    }
                }
            })
    }

    /**
     * 切换打卡时段
     *
     * @param type 时段位置
     */
    private fun attendOrder(type: Int) {
        selectSchedulePosition = type // 更新选中的时段定位
        // Uses the tab-selected group and the new period index; callers only pass positions of
        // existing buttons, one per schedule.
        val attGroupInfo = data?.groupDatas!![selectAttendGroup].schedules!![selectSchedulePosition]
        setGroupData(attGroupInfo) // 更新界面数据
    }

    private fun setGroupData(schedule: AttendGroupInfo) {
        val unit: AttendKqData? = schedule.kqdata
        // Several time ranges separated by ';' are shown one per line.
        view?.findViewById<TextView>(R.id.dk_time_schedule)?.text =
            schedule.timeRange.replace(";", "\n")
        // A period without statistics falls back to setEmptyData, which resets every count and the
        // chart.
        if (unit == null) {
            setEmptyData()
            return
        }
        // The ring total is valid plus missed plus unbound, and the three counts are its segments.
        // Example: 40, 8 and 2 give a total of 50.
        view?.findViewById<RoundCharView>(R.id.circle_bar)?.setData(
            (unit.dkCount + unit.unDkCount + unit.noPicCount).toFloat(),
            unit.dkCount.toFloat(),
            unit.unDkCount.toFloat(),
            unit.noPicCount.toFloat()
        )
        view?.findViewById<TextView>(R.id.need_dk_count_tv)?.text =
            "应打卡人数\n${unit.needDkCount}人"
        view?.findViewById<TextView>(R.id.dk_count_tv)?.text =
            dakaNumView("有效打卡人数", unit.dkCount)
        view?.findViewById<TextView>(R.id.un_dk_count_tv)?.text =
            dakaNumView("缺卡人数", unit.unDkCount)
        view?.findViewById<TextView>(R.id.late_count_tv)?.text =
            dakaNumView("迟到人数", unit.lateCount)
        view?.findViewById<TextView>(R.id.early_count_tv)?.text =
            dakaNumView("早退人数", unit.earlyCount)
        view?.findViewById<TextView>(R.id.leave_count_tv)?.text =
            dakaNumView("请假人数", unit.leaveCount)
        view?.findViewById<TextView>(R.id.fever_count_tv)?.text =
            dakaNumView("体温异常人数", unit.feverCount)
        view?.findViewById<TextView>(R.id.no_pic_count_tv)?.text =
            dakaNumView("未绑卡人数", unit.noPicCount)
    }

    private fun setAttendGroupData() {
        if (data?.groupDatas != null) {
            // An out-of-range tab index, or a response with no group list, both end with the
            // no-data toast and a cleared screen.
            if (data?.groupDatas!!.size <= selectAttendGroup) {
                showToast.invoke("没有相关数据")
                setEmptyData()
                return
            }
            val attendGroup = data?.groupDatas!![selectAttendGroup]
            // An empty schedule list returns here, so attGroupAddView never divides the width by
            // zero.
            if (attendGroup.schedules!!.isEmpty()) {
                setEmptyData()
                return
            }
            //绘制view
            attGroupAddView(attendGroup.schedules!!)
            // Checking the first child fires the RadioGroup listener, which selects period 0 and
            // fills in its data.
            val chked = view?.findViewById<RadioGroup>(R.id.group_rg)?.getChildAt(0) as RadioButton
            chked.isChecked = true
        } else {
            showToast.invoke("没有相关数据")
            setEmptyData()
        }
    }

    private fun setData(result: AttendDayData?) {
        // Stored before any view work, so the click handlers and attendOrder see the new response.
        data = result
        // 设置标题数据
        attGroups.clear()
        data?.groupDatas?.forEach {
            attGroups.add(it.name)
        }
        initIndicator()
        // Reset after rebuilding the tabs, so a new load always shows the first group.
        selectAttendGroup = 0 // 默认选中第一个
        setAttendGroupData() // 绑定相关数据
    }

    private fun setEmptyData() {
        // 清理掉原有的打卡排序
        Log.e(TAG, "setEmptyData: 11111")
        view?.findViewById<RadioGroup>(R.id.group_rg)?.removeAllViews()
        view?.findViewById<ImageButton>(R.id.inout_flag_left_btn)?.isEnabled = false
        view?.findViewById<ImageButton>(R.id.inout_flag_right_btn)?.isEnabled = false
        // A total of 100 with all segments 0 draws an empty ring instead of a zero total.
        view?.findViewById<RoundCharView>(R.id.circle_bar)?.setData(100f, 0f, 0f, 0f)
        view?.findViewById<TextView>(R.id.need_dk_count_tv)?.text = "应打卡人数\n0人"
        view?.findViewById<TextView>(R.id.dk_count_tv)?.text = dakaNumView("有效打卡人数", 0)
        view?.findViewById<TextView>(R.id.un_dk_count_tv)?.text = dakaNumView("缺卡人数", 0)
        view?.findViewById<TextView>(R.id.late_count_tv)?.text = dakaNumView("迟到人数", 0)
        view?.findViewById<TextView>(R.id.early_count_tv)?.text = dakaNumView("早退人数", 0)
        view?.findViewById<TextView>(R.id.leave_count_tv)?.text = dakaNumView("请假人数", 0)
        view?.findViewById<TextView>(R.id.fever_count_tv)?.text = dakaNumView("体温异常人数", 0)
        view?.findViewById<TextView>(R.id.no_pic_count_tv)?.text = dakaNumView("未绑卡人数", 0)
        view?.findViewById<TextView>(R.id.dk_time_schedule)?.text = ""
    }

    /**
     * Builds "label\nnumber" with the text-appearance span only on the number. For ("迟到人数", 3) the
     * span covers the single character "3".
     */
    private fun dakaNumView(text: String, number: Int): SpannableStringBuilder {
        val sb = SpannableStringBuilder()
        sb.append(text).append("\n")
        val sss = SpannableString(number.toString())
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on the number style.
        sss.setSpan(
            TextAppearanceSpan(mActivity, R.style.attend_daka_num_style),
            0,
            sss.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sb.append(sss)
        return sb
    }

    private fun showYearMonthPopupWindow() {
        // A popup already on screen is dismissed first, because a new instance replaces the
        // reference below.
        if (yearMonthPopupWindow != null && yearMonthPopupWindow!!.isShow) {
            yearMonthPopupWindow?.dismiss()
        }
        yearMonthPopupWindow =
            XPopup.Builder(mActivity).atView(view?.findViewById<TextView>(R.id.year_tv)).hasShadowBg(false)
                .asCustom(mActivity?.let { AttendanceRoundPopupWindow(it, months) }) as AttendanceRoundPopupWindow?
        yearMonthPopupWindow?.select = selectDatePosition
        yearMonthPopupWindow?.show()
        // A pick stores the month index and sets selectDate to that month's first day, since each
        // months entry was built on day 1. The calendar then scrolls there, MONTH + 1 giving the
        // 1-based month, and the data is fetched again.
        yearMonthPopupWindow?.onSelectCallback = { position, date ->
            selectDatePosition = position
            selectDate = TimeUtil.dateToString(date.timeInMillis, TimeUtil.YYYYMMDD_FORMAT)
            view?.findViewById<CalendarView>(R.id.calendarView)
                ?.scrollToCalendar(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, 1)
            yearMonthPopupWindow?.dismiss()
            getGroupKqByDate()
        }
    }

    private fun attGroupAddView(schedules: List<AttendGroupInfo>) {
        // Each load rebuilds the buttons from scratch, so old periods never stay behind.
        view?.findViewById<RadioGroup>(R.id.group_rg)?.removeAllViews()
        // Splits the group's current width evenly. Example: 600 px over 3 schedules gives 200 px
        // per button.
        val viewWidth = view?.findViewById<RadioGroup>(R.id.group_rg)?.width!! / schedules.size
        for (i in schedules.indices) {
            // True for every index after 0; a separator of 27 dp is inserted between buttons.
            if (i in 1 until schedules.size) {
                view?.findViewById<RadioGroup>(R.id.group_rg)
                    ?.addView(rtVerticalLine(), 1, DensityUtil.dp2px(mActivity, 27f))
            }
            val radioButton = radioButton(inoutFlag(i), viewWidth)
            // The button tag holds its position as a string, while the group's tag, set below,
            // holds the count as an Int that the arrows and the change listener read.
            radioButton.tag = "$i"
            view?.findViewById<RadioGroup>(R.id.group_rg)?.addView(radioButton)
        }
        view?.findViewById<RadioGroup>(R.id.group_rg)?.tag = schedules.size
    }

    private fun radioButton(text: String, viewWidth: Int): RadioButton {
        val rp = ViewGroup.LayoutParams(viewWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        val rb =
            LayoutInflater.from(mActivity).inflate(R.layout.attendance_view_attgroup_rt, null)
                    as RadioButton
        rb.text = text
        rb.layoutParams = rp
        return rb
    }

    private fun rtVerticalLine(): View {
        val view =
            LayoutInflater.from(mActivity).inflate(R.layout.attendance_view_attgroup_line, null)
        // Offsets the separator 10 dp down.
        view.top = DensityUtil.dp2px(mActivity, 10f)
        return view
    }

    fun getCommonNavigator(): CommonNavigator? = commonNavigator

    fun setCommonNavigator(commonNavigator: CommonNavigator?) {
        this.commonNavigator = commonNavigator
    }

    fun getIndicatorTitleList(): ArrayList<String> {
        return indicatorTitleList
    }

    fun setIndicatorTitleList(indicatorTitleList: ArrayList<String>) {
        this.indicatorTitleList = indicatorTitleList
    }

    private val handler = Handler(Looper.getMainLooper())

    fun getHandler(): Handler {
        return handler
    }

    /**
     * tab
     */
    private fun initIndicator() {
        // Cleared and refilled in place, so the list object handed out by getIndicatorTitleList
        // stays current.
        indicatorTitleList.clear()
        indicatorTitleList.addAll(attGroups)

        // Tabs are rebuilt in groupDatas order, so tab position equals the index into
        // data.groupDatas.
        view?.findViewById<TabLayout>(R.id.tab_layout)?.removeAllTabs()
        for (string in indicatorTitleList) {
            view?.findViewById<TabLayout>(R.id.tab_layout)
                ?.addTab(view?.findViewById<TabLayout>(R.id.tab_layout)?.newTab()!!.setText(string))
        }

        view?.findViewById<TabLayout>(R.id.tab_layout)
            ?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The tab position becomes the group index, and the group's periods and counts
                    // are rebuilt for it.
                    selectAttendGroup = tab!!.position
                    // 绑定相关数据
                    setAttendGroupData()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
    }

    /**
     * 打卡时段
     */
    private fun inoutFlag(position: Int): String {
        // Labels for periods 0 to 5; any higher position reuses the label of position 0.
        return when (position) {
            0 -> "第一次\n进出校"
            1 -> "第二次\n进出校"
            2 -> "第三次\n进出校"
            3 -> "第四次\n进出校"
            4 -> "第五次\n进出校"
            5 -> "第六次\n进出校"
            else -> "第一次\n进出校"
        }
    }
}

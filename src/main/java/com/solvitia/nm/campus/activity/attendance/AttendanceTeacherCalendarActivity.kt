/*
 * A calendar screen shows one user's attendance, loading either a whole month or one
 * Sunday-to-Saturday week from the server. Every load goes through reqCalendarData, which
 * serializes a CalendarEntity to JSON, and then reqGetPersonalDkDetail, which posts it with OkHttp
 * and handles the reply on a background thread. Each UI change in that reply is passed back
 * through runOnUiThread. The reply either shows a server message as a toast, or marks each
 * returned day on the calendar and fills the detail views and adapter for the entry whose day
 * matches the selected day held in the day field. Selecting a date and pressing the week/month
 * toggle both rebuild a yyyy-MM-dd date and choose a week or month request from
 * calendarLayout.isExpand.
 */
package com.solvitia.nm.campus.activity.attendance

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.attendance.TeacherCalenderAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.CalendarEntity
import com.solvitia.nm.campus.entity.attendence.CalendarParseEntity
import com.solvitia.nm.campus.entity.attendence.CalendarParseEntity.AttendanceListDTO
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.TimeUtil
import com.solvitia.nm.campus.utils.ToastUtils
import com.solvitia.nm.campus.widget.decoration.SpaceLineCalendarDecoration
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_attendance_teacher_calendar.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import rxhttp.wrapper.param.RxHttp

/**
 * Screen state lives in fields shared between the click, select and network callbacks, and day is
 * the value the response handler matches against.
 */
class AttendanceTeacherCalendarActivity : BaseHttpActivity(), View.OnClickListener, CalendarView.OnCalendarSelectListener {
    var mActivity: AttendanceTeacherCalendarActivity = this
    lateinit var mLoadingDialog: LoadingPopupView
    /**
     * mActivity is declared above, so it is already set when this initializer runs; the adapter
     * starts with no data.
     */
    var mAdapter: TeacherCalenderAdapter = TeacherCalenderAdapter(null, mActivity)
    /**
     * Both are overwritten from the intent extras in initUiCompose before the first request, with
     * defaults 0 and 1.
     */
    var mUserId: Int = 0
    var mUserType: Int = 1
    private var currentMonth = 0
    private var year = 0
    private var month = 0
    private var day = 0
    /**
     * Days added to every week boundary; it starts at 0 and is not reassigned in this class, so
     * the boundaries are not shifted.
     */
    private var weekBefore = 0
    /**
     * Holds the attendanceList of the latest successful reply.
     */
    var mAttendanceList: List<AttendanceListDTO> = ArrayList()
    /**
     * initUiCompose must run before reqCalendarData, because the request shows mLoadingDialog, a
     * lateinit set there.
     */
    override fun setContentViewMine() {
        setContentView(R.layout.activity_attendance_teacher_calendar)
        initTitleBar()
        initUiCompose()
        day = calendarView.selectedCalendar.day
        // Keeps the first seven characters, the year-month part, which is both the month request
        // value and the header text.
        val yearMonth = TimeUtil.getYYYY_MM_DD(TimeUtil.dateToString(Date())).subSequence(0, 7) as String
        reqCalendarData(CalendarEntity.MONTH, yearMonth, null)
        tv_month.text = yearMonth
    }

    /**
     * endDate is null for month requests; week requests pass the yyyy-MM-dd first and last days.
     */
    private fun reqCalendarData(timeType: Int, beginDate: String, endDate: String?) {
        val entity = CalendarEntity()
        entity.userId = mUserId
        entity.userType = mUserType
        entity.timeType = timeType
        entity.beginDate = beginDate
        entity.endDate = endDate
        val reqJson = Gson().toJson(entity)
        reqGetPersonalDkDetail(reqJson)
    }

    /**
     * Back logs a click and finishes, statistics opens AttendanceSummaryActivity, and the toggle
     * switches between month and week view and reloads.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.ll_finish_activity -> {
                finish()
                Logger.getInstance(this).writeClickLog("点击返回", activityName, activityUrl, "");
            }
            R.id.tv_solution -> {
                startActivity(Intent(mActivity, AttendanceSummaryActivity::class.java))
                Logger.getInstance(this).writeClickLog("点击统计", activityName, activityUrl, "");
            }
            R.id.iv_calendar_toggle -> {
                // The switch is posted, so the isExpand check further down still sees the state
                // before the toggle.
                calendarLayout.post {
                    if (calendarLayout.isExpand) {
                        calendarLayout.setModeOnlyWeekView()
                        calendarLayout.shrink()
                        Glide.with(mActivity).load(R.drawable.icon_arrow_down_light)
                                .into(iv_calendar_toggle)
                    } else {
                        calendarLayout.setModeBothMonthWeekView()
                        calendarLayout.expand()
                        Glide.with(mActivity).load(R.drawable.icon_arrow_expand)
                                .into(iv_calendar_toggle)
                    }
                }
                // The date string is built by hand with zero padding so SimpleDateFormat gets
                // yyyy-MM-dd; for month 9 and day 8 it becomes year-09-08.
                year = calendarView.selectedCalendar.year
                month = calendarView.selectedCalendar.month
                day = calendarView.selectedCalendar.day
                val stringBuffer = StringBuffer()
                stringBuffer.append(year)
                stringBuffer.append("-")
                if (month < 10) { //"2020-9-28"转成"2020-09-28"
                    stringBuffer.append("0")
                }
                stringBuffer.append(month)
                // Only the yyyy-MM part has been appended at this point, so the header shows the
                // month.
                tv_month.text = stringBuffer.toString()
                stringBuffer.append("-")
                if (day < 10) { //"2020-9-8"转成"2020-9-08"
                    stringBuffer.append("0")
                }
                stringBuffer.append(day)
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val date = sdf.parse(stringBuffer.toString())
                // Expanded before the toggle means the calendar is about to shrink to a week, so
                // the week is requested; otherwise it is about to expand, so the month is
                // requested. onCalendarSelect uses the opposite pairing because no toggle is
                // pending there.
                if (calendarLayout.isExpand) {
                    val beginDate = getWeekStartTimeStamp(date)
                    val endDate = getWeekEndTimeStamp(date)
                    reqCalendarData(CalendarEntity.WEEK, beginDate, endDate)
                } else {
                    val beginDate: String = TimeUtil.getYYYY_MM_DD(TimeUtil.dateToString(date)).subSequence(0, 7) as String
                    reqCalendarData(CalendarEntity.MONTH, beginDate, null)
                }
            }
            else -> {
            }
        }
    }

    /**
     * The loading dialog is shown before the call and dismissed on every handled outcome. The
     * OkHttp callbacks run off the main thread, so each UI change is wrapped in runOnUiThread.
     */
    private fun reqGetPersonalDkDetail(reqJson: String) {
        mLoadingDialog.show()
        RxHttp.postJson(AttendanceConstant.GET_PERSONAL_DK_DETAIL)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .addAll(reqJson)
                .newCall()
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // The dialog is dismissed and the timeout toast shown only if the dialog
                        // is still showing; the warning log is written in every case.
                        if (mLoadingDialog.isShow) {
                            mActivity.runOnUiThread {
                                mLoadingDialog.dismiss()
                                ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                            }
                        }
                        Logger.getInstance(mActivity).writeRunLog("AttendanceTeacherCalendarActivity", "获取个人打卡明细失败", "https://rest.school.example/wisdom/group/getPersonalDkDetail",
                            "reqJson:$reqJson", LogUtil.getLogLocation(), System.currentTimeMillis(),
                            System.currentTimeMillis(), LogOperResultEnum.FAILED.string, LogLevelEnum.WARNING_LEVEL.string)
                    }

                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {
                        // The body can be read once, so it is kept in result for both parsing
                        // attempts.
                        val result: String? = response.body?.string()
                        if (result != null && !TextUtils.isEmpty(result)) {
                            // A body containing "message" is first parsed as RespDataEntity; a
                            // non-empty message is shown as a toast, and the method returns
                            // without touching the calendar.
                            if (result.contains("message")) {
                                val respData = Gson().fromJson(result, RespDataEntity::class.java)
                                if (respData != null && !TextUtils.isEmpty(respData.message)) {
                                    mActivity.runOnUiThread {
                                        if (mLoadingDialog.isShow) mLoadingDialog.dismiss()
                                        ToastUtils.toastContent(mActivity, respData.message)
                                    }
                                    return
                                }
                            }
                        }
                        // Any other non-empty body is parsed as CalendarParseEntity; an empty or
                        // missing body only dismisses the dialog.
                        if (result != null && !result.equals("")) {
                            val entity = Gson().fromJson(result, CalendarParseEntity::class.java)
                            mActivity.runOnUiThread {
                                // A blank userName or the literal text "null" hides the statistics
                                // button and keeps the title from the intent.
                                if (!TextUtils.isEmpty(entity.userName) && !entity.userName.equals("null")) {
                                    tv_middle_title.text = entity.userName
                                    tv_solution.visibility = View.VISIBLE
                                } else {
                                    tv_solution.visibility = View.GONE
                                }
                                mAttendanceList = entity.attendanceList
                                // Day markers are redrawn before the detail views are filled.
                                changeTimeData(entity.attendanceList)
                                if (mLoadingDialog.isShow) mLoadingDialog.dismiss()
                                if (mAttendanceList != null && mAttendanceList.size > 0) {
                                    for (i in mAttendanceList.indices) {
                                        // Both sides are turned into strings, so the selected day
                                        // and the entry's day match on their text; the first match
                                        // fills the views and stops the loop.
                                        if ("$day" == "${mAttendanceList[i].day}") {
                                            if (!TextUtils.isEmpty(mAttendanceList[i].groupName)) {
                                                tv_group_name.visibility = View.VISIBLE
                                                tv_group_name.text = "所属考勤组 : ${mAttendanceList[i].groupName}"
                                            } else {
                                                tv_group_name.visibility = View.GONE
                                            }
                                            if (!TextUtils.isEmpty(mAttendanceList[i].groupRule)) {
                                                tv_group_rule.visibility = View.VISIBLE
                                                tv_group_rule.text = "当日考勤规则 ： ${mAttendanceList[i].groupRule}"
                                            } else {
                                                tv_group_rule.visibility = View.GONE
                                            }
                                            if (!TextUtils.isEmpty(mAttendanceList[i].attendanceStatistics)) {
                                                tv_sign_in_time.visibility = View.VISIBLE
                                                tv_sign_in_time.text = "出勤统计 ： ${mAttendanceList[i].attendanceStatistics}"
                                            } else {
                                                tv_sign_in_time.visibility = View.GONE
                                            }
                                            if (mAttendanceList[i].dkList != null && mAttendanceList[i].dkList.size > 0) {
                                                mAdapter.setNewData(mAttendanceList[i].dkList)
                                            } else {
                                                mAdapter.setNewData(null)
                                            }
                                            break
                                        } else {
                                            // Each non-matching entry hides the detail views and
                                            // clears the list. A later match shows them again, so
                                            // they stay hidden only when no entry has the selected
                                            // day.
                                            tv_group_name.visibility = View.GONE
                                            tv_group_rule.visibility = View.GONE
                                            tv_sign_in_time.visibility = View.GONE
                                            mAdapter.setNewData(null)
                                        }
                                    }
                                } else {
                                    // With no entries, the detail views are hidden and the list is
                                    // cleared.
                                    tv_group_name.visibility = View.GONE
                                    tv_group_rule.visibility = View.GONE
                                    tv_sign_in_time.visibility = View.GONE
                                    mAdapter.setNewData(null)
                                }
                            }
                        } else {
                            mActivity.runOnUiThread {
                                if (mLoadingDialog.isShow) mLoadingDialog.dismiss()
                            }
                        }
                    }
                })
    }

    /**
     * Each entry becomes a marker in the selected year and month, using the entry's day, so all
     * entries are placed in the currently selected month.
     */
    private fun changeTimeData(attendanceList: List<AttendanceListDTO>?) {
        val map: HashMap<String, Calendar> = HashMap<String, Calendar>()
        // Markers from the previous reply are removed first, so days missing from the new reply
        // lose their mark.
        calendarView.clearSchemeDate()
        val year = calendarView.selectedCalendar.year
        val month = calendarView.selectedCalendar.month
        if (attendanceList != null && attendanceList.size > 0) {
            for (i in attendanceList.indices) {
                // leaveFlag 0 and 1 each pick a fixed color, and any other value gives 0.
                val color = if (attendanceList[i].leaveFlag == 0) {
                    -8475876
                } else if (attendanceList[i].leaveFlag == 1) {
                    -39318
                } else {
                    0
                }

                getSchemeCalendar(year, month, attendanceList[i].day.toInt(), color, "假")
                // The map is keyed by the marker's toString, so two entries with the same day and
                // color give equal keys and the later one replaces the earlier.
                map.put(getSchemeCalendar(year, month, attendanceList[i].day.toInt(), color, "假").toString(), getSchemeCalendar(year, month, attendanceList[i].day.toInt(), color, "假"))
                // The growing map is passed again after each put, so the final call holds every
                // marker.
                calendarView.setSchemeDate(map)
            }
        }
    }

    /**
     * A marker is a library Calendar holding the date, the color and the text shown on that day.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int, showText: String): Calendar {
        val calendar: Calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color
        calendar.scheme = showText
        return calendar
    }

    private fun initTitleBar() {
        val layoutParams = rl_title_container.layoutParams
        // The title bar height is the status bar height plus the configured action bar height, so
        // the bar content sits below the status bar.
        layoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        rl_title_container.layoutParams = layoutParams
        AppUtils.getUtils().setStatusColor(this)
    }

    /**
     * Reads the intent extras, builds the loading dialog, attaches the listeners and sets up the
     * record list.
     */
    private fun initUiCompose() {
        mUserId = intent.getIntExtra("userId", 0)
        val userName = intent.getStringExtra("userName")
        // The title changes only when a real name is passed; a literal "null" string is ignored.
        if (!TextUtils.isEmpty(userName) && userName != "null") {
            tv_middle_title.text = userName
        }
        mUserType = intent.getIntExtra("userType", 1)
        mLoadingDialog = XPopup.Builder(this)
                .asLoading(this.resources.getString(R.string.group_setting_loading))
        ll_finish_activity.setOnClickListener(this)
        tv_solution.setOnClickListener(this)
        iv_calendar_toggle.setOnClickListener(this)
        calendarView.setOnCalendarSelectListener(this)
        // Keeps the arrow icon in step with the view when the calendar layout switches it, not
        // only when the toggle is pressed.
        calendarView.setOnViewChangeListener { isMonthView ->
            if (!isMonthView) {
                Glide.with(mActivity).load(R.drawable.icon_arrow_down_light)
                        .into(iv_calendar_toggle)
            } else {
                Glide.with(mActivity).load(R.drawable.icon_arrow_expand)
                        .into(iv_calendar_toggle)
            }
        }
        rv_container.layoutManager = MyLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_container.adapter = mAdapter
        // Nested scrolling is turned off so the list scrolls with its parent.
        rv_container.isNestedScrollingEnabled = false
        rv_container.addItemDecoration(SpaceLineCalendarDecoration(mActivity))
    }

    /**
     * Does nothing when the view's layout params are not MarginLayoutParams.
     */
    fun setMargins(v: View, l: Int, t: Int, r: Int, b: Int) {
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = v.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(l, t, r, b)
            v.requestLayout()
        }
    }

    override fun getActivityName(): String {
        return "我的考勤汇总"
    }

    /**
     * Dates outside the calendar range are ignored.
     */
    override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {}
    /**
     * The selected date is rebuilt as yyyy-MM-dd, and the header is set to its yyyy-MM part.
     */
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        year = calendarView.selectedCalendar.year
        month = calendarView.selectedCalendar.month
        day = calendarView.selectedCalendar.day
        val stringBuffer = StringBuffer()
        stringBuffer.append(year)
        stringBuffer.append("-")
        if (month < 10) { //"2020-9-28"转成"2020-09-28"
            stringBuffer.append("0")
        }
        stringBuffer.append(month)
        tv_month.text = stringBuffer.toString()
        stringBuffer.append("-")
        if (day < 10) { //"2020-9-8"转成"2020-9-08"
            stringBuffer.append("0")
        }
        stringBuffer.append(day)
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val date = sdf.parse(stringBuffer.toString())
        // An expanded calendar shows a month, so the month is requested; a shrunk one shows a
        // week, so that Sunday-to-Saturday range is requested.
        if (calendarLayout.isExpand) {
            val beginDate: String = TimeUtil.getYYYY_MM_DD(TimeUtil.dateToString(date)).subSequence(0, 7) as String
            reqCalendarData(CalendarEntity.MONTH, beginDate, null)
        } else {
            val beginDate = getWeekStartTimeStamp(date)
            val endDate = getWeekEndTimeStamp(date)
            reqCalendarData(CalendarEntity.WEEK, beginDate, endDate)
        }
    }

    /**
     * DAY_OF_WEEK minus one counts days since Sunday. For a Wednesday, DAY_OF_WEEK 4 gives 3, so
     * the date steps back three days to Sunday.
     */
    private fun getWeekStartTimeStamp(date: Date): String { //计算任一天所在周的第一天
        val cal = java.util.Calendar.getInstance()
        cal.time = date
        // 获得当前日期是一个星期的第几天
        val day_week = cal[java.util.Calendar.DAY_OF_WEEK] - 1
        // A Sunday does not step back. It is the first day of the week that starts on it.
        if (day_week == 0) {
            // On a Sunday only weekBefore is added.
            cal.add(java.util.Calendar.DAY_OF_MONTH, weekBefore)
        } else {
            cal.add(java.util.Calendar.DAY_OF_MONTH, -day_week + weekBefore)//把日期设置为当前周的第一天
        }
        // The first ten characters of the formatted date are returned as the day string.
        val firstDate = TimeUtil.dateToString(cal.time).toString().trim()
        return firstDate.substring(0, 10)
    }

    /**
     * This uses the same count as the week start plus six days, so a Wednesday (3) moves forward
     * three days to Saturday and a Sunday moves forward six.
     */
    private fun getWeekEndTimeStamp(date: Date): String { //计算任一天所在周的最后一天
        val cal = java.util.Calendar.getInstance()
        cal.time = date
        // 获得当前日期是一个星期的第几天
        val day_week = cal[java.util.Calendar.DAY_OF_WEEK] - 1
        if (day_week == 0) {
            cal.add(java.util.Calendar.DAY_OF_MONTH, 6 + weekBefore)
        } else {
            cal.add(java.util.Calendar.DAY_OF_MONTH, -day_week + 6 + weekBefore)
        }
        // As for the start, only the first ten characters are kept.
        val lastDate = TimeUtil.dateToString(cal.time).toString().trim()
        return lastDate.substring(0, 10)
    }
}

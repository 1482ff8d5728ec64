/*
 * Shows weekly leave statistics for teachers or students and lets the user step backward and
 * forward through weeks. initData sets the current year and week. weekDate then turns a year/week
 * pair into the stored selection, the date label, the start and end date strings and the
 * right-arrow state, and calls getWeekData. getWeekData posts those dates and the type to the
 * leave statistics endpoint, and setData writes the parsed counts into the layout. setType
 * switches between teacher (0) and student (1) mode and reloads; startDate and endDate are also
 * read by the detail button.
 */
package com.solvitia.campus.ui.attendance.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Checkable
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.network.OkHttpUtil
import com.solvitia.campus.ui.attendance.LeaveDetailActivity
import com.solvitia.campus.ui.attendance.entity.AttendLeave
import com.solvitia.campus.util.GsonUtil
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.extend.lastClickTime
import com.solvitia.nm.campus.utils.TimeUtil

import rxhttp.wrapper.param.RxHttp

class LeaveWeekStatisticsFragment : AttendanceBaseFragment() {

    /**
     * 0 means teacher and 1 means student, per setType; it selects labels, hint text and the
     * userType sent in the request, and stays 0 until setType is called.
     */
    private var type = 0

    /**
     * 当前的年份和周次
     */
    internal var currentYear = 0
    /**
     * Set only in initCurrentDate; the right-arrow handler compares the selection against this
     * pair to stop at the present week.
     */
    internal var currentWeekNumber = 0
    /**
     * The week on screen, taken from the result TimeUtil computes in weekDate rather than the raw
     * arguments, so the arrows step from whatever year and week TimeUtil returned.
     */
    internal var selectYear = 0
    internal var selectWeekNumber = 0

    /**
     * Selected week bounds formatted with TimeUtil.YYYYMMDD_FORMAT; they hold their initial values
     * until weekDate first runs, and are read by both the request and the detail button.
     */
    private var startDate = ""
    private var endDate = ""

    /**
     * 返回布局内容id
     */
    override fun layoutId(): Int {
        return R.layout.leave_day_statistics_fragment
    }

    /**
     * 初始化代码写这里
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initEvent()
    }

    private fun initView() {
        requireView().findViewById<LinearLayout>(R.id.date_layout).visibility = View.VISIBLE
        // Starts disabled because the first week loaded is the current one; weekDate recomputes
        // this flag on every week change.
        requireView().findViewById<ImageButton>(R.id.date_right_btn).isEnabled = false
        requireView().findViewById<ImageButton>(R.id.date_left_btn).isEnabled = true
        requireView().findViewById<TextView>(R.id.stu_bar_title).text = "本周请假概况"
        // Uses type as it is at init time; setType toggles the same icon again later.
        requireView().findViewById<ImageView>(R.id.tv_reason_tip).visibility = if (type == 0) View.VISIBLE else View.GONE
    }

    private fun initEvent() {

        // Opens the detail screen for exactly the week range currently shown, passing the stored
        // start and end strings as extras.
        requireView().findViewById<QMUIRoundButton>(R.id.btn_detail).setOnClickListener {
            val intent = Intent(
                mActivity,
                LeaveDetailActivity::class.java
            )
            intent.putExtra("startDate", startDate)
            intent.putExtra("endDate", endDate)
            startActivity(intent)
        }

        // Builds a new padded TextView on each tap and shows it in an arrowed popup anchored to
        // the tip icon.
        requireView().findViewById<ImageView>(R.id.tv_reason_tip).setOnClickListener {
            val tv = TextView(context)
            val horPadding = QMUIDisplayHelper.dp2px(context, 10)
            tv.setPadding(horPadding, horPadding, horPadding, horPadding)
            tv.text = "其他类型假期包括：年假、婚假、产假、丧假、探亲假、公假"
            tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_black))
            QMUIPopups.popup(context)
                .preferredDirection(0)
                .view(tv)
                .edgeProtection(QMUIDisplayHelper.dp2px(context, 20))
                .animStyle(3)
                .skinManager(QMUISkinManager.defaultInstance(context))
                .bgColor(ContextCompat.getColor(requireContext(), R.color.white))
                .borderColor(ContextCompat.getColor(requireContext(), R.color.text_black))
                .arrowSize(QMUIDisplayHelper.dp2px(context, 14), QMUIDisplayHelper.dp2px(context, 10))
                .radius(QMUIDisplayHelper.dp2px(context, 8))
                .arrow(true)
                .show(requireView().findViewById(R.id.tv_reason_tip))
        }

        requireView().findViewById<TextView>(R.id.tv_leave_status_tip).setOnClickListener {
            val tv = TextView(context)
            val horPadding = QMUIDisplayHelper.dp2px(context, 10)
            tv.setPadding(horPadding, horPadding, horPadding, horPadding)
            // The student text adds a fourth status, matching setData, which shows the overtime
            // row only for students.
            if (type == 1) {
                tv.text =
                    "未开始：还未到请假开始时间；\n请假中：还未到请假结束时间；\n已结束：已经正常销假。\n超时未归：已到请假结束时间但未正常销假。"
            } else {
                tv.text =
                    "未开始：还未到请假开始时间；\n请假中：还未到请假结束时间；\n已结束：已经到请假结束时间。"
            }
            tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_black))
            QMUIPopups.popup(context)
                .preferredDirection(0)
                .view(tv)
                .edgeProtection(QMUIDisplayHelper.dp2px(context, 20))
                .animStyle(3)
                .skinManager(QMUISkinManager.defaultInstance(context))
                .bgColor(ContextCompat.getColor(requireContext(), R.color.white))
                .borderColor(ContextCompat.getColor(requireContext(), R.color.text_black))
                .arrowSize(QMUIDisplayHelper.dp2px(context, 14), QMUIDisplayHelper.dp2px(context, 10))
                .radius(QMUIDisplayHelper.dp2px(context, 8))
                .arrow(true)
                .show(requireView().findViewById(R.id.tv_leave_status_tip))
        }

        // A click within 450 ms of the last accepted click on this button is ignored unless the
        // view is Checkable; nothing moves once the selection equals the current year and week.
        requireView().findViewById<ImageButton>(R.id.date_right_btn).setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - it.lastClickTime > 450 || it is Checkable) {
                it.lastClickTime = now
                if (selectYear != currentYear || selectWeekNumber != currentWeekNumber) {
                    var nextYear = selectYear
                    var nextWeek: Int = selectWeekNumber + 1
                    // Example: from week 53, 53 + 1 = 54, so the target becomes week 1 of
                    // selectYear + 1; from week 52 it is simply week 53.
                    if (selectWeekNumber + 1 >= 54) {
                        nextWeek = 1
                        nextYear += 1
                    }
                    weekDate(nextYear, nextWeek)

                }
            }
        }

        // Same 450 ms click filter as the right arrow, but there is no lower bound, so the user
        // can keep stepping back across years.
        requireView().findViewById<ImageButton>(R.id.date_left_btn).setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - it.lastClickTime > 450 || it is Checkable) {
                it.lastClickTime = now
                var preYear = selectYear
                var preWeek: Int = selectWeekNumber - 1
                // Example: week 1 of year Y becomes week 54 of year Y − 1; weekDate then stores
                // whatever year and week TimeUtil computes for that pair.
                if (selectWeekNumber == 1) {
                    preWeek = 54
                    preYear -= 1
                }
                weekDate(preYear, preWeek)
            }
        }
    }

    /**
     * Called from initData; reads today's year and week number from TimeUtil and loads that week.
     */
    private fun initCurrentDate() {
        currentYear = TimeUtil.getYear().toInt()
        currentWeekNumber = TimeUtil.computeCurrentWeekNum()
        weekDate(currentYear, currentWeekNumber)
    }

    /**
     * 设置当前日期状态
     */
    internal fun weekDate(year: Int, weekNumber: Int) {
        // Both arrows and initCurrentDate route week changes through here; TimeUtil supplies the
        // year, week, label text and start and end milliseconds for the requested pair.
        val weekData = TimeUtil.computeDateByWeekNum(year, weekNumber)
        selectYear = weekData.year
        selectWeekNumber = weekData.weekNumber

        requireView().findViewById<TextView>(R.id.week_date_tv).text = weekData.dateInterval

        // Enabled only when compareStringTime of now against the week's end is negative; the click
        // handler also separately refuses to pass the current week.
        requireView().findViewById<ImageButton>(R.id.date_right_btn).isEnabled =
            TimeUtil.compareStringTime(System.currentTimeMillis(), weekData.endDateMillis) < 0
        startDate = TimeUtil.dateToString(weekData.startDateMillis, TimeUtil.YYYYMMDD_FORMAT)
        endDate = TimeUtil.dateToString(weekData.endDateMillis, TimeUtil.YYYYMMDD_FORMAT)
        // Each week change sends a new request for the dates just stored.
        getWeekData()
    }

    private fun getWeekData() {
        // Posts a JSON body with the selected dates, the current type as userType and a fixed
        // dateType of 2, using the shared OkHttp client.
        RxHttp.postJson(HttpCommon.leaveTj)
            .setOkClient(OkHttpUtil.instance.okHttpClient)
            .add("beginDate", startDate)
            .add("endDate", endDate)
            .add("userType", type)
            .add("dateType", 2)
            .newCall().enqueue(object : BaseCallback() {
                override fun onSuccess(result: String) {
                    Log.e(TAG, "onSuccess: $result")
                    // The response can arrive after the fragment's view is destroyed; returning
                    // here keeps the requireView calls in setData from throwing.
                    if (view == null) return
                    val leave = GsonUtil.instance.toObject(result, AttendLeave::class.java)
                    setData(leave)
                }

                override fun onError(errorCode: Int?, msg: String?) {
                    // Errors only show a toast, so the figures from the previous successful load
                    // stay on screen.
                    showToast(msg)
                }
            })
    }

    /**
     * 请求数据写这里
     */
    override fun initData() {
        initCurrentDate()
    }

    private fun setData(data: AttendLeave) {
        // Each value is the raw AttendLeave field followed by a unit suffix; the status rows show
        // persons and person-times separated by a slash.
        requireView().findViewById<TextView>(R.id.tv_total_person).text = "${data.totalPerson}人"
        if (type == 0) {
            requireView().findViewById<TextView>(R.id.tv_total_person_text).text = "教师请假总人数"
            requireView().findViewById<TextView>(R.id.tv_total_count_text).text = "教师请假总人次"
            requireView().findViewById<TextView>(R.id.tv_total_duration_text).text = "教师请假总时长"
            // INVISIBLE keeps the overtime row's space for teachers, unlike GONE, which would
            // remove it from the layout.
            requireView().findViewById<LinearLayout>(R.id.out_time_layout).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_total_person_text).text = "学生请假总人数"
            requireView().findViewById<TextView>(R.id.tv_total_count_text).text = "学生请假总人次"
            requireView().findViewById<TextView>(R.id.tv_total_duration_text).text = "学生请假总时长"
            requireView().findViewById<LinearLayout>(R.id.out_time_layout).visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.tv_total_count).text = "${data.totalCount}次"
        requireView().findViewById<TextView>(R.id.tv_total_duration).text = "${data.totalDuration}天"
        requireView().findViewById<TextView>(R.id.tv_sick_person).text = "${data.sickPerson}人"
        requireView().findViewById<TextView>(R.id.tv_sick_count).text = "${data.sickCount}次"
        requireView().findViewById<TextView>(R.id.tv_sick_duration).text = "${data.sickDuration}天"
        requireView().findViewById<TextView>(R.id.tv_personal_person).text = "${data.personalPerson}人"
        requireView().findViewById<TextView>(R.id.tv_personal_count).text = "${data.personalCount}次"
        requireView().findViewById<TextView>(R.id.tv_personal_duration).text = "${data.personalDuration}天"
        requireView().findViewById<TextView>(R.id.tv_other_person).text = "${data.otherPerson}人"
        requireView().findViewById<TextView>(R.id.tv_other_count).text = "${data.otherCount}次"
        requireView().findViewById<TextView>(R.id.tv_other_duration).text = "${data.otherDuration}天"
        requireView().findViewById<TextView>(R.id.tv_process_rate).text = "${data.processPerson}人/${data.processCount}人次"
        requireView().findViewById<TextView>(R.id.tv_un_start_rate).text = "${data.unstartedPerson}人/${data.unstartedCount}人次"
        requireView().findViewById<TextView>(R.id.tv_on_leave_rate).text = "${data.onleavePerson}人/${data.onleaveCount}人次"
        requireView().findViewById<TextView>(R.id.tv_ended_rate).text = "${data.endedPerson}人/${data.endedCount}人次"
        requireView().findViewById<TextView>(R.id.out_time_tv).text = "${data.overtimePerson}人/${data.overtimeCount}人次"
    }

    /**
     * 当前类型
     * @param type 0、教师  1、学生
     */
    fun setType(type: Int) {
        // Requires the view to exist because of requireView; it hides the other-leave row and the
        // tip icon for students and shows them for teachers.
        this.type = type
        if (type == 1) {
            requireView().findViewById<LinearLayout>(R.id.ll_other).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.tv_reason_tip).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_other).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.tv_reason_tip).visibility = View.VISIBLE
        }
        // Refetches the same selected week so the counts match the new userType.
        getWeekData()
    }

    /**
     * 返回提示文字也就是fragment的name
     */
    override fun getFragmentName(): String {
        // Constant text that does not change with type or the selected week.
        return "请假数据统计报表-周统计"
    }

}

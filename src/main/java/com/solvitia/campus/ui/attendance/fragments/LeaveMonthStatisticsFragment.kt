/*
 * Shows a one-month summary of leave for teachers or students, using data fetched from the leave
 * statistics endpoint. initData sets startDate and endDate to the current month and requests data.
 * The year-month label opens a picker over the months built in initCalendar, and picking a month
 * rewrites the range and fetches again. getWeekData posts the range with type as userType, and
 * setData fills the counters and picks labels by type. setType reaches views through requireView,
 * so it must run only after the fragment's view exists.
 */
package com.solvitia.campus.ui.attendance.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lxj.xpopup.XPopup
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
import com.solvitia.campus.widget.popupwindow.AttendanceRoundPopupWindow
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.extend.lastClickTime
import com.solvitia.nm.campus.utils.TimeUtil

import java.util.ArrayList
import java.util.Calendar

import rxhttp.wrapper.param.RxHttp

class LeaveMonthStatisticsFragment : AttendanceBaseFragment() {

    /**
     * Audience selector: 0 gives teacher labels and hides the overdue row; any other value gives
     * student labels. Through setType, 1 also hides the other-leave section and its tip icon. The
     * status tip shows the extra overdue line only for 1.
     */
    private var type = 0
    /**
     * Date range sent as beginDate and endDate. It stays empty until initData or a month pick
     * fills it, and the detail button passes the same pair on.
     */
    private var startDate = ""
    private var endDate = ""
    /**
     * Index into months of the last picked entry, where 0 is the current month. It is handed back
     * to each new picker so the previous choice shows as selected.
     */
    private var selectDatePosition = 0
    private lateinit var selectDate: String
    var months = ArrayList<Calendar>()

    private var yearMonthPopupWindow: AttendanceRoundPopupWindow? = null

    override fun layoutId() = R.layout.leave_day_statistics_fragment

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initEvent()
    }

    /**
     * Sets the label to the current year-month and rebuilds the picker's month list, newest first.
     */
    private fun initCalendar() {
        val calendar: Calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // month is one above Calendar's zero-based MONTH, so set(year, month, 1) lands on the
        // first day of the next month. Subtracting j = 1..6 then yields the current month and the
        // five before it. Example: in March (MONTH 2), set gives April 1, and the list becomes
        // Mar, Feb, Jan, Dec, Nov, Oct, with year rollover handled by Calendar.add.
        val month = calendar[Calendar.MONTH] + 1
        val day: Int = calendar[Calendar.DAY_OF_MONTH]
        selectDate = TimeUtil.dateToString(calendar.timeInMillis, TimeUtil.YYYYMMDD_FORMAT)
        requireView().findViewById<TextView>(R.id.year_leave_tv)
            .setText(TimeUtil.dateToString(calendar.timeInMillis, TimeUtil.YYYYMM_FORMAT))

        // Cleared first, so running initialization again replaces the list instead of appending a
        // second set of six months.
        months.clear()
        for (j in 1 until 7) {
            val tempCalendar: Calendar = Calendar.getInstance()
            tempCalendar.set(year, month, 1)
            tempCalendar.add(Calendar.MONTH, -j)
            months.add(tempCalendar)
        }
    }

    private fun initView() {
        requireView().findViewById<LinearLayout>(R.id.month_ll).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.stu_bar_title).text = "本月请假概况"
        // This reads type as it is at init time; a later setType call updates the icon itself.
        requireView().findViewById<ImageView>(R.id.tv_reason_tip).visibility =
            if (type == 0) View.VISIBLE else View.GONE
        initCalendar()
    }

    /**
     * Applies a new audience, shows or hides the other-leave section and its tip, then refetches
     * with the existing date range.
     */
    fun setType(type: Int) {
        this.type = type
        if (type == 1) {
            requireView().findViewById<LinearLayout>(R.id.ll_other).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.tv_reason_tip).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_other).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.tv_reason_tip).visibility = View.VISIBLE
        }
        getWeekData()
    }

    private fun initEvent() {
        requireView().findViewById<QMUIRoundButton>(R.id.btn_detail).setOnClickListener {
            // Opens the detail screen for whichever range is currently shown.
            val intent = Intent(mActivity, LeaveDetailActivity::class.java)
            intent.putExtra("startDate", startDate)
            intent.putExtra("endDate", endDate)
            startActivity(intent)
        }
        val yearLeaveTv = requireView().findViewById<TextView>(R.id.year_leave_tv)
        // Ignore clicks that follow the previous one within 450 ms
        yearLeaveTv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A view that is Checkable skips the time check and always opens the picker.
            if (currentTimeMillis - yearLeaveTv.lastClickTime > 450L || yearLeaveTv is Checkable) {
                yearLeaveTv.lastClickTime = currentTimeMillis
                showYearMonthPopupWindow()
            }
        }
        requireView().findViewById<ImageView>(R.id.tv_reason_tip).setOnClickListener {
            // Pops up an explanation of which leave kinds count as other, anchored with an arrow
            // on the tip icon.
            val textView = TextView(requireContext())
            val padding = QMUIDisplayHelper.dp2px(requireContext(), 10)
            textView.setPadding(padding, padding, padding, padding)
            textView.text = "其他类型假期包括：年假、婚假、产假、丧假、探亲假、公假"
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_black))
            QMUIPopups.popup(requireContext()).preferredDirection(0)
                .view(textView)
                .edgeProtection(QMUIDisplayHelper.dp2px(requireContext(), 20)).animStyle(
                    3
                ).skinManager(QMUISkinManager.defaultInstance(requireContext()))
                .bgColor(ContextCompat.getColor(requireContext(), R.color.white))
                .borderColor(ContextCompat.getColor(requireContext(), R.color.text_black))
                .arrowSize(QMUIDisplayHelper.dp2px(requireContext(), 14),
                    QMUIDisplayHelper.dp2px(requireContext(), 10))
                .radius(QMUIDisplayHelper.dp2px(requireContext(), 8))
                .arrow(true)
                .show(requireView().findViewById<ImageView>(R.id.tv_reason_tip))
        }

        requireView().findViewById<TextView>(R.id.tv_leave_status_tip).setOnClickListener {
            val textView = TextView(requireContext())
            val padding = QMUIDisplayHelper.dp2px(requireContext(), 10)
            textView.setPadding(padding, padding, padding, padding)
            // The type 1 text lists a fourth status for leave past its end time without a proper
            // return. Other types get three statuses.
            textView.text = if (type == 1)
                "未开始：还未到请假开始时间；\n请假中：还未到请假结束时间；\n已结束：已经正常销假。\n超时未归：已到请假结束时间但未正常销假。"
            else
                "未开始：还未到请假开始时间；\n请假中：还未到请假结束时间；\n已结束：已经到请假结束时间。"
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_black))
            QMUIPopups.popup(requireContext()).preferredDirection(0)
                .view(textView)
                .edgeProtection(QMUIDisplayHelper.dp2px(requireContext(), 20))
                .animStyle(3)
                .skinManager(QMUISkinManager.defaultInstance(requireContext()))
                .bgColor(ContextCompat.getColor(requireContext(), R.color.white))
                .borderColor(ContextCompat.getColor(requireContext(), R.color.text_black))
                .arrowSize(QMUIDisplayHelper.dp2px(requireContext(), 14),
                    QMUIDisplayHelper.dp2px(requireContext(), 10))
                .radius(QMUIDisplayHelper.dp2px(requireContext(), 8))
                .arrow(true)
                .show(requireView().findViewById<TextView>(R.id.tv_leave_status_tip))
        }
    }

    private fun showYearMonthPopupWindow() {
        // Any open picker is dismissed first, and a fresh one is built each time from the current
        // months and selection.
        if (yearMonthPopupWindow?.isShow == true) {
            yearMonthPopupWindow?.dismiss()
        }
        yearMonthPopupWindow = XPopup.Builder(mActivity)
            .atView(requireView().findViewById<TextView>(R.id.year_leave_tv))
            .hasShadowBg(false)
            .asCustom(if (mActivity != null) AttendanceRoundPopupWindow(
                mActivity,
                months
            ) else null) as AttendanceRoundPopupWindow?
        yearMonthPopupWindow?.select = selectDatePosition
        yearMonthPopupWindow?.show()
        // The callback is set after show. That is enough because it fires only when the user picks
        // an entry.
        yearMonthPopupWindow?.onSelectCallback = { position: Int, date: Calendar ->
            selectDatePosition = position
            selectDate =
                TimeUtil.dateToString(date.timeInMillis, TimeUtil.YYYYMMDD_FORMAT)
            requireView().findViewById<TextView>(R.id.year_leave_tv)
                .setText(TimeUtil.dateToString(date.timeInMillis, TimeUtil.YYYYMM_FORMAT))
            yearMonthPopupWindow?.dismiss()
            startDate = String.format("%s-01", TimeUtil.dateToString(date.timeInMillis, TimeUtil.YYYYMM_FORMAT1))
            endDate = String.format("%s-%s", TimeUtil.dateToString(date.timeInMillis, TimeUtil.YYYYMM_FORMAT1), TimeUtil.computeMonthNum(date.timeInMillis))
            getWeekData()
        }
    }

    /**
     * Posts the range, userType = type and dateType = 3 asynchronously. The loading indicator is
     * dismissed in both callbacks.
     */
    private fun getWeekData() {
        showLoading()
        RxHttp.postJson(HttpCommon.leaveTj).setOkClient(OkHttpUtil.instance.okHttpClient)
            .add("beginDate", startDate).add("endDate", endDate)
            .add("userType", type).add("dateType", 3)
            .newCall().enqueue(object : BaseCallback() {
                override fun onSuccess(result: String) {
                    dismissLoading()
                    // The response can arrive after the fragment's view is gone; the check stops
                    // setData's requireView calls from throwing.
                    if (view == null) return
                    val attendLeave = GsonUtil.instance.toObject(result, AttendLeave::class.java)
                    setData(attendLeave)
                }

                override fun onError(errorCode: Int?, msg: String?) {
                    dismissLoading()
                    showToast(msg)
                    setEmptyView()
                }
            })
    }

    /**
     * Writes each figure with its unit suffix: persons, times or days. The captions say teacher
     * for type 0 and student otherwise.
     */
    private fun setData(data: AttendLeave) {

        requireView().findViewById<TextView>(R.id.tv_total_person).text =
            "${data.totalPerson}人"
        if (type == 0) {
            requireView().findViewById<TextView>(R.id.tv_total_person_text).text = "教师请假总人数"
            requireView().findViewById<TextView>(R.id.tv_total_count_text).text = "教师请假总人次"
            requireView().findViewById<TextView>(R.id.tv_total_duration_text).text = "教师请假总时长"
            // INVISIBLE rather than GONE keeps the overdue row's space, so the layout does not
            // shift between audiences.
            requireView().findViewById<LinearLayout>(R.id.out_time_layout).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_total_person_text).text = "学生请假总人数"
            requireView().findViewById<TextView>(R.id.tv_total_count_text).text = "学生请假总人次"
            requireView().findViewById<TextView>(R.id.tv_total_duration_text).text = "学生请假总时长"
            requireView().findViewById<LinearLayout>(R.id.out_time_layout).visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.tv_total_count).text = "${data.totalCount}次"
        requireView().findViewById<TextView>(R.id.tv_total_duration).text =
            "${data.totalDuration}天"
        requireView().findViewById<TextView>(R.id.tv_sick_person).text = "${data.sickPerson}人"
        requireView().findViewById<TextView>(R.id.tv_sick_count).text = "${data.sickCount}次"
        requireView().findViewById<TextView>(R.id.tv_sick_duration).text =
            "${data.sickDuration}天"
        requireView().findViewById<TextView>(R.id.tv_personal_person).text =
            "${data.personalPerson}人"
        requireView().findViewById<TextView>(R.id.tv_personal_count).text =
            "${data.personalCount}次"
        requireView().findViewById<TextView>(R.id.tv_personal_duration).text =
            "${data.personalDuration}天"
        requireView().findViewById<TextView>(R.id.tv_other_person).text = "${data.otherPerson}人"
        requireView().findViewById<TextView>(R.id.tv_other_count).text = "${data.otherCount}次"
        requireView().findViewById<TextView>(R.id.tv_other_duration).text =
            "${data.otherDuration}天"

        // Each status row shows distinct persons, then person-times, for not started, in progress
        // and ended leave.
        requireView().findViewById<TextView>(R.id.tv_process_rate).text =
            "${data.processPerson}人/${data.processCount}人次"
        requireView().findViewById<TextView>(R.id.tv_un_start_rate).text =
            "${data.unstartedPerson}人/${data.unstartedCount}人次"
        requireView().findViewById<TextView>(R.id.tv_on_leave_rate).text =
            "${data.onleavePerson}人/${data.onleaveCount}人次"
        requireView().findViewById<TextView>(R.id.tv_ended_rate).text =
            "${data.endedPerson}人/${data.endedCount}人次"

        // This is filled for every type, though it is only visible when type is not 0.
        requireView().findViewById<TextView>(R.id.out_time_tv).text = "${data.overtimePerson}人/${data.overtimeCount}人次"
    }

    /**
     * Sets the range to the first day of the current month up to the day part from
     * computeMonthNum, then makes the first fetch.
     */
    override fun initData() {
        val startTime = System.currentTimeMillis()
        startDate = String.format("%s-01", TimeUtil.dateToString(startTime, TimeUtil.YYYYMM_FORMAT1))
        endDate = String.format("%s-%s", TimeUtil.dateToString(startTime, TimeUtil.YYYYMM_FORMAT1), TimeUtil.computeMonthNum(startTime))
        getWeekData()
    }

    private fun setEmptyView() {

    }

    override fun getFragmentName(): String {
        return "请假数据统计报表-月统计"
    }
}

/*
 * Shows one day's leave statistics for either teachers or students and refreshes them from the
 * server whenever the day or the user type changes. The day starts as today. Tapping the date row
 * opens a year-month-day picker, and the chosen day becomes both startDate and endDate before
 * getLeaveTj posts the query. getLeaveTj parses the JSON reply into AttendLeave on the UI thread
 * and setData writes it into the layout. The type field, set through setType, decides the labels,
 * the hidden rows and the tip texts. startDate and endDate are also passed to LeaveDetailActivity
 * when the detail button is tapped.
 */
package com.solvitia.campus.ui.attendance.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.DateUtil

import com.bigkoo.pickerview.TimePickerView
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.network.formatResult
import com.solvitia.campus.ui.attendance.LeaveDetailActivity
import com.solvitia.campus.ui.attendance.entity.AttendLeave
import com.solvitia.campus.util.GsonUtil
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.utils.TimeUtil

import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.HashMap

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Rendering depends on the shared type, startDate and endDate fields. Every handler looks up its
 * widgets through view!!, so each one assumes the fragment's view still exists.
 */
class LeaveDayStatisticsFragment : AttendanceBaseFragment() {

    override fun layoutId(): Int {
        return R.layout.leave_day_statistics_fragment
    }

    //用户类型：0 教师，1 学生
    private var type: Int = 0

    //日期
    private var startDate: String = ""
    /**
     * Both bounds stay empty until initData runs. After that this class always holds them equal,
     * because every assignment writes the same day into both.
     */
    private var endDate: String = ""

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initEvent()
    }

    private fun initView() {
        view!!.findViewById<LinearLayout>(R.id.day_ll).visibility = View.VISIBLE
        // This only reads type. Whatever value it holds when init runs sets the tip's first
        // visibility, and setType can change it later.
        view!!.findViewById<ImageView>(R.id.tv_reason_tip).visibility = if (type != 0) View.GONE else View.VISIBLE
    }

    private fun initEvent() {
        view!!.findViewById<QMUIRoundButton>(R.id.btn_detail).setOnClickListener {
            //请假明细列表
            val intent = Intent(mActivity, LeaveDetailActivity::class.java)
            // Only the date range goes to the detail screen as extras; type is not passed.
            intent.putExtra("startDate", startDate)
            intent.putExtra("endDate", endDate)
            startActivity(intent)
        }
        view!!.findViewById<LinearLayout>(R.id.day_ll).setOnClickListener {
            showDateDialog()
        }

        // This popup and the status-tip popup below use the same builder chain. They differ only
        // in their text and in the view each one is anchored to.
        view!!.findViewById<ImageView>(R.id.tv_reason_tip).setOnClickListener {
            val textView = TextView(context)
            val padding = QMUIDisplayHelper.dp2px(context, 10)
            textView.setPadding(padding, padding, padding, padding)
            textView.text = "其他类型假期包括：年假、婚假、产假、丧假、探亲假、公假"
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_black))
            QMUIPopups.popup(context)
                    .preferredDirection(0)
                    .view(textView)
                    .edgeProtection(QMUIDisplayHelper.dp2px(context, 20))
                    .animStyle(3)
                    .skinManager(QMUISkinManager.defaultInstance(context))
                    .bgColor(ContextCompat.getColor(requireContext(), R.color.white))
                    .borderColor(ContextCompat.getColor(requireContext(), R.color.text_black))
                    .arrowSize(QMUIDisplayHelper.dp2px(context, 14), QMUIDisplayHelper.dp2px(context, 10))
                    .radius(QMUIDisplayHelper.dp2px(context, 8))
                    .arrow(true)
                    .show(view!!.findViewById<ImageView>(R.id.tv_reason_tip))
        }

        view!!.findViewById<TextView>(R.id.tv_leave_status_tip).setOnClickListener {
            val textView = TextView(context)
            val padding = QMUIDisplayHelper.dp2px(context, 10)
            textView.setPadding(padding, padding, padding, padding)
            // Only the student text (type 1) explains the overtime status. That matches setData,
            // which shows the overtime row only when type is not 0.
            textView.text = if (type == 1) "未开始：还未到请假开始时间；\n" +
                    "请假中：还未到请假结束时间；\n" +
                    "已结束：已经正常销假。\n" +
                    "超时未归：已到请假结束时间但未正常销假。" else
                "未开始：还未到请假开始时间；\n" +
                        "请假中：还未到请假结束时间；\n" +
                        "已结束：已经到请假结束时间。"
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_black))
            QMUIPopups.popup(context)
                    .preferredDirection(0)
                    .view(textView)
                    .edgeProtection(QMUIDisplayHelper.dp2px(context, 20))
                    .animStyle(3)
                    .skinManager(QMUISkinManager.defaultInstance(context))
                    .bgColor(ContextCompat.getColor(requireContext(), R.color.white))
                    .borderColor(ContextCompat.getColor(requireContext(), R.color.text_black))
                    .arrowSize(QMUIDisplayHelper.dp2px(context, 14), QMUIDisplayHelper.dp2px(context, 10))
                    .radius(QMUIDisplayHelper.dp2px(context, 8))
                    .arrow(true)
                    .show(view!!.findViewById<TextView>(R.id.tv_leave_status_tip))
        }
    }

    /**
     * Today's date is written to the label and to both bounds before the first request, so the
     * first query covers a single day.
     */
    override fun initData() {
        view!!.findViewById<TextView>(R.id.tv_day).text = TimeUtil.getYYYY_MM_DD()
        startDate = TimeUtil.getYYYY_MM_DD()
        endDate = TimeUtil.getYYYY_MM_DD()
        getLeaveTj()
    }


    /**
     * This sends the current type and date range to the leave statistics endpoint and shows a
     * loading indicator until the callback arrives. dateType is fixed at 1 for this day view.
     */
    private fun getLeaveTj() {
        showLoading()
        val hashMap: HashMap<String, Any> = HashMap()
        hashMap["userType"] = type
        hashMap["beginDate"] = startDate
        hashMap["endDate"] = endDate
        hashMap["dateType"] = 1
        HttpCommon.leaveTj.rxHttpPost(hashMap).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // OkHttp calls back on a background thread, so the dialog and toast work is moved
                // to the UI thread.
                mActivity.runOnUiThread {
                    dismissLoading()
                    e.message?.let { showToast(it) }
                    setEmptyData()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read here, on the callback thread, before switching threads, so the
                // UI thread does no network reads.
                val string: String? = response.body?.string()
                mActivity.runOnUiThread {
                    dismissLoading()
                    // The callback can arrive after the fragment's view is gone. Returning here
                    // keeps setData from dereferencing a null view.
                    if (view == null) return@runOnUiThread
                    val formatResult = string.formatResult()
                    // A nonzero code stops here after an optional toast, so the figures from the
                    // previous successful load stay on screen.
                    if (formatResult.code != 0) {
                        formatResult.message?.let { showToast(it) }
                        return@runOnUiThread
                    }
                    // The whole raw body is parsed a second time, now as AttendLeave, so the
                    // statistics fields sit at the top level of the JSON.
                    val attendLeave: AttendLeave = GsonUtil.instance.toObject(string, AttendLeave::class.java)
                    setData(attendLeave)
                }
            }

        })
    }

    private fun showDateDialog() {
        try {
            // Formatting today and parsing the result back yields a Date with no time part, which
            // the picker uses as its initial selection.
            val date: Date = DateUtil.strDateToDate("yyyy-MM-dd", DateUtil.getCurrentTime("yyyy-MM-dd"))
            // This local named view shadows the fragment's view. That is why the listener below
            // reaches the label through this@LeaveDayStatisticsFragment.
            val view: TimePickerView = TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY)
            val instance: Calendar = Calendar.getInstance()
            // The picker offers the five years before the current one through the next one, seven
            // years in all.
            view.setRange(instance[Calendar.YEAR] - 5, instance[Calendar.YEAR] + 1)
            view.setTime(date)
            view.setCyclic(false)
            view.setCancelable(true)
            // Picking a day collapses the range to that one day, updates the label and fires a new
            // request immediately.
            view.setOnTimeSelectListener { pickedDate: Date? ->
                val s: String = DateUtil.format(pickedDate, "yyyy-MM-dd")
                this@LeaveDayStatisticsFragment.view!!.findViewById<TextView>(R.id.tv_day).text = s
                startDate = s
                endDate = s
                getLeaveTj()
            }
            view.show()
        } catch (e: Exception) {
            // Any exception while building or showing the picker is logged instead of being
            // thrown, and no dialog appears.
            Logger.saveException(context, e)
        }
    }

    private fun setEmptyData() {

    }

    /**
     * Each number gets a unit suffix. For example, totalPerson 3 and totalDuration 1.5 display as
     * 3人 and 1.5天.
     */
    private fun setData(data: AttendLeave) {
        view!!.findViewById<TextView>(R.id.tv_total_person).text = "${data.totalPerson}人"

        if (type == 0) {
            view!!.findViewById<TextView>(R.id.tv_total_person_text).text = "教师请假总人数"
            view!!.findViewById<TextView>(R.id.tv_total_count_text).text = "教师请假总人次"
            view!!.findViewById<TextView>(R.id.tv_total_duration_text).text = "教师请假总时长"
            // INVISIBLE hides the overtime row for teachers but keeps its space, so the layout
            // does not shift when the type switches.
            view!!.findViewById<LinearLayout>(R.id.out_time_layout).visibility = View.INVISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.tv_total_person_text).text = "学生请假总人数"
            view!!.findViewById<TextView>(R.id.tv_total_count_text).text = "学生请假总人次"
            view!!.findViewById<TextView>(R.id.tv_total_duration_text).text = "学生请假总时长"
            view!!.findViewById<LinearLayout>(R.id.out_time_layout).visibility = View.VISIBLE
        }
        view!!.findViewById<TextView>(R.id.tv_total_count).text = "${data.totalCount}次"
        view!!.findViewById<TextView>(R.id.tv_total_duration).text = "${data.totalDuration}天"

        view!!.findViewById<TextView>(R.id.tv_sick_person).text = "${data.sickPerson}人"
        view!!.findViewById<TextView>(R.id.tv_sick_count).text = "${data.sickCount}次"
        view!!.findViewById<TextView>(R.id.tv_sick_duration).text = "${data.sickDuration}天"

        view!!.findViewById<TextView>(R.id.tv_personal_person).text = "${data.personalPerson}人"
        view!!.findViewById<TextView>(R.id.tv_personal_count).text = "${data.personalCount}次"
        view!!.findViewById<TextView>(R.id.tv_personal_duration).text = "${data.personalDuration}天"

        view!!.findViewById<TextView>(R.id.tv_other_person).text = "${data.otherPerson}人"
        view!!.findViewById<TextView>(R.id.tv_other_count).text = "${data.otherCount}次"
        view!!.findViewById<TextView>(R.id.tv_other_duration).text = "${data.otherDuration}天"

        // Each status row shows the person count, a slash and the count per person-visit, as in
        // 2人/3人次.
        view!!.findViewById<TextView>(R.id.tv_process_rate).text = "${data.processPerson}人/${data.processCount}人次"
        view!!.findViewById<TextView>(R.id.tv_un_start_rate).text = "${data.unstartedPerson}人/${data.unstartedCount}人次"
        view!!.findViewById<TextView>(R.id.tv_on_leave_rate).text = "${data.onleavePerson}人/${data.onleaveCount}人次"
        view!!.findViewById<TextView>(R.id.tv_ended_rate).text = "${data.endedPerson}人/${data.endedCount}人次"
        view!!.findViewById<TextView>(R.id.out_time_tv).text = "${data.overtimePerson}人/${data.overtimeCount}人次"
    }

    /**
     * This changes which group is shown and reloads immediately. It needs the view to exist. With
     * type 1 it hides the other-leave row and its tip, and any other value shows both.
     */
    fun setType(type: Int) {
        this.type = type
        if (type == 1) {
            view!!.findViewById<LinearLayout>(R.id.ll_other).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.tv_reason_tip).visibility = View.GONE
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_other).visibility = View.VISIBLE
            view!!.findViewById<ImageView>(R.id.tv_reason_tip).visibility = View.VISIBLE
        }
        // The request reuses the current startDate and endDate, so switching type keeps the chosen
        // day.
        getLeaveTj()
    }

    override fun getFragmentName(): String {
        return "请假数据统计报表-日统计"
    }
}

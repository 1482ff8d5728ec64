/*
 * Shows one student's attendance records for a single calendar week, with controls to step back or
 * forward a week and to filter the records by category. Selecting a week runs weekDate, which
 * shows the week's date range and calls getWeekData; that posts a request through
 * getWeekDataSuspend inside a coroutine. A successful response fills the six count labels and
 * allData, and filterDkData then copies the matching records into list, the adapter's backing
 * list. Tapping a category label only changes selectDataType and filters again from allData,
 * without a new request. filterDkData depends on menuList having been filled by initMenu in
 * initView.
 */
package com.solvitia.campus.ui.attendance.fragments

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.util.Log
import android.view.View
import android.widget.Checkable
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.elvishew.xlog.XLog
import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.ui.attendance.adapter.AttendStuRecordAdapter
import com.solvitia.campus.ui.attendance.entity.AttendStuDkList
import com.solvitia.campus.ui.attendance.entity.StuKqWeekData
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.databinding.LayoutEmptyOpenBisVipBinding
import com.solvitia.nm.campus.extend.lastClickTime
import com.solvitia.nm.campus.utils.ImageUtil
import com.solvitia.nm.campus.utils.TimeUtil
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * bisType decides the list content: only 0 filters records into the list, any other value leaves
 * it empty, and 2 also swaps in the open-service empty view.
 */
class AttendStuWeekFragment(var bisType: Int = 0) : AttendanceBaseFragment() {
    // 年
    private var currentYear: Int = 0

    /**
     * Today's week number, set once in initCurrentDate; the forward button stops advancing once
     * the selected year and week equal currentYear and this value.
     */
    private var currentWeekNumber: Int = 0
    private var selectYear = 0
    private var selectWeekNumber = 0

    /**
     * Records from the last successful response, kept unfiltered so that changing category needs
     * no new request.
     */
    private val allData = ArrayList<AttendStuDkList>()

    private var selectDataType = 0 // 0全部 1 迟到 2 早退 3 未打卡 4 请假 5 体温异常

    /**
     * Mutated in place and never replaced, because the adapter created below holds this same
     * instance.
     */
    private val list = ArrayList<AttendStuDkList>()
    private val adapter by lazy { AttendStuRecordAdapter(list) }

    private val menuList = ArrayList<TextView>()
    /**
     * Handle of the request in flight, kept so that a newer week selection can cancel it before
     * starting its own.
     */
    private var weekJob: Job? = null
    override fun layoutId(): Int {
        return R.layout.attendance_fragment_stu_tj_week
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initEvent()
    }

    override fun initData() {
        initCurrentDate()
    }

    private fun initView() {
        requireView().findViewById<LinearLayout>(R.id.date_layout1).visibility = View.GONE
        requireView().findViewById<ImageButton>(R.id.date_right_btn).isEnabled = false
        requireView().findViewById<ImageButton>(R.id.date_left_btn).isEnabled = true
        initMenu()
        initRecyclerview()
    }

    private fun initRecyclerview() {
        val manager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

    }

    // 防重复点击：间隔 time 毫秒内的再次点击被忽略（Checkable 控件除外）
    private inline fun <T : View> T.singleClick(time: Long = 450, crossinline block: (T) -> Unit) {
        // Example: taps at 1000 ms and 1300 ms are 300 ms apart, which is under the 450 ms
        // default, so the second tap is dropped and lastClickTime stays at 1000.
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > time || this is Checkable) {
                lastClickTime = currentTimeMillis
                block(this)
            }
        }
    }

    private fun initEvent() {
        requireView().findViewById<ImageButton>(R.id.date_right_btn).singleClick {
            // Moves forward only while the selected week is not the current week, so the view
            // never goes past today's week.
            if (selectYear != currentYear || selectWeekNumber != currentWeekNumber) {
                val weeksInYearCalendar = TimeUtil.getWeeksInYearCalendar(selectYear)
                // Rolls over the year: with 52 weeks in the selected year, week 52 becomes week 1
                // of the next year.
                if (selectWeekNumber + 1 > weeksInYearCalendar) {
                    selectYear += 1
                    selectWeekNumber = 1
                } else {
                    selectWeekNumber += 1
                }
                weekDate(selectYear, selectWeekNumber)
            }
        }
        requireView().findViewById<ImageButton>(R.id.date_left_btn).singleClick {
            // Week 1 steps back to the last week of the previous year, using that year's own week
            // count, which may differ from the current year's.
            if (selectWeekNumber == 1) {
                selectYear -= 1
                selectWeekNumber = TimeUtil.getWeeksInYearCalendar(selectYear)
            } else {
                selectWeekNumber -= 1
            }
            weekDate(selectYear, selectWeekNumber)
        }
        // The six labels set selectDataType to the same index their view holds in menuList (all,
        // late, early, missed, leave, fever), which filterDkData uses to highlight the chosen one.
        requireView().findViewById<TextView>(R.id.count_all_tv).singleClick {
            selectDataType = 0
            filterDkData()
        }
        requireView().findViewById<TextView>(R.id.late_count_tv).singleClick {
            selectDataType = 1
            filterDkData()
        }
        requireView().findViewById<TextView>(R.id.early_count_tv).singleClick {
            selectDataType = 2
            filterDkData()
        }
        requireView().findViewById<TextView>(R.id.un_dk_count_tv).singleClick {
            selectDataType = 3
            filterDkData()
        }
        requireView().findViewById<TextView>(R.id.leave_count_tv).singleClick {
            selectDataType = 4
            filterDkData()
        }
        requireView().findViewById<TextView>(R.id.fever_count_tv).singleClick {
            selectDataType = 5
            filterDkData()
        }
        adapter.onImageCallback = { position, url ->
            //图片放大
            ImageUtil.showBigPhoto(
                mActivity, url, position, R.drawable.icon_calendar_default_avater
            )
        }
    }

    private fun initCurrentDate() {
        currentYear = TimeUtil.getYear().toInt()
        currentWeekNumber = TimeUtil.computeCurrentWeekNum()
        selectYear = currentYear
        selectWeekNumber = currentWeekNumber
        // selectWeekNumber was just set to currentWeekNumber, so either value gives the same week
        // here.
        weekDate(selectYear, currentWeekNumber)
    }

    private fun weekDate(selectYear: Int, weekNumber: Int) {
        val data = TimeUtil.computeDateByWeekNum(selectYear, weekNumber)
        requireView().findViewById<TextView>(R.id.week_date_tv).text = data.dateInterval
        // Recomputed for every week shown, so it overrides the disabled state set in initView; the
        // button stays enabled only while compareStringTime returns a negative value for now
        // against the week's end.
        requireView().findViewById<ImageButton>(R.id.date_right_btn).isEnabled =
            TimeUtil.compareStringTime(System.currentTimeMillis(), data.endDateMillis) < 0
        val beginDate = TimeUtil.dateToString(data.startDateMillis, TimeUtil.YYYYMMDD_FORMAT)
        val endDate = TimeUtil.dateToString(data.endDateMillis, TimeUtil.YYYYMMDD_FORMAT)
        getWeekData(beginDate, endDate)
    }

    private fun getWeekData(beginDate: String, endDate: String) {
        // Cancelling first stops the response for a previously selected week from overwriting the
        // labels and list of the week now on screen.
        weekJob?.cancel()
        weekJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                val map = hashMapOf<String, Any>()
                map["beginDate"] = beginDate
                map["endDate"] = endDate
                // userType and dateType are sent as the fixed value 1 with every request from this
                // screen.
                map["userType"] = 1
                map["dateType"] = 1

                // 使用协程风格的网络请求封装
                val data = getWeekDataSuspend(map)
                setKqData(data)
                allData.clear()
                if (!data.dkList.isNullOrEmpty()) {
                    allData.addAll(data.dkList!!)
                }
                filterDkData()
            } catch (e: Exception) {
                dismissLoading()
                // ApiException extends IOException, so its branch must stay ahead of the
                // IOException branch, or API errors would show the generic network message and
                // skip the run log.
                when (e) {
                    is CancellationException -> throw e
                    is ApiException -> {
                        showToast(e.status.message)
                        allData.clear()
                        setEmptyKqData()
                        Logger.getInstance(mActivity).writeRunLog(
                            "AttendStuWeekFragment",
                            "个人考勤详情周/月统计\n",
                            "HttpCommon.getUserKqDetailByWeek",
                            e.status.message,
                            LogUtil.getLogLocation(),
                            System.currentTimeMillis(),
                            System.currentTimeMillis(),
                            LogOperResultEnum.FAILED.getString(),
                            LogLevelEnum.WARNING_LEVEL.getString()
                        )
                    }

                    is IOException -> {
                        // Plain I/O failures show a toast and clear the list and counts, but write
                        // no run log.
                        showToast("网络连接失败，请检查网络")
                        allData.clear()
                        setEmptyKqData()
                    }
                    else -> {
                        // Unexpected errors leave allData and the count labels as they were, so
                        // the previous week's data stays on screen while the date label already
                        // shows the new week.
                        showToast("操作失败，请稍后重试")
                        Logger.getInstance(mActivity).writeRunLog(
                            "AttendStuWeekFragment",
                            "获取个人考勤详情周/月统计数据发生未预期异常",
                            "",
                            "异常类型：${e.javaClass.simpleName}，content：${e.message ?: "无"}",
                            LogUtil.getLogLocation(),
                            System.currentTimeMillis(),
                            System.currentTimeMillis(),
                            LogOperResultEnum.FAILED.getString(),
                            LogLevelEnum.ERROR_LEVEL.getString()
                        )
                        XLog.e("AttendStuWeekFragment", "未预期异常堆栈：", e)
                    }
                }
            }
        }
    }

    // 封装为协程风格的请求方法
    private suspend fun getWeekDataSuspend(map: HashMap<String, Any>): StuKqWeekData {
        // Bridges the callback-based call into a suspend function: each callback resumes the
        // continuation exactly once, either with parsed data or with an ApiException.
        return suspendCancellableCoroutine { cont ->
            val call = rxHttpPost(HttpCommon.attendanceUserKqDetailWeek, map)
            call.enqueue(object : BaseCallback() {
                override fun onSuccess(result: String) {
                    Log.e(TAG, "onSuccess: $result")
                    val data = GsonUtil.instance.toObject(result, StuKqWeekData::class.java)
                    // A response body that parses to null is turned into an ApiException with code
                    // -1, so getWeekData treats it like a server error.
                    if (data != null) {
                        cont.resume(data)
                    } else {
                        cont.resumeWithException(
                            ApiException(Status(HttpCommon.attendanceUserKqDetailWeek, -1, "数据为空"))
                        )
                    }
                }

                override fun onError(errorCode: Int?, msg: String?) {
                    // A missing error code becomes -1 and a missing message becomes a generic
                    // retry text, so Status always reaches the toast with a value.
                    cont.resumeWithException(
                        ApiException(Status(HttpCommon.attendanceUserKqDetailWeek, errorCode ?: -1, msg ?: "请求失败，请稍后重试"))
                    )
                }
            })
        }
    }

    private fun filterDkData() {


        // 处理选中状态与颜色设置
        menuList.forEachIndexed { index, menu ->
            if (index == selectDataType) {
                menu.setBackgroundColor(resources.getColor(R.color.color_f6f6f6))
            } else {
                menu.setBackgroundColor(resources.getColor(R.color.white))
            }
        }

        list.clear()

        // 根据 bisType 过滤数据
        if (bisType == 0) {
            // 选择全部时直接添加所有数据
            if (selectDataType == 0) {
                list.addAll(allData)
            } else {
                // 否则根据 selectDataType 过滤数据
                allData.forEach {
                    // Categories 1 to 4 compare the record's attResult text exactly against the
                    // matching status word, so any other wording matches none of them.
                    when (selectDataType) {
                        1 -> if ("迟到" == it.attResult) list.add(it)
                        2 -> if ("早退" == it.attResult) list.add(it)
                        3 -> if ("缺卡" == it.attResult) list.add(it)
                        4 -> if ("请假" == it.attResult) list.add(it)
                        5 -> {
                            // Blank temperatures are skipped; a value of 37.3 or above counts as
                            // abnormal, so "37.3" is listed and "37.2" is not.
                            if (!it.degree.isNullOrBlank() && it.degree!!.toDouble() >= 37.3) {
                                list.add(it)
                            }
                        }
                    }
                }
            }
        }

        // 设置空数据视图
        when (bisType) {
            // A new empty view is inflated on every filter pass when bisType is 2.
            2 -> adapter.setEmptyView(openBisEmptyView())
            else -> adapter.setEmptyView(ItemEmptyView(mActivity))
        }

        // 更新适配器
        adapter.notifyDataSetChanged()
    }

    private fun setKqData(kqData: StuKqWeekData) {
        // The "全部" label shows needDkCount from the response, not the size of dkList.
        requireView().findViewById<TextView>(R.id.count_all_tv).text = dakaNumView("全部", kqData.needDkCount)

        requireView().findViewById<TextView>(R.id.un_dk_count_tv).text = dakaNumView("缺卡次数", kqData.unDkCount)
        requireView().findViewById<TextView>(R.id.late_count_tv).text = dakaNumView("迟到次数", kqData.lateCount)
        requireView().findViewById<TextView>(R.id.early_count_tv).text = dakaNumView("早退次数", kqData.earlyCount)
        requireView().findViewById<TextView>(R.id.leave_count_tv).text = dakaNumView("请假次数", kqData.leaveCount)
        requireView().findViewById<TextView>(R.id.fever_count_tv).text = dakaNumView("体温异常次数", kqData.feverCount)
    }

    private fun setEmptyKqData() {
        requireView().findViewById<TextView>(R.id.count_all_tv).text = dakaNumView("全部", 0)
        requireView().findViewById<TextView>(R.id.un_dk_count_tv).text = dakaNumView("缺卡次数", 0)
        requireView().findViewById<TextView>(R.id.late_count_tv).text = dakaNumView("迟到次数", 0)
        requireView().findViewById<TextView>(R.id.early_count_tv).text = dakaNumView("早退次数", 0)
        requireView().findViewById<TextView>(R.id.leave_count_tv).text = dakaNumView("请假次数", 0)
        requireView().findViewById<TextView>(R.id.fever_count_tv).text = dakaNumView("体温异常次数", 0)
        // Resetting to category 0 before filtering moves the highlight back to "全部"; with allData
        // already cleared by the caller, the list comes out empty.
        selectDataType = 0
        filterDkData()
    }

    private fun initMenu() {
        // The order of these adds defines the indices that selectDataType and the label click
        // handlers rely on.
        menuList.add(requireView().findViewById(R.id.count_all_tv))
        menuList.add(requireView().findViewById(R.id.late_count_tv))
        menuList.add(requireView().findViewById(R.id.early_count_tv))
        menuList.add(requireView().findViewById(R.id.un_dk_count_tv))
        menuList.add(requireView().findViewById(R.id.leave_count_tv))
        menuList.add(requireView().findViewById(R.id.fever_count_tv))

    }

    /**
     * Builds a two-line label with only the number styled; for example ("迟到次数", 2) gives "迟到次数", a
     * line break, then "2" in attend_daka_num_style.
     */
    private fun dakaNumView(text: String, number: Int?): SpannableStringBuilder {
        val strBuilder = SpannableStringBuilder()
        strBuilder.append(text)
        strBuilder.append("\n")
        val spanString = SpannableString(number.toString())
        spanString.setSpan(
            TextAppearanceSpan(
                mActivity, R.style.attend_daka_num_style
            ), 0, spanString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        strBuilder.append(spanString)
        return strBuilder
    }


    /**
     * 空数据视图
     */
    private fun openBisEmptyView(): View {

        val binding = LayoutEmptyOpenBisVipBinding.inflate(layoutInflater)
        binding.openBisBtn.setOnClickListener {
            // Opens the web page route, passing the order page address under the key that route
            // reads.
            ARouter.getInstance().build("/webview/WebViewPageActivity")
                .withString(
                    "PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", "https://m.campus-app.example/v2/order/order-rights"
                ).navigation()
        }
        return binding.root

    }

    override fun getFragmentName(): String {
        // Fixed name that the base fragment reads through getFragmentName.
        return "校园考勤-学生-首页-日统计"
    }

    /**
     * Carries the request URL, the error code (-1 when none was given) and the message shown in
     * the toast.
     */
    data class Status(val url: String?, val code: Int, val message: String?)

    /**
     * Subclassing IOException makes these errors match the IOException type as well, which is why
     * getWeekData checks for ApiException first; a null message falls back to "Unknown API Error".
     */
    class ApiException(val status: Status) : IOException(status.message ?: "Unknown API Error") {
        val url: String?
            get() = status.url

        val errorCode: Int
            get() = status.code

        val errorMessage: String?
            get() = status.message
    }
}

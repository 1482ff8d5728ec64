/*
 * Shows the user's attendance statistics for one week, stepping back and forth a week at a time
 * from the current week, and filters that week's records by result type. initData sets the current
 * year and week, then calls weekDate, which updates the date label and the right-arrow state
 * before getWeekData fetches the week. getWeekData runs in a coroutine that awaits
 * getWeekDataSuspend, which wraps the RxHttp callback as a suspend call. A successful result fills
 * the six count tabs and replaces allData, and filterDkData then copies the matching rows into
 * list, which the adapter shares. The order of tabs in menuList must match the selectDataType
 * values used by the click handlers and the filter.
 */
package com.solvitia.campus.ui.attendance.fragments

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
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
import com.elvishew.xlog.XLog
import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.network.OkHttpUtil
import com.solvitia.campus.ui.attendance.adapter.AttendWeekTjMeAdapter
import com.solvitia.campus.ui.attendance.entity.AttendUserWeekData
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.databinding.AttendLayoutMeWeekTjBinding
import com.solvitia.nm.campus.extend.lastClickTime
import com.solvitia.nm.campus.utils.ImageUtil
import com.solvitia.nm.campus.utils.TimeUtil
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import rxhttp.wrapper.param.RxHttp

class AttendMeWeekTjFragment : AttendanceBaseFragment() {
    /**
     * The week that contains today, set once in initCurrentDate; the right-arrow handler compares
     * the selection with it so the user cannot step forward past the current week.
     */
    var currentYear = 0
    var currentWeekNumber = 0

    // 选择的年份、周期编号
    var selectYear = 0
    /**
     * Week number within selectYear, starting at 1; the arrow handlers wrap it across year
     * boundaries.
     */
    var selectWeekNumber = 0
    /**
     * Index of the active tab: 0 all, 1 late, 2 early leave, 3 missing punch, 4 leave, 5 abnormal
     * temperature, the same order initMenu uses for menuList.
     */
    var selectDataType = 0
    /**
     * allData keeps every row from the last successful load; list holds only the rows that pass
     * the active filter.
     */
    private val allData = ArrayList<AttendUserWeekData.DkList>()
    private val list = ArrayList<AttendUserWeekData.DkList>()
    /**
     * Holds the request that is still running, so asking for a new week cancels the old request
     * and a slow older response cannot overwrite newer data.
     */
    private var weekJob: Job? = null

    /**
     * The adapter is built around the same list instance, so filterDkData changes that list in
     * place and then calls notify instead of passing in a new list.
     */
    private val adapter: AttendWeekTjMeAdapter by lazy{
        AttendWeekTjMeAdapter(list)
    }

    private val menuList = ArrayList<TextView>()

    private val headerBinding by lazy {
        AttendLayoutMeWeekTjBinding.inflate(layoutInflater)
    }

    override fun getFragmentName(): String {
        return "我的考勤 - 周统计 fragment"
    }

    override fun layoutId(): Int {
        return R.layout.attendance_fragment_me_tj_week
    }

    /**
     * initView runs before initEvent, and initMenu inside it fills menuList before any tab click
     * or load can call filterDkData to highlight a tab.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initEvent()
    }

    private fun initView() {
        requireView().findViewById<LinearLayout>(R.id.date_layout1).visibility = View.GONE
        // Loading starts at the current week, so moving forward is disabled at first; weekDate
        // sets this state again after every week change.
        requireView().findViewById<ImageButton>(R.id.date_right_btn).isEnabled = false
        requireView().findViewById<ImageButton>(R.id.date_left_btn).isEnabled = true
        initMenu()
        initRecyclerview()
    }

    private fun initRecyclerview() {
        val linearLayoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = linearLayoutManager
        adapter.setEmptyView(ItemEmptyView(activity));
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter =adapter
    }

    override fun initData() {
        initCurrentDate()
    }

    /**
     * 防重复点击：距上次点击超过 [time] 毫秒（或控件为 Checkable）才响应
     */
    private inline fun <T : View> T.singleClick(time: Long = 450, crossinline block: (T) -> Unit) {
        // A click counts only when more than time ms have passed since lastClickTime; for example,
        // with the default 450, clicks at 1000 and 1300 ms run only the first, and a click at 1500
        // ms runs. Checkable views skip this check, so toggles always respond.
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
            // Moving forward is only possible when the selection is not the current week. Past the
            // last week of the year, the selection wraps: for a 52-week year, week 52 + 1 = 53 >
            // 52 gives next year's week 1.
            if (selectYear != currentYear || selectWeekNumber != currentWeekNumber) {
                val weeksInYear = TimeUtil.getWeeksInYearCalendar(selectYear)
                if (selectWeekNumber + 1 > weeksInYear) {
                    selectYear++
                    selectWeekNumber = 1
                } else {
                    selectWeekNumber++
                }
                weekDate(selectYear, selectWeekNumber)
            }
        }
        requireView().findViewById<ImageButton>(R.id.date_left_btn).singleClick {
            // Going back from week 1 moves to the previous year's last week, taken from
            // getWeeksInYearCalendar for that year. There is no lower limit.
            if (selectWeekNumber == 1) {
                selectYear--
                selectWeekNumber = TimeUtil.getWeeksInYearCalendar(selectYear)
            } else {
                selectWeekNumber--
            }
            weekDate(selectYear, selectWeekNumber)
        }
        // Tab clicks only change the filter and refilter allData on the device; they do not fetch
        // anything again.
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
        // Tapping an image in a row opens a large photo viewer, with the default avatar shown as
        // the placeholder image.
        adapter.onImageCallback = { position: Int, url: String ->
            ImageUtil.showBigPhoto(
                mActivity,
                url,
                position,
                R.drawable.icon_calendar_default_avater
            )
        }
    }

    private fun initCurrentDate() {
        currentYear = TimeUtil.getYear().toInt()
        currentWeekNumber = TimeUtil.computeCurrentWeekNum()
        selectYear = currentYear
        selectWeekNumber = currentWeekNumber
        weekDate(selectYear, selectWeekNumber)
    }

    /**
     * 显示日期
     * 解析周日期
     */
    fun weekDate(year: Int, weekNumber: Int) {
        // The week's start and end time in millis and its display text all come from TimeUtil for
        // the given year and week number.
        val data = TimeUtil.computeDateByWeekNum(year, weekNumber)
        requireView().findViewById<TextView>(R.id.week_date_tv).text = data.dateInterval
        // The right arrow is checked again for every week by comparing the time now with the
        // week's end millis; the click handler's current-week check also guards against moving
        // forward.
        requireView().findViewById<ImageButton>(R.id.date_right_btn).isEnabled =
            TimeUtil.compareStringTime(
                System.currentTimeMillis(),
                data.endDateMillis
            ) < 0
        // Both ends of the week are formatted with YYYYMMDD_FORMAT and sent as beginDate and
        // endDate.
        val start = TimeUtil.dateToString(data.startDateMillis, TimeUtil.YYYYMMDD_FORMAT)
        val last = TimeUtil.dateToString(data.endDateMillis, TimeUtil.YYYYMMDD_FORMAT)
        getWeekData(start, last)
    }

    /**
     * 获取周数据
     */
    private fun getWeekData(beginDate: String, endDate: String) {
        // The job is launched in the view lifecycle scope, so it is also cancelled when the view
        // is destroyed, and requireView calls inside it do not run after that.
        weekJob?.cancel()
        weekJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                val data = getWeekDataSuspend(beginDate, endDate)
                setKqData(data)
                allData.clear()
                // If dkList is null or empty, allData stays empty and the adapter shows its empty
                // view.
                data.dkList?.takeIf { it.isNotEmpty() }?.let { allData.addAll(it) }
                filterDkData()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                dismissLoading()
                when (e) {
                    is ApiException -> {
                        showToast(e.errorMessage)
                        setEmptyKqData()
                        Logger.getInstance(mActivity).writeRunLog(
                            "AttendMeWeekTjFragment", "10.考勤周统计\n", "HttpCommon.getUserKqDetailByWeek",
                            e.errorMessage, LogUtil.getLogLocation(),
                            System.currentTimeMillis(), System.currentTimeMillis(),
                            LogOperResultEnum.FAILED.string,
                            LogLevelEnum.WARNING_LEVEL.string
                        )
                    }

                    is IOException -> {
                        showToast("网络连接失败，请检查网络")
                        setEmptyKqData()
                    }
                    else -> {
                        // Unlike the other branches, this one leaves the previous counts and rows
                        // on screen.
                        showToast("操作失败，请稍后重试")
                        Logger.getInstance(mActivity).writeRunLog(
                            "AttendMeWeekTjFragment", "获取用户考勤周统计数据发生未预期异常", "",
                            "异常类型：${e.javaClass.simpleName}，content：${e.message ?: "无"}",
                            LogUtil.getLogLocation(),
                            System.currentTimeMillis(), System.currentTimeMillis(),
                            LogOperResultEnum.FAILED.string,
                            LogLevelEnum.ERROR_LEVEL.string
                        )
                        XLog.e("AttendMeWeekTjFragment", "未预期异常堆栈：", e)
                    }
                }
            }
        }
    }

    fun filterDkData() {
        for ((index, textView) in menuList.withIndex()) {
            // Only the selected tab is highlighted; every other tab gets a white background.
            if (index == selectDataType) {
                textView.setBackgroundColor(resources.getColor(R.color.color_f6f6f6))
            } else textView.setBackgroundColor(resources.getColor(R.color.white))
        }
        list.clear()
        if (selectDataType == 0) {
            list.addAll(allData)
        } else {
            // The loop variable named list hides the field, so this.list is the filtered list and
            // list is the current row.
            for (list in allData) {
                when (selectDataType) {
                    1 -> if ("迟到" == list.attResult) {
                        this.list.add(list)
                    }
                    2 -> if ("早退" == list.attResult) {
                        this.list.add(list)
                    }
                    3 -> if ("缺卡" == list.attResult) {
                        this.list.add(list)
                    }
                    4 -> if ("请假" == list.attResult) {
                        this.list.add(list)
                    }
                    // The temperature filter keeps only rows with a non-blank degree above 37.3;
                    // for example, "37.5" is kept, while "37.3" and a blank value are not.
                    5 -> list.degree.takeIf { it.isNullOrBlank().not()}?.run {
                        if(this.toDouble()>37.3){
                            this@AttendMeWeekTjFragment.list.add(list)
                        }
                    }

                }
            }
        }
        // A full refresh is needed because the whole contents of list change on every filter pass.
        adapter.notifyDataSetChanged()
    }


    private fun setKqData(kqData: AttendUserWeekData) {
        // A missing count from the server is shown as "0".
        requireView().findViewById<TextView>(R.id.count_all_tv).text =
            dakaNumView("全部", kqData.needDkCount ?: "0")
        requireView().findViewById<TextView>(R.id.un_dk_count_tv).text =
        dakaNumView("缺卡次数", kqData.unDkCount ?: "0")
        requireView().findViewById<TextView>(R.id.late_count_tv).text =
            dakaNumView("迟到次数", kqData.lateCount ?: "0")
        requireView().findViewById<TextView>(R.id.early_count_tv).text =
           dakaNumView("早退次数", kqData.earlyCount ?: "0")
        requireView().findViewById<TextView>(R.id.leave_count_tv).text =
            dakaNumView("请假次数", kqData.leaveCount ?: "0")
        requireView().findViewById<TextView>(R.id.fever_count_tv).text =
           dakaNumView("体温异常次数", kqData.feverCount ?: "0")
    }

    private fun setEmptyKqData() {
        requireView().findViewById<TextView>(R.id.count_all_tv).text = dakaNumView("全部", "0")
        requireView().findViewById<TextView>(R.id.un_dk_count_tv).text = dakaNumView("缺卡次数", "0")
        requireView().findViewById<TextView>(R.id.late_count_tv).text = dakaNumView("迟到次数", "0")
        requireView().findViewById<TextView>(R.id.early_count_tv).text = dakaNumView("早退次数", "0")
        requireView().findViewById<TextView>(R.id.leave_count_tv).text = dakaNumView("请假次数", "0")
        requireView().findViewById<TextView>(R.id.fever_count_tv).text =
            dakaNumView("体温异常次数", "0")
        // On a failed load the rows are cleared and the filter returns to "all" so the highlighted
        // tab matches the zeroed counts.
        allData.clear()
        selectDataType = 0
        filterDkData()
    }

    private fun initMenu() {
        // The order of this list sets each tab's index, which filterDkData compares with
        // selectDataType.
        menuList.add(requireView().findViewById(R.id.count_all_tv))
        menuList.add(requireView().findViewById(R.id.late_count_tv))
        menuList.add(requireView().findViewById(R.id.early_count_tv))
        menuList.add(requireView().findViewById(R.id.un_dk_count_tv))
        menuList.add(requireView().findViewById(R.id.leave_count_tv))
        menuList.add(requireView().findViewById(R.id.fever_count_tv))
    }

    /**
     * @param title 统计对应的名称
     * @param num   对应次数
     */
    private fun dakaNumView(title: String, num: String): SpannableStringBuilder {
        // Builds a two-line label, with the title on the first line and the number on the second.
        // Only the number gets attend_daka_num_style; for example, title "迟到次数" and num "3" put
        // the span over just the single character "3".
        val builder = SpannableStringBuilder()
        builder.append(title)
        builder.append("\n")
        val s = SpannableString(num.toString())
        s.setSpan(
            TextAppearanceSpan(mActivity, R.style.attend_daka_num_style),
            0,
            s.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(s)
        return builder
    }

    /** 协程实现的私有挂起函数 */
    private suspend fun getWeekDataSuspend(beginDate: String, endDate: String): AttendUserWeekData =
        suspendCancellableCoroutine { cont ->

            RxHttp.postJson(HttpCommon.attendanceUserKqDetailWeek)
                .setOkClient(OkHttpUtil.instance.okHttpClient)
                .add("beginDate", beginDate)
                .add("endDate", endDate)
                .add("userType", 0)
                .add("dateType", 1)
                .newCall()
                .enqueue(object : BaseCallback() {
                    override fun onSuccess(resp: String) {
                        XLog.d("initData getWeekDataSuspend")
                        // If Gson parsing returns null, it is reported as an ApiException with
                        // code -1, so getWeekData resets the counts and the rows.
                        val data = GsonUtil.instance.toObject(resp, AttendUserWeekData::class.java)
                        data?.let { cont.resume(it) }
                            ?: cont.resumeWithException(ApiException(Status(HttpCommon.attendanceUserKqDetailWeek,-1,"数据为空")))
                    }

                    // A missing error code becomes -1 and a missing description becomes a general
                    // retry message, so errorMessage always has text for the toast.
                    override fun onError(code: Int?, desc: String?) {
                        cont.resumeWithException(
                            ApiException(
                                Status(
                                    HttpCommon.attendanceUserKqDetailWeek,
                                    code ?: -1,
                                    desc ?: "请求失败，请稍后重试"
                                )
                            )
                        )
                    }
                })
        }


    /**
     * Holds the request URL, the error code and the message that ApiException shows.
     */
    data class Status(val url: String?, val code: Int, val message: String?)

    /** 自定义 Api 异常 */
    class ApiException(val status: Status) :
        IOException(status.message ?: "Unknown API Error") {
        // 对外提供快捷访问属性
        val url: String? get() = status.url
        /**
         * These properties only read from status and do not store their own copies.
         */
        val errorCode: Int get() = status.code
        val errorMessage: String? get() = status.message
    }
}

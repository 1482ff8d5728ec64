/*
 * Shows one user's attendance for a single week: six counts that double as filter tabs, a
 * previous/next week navigator, and a list of punch records. initData reads the date, user type
 * and user id from the arguments and hands the matching week to weekDate. weekDate updates the
 * date label and the next-week button, then getWeekData cancels any earlier load and awaits
 * getWeekDataSuspend, which turns an RxHttp callback into a coroutine result. A successful
 * response fills the counts and allData, and filterDkData copies the records matching
 * selectDataType into list for the adapter; a failed one may zero the counts and reset the filter.
 * weekDate and everything after it call requireView, so they need the fragment's view to exist.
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
import java.util.ArrayList
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import rxhttp.wrapper.param.RxHttp

class AttendUserWeekTjFragment : AttendanceBaseFragment() {
    /**
     * Sent as the "userId" request field; set from the "userId" argument in initData.
     */
    var userId: String? = null
    /**
     * Sent as "userType"; becomes null when the fragment has no arguments bundle, because
     * arguments?.getInt then yields null.
     */
    var mUserType: Int? = 0
    /**
     * Year and week number of the moment initCurrentDate runs; the next-week click compares the
     * selection against these.
     */
    private var currentYear: Int = 0
    private var currentWeekNumber: Int = 0

    /**
     * Week on screen, always taken from what TimeUtil.computeDateByWeekNum returns rather than
     * from the raw numbers the buttons ask for.
     */
    private var selectYear: Int = 0
    private var selectWeekNumber: Int = 0
    /**
     * Filter code and also the index into menuList: 0 all, 1 late, 2 left early, 3 missed punch, 4
     * leave, 5 abnormal temperature.
     */
    private var selectDataType = 0
    /**
     * Load for the week now showing, kept so a newer week request can cancel it.
     */
    private var weekJob: Job? = null

    /**
     * Every record from the last successful response; list holds only the filtered subset of it.
     */
    private val allData = ArrayList<AttendUserWeekData.DkList>()
    /**
     * filterDkData refills this list in place and then calls notifyDataSetChanged on the adapter
     * built from it.
     */
    private val list = mutableListOf<AttendUserWeekData.DkList>()
    private val adapter by lazy {
        AttendWeekTjMeAdapter(list)
    }

    //菜单
    private val menuList = ArrayList<TextView>()

    //统计头
    private val headerBinding by lazy {
        AttendLayoutMeWeekTjBinding.inflate(layoutInflater)
    }

    override fun layoutId(): Int {
        return R.layout.attendance_fragment_me_tj_week
    }

    /**
     * initView runs before initEvent, so the views and menuList are set up before the listeners
     * are attached.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView();
        initEvent();
    }

    private fun initView() {
        // The right (next-week) button starts disabled; weekDate recomputes its state for each
        // week shown.
        requireView().findViewById<LinearLayout>(R.id.date_layout1).visibility = View.GONE
        requireView().findViewById<ImageButton>(R.id.date_right_btn).isEnabled = false
        requireView().findViewById<ImageButton>(R.id.date_left_btn).isEnabled = true
        // Must run before any filterDkData call, which highlights tabs by their position in
        // menuList.
        initMenu();
        initRecyclerview()

    }

    private fun initRecyclerview() {
        val layoutManager = LinearLayoutManager(this.activity)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        //设置空布局
        adapter.setEmptyView(ItemEmptyView(this.activity))
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter;
    }

    override fun initData() {
        // The result is null only when there is no arguments bundle, while a missing key gives 0L,
        // so both cases fall back to the current time below.
        val date = arguments?.getLong("date")
        // A missing "userType" key reads as 0.
        mUserType = arguments?.getInt("userType")
        userId = arguments?.getString("userId")
        initCurrentDate(if (date == null || date == 0L) System.currentTimeMillis() else date)
    }

    private fun initEvent() {
        requireView().findViewById<ImageButton>(R.id.date_right_btn).setOnClickListener(View.OnClickListener { rightBtn ->
            val curClickTime = System.currentTimeMillis()
            // Clicks within 450 ms of the last accepted click on the same view are dropped, unless
            // the view implements Checkable.
            if (curClickTime - rightBtn.lastClickTime > 450 || rightBtn is Checkable) {
                rightBtn.lastClickTime = curClickTime
                //右键 ：下一周
                if (selectYear != currentYear || selectWeekNumber != currentWeekNumber) {
                    var year = selectYear;
                    var week = selectWeekNumber + 1;
                    // Week numbers wrap here: from week 53, week 54 becomes week 1 of the next
                    // year.
                    if (week >= 54) {
                        week = 1;
                        year += 1;
                    }

                    weekDate(year, week);
                }
            }
        })
        requireView().findViewById<ImageButton>(R.id.date_left_btn).setOnClickListener(View.OnClickListener { leftBtn ->
            val curClickTime = System.currentTimeMillis()
            if (curClickTime - leftBtn.lastClickTime > 450 || leftBtn is Checkable) {
                leftBtn.lastClickTime = curClickTime
                //左键 ：上一周
                var year = selectYear;
                // Moving back from week 5 asks for week 4 of the same year.
                var week = selectWeekNumber - 1;

                // From week 1 the request is week 54 of the previous year; the year and week that
                // TimeUtil.computeDateByWeekNum returns become the selection.
                if (selectWeekNumber == 1) {
                    week = 54;
                    year -= 1;
                }

                weekDate(year, week);
            }
        })
        requireView().findViewById<TextView>(R.id.count_all_tv).setOnClickListener(View.OnClickListener { view ->
            val curClickTime = System.currentTimeMillis()
            if (curClickTime - view.lastClickTime > 450 || view is Checkable) {
                view.lastClickTime = curClickTime
                // The filter tabs only re-filter allData in memory and send no new request.
                selectDataType = 0;
                filterDkData()
            }
        })
        requireView().findViewById<TextView>(R.id.late_count_tv).setOnClickListener(View.OnClickListener { view ->
            val curClickTime = System.currentTimeMillis()
            if (curClickTime - view.lastClickTime > 450 || view is Checkable) {
                view.lastClickTime = curClickTime
                selectDataType = 1;
                filterDkData()
            }
        })
        requireView().findViewById<TextView>(R.id.early_count_tv).setOnClickListener(View.OnClickListener { view ->
            val curClickTime = System.currentTimeMillis()
            if (curClickTime - view.lastClickTime > 450 || view is Checkable) {
                view.lastClickTime = curClickTime
                selectDataType = 2;
                filterDkData()
            }
        })
        requireView().findViewById<TextView>(R.id.un_dk_count_tv).setOnClickListener(View.OnClickListener { view ->
            val curClickTime = System.currentTimeMillis()
            if (curClickTime - view.lastClickTime > 450 || view is Checkable) {
                view.lastClickTime = curClickTime
                selectDataType = 3;
                filterDkData()
            }
        })
        requireView().findViewById<TextView>(R.id.leave_count_tv).setOnClickListener(View.OnClickListener { view ->
            val curClickTime = System.currentTimeMillis()
            if (curClickTime - view.lastClickTime > 450 || view is Checkable) {
                view.lastClickTime = curClickTime
                selectDataType = 4;
                filterDkData()
            }
        })
        requireView().findViewById<TextView>(R.id.fever_count_tv).setOnClickListener(View.OnClickListener { view ->
            val curClickTime = System.currentTimeMillis()
            if (curClickTime - view.lastClickTime > 450 || view is Checkable) {
                view.lastClickTime = curClickTime
                selectDataType = 5
                filterDkData()
            }
        })
        // Tapping a photo in a row opens the large-photo viewer, using the calendar avatar
        // drawable as its placeholder.
        adapter.onImageCallback = { src, imgUrls ->
            //显示大图
            ImageUtil.showBigPhoto(
                mActivity, imgUrls, src, R.drawable.icon_calendar_default_avater
            )
        }
    }
    /**
     * Records the present week in currentYear and currentWeekNumber, then loads the week
     * containing date, which may be an earlier week passed in the arguments.
     */
    private fun initCurrentDate(date: Long) {

        // 获取当前年份、周数
        val calendar = Calendar.getInstance()
        currentYear = calendar.get(Calendar.YEAR)
        currentWeekNumber = TimeUtil.computeCurrentWeekNum(calendar.timeInMillis)

        val calendar1 = Calendar.getInstance()
        calendar1.timeInMillis = date
        // The year comes from the calendar and the week number from TimeUtil, so a date late in
        // December is paired with its own calendar year.
        weekDate(calendar1.get(Calendar.YEAR),
            TimeUtil.computeCurrentWeekNum(calendar1.timeInMillis))
    }
    //周 统计
    internal fun weekDate(year: Int, weekNumber: Int) {
        // The result supplies the normalized year and week, the label text, and the start and end
        // times in milliseconds.
        val weekDate = TimeUtil.computeDateByWeekNum(year, weekNumber)
        selectYear = weekDate.year
        selectWeekNumber = weekDate.weekNumber
        val showDate = weekDate.dateInterval
        requireView().findViewById<TextView>(R.id.week_date_tv).text = showDate
        // Next-week is enabled only when TimeUtil.compareStringTime returns a negative value for
        // the current time against the shown week's end.
        requireView().findViewById<ImageButton>(R.id.date_right_btn).isEnabled =
            TimeUtil.compareStringTime(
                System.currentTimeMillis(), weekDate.endDateMillis
            ) < 0
        // The week's start and end, formatted with YYYYMMDD_FORMAT, become the beginDate and
        // endDate request fields.
        val startTime = TimeUtil.dateToString(weekDate.startDateMillis, TimeUtil.YYYYMMDD_FORMAT)
        val endTime = TimeUtil.dateToString(weekDate.endDateMillis,
            TimeUtil.YYYYMMDD_FORMAT)
        getWeekData(startTime, endTime)
    }

    //周 统计
    private fun getWeekData(startTime: String, endTime: String) {
        // 启动协程
        weekJob?.cancel()
        // The earlier job is cancelled just above, so a slow response for the previous week cannot
        // overwrite this one; viewLifecycleOwner's scope also cancels the load when the view is
        // destroyed.
        weekJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                // 调用挂起函数获取数据
                val kqData = getWeekDataSuspend(startTime, endTime)

                // 更新 UI
                setKqData(kqData)
                // allData is cleared before the refill, so a null or empty dkList leaves the list
                // empty instead of keeping the previous week's rows.
                allData.clear()
                val dkList = kqData.dkList
                if (!dkList.isNullOrEmpty()) {
                    allData.addAll(dkList)
                }

                // The current selectDataType is applied to the new week's data, so the chosen tab
                // stays selected across week changes.
                filterDkData()

            } catch (e: Exception) {
                // Cancellation from a newer week request or from view teardown is rethrown so it
                // is never reported as an error.
                if (e is CancellationException) throw e
                // 关闭加载对话框
                dismissLoading()
                // ApiException extends IOException, so its branch must stay ahead of the
                // IOException branch. Otherwise API errors would show the network toast and skip
                // the run log.
                when (e) {
                    is ApiException -> {
                        // API异常
                        showToast(e.status.message)
                        // Zeroes the counts, resets the filter to all and empties the list.
                        setEmptyKqData()
                        // Written at warning level, with the same timestamp used for start and
                        // end.
                        Logger.getInstance(mActivity).writeRunLog(
                            "AttendUserWeekTjFragment",
                            "10.考勤周统计\n",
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
                        // 网络错误
                        showToast("网络连接失败，请检查网络")
                        setEmptyKqData()
                    }

                    else -> {
                        // 其他异常
                        showToast("操作失败，请稍后重试")
                        // Unlike the two branches above, this branch leaves the counts and the
                        // list unchanged.
                        Logger.getInstance(mActivity).writeRunLog(
                            "AttendUserWeekTjFragment",
                            "获取用户考勤周统计数据发生未预期异常",
                            "",
                            "异常类型：${e.javaClass.simpleName}，content：${e.message ?: "无"}",
                            LogUtil.getLogLocation(),
                            System.currentTimeMillis(),
                            System.currentTimeMillis(),
                            LogOperResultEnum.FAILED.getString(),
                            LogLevelEnum.ERROR_LEVEL.getString()
                        )

                        // The stack trace goes only to XLog; the run log above records just the
                        // type and message.
                        XLog.e("AttendUserWeekTjFragment", "未预期异常堆栈：", e)
                    }
                }
            }
        }
    }

    //过滤
    internal fun filterDkData() {
        //设置选中
        menuList.forEachIndexed { index, textView ->
            if (index == selectDataType) { //选中
                // The tab whose menuList index equals selectDataType gets the f6f6f6 background
                // and every other tab gets white.
                textView.setBackgroundColor(resources.getColor(R.color.color_f6f6f6))
            } else {
                textView.setBackgroundColor(resources.getColor(R.color.white))
            }
        }

        // The list is rebuilt from allData on every call, so filters never stack.
        list.clear()
        if (selectDataType == 0) {
            list.addAll(allData)
        } else {
            allData.forEach {
                when (selectDataType) {
                    // Matching uses exact string equality on attResult, so a record with a null or
                    // differently worded result never appears under codes 1 to 4.
                    1 -> if ("迟到" == it.attResult) {
                        list.add(it)
                    }

                    2 -> if ("早退" == it.attResult) {
                        list.add(it)
                    }

                    3 -> if ("缺卡" == it.attResult) {
                        list.add(it)
                    }

                    4 -> if ("请假" == it.attResult) {
                        list.add(it)
                    }

                    // Temperatures at or above 37.3 count, so "37.3" is listed and "37.2" is not;
                    // a blank or null degree is skipped before parsing.
                    5 -> if (!it.degree.isNullOrBlank() && it.degree!!.toDouble() >= 37.3) {
                        list.add(it)
                    }
                }
            }
        }
        // A full refresh is used because the list contents may change completely.
        adapter.notifyDataSetChanged()
    }

    /**
     * Any count missing from the response is shown as "0"; the others are shown as the strings the
     * server sent.
     */
    private fun setKqData(kqData: AttendUserWeekData) {
        requireView().findViewById<TextView>(R.id.count_all_tv).text =
            dakaNumView("全部", kqData.needDkCount ?: "0")
        requireView().findViewById<TextView>(R.id.un_dk_count_tv).text = dakaNumView(
            "缺卡次数", kqData.unDkCount ?: "0"
        )
        requireView().findViewById<TextView>(R.id.late_count_tv).text =
            dakaNumView("迟到次数", kqData.lateCount ?: "0")
        requireView().findViewById<TextView>(R.id.early_count_tv).text =
            dakaNumView("早退次数", kqData.earlyCount ?: "0")
        requireView().findViewById<TextView>(R.id.leave_count_tv).text =
            dakaNumView("请假次数", kqData.leaveCount ?: "0")
        requireView().findViewById<TextView>(R.id.fever_count_tv).text = dakaNumView(
            "体温异常次数", kqData.feverCount ?: "0"
        )
    }

    /**
     * Used on API and network failures so the header shows zeros instead of the previous week's
     * figures.
     */
    private fun setEmptyKqData() {
        requireView().findViewById<TextView>(R.id.count_all_tv).text = dakaNumView("全部", "0")
        requireView().findViewById<TextView>(R.id.un_dk_count_tv).text = dakaNumView("缺卡次数", "0")
        requireView().findViewById<TextView>(R.id.late_count_tv).text = dakaNumView("迟到次数", "0")
        requireView().findViewById<TextView>(R.id.early_count_tv).text = dakaNumView("早退次数", "0")
        requireView().findViewById<TextView>(R.id.leave_count_tv).text = dakaNumView("请假次数", "0")
        requireView().findViewById<TextView>(R.id.fever_count_tv).text = dakaNumView("体温异常次数", "0")

        // After a failed load the filter returns to "all" so the empty list and the zeroed counts
        // agree.
        selectDataType = 0
        // Clearing allData before filtering leaves the list empty while the selected tab resets to
        // "all".
        allData.clear()
        filterDkData()
    }

    /**
     * The order here fixes the selectDataType codes: all, late, left early, missed punch, leave,
     * abnormal temperature.
     */
    private fun initMenu() {
        menuList.add(requireView().findViewById<TextView>(R.id.count_all_tv))
        menuList.add(requireView().findViewById<TextView>(R.id.late_count_tv))
        menuList.add(requireView().findViewById<TextView>(R.id.early_count_tv))
        menuList.add(requireView().findViewById<TextView>(R.id.un_dk_count_tv))
        menuList.add(requireView().findViewById<TextView>(R.id.leave_count_tv))
        menuList.add(requireView().findViewById<TextView>(R.id.fever_count_tv))
    }

    /**
     * Builds a two-line label with the name on the first line and the number on the second, for
     * example "迟到次数\n3".
     */
    private fun dakaNumView(textName: String, valueNum: String): SpannableStringBuilder {
        val spannable = SpannableStringBuilder()
        spannable.append(textName)
        spannable.append("\n")
        val spString = SpannableString(valueNum)
        // The text appearance from attend_daka_num_style is applied only to the number span.
        val sizeSpan = TextAppearanceSpan(mActivity, R.style.attend_daka_num_style)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later outside the styled range.
        spString.setSpan(
            sizeSpan, 0, spString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.append(spString)
        return spannable
    }

    //**** suspend ****
    //周统计
    private suspend fun getWeekDataSuspend(
        startTime: String, endTime: String
    ): AttendUserWeekData =
        suspendCancellableCoroutine { continuation ->
            RxHttp.postJson(HttpCommon.attendanceUserKqDetailWeek).setOkClient(
                OkHttpUtil.instance.okHttpClient
            ).add("beginDate", startTime).add("endDate", endTime)
                .add("userId", userId).add("userType", mUserType).add("dateType", 1).newCall()
                .enqueue(object : BaseCallback() {
                    // If the coroutine was cancelled, a later resume from this callback is ignored
                    // by the cancellable continuation, so stale responses never reach getWeekData.
                    override fun onSuccess(result: String) {
                        XLog.d("initData getWeekDataSuspend")
                        // A response that Gson cannot turn into an object becomes an ApiException
                        // with code -1, so the caller shows its message and zeroes the counts.
                        val kqData = GsonUtil.instance.toObject(
                            result, AttendUserWeekData::class.java
                        )
                        if (kqData != null) {
                            continuation.resume(kqData)
                        } else {
                            continuation.resumeWithException(
                                ApiException(
                                    Status(
                                        HttpCommon.attendanceUserKqDetailWeek,
                                        -1,
                                        "数据为空"
                                    )
                                )
                            )
                        }
                    }

                    // A missing error code becomes -1 and a missing message becomes the default
                    // text; both are wrapped in ApiException, so the caller handles them in its
                    // ApiException branch and not as network errors.
                    override fun onError(errorCode: Int?, msg: String?) {
                        continuation.resumeWithException(
                            ApiException(
                                Status(
                                    HttpCommon.attendanceUserKqDetailWeek,
                                    errorCode ?: -1,
                                    msg ?: "请求失败，请稍后重试"
                                )
                            )
                        )
                    }
                })
        }

    // API异常
    class ApiException(val status: Status) : IOException(status.message ?: "Unknown API Error") {
        /**
         * These accessors read straight through to status; the IOException message is
         * status.message, or a fixed fallback when that is null.
         */
        val url: String? get() = status.url
        val errorCode: Int get() = status.code
        val errorMessage: String? get() = status.message
    }

    // 错误状态封装类
    data class Status(
        val url: String?,
        val code: Int,
        val message: String?
    )

    /**
     * Returns the display name the base fragment uses for this screen.
     */
    override fun getFragmentName(): String {
        return "我的考勤 - 周统计 fragment"
    }
}

/*
 * Shows one user's attendance statistics for a chosen month: header counters for all, late,
 * early-leave, missing-punch, leave and fever records, with a filterable list of punch records
 * below. Each load runs in the view's lifecycle coroutine scope, where getWeekDataSuspend wraps
 * the RxHttp callback request. setKqData then fills the counters, allData takes the records, and
 * filterDkData copies the matching subset into the list the adapter shows. Tapping a counter only
 * sets selectDataType and filters again locally, while picking a month in the popup built from
 * months sends a new request for that month's range.
 */
package com.solvitia.campus.ui.attendance.fragments

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil
import com.elvishew.xlog.XLog
import com.lxj.xpopup.XPopup
import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.network.OkHttpUtil
import com.solvitia.campus.ui.attendance.adapter.AttendWeekTjMeAdapter
import com.solvitia.campus.ui.attendance.entity.AttendUserWeekData
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.campus.widget.popupwindow.AttendanceRoundPopupWindow
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.databinding.AttendLayoutMeWeekTjBinding
import com.solvitia.nm.campus.extend.lastClickTime
import com.solvitia.nm.campus.utils.ImageUtil
import com.solvitia.nm.campus.utils.TimeUtil
import kotlinx.android.synthetic.main.attendance_fragment_me_tj_week.*
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import rxhttp.wrapper.param.RxHttp

// 防止短时间内重复点击
private inline fun <T : View> T.setOnSingleClickListener(time: Long = 450, crossinline block: (T) -> Unit) {
    // A click runs block only if more than `time` ms have passed since lastClickTime, or if the
    // view is Checkable. Ignored clicks do not move the timestamp. With the default 450, clicks at
    // 1000, 1300 and 1500 ms run, are ignored, then run again, because 500 is greater than 450.
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}

/**
 * Flow: init reads the arguments and wires the views, initData loads the first month, and later
 * loads come from the month popup.
 */
class AttendMeMonthTjFragment : AttendanceBaseFragment() {
    /**
     * Months offered by the popup, newest first, rebuilt by initCalendar.
     */
    var months: ArrayList<Calendar> = ArrayList()
    private var yearMonthPopupWindow: AttendanceRoundPopupWindow? = null
    private var selectDate: String? = null
    /**
     * Index into months of the popup's current choice, passed back as the popup's select value
     * when it is shown again.
     */
    private var selectDatePosition = 0
    /**
     * Full record list from the last successful load; filterDkData never changes it, only reads
     * it.
     */
    private val allData: ArrayList<AttendUserWeekData.DkList> =
        ArrayList<AttendUserWeekData.DkList>()
    /**
     * Backing list handed to the adapter when the adapter is created, so it is cleared and
     * refilled in place, never replaced.
     */
    private val list: ArrayList<AttendUserWeekData.DkList> = ArrayList()
    private val adapter: AttendWeekTjMeAdapter by lazy { AttendWeekTjMeAdapter(list) }

    //頂部總條數数据
    private val menuList: ArrayList<TextView> = ArrayList()
    /**
     * Filter code: 0 all, 1 late, 2 early leave, 3 missing punch, 4 leave, 5 fever. It also
     * indexes menuList for the highlight.
     */
    internal var selectDataType: Int = 0

    //头部布局
    private val headerBinding: AttendLayoutMeWeekTjBinding by lazy {
        AttendLayoutMeWeekTjBinding.inflate(layoutInflater)
    }
    var userId : String? = null

    var mUserType: Int? = 0

    override fun layoutId(): Int = R.layout.attendance_fragment_me_tj_week

    override fun init(savedInstanceState: Bundle?) {
        // Bundle.getLong gives 0 for a missing key, so the 0L check covers an absent date, and
        // null only occurs when arguments is null.
        val date = arguments?.getLong("date")
        mUserType = arguments?.getInt("mUserType")
        userId = arguments?.getString("userId")
        var finalDate = date
        if (date == null || date == 0L) {
            finalDate = System.currentTimeMillis()
        }

        // initView fills menuList through initMenu before any counter listener set in initEvent
        // can run filterDkData.
        initView()
        initEvent()
        // finalDate is non-null here because both the null and 0 cases were replaced by the
        // current time.
        initCalendar(finalDate!!)
    }

    private fun initView() {
        date_layout1.visibility = View.VISIBLE
        date_layout.visibility = View.GONE
        year_tv.setOnSingleClickListener {
            showYearMonthPopupWindow()
        }
        initMenu()
        initRecyclerview()
    }

    private fun initRecyclerview() {
        val layoutManager = LinearLayoutManager(activity)
        // The adapter gets an empty view, so a filter with no matches shows that placeholder
        // instead of a blank list.
        recycler_view.setLayoutManager(layoutManager)
        adapter.setEmptyView(ItemEmptyView(activity))
        recycler_view.setAdapter(adapter)
    }

    private fun initEvent() {
        count_all_tv.setOnSingleClickListener {
            selectDataType = 0
            filterDkData()
        }
        late_count_tv.setOnSingleClickListener {
            selectDataType = 1
            filterDkData()
        }
        early_count_tv.setOnSingleClickListener {
            selectDataType = 2
            filterDkData()
        }
        un_dk_count_tv.setOnSingleClickListener {
            selectDataType = 3
            filterDkData()
        }

        leave_count_tv.setOnSingleClickListener {
            selectDataType = 4
            filterDkData()
        }
        fever_count_tv.setOnSingleClickListener {
            selectDataType = 5
            filterDkData()
        }
        // Opens the tapped record's photo full size, with the default avatar used as the
        // placeholder image.
        adapter.onImageCallback = { position, imgUrl ->
            ImageUtil.showBigPhoto(
                mActivity,
                imgUrl,
                position,
                R.drawable.icon_calendar_default_avater
            )
        }
    }

    /**
     * The first load covers the month of the `date` argument, or the current month when it is
     * absent, matching the header text and the month list.
     */
    override fun initData() {
        val date = arguments?.getLong("date")
        val timeInMillis = if (date == null || date == 0L) System.currentTimeMillis() else date
        val yearMonth = TimeUtil.dateToString(timeInMillis, TimeUtil.YYYYMM_FORMAT1)
        // The range starts at day 01 of the month. The end part comes from
        // TimeUtil.computeMonthNum for the same timestamp, so both dates share one year and month
        // prefix.
        val beginDate: String = String.format("%s-01", yearMonth)
        val endDate: String = String.format(
            "%s-%s",
            yearMonth,
            TimeUtil.computeMonthNum(timeInMillis)
        )
        getWeekData(beginDate, endDate)
    }

    private fun initCalendar(date: Long) {
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeInMillis(date)
        val selectedYear = calendar[Calendar.YEAR]
        val selectedMonth = calendar[Calendar.MONTH] + 1
        val selectedDay = calendar[Calendar.DAY_OF_MONTH]
        // selectDate and year_tv are set from the same calendar, so the header shows the month
        // that initData loads.
        selectDate = TimeUtil.dateToString(calendar.timeInMillis, TimeUtil.YYYYMMDD_FORMAT)
        year_tv.text = TimeUtil.dateToString(calendar.timeInMillis, TimeUtil.YYYYMM_FORMAT)
        months.clear()
        //近6个月
        for (i in 1..6) {
            val ca = Calendar.getInstance()
            ca.set(selectedYear, selectedMonth, 1)
            ca.add(Calendar.MONTH, -i)
            months.add(ca)
        }
    }

    internal fun showYearMonthPopupWindow() {
        // A popup that is still showing is dismissed before a new one is built, so only one is
        // ever open.
        if (null != yearMonthPopupWindow && yearMonthPopupWindow!!.isShow) {
            yearMonthPopupWindow?.dismiss()
        }
        yearMonthPopupWindow = XPopup.Builder(mActivity)
                .atView(year_tv)
                .hasShadowBg(false)
                .asCustom(mActivity?.let { AttendanceRoundPopupWindow(it, months) }) as AttendanceRoundPopupWindow?
        yearMonthPopupWindow?.select = selectDatePosition
        yearMonthPopupWindow?.show()
        // The callback is assigned after show but before any tap can reach it. A pick updates the
        // position and header, closes the popup and reloads for the whole picked month.
        yearMonthPopupWindow?.onSelectCallback = { position, instance ->
            selectDatePosition = position
            selectDate = TimeUtil.dateToString(instance.timeInMillis, TimeUtil.YYYYMMDD_FORMAT)
            year_tv.text = TimeUtil.dateToString(instance.timeInMillis, TimeUtil.YYYYMM_FORMAT)
            yearMonthPopupWindow?.dismiss()

            //重新获取统计数据
            val beginDate = String.format("%s-01", TimeUtil.dateToString(instance.timeInMillis, TimeUtil.YYYYMM_FORMAT1))
            val endDate = String.format("%s-%s",
                TimeUtil.dateToString(instance.timeInMillis, TimeUtil.YYYYMM_FORMAT1),
                TimeUtil.computeMonthNum(instance.timeInMillis))
            getWeekData(beginDate, endDate)
        }
    }
    private fun getWeekData(beginDate: String, endDate: String) {
        // Using the view's lifecycle scope cancels the load when the view is destroyed, so no
        // result touches views that are gone.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // 使用协程版本
                val kqData = getWeekDataSuspend(beginDate, endDate)
                setKqData(kqData)
                // allData is replaced only after a successful response. On a plain network failure
                // the previous month's records stay on screen.
                allData.clear()
                if (null != kqData.dkList && kqData.dkList.isNotEmpty()) {
                    allData.addAll(kqData.dkList)
                }
                // The current selectDataType is kept, so a reload applies the filter the user
                // already chose.
                filterDkData()
            } catch (e: Exception) {
                // Cancellation is rethrown so that leaving the screen is not reported as a
                // failure.
                if (e is CancellationException) throw e
                dismissLoading()
                // ApiException extends IOException, so its branch must stay above the IOException
                // branch. Otherwise API errors would be caught by the IOException branch, which
                // only shows the generic network toast.
                when (e) {
                    is ApiException -> {
                        showToast(e.status.message)
                        // On an API error the counters are zeroed and the filter resets to all,
                        // unlike the IOException case.
                        setEmptyKqData()
                        Logger.getInstance(mActivity).writeRunLog(
                            "AttendMeMonthTjFragment",
                            "10.考勤周统计\n",
                            "HttpCommon.getUserKqDetailByWeek",
                            e.status.message,
                            LogUtil.getLogLocation(),
                            System.currentTimeMillis(),
                            System.currentTimeMillis(),
                            LogOperResultEnum.FAILED.string,
                            LogLevelEnum.WARNING_LEVEL.string
                        )
                    } //接口返回异常
                    is IOException -> showToast("网络连接失败，请检查网络")    //网络链接异常
                    else -> {
                        showToast("操作失败，请稍后重试")
                        Logger.getInstance(mActivity)
                            .writeRunLog("AttendMeMonthTjFragment",
                                "获取用户考勤周统计数据发生未预期异常",
                                "",
                                "异常类型：" + e.javaClass.simpleName + "，content：" + (e.message ?: "无"),
                                LogUtil.getLogLocation(),
                                System.currentTimeMillis(),
                                System.currentTimeMillis(),
                                LogOperResultEnum.FAILED.string,
                                LogLevelEnum.ERROR_LEVEL.string)
                        // The stack trace goes to XLog because the run log above keeps only the
                        // exception type and message.
                        XLog.e("AttendMeMonthTjFragment", "未预期异常堆栈：", e)
                    }
                }
            }
        }
    }


    //过滤已打卡的数据
    internal fun filterDkData() {
        //对应的TextView颜色处理
        for ((i, textView) in menuList.withIndex()) {
            // Highlight by index only works because initMenu adds the views in the selectDataType
            // order.
            if (i == selectDataType) {
                textView.setBackgroundColor(resources.getColor(R.color.color_f6f6f6))
            } else {
                textView.setBackgroundColor(resources.getColor(R.color.white))
            }
        }
        list.clear()
        // Filter 0 copies every record. Any other code keeps only the records matching that code,
        // and a code outside 1 to 5 leaves the list empty.
        if (selectDataType == 0) {
            list.addAll(allData)
        } else {
            for (bean in allData) {
                when (selectDataType) {
                    5 -> {
                        // The fever test is strictly greater than 37.3, so 37.3 is not counted and
                        // 37.4 is. Blank or null degrees are skipped before parsing.
                        if (!bean.degree.isNullOrBlank() && bean.degree!!.toDouble() > 37.3) {
                            list.add(bean)
                        }
                    }
                    3 -> {
                        if ("缺卡" == bean.attResult) {
                            list.add(bean)
                        }
                    }
                    1 -> {
                        if ("迟到" == bean.attResult) {
                            list.add(bean)
                        }
                    }
                    2 -> {
                        if ("早退" == bean.attResult) {
                            list.add(bean)
                        }
                    }
                    4 -> {
                        if ("请假" == bean.attResult) {
                            list.add(bean)
                        }
                    }
                }
            }
        }
        // A full notify is used because the list content is rebuilt from scratch each time.
        adapter.notifyDataSetChanged()
    }

    private fun setKqData(kqData: AttendUserWeekData) {
        // Missing counts from the server are shown as "0".
        count_all_tv.text = dakaNumView("全部", kqData.needDkCount ?: "0")
        un_dk_count_tv.text = dakaNumView("缺卡次数", kqData.unDkCount ?: "0")
        late_count_tv.text = dakaNumView("迟到次数", kqData.lateCount ?: "0")
        early_count_tv.text = dakaNumView("早退次数", kqData.earlyCount ?: "0")
        //请假次数
        leave_count_tv.text = dakaNumView("请假次数", kqData.leaveCount ?: "0")
        //体温异常次数
        fever_count_tv.text = dakaNumView("体温异常次数", kqData.feverCount ?: "0")
    }

    private fun setEmptyKqData() {
        count_all_tv.text = dakaNumView("全部", "0")
        un_dk_count_tv.text = dakaNumView("缺卡次数", "0")
        late_count_tv.text = dakaNumView("迟到次数", "0")
        early_count_tv.text =dakaNumView("早退次数", "0")
        leave_count_tv.text =dakaNumView("请假次数", "0")
        fever_count_tv.text =dakaNumView("体温异常次数", "0")
        allData.clear()
        selectDataType = 0
        // Running filterDkData clears the visible list and moves the highlight back to the all
        // counter.
        filterDkData()
    }
    private fun dakaNumView(text: String, number: String): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(text)
        spannableStringBuilder.append("\n")
        // The span covers only the number, so the label keeps the default style. For example,
        // "迟到次数\n3" styles only the "3".
        val textSpannable = SpannableString(number.toString())
        textSpannable.setSpan(
            TextAppearanceSpan(
                mActivity,
                R.style.attend_daka_num_style
            ), 0, textSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(textSpannable)
        return spannableStringBuilder
    }

    private fun initMenu() {
        menuList.add(count_all_tv)
        menuList.add(late_count_tv)
        menuList.add(early_count_tv)
        menuList.add(un_dk_count_tv)
        menuList.add(leave_count_tv)
        menuList.add(fever_count_tv)
    }

    /**
     * 协程版统计
     */
    private suspend fun getWeekDataSuspend(beginDate: String, endDate: String): AttendUserWeekData {
        // Turns the callback request into a suspend call: success resumes with the parsed data,
        // and every failure resumes with ApiException. The body sends the two dates plus fixed
        // userType 0 and dateType 2.
        return suspendCancellableCoroutine { continuation ->
            RxHttp.postJson(HttpCommon.attendanceUserKqDetailWeek)
                .setOkClient(OkHttpUtil.instance.okHttpClient)
                .add("beginDate", beginDate)
                .add("endDate", endDate)
                .add("userType", 0)
                .add("dateType", 2)
                .newCall()
                .enqueue(object : BaseCallback() {
                    override fun onSuccess(result: String) {
                        XLog.d("initData getWeekDataSuspend")
                        val kqData = GsonUtil.instance.toObject(result, AttendUserWeekData::class.java)
                        // A response that Gson cannot map to an object is treated as an API error
                        // with code -1 and message "数据为空".
                        if (kqData != null) {
                            continuation.resume(kqData)
                        } else {
                            continuation.resumeWithException(ApiException(
                                Status(HttpCommon.attendanceUserKqDetailWeek, -1, "数据为空")))
                        }
                    }

                    override fun onError(errorCode: Int?, msg: String?) {
                        // A null code becomes -1 and a null message becomes a generic retry text,
                        // so the toast in getWeekData always has text.
                        continuation.resumeWithException(ApiException(
                            Status(HttpCommon.attendanceUserKqDetailWeek, errorCode ?: -1, msg ?: "请求失败，请稍后重试")))
                    }
                })
        }
    }

    data class Status(
        val url: String?,
        val code: Int,
        val message: String?
    )

    // 自定义异常类，携带失败状态码
    class ApiException(val status: Status) : IOException(status.message ?: "Unknown API Error") {
        val url: String?
            get() = status.url

        val errorCode: Int
            get() = status.code

        val errorMessage: String?
            get() = status.message
    }

    /**
     * Name this fragment reports to the base class.
     */
    override fun getFragmentName(): String = "我的考勤 - 周统计 fragment"

}

/*
 * Shows one user's attendance check-ins for a calendar month: a header of counts per category and
 * a list that can be filtered by category. init reads the date, user type and user id from the
 * arguments, wires the views and builds a six-month picker list. initData and the picker callback
 * both turn a month into a first-day/last-day range and call getWeekData. getWeekData suspends on
 * a callback-based RxHttp request, fills the header labels and allData, then calls filterDkData to
 * copy matching rows into the adapter's list. selectDataType is shared by the menu clicks, the
 * filter and the error reset, and its numbering must match the order of menuList.
 */
package com.solvitia.campus.ui.attendance.fragments

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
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
import java.io.IOException
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.android.synthetic.main.attendance_fragment_me_tj_week.*
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import rxhttp.wrapper.param.RxHttp

class AttendUserMonthTjFragment : AttendanceBaseFragment() {

    /**
     * First-of-month string in YYYYMMDD_FORMAT for the chosen month, set in initCalendar and the
     * picker callback; it is compared against the entries in months to find the selected position.
     */
    private lateinit var selectDate: String
    /**
     * Index into months of the chosen month; 0 is the current month, and it stays 0 when the
     * chosen month lies outside the six listed.
     */
    private var selectDatePosition: Int = 0
    var mUserType: Int? = 0
    var userId: String? = null

    private var yearMonthPopupWindow: AttendanceRoundPopupWindow? = null
    /**
     * Six Calendar entries pinned to day 1, newest first: index 0 is the current month and index 5
     * is five months back.
     */
    var months = ArrayList<Calendar>()

    /**
     * Milliseconds from the "date" argument; init replaces null or 0 with the current time.
     */
    var date: Long? = 0

    //当前显示周考勤信息
    private val allData = ArrayList<AttendUserWeekData.DkList>()
    /**
     * Filtered subset of allData that the adapter displays; filterDkData rebuilds it in place.
     */
    private val list = ArrayList<AttendUserWeekData.DkList>()

    private val adapter: AttendWeekTjMeAdapter by lazy {
        AttendWeekTjMeAdapter(list)
    }

    /**
     * Category header labels in index order 0..5, so that menuList[selectDataType] is the label to
     * highlight.
     */
    private val menuList = ArrayList<TextView>()

    private val headerBinding: AttendLayoutMeWeekTjBinding by lazy {
        AttendLayoutMeWeekTjBinding.inflate(layoutInflater)
    }

    /**
     * Endpoint, code and message of a failed request, carried by ApiException.
     */
    data class Status(
        val url:String?,
        val code: Int,
        val message: String?
    )

    /**
     * Extends IOException so that request failures fit the IOException path, while the catch in
     * getWeekData can still tell them apart from network errors.
     */
    class ApiException(
        val status: Status
    ) : IOException(status.message ?: "Unknown API Error") {
        fun getUrl() = status.url
        fun getErrorCode() = status.code
        fun getErrorMessage() = status.message
    }


    /**
     * Supplies the layout whose synthetic views (year_tv, recycler_view, the count labels) the
     * rest of this class accesses directly.
     */
    override fun layoutId(): Int {
        return  R.layout.attendance_fragment_me_tj_week
    }

    /**
     * Views are wired before initCalendar because initCalendar writes year_tv; no data is
     * requested here.
     */
    override fun init(savedInstanceState: Bundle?) {
        date = arguments?.getLong("date")
        mUserType = arguments?.getInt("userType")
        userId = arguments?.getString("userId")

        // getLong returns 0 for a missing key and the whole call is null when there are no
        // arguments, so both cases fall back to now.
        if (date == null || date == 0L) {
            date = System.currentTimeMillis()
        }

        initView()
        initEvent()

        initCalendar(date)
    }

    private fun initView() {
        // Of the two date rows in the shared layout, only date_layout1 is made visible.
        date_layout1.visibility = View.VISIBLE
        date_layout.visibility = View.GONE

        year_tv.setOnClickListener {
            val currTime = System.currentTimeMillis()
            // Debounce: a tap within 450 ms of the last accepted tap is ignored unless the view is
            // Checkable; the same pattern guards each category label below.
            if (currTime - year_tv.lastClickTime > 450L || year_tv is Checkable) {
                year_tv.lastClickTime = currTime
                showYearMonthPopupWindow()
            }
        }

        initMenu()

        initRecyclerview()
    }

    private fun initRecyclerview() {
        val manager: LinearLayoutManager = LinearLayoutManager(activity)
        recycler_view.layoutManager = manager
        // ItemEmptyView is shown in place of rows when the filtered list has no entries.
        adapter.setEmptyView(ItemEmptyView(activity))
        recycler_view.adapter = adapter
    }

    private fun initEvent() {
        count_all_tv.setOnClickListener {
            val currTime = System.currentTimeMillis()
            if (currTime - count_all_tv.lastClickTime > 450L || count_all_tv is Checkable) {
                count_all_tv.lastClickTime = currTime
                // Each label sets the selectDataType index that matches its position in menuList,
                // then re-filters the rows already loaded without a new request.
                selectDataType = 0
                filterDkData()
            }
        }

        late_count_tv.setOnClickListener {
            val currTime = System.currentTimeMillis()
            if (currTime - late_count_tv.lastClickTime > 450L || late_count_tv is Checkable) {
                late_count_tv.lastClickTime = currTime
                selectDataType = 1
                filterDkData()
            }
        }

        early_count_tv.setOnClickListener {
            val currTime = System.currentTimeMillis()
            if (currTime - early_count_tv.lastClickTime > 450L || early_count_tv is Checkable) {
                early_count_tv.lastClickTime = currTime
                selectDataType = 2
                filterDkData()
            }
        }

        un_dk_count_tv.setOnClickListener {
            val currTime = System.currentTimeMillis()
            if (currTime - un_dk_count_tv.lastClickTime > 450L || un_dk_count_tv is Checkable) {
                un_dk_count_tv.lastClickTime = currTime
                selectDataType = 3
                filterDkData()
            }
        }

        leave_count_tv.setOnClickListener {
            val currTime = System.currentTimeMillis()
            if (currTime - leave_count_tv.lastClickTime > 450L || leave_count_tv is Checkable) {
                leave_count_tv.lastClickTime = currTime
                selectDataType = 4
                filterDkData()
            }
        }

        fever_count_tv.setOnClickListener {
            val currTime = System.currentTimeMillis()
            if (currTime - fever_count_tv.lastClickTime > 450L || fever_count_tv is Checkable) {
                fever_count_tv.lastClickTime = currTime
                selectDataType = 5
                filterDkData()
            }
        }

        // Tapping a photo in a row opens the full-size viewer at the tapped index, passing
        // icon_calendar_default_avater as the drawable argument.
        adapter.onImageCallback = { position, images ->
            ImageUtil.showBigPhoto(
                mActivity,
                images,
                position,
                R.drawable.icon_calendar_default_avater
            )
        }
    }

    override fun initData() {
        val currTime = date ?: System.currentTimeMillis()

        // beginDate is the YYYYMM_FORMAT1 month string with "-01" appended; endDate appends
        // TimeUtil.computeMonthNum's value as the day, so the request covers the whole month of
        // currTime.
        val beginDate = String.format("%s-01", TimeUtil.dateToString(currTime, TimeUtil.YYYYMM_FORMAT1))
        val endDate = String.format("%s-%s", TimeUtil.dateToString(currTime, TimeUtil.YYYYMM_FORMAT1), TimeUtil.computeMonthNum(currTime))
        getWeekData(beginDate, endDate)
    }

    /**
     * 初始化选择日期数据
     */
    private fun initCalendar(date: Long?) {
        // The calendar is moved to day 1 of the given month so that selectDate matches the day-1
        // strings built for months below.
        val instance = Calendar.getInstance()
        instance.timeInMillis = date ?: System.currentTimeMillis()
        val year = instance[Calendar.YEAR]
        val month = instance[Calendar.MONTH]
        val day = instance[Calendar.DAY_OF_MONTH]
        instance[Calendar.DAY_OF_MONTH] = 1

        selectDate = TimeUtil.dateToString(instance.timeInMillis, TimeUtil.YYYYMMDD_FORMAT)
        year_tv.text =  TimeUtil.dateToString(instance.timeInMillis, TimeUtil.YYYYMM_FORMAT)

        months.clear()
        (0 until 6).forEach {
            // Each entry starts from now, not from date, and is set to day 1 before going back
            // `it` months; without that step the formatted strings would not equal selectDate. For
            // example, if the chosen month is three months back, the match happens at it = 3 and
            // selectDatePosition becomes 3.
            val calendar = Calendar.getInstance()
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar.add(Calendar.MONTH, -it)
            val tempDate = TimeUtil.dateToString(calendar.timeInMillis, TimeUtil.YYYYMMDD_FORMAT)
            if (selectDate == tempDate) {
                selectDatePosition = it
            }
            months.add(calendar)
        }
    }

    /**
     * 显示年月选择器
     */
    private fun showYearMonthPopupWindow() {
        // Any popup still on screen is dismissed before the reference is replaced by a new one.
        if (yearMonthPopupWindow != null && yearMonthPopupWindow!!.isShow()) {
            yearMonthPopupWindow?.dismiss()
        }

        yearMonthPopupWindow =
            XPopup.Builder(mActivity)
                .atView(year_tv)
                .hasShadowBg(false)
                .asCustom(mActivity?.let { AttendanceRoundPopupWindow(it, months) }) as AttendanceRoundPopupWindow?

        //设置选中日期
        yearMonthPopupWindow?.select = selectDatePosition
        // select is assigned before show so the current month is highlighted when the picker
        // opens.
        yearMonthPopupWindow?.show()

        // Picking a month updates the stored position and string and the year_tv label, closes the
        // picker, then requests that month using the same range construction as initData.
        yearMonthPopupWindow?.onSelectCallback = { position, item ->
            selectDatePosition = position
            selectDate = TimeUtil.dateToString(item.timeInMillis, TimeUtil.YYYYMMDD_FORMAT)

            year_tv.text = TimeUtil.dateToString(item.timeInMillis, TimeUtil.YYYYMM_FORMAT)
            yearMonthPopupWindow?.dismiss()
            val beginDate = String.format("%s-01", TimeUtil.dateToString(item.timeInMillis, TimeUtil.YYYYMM_FORMAT1))
            val endDate = String.format("%s-%s", TimeUtil.dateToString(item.timeInMillis, TimeUtil.YYYYMM_FORMAT1), TimeUtil.computeMonthNum(item.timeInMillis))
            getWeekData(beginDate, endDate)
        }
    }
    private fun getWeekData(beginDate: String, endDate: String) {
        // Launched in the view lifecycle scope, so the coroutine is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val data = getWeekDataSuspend(beginDate, endDate)
                // Counts are updated first; allData is then replaced, and a null or empty dkList
                // leaves it empty before the current filter is reapplied.
                setKqData(data)
                allData.clear()
                data.dkList?.takeIf { it.isNotEmpty() }?.let {
                    allData.addAll(it)
                }
                filterDkData()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that leaving the screen does not surface as a
                // failure toast.
                throw e
            } catch (e: Exception) {
                dismissLoading()
                when (e) {
                    is ApiException -> {
                        showToast(e.getErrorMessage())
                        // On an API error the header shows zeros and the list is cleared, so data
                        // from the previous month does not linger.
                        setEmptyKqData()
                        Logger.getInstance(mActivity).writeRunLog(
                            "AttendUserMonthTjFragment",
                            "10.考勤周统计\n",
                            "HttpCommon.getUserKqDetailByWeek",
                            e.getErrorMessage(),
                            LogUtil.getLogLocation(),
                            System.currentTimeMillis(),
                            System.currentTimeMillis(),
                            LogOperResultEnum.FAILED.getString(),
                            LogLevelEnum.WARNING_LEVEL.getString()
                        )
                    }
                    is IOException -> {
                        showToast("网络连接失败，请检查网络")
                    }
                    else -> {
                        showToast("操作失败，请稍后重试")
                        Logger.getInstance(mActivity).writeRunLog(
                            "AttendUserMonthTjFragment",
                            "获取用户考勤周统计数据发生未预期异常",
                            "",
                            "异常类型：${e.javaClass.simpleName}，content：${e.message ?: "无"}",
                            LogUtil.getLogLocation(),
                            System.currentTimeMillis(),
                            System.currentTimeMillis(),
                            LogOperResultEnum.FAILED.getString(),
                            LogLevelEnum.ERROR_LEVEL.getString()
                        )
                        XLog.e("AttendUserMonthTjFragment", "未预期异常堆栈：", e)
                    }
                }
            }
        }
    }

    private fun filterDkData() {
        // The selected label gets the color_f6f6f6 background and the others get white, so exactly
        // one label looks active.
        menuList.forEachIndexed { index, item ->
            if (index == selectDataType) {
                item.setBackgroundColor(resources.getColor(R.color.color_f6f6f6))
            } else {
                item.setBackgroundColor(resources.getColor(R.color.white))
            }
        }

        list.clear()
        // Index 0 copies every row. Indices 1–4 keep rows whose attResult equals the matching
        // result label exactly. Index 5 keeps rows with a non-blank degree of at least 37.3, so
        // "37.3" and "38.0" pass while "37.2" does not.
        if (selectDataType == 0)
            list.addAll(allData)
        else {
            allData.forEach {
                when (selectDataType) {
                    1 -> {
                        if (it.attResult == "迟到") {
                            list.add(it)
                        }
                    }
                    2 -> {
                        if (it.attResult == "早退") {
                            list.add(it)
                        }
                    }
                    3 -> {
                        if (it.attResult == "缺卡") {
                            list.add(it)
                        }
                    }
                    4 -> {
                        if (it.attResult == "请假") {
                            list.add(it)
                        }
                    }
                    5 -> {
                        if (!it.degree.isNullOrBlank() && it.degree!!.toDouble() >= 37.3) {
                            list.add(it)
                        }
                    }
                }
            }
        }

        // Rows may be removed or added anywhere after the rebuild, so the whole adapter is
        // refreshed.
        adapter.notifyDataSetChanged()
    }

    /**
     * 显示考勤数据
     */
    private fun setKqData(kqData: AttendUserWeekData) {
        // Each count that is missing from the response is shown as "0".
        count_all_tv.text = dakaNumView("全部", kqData.needDkCount ?: "0")
        un_dk_count_tv.text = dakaNumView("缺卡次数", kqData.unDkCount ?: "0")
        late_count_tv.text = dakaNumView("迟到次数", kqData.lateCount ?: "0")
        early_count_tv.text = dakaNumView("早退次数", kqData.earlyCount ?: "0")
        leave_count_tv.text = dakaNumView("请假次数", kqData.leaveCount ?: "0")
        fever_count_tv.text = dakaNumView("体温异常次数", kqData.feverCount ?: "0")
    }

    /**
     * 显示空考勤数据
     */
    private fun setEmptyKqData() {
        count_all_tv.text = dakaNumView("全部", "0")
        un_dk_count_tv.text = dakaNumView("缺卡次数", "0")
        late_count_tv.text = dakaNumView("迟到次数", "0")
        early_count_tv.text = dakaNumView("早退次数", "0")
        leave_count_tv.text = dakaNumView("请假次数", "0")
        fever_count_tv.text = dakaNumView("体温异常次数", "0")

        // The filter is also reset to "all" and the list is rebuilt from the now-empty allData.
        allData.clear()
        selectDataType = 0
        filterDkData()
    }

    /**
     * 设置数据格式
     *
     * @param topText    顶部文字
     * @param bottomText 底部文字
     * @return
     */
    private fun dakaNumView(topText: String, bottomText: String): SpannableStringBuilder {
        // Builds two lines: the label, then the count styled with attend_daka_num_style. For
        // example, ("全部", "12") gives "全部\n12", with only "12" styled.
        val builder = SpannableStringBuilder()

        // 顶部文字内容
        builder.append(topText)
        builder.append("\n") //SpannableStringBuilder支持换行操作

        //底部文字内容
        val dakaNumSS = SpannableString(bottomText)
        val span = TextAppearanceSpan(
            mActivity,
            R.style.attend_daka_num_style
        )
        // The span covers exactly the count text, and SPAN_EXCLUSIVE_EXCLUSIVE keeps it from
        // spreading to text appended at either edge.
        dakaNumSS.setSpan(
            span,
            0,
            dakaNumSS.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(dakaNumSS)
        return builder
    }

    /**
     * 1.全部
     * 2.迟到次数
     * 3.早退次数
     * 4.缺卡次数
     * 5.请假次数
     * 6.体温异常次数
     */
    private fun initMenu() {
        // The add order fixes each label's index and must stay in step with the selectDataType
        // values assigned in initEvent.
        menuList.add(count_all_tv)
        menuList.add(late_count_tv)
        menuList.add(early_count_tv)
        menuList.add(un_dk_count_tv)
        menuList.add(leave_count_tv)
        menuList.add(fever_count_tv)
    }

    /**
     * 0.全部
     * 1.迟到
     * 2.早退
     * 3.缺卡
     * 4.请假
     * 5.体温异常
     */
    private var selectDataType = 0

    // 挂起函数封装网络请求
    private suspend fun getWeekDataSuspend(beginDate: String, endDate: String): AttendUserWeekData {
        // Bridges RxHttp's enqueue callback into a suspend call: success resumes with the parsed
        // object, and each failure resumes with an ApiException caught by getWeekData.
        return suspendCancellableCoroutine { continuation ->
            RxHttp.postJson(HttpCommon.attendanceUserKqDetailWeek)
                .setOkClient(OkHttpUtil.instance.okHttpClient)
                .add("beginDate", beginDate)
                .add("endDate", endDate)
                .add("userId", userId)
                .add("userType", mUserType)
                .add("dateType", 2)
                .newCall()
                .enqueue(object : BaseCallback() {
                    override fun onSuccess(result: String) {
                        XLog.d("initData getWeekDataSuspend")
                        // A response that Gson turns into null is reported as an ApiException with
                        // code -1 and not returned as data.
                        GsonUtil.instance.toObject(result, AttendUserWeekData::class.java)?.let {
                            continuation.resume(it)
                        } ?: run {
                            continuation.resumeWithException(
                                ApiException(Status(HttpCommon.attendanceUserKqDetailWeek,-1, "数据为空"))
                            )
                        }
                    }

                    // A missing error code becomes -1 and a missing message gets a generic retry
                    // text, so the toast in getWeekData always has something to show.
                    override fun onError(errorCode: Int?, msg: String?) {
                        continuation.resumeWithException(
                            ApiException(Status(HttpCommon.attendanceUserKqDetailWeek, errorCode ?: -1,  msg ?: "请求失败，请稍后重试"))
                        )
                    }
                })
        }
    }

    override fun getFragmentName(): String {
        return "我的考勤 - 周统计 fragment"
    }
}

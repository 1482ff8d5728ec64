/*
 * Shows one student's monthly attendance: counters for all, late, early leave, missed punch, leave
 * and abnormal temperature, above a list of punch records. initData and the year-month popup both
 * turn a month into a first-day/last-day range and call getWeekData. getWeekData fetches
 * StuKqWeekData through a suspend wrapper around an RxHttp callback, fills the counters and keeps
 * the full record list in allData. filterDkData copies the records that match selectDataType into
 * the adapter's list and highlights the matching counter. The views must exist before any of this
 * runs, because every UI step reaches them through view!!.
 */
package com.solvitia.campus.ui.attendance.fragments

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.Log
import android.view.View
import android.widget.Checkable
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
import com.lxj.xpopup.XPopup
import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.network.OkHttpUtil
import com.solvitia.campus.ui.attendance.adapter.AttendStuRecordAdapter
import com.solvitia.campus.ui.attendance.entity.AttendStuDkList
import com.solvitia.campus.ui.attendance.entity.StuKqWeekData
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.campus.widget.popupwindow.AttendanceRoundPopupWindow
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.databinding.LayoutEmptyOpenBisVipBinding
import com.solvitia.nm.campus.extend.lastClickTime
import com.solvitia.nm.campus.utils.ImageUtil
import com.solvitia.nm.campus.utils.TimeUtil

import java.io.IOException
import java.util.Calendar

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import rxhttp.wrapper.param.RxHttp

class AttendStuMonthFragment(var bisType: Int = 0) : AttendanceBaseFragment() {

    /**
     * The week statistics layout is reused here; initView swaps which date header is visible.
     */
    override fun layoutId(): Int = R.layout.attendance_fragment_stu_tj_week

    /**
     * Filter code 0 to 5, in the same order as menuList and the codes documented on filterDkData.
     */
    var selectDataType: Int = 0
    /**
     * Set in initCalendar before the popup can be opened; it holds the chosen day in
     * YYYYMMDD_FORMAT.
     */
    private lateinit var selectDate: String
    private var selectDatePosition = 0
    private var yearMonthPopupWindow: AttendanceRoundPopupWindow? = null
    /**
     * Six month-start Calendars, newest first, filled by initCalendar and handed to the popup.
     */
    var months = ArrayList<Calendar>()

    /**
     * The unfiltered records from the last successful fetch; list is rebuilt from it on every
     * filter change.
     */
    private val allData = ArrayList<AttendStuDkList>()
    /**
     * The adapter keeps this instance, so it is only cleared and refilled, never reassigned.
     */
    private val list = arrayListOf<AttendStuDkList>()
    private val adapter: AttendStuRecordAdapter by lazy {
        AttendStuRecordAdapter(list)
    }
    private val menuList = ArrayList<TextView>()

    override fun init(savedInstanceState: Bundle?) {
        // initView builds menuList and attaches the adapter before initEvent sets click handlers
        // and the image callback.
        initView()
        initEvent()
        initCalendar()
    }

    override fun initData() {
        // The range spans the current month: "%s-01" gives its first day and the end is the same
        // year-month joined with TimeUtil.computeMonthNum's value.
        val calendar = System.currentTimeMillis()
        val startMonth =
            String.format("%s-01", TimeUtil.dateToString(calendar,TimeUtil.YYYYMM_FORMAT1))
        val lastDay = String.format(
            "%s-%s",
            TimeUtil.dateToString(calendar,TimeUtil.YYYYMM_FORMAT1),
            TimeUtil.computeMonthNum(calendar)
        )
        getWeekData(startMonth, lastDay)
    }

    private fun initView() {
        view!!.findViewById<LinearLayout>(R.id.date_layout1).visibility = View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.date_layout).visibility = View.GONE
        initMenu()
        initRecyclerview()
    }

    private fun initRecyclerview() {
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity)
        adapter.setEmptyView(ItemEmptyView(activity))
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    // 点击间隔不超过 450 毫秒时忽略本次点击
    private inline fun View.onSingleClick(crossinline block: () -> Unit) {
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > 450L || this is Checkable) {
                lastClickTime = currentTimeMillis
                block()
            }
        }
    }

    private fun initEvent() {
        view!!.findViewById<TextView>(R.id.year_tv).onSingleClick { showYearMonthPopupWindow() }
        // Each counter sets its own filter code and refilters allData without a new request.
        view!!.findViewById<TextView>(R.id.count_all_tv).onSingleClick {
            selectDataType = 0
            filterDkData()
        }
        view!!.findViewById<TextView>(R.id.late_count_tv).onSingleClick {
            selectDataType = 1
            filterDkData()
        }
        view!!.findViewById<TextView>(R.id.early_count_tv).onSingleClick {
            selectDataType = 2
            filterDkData()
        }
        view!!.findViewById<TextView>(R.id.un_dk_count_tv).onSingleClick {
            selectDataType = 3
            filterDkData()
        }
        view!!.findViewById<TextView>(R.id.leave_count_tv).onSingleClick {
            selectDataType = 4
            filterDkData()
        }
        view!!.findViewById<TextView>(R.id.fever_count_tv).onSingleClick {
            selectDataType = 5
            filterDkData()
        }
        // Tapping a record image opens it enlarged, with a default avatar drawable as the fallback
        // image.
        adapter.onImageCallback = { position, url ->
            ImageUtil.showBigPhoto(
                mActivity,
                url,
                position,
                R.drawable.icon_calendar_default_avater
            )
        }
    }

    private fun initCalendar() {
        val cal = Calendar.getInstance()
        cal.timeInMillis = System.currentTimeMillis()
        val currYear = cal[Calendar.YEAR]
        val currentMonth = cal[Calendar.MONTH]
        val currentDay = cal[Calendar.DAY_OF_MONTH]
        selectDate = TimeUtil.dateToString(cal.timeInMillis, TimeUtil.YYYYMMDD_FORMAT)
        view!!.findViewById<TextView>(R.id.year_tv).text =
            TimeUtil.dateToString(cal.timeInMillis, TimeUtil.YYYYMM_FORMAT)
        months.clear()
        // Entry i is the first day of the month i months back, so index 0 is the current month and
        // index 5 the oldest.
        for (i in 0..5) {
            val monthsCal = Calendar.getInstance()
            monthsCal[Calendar.DAY_OF_MONTH] = 1
            monthsCal.add(Calendar.MONTH, -i)
            val monthStartDate =
                TimeUtil.dateToString(monthsCal.timeInMillis, TimeUtil.YYYYMMDD_FORMAT)
            // selectDate is today, so this matches only when today is the first of the month,
            // which gives 0; otherwise selectDatePosition keeps its previous value.
            if (selectDate == monthStartDate) {
                selectDatePosition = i
            }
            months.add(monthsCal)
        }
    }

    private fun getWeekData(beginTime: String, endTime: String) {
        // 使用生命周期绑定的作用域
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val kqData = getStuKqWeekDataSuspend(beginTime, endTime)
                // Counters are filled first, then allData is replaced and filtered with the
                // current selectDataType.
                setKqData(kqData)
                allData.clear()
                if (!kqData.dkList.isNullOrEmpty()) {
                    allData.addAll(kqData.dkList)
                }
                filterDkData()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                dismissLoading()
                when (e) {
                    is ApiException -> {
                        showToast(e.status.message)
                        allData.clear()
                        // Resets every counter to 0 and the filter to "all"; since allData was
                        // just cleared, the list ends up empty.
                        setEmptyKqData()
                        Logger.getInstance(mActivity)
                            .writeRunLog(
                                "AttendStuMonthFragment", "10.考勤周统计\n",
                                "HttpCommon.getUserKqDetailByWeek",
                                e.status.message,
                                LogUtil.getLogLocation(),
                                System.currentTimeMillis(),
                                System.currentTimeMillis(),
                                LogOperResultEnum.FAILED.string,
                                LogLevelEnum.WARNING_LEVEL.string
                            )

                    }
                    is IOException -> {
                        // Plain network failures show a toast but keep the counters and list from
                        // the previous load.
                        showToast("网络连接失败，请检查网络")
                    }
                    else -> {
                        showToast("操作失败，请稍后重试")
                        // 记录未知异常
                        Logger.getInstance(mActivity).writeRunLog(
                            "AttendStuMonthFragment", "获取用户考勤周统计数据发生未预期异常", "",
                            "异常类型：${e.javaClass.simpleName}，content：${e.message ?: "无"}",
                            LogUtil.getLogLocation(),
                            System.currentTimeMillis(),
                            System.currentTimeMillis(),
                            LogOperResultEnum.FAILED.string,
                            LogLevelEnum.ERROR_LEVEL.string
                        )
                        XLog.e("AttendStuMonthFragment", "未预期异常堆栈：", e)
                    }
                }
            }
        }
    }


    /**
     * 按选中的统计项筛选打卡记录
     * 0-全部 1-迟到 2-早退 3-缺卡 4-请假 5-体温异常
     */
    fun filterDkData() {
        // The highlight follows menuList order, so the view at index selectDataType gets the grey
        // background and the others white.
        var dataPosition = 0
        for (view in menuList) {
            if (dataPosition == this.selectDataType) {
                view.setBackgroundColor(resources.getColor(R.color.color_f6f6f6))
            } else {
                view.setBackgroundColor(resources.getColor(R.color.white))
            }
            dataPosition++
        }
        this.list.clear()
        // Records are copied only when bisType is 0; for any other value the list stays empty and
        // only the empty view is chosen.
        if(bisType == 0){
            if (selectDataType == 0) {
                // Code 0 copies every record; codes 1 to 4 compare attResult with the matching
                // label.
                this.list.addAll(allData)
            } else {
                allData?.forEach { data ->
                    when (selectDataType) {
                        1 -> {
                            if ("迟到" == data?.attResult) {
                                this.list.add(data)
                            }
                        }
                        2 -> {
                            if ("早退" == data?.attResult) {
                                this.list.add(data)
                            }
                        }
                        3 -> {
                            if ("缺卡" == data?.attResult) {
                                this.list.add(data)
                            }
                        }
                        4 -> {
                            if ("请假" == data?.attResult) {
                                this.list.add(data)
                            }
                        }
                        5 -> {
                            // 体温异常处理
                            if (!data.degree.isNullOrBlank() && data?.degree!!.toDouble() >= 37.3) {
                                this.list.add(data)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }

        // bisType 2 shows a view whose button opens the service page; every other value shows the
        // plain empty item.
        if(bisType == 2){

            adapter.setEmptyView(openBisEmptyView())
        } else {
            adapter.setEmptyView(ItemEmptyView(mActivity))
        }

        // A full refresh, since list may have changed in any position.
        adapter.notifyDataSetChanged()
    }

    private fun setKqData(kqData: StuKqWeekData) {
        // Each counter shows its label and count, in the order that matches the filter codes.
        view!!.findViewById<TextView>(R.id.count_all_tv).text = dakaNumView("全部", kqData.needDkCount)
        view!!.findViewById<TextView>(R.id.un_dk_count_tv).text = dakaNumView("缺卡次数", kqData.unDkCount)
        view!!.findViewById<TextView>(R.id.late_count_tv).text = dakaNumView("迟到次数", kqData.lateCount)
        view!!.findViewById<TextView>(R.id.early_count_tv).text = dakaNumView("早退次数", kqData.earlyCount)
        view!!.findViewById<TextView>(R.id.leave_count_tv).text = dakaNumView("请假次数", kqData.leaveCount)
        view!!.findViewById<TextView>(R.id.fever_count_tv).text = dakaNumView("体温异常次数", kqData.feverCount)
    }

    /**
     * Used only from the ApiException branch of getWeekData.
     */
    private fun setEmptyKqData() {
        view!!.findViewById<TextView>(R.id.count_all_tv).text = dakaNumView("全部", 0)
        view!!.findViewById<TextView>(R.id.un_dk_count_tv).text = dakaNumView("缺卡次数", 0)
        view!!.findViewById<TextView>(R.id.late_count_tv).text = dakaNumView("迟到次数", 0)
        view!!.findViewById<TextView>(R.id.early_count_tv).text = dakaNumView("早退次数", 0)
        view!!.findViewById<TextView>(R.id.leave_count_tv).text = dakaNumView("请假次数", 0)
        view!!.findViewById<TextView>(R.id.fever_count_tv).text = dakaNumView("体温异常次数", 0)
        this.selectDataType = 0
        filterDkData()
    }

    /**
     * Builds two lines, the label and then the number; only the number is styled, with
     * attend_daka_num_style. For ("迟到次数", 3) the text is the label, a newline, and "3".
     */
    private fun dakaNumView(text: String, number: Int?): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(text)
        spannableStringBuilder.append("\n")
        // A null count passes through toString unchanged, so the second line reads "null".
        val numCount = SpannableString(number.toString())
        numCount.setSpan(
            TextAppearanceSpan(mActivity, R.style.attend_daka_num_style),
            0, numCount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(numCount)
        return spannableStringBuilder
    }

    /**
     * Order here fixes which filter code each counter stands for in filterDkData.
     */
    private fun initMenu() {
        this.menuList.add(view!!.findViewById(R.id.count_all_tv))
        this.menuList.add(view!!.findViewById(R.id.late_count_tv))
        this.menuList.add(view!!.findViewById(R.id.early_count_tv))
        this.menuList.add(view!!.findViewById(R.id.un_dk_count_tv))
        this.menuList.add(view!!.findViewById(R.id.leave_count_tv))
        this.menuList.add(view!!.findViewById(R.id.fever_count_tv))
    }

    private fun openBisEmptyView(): View {
        // Each call inflates a new view, so every refilter sets a fresh instance as the empty
        // view.
        val binding = LayoutEmptyOpenBisVipBinding.inflate(layoutInflater)
        binding.openBisBtn.setOnClickListener {
            // 访问开通页面
            ARouter.getInstance().build("/webview/WebViewPageActivity")
                .withString(
                    "PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING","https://m.school.example/v2/order/order-rights"
                )
                .navigation()
        }
        return binding.root
    }

    /**
     * 切换年月的界面
     */
    fun showYearMonthPopupWindow() {
        // A popup that is already showing is dismissed before a new one replaces it.
        if (this.yearMonthPopupWindow != null && this.yearMonthPopupWindow!!.isShow) {
            this.yearMonthPopupWindow?.dismiss()
        }
        // The popup is anchored under year_tv without a dimmed background and gets the six-entry
        // months list.
        this.yearMonthPopupWindow =
            XPopup.Builder(this.mActivity).atView(
                view!!.findViewById<TextView>(R.id.year_tv)
            )
                .hasShadowBg(false)
                .asCustom(
                    this.mActivity?.let { AttendanceRoundPopupWindow(it, months) }
                ) as AttendanceRoundPopupWindow?

        this.yearMonthPopupWindow?.select = selectDatePosition
        this.yearMonthPopupWindow?.show()
        // Picking a month updates the selection and header, closes the popup, then loads that
        // month's first-to-last-day range the same way initData does.
        this.yearMonthPopupWindow?.onSelectCallback = { position, item ->
            selectDatePosition = position
            selectDate = TimeUtil.dateToString(item.timeInMillis, TimeUtil.YYYYMMDD_FORMAT)
            view!!.findViewById<TextView>(R.id.year_tv).text =
                TimeUtil.dateToString(item.timeInMillis, TimeUtil.YYYYMM_FORMAT)
            this.yearMonthPopupWindow?.dismiss()
            val startMonth = String.format(
                "%s-01",
                TimeUtil.dateToString(item.timeInMillis, TimeUtil.YYYYMM_FORMAT1)
            )
            val lastDay = String.format(
                "%s-%s",
                TimeUtil.dateToString(item.timeInMillis, TimeUtil.YYYYMM_FORMAT1),
                TimeUtil.computeMonthNum(item.timeInMillis)
            )
            getWeekData(startMonth, lastDay)
        }
    }

    /**
     * 获取用户考勤月统计数据 - 挂起函数
     */
    private suspend fun getStuKqWeekDataSuspend(beginDate: String, endDate: String): StuKqWeekData {
        // Turns the RxHttp callback into a suspend call: the coroutine resumes exactly once, from
        // onSuccess or onError.
        return suspendCancellableCoroutine { continuation ->
            RxHttp.postJson(HttpCommon.attendanceUserKqDetailWeek)
                .setOkClient(OkHttpUtil.instance.okHttpClient)
                .add("beginDate", beginDate)
                .add("endDate", endDate)
                .add("userType", 1)
                .add("dateType", 2)
                .newCall()
                .enqueue(object : BaseCallback() {
                    override fun onSuccess(result: String) {
                        Log.e(TAG, "onSuccess: ${result}")
                        val kqWeekData = GsonUtil.instance.toObject(result, StuKqWeekData::class.java)
                        // A body that GsonUtil cannot map to StuKqWeekData fails as an
                        // ApiException with code -1 and "数据为空".
                        if (kqWeekData != null) {
                            continuation.resume(kqWeekData)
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

                    override fun onError(errorCode: Int?, msg: String?) {
                        // A missing error code becomes -1 and a missing message becomes a generic
                        // retry text, so Status always has a code.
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
    }

    // 自定义异常类，携带接口名称和错误信息
    class ApiException(val status: Status) : IOException(status.message ?: "Unknown API Error") {
        /**
         * These getters only read status and add no state of their own.
         */
        val url: String? get() = status.url
        val errorCode: Int get() = status.code
        val errorMessage: String? get() = status.message
    }

    // 封装接口状态信息
    data class Status(val url: String?, val code: Int, val message: String?)

    /**
     * The Chinese name of this screen, returned through getFragmentName.
     */
    override fun getFragmentName(): String  = "校园考勤-学生-首页-月统计"
}

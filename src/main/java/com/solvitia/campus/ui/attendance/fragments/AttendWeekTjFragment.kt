/*
 * Shows one week of attendance statistics as a line chart and lets the user step week by week,
 * open a detail screen or export the week. initData calls initCurrentDate, which selects the week
 * holding today and hands it to weekDate. weekDate shows the date range, sets whether the forward
 * arrow is enabled and calls getWeekData. A successful response fills lists and then checks the
 * first radio button, whose listener passes a metric code to setLineChartsData, which builds
 * entries and draws them in lineChartsData. The selected year and week and selectType are shared
 * state read by the arrows and by the detail and export buttons.
 */
package com.solvitia.campus.ui.attendance.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.network.OkHttpUtil
import com.solvitia.campus.ui.attendance.AttendDkWeekTjActivity
import com.solvitia.campus.ui.attendance.AttendExportActivity
import com.solvitia.campus.ui.attendance.AttendTchTjDetailActivity
import com.solvitia.campus.ui.attendance.AttendWeekTjOtherActivity
import com.solvitia.campus.ui.attendance.entity.AttendWeekTj
import com.solvitia.campus.widget.dialog.AttendanceDescDialog
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.extend.lastClickTime
import com.solvitia.campus.util.GsonUtil
import com.solvitia.nm.campus.utils.TimeUtil

import rxhttp.wrapper.param.RxHttp

/**
 * attendUserType is sent as userType in the request and in every intent, and a value of 0 sends
 * the detail button to the teacher screen. Because every constructor parameter has a default, the
 * fragment can be recreated without arguments, which resets it to 1 unless onCreate restores it
 * from the saved state.
 */
class AttendWeekTjFragment(
    var attendUserType: Int = 1
) : AttendanceBaseFragment() {

    /**
     * Year and week holding today, set once by initCurrentDate; the forward arrow's click handler
     * refuses to move past this pair.
     */
    var currentYear = 0

    var currentWeekNumber = 0

    /**
     * Year and week currently displayed; changed by the arrows and read when building the detail
     * and export date ranges.
     */
    var selectYear = 0

    var selectWeekNumber = 0

    /**
     * Daily rows from the last successful response; the row at index i is plotted at x = i + 1.
     */
    private val lists = arrayListOf<AttendWeekTj>()

    /**
     * Metric code of the chart last drawn (1, 2, 3, 5 or 6); sent as dataType by the detail button
     * and, when 1, picks the check-in detail screen. It returns to 1 after every successful load.
     */
    var selectType = 1

    override fun layoutId(): Int = R.layout.attendance_fragment_detail_tj_week

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate runs, so the saved user type replaces the constructor
        // default as early as possible.
        savedInstanceState?.let { attendUserType = it.getInt("attendUserType", attendUserType) }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so onCreate can restore it, since the constructor argument is not kept when the
        // system recreates the fragment.
        outState.putInt("attendUserType", attendUserType)
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initEvent()
    }

    private fun initView() {
        requireView().findViewById<Button>(R.id.download_report_btn).text = "下载周报表"
        // The first week shown is the current one, so only going back is allowed at start;
        // weekDate recomputes the forward state for every week shown.
        requireView().findViewById<ImageButton>(R.id.date_right_btn).isEnabled = false
        requireView().findViewById<ImageButton>(R.id.date_left_btn).isEnabled = true
    }

    override fun initData() {
        initCurrentDate()
    }

    private fun initEvent() {
        // Maps each radio button to a metric code; buttons 4 and 5 map to 6 and 5, not 4 and 5.
        // clearCheck in onSuccess fires this listener with -1, which matches no branch and draws
        // nothing.
        requireView().findViewById<RadioGroup>(R.id.group_rg).setOnCheckedChangeListener { group, i ->
            when (i) {
                R.id.radiobutton1 -> { //打卡率
                    setLineChartsData(1)
                }
                R.id.radiobutton2 -> { //迟到
                    setLineChartsData(2)
                }
                R.id.radiobutton3 -> { //早退
                    setLineChartsData(3)
                }
                R.id.radiobutton4 -> { //异常
                    setLineChartsData(6)
                }
                R.id.radiobutton5 -> { //请假
                    setLineChartsData(5)
                }
            }
        }


        /** 右切换日期 */
        requireView().findViewById<ImageButton>(R.id.date_right_btn).apply {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // A click within 450 ms of the previous one on the same view is ignored unless the
                // view is Checkable; the same guard is repeated on every clickable view in this
                // fragment.
                if (currentTimeMillis - this.lastClickTime > 450L ||
                    this is Checkable
                ) {
                    this.lastClickTime = currentTimeMillis
                    //点击事件
                    if (selectYear != currentYear || selectWeekNumber != currentWeekNumber) {
                        val weekNum = TimeUtil.getWeeksInYearCalendar(selectYear)
                        // Once the incremented number would exceed the week count from
                        // getWeeksInYearCalendar, it moves to week 1 of the next year.
                        if (selectWeekNumber + 1 > weekNum) {
                            selectYear++
                            selectWeekNumber = 1
                        } else {
                            selectWeekNumber += 1
                        }
                        weekDate(selectYear, selectWeekNumber)
                    }
                }
            }
        }

        /** 左切换日期 */
        requireView().findViewById<ImageButton>(R.id.date_left_btn).apply {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - this.lastClickTime > 450L ||
                    this is Checkable
                ) {
                    this.lastClickTime = currentTimeMillis
                    //点击事件
                    if (selectWeekNumber == 1) {
                        //如果第一周
                        selectYear--
                        selectWeekNumber = TimeUtil.getWeeksInYearCalendar(selectYear)
                    } else {
                        selectWeekNumber -= 1
                    }
                    weekDate(selectYear, selectWeekNumber)
                }
            }
        }

        /** 查看详情 */
        requireView().findViewById<TextView>(R.id.show_detail).apply {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - this.lastClickTime > 450L ||
                    this is Checkable
                ) {
                    this.lastClickTime = currentTimeMillis
                    //点击事件
                    val dd = TimeUtil.computeDateByWeekNum(selectYear, selectWeekNumber)
                    val intent = Intent()
                    // Type 0 always opens the teacher detail; otherwise selectType 1 opens the
                    // check-in detail and any other type opens the generic one. The class is set
                    // only while activity is non-null.
                    if (attendUserType == 0) {
                        this@AttendWeekTjFragment.activity?.apply {
                            intent.setClass(
                                this,
                                AttendTchTjDetailActivity::class.java
                            )
                        }
                    } else {
                        this@AttendWeekTjFragment.activity?.apply {
                            intent.setClass(
                                this,
                                if (selectType == 1) AttendDkWeekTjActivity::class.java else AttendWeekTjOtherActivity::class.java
                            )
                        }
                    }


                    intent.putExtra(
                        "beginDate", TimeUtil.dateToString(
                            dd.startDateMillis,
                            TimeUtil.YYYYMMDD_FORMAT
                        )
                    )
                    intent.putExtra(
                        "endDate",
                        TimeUtil.dateToString(dd.endDateMillis, TimeUtil.YYYYMMDD_FORMAT)
                    )
                    intent.putExtra("userType", attendUserType)
                    // dateType is always 1 in this fragment, the same value sent in getWeekData.
                    intent.putExtra("dateType", 1)
                    // Passes the metric code last drawn on the chart.
                    intent.putExtra("dataType", selectType)
                    startActivity(intent)
                }
            }
        }

        /** 下载周报表 */
        requireView().findViewById<Button>(R.id.download_report_btn).apply {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - this.lastClickTime > 450L ||
                    this is Checkable
                ) {
                    this.lastClickTime = currentTimeMillis
                    //点击事件
                    val dd = TimeUtil.computeDateByWeekNum(selectYear, selectWeekNumber)
                    val intent = Intent(this@AttendWeekTjFragment.activity, AttendExportActivity::class.java)
                    intent.putExtra("userType", attendUserType)
                    intent.putExtra("dateType", 1)
                    // Unlike the detail button, the export always sends dataType 1, whatever
                    // metric is charted.
                    intent.putExtra("dataType", 1)
                    intent.putExtra(
                        "beginDate", TimeUtil.dateToString(
                            dd.startDateMillis,
                            TimeUtil.YYYYMMDD_FORMAT
                        )
                    )
                    intent.putExtra(
                        "endDate",
                        TimeUtil.dateToString(dd.endDateMillis, TimeUtil.YYYYMMDD_FORMAT)
                    )

                    startActivity(intent)
                }
            }
        }

        requireView().findViewById<TextView>(R.id.desc_tv).apply {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - this.lastClickTime > 450L ||
                    this is Checkable
                ) {
                    this.lastClickTime = currentTimeMillis
                    //点击事件
                    showDescDialog()
                }
            }
        }
    }

    //1 打卡率 2迟到 3早退 5请假 6异常
    private fun setLineChartsData(type: Int) {
        // Stored before building entries, so even a code with no branch below changes selectType.
        selectType = type
        val dd = arrayListOf<Entry>()
        // Any type other than 1, 2, 3, 5 or 6 adds no entries, which leaves an empty line.
        lists.forEachIndexed { index, tj ->
            when (type) {
                1 -> { //打卡率
                    // dkRate is scaled by 100 to a percentage: 0.875 becomes 87.5, which the value
                    // formatter in lineChartsData prints as 87.
                    dd.add(Entry((index + 1).toFloat(), (tj.dkRate * 100).toFloat()))
                }
                2 -> { //迟到
                    dd.add(Entry((index + 1).toFloat(), tj.lateCount.toFloat()))
                }
                3 -> { //早退
                    dd.add(Entry((index + 1).toFloat(), tj.earlyCount.toFloat()))
                }
                5 -> { //请假
                    dd.add(Entry((index + 1).toFloat(), tj.leaveCount.toFloat()))
                }
                6 -> { //异常
                    dd.add(Entry((index + 1).toFloat(), tj.feverCount.toFloat()))
                }
            }
        }
        lineChartsData(dd, type)
    }

    private fun initCurrentDate() {
        currentYear = TimeUtil.getYear().toInt()
        currentWeekNumber = TimeUtil.computeCurrentWeekNum()
        selectYear = currentYear
        selectWeekNumber = currentWeekNumber
        // Selected and current pairs start equal, so the forward arrow's pair check blocks
        // advancing until the user has gone back at least one week.
        weekDate(selectYear, currentWeekNumber)
    }

    /**
     * 查询周日期
     * @param year 年份
     * @param weekNumber 周序号
     */
    fun weekDate(year: Int, weekNumber: Int) {
        // Public, but it uses requireView, so it must only be called while the view exists.
        val dd = TimeUtil.computeDateByWeekNum(year, weekNumber)
        requireView().findViewById<TextView>(R.id.week_date_tv).text = dd.dateInterval
        // The forward arrow is enabled only when compareStringTime of now against the week's end
        // millis is negative; this is recomputed for every week shown.
        requireView().findViewById<ImageButton>(R.id.date_right_btn).isEnabled =
            TimeUtil.compareStringTime(System.currentTimeMillis(), dd.endDateMillis) < 0
        val startTime = TimeUtil.dateToString(dd.startDateMillis, TimeUtil.YYYYMMDD_FORMAT)
        val endTime = TimeUtil.dateToString(dd.endDateMillis, TimeUtil.YYYYMMDD_FORMAT)
        getWeekData(startTime, endTime)
    }

    /**
     * 查询周统计数据
     * @param startTime 开始时间
     * @param endTime 截至时间
     */
    private fun getWeekData(startTime: String, endTime: String) {
        // showLoading is balanced by dismissLoading, which both callbacks call first.
        showLoading()
        RxHttp.postJson(HttpCommon.attendanceWeekKqSummary)
            .setOkClient(OkHttpUtil.instance.okHttpClient)
            .add("beginDate", startTime)
            .add("endDate", endTime)
            .add("userType", attendUserType)
            .add("dateType", 1)
            .newCall()
            .enqueue(object : BaseCallback() {
                override fun onSuccess(result: String) {
                    dismissLoading()
                    val dd = GsonUtil.instance.toListObject(
                        result,
                        AttendWeekTj::class.java
                    )
                    // The list is replaced before the view check, so the new rows are kept even
                    // when the view is gone, but nothing is drawn.
                    lists.clear()
                    lists.addAll(dd)
                    // The response may arrive after the view is destroyed; returning here avoids
                    // looking up views that no longer exist.
                    val root = view ?: return
                    root.findViewById<NestedScrollView>(R.id.main_layout).visibility = View.VISIBLE
                    // Clearing first makes the next line fire the change listener even if button 1
                    // was already checked, so the chart is redrawn from the new list with metric
                    // 1.
                    root.findViewById<RadioGroup>(R.id.group_rg).clearCheck()
                    root.findViewById<RadioButton>(R.id.radiobutton1).isChecked = true
                }

                override fun onError(errorCode: Int?, msg: String?) {
                    dismissLoading()
                    showToast(msg)
                    // Only hides the content; lists still holds the rows from the last success.
                    setEmptyView()
                    // The failure message passed to onError goes into the run log with a warning
                    // level, and mActivity is cast to Context for the logger.
                    Logger.getInstance(mActivity as Context).writeRunLog(
                        "AttendWeekTjFragment",
                        "10.考勤周统计\n",
                        "HttpCommon.attendanceWeekKqSummary",
                        msg,
                        LogUtil.getLogLocation(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        LogOperResultEnum.FAILED.string,
                        LogLevelEnum.WARNING_LEVEL.string
                    )
                }
            })
    }

    private fun setEmptyView() {
        view?.findViewById<NestedScrollView>(R.id.main_layout)?.visibility = View.GONE
    }
    /** 显示描述对话框*/
    fun showDescDialog() {
        // AttendanceDescDialog is built with 1 here and shown under a fixed tag each time the
        // description text is tapped.
        AttendanceDescDialog(1).show(childFragmentManager, "day_tj_desc_dialog")
    }

    /**
     * 配置折线图
     * @param data 数据
     */
    private fun lineChartsData(data: MutableList<Entry>, type: Int) {
        //取消描述
        requireView().findViewById<LineChart>(R.id.line_charts).description.isEnabled = false
        //设置是否可以拖动
        requireView().findViewById<LineChart>(R.id.line_charts).isDragEnabled = false
        //禁用触摸
        requireView().findViewById<LineChart>(R.id.line_charts).setTouchEnabled(false)
        //线条说明
        val legend = requireView().findViewById<LineChart>(R.id.line_charts).legend
        legend.isEnabled = true//启用图例
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP//图例在顶部显示
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT//图例在左侧显示
        legend.textSize = 12f//图例文字大小
        legend.textColor = Color.parseColor("#222222") //图例文字颜色
        legend.form = Legend.LegendForm.NONE //图例边上的图标不显示
        legend.xOffset = -23f //水平偏移
        legend.yOffset = 15f//垂直偏移

        //X轴
        val xAxis = requireView().findViewById<LineChart>(R.id.line_charts).xAxis
        xAxis.setDrawGridLines(false)//不显示网格线
        xAxis.gridColor = Color.parseColor("#DCDCDC")
        // The x range is fixed to 1..7, one slot per weekday label from toWeek; entries past the
        // seventh row lie outside this range.
        xAxis.axisMaximum = 7f //x轴最大的数值
        xAxis.axisMinimum = 1f //x轴最小的数值
        xAxis.isEnabled = true//显示x轴
        //X轴数据显示位置
        xAxis.position = XAxis.XAxisPosition.BOTTOM//底部显示
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String { //显示为星期
                return toWeek(value.toInt())
            }
        }
        //禁用右侧Y轴
        requireView().findViewById<LineChart>(R.id.line_charts).axisRight.isEnabled = false
        //左侧Y轴
        val axisLeft = requireView().findViewById<LineChart>(R.id.line_charts).axisLeft
        axisLeft.mAxisMaximum = 10f
        axisLeft.setLabelCount(6)
        axisLeft.granularity = 1f
        axisLeft.axisMinimum = 0f //最小的坐标
        // The line's legend text is the metric name from toXName, so the legend changes with the
        // radio button.
        val xName = toXName(type)
        //线条设置
        val setOne = LineDataSet(data, xName) //建立线条数据集
        setOne.mode = LineDataSet.Mode.HORIZONTAL_BEZIER //设置显示贝塞尔曲线
        setOne.isHighlightEnabled = false //关闭点击高亮
        setOne.lineWidth = 1.8f //设置数据集中线条的宽度
        setOne.color = Color.parseColor("#FCA161") //设置数据集中线条的颜色
        setOne.setDrawFilled(true) //设置渲染线下方的模式为填充
        setOne.fillColor = Color.parseColor("#FFE2CE") //设置填充的颜色
        setOne.fillAlpha = 70 //设置填充区域的alpha值
        setOne.circleRadius = 4f //设置圆的半径大小
        setOne.circleHoleRadius = 2f //改变渲染点大小中间的空心大小
        setOne.setCircleColor(Color.parseColor("#FD8543")) //设置圆的颜色
        val lineData = LineData(setOne) //建立折线数据集
        lineData.setValueTextSize(9f) //设置折线数据的文字大小
        lineData.setDrawValues(true) //显示点上的数值
        lineData.setValueTextColor(Color.parseColor("#FD8543")) //设置折线数据的文字的颜色
        // Values are truncated, not rounded: 2.9 shows as 2, so percentages lose their fraction.
        lineData.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String { //显示为整数
                return value.toInt().toString()
            }
        })
        //将数据加入到折线图中
        requireView().findViewById<LineChart>(R.id.line_charts).data = lineData
        //执行动画
        requireView().findViewById<LineChart>(R.id.line_charts).animateY(1000)
        //刷新折线图
        requireView().findViewById<LineChart>(R.id.line_charts).invalidate()
    }

    /** 根据周数获取描述 */
    private fun toWeek(week: Int): String {
        // The default covers 1 and any value outside 2..7, so out-of-range axis values get the
        // first weekday's label.
        var day = "周一"
        when (week) {
            2 -> day = "周二"
            3 -> day = "周三"
            4 -> day = "周四"
            5 -> day = "周五"
            6 -> day = "周六"
            7 -> day = "周日"
        }
        return day
    }

    /**
     * The else branch covers code 1 and any unknown code, giving the check-in rate label with a
     * percent unit.
     */
    private fun toXName(type: Int): String {
        return when (type) {
            2 -> "迟到/人次"
            3 -> "早退/人次"
            5 -> "请假/人数"
            6 -> "异常/人次"
            else -> "打卡率/%"
        }
    }

    override fun getFragmentName(): String {
        return "学生/教师考勤周统计"
    }

}

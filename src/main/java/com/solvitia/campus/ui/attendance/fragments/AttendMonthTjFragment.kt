/*
 * Shows monthly attendance statistics: it loads summary records for one month, plots a chosen
 * metric as a line chart, and opens detail or export screens for that month. initData and the
 * month popup both turn a month into a first-day/last-day range and call getWeekData. A successful
 * response replaces lists and re-checks radiobutton1, which fires the RadioGroup listener into
 * setLineChartsData and then lineChartsData. The fields selectType and selectDate are shared with
 * the detail and export click handlers, so initCalendar must set selectDate before any handler
 * reads it.
 */
package com.solvitia.campus.ui.attendance.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Checkable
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
import com.lxj.xpopup.XPopup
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
import com.solvitia.campus.widget.popupwindow.AttendanceRoundPopupWindow
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.extend.lastClickTime
import com.solvitia.campus.util.GsonUtil
import com.solvitia.nm.campus.utils.TimeUtil
import com.solvitia.nm.campus.utils.TimeUtil.YYYYMMDD_FORMAT
import com.solvitia.nm.campus.utils.TimeUtil.YYYYMM_FORMAT
import com.solvitia.nm.campus.utils.TimeUtil.YYYYMM_FORMAT1

import java.util.Calendar

import rxhttp.wrapper.param.RxHttp

/**
 * attendUserType is sent to the server as userType, and 0 sends the detail click to the teacher
 * screen; because it is saved and restored, its value survives when the system recreates the
 * fragment with the default of 1.
 */
class AttendMonthTjFragment(var attendUserType: Int = 1): AttendanceBaseFragment() {

    /**
     * Index into months of the chosen month, handed to the popup as its highlighted row; 0 is the
     * current month.
     */
    private var selectDatePosition: Int = 0
    private var yearMonthPopupWindow: AttendanceRoundPopupWindow? = null

    /**
     * Filled by initCalendar with six first-of-month calendars, newest first.
     */
    var months: ArrayList<Calendar> = arrayListOf()
    /**
     * Records from the last successful request; a record's position in the list becomes its x
     * value on the chart.
     */
    private val lists = ArrayList<AttendWeekTj>()
    /**
     * Also sent as dataType to the detail screen, where 1 selects AttendDkWeekTjActivity and other
     * values select AttendWeekTjOtherActivity.
     */
    private var selectType = 1  //打卡率 1  迟到 2 早退 3 缺卡  4  请假 5  异常 6
    /**
     * Formatted with YYYYMMDD_FORMAT; reading it before initCalendar runs throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectDate:String

    override fun layoutId() = R.layout.attendance_fragment_detail_tj_month

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate so the saved value is already set when the base class's
        // creation logic runs.
        savedInstanceState?.let { attendUserType = it.getInt("attendUserType", attendUserType) }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("attendUserType", attendUserType)
    }

    override fun init(savedInstanceState: Bundle?) {
        // initView must run first because it sets selectDate, which the handlers registered by
        // initEvent read.
        initView()
        initEvent()
    }

    override fun initData() {
        val currentTimeMillis = System.currentTimeMillis()
        val beginDate = "${TimeUtil.dateToString(currentTimeMillis, YYYYMM_FORMAT1)}-01"
        // The range runs from day 01 to the day number that TimeUtil.computeMonthNum returns for
        // the current month, both prefixed with the YYYYMM_FORMAT1 month string.
        val endDate = "${TimeUtil.dateToString(currentTimeMillis, YYYYMM_FORMAT1)}-${TimeUtil.computeMonthNum(currentTimeMillis)}"
        getWeekData(beginDate,endDate)
    }

    fun initView() {
        requireView().findViewById<Button>(R.id.download_report_btn).text = "下载月报表"
        initCalendar()
    }

    private fun initCalendar() {

        val ca = Calendar.getInstance()//获取当前日期
        val year: Int = ca.get(Calendar.YEAR)
        val month: Int = ca.get(Calendar.MONTH)+1
        val day: Int = ca.get(Calendar.DAY_OF_MONTH)
        // Starts at today, so the detail and export buttons use the current month until the popup
        // changes it.
        selectDate = TimeUtil.dateToString(ca.timeInMillis, YYYYMMDD_FORMAT)

        requireView().findViewById<TextView>(R.id.year_tv).text = TimeUtil.dateToString(ca.timeInMillis, YYYYMM_FORMAT)
        months.clear()
        // Example: in April, MONTH is 3 and month is 4, so the calendar is set to May 1;
        // subtracting 1 gives April and subtracting 6 gives November, so the list holds the
        // current month and the five before it. In December, month 12 rolls over leniently to
        // January.
        for (i in 1..6){
            val calendar = Calendar.getInstance()
            calendar[year, month] = 1
            calendar.add(Calendar.MONTH, -i)
            months.add(calendar)
        }

    }

    fun initEvent() {
        requireView().findViewById<TextView>(R.id.year_tv).onFastClick {
            showYearMonthPopupWindow()
        }
        // radiobutton4 maps to code 6, so code 4 is never charted here; clearCheck delivers id -1,
        // which matches no branch.
        requireView().findViewById<RadioGroup>(R.id.group_rg).setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.radiobutton1 -> setLineChartsData(1)
                R.id.radiobutton2 -> setLineChartsData(2)
                R.id.radiobutton3 -> setLineChartsData(3)
                R.id.radiobutton4 -> setLineChartsData(6)
                R.id.radiobutton5 -> setLineChartsData(5)
            }

        }
        requireView().findViewById<TextView>(R.id.show_detail).onFastClick {
            // The range is built from selectDate, not from today, so it follows the month chosen
            // in the popup.
            val dateStringToLong = TimeUtil.dateStringToLong(selectDate, YYYYMMDD_FORMAT)
            val beginDate = "${TimeUtil.dateToString(dateStringToLong, YYYYMM_FORMAT1)}-01"
            val endDate = "${TimeUtil.dateToString(dateStringToLong, YYYYMM_FORMAT1)}-${TimeUtil.computeMonthNum(dateStringToLong)}"
            val intent = Intent()
            // For user type 0, the detail screen ignores the selected metric; for other types, the
            // metric picks the target activity.
            if (attendUserType == 0){
                activity?.let {
                    intent.setClass(it, AttendTchTjDetailActivity::class.java)
                }
            }else{
                activity?.let {
                    intent.setClass(it, if (selectType == 1) AttendDkWeekTjActivity::class.java else AttendWeekTjOtherActivity::class.java)
                }
            }
            intent.putExtra("beginDate", beginDate)
            intent.putExtra("endDate", endDate)
            intent.putExtra("userType", attendUserType)
            // dateType 2 is the same value the summary request sends.
            intent.putExtra("dateType", 2)
            intent.putExtra("dataType", selectType)
            startActivity(intent)
        }
        requireView().findViewById<Button>(R.id.download_report_btn).onFastClick {
            val dateStringToLong = TimeUtil.dateStringToLong(selectDate, YYYYMMDD_FORMAT)
            val beginDate = "${TimeUtil.dateToString(dateStringToLong, YYYYMM_FORMAT1)}-01"
            val endDate = "${TimeUtil.dateToString(dateStringToLong, YYYYMM_FORMAT1)}-${TimeUtil.computeMonthNum(dateStringToLong)}"
            val intent = Intent(activity, AttendExportActivity::class.java)
            intent.putExtra("userType", attendUserType)
            // dataType is fixed at 1 here, whatever metric is charted.
            intent.putExtra("dataType", 1)
            intent.putExtra("dateType", 2)
            intent.putExtra("beginDate", beginDate)
            intent.putExtra("endDate", endDate)
            startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.desc_tv).onFastClick {
            showDescDialog()
        }
    }

    // Ignores repeated clicks within 450 ms, except on checkable views
    private fun View.onFastClick(action: () -> Unit) {
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is updated only when the action runs, so a blocked click does not
            // extend the 450 ms window.
            if (currentTimeMillis - lastClickTime > 450L || this is Checkable) {
                lastClickTime = currentTimeMillis
                action()
            }
        }
    }

    private fun setLineChartsData(selectType: Int) {
        this.selectType = selectType
        val data = arrayListOf<Entry>()
        lists.forEachIndexed { index, attendWeekTj ->
            when(selectType){
                // x starts at 1 to match the x-axis minimum. dkRate is scaled to a percentage: for
                // example, 0.935 becomes 93.5 and is labelled 93, because the formatters truncate.
                1 -> data.add(Entry((index + 1).toFloat(), (attendWeekTj.dkRate * 100).toFloat()))
                2 -> data.add(Entry((index + 1).toFloat(), attendWeekTj.lateCount.toFloat()))
                3 -> data.add(Entry((index + 1).toFloat(), attendWeekTj.earlyCount.toFloat()))
                6 -> data.add(Entry((index + 1).toFloat(), attendWeekTj.feverCount.toFloat()))
                5 -> data.add(Entry((index + 1).toFloat(), attendWeekTj.leaveCount.toFloat()))
            }
        }
        lineChartsData(data, selectType,0)
    }


    /**
     * Reconfigures the whole chart on every call, so each metric switch repeats the styling and
     * animation.
     */
    private fun lineChartsData(data: List<Entry>, type: Int,monthDay:Int) {
        //隐藏描述文字
        val description = requireView().findViewById<LineChart>(R.id.line_charts).description
        description.isEnabled = false
        requireView().findViewById<LineChart>(R.id.line_charts).apply {
            //设置是否可以拖拽
            isDragEnabled = false
            setScrollContainer(false)
            //设置是否可以触摸
            setTouchEnabled(false)
        }
        val legend = requireView().findViewById<LineChart>(R.id.line_charts).legend
        legend.apply {
            isEnabled = true
            verticalAlignment = Legend.LegendVerticalAlignment.TOP//图例在图表中的垂直对齐方式
            horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT //图例在图表中的水平对齐方式
            textSize = 12f
            textColor = Color.parseColor("#222222")
            // With form NONE, the legend draws no shape and shows only the dataset label, which
            // serves as a title for the y-axis.
            form = Legend.LegendForm.NONE //图例的形状-----线 正方形 圆形
            this.xOffset = -23f
            this.yOffset = 15f
        }
        val xAxis: XAxis = requireView().findViewById<LineChart>(R.id.line_charts).xAxis
        xAxis.apply {
            setDrawGridLines(false)//是否绘制X轴上的表格线
            this.gridColor = Color.parseColor("#DCDCDC")//设置网格线颜色
            // The x range is fixed at 1 to 31 whatever the number of records, so one point per day
            // of a month fits.
            this.axisMaximum = 31f
            this.axisMinimum = 1f
            this.isEnabled = true
            this.position = XAxis.XAxisPosition.BOTTOM
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Truncates rather than rounds, so an axis value of 2.5 is labelled 2.
                    return value.toInt().toString()
                }
            }
        }
        requireView().findViewById<LineChart>(R.id.line_charts).let {
            it.axisRight.isEnabled = false
        }
        val axisLeft =
            requireView().findViewById<LineChart>(R.id.line_charts).axisLeft
        axisLeft.apply {
            mAxisMaximum = 10f
            // With a minimum of 0 and granularity 1, the y-axis labels fall on whole steps.
            labelCount = 6//Y轴最大刻度
            granularity = 1f // 设置间隔
            setAxisMinimum(0f) //设置最小值
        }
        //linedataset    --离散的点集合
        val linedataset = LineDataSet(data, toXName(type))
        linedataset.apply {
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            isHighlightEnabled = false//点击折线上点时是否显示十字线
            lineWidth = 1.8f
            color = Color.parseColor("#FCA161")//折线颜色
            setDrawFilled(true)
            fillColor = Color.parseColor("#FFE2CE")
            fillAlpha = 70
            circleRadius = 4f//设置折线针头的显示
            circleHoleRadius = 2f
            setCircleColor(Color.parseColor("#FD8543")) //设置折线针头颜色
        }
        val lineData = LineData(linedataset)
        lineData.setValueTextSize(9f)
        lineData.setDrawValues(true)
        lineData.setValueTextColor(Color.parseColor("#FD8543"))
        lineData.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toInt().toString()
            }
        })
        requireView().findViewById<LineChart>(R.id.line_charts).apply {
            this.data = lineData
            // The y-animation replays whenever the metric or the month changes.
            animateY(1000)
            invalidate()
        }
    }

    private fun toXName(type: Int): String {
        // Code 4 and any unknown code fall back to the check-in rate label.
        return when (type) {//1打卡率  2 迟到 3 早退 4 缺卡  5  请假 6 异常
            1 -> "打卡率/%"
            2 -> "迟到/人次"
            3 -> "早退/人次"
            5 -> "请假/人数"
            6 -> "异常/人次"
            else -> "打卡率/%"
        }
    }

    private fun showYearMonthPopupWindow() {
        // Dismisses a popup that is still open before building a new one, so two do not stack.
        if (yearMonthPopupWindow != null && yearMonthPopupWindow!!.isShow()) {
            yearMonthPopupWindow?.dismiss()
        }
        val yearTv:TextView = requireView().findViewById(R.id.year_tv)
        yearMonthPopupWindow = XPopup.Builder(mActivity).atView(yearTv).hasShadowBg(false)
            .asCustom(mActivity?.let { AttendanceRoundPopupWindow(it, months) }) as AttendanceRoundPopupWindow?
        yearMonthPopupWindow?.select = selectDatePosition
        yearMonthPopupWindow?.show()
        // Choosing a month updates selectDate, the label, and the stored position, then reloads
        // the summary for that month's full range.
        yearMonthPopupWindow?.onSelectCallback = { position, info ->
            selectDatePosition = position
            selectDate = TimeUtil.dateToString(info.timeInMillis, YYYYMMDD_FORMAT)
            requireView().findViewById<TextView>(R.id.year_tv).text = TimeUtil.dateToString(info.timeInMillis, YYYYMM_FORMAT)
            yearMonthPopupWindow?.dismiss()
            val beginDate = "${TimeUtil.dateToString(info.timeInMillis, YYYYMM_FORMAT1)}-01"
            val endDate = "${TimeUtil.dateToString(info.timeInMillis, YYYYMM_FORMAT1)}-${TimeUtil.computeMonthNum(info.timeInMillis)}"
            getWeekData(beginDate,endDate)
        }
    }

    /**
     * 一周统计数列表
     * @param beginDate String
     * @param endDate String
     */
    private fun getWeekData(beginDate: String, endDate: String) {
        // Both callbacks call dismissLoading, so the indicator closes on success and on error.
        showLoading()
        RxHttp.postJson(HttpCommon.attendanceWeekKqSummary).setOkClient(OkHttpUtil.instance.okHttpClient)
            .add("beginDate", beginDate)
            .add("endDate", endDate)
            .add("userType", attendUserType)
            .add("dateType", 2)
            .newCall()
            .enqueue(object : BaseCallback() {
                override fun onSuccess(result: String) {
                    dismissLoading()
                    // The response can arrive after the view is destroyed; returning here keeps
                    // the requireView calls below from throwing.
                    if (view == null) return
                    val listObject =
                        GsonUtil.instance.toListObject(result, AttendWeekTj::class.java)
                    lists.clear()
                    lists.addAll(listObject)
                    // Clearing the group first means checking radiobutton1 always fires the change
                    // listener, even if it was already checked, so the chart redraws from the new
                    // lists and selectType resets to 1.
                    requireView().findViewById<RadioGroup>(R.id.group_rg).clearCheck()
                    requireView().findViewById<RadioButton>(R.id.radiobutton1).isChecked = true
                    // The content is shown only after data arrives; setEmptyView hides it again on
                    // error.
                    requireView().findViewById<NestedScrollView>(R.id.main_layout).visibility = View.VISIBLE

                }

                override fun onError(errorCode: Int?, msg: String?) {
                    dismissLoading()
                    showToast(msg)
                    // On error, lists keeps its previous records, but the content area is hidden.
                    setEmptyView()
                    Logger.getInstance(mActivity).writeRunLog("AttendWeekTjFragment", "10.考勤周/月统计\n", "HttpCommon.attendanceWeekKqSummary", msg, LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(), LogOperResultEnum.FAILED.string, LogLevelEnum.WARNING_LEVEL.string)
                }
            })

    }

    private fun setEmptyView() {
        // Uses view?. instead of requireView, so a call after the view is gone does nothing rather
        // than throwing.
        view?.findViewById<NestedScrollView>(R.id.main_layout)?.visibility = View.GONE
    }

    private fun showDescDialog() {
        val dialog = AttendanceDescDialog(1)
        // The tag lets the child fragment manager identify this dialog.
        dialog.show(childFragmentManager, "day_tj_desc_dialog")
    }


    /**
     * Name the base class reads for this fragment.
     */
    override fun getFragmentName() = "学生/教师考勤周统计"
}

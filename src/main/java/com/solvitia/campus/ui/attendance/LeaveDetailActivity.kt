/*
 * Shows leave statistics for a date range in two pager tabs, one for teachers and one for
 * students, and lets the user export that data as a report file. The activity first reads the
 * start and end dates from the intent. It then builds the title bar, the two fragments with their
 * tab indicator, and the click listeners. Picking a new range in the calendar popup rewrites both
 * date fields and pushes them into the two fragments by list index. An export posts the current
 * tab's user type, the dates and the chosen flags, then opens the report download screen after a
 * short delay. A separate status request polls every ten seconds until the file is ready, then
 * downloads it into an app folder and offers to open it.
 */
package com.solvitia.campus.ui.attendance

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.DensityUtil
import cn.solvitia.base.commons.util.LogUtil
import cn.solvitia.base.commons.util.StringUtil
import cn.solvitia.base.commons.util.download.DownloadFileUtil
import cn.solvitia.base.commons.util.download.MultiThreadDownload
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView
import cn.solvitia.commons.widget.MagicIndicatorTitleView
import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.network.OkHttpUtil
import com.solvitia.campus.network.formatResult
import com.solvitia.campus.ui.attendance.adapter.FragmentViewPagerAdapter
import com.solvitia.campus.ui.attendance.entity.AttendFileExport
import com.solvitia.campus.ui.attendance.fragments.LeaveStuReportFragment
import com.solvitia.campus.ui.attendance.fragments.LeaveTchReportFragment
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.util.ToastUtil
import com.solvitia.campus.widget.dialog.KaoqinDownloadDialog
import com.solvitia.campus.widget.dialog.NormalListDialog
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.CampusApplication
import com.solvitia.nm.campus.databinding.PopupSelectCalendarBinding
import com.solvitia.nm.campus.utils.FileUtil
import com.solvitia.nm.campus.widget.dialog.LockerNormalDialog
import com.solvitia.nm.campus.widget.popupwindow.SolvePopupWindow
import java.io.IOException
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.param.RxHttp

class LeaveDetailActivity: AttendanceBaseActivity() {

    /**
     * Both dates start as the intent extras and are replaced by "yyyy-MM-dd" strings built in the
     * calendar popup; they are sent to the server as beginDate and endDate.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * Holds the most recently shown popup; the confirm button dismisses it through this field,
     * which is set before the popup is displayed.
     */
    private var calendarWindow: SolvePopupWindow? = null

    /**
     * The title list and the fragment list share indexes: 0 is the teacher tab and 1 is the
     * student tab. The calendar confirm handler casts the fragments by these positions.
     */
    private var indicatorTitleList: ArrayList<String> = ArrayList()
    private var xxtBaseMainFragmentList: ArrayList<Fragment> = ArrayList()
    private lateinit var fragmentPagerAdapter: FragmentViewPagerAdapter
    private var commonNavigator: CommonNavigator? = null
    /**
     * The download folder is the app-specific external documents directory with an "hnxxt/"
     * subfolder. It is computed once, from the application context, when the activity is
     * constructed.
     */
    private val filerDir = (CampusApplication.getContext()
        .getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        .toString() + "/" + "hnxxt" + "/")
    /**
     * Main-looper handler that runs the delayed jump to the download screen and the ten-second
     * status retries.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun layoutId(): Int {
        return R.layout.leave_detail
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
    }

    /**
     * The dates must be read before initFragments, which passes them to the fragments with !!; if
     * either extra is absent, that call throws.
     */
    override fun initView() {
        startDate = intent.getStringExtra("startDate")
        endDate = intent.getStringExtra("endDate")
        initTitleView()
        initFragments()
        initEvent()
    }

    /**
     * Sets the title text and reveals the right-hand title button, which becomes the export entry
     * point.
     */
    private fun initTitleView() {
        findViewById<View>(R.id.title_view)
            .findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title)
            .text = "请假数据统计报表"
        findViewById<View>(R.id.title_view)
            .findViewById<TextView>(R.id.tv_top_right)
            .visibility = View.VISIBLE
        findViewById<View>(R.id.title_view)
            .findViewById<TextView>(R.id.tv_top_right)
            .text = "导出"
    }

    /**
     * Both title buttons ignore repeated taps: a tap counts only if more than 450 ms have passed
     * since the last accepted one. For example, taps at 1000 ms and 1300 ms give a gap of 300, so
     * the second tap is dropped.
     */
    private fun initEvent() {
        findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right)
            .setOnClickListener {
                val view = findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right)
                val time = System.currentTimeMillis()
                if (time - view.lastClickTime > 450 || view is Checkable) {
                    view.lastClickTime = time
                    showExportReportDialog()
                }
            }
        findViewById<TextView>(R.id.select_date).setOnClickListener {
            showCalendarPopupWindow()
        }
        findViewById<IconFontTextView>(R.id.iftv_top_left).setOnClickListener {
            val view = findViewById<IconFontTextView>(R.id.iftv_top_left)
            val time = System.currentTimeMillis()
            if (time - view.lastClickTime > 450 || view is Checkable) {
                view.lastClickTime = time
                // Calls the superclass back handling directly, not any override in this class.
                super.onBackPressed()
            }
        }
    }

    /**
     * Fills the range label once the dates from the intent are known; the calendar confirm handler
     * rewrites the label the same way.
     */
    override fun initData() {
        findViewById<TextView>(R.id.select_date).text = String.format("选择时间: %s — %s", startDate, endDate)
    }

    /**
     * Inflates a new popup on every call, so its selection starts fresh each time and
     * calendarWindow is replaced.
     */
    private fun showCalendarPopupWindow() {
        val popupBinding = PopupSelectCalendarBinding.inflate(layoutInflater)
        popupBinding.confirmBtn.setOnClickListener {
            val calendars = popupBinding.calendarView.selectCalendarRange
            val calendar = popupBinding.calendarView.selectedCalendar
            // Both the range and the single selection must be present; otherwise the popup stays
            // open and a toast asks the user to pick a date.
            if (calendars != null && calendar != null) {
                // A range of two or more days uses its first and last entries; otherwise the
                // single selected day becomes both start and end. Months and days below 10 get a
                // leading zero, so month 3 becomes "03" while day 12 stays "12".
                if (calendars.size >= 2) {
                    val startCal = calendars[0]
                    val endCal = calendars[calendars.size - 1]
                    startDate = startCal.year.toString() + "-" +
                            (if (startCal.month < 10) "0" + startCal.month.toString() else startCal.month.toString()) + "-" +
                            (if (startCal.day < 10) "0" + startCal.day.toString() else startCal.day.toString())
                    endDate = endCal.year.toString() + "-" +
                            (if (endCal.month < 10) "0" + endCal.month.toString() else endCal.month.toString()) + "-" +
                            (if (endCal.day < 10) "0" + endCal.day.toString() else endCal.day.toString())
                } else {
                    startDate = calendar.year.toString() + "-" +
                            (if (calendar.month < 10) "0" + calendar.month.toString() else calendar.month.toString()) + "-" +
                            (if (calendar.day < 10) "0" + calendar.day.toString() else calendar.day.toString())
                    endDate = calendar.year.toString() + "-" +
                            (if (calendar.month < 10) "0" + calendar.month.toString() else calendar.month.toString()) + "-" +
                            (if (calendar.day < 10) "0" + calendar.day.toString() else calendar.day.toString())
                }
                // Updates the label and then both fragments, which depends on initFragments having
                // placed the teacher fragment at 0 and the student fragment at 1.
                findViewById<TextView>(R.id.select_date).text = String.format("选择时间: %s — %s", startDate, endDate)
                (xxtBaseMainFragmentList[0] as LeaveTchReportFragment).updateDate(startDate!!, endDate!!)
                (xxtBaseMainFragmentList[1] as LeaveStuReportFragment).updateDate(startDate!!, endDate!!)
                calendarWindow!!.dismiss()
            } else {
                ToastUtil.show("请选择日期")
            }
        }

        popupBinding.leftBtn.setOnClickListener {
            popupBinding.calendarView.scrollToPre()
        }

        popupBinding.rightBtn.setOnClickListener {
            popupBinding.calendarView.scrollToNext()
        }

        //监听月份切换
        popupBinding.calendarView.setOnMonthChangeListener { year, month ->
            popupBinding.calendarDate.text = String.format("%s年%s月", year, month)
        }
        println("年" + popupBinding.calendarView.curYear)
        //设置查询范围
        popupBinding.calendarView.setRange(
            2000,
            1,
            1,
            popupBinding.calendarView.curYear,
            popupBinding.calendarView.curMonth,
            popupBinding.calendarView.curDay
        )
        // Scrolling to today is posted to the view's queue so it runs after this setup code
        // finishes, not in the middle of it.
        popupBinding.calendarView.post { popupBinding.calendarView.scrollToCurrent() }
        //显示当前年月
        val str: String =
            String.format("%s年%s月", popupBinding.calendarView.curYear, popupBinding.calendarView.curMonth)
        popupBinding.calendarDate.text = str

        // Full width, content height. It is focusable and touchable outside, with a transparent
        // background, so a tap outside closes it.
        calendarWindow = SolvePopupWindow(popupBinding.root, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        calendarWindow!!.isFocusable = true
        calendarWindow!!.setBackgroundDrawable(ColorDrawable(0))
        calendarWindow!!.isOutsideTouchable = true
        // Anchored below the date label, shifted 50 px left and 40 px up.
        calendarWindow!!.showAsDropDown(findViewById(R.id.select_date), -50, -40, 0)
    }

    /**
     * Both lists are cleared first so that a repeated call does not add duplicate tabs.
     */
    private fun initFragments() {
        indicatorTitleList.clear()
        indicatorTitleList.add("教师请假数据明细")
        indicatorTitleList.add("学生请假数据明细")
        xxtBaseMainFragmentList.clear()
        val fragmentOne = LeaveTchReportFragment()
        fragmentOne.setDate(startDate!!, endDate!!)
        val fragmentTwo = LeaveStuReportFragment()
        fragmentTwo.setDate(startDate!!, endDate!!)
        xxtBaseMainFragmentList.add(fragmentOne)
        xxtBaseMainFragmentList.add(fragmentTwo)
        // The adapter gets both lists, so the tab titles and pages stay paired by index.
        fragmentPagerAdapter = FragmentViewPagerAdapter(
            supportFragmentManager,
            indicatorTitleList,
            xxtBaseMainFragmentList
        )
        findViewById<ViewPager>(R.id.view_pager).adapter = fragmentPagerAdapter
        initIndicator()
    }

    private fun initIndicator() {
        commonNavigator = CommonNavigator(mActivity)
        commonNavigator?.isAdjustMode = true
        commonNavigator?.adapter = object : CommonNavigatorAdapter() {
            // The tab count follows the title list, which holds two entries after initFragments.
            override fun getCount(): Int = if (indicatorTitleList == null) 0 else indicatorTitleList.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val indicatorTitleView = MagicIndicatorTitleView(context)
                    .apply {
                        text = indicatorTitleList[index]
                        normalColor = ContextCompat.getColor(context, R.color.normal_divider_block_text)
                        selectedColor = ContextCompat.getColor(context, R.color.stress_text)
                        textSize = 14f
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        // Tapping a title moves the pager to that tab with a smooth scroll.
                        setOnClickListener {
                            this@LeaveDetailActivity.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(index, true)
                        }
                    }
                return indicatorTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    mode = 2
                    lineHeight = DensityUtil.dip2px(context, 4f).toFloat()
                    lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                    roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(3f)
                    setColors(ContextCompat.getColor(context, R.color.stress_clickable))
                    yOffset = DensityUtil.dip2px(context, 0f).toFloat()
                }
            }
        }

        // A limit of 3 is larger than the two pages, so both fragments stay alive while the user
        // switches tabs.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 3
        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
        // Binding keeps the indicator line and the selected title in step with pager swipes.
        ViewPagerHelper.bind(
            findViewById<MagicIndicator>(R.id.magic_indicator),
            findViewById<ViewPager>(R.id.view_pager)
        )
    }

    /**
     * The dialog is told whether the teacher tab (page 0) is showing. Its result callback hands
     * the selected flags to kqDataExport.
     */
    fun showKaoqinDownloadDialog() {
        val kaoqinDownloadDialog = KaoqinDownloadDialog()
        kaoqinDownloadDialog.isTeacher = findViewById<ViewPager>(R.id.view_pager).currentItem == 0
        kaoqinDownloadDialog.show(supportFragmentManager, "show_kaoqin_download")
        kaoqinDownloadDialog.resultCallback = { flags: ArrayList<Int> ->
            kqDataExport(flags)
        }
    }

    private fun kqDataExport(flags: ArrayList<Int>) {
        showLoading()
        // The user type mirrors the visible tab: 0 for teachers and 1 for students.
        val userType = if (findViewById<ViewPager>(R.id.view_pager).currentItem == 0) 0 else 1
        // Sends the user type, the current date range and the flag list as a JSON body, through
        // the shared OkHttp client.
        RxHttp.postJson(HttpCommon.leaveExport)
            .setOkClient(OkHttpUtil.instance.okHttpClient)
            .add("userType", userType)
            .add("beginDate", startDate)
            .add("endDate", endDate)
            .add("endFlag", flags)
            .newCall().enqueue(object : BaseCallback() {
                override fun onSuccess(result: String) {
                    // The jump to the download screen waits 1500 ms. The toast appears and the
                    // loading dialog closes right away.
                    handler.postDelayed(
                        {
                            gotoDownload()
                        }, 1500)
                    showToast("报表生成中")
                    dismissLoading()
                }

                // On failure, the loading dialog closes, the server message is shown and a warning
                // is written to the run log, with the same time as both start and end.
                override fun onError(errorCode: Int?, msg: String?) {
                    dismissLoading()
                    showToast(msg)
                    Logger.getInstance(mActivity).writeRunLog(
                        "AttendExportActivity",
                        "考勤数据统计报表导出\n",
                        "HttpCommon.leaveExport",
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

    /**
     * Polls the export status. Status 3 or 4 ends with the server message, and status 2 means the
     * file is ready. Any other status schedules the same request again after 10000 ms, using the
     * exportId from the response and keeping the loading dialog up.
     */
    private fun kqDataExportDownload(exportId: Int) {
        RxHttp.postJson(HttpCommon.leaveDownload).
        setOkClient(OkHttpUtil.instance.okHttpClient)
            .add("exportId", exportId)
            .newCall().enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mActivity.runOnUiThread {
                        dismissLoading()
                        e.message?.let { showToast(it) }
                    }
                }
                override fun onResponse(call: Call, response: Response) {
                    // The body is read on the OkHttp callback thread, before switching to the UI
                    // thread, because reading it is blocking I/O.
                    val result = response.body?.string()
                    mActivity.runOnUiThread {
                        val resp = result.formatResult()
                        if (resp.code != 0) {
                            resp.message?.let { showToast(it) }
                            return@runOnUiThread
                        }
                        // The raw result is parsed a second time, into AttendFileExport, to get
                        // the status, the file fields and the exportId.
                        val data = GsonUtil.instance.toObject(result, AttendFileExport::class.java)
                        if (data.status == 3 || data.status == 4) {
                            dismissLoading()
                            showToast(data.message!!)
                        } else if (data.status != 2) {
                            if (!mLoadingDialog.isShow) showLoading()
                            //继续请求该接口
                            handler.postDelayed(
                                {
                                    kqDataExportDownload(data.exportId!!)
                                }, 10000
                            )
                        } else {
                            dismissLoading()
                            showDownloadDialog(data)
                        }
                    }
                }
            })
    }

    /**
     * The dialog shows only the confirm button. If fileUrl is null, tapping it just closes the
     * dialog.
     */
    private fun showDownloadDialog(data: AttendFileExport) {
        val downloadDialog = LockerNormalDialog(mActivity)
        downloadDialog.setTitle("提示")
        downloadDialog.setMessage("文件已生成, 点\"下载\"按钮, 开始下载")
        downloadDialog.setNoVisible(true)
        downloadDialog.setYesOnclickListener("下载") {
            if (data.fileUrl != null) {
                val name = downloadFileName(data.fileName)
                downloadFile(data.fileUrl!!, name)
            }
            downloadDialog.dismiss()
        }
        downloadDialog.show()
    }

    /**
     * Keeps only the part after the last '/', so the saved file stays directly inside the download
     * folder. For example, "a/b/report.xlsx" gives "report.xlsx". An empty name, ".", ".." or a
     * null input falls back to the current milliseconds plus ".xlsx".
     */
    private fun downloadFileName(fileName: String?): String {
        val name = fileName?.substringAfterLast('/')
        return if (name.isNullOrEmpty() || name == "." || name == "..") {
            System.currentTimeMillis().toString() + ".xlsx"
        } else {
            name
        }
    }

    private fun showOpenFileDialog(filePath: String) {
        val showDialog = LockerNormalDialog(mActivity)
        showDialog.setTitle("提示")
        showDialog.setMessage("文件已下载完成, 点\"打开\"按钮, 进行预览")
        showDialog.setNoVisible(true)
        showDialog.setYesOnclickListener("打开文件") {
            FileUtil.openFile(mActivity, filePath)
            showDialog.dismiss()
        }
        showDialog.show()
    }

    /**
     * This local handler hides the class-level one and has no explicit looper, so it is tied to
     * the calling thread, here the UI thread of the dialog click. It reacts to what codes 2, 3 and
     * 4 sent by MultiThreadDownload, and returning false leaves the message unconsumed.
     */
    private fun downloadFile(url: String, fileName: String) {
        if (!mLoadingDialog.isShow()) {
            showLoading()
        }
        val handler = Handler { msg ->
            when (msg.what) {
                2 -> {
                    // 下载中
                    showToast("文件下载中")
                }
                3 -> {
                    // 下载成功
                    dismissLoading()
                    // Builds the path from the same folder and name that were given to the
                    // downloader, so it points at the file that was just written.
                    val filePath = getFileSavePath(fileName)
                    showToast("文件下载完成, 路径: $filePath")
                    showOpenFileDialog(filePath)
                }
                4 -> {
                    //下载失败
                    dismissLoading()
                    showToast("文件下载失败!")
                    // On failure, removes whatever was written at the target path.
                    DownloadFileUtil.deleteFile(getFileSavePath(fileName))
                }
            }
            false
        }
        // 开始下载
        MultiThreadDownload(
            mActivity, url, filerDir, fileName, handler
        ).start()
    }

    /**
     * Shared by the success and failure branches, so both refer to the same file.
     */
    private fun getFileSavePath(fileName: String): String {
        return StringUtil.connectStrings(filerDir, fileName)
    }

    /**
     * Item 0 starts a new export through the flag dialog, and item 1 goes straight to the list of
     * earlier reports.
     */
    fun showExportReportDialog() {
        val list = arrayListOf("生成报表", "报表记录(去下载)")
        val dialog = NormalListDialog()
        dialog.setItemData(list)
        dialog.show(supportFragmentManager, "show_export_report_dialog")
        dialog.onItemClickListener = {
                position, _ ->
            dialog.dismiss()
            when (position) {
                0 -> {
                    showKaoqinDownloadDialog()
                }
                1 -> {
                    gotoDownload()
                }
            }
        }
    }

    /**
     * Used both by the export menu and by the delayed step after a successful export request.
     */
    fun gotoDownload() {
        gotoActivity(ReportDownActivity::class.java)
    }

    /**
     * Returns the same Chinese report name that initTitleView puts in the title bar.
     */
    override fun getActivityName(): String {
        return "请假数据统计报表"
    }
}

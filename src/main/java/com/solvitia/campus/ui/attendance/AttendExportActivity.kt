/*
 * Lets the user choose a report type, whose attendance to export and a date range, asks the server
 * to build an attendance export, and then opens the report download screen. initView reads the
 * intent extras, fills in missing dates and shifts the range so that it ends before today.
 * initData copies the results into the views and turns them into millisecond bounds that the date
 * picker checks against. A polling path asks for the export's status every 10 seconds; once the
 * file is ready it offers a download into filerDir and then offers to open the file.
 */
package com.solvitia.campus.ui.attendance

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Checkable
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil
import cn.solvitia.base.commons.util.StringUtil
import cn.solvitia.base.commons.util.download.DownloadFileUtil
import cn.solvitia.base.commons.util.download.MultiThreadDownload
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView

import com.solvitia.campus.base.AttendAuthUtil
import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.network.formatResult
import com.solvitia.campus.network.OkHttpUtil
import com.solvitia.campus.ui.attendance.entity.AttendFileExport
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.util.timepicker.TimePickerUtil
import com.solvitia.campus.widget.dialog.AttendanceReportTypeDialog
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.CampusApplication
import com.solvitia.nm.campus.utils.FileUtil
import com.solvitia.nm.campus.utils.TimeUtil
import com.solvitia.nm.campus.widget.dialog.LockerNormalDialog

import java.io.IOException
import java.util.Calendar

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import rxhttp.wrapper.param.RxHttp

class AttendExportActivity : AttendanceBaseActivity() {

    // 0:按日, 1:按周, 2:按月
    private var dateType = 0

    /**
     * Date strings shown in the two date views and sent unchanged as beginDate and endDate in the
     * export request.
     */
    private var beginDate: String? = null
    private var endDate: String? = null
    /**
     * Passed to timingChoose and calculateTimingDate to say which end of the range a pick edits.
     */
    private val ID_START_TIME = 1
    private val ID_END_TIME = 2

    /**
     * Millisecond forms of beginDate and endDate; 0 means not set, and calculateTimingDate skips
     * or rejects checks on that basis.
     */
    private var startLongTime = 0L
    private var endLongTime = 0L
    /**
     * 1 maps to the first radio button and 0 to the second; initView rejects any value above 1
     * from the intent.
     */
    private var userType = 1

    /**
     * Also indexes reports as dataType - 1, so 1 shows the first entry and 2 the second.
     */
    internal var dataType = 1 // 报表类型(1 统计 2 明细)

    /**
     * Download target folder: the app's documents directory with a fixed subfolder;
     * getFileSavePath appends names to it directly, so it keeps the trailing slash.
     */
    private val filerDir = (CampusApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)).toString() + "/hnxxt/"
    internal val reports = arrayListOf("考勤统计报表", "刷卡明细报表")
    /**
     * Read once when the activity is built; it decides whether the second person-type button can
     * be picked.
     */
    private val isAdmin = AttendAuthUtil.instance.isAdminAndBranch()
    /**
     * Main-thread handler for the delayed jump to the download screen and for the 10-second status
     * polling.
     */
    private var handler = Handler(Looper.getMainLooper())

    override fun layoutId(): Int {
        return R.layout.attendance_activity_export
    }

    override fun initView() {
        findViewById<View>(R.id.title_view).findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).setText("考勤报表")

        // Caller-supplied defaults; dateType picks which range-adjustment rule runs below.
        userType = intent.getIntExtra("userType", 1)
        dataType = intent.getIntExtra("dataType", 1)
        dateType = intent.getIntExtra("dateType", 0)
        beginDate = intent.getStringExtra("beginDate")
        endDate = intent.getStringExtra("endDate")

        // Rejects the screen outright before any view is filled.
        if (userType > 1 || dataType < 1) {
            showToast("参数类型错误")
            finish()
            return
        }

        // A missing date is replaced by today and forces the daily rule, so either gap alone
        // resets dateType to 0.
        if (beginDate.isNullOrEmpty()) {
            dateType = 0
            beginDate = TimeUtil.dateToString(System.currentTimeMillis(), "yyyy-MM-dd")
        }
        if (endDate.isNullOrEmpty()) {
            dateType = 0
            endDate = TimeUtil.dateToString(System.currentTimeMillis(), "yyyy-MM-dd")
        }

        // 调整起止时间
        val today = Calendar.getInstance() //今天
        // Calendars parsed from the strings so the rules below can compare them against today.
        val beginCal = TimeUtil.dateStrFormatCalendarByYMD(beginDate)
        val endCal = TimeUtil.dateStrFormatCalendarByYMD(endDate)
        when (dateType) {
            // Daily rule: an end of today moves back to yesterday, and a one-day range moves
            // entirely. With today as day D, D..D becomes D-1..D-1, while D-3..D becomes D-3..D-1.
            0 -> if (TimeUtil.isSameDay(endCal, today)) {  // 如果是点击今天
                val yesterday = Calendar.getInstance()
                yesterday.add(Calendar.DAY_OF_YEAR, -1) //昨天
                if (beginDate.equals(endDate, ignoreCase = false)) {            // 只请今天
                    beginDate = TimeUtil.dateToStringYMD(yesterday.time)
                }
                endDate = TimeUtil.dateToStringYMD(yesterday.time)
            }
            // Weekly rule: a start of today on a Monday becomes last week, from today minus 7 days
            // to 6 days later (Monday to Sunday). A start of today on any other day is left as is.
            1 -> if (TimeUtil.isSameDay(beginCal, today)) {  // 如果点击本周
                if (today.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {  // 本周第一天
                    val lastWeekCal = Calendar.getInstance()       //上周
                    lastWeekCal.add(Calendar.WEEK_OF_YEAR, -1)
                    val weekBegin = lastWeekCal.time
                    lastWeekCal.add(Calendar.DATE, 6)
                    val weekEnd = lastWeekCal.time
                    beginDate = TimeUtil.dateToStringYMD(weekBegin)
                    endDate = TimeUtil.dateToStringYMD(weekEnd)
                }
            } else {  // 其它时间段
                if (today.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) { // 不是周日,将结束时间改到昨天
                    val yesterday = Calendar.getInstance()
                    yesterday.add(Calendar.DAY_OF_YEAR, -1)
                    endDate = TimeUtil.dateToStringYMD(yesterday.time)
                }
            }
            // Monthly rule: a start of today becomes one month earlier through that month's last
            // day, so a start on the 1st becomes the whole previous month.
            2 -> if (TimeUtil.isSameDay(beginCal, today)) {  // 如果点击本月
                val lastMonthCal = Calendar.getInstance()       //上个月
                lastMonthCal.add(Calendar.MONTH, -1)
                val monthBegin = lastMonthCal.time
                // getActualMaximum gives the real month length, such as 28 or 29 for February.
                lastMonthCal.set(Calendar.DAY_OF_MONTH, lastMonthCal.getActualMaximum(Calendar.DAY_OF_MONTH))
                val monthEnd = lastMonthCal.time
                beginDate = TimeUtil.dateToStringYMD(monthBegin)
                endDate = TimeUtil.dateToStringYMD(monthEnd)
            } else if (beginCal[Calendar.YEAR] == today[Calendar.YEAR] && beginCal[Calendar.MONTH] == today[Calendar.MONTH]) {  // 如果是本月,将结束时间改到昨天
                val yesterday = Calendar.getInstance()
                yesterday.add(Calendar.DAY_OF_YEAR, -1)
                endDate = TimeUtil.dateToStringYMD(yesterday.time)
            }
        }

        // Listeners are attached only after the range has been adjusted and the early-exit check
        // has passed.
        initEvent()
    }

    override fun initData() {
        // `userType` of 1 checks the first button, and any other value checks the second.
        findViewById<RadioGroup>(R.id.person_type_rg).check(if (userType == 1) R.id.person_type_rt1 else R.id.person_type_rt2)
        // Shows the report name for the current dataType.
        findViewById<TextView>(R.id.report_type).setText(reports[dataType - 1])
        findViewById<TextView>(R.id.start_date).setText(beginDate ?: "")
        findViewById<TextView>(R.id.end_date).setText(endDate ?: "")
        // Empty strings give 0, which calculateTimingDate treats as an unset bound.
        startLongTime = if (beginDate.isNullOrEmpty()) 0 else TimeUtil.dateStringToLong(beginDate, TimeUtil.YYYYMMDD_FORMAT)
        endLongTime = if (endDate.isNullOrEmpty()) 0 else TimeUtil.dateStringToLong(endDate, TimeUtil.YYYYMMDD_FORMAT)
    }

    private fun initEvent() {
        // Back, submit and go-to-download buttons ignore repeat taps within 450 ms.
        findViewById<View>(R.id.title_view).findViewById<IconFontTextView>(R.id.iftv_top_left).singleClick(450) { onBackPressed() }
        findViewById<TextView>(R.id.submit_btn).singleClick(450) { onSubmit() }
        findViewById<TextView>(R.id.goto_down).singleClick(450) {
            startActivity(Intent(mActivity, ReportDownActivity::class.java))
        }
        findViewById<TextView>(R.id.report_type).setOnClickListener {
            val typeDialog = AttendanceReportTypeDialog()
            // The dialog reports a 1-based type, which updates both the label and the dataType
            // sent on submit.
            typeDialog.onPwCallback = { type ->
                findViewById<TextView>(R.id.report_type).text = reports[type - 1]
                dataType = type
                typeDialog.dismiss()
            }
            typeDialog.show(supportFragmentManager, "attendance_report_type")
        }
        // Only admins can switch to the second person type.
        findViewById<RadioButton>(R.id.person_type_rt2).isEnabled = isAdmin
        // Keeps userType in step with the radio choice, using the same 1/0 mapping as initData.
        findViewById<RadioGroup>(R.id.person_type_rg).setOnCheckedChangeListener { _, i: Int ->
            userType = if (i == R.id.person_type_rt1) 1 else 0
        }
        findViewById<TextView>(R.id.start_date).setOnClickListener { timingChoose(ID_START_TIME) }
        findViewById<TextView>(R.id.end_date).setOnClickListener { timingChoose(ID_END_TIME) }
        findViewById<RelativeLayout>(R.id.start_date_layout).setOnClickListener { timingChoose(ID_START_TIME) }
        findViewById<RelativeLayout>(R.id.end_date_layout).setOnClickListener { timingChoose(ID_END_TIME) }
    }

    /**
     * Sends the export request only when both ends of the range are set.
     */
    internal fun onSubmit() {
        if (beginDate.isNullOrEmpty() || endDate.isNullOrEmpty()) {
            showToast("请选择开始日期或者结束日期")
            return
        }
        kqDataExport()
    }

    private fun timingChoose(i: Int) {
        // The picked time is checked first; only an accepted pick updates the millisecond bound,
        // the view text and the string sent to the server, all three together.
        TimePickerUtil.getInstance().showAttendReportTime(mActivity!!) { date ->
            val timeStr = date.time
            if (!calculateTimingDate(timeStr, i)) return@showAttendReportTime
            val strTime = TimeUtil.dateToString(timeStr, TimeUtil.YYYYMMDD_FORMAT)
            when (i) {
                ID_END_TIME -> {
                    endLongTime = timeStr
                    findViewById<TextView>(R.id.end_date).text = strTime
                    endDate = strTime
                }
                ID_START_TIME -> {
                    startLongTime = timeStr
                    findViewById<TextView>(R.id.start_date).text = strTime
                    beginDate = strTime
                }
            }
        }
    }

    /**
     * Returns whether a pick for end i fits the other bound, showing a toast when it does not. A
     * start is refused only when an end is set and lies earlier. An end needs a start and must not
     * precede it, so equal times pass. For example, start = day 5 and an end pick of day 4 is
     * refused.
     */
    fun calculateTimingDate(timeStr: Long, i: Int): Boolean {
        if (i == ID_START_TIME) {
            if (endLongTime > 0 && timeStr > endLongTime) {
                showToast("结束时间必须晚于开始时间")
                return false
            }
        } else {
            if (startLongTime <= 0) {
                showToast("请假开始时间不能为空！")
                return false
            }
            if (timeStr < startLongTime) {
                showToast("结束时间必须晚于开始时间")
                return false
            }
        }
        return true
    }

    //考勤明细导出请求
    private fun kqDataExport() {
        // The loading dialog stays up until one of the callbacks below runs.
        showLoading()
        RxHttp.postJson(HttpCommon.attendanceKqDataExport)
                .setOkClient(OkHttpUtil.instance.okHttpClient)
                .add("userType", userType)
                .add("dataType", dataType)
                .add("beginDate", beginDate)
                .add("endDate", endDate)
                .newCall()
                .enqueue(object : BaseCallback() {
                    override fun onSuccess(result: String) {
                        // The server only starts generating the file, so after 1.5 s the screen
                        // moves to the download list instead of waiting for it.
                        handler.postDelayed({ gotoDownload() }, 1500)
                        showToast("报表生成中")
                        dismissLoading()
                    }

                    override fun onError(errorCode: Int?, msg: String?) {
                        dismissLoading()
                        showToast(msg)
                        // Failures are written to the run log as warnings, with the same time used
                        // for start and end.
                        Logger.getInstance(mActivity!!).writeRunLog("AttendExportActivity", "考勤明细导出请求 包含日 周 月\n"
                                , "HttpCommon.attendanceKqDataExport", msg, LogUtil.getLogLocation()
                                , System.currentTimeMillis(), System.currentTimeMillis()
                                , LogOperResultEnum.FAILED.string, LogLevelEnum.WARNING_LEVEL.string)
                    }
                })
    }

    //考勤明细导出下载
    private fun kqDataExportDownload(exportId: Int) {
        // Status query for a single export, keyed by the id the server returned.
        RxHttp.get(HttpCommon.attendanceKqDataDownload)
                .setOkClient(OkHttpUtil.instance.okHttpClient)
                .add("exportId", exportId)
                .newCall()
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // OkHttp calls back off the main thread, so dialogs and toasts are posted
                        // to the UI thread.
                        mActivity!!.runOnUiThread {
                            dismissLoading()
                            e.message?.let { showToast(it) }
                        }
                        Logger.getInstance(mActivity!!).writeRunLog("AttendExportActivity", "7.学生/教师考勤报表文件下载(10s轮询)\n"
                                , "HttpCommon.attendanceKqDataDownload", e.message, LogUtil.getLogLocation()
                                , System.currentTimeMillis(), System.currentTimeMillis()
                                , LogOperResultEnum.FAILED.string, LogLevelEnum.WARNING_LEVEL.string)
                    }

                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {
                        // The body is read on the network thread, before the hop to the UI thread.
                        val result = response.body?.string()
                        mActivity!!.runOnUiThread {
                            val data = formatResult(result)
                            // Code 0 means the status field decides: 3 or 4 shows the server
                            // message, 2 means the file is ready, and any other status polls
                            // again.
                            if (data.code != null && data.code == 0) {
                                val exportFile = GsonUtil.instance.toObject(result, AttendFileExport::class.java)
                                when (exportFile.status) {
                                    3, 4 -> {
                                        dismissLoading()
                                        showToast(exportFile.message!!)
                                    }
                                    2 -> {
                                        dismissLoading()
                                        showDownloadDialog(exportFile)
                                    }
                                    else -> {// 文件尚未生成, 10秒后再次查询
                                        if (!mLoadingDialog.isShow()) showLoading()
                                        // Re-polls with the same exportId after 10 s and keeps the
                                        // loading dialog showing between rounds.
                                        handler.postDelayed({ this@AttendExportActivity.kqDataExportDownload(exportFile.exportId!!) }, 10000)
                                    }
                                }
                            } else {
                                data.message?.let { showToast(it) }
                            }
                        }
                    }
                })
    }

    /**
     * Asks before downloading. A missing file name falls back to the current millis plus ".xlsx",
     * a missing URL just closes the dialog, and the dialog closes in both cases.
     */
    private fun showDownloadDialog(data: AttendFileExport) {
        val dialog = LockerNormalDialog(mActivity!!)
        dialog.setTitle("提示")
        dialog.setMessage("文件已生成, 点\"下载\"按钮, 开始下载")
        dialog.setNoVisible(true)
        dialog.setYesOnclickListener("下载") {
            val fileUrl = data.fileUrl
            if (fileUrl != null) {
                var fileName = data.fileName
                if (fileName.isNullOrEmpty()) fileName = System.currentTimeMillis().toString() + ".xlsx"
                downloadFile(fileUrl, fileName!!)
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * After a finished download, offers to open the saved file.
     */
    private fun showOpenFileDialog(filePath: String) {
        val dialog = LockerNormalDialog(mActivity!!)
        dialog.setTitle("提示")
        dialog.setMessage("文件已下载完成, 点\"打开\"按钮, 进行预览")
        dialog.setNoVisible(true)
        dialog.setYesOnclickListener("打开文件") {
            FileUtil.openFile(mActivity!!, filePath)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The handler is created on the calling thread, which is the main thread here because the
     * dialog click calls it. Message 2 reports progress, 3 reports success and offers to open the
     * file, and 4 reports failure and deletes the partial file.
     */
    private fun downloadFile(url: String, fileName: String) {
        if (!mLoadingDialog.isShow()) showLoading()
        val multiThreadDownload = MultiThreadDownload(mActivity!!, url, filerDir, fileName, Handler(Handler.Callback { msg ->
            when (msg.what) {
                2 -> {
                    showToast("文件下载中")
                }
                3 -> {
                    dismissLoading()
                    val filePath = getFileSavePath(fileName)
                    showToast("文件下载完成, 路径: $filePath")
                    showOpenFileDialog(filePath)
                }
                4 -> {
                    dismissLoading()
                    showToast("文件下载失败!")
                    DownloadFileUtil.deleteFile(getFileSavePath(fileName))
                }
            }
            // Returning false lets the handler's own handleMessage still run after this callback.
            false
        }))
        multiThreadDownload.start()
    }

    /**
     * The path is built in the same way here, where the file is opened or deleted, as the
     * directory and name given to MultiThreadDownload.
     */
    private fun getFileSavePath(fileName: String): String {
        return StringUtil.connectStrings(filerDir, fileName)
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {

    }

    /**
     * Screen name passed to the base activity.
     */
    override fun getActivityName(): String {
        return "考勤资料导出"
    }

    /**
     * Opens the report list screen, where generated exports can be fetched.
     */
    private fun gotoDownload() {
        gotoActivity(ReportDownActivity::class.java)
    }

}

// 防重复点击: 距上次点击超过 time 毫秒才响应, Checkable 控件不受限制
private inline fun <T : View> T.singleClick(time: Long, crossinline block: (T) -> Unit) {
    // The stored time changes only when a click is accepted, so ignored taps do not extend the
    // wait. With time = 450, taps at 0, 300 and 500 ms run at 0 and 500.
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}

/*
 * Shows a paged list of attendance report exports and lets the user download and open a finished
 * report. initData calls onRefresh, which loads page 0; the adapter's load-more hook asks for
 * later pages, and each response either replaces or extends the shared list that the adapter
 * displays. Tapping an item branches on its status. A ready item with a URL is opened if its file
 * already exists in filerDir; otherwise it is downloaded on a background thread whose Handler
 * messages drive toasts and the open dialog. dismissLoading is overridden so that every finished
 * request also stops the pull-to-refresh spinner.
 */
package com.solvitia.campus.ui.attendance

import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Checkable

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.solvitia.base.commons.util.StringUtil
import cn.solvitia.base.commons.util.download.DownloadFileUtil
import cn.solvitia.base.commons.util.download.MultiThreadDownload
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView

import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.ui.attendance.adapter.ReportDownAdapter
import com.solvitia.campus.ui.attendance.entity.ReportDown
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.CampusApplication
import com.solvitia.nm.campus.utils.FileUtil
import com.solvitia.nm.campus.widget.dialog.LockerNormalDialog
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

import java.io.File

import org.json.JSONObject

class ReportDownActivity : AttendanceBaseActivity(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * App-specific documents folder plus a subfolder. The existence check, the download target and
     * the open dialog all build paths from it, so they always agree.
     */
    private val filerDir = CampusApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/hnxxt/"
    /**
     * Backing list shared with the adapter. It is only mutated in getData's callback, and each
     * mutation is followed by notifyDataSetChanged.
     */
    private val list = java.util.ArrayList<ReportDown>()
    private val adapter by lazy {
        ReportDownAdapter(list)
    }
    override fun layoutId(): Int {
        return R.layout.attend_activity_report_down
    }

    override fun initView() {
        findViewById<View>(R.id.title_view).findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).setText("报表生成记录")
        val leftView = findViewById<View>(R.id.title_view).findViewById<IconFontTextView>(R.id.iftv_top_left)
        leftView.setOnClickListener {
            // ignore repeated clicks within 450 ms
            val currentTimeMillis = System.currentTimeMillis()
            // A Checkable view skips the time gate entirely.
            if (currentTimeMillis - leftView.lastClickTime > 450L || leftView is Checkable) {
                leftView.lastClickTime = currentTimeMillis
                onBackPressed()
            }
        }
        findViewById<View>(R.id.title_view).findViewById<IconFontTextView>(R.id.iftv_top_right).setText("刷新")
        // The right title button acts as a second refresh control, doing the same page-0 reload as
        // pull-to-refresh.
        val rightView = findViewById<View>(R.id.title_view).findViewById<IconFontTextView>(R.id.iftv_top_right)
        rightView.setOnClickListener {
            // ignore repeated clicks within 450 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - rightView.lastClickTime > 450L || rightView is Checkable) {
                rightView.lastClickTime = currentTimeMillis
                getData(0)
            }
        }
        initRecyclerView()
        initEvent()
    }

    override fun initData() {
        onRefresh()
    }

    private fun initEvent() {
        adapter.setOnLoadMoreListener({
            // The next page number comes from integer division of the loaded count by the page
            // size. With 40 items loaded, 40 / 20 + 1 requests page 3.
            getData(list.size / 20 + 1)
        }, findViewById<RecyclerView>(R.id.recycler_view))

        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ReportDown
            // The messages tell the cases apart: status 2 means the report is ready, 3 and 4 show
            // the failure dialog, and any other value is treated as still generating.
            when (item.status) {
                2 -> {
                    // A ready status without a URL is handled like a failed generation.
                    if (TextUtils.isEmpty(item.fileUrl)) {
                        showToast("报表生成失败, 请重新生成")
                        showFileDownErrorDialog()
                    } else {
                        createReport(item)
                    }
                }
                3, 4 -> {
                    showFileDownErrorDialog()
                }
                else -> {
                    showToast("报表生成中, 请稍后")
                }
            }
        }

    }

    private fun createReport(item: ReportDown) {
        val filePath = getFileSavePath(getFileName(item))
        // An earlier completed download is reused instead of being fetched again.
        if (File(filePath).exists()) {
            showOpenFileDialog(filePath)
        } else {
            downloadFile(item.fileUrl, getFileName(item))
        }
    }

    private fun initRecyclerView() {
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(this)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = MyLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        adapter.setEmptyView(ItemEmptyView(mActivity))
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    fun getData(pageNum: Int) {
        showLoading()
        val map = HashMap<String, Any>()
        map["pageNum"] = pageNum
        map["pageSize"] = 20
        HttpCommon.reportDownload.rxHttpPost(map).enqueue(object : BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                val resultList = JSONObject(result).getString("resultList")
                val reportList = GsonUtil.instance.toListObject(resultList, ReportDown::class.java)
                // Page 0 replaces the list, so a refresh never duplicates rows; any other page
                // appends.
                if (pageNum == 0) {
                    list.clear()
                }
                reportList?.run {
                    list.addAll(this)
                    // A full page of 20 means more may follow. A shorter page or an unparsable
                    // list calls loadMoreEnd, which stops further load-more requests.
                    if (size >= 20) {
                        adapter.loadMoreComplete()
                    } else {
                        adapter.loadMoreEnd()
                    }
                } ?: run {
                    adapter.loadMoreEnd()
                }
                adapter.notifyDataSetChanged()
            }

            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                // Only load-more failures are reported to the adapter. A failed refresh just shows
                // the toast and keeps the rows already shown.
                if (pageNum > 0) {
                    adapter.loadMoreFail()
                }
                showToast(msg)
            }
        })

    }

    private fun showOpenFileDialog(filePath: String) {
        val dialog = LockerNormalDialog(mActivity)
        dialog.setTitle("提示")
        dialog.setMessage("文件已下载完成, 点\"打开\"按钮, 进行预览")
        dialog.setNoVisible(true)
        dialog.setYesOnclickListener("打开文件") {
            FileUtil.openFile(mActivity, filePath)
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showFileDownErrorDialog() {
        val dialog = LockerNormalDialog(mActivity)
        dialog.setTitle("提示")
        dialog.setMessage("报表生成失败, 请重新生成")
        dialog.setNoVisible(true)
        dialog.setNoOnclickListener("关闭", null)
        dialog.setYesOnclickListener("重新生成") {
            // The retry button only closes this screen with onBackPressed; nothing is regenerated
            // here.
            onBackPressed()
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun downloadFile(url: String, fileName: String) {
        // Avoids stacking a second loading dialog when a request is already showing one.
        if (!mLoadingDialog.isShow) {
            showLoading()
        }
        // The Handler is created without a Looper, so it binds to the calling thread, which is the
        // UI thread when this comes from an item click. That makes the toasts and dialogs below
        // run on that thread.
        val downloadThread = MultiThreadDownload(mActivity, url, filerDir, fileName, Handler(Handler.Callback {
            when (it.what) {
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
                    // The partial file is deleted so that createReport's existence check does not
                    // later treat it as a finished download.
                    DownloadFileUtil.deleteFile(getFileSavePath(fileName))
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return@Callback false
        }))
        downloadThread.start()
    }

    private fun getFileSavePath(fileName: String): String {
        // filerDir ends with a slash, so the name is appended directly after it.
        return StringUtil.connectStrings(filerDir, fileName)
    }

    private fun getFileName(item: ReportDown): String {
        // File(...).name keeps only the last path segment, so a value such as "a/b/report.xlsx"
        // becomes "report.xlsx" and is saved directly inside filerDir.
        val name = item.fileName?.let { File(it).name }
        // An empty name, ".", or ".." falls back to a name built from exportId, for example
        // 考勤报表_12.xlsx.
        return if (name.isNullOrEmpty() || name == "." || name == "..") "考勤报表_${item.exportId}.xlsx" else name
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {

    }

    override fun dismissLoading() {
        super.dismissLoading()
        // Every request path ends in dismissLoading, so the spinner started by a swipe is always
        // cleared here.
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    override fun getActivityName(): String {
        return "报表生成记录"
    }

    override fun onRefresh() {
        // A swipe always reloads from page 0, which resets the list and re-enables load-more.
        getData(0)
    }
}

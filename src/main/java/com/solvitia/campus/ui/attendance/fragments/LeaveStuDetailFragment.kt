/*
 * Fetches one page of leave records for the stored date range and shows them in a table view, or
 * an empty layout when there are none. The host calls setDate before initData runs the first
 * fetch, or calls updateDate to change the range and fetch again. Both OkHttp callbacks run off
 * the main thread, so each one moves to the UI thread through mActivity.runOnUiThread before
 * touching views. A response counts as success only when formatResult reports code 0. Its
 * resultList string is then turned into AttendLeaveDetail objects through Gson, and the column
 * headers are set only when at least one row came back.
 */
package com.solvitia.campus.ui.attendance.fragments

import android.os.Bundle
import android.view.View
import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.network.formatResult
import com.solvitia.campus.ui.attendance.entity.AttendLeaveDetail
import com.solvitia.campus.util.GsonUtil
import com.solvitia.nm.campus.R
import java.io.IOException
import kotlinx.android.synthetic.main.leave_stu_detail_fragment.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

/**
 * 学生请假信息统计
 */
@Deprecated("废弃")
class LeaveStuDetailFragment : AttendanceBaseFragment() {
    override fun layoutId(): Int {
        return R.layout.leave_stu_detail_fragment
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initEvent()
    }

    private fun initView() {

    }

    /**
     * 设置表格头的列名
     */
    private fun initTableView() {
        // This runs on every non-empty response, so the list is cleared first. Without the clear,
        // a second fetch would pass ten header names to the table instead of five.
        headList.clear()
        headList.add("班级")
        headList.add("姓名")
        headList.add("请假事由")
        headList.add("请假时长")
        headList.add("请假状态")
        // The header row goes to the table only here, just before setData, so an empty result
        // never sets headers.
        layer_info_table_view.setHeadList(headList)
    }

    private fun initEvent() {

    }

    // 请假事件起始日期
    private var startDate: String? = null
    // 请假事件结束日期
    private var endDate: String? = null
    // 表格头的列名
    private val headList = arrayListOf<String>()
    override fun initData() {
        getLeaveList()
    }

    /**
     * 设置请假日期
     * @param startDate
     * @param endDate
     */
    fun setDate(startDate: String, endDate: String) {
        this.startDate = startDate
        this.endDate = endDate
    }

    /**
     * Unlike setDate, this fetches at once. The table keeps its old rows until the new response
     * replaces them or hides the table.
     */
    fun updateDate(startDate: String, endDate: String) {
        this.startDate = startDate
        this.endDate = endDate
        getLeaveList()
    }

    private fun getLeaveList() {
        showLoading()
        val requestMap = hashMapOf<String, Any?>()
        requestMap.put("userType", 1)
        requestMap.put("beginDate", startDate)
        requestMap.put("endDate", endDate)
        // Only page 1, with at most 40 rows, is ever requested. This fragment has no load-more, so
        // any rows beyond the first 40 are not shown.
        requestMap.put("pageSize", 40)
        requestMap.put("pageCurrent", 1)
        rxHttpPost(HttpCommon.leaveList, requestMap)
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // On a network failure the loading view is dismissed, and the exception
                        // message, if any, is shown as a toast.
                        mActivity.runOnUiThread {
                            dismissLoading()
                            e.message?.let {
                                showToast(it)
                            }
                            setEmptyData()
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // The body is read here, on the callback thread, so the blocking read
                        // stays off the main thread. The resulting string is then used inside the
                        // UI block.
                        val resultStr = response.body?.string()
                        mActivity.runOnUiThread {
                            dismissLoading()
                            val responeData = formatResult(resultStr)
                            if (responeData.code != null && responeData.code == 0) {
                                // The raw response is parsed a second time so that resultList can
                                // be taken as a JSON string and handed to Gson.
                                val jsonObject = JSONObject(resultStr)
                                val resultList = jsonObject.getString("resultList")
                                val listObject = GsonUtil.instance.toListObject(resultList, AttendLeaveDetail::class.java)

                                // Both a null result from Gson and an empty list hide the table
                                // and show the empty layout.
                                if (listObject == null || listObject.isEmpty()) {
                                    table_rl.visibility = View.GONE
                                    rl_empty.visibility = View.VISIBLE
                                } else {
                                    table_rl.visibility = View.VISIBLE
                                    rl_empty.visibility = View.GONE
                                    initTableView()
                                    // 表格填充数据
                                    layer_info_table_view.setData(listObject)
                                }
                            } else {
                                // When the code is missing or non-zero, only the server message is
                                // shown. The table and the empty layout keep whatever visibility
                                // they had before.
                                responeData.message?.let {
                                    showToast(it)
                                }
                            }
                        }
                    }
                })
    }

    private fun setEmptyData() {
    }

    override fun getFragmentName(): String? {
        return "请假数据统计报表-学生"
    }
}

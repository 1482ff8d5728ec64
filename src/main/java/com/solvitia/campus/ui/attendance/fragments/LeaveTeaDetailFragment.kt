/*
 * Fetches teachers' leave records for a date range and shows them in a table, or an empty-state
 * view when there are none. `initData` calls `getLeaveList`, which posts the stored dates. Its
 * OkHttp callback moves back to the UI thread, checks the result code, and fills the table with
 * headers first and rows second. `startDate` and `endDate` are shared state: `setDate` only stores
 * them, while `updateDate` stores them and reloads.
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
import com.solvitia.nm.campus.widget.view.LayerInfoTableView
import java.io.IOException
import kotlinx.android.synthetic.main.leave_tea_detail_fragment.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

@Deprecated("废弃")
class LeaveTeaDetailFragment : AttendanceBaseFragment() {

    /**
     * Column labels for the table, rebuilt on every non-empty successful load.
     */
    private val headList = ArrayList<String>()
    /**
     * Stays null until `setDate` or `updateDate` runs, and is then sent as a null `beginDate`.
     */
    private var startDate: String? = null
    private var endDate: String? = null


    override fun layoutId(): Int {
        return R.layout.leave_tea_detail_fragment
    }

    override fun init(savedInstanceState: Bundle?) {
        initEvent()
    }

    override fun initData() {
        getLeaveList()
    }

    /**
     * 初始化表格
     */
    private fun initTableView() {
        // Clearing first keeps repeated loads from appending, so a second load gives five headers
        // rather than ten.
        headList.clear()
        headList.add("部门")
        headList.add("姓名")
        headList.add("请假事由")
        headList.add("请假时长")
        headList.add("请假状态")
        layer_info_table_view.headList = headList
    }

    /**
     * 获取请假数据
     */
    private fun getLeaveList() {
        showLoading()
        val map = HashMap<String, Any?>()
        map["userType"] = 0
        map["beginDate"] = startDate
        map["endDate"] = endDate
        // OkHttp runs these callbacks off the main thread, so every view change goes through
        // `runOnUiThread`.
        HttpCommon.leaveList.rxHttpPost(map).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mActivity.runOnUiThread {
                    dismissLoading()
                    e.message?.let { showToast(it) }
                    setEmptyData()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read once, before the thread hop, because `string()` does blocking
                // I/O and consumes the body.
                val data = response.body?.string()
                mActivity.runOnUiThread {
                    dismissLoading()
                    val entBase = data.formatResult()
                    if (entBase.code == 0) {
                        // A missing `resultList` key throws `JSONException` here.
                        val resultList = JSONObject(data).getString("resultList")
                        val list = GsonUtil.instance.toListObject(resultList, AttendLeaveDetail::class.java)
                        if (list.isNullOrEmpty()) {
                            table_rl?.visibility = View.GONE
                            rl_empty?.visibility = View.VISIBLE
                        } else {
                            table_rl?.visibility = View.VISIBLE
                            rl_empty?.visibility = View.GONE
                            // Headers are set before rows so the table knows its columns.
                            initTableView()
                            layer_info_table_view.setData(list)
                        }
                    } else {
                        // On a non-zero code, only the message is shown and the view visibility is
                        // left unchanged.
                        entBase.message?.let { showToast(it) }
                    }
                }
            }
        })
    }

    private fun setEmptyData() {

    }

    /**
     * Call this before `initData` so the first request includes the dates.
     */
    fun setDate(startDate: String, endDate: String) {
        this.startDate = startDate
        this.endDate = endDate
    }

    /**
     * Unlike `setDate`, this immediately refetches with the new range.
     */
    fun updateDate(startDate: String, endDate: String) {
        this.startDate = startDate
        this.endDate = endDate
        getLeaveList()
    }

    private fun initEvent() {

    }

    override fun getFragmentName(): String {
        return "请假数据统计报表-教师"
    }
}

/*
 * Shows teacher leave records using the same paging as the student report. It sends userType 0,
 * titles the first column 部门, and reuses the student report layout and LeaveStuReportAdapter. The
 * list field drives both the adapter and the page number: responses are appended to it, and its
 * size picks the next page. Load-more calls getLeaveList, and each response finishes with
 * loadMoreComplete or loadMoreEnd depending on whether a full page of 40 arrived. updateDate
 * clears the list and starts over from page 1, and the full loading view is shown only while the
 * list is empty.
 */
package com.solvitia.campus.ui.attendance.fragments

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.ui.attendance.adapter.LeaveStuReportAdapter
import com.solvitia.campus.ui.attendance.entity.AttendLeaveDetail
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager
import kotlinx.android.synthetic.main.leave_fragment_stu_report.*
import org.json.JSONObject

/**
 * 请假信息统计表--教师
 */
class LeaveTchReportFragment : AttendanceBaseFragment() {

    override fun layoutId(): Int {
        return R.layout.leave_fragment_stu_report
    }

    override fun init(savedInstanceState: Bundle?) {
        initTitleText()
        initRecyclerView()
    }

    override fun initData() {
        getLeaveList()
    }


    /**
     * 设置标题列名称
     */
    private fun initTitleText() {
        table_1.text = "部门"
        table_2.text = "姓名"
        table_3.text = "请假事由"
        table_4.text = "请假时长"
        table_5.text = "请假状态"
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        recycler_view.layoutManager = MyLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        // 设置空布局
        adapter.setEmptyView(ItemEmptyView(mActivity))
        // The adapter calls this when the user scrolls to the end of recycler_view, and the next
        // page is then derived from list.size.
        adapter.setOnLoadMoreListener({
            getLeaveList()
        }, recycler_view)
        recycler_view.adapter = adapter
    }

    /**
     * 请假事件起始日期
     */
    private var startDate: String? = null

    /**
     * 请假事件结束日期
     */
    private var endDate: String? = null

    private val list: MutableList<AttendLeaveDetail> = arrayListOf()
    /**
     * Created lazily around this same list instance, so every change made to list in this class
     * shows up after notifyDataSetChanged.
     */
    private val adapter: LeaveStuReportAdapter by lazy { LeaveStuReportAdapter(list) }

    /**
     * 设置请假日期
     * @param startDate 开始日期
     * @param endDate 结束日期
     */
    fun setDate(startDate: String, endDate: String) {
        // Only stores the range. It needs to run before initData so that the first request carries
        // dates instead of null.
        this.startDate = startDate
        this.endDate = endDate
    }

    /**
     * 刷新请假数据
     * @param startDate 开始日期
     * @param endDate 结束日期
     */
    fun updateDate(startDate: String, endDate: String) {
        this.startDate = startDate
        this.endDate = endDate
        // Clearing first resets pageCurrent to 1 and lets showLoading display the full loading
        // view for the new range.
        list.clear()
        adapter.notifyDataSetChanged()
        this.getLeaveList()
    }

    /**
     * 获取请假信息
     */
    private fun getLeaveList() {
        showLoading()
        val requestMap = hashMapOf<String, Any?>()
        // The student report sends 1 here; everything else in the request matches it.
        requestMap["userType"] = 0
        requestMap["beginDate"] = startDate
        requestMap["endDate"] = endDate
        // 每页显示条数
        requestMap["pageSize"] = 40
        // 页数
        requestMap["pageCurrent"] = list.size / 40 + 1

        rxHttpPost(HttpCommon.leaveList, requestMap)
                .enqueue(object : BaseCallback() {

                    override fun onSuccess(result: String) {
                        dismissLoading()
                        val jsonObject = JSONObject(result)
                        val resultList = jsonObject.getString("resultList")
                        val listObject = GsonUtil.instance.toListObject(resultList, AttendLeaveDetail::class.java)
                        if (listObject != null) {
                            list.addAll(listObject)
                            // Fewer than 40 rows marks the final page, and loadMoreEnd stops
                            // further load-more calls. A null list leaves the load-more state
                            // unchanged.
                            if (listObject.size >= 40) {
                                // 完成本次加载
                                adapter.loadMoreComplete()
                            } else {
                                // 完成全部加载
                                adapter.loadMoreEnd()
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }

                    override fun onError(errorCode: Int?, msg: String?) {
                        dismissLoading()
                        // The failed page is not added, so a retry computes the same pageCurrent
                        // again.
                        adapter.loadMoreFail()
                        showToast(msg)
                    }
                })
    }

    /**
     * 显示加载中布局
     */
    override fun showLoading() {
        // When the list already holds rows, the adapter's footer shows progress instead of the
        // full-screen view.
        if (list.size == 0)
            super.showLoading()
    }

    override fun getFragmentName(): String? {
        return "请假数据统计报表-教师"
    }
}

/*
 * Shows who submitted a leave and when, followed by its approval records, all read from the
 * LeaveInfo in the fragment arguments. init attaches the adapter to the recycler view. initData
 * then fills the header texts and copies the records into list, which the adapter holds.
 */
package com.solvitia.campus.ui.leave.fragments

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.campus.ui.leave.adapter.LeaveApproveRecodeAdapter
import com.solvitia.campus.ui.leave.entity.LeaveApproveResult
import com.solvitia.campus.ui.leave.entity.LeaveInfo
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

class LeaveDetailApproveFragment() : AttendanceBaseFragment() {
    /**
     * The leave is kept as the arguments, so a fragment the system recreates with the no-arg
     * constructor shows the same approval records.
     */
    constructor(data: LeaveInfo) : this() {
        arguments = Bundle().apply { putSerializable("data", data) }
    }

    /**
     * Reads and casts the arguments on each access, so it throws if the fragment was created
     * without them.
     */
    val data get() = requireArguments().getSerializable("data") as LeaveInfo

    private val list = arrayListOf<LeaveApproveResult>()
    /**
     * Lazy, so the adapter is built around list on first use; later changes to list reach it
     * through notifyDataSetChanged.
     */
    private val adapter: LeaveApproveRecodeAdapter by lazy {
        LeaveApproveRecodeAdapter(list)
    }

    override fun layoutId(): Int = R.layout.leave_fragment_detail_approve
    override fun init(savedInstanceState: Bundle?) {
        initRecyclerView()
    }

    override fun initData() {
        requireView().findViewById<TextView>(R.id.approve_user).text = data.submitPerson+": 发起了请假"
        requireView().findViewById<TextView>(R.id.approve_time_tv).text = data.createdate
        val lists = data.approveResult
        list.clear()
        // Records appear in the reverse of their order in approveResult.
        list.addAll(lists.reversed())
        adapter.notifyDataSetChanged()
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = MyLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun getFragmentName(): String? = "请假详情页-审批记录"
}

/*
 * Lists the clock-in records attached to a leave, read from the LeaveInfo in the fragment
 * arguments. init sets up the recycler view with an empty view and an avatar tap handler. initData
 * copies dkList into list, the adapter's backing list. Tapping an avatar opens that picture full
 * size.
 */
package com.solvitia.campus.ui.leave.fragments

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.campus.ui.attendance.adapter.LeaveDetailDkAdapter
import com.solvitia.campus.ui.attendance.entity.AttendStuDkList
import com.solvitia.campus.ui.leave.entity.LeaveInfo
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.utils.ImageUtil
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

class LeaveDetailDkFragment() : AttendanceBaseFragment() {
    /**
     * The leave is kept as the arguments, so a fragment the system recreates with the no-arg
     * constructor shows the same clock-in records.
     */
    constructor(data: LeaveInfo) : this() {
        arguments = Bundle().apply { putSerializable("data", data) }
    }

    /**
     * Reads and casts the arguments on every access; the secondary constructor is what fills them.
     */
    val data get() = requireArguments().getSerializable("data") as LeaveInfo

    override fun layoutId(): Int = R.layout.leave_fragment_detail_dk
    val list = arrayListOf<AttendStuDkList>()
    val adapter: LeaveDetailDkAdapter by lazy {
        LeaveDetailDkAdapter(list)
    }

    override fun init(savedInstanceState: Bundle?) {
        initRecyclerView()
    }

    override fun initData() {
        list.clear()
        // A null or empty dkList leaves list empty and skips the notify call.
        if (!data.dkList.isNullOrEmpty()) {
            list.addAll(data.dkList!!)
            adapter.notifyDataSetChanged()
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rv_dk).layoutManager = MyLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        adapter.setEmptyView(ItemEmptyView(mActivity))
        requireView().findViewById<RecyclerView>(R.id.rv_dk).adapter = adapter
        // The adapter reports the tapped item's position and picture URL, which are passed on
        // together with the default avatar drawable.
        adapter.onImageCallback = { position: Int, url: String ->
            //点击打卡时间轴上的头像，可查看大图
            ImageUtil.showBigPhoto(mActivity,
                    url,
                    position,
                    R.drawable.icon_calendar_default_avater)
        }
    }

    override fun getFragmentName(): String? = "请假详情页-打卡记录"
}

/*
 * Marked deprecated. For each class row it hides item_text2 and gives the nested list a fresh
 * AttendanceEarlyDetailChildAdapter. That adapter gets five default-constructed
 * AttendLateDetailInfo entries rather than the row's own data. The class name and counts are never
 * bound here.
 */
package com.solvitia.campus.ui.attendance.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.entity.AttendDkDetail
import com.solvitia.campus.entity.AttendLateDetailInfo
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

/**
 * 请假列表
 */
@Deprecated("废弃")
class AttendanceLeaveDetailAdapter(var mContext: Context , data: ArrayList<AttendDkDetail>
) : BaseQuickAdapter<AttendDkDetail, BaseViewHolder>(R.layout.attendance_item_day_dk_detail,data) {

    override fun convert(helper: BaseViewHolder, item: AttendDkDetail) {
        helper.setVisible(R.id.item_text2,false)

        //如果有班级下面的学生名单，则显示出来
        val recyclerView = helper.getView<RecyclerView>(R.id.item_recycler_view)
        recyclerView.layoutManager = MyLinearLayoutManager(mContext,RecyclerView.VERTICAL,false)
        val selectData = ArrayList<AttendLateDetailInfo>()
        selectData.add(AttendLateDetailInfo())
        selectData.add(AttendLateDetailInfo())
        selectData.add(AttendLateDetailInfo())
        selectData.add(AttendLateDetailInfo())
        selectData.add(AttendLateDetailInfo())
        // Even adapter positions (0, 2, 4…) get an empty list, and odd positions keep all five
        // entries.
        if (helper.adapterPosition%2==0) selectData.clear()
        val selectAdapter = AttendanceEarlyDetailChildAdapter(selectData)
        recyclerView.adapter = selectAdapter

    }

}

/*
 * Binds each row of a deprecated early-leave list that reuses the check-in row layout. It hides
 * the second count and attaches a nested list of AttendLateDetailInfo entries. The rows carry no
 * selection state, callbacks or click handling.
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

@Deprecated("废弃")
class AttendanceEarlyDetailAdapter(context: Context, datas: ArrayList<AttendDkDetail>) :
    BaseQuickAdapter<AttendDkDetail, BaseViewHolder>(R.layout.attendance_item_day_dk_detail, datas) {

    var mContext = context

    override fun convert(helper: BaseViewHolder, item: AttendDkDetail) {

        // The second count column is turned off for every row.
        helper.setVisible(R.id.item_text2,false)

        val recyclerView = helper.getView<RecyclerView>(R.id.item_recycler_view)
        recyclerView.layoutManager = MyLinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        val mList = arrayListOf<AttendLateDetailInfo>()

        // The nested list gets five default-constructed entries, whatever the bound item holds.
        mList.add(AttendLateDetailInfo())
        mList.add(AttendLateDetailInfo())
        mList.add(AttendLateDetailInfo())
        mList.add(AttendLateDetailInfo())
        mList.add(AttendLateDetailInfo())

        // Rows at even adapter positions get an empty nested list. For example, positions 0 and 2
        // show none, while 1 and 3 show five entries.
        if (helper.adapterPosition%2==0){
            mList.clear()
        }


        val childAdapter = AttendanceEarlyDetailChildAdapter(mList)
        recyclerView.adapter = childAdapter
    }
}

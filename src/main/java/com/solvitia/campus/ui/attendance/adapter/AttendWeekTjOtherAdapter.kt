/*
 * Renders an expandable list of attendance units, each with one count chosen by dataType and a
 * nested list of weekly entries driven by AttendDkWeekTjChildAdapter. selectPosition records the
 * single expanded row, and tapping a row toggles it and redraws the whole list. Taps on nested
 * entries go to onItemChildCallback, while a tap on a unit with no nested entries also reports its
 * position and unitId through onItemCallback. mUserType is read only when a child adapter is
 * built, so it must be set before binding.
 */
package com.solvitia.campus.ui.attendance.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.entity.AttendDkDetail
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

/**
 * 班级 考勤统计
 * 展开三级
 */
class AttendWeekTjOtherAdapter(var mContext: Context, data: ArrayList<AttendDkDetail>) :
    BaseQuickAdapter<AttendDkDetail, BaseViewHolder>(
        R.layout.attendance_item_week_tj_other,
        data
    ) {

    var onItemCallback: ((Int, Int) -> Unit)? = null
    var onItemChildCallback: ((Int, AttendDkDetail.WeekTjList) -> Unit)? = null

    /**
     * At most one row is open at a time, and -1 means none.
     */
    var selectPosition = -1

    var mUserType = 1

    /**
     * Unlisted values fall back to lateCount here, whereas the teacher detail adapter falls back
     * to unDkCount.
     */
    var dataType = 2//1未到 2迟到 3早退 5请假 6发热


    override fun convert(helper: BaseViewHolder, item: AttendDkDetail) {
        //考勤单位
        helper.setText(R.id.item_class_name, item.unitName)
        //按 dataType 显示对应次数
        helper.setText(
            R.id.item_text1,
            when (dataType) {
                1 -> item.unDkCount
                2 -> item.lateCount
                3 -> item.earlyCount
                5 -> item.leaveCount
                6 -> item.feverCount
                else -> item.lateCount
            }
        )

        // A new layout manager and child adapter are created on every bind of this row.
        val mRecyclerView = helper.getView<RecyclerView>(R.id.item_recycler_view)
        mRecyclerView.layoutManager =
            MyLinearLayoutManager(mContext, RecyclerView.VERTICAL, false)

        // weekTjList is copied into a new list, and a null weekTjList yields an empty nested list.
        val list = arrayListOf<AttendDkDetail.WeekTjList>()
        item.weekTjList?.let {
            list.addAll(it)
        }

        val adapter = AttendDkWeekTjChildAdapter(list, mUserType)
        mRecyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as AttendDkDetail.WeekTjList
            // The position passed here is within the nested list, not the outer one.
            onItemChildCallback?.invoke(position, data)
        }

        // The nested list is shown only when it has entries and this row is the selected one.
        helper.setGone(
            R.id.item_recycler_view,
            list.size > 0 && helper.adapterPosition == selectPosition
        )
        helper.setImageResource(
            R.id.title_arrow1,
            if (helper.adapterPosition == selectPosition) R.mipmap.i_arrow_item_top_icon else R.mipmap.i_arrow_item_bottom_icon
        )
        helper.itemView.setOnClickListener {
            if (list.size > 0) {
                // For example, with -1 selected, tapping row 2 sets 2, tapping row 2 again sets
                // -1, and tapping row 3 while row 2 is open sets 3 and closes row 2.
                selectPosition =
                    if (helper.adapterPosition == selectPosition) -1 else helper.adapterPosition
                // A full refresh rebinds both the row that was open and the newly opened row,
                // which updates their arrows and visibility.
                notifyDataSetChanged()
            } else {
                selectPosition =
                    if (helper.adapterPosition == selectPosition) -1 else helper.adapterPosition
                notifyDataSetChanged()
                // This is invoked after the selection has been toggled, with the outer adapter
                // position and the unit's unitId.
                onItemCallback?.invoke(helper.adapterPosition, item.unitId)
            }
        }

    }
}

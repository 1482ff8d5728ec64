/*
 * Lists per-unit weekly punch statistics. Each row can expand to show a nested list of per-user
 * entries, and that nested list and its adapter are rebuilt on every bind. At most one row is
 * expanded at a time, tracked by selectPosition, and every row click redraws the whole list. Taps
 * on nested entries go to onItemChildCallback. Taps on rows without entries go to onItemCallback
 * with the unit id.
 */
package com.solvitia.campus.ui.attendance.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.entity.AttendDkDetail
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

class AttendDkWeekTjAdapter(
    context: Context,
    data: ArrayList<AttendDkDetail>,
    var mUserType: Int = 1
) :
    BaseQuickAdapter<AttendDkDetail, BaseViewHolder>(R.layout.attendance_item_day_dk_detail, data) {

    var mContext: Context = context
    /**
     * The adapter position of the expanded row, or -1 when no row is open.
     */
    var selectPosition = -1
    var onItemCallback: ((position: Int, type: Int) -> Unit)? = null
    var onItemChildCallback: ((position: Int, item: AttendDkDetail.WeekTjList) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: AttendDkDetail) {
        helper.setText(R.id.item_class_name, item.unitName)
        helper.setText(R.id.item_text1, item.personTotal.toString())
        // dkRate is a fraction that is scaled and truncated. For example, 0.876 shows as 87%.
        helper.setText(R.id.item_text2, "${(item.dkRate * 100).toInt()}%")
        val recyclerView: RecyclerView = helper.getView(R.id.item_recycler_view)
        recyclerView.layoutManager = MyLinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // A fresh copy is built, so a null weekTjList gives an empty list instead of failing.
        val data = ArrayList<AttendDkDetail.WeekTjList>()
        if (item.weekTjList != null)
            data.addAll(item.weekTjList!!)
        val adapter = AttendDkWeekTjChildAdapter(data, mUserType)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, _, position ->
            onItemChildCallback?.invoke(position, adapter.getItem(position) as AttendDkDetail.WeekTjList)
        }
        // The nested list is visible only when it has entries and this row is the selected one.
        // Otherwise it is gone.
        helper.setGone(
            R.id.item_recycler_view,
            data.size > 0 && helper.adapterPosition == selectPosition
        )
        // The up arrow marks the selected row, whether or not it has entries.
        helper.setImageResource(
            R.id.title_arrow1,
            if (helper.adapterPosition == selectPosition) R.mipmap.i_arrow_item_top_icon
            else R.mipmap.i_arrow_item_bottom_icon
        )

        //item点击
        helper.itemView.setOnClickListener {
            // Rows with children toggle expansion and redraw everything, so the previously open
            // row collapses. Rows without children update selectPosition, redraw everything and
            // report their unitId through onItemCallback.
            if (data.size > 0) {
                selectPosition =
                    if (helper.adapterPosition == selectPosition) -1 else helper.adapterPosition
                notifyDataSetChanged()
            } else {
                selectPosition =
                    if (helper.adapterPosition == selectPosition) -1 else helper.adapterPosition
                notifyDataSetChanged()
                onItemCallback?.invoke(helper.adapterPosition, item.unitId)
            }
        }
    }
}

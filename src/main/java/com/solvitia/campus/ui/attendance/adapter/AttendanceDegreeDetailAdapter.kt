/*
 * Binds each unit row of a temperature list with the unit name, the fever count and a nested
 * vertical list of per-person readings, and only one row at a time can be expanded. Tapping a row
 * toggles selectPosition and rebinds every row. Taps on child entries, and taps on rows without
 * readings, are reported through the two callbacks.
 */
package com.solvitia.campus.ui.attendance.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.entity.AttendDkDetail
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

class AttendanceDegreeDetailAdapter(val context: Context, datas: ArrayList<AttendDkDetail>) :
    BaseQuickAdapter<AttendDkDetail, BaseViewHolder>(R.layout.attendance_item_degree_detail, datas) {

    /**
     * Adapter position of the expanded row, or -1 when no row is expanded.
     */
    var selectPosition = -1

    /**
     * Receives the adapter position and unitId when a row with no child entries is tapped.
     */
    var onItemCallback: ((Int,Int) -> Unit)? = null

    /**
     * Receives the child's position within its own nested list, together with the tapped entry.
     */
    var onItemChildCallback: ((Int,AttendDkDetail.DkList) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: AttendDkDetail) {

        helper.setText(R.id.item_class_name, item.unitName)
        helper.setText(R.id.item_text1, item.feverCount)

        val recyclerView = helper.getView<RecyclerView>(R.id.item_recycler_view)

        recyclerView.layoutManager = MyLinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        val mList = arrayListOf<AttendDkDetail.DkList>()
        // A null degreeList leaves the nested list empty, which keeps it collapsed and sends taps
        // to onItemCallback.
        item.degreeList?.let {
            mList.addAll(it)
        }
        val childAdapter = AttendanceDegreeDetailChildAdapter(mList)
        recyclerView.adapter = childAdapter
        childAdapter.setOnItemClickListener { adapter, view, position ->
            val dkList = adapter.getItem(position) as AttendDkDetail.DkList
            onItemChildCallback?.invoke(position,dkList)
        }

        // Passes true only for the selected row when it has entries. For example, with
        // selectPosition 3 and two readings, row 3 gets true and every other row gets false.
        helper.setGone(R.id.item_recycler_view, mList.size > 0 && helper.adapterPosition == selectPosition)
        helper.setImageResource(
            R.id.title_arrow1,
            if (helper.adapterPosition == selectPosition) R.mipmap.i_arrow_item_top_icon else R.mipmap.i_arrow_item_bottom_icon
        )

        helper.itemView.setOnClickListener {
            // Tapping the expanded row resets the value to -1, and tapping any other row makes it
            // the only selected one. For example, 2 followed by 2 gives -1, while 2 followed by 5
            // gives 5.
            selectPosition =
                if (helper.adapterPosition != selectPosition) helper.adapterPosition else -1

            if (mList.size>0){
                notifyDataSetChanged()
            }else{
                notifyDataSetChanged()
                // selectPosition has already changed at this point, so a row without entries also
                // flips its arrow after the rebind.
                onItemCallback?.invoke(helper.adapterPosition,item.unitId)
            }
        }
    }
}

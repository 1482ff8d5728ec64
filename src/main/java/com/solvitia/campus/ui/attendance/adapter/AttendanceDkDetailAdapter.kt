/*
 * Binds each unit row of a check-in summary with the required count plus either the checked-in or
 * the not-checked-in count and people list, chosen by mUserType. Only the row at selectPosition
 * shows its nested list. A tap toggles that position and rebinds all rows. Taps on child entries,
 * or on rows with no entries, go out through the two callbacks.
 */
package com.solvitia.campus.ui.attendance.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.entity.AttendDkDetail
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

class AttendanceDkDetailAdapter(context: Context, userType: Int = 1,data:ArrayList<AttendDkDetail>) :
    BaseQuickAdapter<AttendDkDetail, BaseViewHolder>(R.layout.attendance_item_day_dk_detail,data) {

    /**
     * Adapter position of the expanded row; -1 means every row is collapsed.
     */
    var selectPosition =-1

    /**
     * Receives the adapter position and unitId when a row with an empty nested list is tapped.
     */
    var onItemCallback: ((Int,Int) -> Unit)? = null

    var onItemChildCallback: ((Int,AttendDkDetail.DkList) -> Unit)? = null

    var mContext = context

    /**
     * A value of 1 selects dkCount and dkList. Any other value selects unDkCount and unDkList, and
     * the value is also passed on to the child adapter.
     */
    var mUserType = userType

    override fun convert(helper: BaseViewHolder, item: AttendDkDetail) {

        helper.setText(R.id.item_class_name, item.unitName)
        helper.setText(R.id.item_text1, item.needDkCount)
        helper.setText(R.id.item_text2, if (mUserType==1) item.dkCount else item.unDkCount)

        val recyclerView = helper.getView<RecyclerView>(R.id.item_recycler_view)

        recyclerView.layoutManager = MyLinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        val mList = arrayListOf<AttendDkDetail.DkList>()
        if (mUserType==1){
            item.dkList?.let {
                mList.addAll(it)
            }
        }else{
            item.unDkList?.let {
                mList.addAll(it)
            }
        }

        // A new child adapter is created on every bind, so the nested list matches the current
        // item and mode.
        val childAdapter = AttendanceDkDetailChildAdapter(mList,mUserType)
        recyclerView.adapter = childAdapter
        childAdapter.setOnItemClickListener { adapter, view, position ->
            val dkList = adapter.getItem(position) as AttendDkDetail.DkList
            onItemChildCallback?.invoke(position,dkList)
        }

        // Passes true only for the selected row when its chosen list is non-empty; for example,
        // selectPosition 1 with no unDkList entries passes false.
        helper.setGone(R.id.item_recycler_view, mList.size > 0 && helper.adapterPosition == selectPosition)
        helper.setImageResource(
            R.id.title_arrow1,
            if (helper.adapterPosition == selectPosition) R.mipmap.i_arrow_item_top_icon else R.mipmap.i_arrow_item_bottom_icon
        )

        helper.itemView.setOnClickListener {
            // Tapping the expanded row again gives -1, and tapping another row moves the selection
            // there, so notifyDataSetChanged leaves at most one row open.
            selectPosition =
                if (helper.adapterPosition != selectPosition) helper.adapterPosition else -1

            if (mList.size>0){
                notifyDataSetChanged()
            }else{
                notifyDataSetChanged()
                // Lets the caller act on a row that has no entries, using its position and unitId.
                onItemCallback?.invoke(helper.adapterPosition,item.unitId)
            }

        }

    }
}

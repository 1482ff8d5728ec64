/*
 * Uses the same row layout, nested user grid and callback forwarding as the grade-based detail
 * adapter, but for ApproveRange items. The range label is taken directly from rangeName rather
 * than built from a grade list. No child click listeners are registered here, so the range label
 * and row delete button report nothing.
 */
package com.solvitia.campus.ui.leave.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.ui.leave.entity.ApproveRange
import com.solvitia.campus.ui.leave.entity.ApproveUser
import com.solvitia.nm.campus.R

class AttendApproveOrgAdapter(var context : Context,data : MutableList<ApproveRange>)
    : BaseQuickAdapter<ApproveRange, BaseViewHolder>(R.layout.leave_item_approve_user_detail, data) {

    var onItemAddCallback: ((selectIndex : Int, rangeIndex: Int) -> Unit)? = null
    var onItemDelCallback: ((selectIndex : Int , rangeIndex: Int , id:Int, type:Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: ApproveRange) {
        helper.setText(R.id.approve_name, "审批" + (helper.adapterPosition + 1))
        // No fallback hint is applied here, unlike the grade-list variant.
        helper.setText(R.id.range_name, item.rangeName)
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(context, 5)
        // A missing list is replaced and kept on the item, so later additions land in the list
        // this grid displays.
        if (item.itemList == null){
            item.itemList = ArrayList<ApproveUser>()
        }
        val adapter = AttendApproveUserAdapter(context, item.itemList!!)
        recyclerView.adapter = adapter
        adapter.onItemAddCallback = {
            onItemAddCallback?.invoke(helper.adapterPosition,it)
        }
        adapter.onItemDelCallback = { pos, user ->
            onItemDelCallback?.invoke(helper.adapterPosition,pos,user.itemId,user.itemType)
        }
    }
}

/*
 * Renders each approval step as a row labelled with its 1-based position, shows the chosen grade
 * names, and embeds a five-column AttendApproveUserAdapter grid. Taps on the nested add cell or
 * delete icons are passed up through this adapter's callbacks, tagged with the row position, so
 * the host screen knows which step to edit. Taps on the range label and the row's delete button go
 * to the base adapter's child click listener instead.
 */
package com.solvitia.campus.ui.leave.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.ui.leave.entity.ApproveUser
import com.solvitia.campus.ui.leave.entity.LeaveApproveRange
import com.solvitia.nm.campus.R

class AttendApproveDetailAdapter(var context : Context,data : MutableList<LeaveApproveRange>)
    : BaseQuickAdapter<LeaveApproveRange, BaseViewHolder>(R.layout.leave_item_approve_user_detail, data) {

    /**
     * Receives the row position and the nested position of the add cell.
     */
    var onItemAddCallback: ((selectIndex : Int ,rangeIndex: Int) -> Unit)? = null
    /**
     * Receives the row position, the nested position, and the removed entry's itemId and itemType.
     */
    var onItemDelCallback: ((selectIndex : Int , rangeIndex: Int , id:Int,type:Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: LeaveApproveRange) {
        helper.setText(R.id.approve_name, "审批" + (helper.adapterPosition + 1))
        val list = item.gradeList
        // Joins the selected grade names, falling back to a hint when none are chosen
        val rangeName = if (list.isNullOrEmpty()){
            "点击选择审批范围"
        } else {
            val sb = StringBuilder()
            for (part in list) {
                sb.append(part.gradeName).append(",")
            }
            // Drops the trailing comma, so grades A and B give "A,B," and then "A,B". A single
            // grade with an empty name leaves only "," and falls back to the hint.
            if (sb.length > 1) sb.substring(0, sb.length - 1) else "点击选择审批范围"
        }
        helper.setText(R.id.range_name, rangeName)
        helper.addOnClickListener(R.id.range_name)
        helper.addOnClickListener(R.id.item_del_btn)
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(context, 5)
        if (item.itemList == null){
            // Stored back on the item, so the nested grid and later edits share one list.
            item.itemList = ArrayList<ApproveUser>()
        }
        val adapter = AttendApproveUserAdapter(context, item.itemList!!)
        recyclerView.adapter = adapter
        // adapterPosition is read when the tap happens, not when the row is bound.
        adapter.onItemAddCallback = {
            onItemAddCallback?.invoke(helper.adapterPosition,it)
        }
        adapter.onItemDelCallback = { pos, user ->
            onItemDelCallback?.invoke(helper.adapterPosition,pos,user.itemId,user.itemType)
        }
    }
}

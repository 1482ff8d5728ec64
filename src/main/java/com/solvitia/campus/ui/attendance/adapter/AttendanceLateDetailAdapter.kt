/*
 * Shows one row per class with a count picked by dataType, and can open a nested list of people
 * under the selected row. Each bind builds a new child adapter from item.lateList, whatever
 * dataType is. A row tap toggles the shared selectPosition and redraws every row. A class with no
 * nested entries also reports its unitId through onItemCallback. Taps inside a nested list go out
 * through onItemChildCallback.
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
 * 迟到or早退or请假列表
 */
class AttendanceLateDetailAdapter(var mContext: Context, data: ArrayList<AttendDkDetail>
) : BaseQuickAdapter<AttendDkDetail, BaseViewHolder>(R.layout.attendance_item_day_dk_detail,data) {

    /**
     * -1 means no row is expanded; each tap replaces the value, so at most one row is open at a
     * time.
     */
    var selectPosition = -1
    var onItemCallback: ((position:Int, unitId:Int) -> Unit)?=null//点击每个班级
    var onItemChildCallback: ((position:Int, kidInfo:AttendDkDetail.DkList) -> Unit)?=null//点击每个子列表

    var dataType = 2//2-迟到   3-早退   5-请假

    override fun convert(helper: BaseViewHolder, item: AttendDkDetail) {
        helper.setVisible(R.id.item_text2,false)
        helper.setText(R.id.item_class_name,item.unitName)
        // dataType 3 shows earlyCount and 5 shows leaveCount; any other value, including the
        // default 2, shows lateCount.
        helper.setText(R.id.item_text1, when(dataType){
            3-> item.earlyCount
            5-> item.leaveCount
            else-> item.lateCount
        })

        //如果有班级下面的学生名单，则显示出来
        val recyclerView = helper.getView<RecyclerView>(R.id.item_recycler_view)
        recyclerView.layoutManager = MyLinearLayoutManager(mContext,RecyclerView.VERTICAL,false)
        val selectData = ArrayList<AttendDkDetail.DkList>()
        item.lateList?.let {
            selectData.addAll(it)
        }
        // dataType is passed down so the child rows pick leaveTime or attTime to match the
        // parent's mode.
        val selectAdapter = AttendanceLateDetailChildAdapter(dataType,selectData)
        recyclerView.adapter = selectAdapter
        selectAdapter.setOnItemClickListener { adapter, view, position ->
            val list=adapter.getItem(position) as AttendDkDetail.DkList
            onItemChildCallback?.invoke(position,list)
        }
        // The nested list shows only when this row is the selected one and has entries, e.g.
        // selectPosition 2 on a row 2 with no entries stays hidden.
        helper.setGone(R.id.item_recycler_view,selectData.size>0&&helper.adapterPosition==selectPosition)

        helper.setImageResource(R.id.title_arrow1, if (helper.adapterPosition==selectPosition)
            R.mipmap.i_arrow_item_top_icon
        else R.mipmap.i_arrow_item_bottom_icon)

        // Tapping the open row sets -1 to close it; tapping another row moves the selection, so a
        // full notifyDataSetChanged is needed to also close the previous row.
        helper.itemView.setOnClickListener {
            //  点击item  有数据展开，没有数据跳详情
            selectPosition = if (helper.adapterPosition==selectPosition)-1 else helper.adapterPosition
            if (selectData.size>0){
              notifyDataSetChanged()
            }else{
                notifyDataSetChanged()
                // Only a row without nested entries reports its unitId, and it still takes
                // selectPosition, so its arrow flips too.
                onItemCallback?.invoke(helper.adapterPosition,item.unitId)
            }
        }
    }
}

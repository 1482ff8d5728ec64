/*
 * Shows one row per teacher statistics entry, with the unit name, the user name, the count of
 * required swipes and one count column chosen by dataType. The host sets dataType before the list
 * binds, and that setting decides both which count appears and how the required-count column is
 * toggled.
 */
package com.solvitia.campus.ui.attendance.adapter

import android.content.Context
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.ui.attendance.entity.AttendTchTj
import com.solvitia.nm.campus.R

/**
 * 教师统计 明细展示
 */
class AttendTchTjDetailAdapter(var mContext: Context, data: ArrayList<AttendTchTj>) :
    BaseQuickAdapter<AttendTchTj, BaseViewHolder>(
        R.layout.attendance_item_tch_tj_detail,
        data
    ) {

    var onItemCallback: ((Int, Int) -> Unit)? = null

    var selectPosition = -1

    var mUserType = 1

    /**
     * Any value not listed here, such as 4, falls back to unDkCount in convert.
     */
    var dataType = 2//1未到 2迟到 3早退 5请假 6发热


    override fun convert(helper: BaseViewHolder, item: AttendTchTj) {
        // The required-count column is toggled only by whether dataType is 1, the not-arrived
        // view.
        helper.setGone(R.id.item_text2, dataType == 1)
        //考勤单位
        helper.setText(R.id.item_class_name, item.unitName)

        //姓名
        helper.setText(R.id.item_text1, item.userName)


        //应刷卡人次
        helper.setText(R.id.item_text2, item.needDkCount)

        //按 dataType 显示对应次数
        helper.setText(
            R.id.item_text3,
            when (dataType) {
                // For example, dataType 3 fills the third column with earlyCount.
                1 -> item.unDkCount
                2 -> item.lateCount
                3 -> item.earlyCount
                5 -> item.leaveCount
                6 -> item.feverCount
                else -> item.unDkCount
            }
        )
    }
}

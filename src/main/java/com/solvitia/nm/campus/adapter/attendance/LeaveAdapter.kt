/*
 * Shows one row per summary entry with its leaveBeginDate and leaveEndDate. Row backgrounds
 * alternate by layout position, with a divider only below the last row.
 */
package com.solvitia.nm.campus.adapter.attendance

import android.os.Build
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.AttendanceSummaryEntity
import java.util.ArrayList

class LeaveAdapter(data: ArrayList<AttendanceSummaryEntity.LeaveListDTO>?):
    BaseQuickAdapter<AttendanceSummaryEntity.LeaveListDTO,
            BaseViewHolder>(R.layout.item_leave,data){


    override fun convert(helper: BaseViewHolder, item: AttendanceSummaryEntity.LeaveListDTO?) {
        // Odd positions take color_efeff4 and even ones white. The themed getColor call exists
        // from API 23, so earlier versions set no color.
        if (helper.layoutPosition.rem(2)==1) {
            //奇数偶数不同效果
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mContext?.resources?.let {
                    helper.setBackgroundColor(
                        R.id.ll_not_clocked_in_container,
                        it.getColor(R.color.color_efeff4, null)
                    )
                }
            }
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mContext?.resources?.let {
                    helper.setBackgroundColor(
                        R.id.ll_not_clocked_in_container,
                        it.getColor(R.color.white, null))
                }
            }
        }

        if (data.size > 0 && helper.layoutPosition == data.size - 1) { //最后一个
            helper.setVisible(R.id.view_line, true)
        } else {
            helper.setVisible(R.id.view_line, false)
        }

        // Each date is set only when non-null. A null date leaves that text view as it was, while
        // the other date in the same row is still updated.
        item?.leaveBeginDate?.let{
            helper.setText(R.id.tv_start_date,it)
        }
        item?.leaveEndDate?.let{
            helper.setText(R.id.tv_end_date,it)
        }
    }

}

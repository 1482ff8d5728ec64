/*
 * Binds rows from an attendance summary: each row pairs needDkDate with dkDate. Backgrounds
 * alternate by layout position, and only the last row shows its bottom divider.
 */
package com.solvitia.nm.campus.adapter.attendance

import android.os.Build
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.AttendanceSummaryEntity
import java.util.ArrayList

class LateAdapter(data: ArrayList<AttendanceSummaryEntity.LateListDTO>?):
    BaseQuickAdapter<AttendanceSummaryEntity.LateListDTO,
            BaseViewHolder>(R.layout.item_late,data){


    override fun convert(helper: BaseViewHolder, item: AttendanceSummaryEntity.LateListDTO?) {
        // Odd positions get color_efeff4 and even ones white, so position 5 gives 5 rem 2 = 1.
        // Below API 23 the themed getColor is missing and no color is set.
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

        // With 4 items only position 3 passes, and an empty list hides every divider.
        if (data.size > 0 && helper.layoutPosition == data.size - 1) { //最后一个
            helper.setVisible(R.id.view_line, true)
        } else {
            helper.setVisible(R.id.view_line, false)
        }

        // The rule date is set only when non-null; a missing punch date clears its text.
        item?.needDkDate?.let{
            helper.setText(R.id.tv_rules_date,it)
        }
        helper.setText(R.id.tv_react_date, item?.dkDate ?: "")
    }

}

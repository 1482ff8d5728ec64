/*
 * Lists per-day entries from an attendance summary: each row shows operDate and cardNum as text.
 * Backgrounds alternate by layout position, and a divider appears only under the last row.
 */
package com.solvitia.nm.campus.adapter.attendance

import android.os.Build
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.AttendanceSummaryEntity
import java.util.ArrayList

class ClockedInDaysAdapter(data: ArrayList<AttendanceSummaryEntity.UnDkListDTO>?):
    BaseQuickAdapter<AttendanceSummaryEntity.UnDkListDTO,
            BaseViewHolder>(R.layout.item_clocked_in_days,data){


    override fun convert(helper: BaseViewHolder, item: AttendanceSummaryEntity.UnDkListDTO?) {
        // Odd positions use color_efeff4 and even ones white. The themed getColor call needs API
        // 23, so older devices get no color.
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

        helper.setVisible(R.id.view_line, data.size > 0 && helper.layoutPosition == data.size - 1) //最后一个
        // Both values go through toString, so fields that are not text still display. A null value
        // leaves the text view untouched.
        item?.operDate?.toString()?.let{
            helper.setText(R.id.tv_clocked_in_date,it)
        }
        item?.cardNum?.toString()?.let{
            helper.setText(R.id.tv_clocked_in_count,it)
        }
    }

}

/*
 * Binds the rows of a day's attendance list: creation date, unit, user type and user name each go
 * into a text view. Backgrounds alternate with the layout position, and only the final row shows
 * its divider. No view in the row is registered for clicks.
 */
package com.solvitia.nm.campus.adapter.attendance

import android.os.Build
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.AttendanceByDayEntity
import java.util.ArrayList

class NotClockedInAdapter(data: ArrayList<AttendanceByDayEntity.UnDkListDTO>?):
    BaseQuickAdapter<AttendanceByDayEntity.UnDkListDTO,
            BaseViewHolder>(R.layout.item_not_clocked_in,data){


    override fun convert(helper: BaseViewHolder, item: AttendanceByDayEntity.UnDkListDTO?) {
        // Position 7 gives 7 rem 2 = 1 and color_efeff4, while position 6 gives white. Below API
        // 23 the themed getColor is unavailable, so nothing is set.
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

        // The last row is the one at data.size - 1, so a list of 2 shows the line only at position
        // 1.
        if (data.size > 0 && helper.layoutPosition == data.size - 1) { //最后一个
            helper.setVisible(R.id.view_line, true)
        } else {
            helper.setVisible(R.id.view_line, false)
        }
        helper.setText(R.id.tv_date_item,item?.createdate)
        helper.setText(R.id.tv_deparment_item,item?.unitName)
        helper.setText(R.id.tv_character_item,item?.userType)
        helper.setText(R.id.tv_username_item,item?.userName)
    }

}

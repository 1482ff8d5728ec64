/*
 * Binds the rows of a day's attendance list: each row shows creation date, unit, user type and
 * user name. The background color alternates with the layout position, and the bottom divider
 * appears only on the final row. No view in these rows is registered for clicks.
 */
package com.solvitia.nm.campus.adapter.attendance

import android.os.Build
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.AttendanceByDayEntity
import java.util.ArrayList

class DelayAdapter(data: ArrayList<AttendanceByDayEntity.UnDkListDTO>?):
    BaseQuickAdapter<AttendanceByDayEntity.UnDkListDTO,
            BaseViewHolder>(R.layout.item_delay,data){


    override fun convert(helper: BaseViewHolder, item: AttendanceByDayEntity.UnDkListDTO?) {
        // Position 2 gives rem 0 and a white row, while position 1 gives color_efeff4. Below API
        // 23 the themed getColor is unavailable and no color is applied.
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

        // For example, with 3 items position 2 shows the line and positions 0 and 1 hide it.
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

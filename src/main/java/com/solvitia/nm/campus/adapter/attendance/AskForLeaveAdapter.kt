/*
 * Fills each row of a day's attendance list: rows alternate two background colors by position,
 * only the last row shows its divider, and unit, user type, user name and creation date go into
 * four text views. Taps on the user name view reach the host screen through the adapter's
 * child-click listener.
 */
package com.solvitia.nm.campus.adapter.attendance

import android.os.Build
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.AttendanceByDayEntity
import java.util.ArrayList

class AskForLeaveAdapter(data: ArrayList<AttendanceByDayEntity.UnDkListDTO>?):
    BaseQuickAdapter<AttendanceByDayEntity.UnDkListDTO,
            BaseViewHolder>(R.layout.item_ask_for_leave,data){


    override fun convert(helper: BaseViewHolder, item: AttendanceByDayEntity.UnDkListDTO?) {
        // Odd layout positions get color_efeff4 and even ones white, so position 3 gives 3 rem 2 =
        // 1. getColor with a theme argument exists only from API 23, so older devices get no color
        // here.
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

        // With 5 items only position 4 shows the divider.
        if (data.size > 0 && helper.layoutPosition == data.size - 1) { //最后一个
            helper.setVisible(R.id.view_line, true)
        } else {
            helper.setVisible(R.id.view_line, false)
        }

        helper.setText(R.id.tv_deparment_item,item?.unitName)
        helper.setText(R.id.tv_character_item,item?.userType)
        helper.setText(R.id.tv_username_item,item?.userName)
        helper.setText(R.id.tv_date_item,item?.createdate)
        helper.addOnClickListener(R.id.tv_username_item)

    }

}

/*
 * Fills one row of a single day's list of users who did not clock in. For each UnDkUserListDTO,
 * convert applies the same white/grey striping by position and the same last-row divider rule,
 * then shows the user name and leave status.
 */
package com.solvitia.nm.tch.adapter.attendance

import android.os.Build
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.AttendanceByDayEntity

/*
* 某天的未考勤详情
* */
class NotClockedInStatusAdapter(data: ArrayList<AttendanceByDayEntity.UnDkUserListDTO>?) :
    BaseQuickAdapter<AttendanceByDayEntity.UnDkUserListDTO, BaseViewHolder>(
        R.layout.item_not_clocked_in_details,
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: AttendanceByDayEntity.UnDkUserListDTO?) {
        // Odd positions are color_efeff4 and even ones white, applied only on API 23 and above,
        // where getColor with a theme argument exists.
        if (helper.layoutPosition % 2 == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                mContext?.resources?.let {
                    helper.setBackgroundColor(
                        R.id.ll_not_clocked_in_container,
                        it.getColor(R.color.color_efeff4, null)
                    )
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                mContext?.resources?.let {
                    helper.setBackgroundColor(
                        R.id.ll_not_clocked_in_container,
                        it.getColor(R.color.white, null)
                    )
                }
            }
        }

        // Both branches set visibility, so a reused holder does not keep the divider from an
        // earlier last row.
        if (data.size > 0 && helper.layoutPosition == data.size - 1) {
            helper.setVisible(R.id.view_line, true)
        } else {
            helper.setVisible(R.id.view_line, false)
        }

        // Both fields are passed through unchecked, including when the item or its values are
        // null.
        helper.setText(R.id.tv_username, item?.userName)
       helper.setText(R.id.tv_stauts, item?.leaveStatus)
    }
}

/*
 * Fills the rows of a day's attendance list with unit, user name, creation date and the degree
 * value. Rows get alternating backgrounds by position and a divider only after the last item. Both
 * the whole row container and the user name are registered for child clicks, so the host tells the
 * two apart by view id.
 */
package com.solvitia.nm.campus.adapter.attendance

import android.os.Build
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.AttendanceByDayEntity
import java.util.ArrayList

class GetFeverAdapter(data: ArrayList<AttendanceByDayEntity.UnDkListDTO>?):
       BaseQuickAdapter<AttendanceByDayEntity.UnDkListDTO,BaseViewHolder>
(
    R. layout.item_get_fever_detail,data){
    override fun convert(helper: BaseViewHolder, item: AttendanceByDayEntity.UnDkListDTO?) {
        // Odd layout positions take color_efeff4 and even ones white. The themed getColor call
        // needs API 23, so older devices get no color.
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

        // An empty list is excluded first. The divider is turned visible only on the last row.
        //最后一个
        helper.setVisible(R.id.view_line, data.size > 0 && helper.layoutPosition == data.size - 1)

        helper.setText(R.id.tv_unit,item?.unitName)
        helper.setText(R.id.tv_username,item?.userName)
        helper.setText(R.id.tv_date,item?.createdate)
        // degree is shown as given, with no unit or formatting added.
        helper.setText(R.id.tv_tempetature,item?.degree)
        helper.addOnClickListener(R.id.cl_container)
        helper.addOnClickListener(R.id.tv_username)
    }


}

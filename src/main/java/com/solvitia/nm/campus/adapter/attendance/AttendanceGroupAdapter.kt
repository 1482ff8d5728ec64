/*
 * Shows each member of a user list as one row holding only the user name, bound from the list
 * given to the constructor.
 */
package com.solvitia.nm.campus.adapter.attendance

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.AttendanceGroupEntity
import java.util.ArrayList

class AttendanceGroupAdapter( data: ArrayList<AttendanceGroupEntity.UserListDTO>?):
       BaseQuickAdapter<AttendanceGroupEntity.UserListDTO,BaseViewHolder>
(
        R. layout.item_attendance_group,data){
    override fun convert(helper: BaseViewHolder, item: AttendanceGroupEntity.UserListDTO?) {
        helper.setText(R.id.tv_name,item?.userName)
    }


}

/*
 * Lists groups with their name and member count. The name's color depends on the group type, and
 * the row container reports taps through the child-click listener.
 */
package com.solvitia.nm.campus.adapter.attendance

import android.graphics.Color
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.GroupSettingEntity
import java.util.ArrayList

class GroupSettingAdapter(data: ArrayList<GroupSettingEntity.GroupListDTO>?):
    BaseQuickAdapter<GroupSettingEntity.GroupListDTO,BaseViewHolder>
(
    R. layout.item_group_setting,data){
    override fun convert(helper: BaseViewHolder, item: GroupSettingEntity.GroupListDTO?) {
       // groupType 1 colors the name with a fixed hex color and any other value makes it black. A
       // null type leaves the color as it was.
       item?.groupType?.let {
           if (it==1){
               helper.setTextColor(R.id.tv_group_name, Color.parseColor("#C89446"))
           }else{
               helper.setTextColor(R.id.tv_group_name, Color.BLACK)

           }
       }
        helper.setText(R.id.tv_group_name,item?.groupName)
       // A count of 12 is shown as "12人".
       item?.personCount?.let { helper.setText(R.id.tv_group_num, "${it}人") }
        helper.addOnClickListener(R.id.ll_group_container)
    }


}

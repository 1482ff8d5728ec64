/*
 * Shows each dormitory building as a row with its name, the campus in full-width parentheses when
 * present, and a line saying whether devices are bound. Taps on the row container are registered
 * as child clicks for the host to handle.
 */
package com.solvitia.nm.campus.adapter.dormitory

import android.text.TextUtils
import android.widget.TextView
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.dormitory.ManagersAndBuildingsEntity
import java.util.ArrayList

class ManagersAndBuildingsAdapter(data: ArrayList<ManagersAndBuildingsEntity.DormBuildingsDTO>?) :
    BaseQuickAdapter<ManagersAndBuildingsEntity.DormBuildingsDTO, BaseViewHolder>(
        R.layout.item_dormitory_manage,
        data
    ) {

    override fun convert(helper: BaseViewHolder, item: ManagersAndBuildingsEntity.DormBuildingsDTO?) {
        val mDormitoryName = helper?.getView<TextView>(R.id.tv_dormitory_name)
        val mDeviceDesc = helper?.getView<TextView>(R.id.tv_bind_status)
        // For example, building A on campus B shows "A（B）"; with no name it shows "（B）", and with
        // neither it shows empty text.
        val mountDormitoryName = StringBuffer()
        if (!TextUtils.isEmpty(item?.dormBuildingName))
            mountDormitoryName.append(item?.dormBuildingName)
        if (!TextUtils.isEmpty(item?.campusName)) {
            mountDormitoryName.append("（")
            mountDormitoryName.append(item?.campusName)
            mountDormitoryName.append("）")
        }

        mDormitoryName?.text = mountDormitoryName.toString()
        val deviceCount = item?.deviceCount
        // A count of zero shows red "not bound" text; any other count shows grey text with the
        // count inserted.
        if (deviceCount == 0) {
            mDeviceDesc?.setTextColor(mContext.resources.getColor(R.color.color_FF6161))
            mDeviceDesc?.text = "未绑定设备"
        } else if (deviceCount != 0) {
            mDeviceDesc?.setTextColor(mContext.resources.getColor(R.color.color_888888))
            mDeviceDesc?.text = "已绑定${deviceCount}台新设备"
        }
        // This registers the container as a child view, so taps reach the host's child-click
        // listener rather than an item-click listener.
        helper.addOnClickListener(R.id.cl_dormitory_container)
    }
}

/*
 * Binds each dormitory row to its name and a binding-status message, red for status 0 and grey for
 * status 1, and reports taps on the row container as child clicks.
 */
package com.solvitia.nm.campus.adapter.dormitory

import android.widget.TextView
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.dormitory.DormitoryManageEntity

class DormitoryManageAdapter(data: ArrayList<DormitoryManageEntity>?) :
    BaseQuickAdapter<DormitoryManageEntity, BaseViewHolder>(R.layout.item_dormitory_manage, data) {

    override fun convert(helper: BaseViewHolder, item: DormitoryManageEntity?) {
        val tvDormitoryName = helper.getView<TextView>(R.id.tv_dormitory_name)
        val tvBindStatus = helper.getView<TextView>(R.id.tv_bind_status)

        tvDormitoryName.text = item?.name
        // A null item or any other status leaves the status text and colour from the view's
        // previous use.
        if (item != null && item.status == 0) {
            tvBindStatus.setTextColor(mContext.resources.getColor(R.color.color_FF6161))
            tvBindStatus.text = "未绑定设备"
        } else if (item != null && item.status == 1) {
            tvBindStatus.setTextColor(mContext.resources.getColor(R.color.color_888888))
            tvBindStatus.text = "已绑定两台新设备"
        }

        helper.addOnClickListener(R.id.cl_dormitory_container)
    }
}

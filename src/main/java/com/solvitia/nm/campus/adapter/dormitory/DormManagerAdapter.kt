/*
 * Binds a DormManagerListEntity to a row that shows the manager name and an organisation line.
 * Taps on the name, organisation and update views go to the adapter's child-click listener.
 */
package com.solvitia.nm.campus.adapter.dormitory

import android.text.TextUtils
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.dormitory.DormManagerListEntity

/**
 * 宿舍老师列表
 */
class DormManagerAdapter(data: java.util.ArrayList<DormManagerListEntity>?) :
    BaseQuickAdapter<DormManagerListEntity, BaseViewHolder>(R.layout.item_dorm_manager, data) {
    override fun convert(helper: BaseViewHolder, item: DormManagerListEntity?) {
        item?.dormManagerName?.let { helper.setText(R.id.tv_name, it) }

        // tv_org is written only when campusName is non-null. Campus A with building B gives A-B,
        // and an empty building name gives just A.
        item?.campusName?.let {
            if (!TextUtils.isEmpty(item?.dormBuildingName)) {
                item?.dormBuildingName?.let { dormBuildingName -> helper.setText(R.id.tv_org, it + "-" + dormBuildingName) }
            } else {
                helper.setText(R.id.tv_org, it)
            }
        }

        helper.addOnClickListener(R.id.tv_name)
        helper.addOnClickListener(R.id.tv_org)
        helper.addOnClickListener(R.id.tv_update)
    }
}

/*
 * Shows each building entry as its name with an optional headcount. Taps on cl_student_container
 * go to the adapter's child-click listener.
 */
package com.solvitia.nm.campus.adapter.dormitory

import android.text.TextUtils
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.dormitory.DormVariousListEntity

/**
 * 宿舍楼
 */
class DormVariousDormlListAdapter(data: ArrayList<DormVariousListEntity>?) : BaseQuickAdapter<DormVariousListEntity, BaseViewHolder>(R.layout.item_dorm_various_school_list, data) {

    override fun convert(helper: BaseViewHolder, item: DormVariousListEntity?) {
        val buffer = StringBuffer()
        buffer.append(item?.name)

        // The suffix is added only for a non-empty describe, so name A with describe 120 becomes
        // A（共 120 人）.
        if (!TextUtils.isEmpty(item?.describe)) {
            buffer.append("（" + "共 " + item?.describe + " 人）")
        }
        helper.setText(R.id.tv_name, buffer.toString())

        helper.addOnClickListener(R.id.cl_student_container)
    }
}

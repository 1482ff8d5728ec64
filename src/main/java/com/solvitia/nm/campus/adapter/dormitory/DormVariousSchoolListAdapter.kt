/*
 * Shows each school entry as its name plus an optional headcount. Taps on cl_student_container are
 * routed to the adapter's child-click listener.
 */
package com.solvitia.nm.campus.adapter.dormitory

import android.text.TextUtils
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.dormitory.DormVariousListEntity

/**
 * 学校
 */
class DormVariousSchoolListAdapter(data: ArrayList<DormVariousListEntity>?) : BaseQuickAdapter<DormVariousListEntity, BaseViewHolder>(R.layout.item_dorm_various_school_list, data) {

    override fun convert(helper: BaseViewHolder, item: DormVariousListEntity?) {
        val buffer = StringBuffer()
        buffer.append(item?.name)

        // describe goes into the suffix as given, so name A with describe 500 yields A（共 500 人）.
        // An empty describe leaves just the name.
        if (!TextUtils.isEmpty(item?.describe)) {
            buffer.append("（" + "共 " + item?.describe + " 人）")
        }
        helper.setText(R.id.tv_name, buffer.toString())

        helper.addOnClickListener(R.id.cl_student_container)
    }
}

/*
 * Shows each floor entry as its name plus an optional headcount. Taps on cl_student_container are
 * passed to the adapter's child-click listener.
 */
package com.solvitia.nm.campus.adapter.dormitory

import android.text.TextUtils
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.dormitory.DormVariousListEntity

/**
 * 楼层
 */
class DormVariousFloorListAdapter(data: ArrayList<DormVariousListEntity>?) : BaseQuickAdapter<DormVariousListEntity, BaseViewHolder>(R.layout.item_dorm_various_school_list, data) {

    override fun convert(helper: BaseViewHolder, item: DormVariousListEntity?) {
        val buffer = StringBuffer()
        // A null name appends the word null, because StringBuffer.append writes null that way. A
        // non-empty describe such as 8 adds （共 8 人）.
        buffer.append(item?.name)

        if (!TextUtils.isEmpty(item?.describe)) {
            buffer.append("（" + "共 " + item?.describe + " 人）")
        }
        helper.setText(R.id.tv_name, buffer.toString())

        helper.addOnClickListener(R.id.cl_student_container)
    }
}

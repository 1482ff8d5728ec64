/*
 * Binds a student search result: the name, a location line built from campus, building, storey and
 * room number, and a click target on the whole row.
 */
package com.solvitia.nm.campus.adapter.dormitory

import android.text.TextUtils
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.dormitory.StudentSearchEntity

class StudentSearchAdapter(message: ArrayList<StudentSearchEntity?>?) :
    BaseQuickAdapter<StudentSearchEntity, BaseViewHolder>(
        R.layout.item_student_search,
        message
    ) {
    override fun convert(helper: BaseViewHolder, item: StudentSearchEntity?) {
        // 姓名名称
        helper.setText(R.id.tv_name, item?.studentName)
        // 详情
        val buffer = StringBuffer()
        // Each non-empty part is appended with a trailing slash, and the final slash is trimmed at
        // the end. Campus "A", an empty building, storey "3" and room "301" give "A/3/301"; all
        // parts empty give an empty line.
        if (!TextUtils.isEmpty(item?.campusName)) {
            buffer.append(item?.campusName)
            buffer.append("/")
        }
        if (!TextUtils.isEmpty(item?.dormBuildingName)) {
            buffer.append(item?.dormBuildingName)
            buffer.append("/")
        }
        if (!TextUtils.isEmpty(item?.storeyName)) {
            buffer.append(item?.storeyName)
            buffer.append("/")
        }
        if (!TextUtils.isEmpty(item?.dormNumber)) {
            buffer.append(item?.dormNumber)
            buffer.append("/")
        }
        var str = buffer.toString()
        if (str.endsWith("/")) {
            str = str.substring(0, str.length - 1)
        }
        helper.setText(R.id.tv_detail, str)
        // Row taps go to the adapter's child-click listener, not its item-click listener.
        helper.addOnClickListener(R.id.cl_student_container)
    }
}

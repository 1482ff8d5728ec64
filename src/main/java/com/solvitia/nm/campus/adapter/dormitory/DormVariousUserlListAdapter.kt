/*
 * Shows each UserListDTO's userName in tv_name. Taps on cl_student_container are sent to the
 * adapter's child-click listener.
 */
package com.solvitia.nm.campus.adapter.dormitory

import android.text.TextUtils
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.dormitory.UserInDormListEntity

/**
 * 宿舍学生列表
 */
class DormVariousUserlListAdapter(data: ArrayList<UserInDormListEntity.UserListDTO>?) : BaseQuickAdapter<UserInDormListEntity.UserListDTO, BaseViewHolder>(R.layout.item_dorm_various_user_list, data) {

    override fun convert(helper: BaseViewHolder, item: UserInDormListEntity.UserListDTO?) {
        // tv_name is written only for a non-empty userName; otherwise this bind leaves it
        // unchanged.
        if (!TextUtils.isEmpty(item?.userName)) {
            item?.userName?.let { helper.setText(R.id.tv_name, it) }
        }
        helper.addOnClickListener(R.id.cl_student_container)
    }
}

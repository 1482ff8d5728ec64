/*
 * Binds group member rows: the name when it is non-null, a delete icon hidden while isDefault is
 * true, and delete-container taps passed to the child-click callback.
 */
package com.solvitia.nm.tch.adapter.attendance

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.phonebook.PhoneBookItemBean

/**
 * 描述：添加考勤组 群成员 adapter
 */
class AddGroupMemberAdapter(data: List<PhoneBookItemBean>?) : BaseQuickAdapter<PhoneBookItemBean, BaseViewHolder>(R.layout.item_add_group_member, data) {
    /**
     * Read on every bind, so a change shows only on rows bound afterwards.
     */
    var isDefault: Boolean =false

    override fun convert(helper: BaseViewHolder, item: PhoneBookItemBean?) {
        item?.name?.let {
            helper.setText(R.id.tv_name, it)
        }
        helper.setVisible(R.id.iv_delete,!isDefault)
        helper.addOnClickListener(R.id.ll_delete_container)
    }
}

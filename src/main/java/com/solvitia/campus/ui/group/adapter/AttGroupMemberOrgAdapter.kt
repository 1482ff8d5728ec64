/*
 * Shows member rows in two layouts keyed by each item's itemType: type 0 is a row with a name, and
 * type 1 is an add row.
 */
package com.solvitia.campus.ui.group.adapter

import com.alex.library.adapter.base.BaseMultiItemQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.ui.group.entity.MemberItem
import com.solvitia.nm.campus.R

class AttGroupMemberOrgAdapter(data: MutableList<MemberItem>) : BaseMultiItemQuickAdapter<MemberItem, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.attend_item_group_org_list)
        addItemType(1, R.layout.attend_item_group_org_add)
    }

    override fun convert(helper: BaseViewHolder, item: MemberItem) {
        // Only type 0 gets text, because the add layout has no fields to fill.
        if (item.itemType == 0){
            helper.setText(R.id.name_tv, item.name)
        }
    }
}

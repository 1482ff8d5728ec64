/*
 * Carries one member-rule entry for a multi-type list, with its view type fixed at construction.
 */
package com.solvitia.campus.ui.group.entity

import com.alex.library.adapter.base.entity.MultiItemEntity
import com.solvitia.campus.entity.BaseData

/**
 * 考勤组成员规则中的一项（班级或标签，itemId 为其 id）；itemType 0 为成员项，1 为末尾的“添加”项
 */
class MemberItem(private var viewType: Int = 0) : BaseData(), MultiItemEntity {
    var itemId: Int = 0
    var name: String? = null

    /**
     * Returns the constructor's viewType, which defaults to 0, the member entry.
     */
    override fun getItemType(): Int = viewType
}

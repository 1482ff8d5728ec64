/*
 * Named list item whose item type is whatever type value it was built with.
 */
package com.solvitia.campus.ui.group.entity

import com.alex.library.adapter.base.entity.MultiItemEntity

public data class MemberOrgEntity(var type: Int, var name: String) : MultiItemEntity {

    override fun getItemType(): Int {
        return type
    }
}

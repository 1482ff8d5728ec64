/*
 * Member rule type with an optional, read-only list of member items.
 */
package com.solvitia.campus.ui.group.entity

import com.solvitia.campus.entity.BaseData

public class MemberRule(
    var memberRuleType: Int,
    var memberRuleItems: List<MemberItem>? = null
) : BaseData()

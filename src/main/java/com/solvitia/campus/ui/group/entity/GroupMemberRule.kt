/*
 * Pairs a member rule type with a required, mutable list of member items.
 */
package com.solvitia.campus.ui.group.entity

import com.solvitia.campus.entity.BaseData

import java.util.ArrayList

public class GroupMemberRule(
    var memberRuleType: Int,
    var memberRuleItems: ArrayList<MemberItem>
) : BaseData()

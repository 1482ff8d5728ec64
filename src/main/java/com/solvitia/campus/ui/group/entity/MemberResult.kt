/*
 * Collects a rule type with the label, class and user id lists it selects, each list starting
 * empty.
 */
package com.solvitia.campus.ui.group.entity

import com.solvitia.campus.entity.BaseData

import java.util.ArrayList

public class MemberResult : BaseData() {
    var ruleType: Int = 0
    // 标签id集合
    var labelIdList: ArrayList<Int> = arrayListOf()
    // 班级id集合
    var classIdList: ArrayList<Int> = arrayListOf()
    // 用户id集合
    var userIdList: ArrayList<Int> = arrayListOf()
}

/*
 * Plain data holder for one area: a numeric id that defaults to 0 and an optional name.
 */
package com.solvitia.campus.ui.visitor.entity

import com.solvitia.campus.entity.BaseData

/**
 * 访客可到访的区域；checked 为本地勾选状态
 */
class VisitorArea : BaseData() {
    var areaId: Int = 0
    var areaName: String? = null
    var checked: Boolean = false
}

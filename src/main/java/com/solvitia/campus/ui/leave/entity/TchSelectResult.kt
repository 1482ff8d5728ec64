/*
 * Starts with resultType 0 and empty, non-null unitList and tchList, all reassignable.
 */
package com.solvitia.campus.ui.leave.entity

import com.solvitia.campus.entity.BaseData

class TchSelectResult : BaseData() {
    var resultType: Int = 0
    var unitList: ArrayList<AuthTchUnit> = arrayListOf()
    var tchList: ArrayList<AuthTch> = arrayListOf()
}

/*
 * Holds one leave row: class name, user name, leave-type name, a Double lenghTime and an Int
 * endFlag, all set by the constructor.
 */
package com.solvitia.campus.ui.attendance.entity

import com.solvitia.campus.entity.BaseData

class AttendLeaveDetail : BaseData {
    var className: String
    var userName: String
    var leaveTypeName: String
    var lenghTime = 0.0
    var endFlag = 0

    constructor(className: String, userName: String, leaveTypeName: String, lenghTime: Double, endFlag: Int) {
        this.className = className
        this.userName = userName
        this.leaveTypeName = leaveTypeName
        this.lenghTime = lenghTime
        this.endFlag = endFlag
    }


}

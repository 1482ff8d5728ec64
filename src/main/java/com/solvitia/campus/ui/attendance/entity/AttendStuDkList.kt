package com.solvitia.campus.ui.attendance.entity

import com.solvitia.campus.entity.BaseData

/** 打卡記錄
 */
class AttendStuDkList : BaseData() {
    //進出方向
    var inoutFlag: String? = null

    //打卡時間
    var attTime: String? = null

    //機器id
    var deviceNo: String? = null

    //體溫
    var degree: String? = null

    //打卡照片  URL路徑
    var attPic: String? = null

    //是否是時間區間
    var requiredTime: String? = null

    //打卡結果
    var attResult: String? = null

    /**
     * flag and smsSent are nullable Int; every other field here is a nullable String.
     */
    var flag: Int? = null

    //短信發送狀態
    var smsSent: Int? = null
}

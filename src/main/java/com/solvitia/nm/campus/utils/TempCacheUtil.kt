/*
 * Keeps a mutable members list and a leave list in one shared, lazily created instance.
 */
package com.solvitia.nm.campus.utils

import com.solvitia.nm.campus.entity.attendence.AttendanceByDayEntity
import com.solvitia.nm.campus.entity.phonebook.PhoneBookItemBean

class TempCacheUtil {
    var mMembersList: MutableList<PhoneBookItemBean> = ArrayList()
    var mAskForLeaveList: MutableList<AttendanceByDayEntity.UnDkListDTO> = ArrayList()
    companion object{
        // The lazy mode is NONE, so the first access creates the instance without any
        // synchronization.
        val sInstance:TempCacheUtil by lazy(mode = LazyThreadSafetyMode.NONE) { TempCacheUtil() }
    }
}

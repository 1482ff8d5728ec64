/*
 * A two-string callback that closes the time dialog and builds the begin and end filters as
 * mQueryDate, a space, then each time. It then resets paging to page 1 and reloads the dormitory
 * student data.
 */
package com.solvitia.nm.campus.activity.dormitory

import com.solvitia.campus.widget.dialog.DormSelectTimeDialog

class DateChooseCallback internal constructor(private val dialog: DormSelectTimeDialog, private val activity: DormitoryEntranceActivity) :
    (String,String) -> Unit {

    override fun invoke(startTime: String, endTime: String) {
        dialog.dismiss()
        activity.filterBeginDate = "${activity.mQueryDate} ${startTime}"
        activity.filterEndDate = "${activity.mQueryDate} $endTime"
        activity.mPageCurrent = 1
        activity.showDormStuData()
    }
}

/*
 * Removes the students ticked in the visible list from the group. After the shared debounce check,
 * it shows a toast when the rule is not loaded yet or nothing is ticked. Otherwise it sends their
 * user ids as a removal with operType 2.
 */
package com.solvitia.campus.ui.group

import android.view.View
import android.widget.Checkable
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.ui.group.entity.MemberResult

class BatchDeleteClickListener(val clickedView: View, val time: Long, val activity: AttendGroupMemberActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if(currentTime - clickedView.lastClickTime > time || clickedView is Checkable) {
            clickedView.lastClickTime = currentTime
            if (activity.memberRule == null) {
                "缺少参数".showToast()
            } else {
                val deleteStuList = activity.batchDelPerson()
                if (deleteStuList.isEmpty()) {
                    "请选择需要删除成员".showToast()
                } else {
                    val memberResult = MemberResult()
                    // Rule type 3 is set regardless of the group's memberRuleType, so the ids
                    // always travel in userIdList.
                    memberResult.ruleType = 3
                    memberResult.userIdList.addAll(deleteStuList)
                    activity.updateAttendGroupMemberRule(2, memberResult)
                }
            }
        }
    }
}

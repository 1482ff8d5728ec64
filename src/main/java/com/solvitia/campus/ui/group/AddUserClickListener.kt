/*
 * Handles taps on the bottom add button with a debounce: a tap counts only if more than `time` ms
 * have passed since the view's lastClickTime, or if the view is Checkable. Default groups get a
 * toast; other groups open user selection.
 */
package com.solvitia.campus.ui.group

import android.view.View
import android.widget.Checkable
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.showToast

class AddUserClickListener(val clickedView: View, val time: Long, val activity: AttendGroupMemberActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if(currentTime - clickedView.lastClickTime > time || clickedView is Checkable) {
            clickedView.lastClickTime = currentTime
            if (activity.isDefault) {
                "默认考勤组无法添加成员".showToast()
            } else {
                activity.gotoMemberSelect(MemberSelectUserActivity::class.java)
            }
        }
    }
}

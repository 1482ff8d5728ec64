/*
 * Debounced select-all action in the title bar. Once a tap passes the `time` window or Checkable
 * check, allSelectStu toggles every visible student.
 */
package com.solvitia.campus.ui.group

import android.view.View
import android.widget.Checkable
import com.solvitia.campus.extends_.lastClickTime

class SelectAllClickListener(val clickedView: View,val time:Long,val activity: AttendGroupMemberActivity):View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if(currentTime - clickedView.lastClickTime > time || clickedView is Checkable) {
            clickedView.lastClickTime = currentTime
            activity.allSelectStu()
        }
    }
}

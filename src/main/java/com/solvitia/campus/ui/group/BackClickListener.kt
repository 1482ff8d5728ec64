/*
 * Debounced back button: when more than `time` ms have passed since the view's lastClickTime, or
 * the view is Checkable, it calls the activity's onBackPressed.
 */
package com.solvitia.campus.ui.group

import android.view.View
import android.widget.Checkable
import com.solvitia.campus.extends_.lastClickTime

class BackClickListener(val clickedView: View,val time:Long,val activity: AttendGroupMemberActivity):View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if(currentTime - clickedView.lastClickTime > time || clickedView is Checkable) {
            clickedView.lastClickTime = currentTime
            activity.onBackPressed()
        }
    }
}

/*
 * A click listener that throttles one view's clicks and opens the leave-description dialog only
 * for clicks that pass the check.
 */
package com.solvitia.nm.campus.activity.dormitory

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.solvitia.campus.extends_.lastClickTime

class DormitoryEntranceSingleClickListener constructor(
    private val clickedView: View,
    private val time: Long,
    private val activity: DormitoryEntranceActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Example with time 500 and last click 1000: a click at 1400 is ignored and leaves the
        // timestamp unchanged, while a click at 1600 passes and records 1600. Checkable views
        // always pass.
        if (currentTimeMillis - clickedView.lastClickTime > time || clickedView is Checkable) {
            clickedView.lastClickTime = currentTimeMillis

            clickedView as TextView
            activity.showDormLeaveDescDialog()
        }
    }

}

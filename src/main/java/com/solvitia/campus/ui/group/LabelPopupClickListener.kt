/*
 * Debounced trigger for the label filter: a tap counts if more than `time` ms have passed since
 * the view's lastClickTime or the view is Checkable. It then lets showLabelPopupWindow open or
 * close the popup.
 */
package com.solvitia.campus.ui.group

import android.view.View
import android.widget.Checkable
import com.solvitia.campus.extends_.lastClickTime

class LabelPopupClickListener(val clickedView: View, val time: Long, val activity: AttendGroupMemberActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if(currentTime - clickedView.lastClickTime > time || clickedView is Checkable) {
            clickedView.lastClickTime = currentTime
            activity.showLabelPopupWindow()
        }
    }
}

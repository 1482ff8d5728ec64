/*
 * Leaves delete mode after the usual debounce check. It clears the selection flags in the
 * activity's filtered list, swaps the bottom bar back to the normal layout, hides the select-all
 * action and redraws the list without delete mode.
 */
package com.solvitia.campus.ui.group

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.nm.campus.R

class CancelDeleteClickListener(val clickedView: View, val time: Long, val activity: AttendGroupMemberActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if(currentTime - clickedView.lastClickTime > time || clickedView is Checkable) {
            clickedView.lastClickTime = currentTime
            // Only the filtered list is cleared. Members hidden by a class or label filter keep
            // their flag and show it again once the filter is lifted.
            for (stu in activity.list) {
                stu.isSelected = false
            }
            activity.findViewById<LinearLayout>(R.id.bottom_del_lyout).visibility = View.GONE
            activity.findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.bottom_normal_lyout).visibility = View.VISIBLE
            activity.memberAdapter.isShowDel = false
            activity.memberAdapter.notifyDataSetChanged()
        }
    }
}

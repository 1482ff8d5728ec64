/*
 * Enters delete mode for the student list after the shared debounce check. Default groups get a
 * toast instead. Otherwise the normal bottom bar is swapped for the delete bar and the title's
 * select-all action appears.
 */
package com.solvitia.campus.ui.group

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.showToast
import com.solvitia.nm.campus.R

class DeleteModeClickListener(val clickedView: View, val time: Long, val activity: AttendGroupMemberActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if(currentTime - clickedView.lastClickTime > time || clickedView is Checkable) {
            clickedView.lastClickTime = currentTime
            if (activity.isDefault) {
                "默认考勤组无法删除成员".showToast()
            } else {
                activity.findViewById<LinearLayout>(R.id.bottom_normal_lyout).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.bottom_del_lyout).visibility = View.VISIBLE
                activity.findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right).visibility = View.VISIBLE
                // The activity's row and child tap handlers check isShowDel before toggling a
                // student's selection, so selection only works after this flag is set.
                activity.memberAdapter.isShowDel = true
                activity.memberAdapter.notifyDataSetChanged()
            }
        }
    }
}

/*
 * Bottom dialog listing three report types. Tapping an item passes its position (1, 2 or 3) to
 * onPwCallback. There is no repeat-tap guard, and the dialog does not dismiss itself.
 */
package com.solvitia.campus.widget.dialog

import android.view.View
import android.widget.TextView
import com.solvitia.campus.base.BaseDialogFragment
import com.solvitia.nm.campus.R

/**
 * 考勤统计PW
 */
class AttendanceReportTypeDialog : BaseDialogFragment() {

    /**
     * Left null, this makes item taps do nothing.
     */
    var onPwCallback: ((Int) -> Unit)? = null

    override fun layoutId(): Int {
        return R.layout.popupwindow_layout_attendance_report_type
    }

    override fun initView(view: View) {
        setShowBottomEnable(true)
        requireView().findViewById<TextView>(R.id.pw_item_1).setOnClickListener {
            onPwCallback?.let { it(1) }
        }
        requireView().findViewById<TextView>(R.id.pw_item_2).setOnClickListener {
            onPwCallback?.let { it(2) }
        }
        requireView().findViewById<TextView>(R.id.pw_item_3).setOnClickListener {
            onPwCallback?.let { it(3) }
        }
    }
}

/*
 * Displays the early-leave entries carried in the launching Intent in a vertical list. Its
 * DelayAdapter is created with null data at construction, then filled from the "EARLY" extra once
 * the layout, title bar and list are set up.
 */
package com.solvitia.nm.campus.activity.attendance

import android.os.Parcelable
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.attendance.DelayAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils

class LeaveEarlyActivity : BaseHttpActivity() {

    /**
     * Created in init, so it is non-null before setContentViewMine attaches it to the list.
     */
    var mAdapter: DelayAdapter

    init {
        mAdapter = DelayAdapter(null)
    }

    override fun setContentViewMine() {
        setContentView(R.layout.activity_teacher_leave_early)
        initTitleBar()
        initUiCompose()
    }

    private fun initTitleBar() {
        val containerLPs =
            findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams
        // Height is the status bar height plus the action bar height, truncated by toInt;
        // reassigning layoutParams below makes the view take the new height.
        containerLPs.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams =
            containerLPs
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose() {
        findViewById<TextView>(R.id.tv_middle_title).text = resources.getString(R.string.leave_early_details)
        // Back only finishes the screen; no click is logged here.
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener {
            finish()
        }
        val rvLeaveEarly = findViewById<RecyclerView>(R.id.rv_leave_early_container)

        rvLeaveEarly.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvLeaveEarly.adapter = mAdapter

        // When the extra is absent, the adapter keeps the null data it was built with.
        var leaveEarlyData = intent.getParcelableArrayListExtra<com.solvitia.nm.campus.entity.attendence.AttendanceByDayEntity.UnDkListDTO>("EARLY")
        if (leaveEarlyData != null) {
            mAdapter.setNewData(leaveEarlyData)
        }
    }

    override fun getActivityName(): String {
        return "早退明细"
    }
}

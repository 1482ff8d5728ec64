/*
 * Lists leave records passed in the launching Intent as parcelable LeaveListDTO items under the
 * key "LEAVE". setContentViewMine inflates the layout, sizes the title bar, then wires the title,
 * back button and list in that order. No request is made. A divider view is shown or hidden
 * depending on whether any records arrived.
 */
package com.solvitia.nm.campus.activity.attendance

import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.solvitia.base.commons.logger.Logger
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.attendance.LeaveAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils

class AskForLeaveDaysActivity : BaseHttpActivity() {

    var mAdapter = LeaveAdapter(null)

    override fun setContentViewMine() {
        setContentView(R.layout.activity_teacher_ask_for_leave_days)
        initTitleBar()
        initUiCompose()
    }

    override fun getActivityName(): String {
        return "请假次数"
    }

    private fun initTitleBar(){
        var layoutParams = findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams
        // The height is the status bar height plus AppConfigs.actionBarHeight, truncated to Int,
        // and the params are assigned back to apply it.
        layoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams = layoutParams
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose(){
        findViewById<TextView>(R.id.tv_middle_title).text = resources.getString(R.string.ask_for_leave_days_count)
        findViewById<LinearLayout>(R.id.ll_finish_activity).apply {
            setOnClickListener {
                // finish only marks the activity to close, so the click log below still runs.
                finish()
                Logger.getInstance(context).writeClickLog("点击返回", activityName, activityUrl, "")
            }
        }
        findViewById<RecyclerView>(R.id.rv_ask_for_leave_container).run {
            layoutManager = LinearLayoutManager(this@AskForLeaveDaysActivity, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
            // This is null when the extra is missing; the adapter then keeps the data it was
            // constructed with.
            val list = intent.getParcelableArrayListExtra<com.solvitia.nm.campus.entity.attendence.AttendanceSummaryEntity.LeaveListDTO>("LEAVE")
            list?.let { mAdapter?.setNewData(it) }
            // view_line_days is visible for a missing or empty list and gone otherwise. For
            // example, zero records show the line, while three records hide it.
            if (list == null || list.size == 0){
                this@AskForLeaveDaysActivity.findViewById<View>(R.id.view_line_days)?.visibility = View.VISIBLE
            }else{
                this@AskForLeaveDaysActivity.findViewById<View>(R.id.view_line_days)?.visibility = View.GONE
            }
        }
    }



}

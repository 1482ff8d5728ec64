/*
 * Shows the members of an attendance group, passed in the launching Intent as parcelable
 * UserListDTO items under AttendanceGroupEntity.GROUP. setContentViewMine inflates the layout,
 * sizes the title bar, then sets the title, back button and list. No request is made, so the rows
 * are exactly what the caller supplied.
 */
package com.solvitia.nm.campus.activity.attendance

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.solvitia.base.commons.logger.Logger
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.attendance.AttendanceGroupAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.entity.attendence.AttendanceGroupEntity
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils

class AttendanceGroupDetailActivity : BaseHttpActivity() {

    /**
     * Built without data. Rows appear only after setNewData receives the Intent's list.
     */
    var mAdapter = AttendanceGroupAdapter(null)

    override fun setContentViewMine() {
        setContentView(R.layout.activity_teacher_attendance_group_detail)
        initTitleBar()
        initUiCompose()
    }

    override fun getActivityName(): String {
        return "考勤组详情"
    }

    private fun initTitleBar(){
        var layoutParams = findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams
        // The title bar height is the status bar height plus the action bar height, truncated to
        // Int. The params are reassigned so the new height is applied.
        layoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams = layoutParams
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose(){
        findViewById<TextView>(R.id.tv_middle_title).text = resources.getString(R.string.summary_all_people)
        findViewById<LinearLayout>(R.id.ll_finish_activity).apply {
            setOnClickListener {
                finish()
                Logger.getInstance(context).writeClickLog("点击返回", activityName, activityUrl, "")
            }
        }
        findViewById<RecyclerView>(R.id.rv_group_container).run {
            layoutManager = LinearLayoutManager(this@AttendanceGroupDetailActivity, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
            // If the extra is absent the result is null and setNewData is skipped, leaving the
            // list with no rows.
            val list = intent.getParcelableArrayListExtra<AttendanceGroupEntity.UserListDTO>(AttendanceGroupEntity.GROUP)
            list?.let { mAdapter?.setNewData(it) }
        }
    }


}

/*
 * Shows a list of early-leave summary entries passed through the Intent, using a LateAdapter built
 * with null data at construction. After the layout and title bar are set, the list is bound and
 * filled from the extra. A divider is then shown or hidden depending on whether any entries
 * arrived. The back button finishes the screen and records a click log.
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
import com.solvitia.nm.campus.adapter.attendance.LateAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils

class LeaveEarlyDaysActivity : BaseHttpActivity() {

    var mAdapter: LateAdapter

    init {
        mAdapter = LateAdapter(null)
    }

    override fun setContentViewMine() {
        setContentView(R.layout.activity_teacher_leave_early_days)
        initTitleBar()
        initUiCompose()
    }

    private fun initTitleBar() {
        val containerLPs = findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams
        // Status bar height plus action bar height, truncated by toInt; the params are reassigned
        // so the container adopts the new height.
        containerLPs.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams = containerLPs
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose() {

        findViewById<TextView>(R.id.tv_middle_title).text =
            resources.getString(R.string.summary_early_num)

        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener {
            finish()
            // finish() does not destroy the activity at once, so getActivityName and
            // getActivityUrl can still be called within this same click callback.
            Logger.getInstance(it.context).writeClickLog("点击返回", this.getActivityName(), this.getActivityUrl(), "")

        }

        val lateAlongPupil = findViewById<RecyclerView>(R.id.rv_early_container)

        lateAlongPupil.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter is attached before the data is read, so the list is bound even when the
        // extra is missing.
        lateAlongPupil.adapter = mAdapter

        // Entries are read from the "EARLY" extra key, which the summaries put them under; when it
        // is absent, the adapter keeps its initial null data.
        var lateAlongData = intent.getParcelableArrayListExtra<com.solvitia.nm.campus.entity.attendence.AttendanceSummaryEntity.LateListDTO>("EARLY")
        if (lateAlongData != null) {
            mAdapter.setNewData(lateAlongData)
        }

        // The divider line is shown only when there are no entries
        if (lateAlongData == null || lateAlongData.size == 0) {
            // The safe call skips the change if the layout has no such view.
            findViewById<View>(R.id.view_line_leave_early)?.visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.view_line_leave_early)?.visibility = View.GONE
        }

    }

    override fun getActivityName(): String {
        return "早退明细"
    }
}

/*
 * Shows a vertical list of day-attendance entries handed over under the intent key "DELAY", with
 * no loading of its own. Layout inflation comes first in the content hook, then the title bar is
 * resized to sit under the status bar, then the title, back button and list are wired. The adapter
 * is created empty and gets data only when the extra exists; otherwise the list stays empty.
 */
package com.solvitia.nm.campus.activity.attendance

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

//迟到明细列表
class DelayActivity : BaseHttpActivity() {

    /**
     * Built with null data so it can be attached to the RecyclerView before the intent is read.
     */
    var mAdapter = DelayAdapter(null)

    override fun getActivityName(): String = "迟到明细"

    override fun setContentViewMine() {
        // Needed before both init calls, which would otherwise find no views.
        setContentView(R.layout.activity_teacher_delay)
        initTitleBar()
        initUiCompose()
    }

    /**
     *  沉浸式状态栏改造
     */
    private fun initTitleBar() {
        val layoutParams = findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams
        // Sums the status bar height and the action bar height and truncates the result; for
        // example 25.6 + 48 gives 73.6, so the height is 73.
        layoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        // Reassigning is what makes the container lay out again at the new height.
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams = layoutParams
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose() {
        findViewById<TextView>(R.id.tv_middle_title).text = resources.getString(R.string.delay_details)
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener {
            finish()
        }

        val recycler = findViewById<RecyclerView>(R.id.rv_delay_container)
        recycler.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        recycler.adapter = mAdapter
        // Null if no "DELAY" extra was put, in which case the adapter keeps no data.
        val delay = intent.getParcelableArrayListExtra<com.solvitia.nm.campus.entity.attendence.AttendanceByDayEntity.UnDkListDTO>("DELAY")
        if (delay != null) {
            mAdapter.setNewData(delay)
        }
    }

}

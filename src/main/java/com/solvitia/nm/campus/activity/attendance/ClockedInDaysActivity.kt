/*
 * Shows a vertical list of attendance summary entries that the starting screen passed in under the
 * intent key "DK"; this class makes no request of its own. The content hook inflates the layout
 * first, then sizes the title bar under the status bar, then wires the title, back button and
 * list, and both later steps depend on the inflated views. The adapter starts with no data and is
 * filled only when the extra is present. A separate line view is shown or hidden depending on
 * whether that list has any rows.
 */
package com.solvitia.nm.campus.activity.attendance

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.solvitia.base.commons.logger.Logger

import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.attendance.ClockedInDaysAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils

//打卡天数列表
class ClockedInDaysActivity : BaseHttpActivity() {

    /**
     * Created with null data at field init so the RecyclerView can be bound before the intent is
     * read; it is filled later through setNewData.
     */
    var mAdapter = ClockedInDaysAdapter(null)

    override fun getActivityName(): String = "打卡天数"

    override fun setContentViewMine() {
        // Must run before both init calls, because they look up views in this layout and would get
        // null without it.
        setContentView(R.layout.activity_teacher_clocked_in_days)
        initTitleBar()
        initUiCompose()
    }

    /**
     *  沉浸式状态栏改造
     */
    private fun initTitleBar() {
        val layoutParams = findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams
        // The container height is the status bar height plus the action bar height, truncated by
        // toInt; for example 24.5 + 48 gives 72.5, stored as 72.
        layoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        // Assigning the params back makes the view request a new layout; changing the returned
        // object alone would not.
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams = layoutParams
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose() {
        findViewById<TextView>(R.id.tv_middle_title).text = resources.getString(R.string.summary_clocked_in_days)
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener {
            finish()
            // Still runs after finish(), which only schedules the close; the logger uses the
            // clicked view's context.
            Logger.getInstance(it.context).writeClickLog("点击返回",activityName,activityUrl,"")
        }

        var recycler = findViewById<RecyclerView>(R.id.rv_clocked_in_days_container)
        recycler.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        recycler.adapter = mAdapter

        // Null when the starting screen put no "DK" extra, so the key must match the one used
        // there.
        var list = intent.getParcelableArrayListExtra<com.solvitia.nm.campus.entity.attendence.AttendanceSummaryEntity.UnDkListDTO>("DK")
        if ( list != null ){
            mAdapter.setNewData(list)
        }

        // The line is visible for both a missing extra and an empty list; with three entries it is
        // hidden.
        if ( list == null || list!!.size == 0 ){
            findViewById<View>(R.id.view_line_clocked)?.visibility = View.VISIBLE
        }else{
            findViewById<View>(R.id.view_line_clocked)?.visibility = View.GONE
        }
    }

}

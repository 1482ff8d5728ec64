/*
 * Shows the days on which someone did not clock in, taken from a Parcelable list in the "UNDK"
 * intent extra. Setup sets the title bar height and text, wires the back button through onClick,
 * fills a vertical list and shows the divider view_line only when there are no days. Nothing is
 * fetched over the network.
 */
package com.solvitia.nm.campus.activity.attendance

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.attendance.NotClockedInDaysAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.entity.attendence.AttendanceSummaryEntity
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils

class NotClockedInDaysActivity : BaseHttpActivity(), View.OnClickListener {

    /**
     * Starts empty; it is filled only from the intent extra.
     */
    var mAdapter: NotClockedInDaysAdapter = NotClockedInDaysAdapter(null)//未打卡天数列表Adapter

    override fun setContentViewMine() {
        setContentView(R.layout.activity_teacher_not_clocked_in_days)

        initTitleBar()//初始化title
        initUiCompose()//初始化页面组件
    }

    /**
     * 初始化title
     */
    private fun initTitleBar() {
        val params = findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams

        // Status bar height plus action bar height, truncated to Int, then set again on the
        // container so it takes effect.
        params.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams = params

        AppUtils.getUtils().setStatusColor(this)
    }

    /**
     * 初始化页面组件
     */
    private fun initUiCompose() {
        findViewById<TextView>(R.id.tv_middle_title).text =
            resources.getString(R.string.not_summary_clocked_in_days)

        // Handled by onClick below, which finishes the activity.
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)

        findViewById<RecyclerView>(R.id.rv_not_clocked_in_days_container).apply {
            layoutManager = LinearLayoutManager(
                this@NotClockedInDaysActivity,
                RecyclerView.VERTICAL,
                false
            )

            adapter = mAdapter
        }

        // Null when the extra is missing; the adapter then keeps its empty initial data.
        val notClockedInDaysList =
            intent.getParcelableArrayListExtra<AttendanceSummaryEntity.UnDkListDTO>("UNDK")
        if (notClockedInDaysList != null) {
            mAdapter.setNewData(notClockedInDaysList)
        }

        // A missing list and an empty list are treated the same way: the line is shown. It is
        // hidden only when at least one day exists.
        if (notClockedInDaysList == null || notClockedInDaysList.size == 0) {
            val line = findViewById<View>(R.id.view_line)
            // The safe call allows for a layout without view_line.
            line?.visibility = View.VISIBLE
        } else {
            val line = findViewById<View>(R.id.view_line)
            line?.visibility = View.GONE
        }

    }

    /**
     * Only the back container is handled; other ids are ignored.
     */
    override fun onClick(v: View?) { //点击事件
        when (v?.id) {
            R.id.ll_finish_activity -> { //返回按钮
                finish()
            }
        }
    }

    /**
     * Activity中文名称
     */
    override fun getActivityName(): String {
        // Chinese page name returned to the base activity.
        return "未打卡天数"
    }
}

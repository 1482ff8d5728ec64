/*
 * Static help screen for exporting attendance data. It only sizes the title bar, sets the title
 * text and wires a back button; nothing is loaded.
 */
package com.solvitia.nm.campus.activity.attendance

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.solvitia.base.commons.logger.Logger
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils

class AttendanceDataExportActivity : BaseHttpActivity() {

    override fun setContentViewMine() {
        setContentView(R.layout.activity_teacher_attendance_data_export)
        initTitleBar()
        initUiCompose()
    }

    override fun getActivityName(): String {
        return "考勤数据导出帮助页"
    }

    private fun initTitleBar() {
        var layoutParams =
            findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams
        // The height equals the status bar height plus AppConfigs.actionBarHeight, converted to
        // Int. The params are assigned back so the change takes effect.
        layoutParams.height =
            (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams =
            layoutParams
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose() {
        findViewById<TextView>(R.id.tv_middle_title).text =
            resources.getString(R.string.more_group_export)
        findViewById<LinearLayout>(R.id.ll_finish_activity).apply {
            setOnClickListener {
                // Closes the screen, then writes a click log tagged with this screen's
                // activityName and activityUrl.
                finish()
                Logger.getInstance(context).writeClickLog("点击返回", activityName, activityUrl, "")
            }
        }

    }
}

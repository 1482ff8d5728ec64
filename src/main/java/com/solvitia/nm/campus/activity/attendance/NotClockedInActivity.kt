/*
 * Shows the not-clocked-in entries for one day, read from the shared static DataSaveEntity.data
 * JSON string instead of intent extras. Setup sets the status-bar-aware title height, the title
 * text, the back button and a vertical list, then fills the adapter.
 */
package com.solvitia.nm.campus.activity.attendance

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.attendance.NotClockedInAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.entity.attendence.AttendanceByDayEntity
import com.solvitia.nm.campus.entity.attendence.DataSaveEntity
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils

import java.util.ArrayList

class NotClockedInActivity : BaseHttpActivity() {

    /**
     * Starts with no data and is filled once in initUiCompose.
     */
    var mAdapter: NotClockedInAdapter = NotClockedInAdapter(null)//未打卡列表Adapter

    override fun setContentViewMine() {
        setContentView(R.layout.activity_teacher_not_clocked_in)

        initTitleBar()//初始化title
        initUiCompose()//初始化页面组件
    }

    /**
     * 初始化页面的组件
     */
    private fun initUiCompose() {
        findViewById<TextView>(R.id.tv_middle_title).text =
            resources.getString(R.string.not_clocked_in_details)

        // Back only finishes the activity; no click log is written here.
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener {
            finish()
        }

        findViewById<RecyclerView>(R.id.rv_not_clocked_in_container).apply {
            layoutManager = LinearLayoutManager(
                this@NotClockedInActivity,
                RecyclerView.VERTICAL,
                false
            )

            adapter = mAdapter
        }

        // The caller must set DataSaveEntity.data before starting this screen; when it is null the
        // adapter stays empty.
        if (DataSaveEntity.data != null) {
            val notClockedInListType = object : TypeToken<ArrayList<AttendanceByDayEntity.UnDkListDTO>>() {}.type
            // The JSON is expected to be an array of UnDkListDTO, and the TypeToken keeps that
            // element type for Gson.
            val notClockedInList =
                Gson().fromJson<Any>(
                    DataSaveEntity.data,
                    notClockedInListType
                ) as ArrayList<AttendanceByDayEntity.UnDkListDTO>?
            mAdapter.setNewData(notClockedInList)
        }

    }

    /**
     * 初始化title
     */
    private fun initTitleBar() {
        val params = findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams

        // Height is the status bar height plus the action bar height, converted to Int.
        params.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams = params

        AppUtils.getUtils().setStatusColor(this)
    }



    /**
     * Activity中文名称
     */
    override fun getActivityName(): String {
        // Chinese page name returned to the base activity.
        return "未打卡明细"
    }
}

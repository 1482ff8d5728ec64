/*
 * Shows a vertical list of attendance records that the caller passes in under the "FEVER" extra as
 * a parcelable array list, below a title bar sized to clear the status bar. The adapter starts
 * empty and is filled once from that extra, and the back button closes the screen.
 */
package com.solvitia.nm.campus.activity.attendance

import android.os.Parcelable
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.attendance.GetFeverAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils

class GetFeverActivity : BaseHttpActivity() {

    /**
     * Created with null data so the RecyclerView can take the adapter before the intent is read;
     * setNewData later replaces its contents.
     */
    var mAdapter : GetFeverAdapter= GetFeverAdapter(null);

    override fun setContentViewMine() {
        setContentView(R.layout.activity_teacher_get_fever)
        initTitleBar()
        initUiCompose()
    }

    private fun initTitleBar() {
        val mBaseLayout = findViewById<RelativeLayout>(R.id.rl_attendance_title_container)
        val layoutParams = mBaseLayout.layoutParams
        // The bar height is the status bar height plus the action bar height, cut to Int, so 24.5
        // + 48 gives 72.
        layoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams = layoutParams
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose() {
        val tvTitle = findViewById<TextView>(R.id.tv_middle_title)
        tvTitle.text = resources.getString(R.string.get_fever_details)
        val backLayout = findViewById<LinearLayout>(R.id.ll_finish_activity)
        backLayout.setOnClickListener {
            finish()
        }
        val mRvLeave =  findViewById<RecyclerView>(R.id.rv_get_fever)
        mRvLeave.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)


        mRvLeave.adapter = mAdapter

        val listExtra = intent.getParcelableArrayListExtra<com.solvitia.nm.campus.entity.attendence.AttendanceByDayEntity.UnDkListDTO>("FEVER")
        // When the extra is missing, the list stays empty.
        if (listExtra != null) {
            mAdapter.setNewData(listExtra)
        }
    }


    override fun getActivityName(): String {
        return "发烧明细"
    }

}

/*
 * Shows the leave-detail list, taken from the shared TempCacheUtil.sInstance.mAskForLeaveList,
 * which this screen empties after reading it. setContentViewMine inflates the layout, sizes the
 * title bar, then wires the title, back button and list. Tapping a row's user name opens
 * AttendanceTeacherCalendarActivity for that user.
 */
package com.solvitia.nm.campus.activity.attendance

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.solvitia.base.commons.logger.Logger
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.attendance.AskForLeaveAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.entity.attendence.AttendanceByDayEntity
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.TempCacheUtil

class AskForLeaveActivity : BaseHttpActivity() {

    var mAdapter = AskForLeaveAdapter(null)
    /**
     * Named reference to the activity for use inside listeners and scope blocks.
     */
    var mActivity = this

    override fun setContentViewMine() {
        setContentView(R.layout.activity_teacher_ask_for_leave)
        initTitleBar()
        initUiCompose()
    }

    override fun getActivityName(): String {
        return "请假明细"
    }

    private fun initTitleBar(){
        var layoutParams = findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams
        // The title bar height is the status bar height plus AppConfigs.actionBarHeight, truncated
        // to Int. The params are assigned back so the new height is applied.
        layoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams = layoutParams
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose(){
        findViewById<TextView>(R.id.tv_middle_title).text = resources.getString(R.string.ask_for_leave_details)
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener {
            Logger.getInstance(mActivity).writeClickLog("点击返回", activityName, activityUrl, "")
            finish()
        }
        // Placeholder layout for when the cached list has no entries.
        mAdapter.setEmptyView(View.inflate(this,R.layout.layout_address_book_empty,null))
        findViewById<RecyclerView>(R.id.rv_ask_for_leave).run {
            layoutManager = LinearLayoutManager(this@AskForLeaveActivity, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
            // The cached entries are copied into a new list before the cache is cleared below, so
            // clearing does not empty the rows being shown. Reopening the screen without refilling
            // the cache shows no rows.
            val list = ArrayList<AttendanceByDayEntity.UnDkListDTO>()
            intent
            list.addAll(TempCacheUtil.sInstance.mAskForLeaveList)
            mAdapter.setNewData(list)
            TempCacheUtil.sInstance.mAskForLeaveList.clear()
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val id = view?.id
            // 明细列表、跳转 考勤日历界面
            if (id != null && id == R.id.tv_username_item){
                var item = adapter.data[position] as AttendanceByDayEntity.UnDkListDTO
                startActivity(Intent(mActivity, AttendanceTeacherCalendarActivity::class.java).run {
                    // userId is passed only when it is non-null and nonzero, so for 0 or null the
                    // calendar screen gets no userId extra.
                    if (item.userId != null && item.userId != 0){
                        putExtra("userId",item.userId)
                    }
                    // userName is always sent. An empty name, or one already equal to the text
                    // "null", becomes the literal string "null".
                    if (!TextUtils.isEmpty(item.userName) && item.userName != "null"){
                        putExtra("userName",item.userName)
                    }else{
                        putExtra("userName","null")
                    }
                    // Returning the Intent makes run hand the configured intent to startActivity.
                    this
                })
                Logger.getInstance(this).writeClickLog("点击明细列表的item", activityName, activityUrl, "userId:" + item.userId)
            }
        }

    }


}

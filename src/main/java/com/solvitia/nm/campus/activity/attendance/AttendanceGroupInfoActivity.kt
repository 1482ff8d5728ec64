/*
 * Shows one attendance group's details, which it fetches over HTTP. setContentViewMine sets up the
 * title bar and click handlers. The first onResume sends one asynchronous request for the group id
 * taken from the intent. The OkHttp callback runs off the main thread, so every view update,
 * including the refill of mGroupList, is posted to the UI thread. A tap on the member row passes
 * whatever mGroupList holds at that moment to AttendanceGroupDetailActivity.
 */
package com.solvitia.nm.campus.activity.attendance

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil

import com.google.gson.Gson
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.base.HttpResultBase
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.AttendanceGroupEntity
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils

import java.io.IOException
import java.util.ArrayList

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 *@描述 考勤组信息
 */
class AttendanceGroupInfoActivity : BaseHttpActivity(), View.OnClickListener {

    private val ATTENDANCEGROUP = 1
    /**
     * Counts requests sent from onResume; after the first request it is 1, so returning to this
     * screen does not fetch again.
     */
    var groupCount=0//获取考勤组数据请求次数
    /**
     * Assigned in setContentViewMine; the request callback reads it, so it must be set before
     * onResume triggers reqGroupData.
     */
    lateinit var mActivity: AttendanceGroupInfoActivity
    /**
     * Stays empty until a response with a user list arrives; it is changed only inside
     * runOnUiThread blocks, the same thread that onClick reads it on.
     */
    var mGroupList =ArrayList<AttendanceGroupEntity.UserListDTO>()//考勤组成员列表
    override fun setContentViewMine() {
        setContentView(R.layout.activity_teacher_attendance_group_info)
        mActivity = this
        initTitleBar()
        initUiCompose()
    }

  override  fun onResume() {
        super.onResume()
        // True only on the first onResume, so the group is loaded once per activity instance.
        if(groupCount==0) {
            // If the GROUPID extra is missing, groupId 0 is sent.
            reqGroupData(intent.getIntExtra("GROUPID",0))
            groupCount++
        }
    }

    private fun initTitleBar() {
        val layoutParams: ViewGroup.LayoutParams = findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams
        // The container height becomes the status bar height plus the action bar height; toInt
        // drops any fraction.
        layoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams = layoutParams
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose() {
        findViewById<TextView>(R.id.tv_middle_title).text = resources.getString(R.string.summary_info_title)
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_group_member_container).setOnClickListener(this)
    }

    private fun reqGroupData(groupId:Int) {
        var client= RxHttpUtils.getOkHttpClient()
        val request = RxHttpUtils.get(mActivity, AttendanceConstant.GET_KQ_GROUP_INFO)
            .setOkClient(client)
            .add("groupId",groupId)
            .newCall()
        // enqueue returns at once, and onFailure and onResponse run on an OkHttp worker thread,
        // never the main thread.
        request.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Any IOException, such as a timeout or no network, shows the timeout toast and
                // then writes a warning run log with the group id.
                mActivity.runOnUiThread { ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout)) }

                //保存日志
                Logger.getInstance(mActivity)
                    .writeRunLog(
                        "AttendanceGroupInfoActivity", "获取指定考勤组信息失败",
                        "https://rest.school.example/wisdom/group/getKqGroupInfo",
                        "groupId:" + groupId,
                        LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(),
                        LogOperResultEnum.FAILED.string,
                        LogLevelEnum.WARNING_LEVEL.string
                    )
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // The body can be read only once, so the string is kept and used for both parse
                // attempts below.
                var stringResponse = response.body?.string()
                // A body containing "message" is first parsed as an error. A non-empty message is
                // toasted and ends handling. An empty message falls through to the group parse.
                if (!TextUtils.isEmpty(stringResponse) && stringResponse!!.contains("message")) {
                    val respDate = Gson().fromJson(stringResponse, RespDataEntity::class.java)
                    if (respDate != null && !TextUtils.isEmpty(respDate?.message)) {
                        mActivity.runOnUiThread { ToastUtils.toastContent(mActivity, respDate?.message) }
                        return
                    }
                }
                // A null or empty body is dropped without feedback.
                if (stringResponse != null && stringResponse != "") {
                    val groupDate = Gson().fromJson(stringResponse, AttendanceGroupEntity::class.java)
                    groupDate?.let {
                        var groupName=it.groupName
                        // Each field is posted separately; a null field leaves that TextView as
                        // the layout defined it.
                        groupName?.let { mActivity.runOnUiThread { findViewById<TextView>(R.id.tv_group_name).text=groupName } }
                    }
                    groupDate?.let {
                        var memberCount=it.memberCount
                        memberCount?.let { mActivity.runOnUiThread { findViewById<TextView>(R.id.tv_member).text= memberCount.toString() } }
                    }
                    // Only the first entry of kqDateList is shown; later entries are ignored.
                    var dateList=groupDate?.kqDateList?.firstOrNull()?.workDateShow
                    dateList?.let { mActivity.runOnUiThread { findViewById<TextView>(R.id.tv_work_date).text= dateList.toString() } }
                    var timeList=groupDate?.kqDateList?.firstOrNull()?.workIntervalShow
                    timeList?.let {
                        // For example, intervals 08:00–12:00 and 14:00–18:00 become "08:00-12:00
                        // 14:00-18:00": two spaces go between entries and none after the last.
                        if (timeList!!.size>0) {
                            var time=StringBuffer()
                            for(i in 0 until timeList.size){
                                if(timeList!!.size>0&&i==timeList.size-1) {
                                    time.append(timeList[i]?.beginTime + "-" + timeList[i]?.endTime)
                                }
                                else{
                                    time.append(timeList[i]?.beginTime + "-" + timeList[i]?.endTime+"  ")
                                }
                            }
                            mActivity.runOnUiThread { findViewById<TextView>(R.id.tv_work_time).text=time.toString() }
                        }
                    }
                    groupDate?.let {
                        var list=it.userList
                        // A non-empty list replaces mGroupList, and an empty list clears it. A
                        // null userList leaves the previous contents in place.
                        list?.let { mActivity.runOnUiThread {
                            when(it.size>0){
                                true->{
                                    mGroupList.clear()
                                    mGroupList.addAll(it)
                                }
                                false->{
                                    mGroupList.clear()
                                }
                            }
                        } }
                    }
                }
            }
        })
    }


    override fun onSuccessResult(result: HttpResultBase?) {
        super.onSuccessResult(result)
        if (result != null) {
            when (result.callid) {
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_finish_activity -> {
                finish()
                // finish only schedules the close, so this click log is still written.
                Logger.getInstance(this).writeClickLog(
                    "点击返回",
                    activityName,
                    activityUrl, ""
                )
            }
            R.id.ll_group_member_container -> {
                var intent= Intent(this,AttendanceGroupDetailActivity::class.java)
                // The list travels as parcelables under AttendanceGroupEntity.GROUP. If tapped
                // before the response arrives, the detail screen gets an empty list.
                intent.putParcelableArrayListExtra(AttendanceGroupEntity.GROUP,mGroupList)
                startActivity(intent)
                Logger.getInstance(this).writeClickLog(
                    "点击参与考勤人员",
                    activityName,
                    activityUrl, ""
                )
            }
        }
    }

    /**
     * Supplies the activityName used in this screen's click logs.
     */
    override fun getActivityName(): String {
        return "考勤组信息"
    }
}

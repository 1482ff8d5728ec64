/*
 * Builds the leave-approval tab of attendance management. Each menu entry opens its own screen,
 * and a pending-approval badge is filled from a server request. Three admin-only entries are shown
 * or hidden by AttendAuthUtil's admin check. init wires the click handlers and subscribes to the
 * auth-refresh bus event, and initData sends the leave-list request. onResume and each bus event
 * rerun menuAuth, so the admin entries follow the current permission state. Two settings entries
 * guard against repeated taps with a time stamp stored per view through lastClickTime.
 */
package com.solvitia.campus.ui.attendance.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.RxBusWithTag

import com.google.gson.Gson
import com.solvitia.campus.base.AttendAuthUtil
import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.network.OkHttpUtil
import com.solvitia.campus.ui.attendance.LeaveDataStatisticsReportActivity
import com.solvitia.campus.ui.leave.AttendanceSettingActivity
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.activity.attendance.KaoqinApproveActivity
import com.solvitia.nm.campus.activity.attendance.KaoqinGuanliSettingActivity
import com.solvitia.nm.campus.activity.attendance.KaoqinLeaveQueryActivity
import com.solvitia.nm.campus.activity.attendance.KaoqinShenpiJiluActivity
import com.solvitia.nm.campus.activity.attendance.KaoqinShujuTongjiActivity
import com.solvitia.nm.campus.activity.attendance.KaoqinWoTijiaoDeJiatiaoActivity
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.teacher.LeaveListEntity
import com.solvitia.nm.campus.utils.TimeUtil
import com.solvitia.nm.campus.widget.popupwindow.QingjiaMoreWindow

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import rxhttp.wrapper.param.RxHttp

class TabAttendanceApproveFragment : AttendanceBaseFragment() {
    override fun layoutId(): Int {
        return R.layout.tab_attendance_approve_fragment
    }

    override fun init(savedInstanceState: Bundle?) {
        // The fragment view must already exist here, because every handler is found through
        // requireView(), which throws when no view is attached.
        initEvent()
    }

    override fun initData() {
        getLeaveList()
    }

    /**
     * 初始化事件处理
     */
    fun initEvent() {
        //考勤审批
        requireView().findViewById<TextView>(R.id.approve_text).setOnClickListener {
            startActivity(
               Intent(mActivity, KaoqinApproveActivity::class.java)
            )
        }
        //审批记录
        requireView().findViewById<TextView>(R.id.approve_recode_text).setOnClickListener {
            val intent = Intent(mActivity, KaoqinShenpiJiluActivity::class.java)
            intent.putExtra("userName", "null")
            startActivity(
                intent
            )
        }
        //请假查询
        requireView().findViewById<TextView>(R.id.leave_query_text).setOnClickListener {
            startActivity(
               Intent(mActivity, KaoqinLeaveQueryActivity::class.java)
            )
        }
        //数据统计
        requireView().findViewById<TextView>(R.id.leave_tongji_text).setOnClickListener {
            val intent = Intent(mActivity, KaoqinShujuTongjiActivity::class.java)
            intent.putExtra("userName", "null")
            startActivity(
                intent
            )
        }
        requireView().findViewById<TextView>(R.id.leave_my_submit_text).setOnClickListener {
            startActivity(
                Intent(mActivity, KaoqinWoTijiaoDeJiatiaoActivity::class.java)
            )
        }
        requireView().findViewById<ImageView>(R.id.iv_kaoqin_guanli_faqi).setOnClickListener {
            // A new popup window is built on every tap and anchored to the same icon that was
            // tapped.
            QingjiaMoreWindow(mActivity, 1, fragmentName, fragmentUrl).showMoreWindow(requireView().findViewById<ImageView>(R.id.iv_kaoqin_guanli_faqi))
            // The click is logged after the popup is shown, tagged with this fragment's name and
            // URL.
            Logger.getInstance(mActivity).writeClickLog("点击发起请假", fragmentName, fragmentUrl, "")
        }
        // 防重复点击：450ms 内的再次点击被忽略
        val settingText = requireView().findViewById<TextView>(R.id.attend_setting_text)
        settingText.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The tap passes when more than 450 ms have gone by since the last accepted tap. With
            // a last tap at 10,000 ms, a tap at 10,300 is dropped and one at 10,500 opens the
            // screen.
            if (currentTimeMillis - settingText.lastClickTime > 450 || settingText is Checkable){
                // Only accepted taps update the stamp, so a burst of rapid taps keeps measuring
                // from the first accepted one instead of sliding the window forward.
                settingText.lastClickTime  = currentTimeMillis
                startActivity(
                    Intent(
                        mActivity,
                        AttendanceSettingActivity::class.java
                    )
                )
                Logger.getInstance(mActivity).writeClickLog("学生考勤与审批设置", fragmentName, fragmentUrl, "")
            }
        }
        requireView().findViewById<TextView>(R.id.leave_data_statistics_report).setOnClickListener {
            startActivity(
                Intent(mActivity, LeaveDataStatisticsReportActivity::class.java)
            )
        }
        val tchSettingText = requireView().findViewById<TextView>(R.id.attend_tch_setting_text)
        tchSettingText.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // This is the same 450 ms guard as the settings entry above, kept separately on this
            // view's own lastClickTime.
            if (currentTimeMillis - tchSettingText.lastClickTime > 450 || tchSettingText is Checkable){
                tchSettingText.lastClickTime  = currentTimeMillis
                startActivity(Intent(mActivity,
                    KaoqinGuanliSettingActivity::class.java).putExtra("unitType", 1))
            }
        }
        // Any event posted under this tag rechecks admin visibility, and the payload is ignored.
        // bindToLifecycle ties the subscription to the fragment's lifecycle, and observeOn moves
        // menuAuth onto the main thread, where view visibility may be changed.
        RxBusWithTag.getInstance().register<Any?>("refresh_attend_auth")
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Any?>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable?) {}
                override fun onNext(t: Any?) {
                    menuAuth()
                }
            })
    }

    /**
     * Asks the server for the leave list of today's date, in the year-month-day form from
     * TimeUtil. Only approvalTodoCount from the response is used, and it drives the badge on the
     * approve entry.
     */
    private fun getLeaveList() {
        val leaveDate = TimeUtil.getYYYY_MM_DD()
        // The call is enqueued, so the result arrives later in the callback, not within this
        // method.
        RxHttp.get(AttendanceConstant.GET_LEAVE_LIST)
            .setOkClient(OkHttpUtil.instance.okHttpClient)
            .add("leaveDate", leaveDate)
            .newCall()
            .enqueue(object : BaseCallback() {
                override fun onSuccess(result: String) {
                    val entity: LeaveListEntity =
                        Gson().fromJson(result, LeaveListEntity::class.java)
                    // A missing count is treated as zero, which hides the badge.
                    val count = entity.approvalTodoCount ?: 0
                    // The badge is looked up through the nullable view because the response can
                    // arrive after the fragment's view is gone, in which case nothing is updated.
                    val approveMark: TextView? = view?.findViewById(R.id.tv_approve_mark)
                    // For example, a count of 3 shows the badge reading 3, while 0 or a negative
                    // value hides it.
                    if (count > 0) {
                        approveMark?.text = count.toString()
                        if (approveMark != null)
                            approveMark.visibility = View.VISIBLE
                    } else {
                        if (approveMark != null)
                            approveMark.visibility = View.GONE
                    }
                }

                override fun onError(errorCode: Int?, msg: String?) {}
            })
    }

    /**
     * 菜单权限处理
     */
    private fun menuAuth() {
        // Reads the admin flag once and applies it to all three entries: visible for an admin,
        // otherwise GONE, so the layout closes the gap they leave.
        val isAdmin = AttendAuthUtil.instance.isAdmin()
        requireView().findViewById<TextView>(R.id.attend_setting_text).visibility = if (isAdmin) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.leave_data_statistics_report).visibility = if (isAdmin) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.attend_tch_setting_text).visibility = if (isAdmin) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so a permission change made on another screen shows when the
        // user returns.
        menuAuth()
    }

    override fun getFragmentName(): String {
        return "考勤管理-请假审批new"
    }
}

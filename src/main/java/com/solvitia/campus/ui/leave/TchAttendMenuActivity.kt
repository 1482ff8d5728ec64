/*
 * Teacher-side leave menu in which each entry opens a leave-related screen, and the start button
 * opens a pop-up window and writes a click log. initView wires the click handlers through
 * initEvent, and initData fetches the user's attendance role modules. The response is parsed into
 * AttendAuthData and stored in the shared AttendAuthUtil instance. Its isAdmin result decides
 * whether the attendance settings, teacher settings and statistics report entries are shown. Some
 * entries pass through a 450 ms repeat-click check and others open on every click.
 */
package com.solvitia.campus.ui.leave

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable

import cn.solvitia.base.commons.logger.Logger

import com.solvitia.campus.base.AttendAuthUtil
import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.entity.AttendAuthData
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.ui.attendance.LeaveDataStatisticsReportActivity
import com.solvitia.campus.util.GsonUtil
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.activity.attendance.KaoqinApproveActivity
import com.solvitia.nm.campus.activity.attendance.KaoqinGuanliSettingActivity
import com.solvitia.nm.campus.activity.attendance.KaoqinLeaveQueryActivity
import com.solvitia.nm.campus.activity.attendance.KaoqinShenpiJiluActivity
import com.solvitia.nm.campus.activity.attendance.KaoqinShujuTongjiActivity
import com.solvitia.nm.campus.activity.attendance.KaoqinWoTijiaoDeJiatiaoActivity
import com.solvitia.nm.campus.widget.popupwindow.QingjiaMoreWindow

import kotlinx.android.synthetic.main.attend_activity_tch_menu.*
import kotlinx.android.synthetic.main.attend_activity_tch_menu.view.*

class TchAttendMenuActivity : AttendanceBaseActivity() {
    override fun layoutId(): Int {
        return R.layout.attend_activity_tch_menu
    }

    override fun initView() {
        title_view.tv_top_title.text = "请假"

        // Click handlers are wired here, because onCreateActivity is left empty.
        initEvent()
    }

    override fun initData() {
        getAttendAuth()
    }

    private fun initEvent() {
        val backView: View = title_view.iftv_top_left
        backView.setOnClickListener {
            // ignore repeated clicks within 450 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Passes when more than 450 ms have gone by since the last accepted click on this
            // view, or when the view is Checkable.
            if (currentTimeMillis - backView.lastClickTime > 450L || backView is Checkable) {
                backView.lastClickTime = currentTimeMillis
                onBackPressed()
            }
        }
        // This entry and the four below it have no 450 ms check and start their screen on every
        // click.
        approve_text.setOnClickListener {
            startActivity(Intent(mActivity, KaoqinApproveActivity::class.java))
        }
        approve_recode_text.setOnClickListener {
            val intent = Intent(mActivity, KaoqinShenpiJiluActivity::class.java)
            // Sends the literal text "null" as userName, not a null value; the statistics entry
            // below does the same.
            intent.putExtra("userName", "null")
            startActivity(intent)
        }
        leave_query_text.setOnClickListener {
            startActivity(Intent(mActivity, KaoqinLeaveQueryActivity::class.java))
        }
        leave_tongji_text.setOnClickListener {
            val intent = Intent(mActivity, KaoqinShujuTongjiActivity::class.java)
            intent.putExtra("userName", "null")
            startActivity(intent)
        }
        leave_my_submit_text.setOnClickListener {
            startActivity(Intent(mActivity, KaoqinWoTijiaoDeJiatiaoActivity::class.java))
        }
        val tchSettingView: View = attend_tch_setting_text
        tchSettingView.setOnClickListener {
            // ignore repeated clicks within 450 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tchSettingView.lastClickTime > 450L || tchSettingView is Checkable) {
                tchSettingView.lastClickTime = currentTimeMillis
                val intent = Intent(mActivity, KaoqinGuanliSettingActivity::class.java)
                // The settings screen receives unitType 1 from this entry.
                intent.putExtra("unitType", 1)
                startActivity(intent)
            }
        }
        iv_kaoqin_guanli_faqi.setOnClickListener {
            // The pop-up is anchored to the tapped button, and the click log below repeats the
            // module label and class name passed to it.
            val window = QingjiaMoreWindow(mActivity, 1, "教师身份请假模块", "com.solvitia.campus.ui.leave.TchAttendMenuActivity")
            window.showMoreWindow(iv_kaoqin_guanli_faqi)
            Logger.getInstance(mActivity).writeClickLog("点击发起请假", "教师身份请假模块", "com.solvitia.campus.ui.leave.TchAttendMenuActivity", "")
        }
        val settingView: View = attend_setting_text
        settingView.setOnClickListener {
            // ignore repeated clicks within 450 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - settingView.lastClickTime > 450L || settingView is Checkable) {
                settingView.lastClickTime = currentTimeMillis
                startActivity(Intent(mActivity, AttendanceSettingActivity::class.java))
                Logger.getInstance(mActivity).writeClickLog("学生考勤与审批设置", "教师身份请假模块", "com.solvitia.campus.ui.leave.TchAttendMenuActivity", "")
            }
        }
        leave_data_statistics_report.setOnClickListener {
            startActivity(Intent(mActivity, LeaveDataStatisticsReportActivity::class.java))
        }
    }


    private fun getAttendAuth() {
        showLoading()
        // No parameters are sent; the result comes back as a string that is parsed with Gson
        // below.
        rxHttpPost(HttpCommon.attendUserRoleModules, null, object : BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                val attendAuthData =
                    GsonUtil.instance.toObject(result, AttendAuthData::class.java)
                // When parsing gives null, the stored role data is cleared and the three
                // admin-only entries keep whatever visibility they already had.
                if (attendAuthData != null) {
                    AttendAuthUtil.instance.initData(attendAuthData)
                    // Checked only after initData stores this response; the one result drives all
                    // three admin-only entries.
                    val isAdmin = AttendAuthUtil.instance.isAdmin()
                    attend_setting_text.visibility = if (isAdmin) View.VISIBLE else View.GONE
                    leave_data_statistics_report.visibility = if (isAdmin) View.VISIBLE else View.GONE
                    attend_tch_setting_text.visibility = if (isAdmin) View.VISIBLE else View.GONE
                } else {
                    AttendAuthUtil.instance.clearAllData()
                }
            }

            // On error, the stored role data and the entries' visibility stay as they were.
            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)
            }
        })
    }

    override fun getActivityName(): String {
        return "教师身份请假功能页"
    }

    // Left empty, because views and data are set up in initView and initData.
    override fun onCreateActivity(savedInstanceState: Bundle?) {}
}

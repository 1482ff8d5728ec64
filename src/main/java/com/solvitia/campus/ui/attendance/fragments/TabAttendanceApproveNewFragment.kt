/*
 * Shows a single button that launches an embedded mini-program page through XXTUnimpManager and
 * logs the click; initData loads nothing.
 */
package com.solvitia.campus.ui.attendance.fragments

import android.os.Bundle
import android.view.View

import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.unimpmodule.util.XXTUnimpManager

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.solvitia.campus.base.AttendAuthUtil
import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.nm.campus.R

/**
 * 考勤审批中心
 */
class TabAttendanceApproveNewFragment : AttendanceBaseFragment() {
    override fun layoutId(): Int {
        return R.layout.tab_attendance_approve_fragment_new
    }

    override fun init(savedInstanceState: Bundle?) {
        initEvent()
    }

    override fun initData() {}

    /**
     * 初始化事件处理
     */
    fun initEvent() {
        // Each tap opens the same fixed route string with an empty extra argument, using the
        // fragment's nullable context.
        requireView().findViewById<QMUIRoundButton>(R.id.btn_go_uni).setOnClickListener { v: View? ->
            XXTUnimpManager.openUnimp(
                context,
                "unimp://10011:__UNI__190C11F:pages/pages-askleave/askleave-home/askleave-home",
                ""
            )
            // The log entry uses a fixed page tag where other tabs pass fragmentUrl.
            Logger.getInstance(context).writeClickLog("消息流启动unimp小程序",fragmentName,"TabAttendanceApproveNew.fragment", "")
        }
    }

    /**
     * 菜单权限处理
     */
    private fun menuAuth() {
        AttendAuthUtil.instance.isAdmin()
    }

    override fun onResume() {
        super.onResume()
        menuAuth()
    }

    override fun getFragmentName(): String {
        return "考勤管理-请假审批new"
    }
}

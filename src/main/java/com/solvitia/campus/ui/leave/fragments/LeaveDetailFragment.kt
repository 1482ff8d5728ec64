package com.solvitia.campus.ui.leave.fragments

import android.os.Bundle
import android.view.View
import android.widget.Checkable

import cn.solvitia.base.commons.util.SharePrefUtil

import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.ui.leave.entity.LeaveInfo
import com.solvitia.campus.widget.dialog.AttendLeaveApproveDialog
import com.solvitia.campus.widget.dialog.NormalDialog
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.KaoqinGuanliShenpiBean
import kotlinx.android.synthetic.main.leave_fragment_detail.*

class LeaveDetailFragment() : AttendanceBaseFragment() {
    /**
     * The leave, list and position are kept as the arguments, so a fragment the system recreates
     * with the no-arg constructor shows the same leave.
     */
    constructor(data: LeaveInfo, list: List<KaoqinGuanliShenpiBean.ApprovalTodoListBean>, position: Int) : this() {
        arguments = Bundle().apply {
            putSerializable("data", data)
            putSerializable("list", ArrayList(list))
            putInt("position", position)
        }
    }

    val data get() = requireArguments().getSerializable("data") as LeaveInfo
    val list get() = requireArguments().getSerializable("list") as List<KaoqinGuanliShenpiBean.ApprovalTodoListBean>
    val position get() = requireArguments().getInt("position")

    override fun layoutId() = R.layout.leave_fragment_detail
    // Invoked after a successful approval or early termination. When it is null, nothing is
    // refreshed.
    var onRefreshHomeData: (() -> Unit)? = null

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initEvent()
    }

    private fun initView() {
        // Restores the checkbox from the "is_continue" preference, which is false until it has
        // been saved once.
        if (SharePrefUtil.getBoolean(mActivity, "is_continue", false)) {
            cb_continue.setChecked(true,true)
        } else {
            cb_continue.setChecked(false,true)
        }
    }

    override fun initData() {
        leave_length.text = "${data.leaveDuration}天"
        start_time.text = data.leaveBeginDate
        end_time.text = data.leaveEndDate
        leave_desc.text = data.leaveTypeName
        desc.text = data.leaveReason ?: "无"
        // A dormNum that is null or empty hides the whole dorm row.
        dorm_layout.visibility = if (data.dormNum.isNullOrEmpty()) View.GONE else View.VISIBLE
        dorm_no.text = data.dormNum ?: "无"

        // Every optional section is reset first, so at most one action section shows for the
        // current approvalFlag. The status row shows only when the leave is approved (1).
        status_layout.visibility = if (data.approvalFlag == 1) View.VISIBLE else View.GONE
        approve_layout.visibility = View.GONE
        xiaojia_layout.visibility = View.GONE
        approve_state_iv.visibility = View.VISIBLE
        // Flags other than 0, 1 and 2 leave the state icon visible with whatever image it already
        // had.
        when (data.approvalFlag) {
            //待审核
            0 -> {
                approve_layout.visibility = if (data.todoApprove == 1) View.VISIBLE else View.GONE
                approve_state_iv.setImageResource(R.mipmap.attend_leave_state_wait_icon)
            }
            //已审核
            1 -> {
                xiaojia_layout.visibility = if (data.todoTerminate == 1) View.VISIBLE else View.GONE
                approve_state_iv.setImageResource(R.mipmap.attend_approve_state_ok_icon)
            }
            //已拒绝
            2 -> {
                approve_state_iv.setImageResource(R.mipmap.attend_approve_state_not_icon)
            }
        }
        // An endFlag outside 0..3 sets resource 0, which leaves the status icon blank.
        leave_status_iv.setImageResource(when (data.endFlag) {
            3 -> R.mipmap.leave_item_status_out_icon
            2 -> R.mipmap.leave_item_status_end_icon
            1 -> R.mipmap.leave_item_status_ing_icon
            0 -> R.mipmap.leave_item_status_not_start_icon
            else -> 0
        })
    }

    // Returns the checkbox state, which the tap handler keeps in step with the saved preference.
    fun getIsContinue(): Boolean {
        return cb_continue.isChecked
    }

    private fun initEvent() {
        // 450ms 内的重复点击忽略（Checkable 控件除外）
        confirm_btn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A tap within 450 ms of the last accepted tap is ignored, and only accepted taps
            // update lastClickTime. For example, taps at 0, 300 and 500 ms fire at 0 and 500.
            if (currentTimeMillis - it.lastClickTime > 450L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                showApproveDialog(1)
            }
        }
        refuse_btn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 450L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                showApproveDialog(2)
            }
        }
        xiaojia_btn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 450L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                showStuTerminateDialog()
            }
        }
        cb_ll.setOnClickListener {
            // Saves the inverse of the current state before toggling, so the stored value matches
            // the checkbox after the toggle below.
            if (cb_continue.isChecked) {
                SharePrefUtil.saveBoolean(mActivity, "is_continue", false)
            } else {
                SharePrefUtil.saveBoolean(mActivity, "is_continue", true)
            }
            cb_continue.setChecked(!cb_continue.isChecked,true)
        }
    }

    /**
     * 提交审批结果
     *
     * @param approvalFlag 审批结果
     * @param msgFlag 审批弹框返回的消息标记
     * @param content 审批弹框中填写的内容
     */
    fun submitApproveData(approvalFlag: Int, msgFlag: Int, content: String) {
        val params = hashMapOf<String, Any?>()
        params["leaveId"] = data.leaveId
        params["userType"] = data.userType
        params["approvalFlag"] = approvalFlag
        params["msgFlag"] = msgFlag
        params["content"] = content
        rxHttpPost(AttendanceConstant.APPROVAL_LEAVE,
                params, object : BaseCallback() {
            // Success shows no toast here, and only the refresh callback runs.
            override fun onSuccess(result: String) {
                dismissLoading()
                onRefreshHomeData?.invoke()
            }

            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)
            }
        })
    }

    /**
     * 学生提前销假
     */
    private fun submitLeaveStuTerminateData() {
        val params = hashMapOf<String, Any?>()
        params["leaveId"] = data.leaveId
        params["studentId"] = data.userId
        showLoading()
        rxHttpPost(HttpCommon.leavesStuTerminate,
                params, object : BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                showToast("操作成功!")
                onRefreshHomeData?.invoke()
            }

            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)
            }
        })
    }

    /**
     * 展示审批弹框状态
     *
     * @param approvalFlag 1.请假通过
     * *                  2.请假不通过
     */
    fun showApproveDialog(approvalFlag: Int) {
        // The handler captures approvalFlag, so the dialog's result is submitted with the button
        // that opened it.
        val leaveApproveDialog = AttendLeaveApproveDialog(approvalFlag)
        leaveApproveDialog.onDialogCallback = { msgFlag, content ->
            leaveApproveDialog.dismiss()
            submitApproveData(approvalFlag, msgFlag, content)
        }
        leaveApproveDialog.show(childFragmentManager,"show_approve_dialog")
    }

    /**
     * 展示学生销假弹框状态
     *
     */
    fun showStuTerminateDialog() {
        var stuTerminateDialog = NormalDialog()
        stuTerminateDialog.setContentText("确定为该学生提前销假吗?")
        // The request is sent only after the user confirms, and the dialog is dismissed first.
        stuTerminateDialog.setOnClickListener {
            stuTerminateDialog.dismiss()
            submitLeaveStuTerminateData()
        }
        stuTerminateDialog.show(childFragmentManager,"show_stu_terminate_dialog")
    }

    override fun getFragmentName() = "请假详情页-详情"
}

/*
 * Shows the leave-approval chain configured on the server and lets the user open or add approval
 * levels. initData posts to the settings endpoint, and a non-empty step list goes through setData.
 * setData stores the steps in list and shows or hides the level-two row, the level-three row and
 * the add row. Tapping the add row or a level-two or level-three row launches
 * AttendApproveDetailActivity through the startActivity launcher. A RESULT_OK reply runs initData
 * again, so the rows reflect the change.
 */
package com.solvitia.campus.ui.leave.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.singleClick
import com.solvitia.campus.ui.leave.AttendApproveDetailActivity
import com.solvitia.campus.ui.leave.entity.LeaveStep
import com.solvitia.campus.util.GsonUtil
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.activity.attendance.KaoqinGuanliSettingActivity

/**
 * Lint is silenced because setData puts literal label text straight into TextViews.
 */
@SuppressLint("SetTextI18n")
class ApproveSettingFragment : AttendanceBaseFragment() {

    /**
     * Holds the steps from the last non-empty reply; its size decides which level a new step gets
     * in goApproveAdd.
     */
    private val list = arrayListOf<LeaveStep>()
    override fun layoutId(): Int = R.layout.attend_fragment_approve_setting

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initEvent()
    }

    override fun initData() {
        getApproveSettingInfo()
    }

    private fun initEvent() {
        requireView().findViewById<RelativeLayout>(R.id.approve_add_layout).singleClick {
            goApproveAdd()
        }
        // Level one opens a different settings screen without the launcher, so returning from it
        // does not reload the steps.
        requireView().findViewById<LinearLayout>(R.id.approve_one_layout).singleClick {
            startActivity(Intent(mActivity, KaoqinGuanliSettingActivity::class.java).apply {
                putExtra("unitType", 5)
            })
        }
        requireView().findViewById<LinearLayout>(R.id.approve_two_layout).singleClick {
            var intent = Intent(mActivity, AttendApproveDetailActivity::class.java)
            intent.putExtra("level", 2)
            startActivity.launch(intent)
        }
        requireView().findViewById<LinearLayout>(R.id.approve_three_layout).singleClick {
            var intent = Intent(mActivity, AttendApproveDetailActivity::class.java)
            intent.putExtra("level", 3)
            startActivity.launch(intent)
        }
    }


    //获取设置信息
    private fun getApproveSettingInfo() {
        rxHttpPost(HttpCommon.getLeaveApproveSettingInfo, null, object : BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                // An empty or unparsed reply skips setData, so list and the rows keep what the
                // previous load set.
                var mData = GsonUtil.instance.toListObject(result, LeaveStep::class.java)
                if (mData != null && mData.isNotEmpty()) {
                    setData(mData)
                }
            }

            // Errors only close the loading state; the rows keep their last content.
            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
            }
        })

    }

    /**
     * Index 0 gets no row here; index 1 fills the level-two row and index 2 the level-three row.
     * Example: with two steps, the level-two row shows, the level-three row hides, and the add row
     * stays visible with its label pointing at level three. With three or more steps, the add row
     * is hidden.
     */
    private fun setData(data: ArrayList<LeaveStep>) {
        list.clear()
        if (data.isNotEmpty()) {
            list.addAll(data)
            requireView().findViewById<TextView>(R.id.approve_add_text).text = "添加二级审批"
            requireView().findViewById<RelativeLayout>(R.id.approve_add_layout).visibility = View.VISIBLE
            if (data.size > 1) {
                data[1].also {
                    requireView().findViewById<TextView>(R.id.approve_two_text).text = it.stepName
                }
                requireView().findViewById<TextView>(R.id.approve_add_text).text = "添加三级审批"
                requireView().findViewById<LinearLayout>(R.id.approve_two_layout).visibility = View.VISIBLE

            } else {
                requireView().findViewById<LinearLayout>(R.id.approve_two_layout).visibility = View.GONE
            }
            if (data.size > 2) {
                data[2].also {
                    requireView().findViewById<TextView>(R.id.approve_three_text).text = it.stepName
                }
                requireView().findViewById<LinearLayout>(R.id.approve_three_layout).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.approve_three_layout).visibility = View.GONE
            }
            if (data.size >= 3) {
                requireView().findViewById<RelativeLayout>(R.id.approve_add_layout).visibility = View.GONE
            }
        }

    }

    private fun goApproveAdd() {
        var intent = Intent(mActivity, AttendApproveDetailActivity::class.java)
        intent.putExtra("isCreate", true)
        // The new level is one past the stored count; for example, two stored steps open the
        // editor for level 3.
        intent.putExtra("level", list.size+1)
        startActivity.launch(intent)
    }

    private fun initView() {
    }

    /**
     * Registered as a field initializer so it exists before the fragment starts, as the Activity
     * Result API requires. Cancelled or other result codes leave the screen unchanged.
     */
    private val startActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // 执行成功后刷新
        if (it.resultCode == Activity.RESULT_OK) {
            initData()
        }
    }

    override fun getFragmentName(): String {
        return "考勤审批设置"
    }
}

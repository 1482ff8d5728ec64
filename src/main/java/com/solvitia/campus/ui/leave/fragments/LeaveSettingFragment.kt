/*
 * Shows and edits leave settings fetched from the server. initData loads a LeaveSettingInfo, and
 * leaveSettingData stores it in leaveSetting and type and fills the labels and checkbox. Each edit
 * goes through saveLeaveSettingInfo, which posts every current field with one replaced and then
 * reloads. The timeout and SMS rows open other activities carrying leaveSetting, and a RESULT_OK
 * from either reloads the data. The three row handlers refuse to act until a load has succeeded.
 */
package com.solvitia.campus.ui.leave.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.extends_.singleClick
import com.solvitia.campus.ui.leave.LeaveSmsNoticeActivity
import com.solvitia.campus.ui.leave.LeaveTimeoutNoticeActivity
import com.solvitia.campus.ui.leave.entity.LeaveSettingInfo
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.util.optionpicker.OptionPickerUtil
import com.solvitia.nm.campus.R

class LeaveSettingFragment : AttendanceBaseFragment() {
    /**
     * Stays null until the first successful load. The row click handlers check it and show a toast
     * instead of acting while it is null.
     */
    var leaveSetting: LeaveSettingInfo? = null;
    //代表请假类型
    private var type: Int = 1

    //  请假时长
    val leaveLengthNames = arrayListOf("不限制", "1天", "2天", "3天")

    /**
     * Launchers are registered as field initializers so they exist before the fragment starts,
     * which registerForActivityResult requires. On RESULT_OK the settings are fetched again.
     */
    val startActivity: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            initData()
        }
    }

    val startActivityForSms: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            initData()
        }
    }


    override fun layoutId(): Int {
        return R.layout.attend_fragment_leave_setting
    }

    /**
     * initView does nothing, so this only wires the click handlers. Loading starts from initData.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()


        initEvent()
    }

    /**
     * This is the reload entry point, also called by both result launchers.
     */
    override fun initData() {
        getLeaveSettingInfo()
    }

    private fun initEvent() {
        requireView().findViewById<RelativeLayout>(R.id.time_out_layout).singleClick {
            if (leaveSetting == null) {
                "获取数据失败, 无法操作".showToast()
            } else {
                // The current settings object is passed to the next screen under the key
                // "leaveSettingData".
                val intent = Intent(mActivity, LeaveTimeoutNoticeActivity::class.java)
                intent.putExtra("leaveSettingData", leaveSetting)
                startActivity.launch(intent)
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.sms_notice_layout).singleClick {
            if (leaveSetting == null) {
                "获取数据失败, 无法操作".showToast()
            } else {
                val intent = Intent(mActivity, LeaveSmsNoticeActivity::class.java)
                intent.putExtra("leaveSettingData", leaveSetting)
                startActivityForSms.launch(intent)
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.leave_length_layout).singleClick {
            if (leaveSetting == null) {
                "获取数据失败, 无法操作".showToast()
            } else {
                // The picker position is sent as maxDay. For example, position 0 sends 0, which
                // leaveSettingData shows as the first label, and position 2 sends 2, shown as the
                // "2" entry.
                OptionPickerUtil.getInstance().showSinglePicker(mActivity,
                    leaveLengthNames,
                    object : OptionPickerUtil.IOptionPickerViewCallback {
                        override fun selectOptionPicker(position: Int, option: String?) {
                            requireView().findViewById<TextView>(R.id.leave_length_text)
                                .setText(option)
                            // The label is updated before the server replies. The reload after a
                            // successful save then rewrites it from server data.
                            saveLeaveSettingInfo("maxDay", position);
                        }
                    })
            }
        }

        // isChecked is read after the click has toggled it, so it sends the new state as 1 or 0.
        // This handler has no leaveSetting check, so a save before loading sends nulls for the
        // other fields.
        requireView().findViewById<CheckBox>(R.id.leave_finish_ch).singleClick {
            saveLeaveSettingInfo(
                "autoTerminate",
                if (requireView().findViewById<CheckBox>(R.id.leave_finish_ch).isChecked) 1 else 0
            );
        }

    }

    private fun getLeaveSettingInfo() {
        HttpCommon.getLeaveSettingInfo.rxHttpPost(null,
            object : BaseCallback() {
                override fun onSuccess(result: String) {
                    dismissLoading()
                    // The response string is parsed as JSON into LeaveSettingInfo before the views
                    // are filled.
                    leaveSettingData(
                        GsonUtil.instance.toObject(result, LeaveSettingInfo::class.java)
                    )
                }

                override fun onError(errorCode: Int?, msg: String?) {
                    dismissLoading()
                    msg.showToast()
                }
            })
    }

    /**
     * The save posts the whole settings set, built from the last loaded leaveSetting, and then
     * overrides one entry. For example, key "maxDay" with data 2 sends maxDay 2 and every other
     * field unchanged.
     */
    fun saveLeaveSettingInfo(key: String, data: Any?) {
        val map = HashMap<String, Any?>()
        map["type"] = type
        map["maxDay"] = leaveSetting?.maxDay
        map["delayRemind"] = leaveSetting?.delayRemind
        map["housemasterRemindTime1"] = leaveSetting?.housemasterRemindTime1
        map["housemasterRemindTime2"] = leaveSetting?.housemasterRemindTime2
        // autoTerminate falls back to 0 when nothing is loaded or the value is null. The other
        // fields stay null.
        map["autoTerminate"] = leaveSetting?.autoTerminate ?: 0

        // A key that matches no name above adds an extra entry instead of replacing one.
        map[key] = data

        HttpCommon.leaveSettingSave.rxHttpPost(map,
            object : BaseCallback() {
                override fun onSuccess(result: String) {
                    dismissLoading()
                    "设置成功".showToast()
                    // Reloading makes the labels and the checkbox reflect what the server stored.
                    getLeaveSettingInfo();
                }

                override fun onError(errorCode: Int?, msg: String?) {
                    dismissLoading()
                    // The whole settings area is hidden here. It becomes visible again only when
                    // leaveSettingData runs after a later successful load.
                    requireView().findViewById<LinearLayout>(R.id.root_view).visibility = View.GONE;
                    msg.showToast()
                }
            })
    }

    @SuppressLint("SetTextI18n")
    private fun leaveSettingData(data: LeaveSettingInfo) {
        leaveSetting = data
        requireView().findViewById<LinearLayout>(R.id.root_view).visibility = View.VISIBLE;
        // type is kept so later saves send the same value back. Below, delayRemind is matched as
        // an exact string, so only the listed ascending combinations get a label, and something
        // like "2,1" shows empty.
        type = data.type

//        请假时长
        requireView().findViewById<TextView>(R.id.leave_length_text).setText(
            when (data.maxDay) {
                // maxDay values 1 to 3 get day labels. 0 and every other value fall to the first
                // picker label.
                1 -> "1天"
                2 -> "2天"
                3 -> "3天"
                else -> "不限制"
            }
        )

//       请假超时提醒
        requireView().findViewById<TextView>(R.id.time_out_text)
            .setText(
                when (data.delayRemind) {
                    "1" -> "家长"
                    "2" -> "审批人"
                    "3" -> "宿管老师"
                    "1,2" -> "家长,审批人"
                    "1,3" -> "家长,宿管老师"
                    "2,3" -> "审批人,宿管老师"
                    "1,2,3" -> "家长,审批人,宿管老师"
                    else -> ""
                }
            )

        // The two remind times are joined with ";" only when both are non-empty. "a" and "" give
        // "a", while "a" and "b" give "a;b".
        val stringBuffer = StringBuffer()
//        短信提醒时间
        if (!data.housemasterRemindTime1.isNullOrEmpty()) {
            stringBuffer.append(data.housemasterRemindTime1)
        }
        if (!data.housemasterRemindTime2.isNullOrEmpty()) {
            if (!stringBuffer.isNullOrEmpty()) {
                stringBuffer.append(";")
            }
            stringBuffer.append(data.housemasterRemindTime2)
        }
        requireView().findViewById<TextView>(R.id.sms_notice_text)
            .setText(if (stringBuffer.isNotEmpty()) stringBuffer.toString() else "")
        // The checkbox is checked only when autoTerminate is exactly 1.
        requireView().findViewById<CheckBox>(R.id.leave_finish_ch)
            .setChecked(data.autoTerminate == 1)
    }

    private fun initView() {}
    override fun getFragmentName(): String {
        return "考勤请假设置"
    }
}

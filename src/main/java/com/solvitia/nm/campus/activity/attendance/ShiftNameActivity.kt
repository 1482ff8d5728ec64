/*
 * Shows a screen where the user enters or edits a shift name and hands it back to the calling
 * activity. setContentViewMine sizes the title bar, wires the input listeners, and then loads any
 * passed-in name, in that order. A text watcher keeps the save button's background and enabled
 * state in step with whether the trimmed text is blank. Save returns the trimmed name under the
 * "shiftName" extra with SetShiftNameEntity.RESP_CODE. The back area just closes the screen and
 * writes a click log.
 */
package com.solvitia.nm.campus.activity.attendance

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import cn.solvitia.base.commons.logger.Logger

import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.entity.attendence.SetShiftNameEntity
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils

class ShiftNameActivity : BaseHttpActivity(), View.OnClickListener {
    /**
     * Assigned at the start of setContentViewMine and used as the context for the watcher's
     * drawables; reading it before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mActivity: ShiftNameActivity
    /**
     * Stays true when no extras arrive; with a non-null bundle that lacks the "isNew" key,
     * getBoolean yields false.
     */
    var isNew: Boolean = true

    override fun setContentViewMine() {
        setContentView(R.layout.activity_shift_name)
        mActivity = this
        initTitleBar()
        initUiCompose()
        initData()
    }

    private fun initTitleBar() {
        var params = findViewById<RelativeLayout>(R.id.rl_group_name_title_container).layoutParams
        // The title bar covers the status bar plus the action bar, with the sum truncated to Int,
        // so 24 + 48.5 becomes 72.
        params.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_group_name_title_container).layoutParams = params
        AppUtils.getUtils().setStatusColor(this)
    }

    /**
     * 初始化UI控件
     */
    private fun initUiCompose() {
        // Save stays disabled until the watcher sees at least one non-space character.
        findViewById<Button>(R.id.btn_save).isEnabled = false
        findViewById<EditText>(R.id.et_group_name).requestFocus()
        //关闭键盘
        hideSoftKeyboard()
        //实现回车监听

        findViewById<EditText>(R.id.et_group_name).setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // No action check is made, so the keyboard hide can run for both the key-down and
                // key-up events of one Enter press.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    //隐藏键盘
                    val inputMethodManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        window.decorView.windowToken,
                        0
                    )
                }
                // Returning false leaves the key unconsumed, so the EditText still handles Enter
                // itself.
                return false
            }

        })

        //添加改变事件
        findViewById<EditText>(R.id.et_group_name).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null) return
                // Only non-space content counts: "   " keeps the button gray and disabled, while "
                // A " turns it green and enabled.
                if (s.trim().length > 0) {
                    findViewById<Button>(R.id.btn_save).setBackground(
                        ContextCompat.getDrawable(
                            mActivity,
                            R.drawable.bg_btn_green_solid_big_corner
                        )
                    )
                    findViewById<Button>(R.id.btn_save).isEnabled = true
                } else {
                    findViewById<Button>(R.id.btn_save).setBackground(
                        ContextCompat.getDrawable(
                            mActivity,
                            R.drawable.bg_btn_gray_5_radius_corner
                        )
                    )
                    findViewById<Button>(R.id.btn_save).isEnabled = false
                }
            }

        })
        //绑定侦听
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)
        findViewById<Button>(R.id.btn_save).setOnClickListener(this)
    }

    /**
     * 关闭键盘
     */
    fun hideSoftKeyboard() {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            window.decorView.windowToken,
            0
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_finish_activity -> {
                // finish only schedules the close, so the click log below still runs.
                finish()
                //点击返回
                Logger.getInstance(this).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
            }
            R.id.btn_save -> {
                // The button is enabled by the trimmed length, so the returned name is not empty.
                var shiftName = findViewById<EditText>(R.id.et_group_name).text.toString().trim()
                var intent = Intent()
                intent.putExtra("shiftName", shiftName)
                // A back press leaves the default RESULT_CANCELED, so the caller can tell a saved
                // name apart by this code.
                this.setResult(SetShiftNameEntity.RESP_CODE, intent)
                finish()
            }
        }
    }

    /**
     * 初始化数据
     */
    fun initData() {
        // With no extras, the field stays empty and save stays disabled.
        var extras = intent.extras
        if (null != extras) {
            isNew = extras.getBoolean("isNew")
            // setText runs the text watcher, so a non-blank preloaded name turns the save button
            // green and enabled; this relies on initUiCompose registering the watcher before
            // initData runs.
            findViewById<EditText>(R.id.et_group_name).setText(extras.getString("shiftName"))
            // Puts the cursor after the loaded text so typing appends to it.
            findViewById<EditText>(R.id.et_group_name).setSelection(findViewById<EditText>(R.id.et_group_name).text.length)
        }
    }

    override fun getActivityName(): String {
        // Passed as the activity name in the back-click log.
        return "班次名称"
    }
}

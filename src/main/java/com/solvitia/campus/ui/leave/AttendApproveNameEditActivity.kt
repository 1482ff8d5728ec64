/*
 * Lets the user edit an approval name passed in through the "approveName" extra, and hands the
 * edited value back to the caller. initData fills the EditText from the launching intent. A
 * TextWatcher keeps the counter label and the save button's enabled state in step with the text.
 * The save click checks the length, then returns the name under the same "approveName" key with
 * RESULT_OK and closes the screen.
 */
package com.solvitia.campus.ui.leave

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView

import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.showToast
import com.solvitia.nm.campus.R

/**
 * Ignores repeated clicks that arrive within [time] milliseconds of the last handled one.
 */
private inline fun <T : View> T.singleClick(time: Long = 450, crossinline block: (T) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // A click counts only when more than time ms (450 by default) have passed since
        // lastClickTime, so taps at 1000 and 1300 ms run block once. Checkable views bypass the
        // check so every toggle is delivered.
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}

class AttendApproveNameEditActivity : AttendanceBaseActivity() {

    override fun layoutId(): Int {
        return R.layout.leave_item_approve_name_edit
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        initEvent()
    }

    override fun initView() {
        findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = "修改审批名称"
        findViewById<View>(R.id.nav_bar_divide_line).visibility = View.VISIBLE
    }

    override fun initData() {
        // If the extra is absent, getStringExtra gives null and setText shows an empty field.
        val approveName = intent.getStringExtra("approveName")
        findViewById<EditText>(R.id.name_ed).setText(approveName)
    }

    private fun initEvent() {
        findViewById<View>(R.id.title_view).findViewById<IconFontTextView>(R.id.iftv_top_left).singleClick {
            onBackPressed()
        }
        findViewById<EditText>(R.id.name_ed).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter reports the raw length against 5 and is not capped here, so six
                // characters read "6/5". The save handler is what rejects that.
                if (s == null || s.isEmpty()) {
                    findViewById<TextView>(R.id.text_num).text = "0/5"
                } else {
                    findViewById<TextView>(R.id.text_num).text = "${s!!.length}/5"
                }
                // Save is disabled only for empty text, so an over-long name can still be
                // submitted and is then refused with a toast.
                findViewById<TextView>(R.id.save_btn).isEnabled = !(s == null || s.isEmpty())
            }

        })
        findViewById<TextView>(R.id.save_btn).singleClick {
            val name = findViewById<EditText>(R.id.name_ed).text.toString()
            // Empty input is checked before length. Only names of 1 to 5 UTF-16 chars reach the
            // result branch.
            if (name.isEmpty()) {
                showToast("请输入名称")
            } else if (name.length > 5) {
                showToast("名称只能输入5个字")
            } else {
                val intent = Intent()
                intent.putExtra("approveName", name)
                // The result must be set before onBackPressed finishes the activity, or the caller
                // would not receive it.
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            }
        }
    }

    override fun getActivityName(): String {
        return "修改审批名称"
    }
}

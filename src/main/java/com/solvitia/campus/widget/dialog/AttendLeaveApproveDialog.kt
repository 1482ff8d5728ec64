/*
 * Bottom dialog for approving a leave request, with a status label chosen by flag, a reason field
 * with a live character counter, a close icon and a submit button. Submit reads the checkbox and
 * the reason and passes them to onDialogCallback. Both click handlers use the imported
 * lastClickTime to ignore repeat taps within 450 ms.
 */
package com.solvitia.campus.widget.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.solvitia.campus.base.BaseDialogFragment
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.nm.campus.R

/**
 * flag 1 shows approve_state1 and flag 2 shows approve_state2; any other value shows neither
 * label.
 */
class AttendLeaveApproveDialog(var flag : Int =1) : BaseDialogFragment() {

    /**
     * Called with (1 if the checkbox is checked, else 2, reason text). Submitting does not dismiss
     * the dialog, so the caller must close it.
     */
    var onDialogCallback: ((Int,String) -> Unit)? = null

    override fun layoutId(): Int {
        return R.layout.attend_dialog_leave_approve
    }

    override fun initView(view: View) {
        setShowBottomEnable(true)
        // initEvent looks up views through requireView, so it only works once the fragment view
        // exists, as it does inside initView.
        initEvent()
        when(flag){
            1 -> requireView().findViewById<TextView>(R.id.approve_state1).visibility = View.VISIBLE
            2 -> requireView().findViewById<TextView>(R.id.approve_state2).visibility = View.VISIBLE
        }
        val edittext = requireView().findViewById<EditText>(R.id.edit_text)
        edittext.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter shows the current length over 50, for example 12 characters gives
                // "12/50". This code only displays the count and does not cap the input.
                if(s==null ||s.isEmpty()){
                    requireView().findViewById<TextView>(R.id.text_num).text = "0/50"
                }else{
                    requireView().findViewById<TextView>(R.id.text_num).text = s.length.toString()+"/50"
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun initEvent(){
        // Clicks within 450 ms of the previous one are ignored
        requireView().findViewById<ImageView>(R.id.title_del).apply {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // A tap is accepted only if more than 450 ms have passed since lastClickTime;
                // accepting it stores the new time.
                if (currentTimeMillis - lastClickTime > 450L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    dismiss()
                }
            }
        }
        requireView().findViewById<TextView>(R.id.button).apply {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 450L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    val reason = requireView().findViewById<EditText>(R.id.edit_text).text.toString()
                    // Checked maps to 1 and unchecked to 2. The reason may be an empty string.
                    val is_pass = if(requireView().findViewById<CheckBox>(R.id.check_box).isChecked) 1 else 2
                    onDialogCallback?.let { callback -> callback(is_pass,reason) }
                }
            }
        }
    }
}

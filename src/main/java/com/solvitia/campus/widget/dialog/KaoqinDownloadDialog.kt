/*
 * Lets the user tick which categories to download and returns the chosen category codes through
 * resultCallback. isTeacher must be set before the view is built, because it hides the outtime
 * checkbox. It also makes that box's state ignored, both in the empty-selection check and in the
 * result. Confirming with nothing counted shows a toast and keeps the dialog open; otherwise the
 * list is delivered and the dialog closes.
 */
package com.solvitia.campus.widget.dialog

import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.TextView
import com.solvitia.campus.base.BaseDialogFragment
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.showToast
import com.solvitia.nm.campus.R

class KaoqinDownloadDialog : BaseDialogFragment() {

    var isTeacher = false
    /**
     * Receives codes in fixed ascending order: 0 for not_start_ch, 1 for leaveing_ch, 2 for end_ch
     * and 3 for outtime_ch. The list is never empty when the callback is invoked.
     */
    var resultCallback: ((ArrayList<Int>) -> Unit)? = null

    override fun layoutId(): Int {
        return R.layout.dialog_kaoqin_download
    }

    override fun initView(view: View) {
        requireView().findViewById<CheckBox>(R.id.outtime_ch).visibility = if(isTeacher) View.GONE else View.VISIBLE
        val cancelBtn = requireView().findViewById<TextView>(R.id.cancle_btn)
        cancelBtn.setOnClickListener {
            // Ignore repeated clicks within 450 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - cancelBtn.lastClickTime > 450L || cancelBtn is Checkable) {
                cancelBtn.lastClickTime = currentTimeMillis
                dismiss()
            }
        }
        val doneBtn = requireView().findViewById<TextView>(R.id.done_btn)
        doneBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Same 450 ms per-view throttle as the cancel button, tracked separately through
            // doneBtn's own lastClickTime.
            if (currentTimeMillis - doneBtn.lastClickTime > 450L || doneBtn is Checkable) {
                doneBtn.lastClickTime = currentTimeMillis
                val notStart = requireView().findViewById<CheckBox>(R.id.not_start_ch).isChecked
                val leaveing = requireView().findViewById<CheckBox>(R.id.leaveing_ch).isChecked
                val end = requireView().findViewById<CheckBox>(R.id.end_ch).isChecked
                val outtime = requireView().findViewById<CheckBox>(R.id.outtime_ch).isChecked
                // The outtime box counts only for non-teachers, so a teacher with nothing else
                // ticked gets the toast even if the hidden box is still checked.
                if(!notStart && !leaveing && !end && (!outtime || isTeacher)) {
                    showToast.invoke("请选择勾选需要下载的内容")
                } else {
                    // Example: with not_start_ch and end_ch ticked, the list is [0, 2].
                    val list = ArrayList<Int>()
                    if(notStart) {
                        list.add(0)
                    }
                    if(leaveing) {
                        list.add(1)
                    }
                    if(end) {
                        list.add(2)
                    }
                    if(outtime && !isTeacher) {
                        list.add(3)
                    }
                    // The callback runs before dismiss, while the dialog's view still exists.
                    resultCallback?.invoke(list)
                    dismiss()
                }
            }
        }
    }
}

/*
 * Bottom dialog offering two ways to pick users, plus a close icon. Tapping a row reports its code
 * through onDialogCallback and leaves the dialog open. Each handler ignores taps within 450 ms of
 * the imported lastClickTime.
 */
package com.solvitia.campus.widget.dialog

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RelativeLayout
import com.solvitia.campus.base.BaseDialogFragment
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.nm.campus.R

class AttendSelectUserDialog : BaseDialogFragment() {

    /**
     * Receives 1 for the select_unit row and 2 for the select_persion row.
     */
    var onDialogCallback: ((Int) -> Unit)? = null

    override fun layoutId(): Int {
        return R.layout.attend_dialog_select_user
    }

    override fun initView(view: View) {
        setShowBottomEnable(true)
        initEvent()
    }

    private fun initEvent(){
        // Clicks within 450 ms of the previous one are ignored
        requireView().findViewById<ImageView>(R.id.title_del).apply {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Accepted taps update lastClickTime, which is shared with the other handlers that
                // read it.
                if (currentTimeMillis - lastClickTime > 450L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    dismiss()
                }
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.select_unit).apply {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 450L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    // The call is skipped when no callback has been set, so the tap then has no
                    // effect beyond the timestamp update.
                    onDialogCallback?.let { it(1) }
                }
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.select_persion).apply {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 450L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    onDialogCallback?.let { it(2) }
                }
            }
        }
    }
}

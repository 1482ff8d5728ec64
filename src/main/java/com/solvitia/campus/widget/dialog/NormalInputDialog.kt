/*
 * Shows a dialog with an optional title, a text input and confirm and cancel buttons, configured
 * like NormalDialog: values set before showing are copied into the views once in initView. The
 * caller reads the typed text through getInputText, typically inside the confirm listener, since
 * the confirm button does not dismiss by itself.
 */
package com.solvitia.campus.widget.dialog

import android.content.DialogInterface
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.solvitia.campus.base.BaseDialogFragment
import com.solvitia.nm.campus.R
import kotlinx.android.synthetic.main.dialog_normal_input.view.*

class NormalInputDialog : BaseDialogFragment() {

    var isTitleShow: Boolean = false
    var isBack = false
    var doneText: String = "确定"
    var cancelText: String = "取消"
    var titleText: CharSequence = ""
    var isShow: Boolean = true
    override fun layoutId(): Int {
        return R.layout.dialog_normal_input
    }

    override fun initView(view: View) {
        requireView().done_btn.text = doneText
        requireView().cancle_btn.text = cancelText
        // A non-empty title turns isTitleShow on regardless of setTitleGone.
        if (!TextUtils.isEmpty(titleText)) {
            requireView().title_tv.text = titleText
            isTitleShow = true
        }
        requireView().cancle_btn.visibility = if (isShow) View.VISIBLE else View.GONE
        requireView().title_tv.visibility = if (isTitleShow) View.VISIBLE else View.GONE
        requireView().done_btn.setOnClickListener(listener)
        requireView().cancle_btn.setOnClickListener {
            if (cancelListener != null) {
                cancelListener?.onClick(it)
            }
            dismiss()
        }
        //设置监听
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (isBack) {
                    // With isBack set, the back key is consumed and reported to the cancel
                    // listener on key-up with a null view, and the dialog stays open.
                    if (event.action == KeyEvent.ACTION_UP) cancelListener?.onClick(null)
                    true
                } else
                    false
            } else false
        })
    }

    // Adds the dialog to the back stack, commits even after state is saved, and returns the back
    // stack entry id.
    fun showAllowingStateLoss(fragmentManager: FragmentManager, tag: String?): Int {
        val ft = fragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        ft.add(this, tag).addToBackStack(null)
        return ft.commitAllowingStateLoss()
    }

    private var listener: View.OnClickListener? = null
    fun setOnClickListener(listener: View.OnClickListener?){
        this.listener = listener
    }

    private var cancelListener: View.OnClickListener? = null
    fun setOnCancelClickListener(listener: View.OnClickListener?){
        this.cancelListener = listener
    }

    fun setTitleText(text:String){
        titleText = text
    }
    fun setLeftText(text:String){
        cancelText = text
    }
    fun setRightText(text:String){
        doneText = text
    }

    fun setLeftGone(show:Boolean){
        isShow = show
    }

    fun setTitleGone(show:Boolean){
        isTitleShow = show
    }

    // Reads the input straight from the view, so it throws IllegalStateException if called before
    // the view exists or after it is destroyed.
    fun getInputText(): String {
        return requireView().content_ed.text.toString()
    }


}

/*
 * Shows a confirm-style dialog with an optional title, a content text, a confirm button and an
 * optional cancel button. Callers set the text fields, flags and listeners before the dialog is
 * shown, because initView copies them into the views only once, when the view is created. The
 * confirm button only forwards to the caller's listener. The cancel button calls its listener and
 * then dismisses.
 */
package com.solvitia.campus.widget.dialog

import android.content.DialogInterface
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.solvitia.campus.base.BaseDialogFragment
import com.solvitia.nm.campus.R
import kotlinx.android.synthetic.main.dialog_normal.view.*

class NormalDialog : BaseDialogFragment() {

    var isTitleShow: Boolean = false
    // When true, the back key is consumed and reported to the cancel listener instead of closing
    // the dialog.
    var isBack = false
    var doneText: String = "确定"
    var cancelText: String = "取消"
    var contentText: CharSequence = ""
    var titleText: CharSequence = ""
    var isShow: Boolean = true
    override fun layoutId(): Int {
        return R.layout.dialog_normal
    }

    override fun initView(view: View) {
        requireView().done_btn.text = doneText
        requireView().cancle_btn.text = cancelText
        requireView().content_tv.text = contentText
        requireView().content_tv.movementMethod = LinkMovementMethod.getInstance()
        // A non-empty title forces isTitleShow to true, so it wins over an earlier
        // setTitleGone(false); with an empty title the flag keeps whatever value was set.
        if (!TextUtils.isEmpty(titleText)) {
            requireView().title_tv.text = titleText
            isTitleShow = true
        }
        requireView().cancle_btn.visibility = if (isShow) View.VISIBLE else View.GONE
        requireView().title_tv.visibility = if (isTitleShow) View.VISIBLE else View.GONE
        requireView().content_tv.movementMethod = LinkMovementMethod.getInstance()
        // The confirm click does not dismiss, so the listener must do it; with no listener set,
        // the click does nothing.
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
                    // Back delivers both a down and an up event, and only ACTION_UP reaches the
                    // listener, so one press gives one call; the listener receives a null view and
                    // the dialog stays open.
                    if (event.action == KeyEvent.ACTION_UP) cancelListener?.onClick(null)
                    true
                } else
                    false
            } else false
        })
    }

    // Commits even after the host has saved its state, and returns the back stack entry id because
    // the transaction is added to the back stack.
    fun showAllowingStateLoss(fragmentManager: FragmentManager, tag: String?): Int {
        val ft = fragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        ft.add(this, tag).addToBackStack(null)
        return ft.commitAllowingStateLoss()
    }

    private var listener: View.OnClickListener? = null
    fun setOnClickListener(listener: View.OnClickListener?) {
        this.listener = listener
    }

    private var cancelListener: View.OnClickListener? = null
    fun setOnCancelClickListener(listener: View.OnClickListener?) {
        this.cancelListener = listener
    }

    fun setTitleText(text: String) {
        titleText = text
    }

    fun setContentText(text: String) {
        contentText = text
    }

    fun setLeftText(text: String) {
        cancelText = text
    }

    fun setRightText(text: String) {
        doneText = text
    }

    fun setLeftGone(show: Boolean) {
        isShow = show
    }

    fun setTitleGone(show: Boolean) {
        isTitleShow = show
    }


}

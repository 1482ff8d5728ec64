/*
 * Base dialog fragment that inflates the layout a subclass names in layoutId, passes its root view
 * to initView, and on each start sizes the window to full width and content height. isOutCancel
 * and setShowBottomEnable are only read in initParams, so they take effect at the next onStart.
 */
package com.solvitia.campus.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.solvitia.campus.extends_.showToast
import com.solvitia.nm.campus.R

abstract class BaseDialogFragment : DialogFragment() {
    var isOutCancel = true
    private var showBottomEnable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Frameless style with the app's own dialog theme.
        setStyle(STYLE_NO_FRAME, R.style.f_dialogfragment_style)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return getLayoutView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    override fun onStart() {
        super.onStart()
        // Window settings are reapplied on every start, not just the first.
        initParams()
    }

    fun showToastMsg(message: String) {
        showToast(message)
    }

    fun setShowBottomEnable(showBottomEnable: Boolean) {
        this.showBottomEnable = showBottomEnable
    }

    private fun initParams() {
        val window = dialog!!.window
        if (window != null) {
            val params = window.attributes
            // True docks the dialog at the bottom edge; false centers it.
            params.gravity = if (showBottomEnable) Gravity.BOTTOM else Gravity.CENTER
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
            // The same animation is used whether the dialog is centered or at the bottom.
            window.setWindowAnimations(R.style.f_bottom_popup_anim)
        }
        dialog!!.setCanceledOnTouchOutside(isOutCancel)
    }

    @LayoutRes
    abstract fun layoutId(): Int
    private fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(layoutId(), container)
    }

    abstract fun initView(rootView: View)
}

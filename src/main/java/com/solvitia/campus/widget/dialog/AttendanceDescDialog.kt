/*
 * Bottom dialog that shows one of two description blocks chosen by type, and closes when its
 * button is tapped. For type 2 it also forces the root view to a fixed 350 dp height.
 */
package com.solvitia.campus.widget.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.solvitia.base.commons.ui.handWritten.util.DisplayUtil
import com.solvitia.campus.base.BaseDialogFragment
import com.solvitia.nm.campus.R

class AttendanceDescDialog(var type: Int = 1) : BaseDialogFragment() {

    override fun layoutId(): Int {
        return R.layout.attendance_dialog_desc
    }

    override fun initView(view: View) {
        setShowBottomEnable(true)
        // Only type 2 replaces the root layout params; other types keep the height set in the
        // layout.
        if(type==2){
            //特殊处理对弹窗高度的修改成350
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2px(context,350F)
            )
            requireView().findViewById<RelativeLayout>(R.id.root_view).layoutParams = params
        }
        // Any type other than 1 or 2 hides both description blocks.
        requireView().findViewById<LinearLayout>(R.id.desc_1).visibility = if (type == 1) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.desc_2).visibility = if(type == 2) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.button).setOnClickListener {
            dismiss()
        }
    }

}

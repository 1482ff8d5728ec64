/*
 * Shows a bottom dialog of three message-rule options, highlights the one matching position and
 * reports a tapped option through onItemClick with its index and label. initView reads position
 * only once, so it must be set before the view is built. Values outside 0..2 leave every row
 * transparent. The dialog does not dismiss itself on a tap.
 */
package com.solvitia.campus.widget.dialog

import android.view.View
import android.widget.RelativeLayout
import com.solvitia.campus.base.BaseDialogFragment
import com.solvitia.campus.util.UiUtils
import com.solvitia.nm.campus.R

class InOutSchoolDialog : BaseDialogFragment() {

    /**
     * Index of the highlighted rule: 0, 1 or 2 for rl_00, rl_20 and rl_1 in that order.
     */
    var position = 0
    var onItemClick: ((Int, String) -> Unit)? = null

    override fun layoutId(): Int {
        return R.layout.pop_in_out_msg_rule
    }

    override fun initView(view: View) {
        setShowBottomEnable(true)
        requireView().findViewById<RelativeLayout>(R.id.rl_00).setBackgroundColor(UiUtils.getColor(if(position == 0) R.color.color_f9f9f9 else R.color.transparent))
        requireView().findViewById<RelativeLayout>(R.id.rl_20).setBackgroundColor(UiUtils.getColor(if(position == 1) R.color.color_f9f9f9 else R.color.transparent))
        requireView().findViewById<RelativeLayout>(R.id.rl_1).setBackgroundColor(UiUtils.getColor(if(position == 2) R.color.color_f9f9f9 else R.color.transparent))
        // The indices sent from these rows use the same numbering as position.
        requireView().findViewById<RelativeLayout>(R.id.rl_00).setOnClickListener {
            onItemClick?.invoke(0, "不需发送短信")
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_20).setOnClickListener {
            onItemClick?.invoke(1, "两次发送 间隔20分钟")
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_1).setOnClickListener {
            onItemClick?.invoke(2, "打卡时间段内仅发一次短信")
        }
    }
}

/*
 * Throttles repeated clicks by storing the last accepted click time in the view's own tag. Each
 * view keeps its own time, and Checkable views are never throttled.
 */
@file:JvmName("ViewKt")

package com.solvitia.campus.extends_

import android.view.View
import android.widget.Checkable
import com.solvitia.campus.R

/**
 *   view扩展
 */

/**
 *   添加view的tag
 */
var <T : View> T.lastClickTime: Long
    set(value) = setTag(R.id.iv_copy_imei, value)
    get() = getTag(R.id.iv_copy_imei) as? Long ?: 0


/**
 *   点击
 */
inline fun <T : View> T.singleClick(time: Long = 450, crossinline block: (T) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            // For example, with time 450, a click at 1000 followed by one at 1300 gives a gap of
            // 300, which is not above 450, so the second click is dropped. Checkable views pass
            // every time so that each toggle reaches block.
            if (currentTime - lastClickTime > time || this@singleClick is Checkable) {
                lastClickTime = currentTime
                block(this@singleClick)
            }

        }

    })
}

/**
 *   点击,回调传入的OnClickListener
 */
fun <T : View> T.singleClick(onClickListener: View.OnClickListener, time: Long = 450) {
    // Same check as the inline version, but it forwards to a listener instead of a lambda.
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTime
            onClickListener.onClick(this)
        }
    }
}

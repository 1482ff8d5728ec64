package com.solvitia.nm.campus.extend

import android.view.View
import android.widget.Checkable
import android.widget.ImageButton

/**
 * 短时间内只相应一次点击（单击事件）
 *
 * 使用方法:
 * [View].singleClick {
 *     do something.
 * }
 * 或
 * [View].singleClick(2000) {
 *     do something.(响应时间间隔2000ms)
 * }
 *
 * @param time 定义响应点击时间，如果在time内再次点击不会回掉
 * @param block 点击事件的回调(lambda结果点击事件的this即view本身)
 */
inline fun <T : View> T.singleClick(time: Long = 450, crossinline block: (T) -> Unit) {
    setOnClickListener { v ->
        val currentTimeMillis = System.currentTimeMillis()
        // The last click time is stored in the view's tag, so the throttle is per view and
        // survives setting a new listener.
        val lastTime = lastClickTime
        // Checkable views skip the throttle, so every toggle reaches block.
        if (currentTimeMillis - lastTime > time || this is Checkable) {
            // Only accepted clicks update the time. With time 450, clicks at 0, 300 and 500 ms run
            // block at 0 and 500.
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}

/**
 * 短时间内只相应一次点击（单击事件）
 *
 * 使用方法:
 * [View].singleClick({
 *      do something.
 * })
 * 或
 * [View].singleClick({
 *      do something.
 * },1000) //设置响应间隔时间
 *
 * @param onClickListener 监听
 * @param time 定义响应点击时间，如果在time内再次点击不会回掉
 */
inline fun <T : View> T.singleClick(onClickListener: View.OnClickListener, time: Long = 450) {
    setOnClickListener { v ->
        val currentTimeMillis = System.currentTimeMillis()
        val lastTime = lastClickTime
        // Same throttle rule as the lambda version. Checkable views are never throttled.
        if (currentTimeMillis - lastTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            onClickListener.onClick(this)
        }
    }
}

/**
 * 默认动画间隔时间
 */
const val ANIMATION_FAST_MILLIS = 50L
const val ANIMATION_SLOW_MILLIS = 100L

/**
 * 方法扩展，模拟ImageButton点击事件，同时显示出View的点击背景效果
 * @param delay Long
 */
fun ImageButton.simulateClick(delay: Long = ANIMATION_FAST_MILLIS) {
    performClick()
    // The listener has already run. The pressed state is then shown for delay ms so the click
    // background becomes visible.
    isPressed = true
    invalidate()
    postDelayed({
        invalidate()
        isPressed = false
    }, delay)
}

/**
 * 记录单击事件上次点击的时间
 */
var <T : View> T.lastClickTime: Long
    set(value) = setTag(176613352, value)
    get() = getTag(176613352) as? Long ?: 0

/*
 * Provides toast shortcuts that skip null or empty messages, and toNotNull helpers that turn null
 * into 0 or an empty string.
 */
package com.solvitia.campus.extends_

import com.solvitia.campus.util.ToastUtil

/**
 * This is a var, so callers can reassign what showToast(msg) does.
 */
var showToast: (msg: String) -> Unit={s->
    if(!s.isNullOrEmpty())ToastUtil.show(s)
}

/**
 * Same as showToast, but it passes 1 as the second argument to ToastUtil.show.
 */
var showToastLong: (msg: String) -> Unit={s->
    if(!s.isNullOrEmpty())ToastUtil.show(s,1)
}

fun showToast(s: String?){
    if (s == null) return
    if(s.isNotEmpty())ToastUtil.show(s)
}

/**
 * 扩展形式："提示".showToast()
 */
@JvmName("showToastOf")
fun String?.showToast() = showToast(this)


fun Double?.toNotNull(): Double{
    return this ?: 0.0
}


fun Int?.toNotNull(): Int{
    return this ?: 0
}

fun Long?.toNotNull(): Long{
    return this ?: 0
}

fun String?.toNotNull(): String{
    return this ?: ""
}

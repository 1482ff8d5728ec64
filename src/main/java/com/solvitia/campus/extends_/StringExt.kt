/*
 * Wraps a string so that all of its text is drawn in one foreground color.
 */
package com.solvitia.campus.extends_

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/**
 *   string扩展文件
 */

fun String.toSpannableString(@ColorInt color: Int): SpannableString {
    val spannableString = SpannableString(this)
    val colorSpan = ForegroundColorSpan(color)
    // The span covers index 0 up to the length, and EXCLUSIVE_EXCLUSIVE means text inserted later
    // at either edge is not colored.
    spannableString.setSpan(colorSpan, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}

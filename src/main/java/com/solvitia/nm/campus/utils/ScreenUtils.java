/*
 * Converts dp to pixels with the same round-half-up formula as DensityUtil.dip2px.
 */
package com.solvitia.nm.campus.utils;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtils {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

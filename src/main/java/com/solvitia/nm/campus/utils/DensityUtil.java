/*
 * Converts dp to pixels, rounding to nearest: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
 */
package com.solvitia.nm.campus.utils;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }
}

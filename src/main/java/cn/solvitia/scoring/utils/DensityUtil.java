package cn.solvitia.scoring.utils;

import android.content.Context;

/**
 * dp to pixel conversion for the marking screens.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

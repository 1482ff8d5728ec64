/*
 * Looks up the platform's status bar height dimension by resource name and returns it in pixels,
 * or 0 when the resource is not found.
 */
package cn.solvitia.base.commons.util;

import android.content.Context;

/**
 * 状态栏尺寸。
 */
public class StatusBarUtil {

    /**
     * 状态栏高度(像素)，取不到时为 0。
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}

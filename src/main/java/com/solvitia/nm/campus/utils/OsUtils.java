/*
 * Reads the pixel height of the activity's content view.
 */
package com.solvitia.nm.campus.utils;

import android.app.Activity;
import android.view.View;

/**
 * 窗口信息
 */
public class OsUtils {

    /**
     * 内容区（android.R.id.content）的高度，像素
     */
    public static int getContentHeight(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        // The height is 0 until the view has been laid out.
        return content == null ? 0 : content.getHeight();
    }
}

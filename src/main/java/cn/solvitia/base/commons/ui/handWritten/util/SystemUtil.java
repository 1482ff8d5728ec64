/*
 * Tells a tablet from a phone by the screen size class of the current configuration.
 */
package cn.solvitia.base.commons.ui.handWritten.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 设备形态判断。
 */
public class SystemUtil {

    /**
     * 屏幕尺寸为 large 及以上时视为平板。
     */
    public static boolean isTablet(Context context) {
        // Small and normal screens fail this test; large and xlarge pass.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}

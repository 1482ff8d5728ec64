/*
 * Converts dp to pixels for the handwriting code by handing the call straight to DensityUtil.
 */
package cn.solvitia.base.commons.ui.handWritten.util;

import android.content.Context;

import cn.solvitia.base.commons.util.DensityUtil;

/**
 * 手写板使用的尺寸换算，与 {@link DensityUtil} 相同。
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }
}

/*
 * Returns the default display's height in pixels, read from the WindowManager's DisplayMetrics.
 */
package cn.solvitia.circle.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 描述：获取像素
 */
public class ScreenUtil {
    /**
     * 功   能：获取屏幕的高度(单位为pix像素)
     *
     * @param act 当前页面的上下文
     * @return 当前手机的高度(单位为pix像素)
     */
    public static int getScreenHeightPx(Context act) {
        WindowManager wm = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);    //系统类
        // The value is in raw pixels, not dp, taken from a DisplayMetrics object that getMetrics
        // fills in.
        return outMetrics.heightPixels;                            // 像素
    }
}

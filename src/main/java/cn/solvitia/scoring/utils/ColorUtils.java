/*
 * Returns a new array on each call, holding four color resource IDs in the order refresh_1 to
 * refresh_4.
 */
package cn.solvitia.scoring.utils;

import cn.solvitia.scoring.R;

/**
 * 颜色管理工具
 */
public class ColorUtils {

    public static int[] refreshColors() {
        return new int[]{
                R.color.refresh_1,
                R.color.refresh_2,
                R.color.refresh_3,
                R.color.refresh_4
        };
    }
}

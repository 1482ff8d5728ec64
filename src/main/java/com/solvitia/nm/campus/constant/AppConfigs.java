package com.solvitia.nm.campus.constant;

import android.content.res.Resources;

/**
 * 界面公共配置
 */
public class AppConfigs {

    /**
     * 标题栏（不含状态栏）的高度，单位 px：48dp
     */
    public static float actionBarHeight = 48 * Resources.getSystem().getDisplayMetrics().density;
}

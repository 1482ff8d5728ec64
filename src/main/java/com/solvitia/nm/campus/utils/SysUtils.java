/*
 * Reads the status bar height, screen size and this package's version code and name. The version
 * lookups share getPackageInfo, which returns null when the package is not found, so callers fall
 * back to 0 or an empty string.
 */
package com.solvitia.nm.campus.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.solvitia.nm.campus.base.CampusApplication;

/**
 * 系统信息：状态栏高度、屏幕尺寸、版本号
 */
public class SysUtils {

    /**
     * 状态栏高度，单位 px
     */
    public static int getStatusHeight() {
        Context context = CampusApplication.getContext();
        // getIdentifier returns 0 when the system dimension is absent, which the check turns into
        // a height of 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int GetScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width and height come from the current display metrics, so they swap when the device
        // rotates.
        return dm.widthPixels;
    }

    public static int GetScreenHight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 版本号 versionCode，取不到时为 0
     */
    public static int getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 版本名 versionName，取不到时为空串
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

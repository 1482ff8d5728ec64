/*
 * Writes operation codes to the Android log together with the device's ANDROID_ID.
 */
package com.solvitia.nm.campus.utils;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

/**
 * 设备信息与操作记录
 */
public class AppLogger {

    private final Context context;

    public AppLogger(Context context) {
        this.context = context;
    }

    /**
     * 记录一次操作（operCode 为操作编码）
     */
    public void log(String operCode) {
        // Logged at info level; the message is the code, one space, then the device id, which is
        // empty when none is available.
        Log.i("AppLogger", operCode + " " + getAppDeviceId(context));
    }

    /**
     * 设备标识（ANDROID_ID），取不到时为空串
     */
    public static String getAppDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}

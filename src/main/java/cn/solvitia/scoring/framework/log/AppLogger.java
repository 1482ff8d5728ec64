package cn.solvitia.scoring.framework.log;

import android.util.Log;

/**
 * Log output of the marking module, under one tag.
 */
public class AppLogger {

    private static final String TAG = "AppLogger";

    public static void e(String msg) {
        Log.e(TAG, msg == null ? "null" : msg);
    }
}

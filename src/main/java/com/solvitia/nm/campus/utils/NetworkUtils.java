/*
 * Reports whether a connected network exists and which type it is, both read from
 * ConnectivityManager's active network.
 */
package com.solvitia.nm.campus.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前网络类型：ConnectivityManager.TYPE_*，无网络时为 -1
     */
    public static int getCurrentNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info == null || !info.isConnected() ? -1 : info.getType();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service is unavailable or no default network is active; both callers treat
        // null as no connection.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}

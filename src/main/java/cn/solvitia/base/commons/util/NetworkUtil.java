/*
 * Classifies the active network by its transports: 1 for WiFi or Ethernet, 0 for any other
 * connected transport such as cellular, and -1 when there is no active network or the query fails.
 */
package cn.solvitia.base.commons.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * 当前网络类型。
 */
public class NetworkUtil {

    /**
     * 无网络为 -1，移动网络(及 WiFi 以外的网络)为 0，WiFi 或有线网络为 1。
     */
    public static int getNetwordType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return -1;
            }
            Network network = cm.getActiveNetwork();
            NetworkCapabilities capabilities = network == null ? null : cm.getNetworkCapabilities(network);
            if (capabilities == null) {
                return -1;
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return 1;
            }
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }
}

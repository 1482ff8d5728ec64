package cn.solvitia.jxq.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

/**
 * Registered by LoadActivity for CONNECTIVITY_ACTION. When a connection comes up, the shared
 * OkHttp client is rebuilt, so no request goes out on a connection of the network that was lost.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            RemoteServiceUtil.refreshOkHttpClient(context);
        }
    }
}

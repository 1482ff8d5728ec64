package cn.solvitia.login.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.solvitia.login.Login;

/**
 * Keeps the signed-in session alive: each start renews the session cookie when it runs out soon.
 */
public class KeepUserActiveService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Login.getInstance(this).checkRefreshCookie();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

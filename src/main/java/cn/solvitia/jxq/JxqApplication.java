/*
 * Application entry class that hands startup to the Tinker loader and its delegate. It records
 * launch-trace marks around startup and installs the CrashHandler binder hook once the base
 * context is attached.
 */
package cn.solvitia.jxq;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.jxq.crashhandler.CrashHandler;

import com.efs.sdk.launch.LaunchManager;
import com.tencent.tinker.loader.app.TinkerApplication;

public class JxqApplication extends TinkerApplication {

    public JxqApplication() {
        super(15, "cn.solvitia.jxq.JxqApplicationLike", "com.tencent.tinker.loader.TinkerLoader", false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LaunchManager.onTraceApp(this, "app_onCreate", false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Start and end marks bracket attachment. A hook failure is logged rather than thrown, so
        // startup continues.
        LaunchManager.onTraceApp(this, "app_attachBaseContext", true);
        super.attachBaseContext(base);
        try {
            CrashHandler.hook();
        } catch (Exception e) {
            Logger.saveException(base, e);
        }
        LaunchManager.onTraceApp(this, "app_attachBaseContext", false);
    }
}

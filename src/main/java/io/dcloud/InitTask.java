/*
 * Runs one startup pass for a DCloudActivity, reading its fields and calling its static helpers in
 * a fixed order, ending with postInit.
 */
package io.dcloud;

import android.os.Bundle;

import io.dcloud.common.adapter.util.DeviceInfo;
import io.dcloud.common.adapter.util.Logger;
import io.dcloud.common.util.ImageLoaderUtil;
import io.dcloud.feature.internal.splash.SplashHelper;

// Startup work: device paths and image loaders first, then the intent and the rest of the app's init.
class InitTask implements Runnable {
    final DCloudActivity activity;
    final Bundle bundle;

    InitTask(DCloudActivity dCloudActivity, Bundle bundle) {
        this.activity = dCloudActivity;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        DeviceInfo.initPath(activity.that);
        ImageLoaderUtil.initImageLoader(activity.that);
        ImageLoaderUtil.initImageLoaderL(activity.that);
        EventReporter.report(activity, null, "ba_pull", null);
        DCloudActivity.handleIntent(activity, activity.getIntent());
        // Built after handleIntent, so it uses whatever appId that call left on the activity; the
        // Logger call below depends on it.
        activity.logTag = "Main_Path_" + activity.appId;
        SplashHelper.setup("Main_App");
        Logger.d(activity.logTag, "onCreate appid=" + activity.appId);
        // This is the last step, and the Callback is given this task, so it can reach the stored
        // activity and bundle.
        DCloudActivity.postInit(activity, new Callback(this));
    }
}

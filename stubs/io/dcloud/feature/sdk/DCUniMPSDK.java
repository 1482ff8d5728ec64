// Stand-in for the uni mini-program runtime SDK (io.dcloud), a host SDK that needs a device: the runtime's entry point. There is
// no runtime to run mini programs in: initialize() reports success, openUniMP() keeps a record of the opened
// mini program (shown/closed state, close callback), and startActivityForUniMPTask() starts the activity in a
// task of its own, since no mini-program task exists.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import io.dcloud.feature.sdk.Interface.IDCUniMPPreInitCallback;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

public class DCUniMPSDK {

    private static final String TAG = "DCUniMPSDK";
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private Context context;
    private DCSDKInitConfig config;
    private boolean initialized;
    private IUniMPOnCloseCallBack closeCallBack;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public boolean isInitialize() {
        return initialized;
    }

    public void initialize(Context context, DCSDKInitConfig config, IDCUniMPPreInitCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
        initialized = true;
        if (callback != null) {
            callback.onInitFinished(true);
        }
    }

    public void setUniMPOnCloseCallBack(IUniMPOnCloseCallBack callBack) {
        this.closeCallBack = callBack;
    }

    public IUniMP openUniMP(Context context, String appId, UniMPOpenConfiguration configuration) throws Exception {
        if (!initialized) {
            throw new IllegalStateException("uni-app runtime not initialized");
        }
        Log.d(TAG, "open " + appId + (configuration != null && configuration.redirectPath != null
                ? " page " + configuration.redirectPath : ""));
        return new OpenedUniMP(appId);
    }

    public void startActivityForUniMPTask(String appId, Intent intent) {
        Context ctx = context;
        if (ctx == null) {
            throw new IllegalStateException("uni-app runtime not initialized");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    private final class OpenedUniMP implements IUniMP {
        private final String appId;
        private boolean open = true;

        OpenedUniMP(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean showUniMP() {
            return open;
        }

        @Override
        public boolean closeUniMP() {
            if (!open) {
                return false;
            }
            open = false;
            if (closeCallBack != null) {
                closeCallBack.onClose(appId);
            }
            return true;
        }
    }
}

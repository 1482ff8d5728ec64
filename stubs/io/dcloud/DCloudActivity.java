// Stand-in for the uni mini-program runtime SDK (io.dcloud), a host SDK that needs a device: the SDK's host activity. Its
// start-up work is InitTask (device paths, image loaders, the intent's appId, the splash), run on creation.
package io.dcloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DCloudActivity extends Activity {

    static final String EXTRA_APPID = "appid";

    Activity that = this;
    String appId;
    String logTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new InitTask(this, savedInstanceState).run();
    }

    /** Takes the mini program's appId from the intent that started the activity. */
    static void handleIntent(DCloudActivity activity, Intent intent) {
        if (intent != null && intent.hasExtra(EXTRA_APPID)) {
            activity.appId = intent.getStringExtra(EXTRA_APPID);
        }
    }

    /** Runs the rest of the start-up once the first part is done. */
    static void postInit(DCloudActivity activity, Callback callback) {
        activity.runOnUiThread(callback);
    }
}

package cn.solvitia.jxq;

import android.content.ContentProviderClient;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

/**
 * The app's own Application for tests: Robolectric calls onTerminate() after every test, and the app
 * ends its process there (System.exit), which would end the test JVM. Android creates the manifest's
 * content providers before Application.onCreate (Picasso takes its context from its provider);
 * Robolectric creates one only when it is first asked for, so onCreate asks for each first.
 * Everything else is JxqApplication.
 */
public class HostedJxqApplication extends JxqApplication {

    @Override
    public void onCreate() {
        try {
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                ContentProviderClient client = getContentResolver().acquireContentProviderClient(provider.authority.split(";")[0]);
                if (client != null) {
                    client.close();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    @Override
    public void onTerminate() {
    }
}

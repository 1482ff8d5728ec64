package cn.solvitia.jxq;

import android.content.ContentProviderClient;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own Application for tests: Robolectric calls onTerminate() after every test, and the app
 * ends its process there (System.exit), which would end the test JVM. Android creates the manifest's
 * content providers before Application.onCreate (Picasso takes its context from its provider);
 * Robolectric creates one only when it is first asked for, so onCreate asks for each first.
 * Answers that reach a test's screens after its last step post to the main looper; onTerminate runs
 * them while this application still exists (else the next test's set-up runs them without one).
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
        try {
            for (int i = 0; i < 40 && httpCallRunning(); i++) {
                Thread.sleep(50);
            }
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        } catch (InterruptedException | RuntimeException e) {
            System.err.println("after the test: " + e);
        }
    }

    /** OkHttp names a thread after the URL it is calling while the call runs. */
    private static boolean httpCallRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }
}

package cn.solvitia.jxq;

/**
 * The app's own Application for tests: Robolectric calls onTerminate() after every test, and the app
 * ends its process there (System.exit), which would end the test JVM. Everything else is JxqApplication.
 */
public class HostedJxqApplication extends JxqApplication {

    @Override
    public void onTerminate() {
    }
}

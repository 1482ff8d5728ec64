/*
 * Holds two process-wide flags that decide whether network URLs use HTTPS. The HTTPS-off test in
 * isCloseHttps is true if either flag is set. The run-time flag lives only in memory. The debug
 * flag is persisted through ApplicationSharedPreference and loaded lazily on first read. Both are
 * volatile so a change on one thread is seen by readers on others.
 */
package cn.solvitia.base.commons.util;

import android.content.Context;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;

/**
 * HTTPS 开关。closeHttps 为本次运行的开关(每次启动复位为 false)；closeTestHttps 为调试页的开关，保存在本地。
 * 任一开关关闭 HTTPS 时，请求改用 HTTP。
 */
public class SwitchOfHttps {

    private static final String SP_KEY_CLOSE_TEST_HTTPS = "debug_close_test_https";

    private static volatile boolean closeHttps;
    /**
     * A boxed Boolean where null means "not read from storage yet", which separates a stored false
     * from an unloaded value.
     */
    private static volatile Boolean closeTestHttps;

    /**
     * 是否改用 HTTP：本次运行关闭了 HTTPS，或调试页关闭了 HTTPS。
     */
    public static boolean isCloseHttps() {
        return closeHttps || isCloseTestHttps();
    }

    public static void setCloseHttps(boolean isCloseHttps) {
        closeHttps = isCloseHttps;
    }

    /**
     * 首次读取时从本地取出保存的值；应用尚未初始化时按未关闭处理。
     */
    public static boolean isCloseTestHttps() {
        if (closeTestHttps == null) {
            Context context = BaseApplication.getApplication();
            if (context == null) {
                // Returns false without caching, so a later call made after the application exists
                // will still load the stored value.
                return false;
            }
            closeTestHttps = ApplicationSharedPreference.getInstance(context).getBoolean(SP_KEY_CLOSE_TEST_HTTPS, false);
        }
        return closeTestHttps;
    }

    public static void setCloseTestHttps(Context context, boolean isCloseTestHttps) {
        // The value is persisted before the cached copy is updated, so a later read in this run
        // and a read after restart agree.
        ApplicationSharedPreference.getInstance(context).set(SP_KEY_CLOSE_TEST_HTTPS, isCloseTestHttps);
        closeTestHttps = isCloseTestHttps;
    }
}

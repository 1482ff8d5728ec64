// Stand-in for the uni mini-program runtime SDK (io.dcloud), a host SDK that needs a device: the runtime's logger (to logcat).
package io.dcloud.common.adapter.util;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }
}

// Stand-in for the uni mini-program runtime SDK (io.dcloud), a host SDK that needs a device: usage events. Nothing is sent
// anywhere; the event is written to the log.
package io.dcloud;

import android.content.Context;
import android.util.Log;

class EventReporter {
    static void report(Context context, String appId, String event, String extra) {
        Log.d("EventReporter", event + (appId != null ? " appid=" + appId : "") + (extra != null ? " " + extra : ""));
    }
}

/*
 * Hooks the main looper's message logging so that each dispatched message starts a BlockMonitor
 * timer and each finished one cancels it; only messages that run too long get reported.
 */
package cn.solvitia.jxq.util;

import android.os.Looper;
import android.util.Log;
import android.util.Printer;

public class BlockDetector {

    public static void init() {
        Looper.getMainLooper().setMessageLogging(new Printer() {
            private static final String START = ">>>>> Dispatching";
            private static final String END = "<<<<< Finished";

            public void println(String x) {
                Log.d("Detector init x = %s", x);
                // The looper logs these prefixes before and after each message, and matching on
                // the prefix ignores the message details that follow.
                if (x.startsWith(START)) {
                    BlockMonitor.getInstance().startMonitor();
                }
                if (x.startsWith(END)) {
                    BlockMonitor.getInstance().removeMonitor();
                }
            }
        });
    }
}

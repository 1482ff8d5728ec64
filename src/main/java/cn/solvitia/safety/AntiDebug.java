/*
 * Starts at most one daemon thread that checks every three seconds for an attached Java debugger
 * or a nonzero TracerPid, calls the callback once on a hit and then ends. setAntiDebugCallback is
 * synchronized and keeps the thread in a static field, so calls after a thread has started do
 * nothing.
 */
package cn.solvitia.safety;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * 动态调试检测：后台线程定时检查是否有调试器连接，或本进程被其他进程跟踪(/proc/self/status 的 TracerPid)，
 * 检测到时回调一次 IAntiDebugCallback.beInjectedDebug()。可调试(debuggable)的构建不做检测。
 */
public class AntiDebug {

    private static final long CHECK_INTERVAL_MILLIS = 3000;

    private static Thread checkThread;

    public static synchronized void setAntiDebugCallback(Context context, Class<?> hostClass, final IAntiDebugCallback callback) {
        // A null callback, or a thread already started, returns at once without replacing the
        // first callback.
        if (callback == null || checkThread != null) {
            return;
        }
        // Debuggable builds return before a thread is made, so checkThread stays null.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return;
        }
        checkThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    if (Debug.isDebuggerConnected() || getTracerPid() > 0) {
                        callback.beInjectedDebug();
                        return;
                    }
                    try {
                        Thread.sleep(CHECK_INTERVAL_MILLIS);
                    } catch (InterruptedException e) {
                        // An interrupt during the sleep ends the thread without calling the
                        // callback.
                        return;
                    }
                }
            }
        }, hostClass == null ? "AntiDebug" : hostClass.getName());
        // A daemon thread does not keep the process alive.
        checkThread.setDaemon(true);
        checkThread.start();
    }

    private static int getTracerPid() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/self/status"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("TracerPid:")) {
                    // A line such as "TracerPid:\t1234" gives 1234; an unparsable value or
                    // unreadable file falls to the catch and gives 0.
                    return Integer.parseInt(line.substring("TracerPid:".length()).trim());
                }
            }
        } catch (Exception e) {
            return 0;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
        return 0;
    }
}

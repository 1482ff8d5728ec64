/*
 * Measures how long the main thread spends on each message and logs messages that take over 50 ms,
 * naming the frame that was running at the 50 ms mark. The looper printer calls addMonitor at
 * dispatch and removeMonitor at finish. addMonitor records the start time and schedules run on a
 * background thread after 50 ms. If run fires, it sets the flag and saves the top stack frame.
 * removeMonitor cancels any pending run and logs only when the flag is set.
 */
package cn.solvitia.jxq.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.util.Printer;

public class MethodMonitor implements Runnable {

    private static final long MAX_TIME = 50;
    private static final String START = ">>>>> Dispatching";
    private static final String END = "<<<<< Finished";
    private static final String TAG = "dev_two";
    private static MethodMonitor sInstance = new MethodMonitor();
    private Handler mLogHandler;
    private volatile boolean isLargerTime;//是否超过正常时间，卡顿
    private volatile long time;//开始监听的时间
    private volatile String stackMessage;//方法调用堆栈信息


    public static void monitorTakeUpTime() {
        // Setting the looper's printer replaces any other, so this and BlockDetector.init override
        // each other.
        Looper.getMainLooper().setMessageLogging(new Printer() {
            public void println(String x) {
                if (x.startsWith(START)) {
                    sInstance.addMonitor();
                }
                if (x.startsWith(END)) {
                    sInstance.removeMonitor();
                }
            }
        });
    }

    private MethodMonitor() {
        HandlerThread handlerThread = new HandlerThread("monitorMethod");
        handlerThread.start();
        mLogHandler = new Handler(handlerThread.getLooper());
    }

    private void addMonitor() {
        //开始监听
        isLargerTime = false;//重置
        time = System.currentTimeMillis();
        //超过50ms认为是卡顿
        mLogHandler.postDelayed(this, MAX_TIME);

    }

    private void removeMonitor() {
        //移除监听
        mLogHandler.removeCallbacks(this);
        if (!isLargerTime) return;
        // For example, a message that starts at t and finishes at t+80 ms logs 80 with the frame
        // seen near t+50.
        Log.e(TAG, "卡顿时间 = " + (System.currentTimeMillis() - time) + "  卡顿函数 = " + stackMessage);
    }

    @Override
    public void run() {
        //超过50ms认为是卡顿
        StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();
        // The first non-empty frame is kept, so stackMessage holds the top of the call stack,
        // the method currently running.
        for (StackTraceElement element : stackTrace) {
            if (element != null && element.toString().length() > 0) {
                isLargerTime = true;
                //收集的堆栈信息
                stackMessage = element.toString();
                break;
            }

        }

    }
}

// Stand-in for the Cockroach crash guard (com.wanjian.cockroach), plain: install() makes the handler the
// process's handler of uncaught exceptions. An exception from the main thread goes to onMayBeBlackScreen,
// one from another thread to onUncaughtExceptionHappened, and one thrown while handling to
// onBandageExceptionHappened. There is no safe mode that keeps the main thread's loop running.
package com.wanjian.cockroach;

import android.content.Context;
import android.os.Looper;

public final class Cockroach {

    private static ExceptionHandler sExceptionHandler;
    private static boolean sHandling;

    private Cockroach() {
    }

    public static synchronized void install(Context context, ExceptionHandler exceptionHandler) {
        sExceptionHandler = exceptionHandler;
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> dispatch(thread, throwable));
    }

    private static void dispatch(Thread thread, Throwable throwable) {
        ExceptionHandler handler = sExceptionHandler;
        if (handler == null) {
            return;
        }
        synchronized (Cockroach.class) {
            if (sHandling) {
                handler.onBandageExceptionHappened(throwable);
                return;
            }
            sHandling = true;
        }
        try {
            if (thread == Looper.getMainLooper().getThread()) {
                handler.onMayBeBlackScreen(throwable);
            } else {
                handler.onUncaughtExceptionHappened(thread, throwable);
            }
        } catch (Throwable t) {
            handler.onBandageExceptionHappened(t);
        } finally {
            synchronized (Cockroach.class) {
                sHandling = false;
            }
        }
    }
}

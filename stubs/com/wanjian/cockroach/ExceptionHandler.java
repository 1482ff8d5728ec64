// Stand-in for the Cockroach crash guard (com.wanjian.cockroach): what the app does with an exception that
// nothing caught.
package com.wanjian.cockroach;

public abstract class ExceptionHandler {

    /** An exception that nothing caught, on a thread other than the main thread. */
    protected abstract void onUncaughtExceptionHappened(Thread thread, Throwable throwable);

    /** An exception thrown while an earlier one was being handled. */
    protected abstract void onBandageExceptionHappened(Throwable throwable);

    /** The guard has taken over the main thread's exceptions. */
    protected abstract void onEnterSafeMode();

    /** An exception that stopped the main thread: the screen may no longer be updated. */
    protected void onMayBeBlackScreen(Throwable e) {
    }
}

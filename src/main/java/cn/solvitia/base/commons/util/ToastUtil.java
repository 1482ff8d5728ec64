/*
 * Shows short or long toasts from any thread. Calls are routed through displayToast, which drops
 * null contexts and empty messages, switches to the application context, and either shows the
 * toast directly on the main thread or posts it to the main looper.
 */
package cn.solvitia.base.commons.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 统一的Toast提示，可在任意线程调用，空内容不提示
 */
public class ToastUtil {

    /**
     * Bound to the main looper so toasts requested on background threads are created and shown on
     * the UI thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void displayToastShort(Context context, String msg) {
        displayToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void displayToastLong(Context context, String msg) {
        displayToast(context, msg, Toast.LENGTH_LONG);
    }

    private static void displayToast(Context context, final String msg, final int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Uses the application context so a toast posted for later does not keep an activity
        // alive, falling back to the given context if none is returned.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // On the main thread the toast is shown at once. Otherwise it waits for the main queue, so
        // it can appear after the caller has moved on.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, duration).show();
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, msg, duration).show();
                }
            });
        }
    }
}

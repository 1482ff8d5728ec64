/*
 * Shows toasts from any thread. show packs the text and duration into a Message for a handler
 * bound to the main looper; its handleMessage passes them to normalShow, which reuses one shared
 * Toast built on the application context.
 */
package com.solvitia.campus.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import cn.solvitia.base.commons.injection.base.BaseApplication;

public class ToastUtil {
    public static Toast mToast = null;
    /**
     * Bound to the main looper, so handleMessage always runs on the UI thread, whatever thread
     * calls show.
     */
    public static ToastHandle handler = new ToastHandle(Looper.getMainLooper());

    /**
     * 子线程不能做ui处理，所以 用handler
     */
    public static void show(String text) {
        Message msg = new Message();
        // arg1 carries the duration and obj the text; handleMessage reads both back, casting obj
        // to String.
        msg.arg1 = Toast.LENGTH_SHORT;
        msg.obj = text;
        handler.sendMessage(msg);
    }

    public static void show(String text, int dur) {
        Message msg = new Message();
        msg.arg1 = dur;
        msg.obj = text;
        handler.sendMessage(msg);
    }


    private static void normalShow(String text, int dur) {
        if (null == mToast) {
            // Made only once; later calls update its text and duration instead of creating another
            // Toast.
            mToast = Toast.makeText(BaseApplication.getApplication(), text, dur);
        } else {
            mToast.setText(text);
            mToast.setDuration(dur);
        }
        mToast.show();
    }

    private static class ToastHandle extends Handler {
        public ToastHandle(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            normalShow((String) msg.obj, msg.arg1);
            super.handleMessage(msg);
        }
    }

}

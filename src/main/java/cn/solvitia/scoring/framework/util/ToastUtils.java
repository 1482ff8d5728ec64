/*
 * Shows a short toast on the application context, so no screen is needed. A null or empty message
 * shows nothing.
 */
package cn.solvitia.scoring.framework.util;

import android.text.TextUtils;
import android.widget.Toast;

import cn.solvitia.base.commons.injection.base.BaseApplication;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(BaseApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}

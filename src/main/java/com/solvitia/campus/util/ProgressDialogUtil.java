/*
 * Shows one blocking progress dialog at a time through a shared static field: each show call
 * replaces whatever dialog is still visible, and dismiss closes the current one.
 */
package com.solvitia.campus.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

public class ProgressDialogUtil {

    private static ProgressDialog dialog = null;

    public static void show(Context context) {
        show(context, null);
    }

    public static void show(Context context, String message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new ProgressDialog(context);
        // A null or empty message falls back to the built-in loading text.
        dialog.setMessage(TextUtils.isEmpty(message) ? "加载中..." : message);
        dialog.setCancelable(true);
        dialog.show();
    }

    public static void dismiss() {
        // Any exception thrown while dismissing is printed and swallowed, so callers never fail
        // here.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

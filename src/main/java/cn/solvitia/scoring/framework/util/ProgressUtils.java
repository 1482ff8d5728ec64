package cn.solvitia.scoring.framework.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One loading dialog at a time: show replaces the one shown before, dismiss closes it.
 */
public class ProgressUtils {

    private static ProgressDialog progressDialog;

    public static void show(Activity activity) {
        show(activity, "加载中...");
    }

    public static void show(Activity activity, String msg) {
        dismiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void dismiss() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // the window of its activity is already gone
                }
            }
            progressDialog = null;
        }
    }
}

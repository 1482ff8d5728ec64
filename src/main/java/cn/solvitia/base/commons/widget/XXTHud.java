/*
 * Keeps at most one loading dialog app-wide in a static field. Each show first dismisses the
 * previous dialog, and both show and dismiss repost themselves to the main thread through a shared
 * handler when called from another thread. A new dialog is created only for an Activity that is
 * neither finishing nor destroyed; otherwise the old one is still closed and nothing new appears.
 */
package cn.solvitia.base.commons.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.solvitia.base.commons.R;

/**
 * 全局加载提示框：同一时间只显示一个，show时关闭上一个
 */
public class XXTHud {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static Dialog hudDialog;

    public static void show(Context context) {
        // Defaults: no message, and the back key can cancel it.
        show(context, null, true);
    }

    public static void show(Context context, String msg) {
        show(context, msg, true);
    }

    public static void show(final Context context, final String msg, final boolean cancelable) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    show(context, msg, cancelable);
                }
            });
            return;
        }
        // Runs before the context checks, so a show with an unusable context still clears the
        // current dialog.
        dismissNow();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            Dialog dialog = new Dialog(context, R.style.WidgetHudDialog);
            dialog.setContentView(R.layout.widget_xxt_hud);
            TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_widget_hud_msg);
            if (TextUtils.isEmpty(msg)) {
                tvMsg.setVisibility(View.GONE);
            } else {
                tvMsg.setText(msg);
                tvMsg.setVisibility(View.VISIBLE);
            }
            // Back can cancel it only when cancelable, and a touch outside never does.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
            // Stored before show() so that a failed show can clear it in the catch.
            hudDialog = dialog;
            dialog.show();
        } catch (Exception e) {
            hudDialog = null;
        }
    }

    public static void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    dismissNow();
                }
            });
            return;
        }
        dismissNow();
    }

    private static void dismissNow() {
        Dialog dialog = hudDialog;
        // Cleared first, so the field is empty even if dismissing throws.
        hudDialog = null;
        if (dialog == null) {
            return;
        }
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            // the activity holding the dialog is already gone
        }
    }
}

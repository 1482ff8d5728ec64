/*
 * Looks for su files, and one superuser package file, at fixed paths, and separately shows a
 * warning dialog. The check and the dialog are separate calls, so the caller decides whether to
 * warn after checking.
 */
package cn.solvitia.safety;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * Root 检测：常见位置存在 su 可执行文件即视为已 root。
 */
public class RootCheck {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/su/bin/su", "/system/app/Superuser.apk"
    };

    /**
     * Returns true at the first path that exists and false when none does; a path the process
     * cannot see counts as absent.
     */
    public static boolean CheckRootPathSU() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** 提示设备已 root，点“我知道了”后回调 callback */
    public static void showRootWarningDialog(Context context, final Handler.Callback callback) {
        // Only the positive button runs the callback; closing the dialog with the back key
        // dismisses it without calling it.
        new AlertDialog.Builder(context)
                .setTitle("警告")
                .setMessage("检测到您的设备已被root，继续使用存在安全风险")
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callback != null) {
                            // The callback gets an empty Message from the pool and no data.
                            callback.handleMessage(Message.obtain());
                        }
                    }
                })
                .show();
    }
}

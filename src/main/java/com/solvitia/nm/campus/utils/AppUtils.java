/*
 * Lazy singleton offering screen, message and permission helpers. setStatusColor lets layouts draw
 * under a transparent status bar with dark icons. The toast helpers show text through ToastUtils
 * using the application context from CampusApplication. The settings dialog opens this app's
 * system details page, and the permission checks wrap ContextCompat.checkSelfPermission for fixed
 * permissions. The singleton holds no state besides itself.
 */
package com.solvitia.nm.campus.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import cn.solvitia.login.Login;

import com.solvitia.nm.campus.base.CampusApplication;

/**
 * 模块通用工具：沉浸式状态栏、提示、权限检查
 */
public class AppUtils {

    /**
     * Created on the first getUtils() call; the synchronized getter keeps two threads from
     * building two instances.
     */
    private static AppUtils utils;

    private AppUtils() {
    }

    public static synchronized AppUtils getUtils() {
        if (utils == null) {
            utils = new AppUtils();
        }
        return utils;
    }

    /**
     * 沉浸式状态栏：内容延伸到状态栏下（标题栏高度已包含状态栏高度），状态栏透明、深色图标
     */
    public void setStatusColor(Activity activity) {
        Window window = activity.getWindow();
        // Translucent status must be cleared, because while it is set the window ignores the
        // status bar colour set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Required for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE draws content under the status bar without the
        // layout jumping when bars change; LIGHT_STATUS_BAR makes the icons dark.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public void toastContent(String content) {
        // Uses the application context, so the toast does not depend on any activity being alive.
        ToastUtils.toastContent(CampusApplication.getContext(), content);
    }

    /**
     * Shows the text as a toast, the same way toastContent does, not as a dialog.
     */
    public void alertCommonText(String content) {
        ToastUtils.toastContent(CampusApplication.getContext(), content);
    }

    /**
     * 权限被拒绝且不再询问时，提示用户到应用设置页开启
     */
    public void showDialogTipUserGoToAppSettting(final Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(message)
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package scheme with this app's package name points the settings page at
                    // this app.
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public boolean isLogin(Context context) {
        return Login.getLoginFlag(context);
    }

    public int checkHavePermissions(Context context, String permission) {
        // Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1); the
        // fixed-permission methods below return the same values.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public int checkHaveWriteExternalStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public int checkHaveCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
    }

    public int checkHaveRecordAudioPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
    }

    public int checkHaveLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public int checkHaveReadContactsPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
    }

    public int checkHaveWriteContactsPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS);
    }
}

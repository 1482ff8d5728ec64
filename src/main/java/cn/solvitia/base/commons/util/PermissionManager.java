/*
 * Asks for one runtime permission at a time, optionally after an in-app explanation dialog, and
 * turns the system's answer into granted, refused or forbidden callbacks. The request goes through
 * the Activity found behind the given Context: an ActivityResultRegistry launcher for androidx
 * activities, otherwise a headless platform Fragment. Each request is recorded in
 * SharedPreferences, so later checks can tell a permission never asked for from one the system
 * will no longer ask for. Static helpers build tip texts and open the app's system settings page.
 */
package cn.solvitia.base.commons.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.solvitia.base.commons.R;
import cn.solvitia.base.commons.widget.XXTTwoBtnDialog;

/**
 * 运行时权限申请：先以提示框说明用途，用户同意后再向系统申请，结果通过 OnPermissionListener 返回。
 * onGranted(权限, 是否本次新授权)；onRefuse(权限)：本次拒绝，下次仍可申请；
 * onForbid(权限, 是否本次才被禁止)：系统不再弹出申请，false 表示之前已被禁止，需要引导去系统设置。
 */
public class PermissionManager {

    /**
     * Preferences file holding one boolean per permission name that has been requested at least
     * once.
     */
    private static final String SP_NAME = "permission_manager";
    private static final String REQUEST_FRAGMENT_TAG = "permission_manager_request";
    /**
     * Request code used by RequestFragment; results with any other code are ignored.
     */
    private static final int REQUEST_CODE = 0x5a1;

    /**
     * May be any Context; requests need an Activity in its wrapper chain, otherwise they are
     * refused.
     */
    private final Context context;
    private final OnPermissionListener onPermissionListener;

    public PermissionManager(Context context, OnPermissionListener onPermissionListener) {
        this.context = context;
        this.onPermissionListener = onPermissionListener;
    }

    public void checkAndRequestPermission(String permission, String tip) {
        checkAndRequestPermission(permission, tip, true);
    }

    /**
     * @param showTipDialog 申请前是否先弹出说明提示框
     */
    public void checkAndRequestPermission(final String permission, String tip, boolean showTipDialog) {
        // Order of checks: an empty name is refused, a permission already held gets
        // onGranted(permission, false) with no dialog, and only then is an Activity looked for.
        if (TextUtils.isEmpty(permission)) {
            if (onPermissionListener != null) {
                onPermissionListener.onRefuse(permission);
            }
            return;
        }
        if (hasPermission(context, permission)) {
            if (onPermissionListener != null) {
                onPermissionListener.onGranted(permission, false);
            }
            return;
        }
        final Activity activity = findActivity(context);
        if (activity == null) {
            if (onPermissionListener != null) {
                onPermissionListener.onRefuse(permission);
            }
            return;
        }
        // With no tip there is nothing to explain, so the system request starts directly.
        if (!showTipDialog || TextUtils.isEmpty(tip)) {
            requestPermission(activity, permission);
            return;
        }
        // The dialog cannot be dismissed, so the user must pick agree, which starts the system
        // request, or disagree, which reports onRefuse without asking the system.
        new XXTTwoBtnDialog(activity)
                .setDialogTitle(activity.getString(R.string.widget_permission_dialog_title))
                .setTip(tip)
                .setBtnConfirm(activity.getString(R.string.widget_permission_agree), View.VISIBLE)
                .setBtnCancel(activity.getString(R.string.widget_permission_disagree), View.VISIBLE)
                .setCancelAble(false)
                .setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        requestPermission(activity, permission);
                    }

                    @Override
                    public void onBtnCancelClick() {
                        if (onPermissionListener != null) {
                            onPermissionListener.onRefuse(permission);
                        }
                    }
                })
                .show();
    }

    private void requestPermission(final Activity activity, final String permission) {
        // Example: after one earlier denial this is true; if the user now picks don't ask again,
        // the rationale turns false and onForbid(permission, true) follows. If it is already false
        // because the system no longer asks, the request is denied with no system dialog and
        // onForbid(permission, false) follows.
        final boolean rationaleBefore = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        // Marked before launching, so the flag is set even if no result ever arrives.
        markRequested(activity, permission);
        final RequestFragment.ResultCallback resultCallback = new RequestFragment.ResultCallback() {
            @Override
            public void onResult(boolean granted) {
                if (onPermissionListener == null) {
                    return;
                }
                // The permission is also checked again, so holding it counts as granted even when
                // the reported result is false.
                if (granted || hasPermission(activity, permission)) {
                    onPermissionListener.onGranted(permission, true);
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    onPermissionListener.onRefuse(permission);
                } else {
                    // 申请前还能弹出说明，说明是本次才选择了不再询问
                    onPermissionListener.onForbid(permission, rationaleBefore);
                }
            }
        };
        if (activity instanceof ComponentActivity) {
            // androidx 页面通过 ActivityResultRegistry 申请，结果回调后注销
            final ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
            // The one-element array lets the callback reach the launcher that register returns
            // only after the callback exists. The nanoTime suffix keeps each key unique, and
            // registering on the registry without a lifecycle owner is allowed at any time but
            // must be undone with unregister, which the callback does first.
            launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                    REQUEST_FRAGMENT_TAG + "_" + System.nanoTime(),
                    new ActivityResultContracts.RequestPermission(),
                    new ActivityResultCallback<Boolean>() {
                        @Override
                        public void onActivityResult(Boolean granted) {
                            launcher[0].unregister();
                            // A null result counts as denied.
                            resultCallback.onResult(Boolean.TRUE.equals(granted));
                        }
                    });
            launcher[0].launch(permission);
            return;
        }
        // Activities without androidx get a headless Fragment whose onCreate starts the request;
        // commitAllowingStateLoss avoids an exception when the activity has already saved its
        // state.
        RequestFragment fragment = new RequestFragment();
        fragment.setRequest(permission, resultCallback);
        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().add(fragment, REQUEST_FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Returns false for a null context or empty name instead of throwing.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (context == null || TextUtils.isEmpty(permission)) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Android 11 起分区存储生效，写外部存储权限已无作用，无需申请
     */
    public static boolean shouldRequestWriteExternalStoragePermission() {
        // Build.VERSION_CODES.R is API level 30.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R;
    }

    /**
     * 是否还应弹出申请说明：从未申请过，或系统仍允许再次申请（未被永久禁止）
     */
    public static boolean shouldShowRequstPermissionTip(Context context, String permission) {
        // Held gives false and no Activity gives false. A permission never requested, by the
        // stored flag, gives true, because the system's rationale check is also false before the
        // first request. Otherwise the system's answer decides, and it turns false once the user
        // picks don't ask again.
        if (hasPermission(context, permission)) {
            return false;
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            return false;
        }
        if (!isRequested(activity, permission)) {
            return true;
        }
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void showToast(Context context, String tip) {
        ToastUtil.displayToastLong(context, tip);
    }

    public static String getTipByPermissionName(String permissionName, String functionName) {
        // For example ("相机", "扫码") gives "您未授权相机权限，为了正常使用扫码，请在手机系统设置中打开对应权限".
        return "您未授权" + permissionName + "权限，为了正常使用" + functionName + "，请在手机系统设置中打开对应权限";
    }

    public static String getForbidTipByPermissionName(String permissionName, String functionName) {
        return "您已禁止" + permissionName + "权限，无法使用" + functionName + "。请前往手机系统设置-权限管理中开启" + permissionName + "权限";
    }

    public static void showSettingPermissionDialog(Context context, String tip) {
        showSettingPermissionDialog(context, tip, null);
    }

    /**
     * 引导用户去系统设置中打开权限
     */
    public static void showSettingPermissionDialog(final Context context, String tip,
                                                   final OnSettingPermissionDialogListener listener) {
        // Without an Activity no dialog can be shown, so the tip falls back to a long toast and
        // the listener gets onCancel.
        Activity activity = findActivity(context);
        if (activity == null) {
            showToast(context, tip);
            if (listener != null) {
                listener.onCancel();
            }
            return;
        }
        new XXTTwoBtnDialog(activity)
                .setDialogTitle(activity.getString(R.string.widget_permission_setting_title))
                .setTip(tip)
                .setBtnConfirm(activity.getString(R.string.widget_permission_go_setting), View.VISIBLE)
                .setBtnCancel(activity.getString(R.string.widget_dialog_cancel), View.VISIBLE)
                .setCancelAble(false)
                .setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        try {
                            // Opens this app's details page in system settings;
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is
                            // not an Activity. A failed launch is only printed, and onConfirm is
                            // still called.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }

                    @Override
                    public void onBtnCancelClick() {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .show();
    }

    private static Activity findActivity(Context context) {
        // Follows the base-context chain; an Application or Service is a ContextWrapper but not an
        // Activity, and the chain ends at a context that is not a wrapper, so those give null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static SharedPreferences getSp(Context context) {
        // Uses the application context so the same preferences file is read whatever Context is
        // passed.
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static void markRequested(Context context, String permission) {
        getSp(context).edit().putBoolean(permission, true).apply();
    }

    private static boolean isRequested(Context context, String permission) {
        return getSp(context).getBoolean(permission, false);
    }

    /**
     * 无界面的 Fragment，用于接收系统权限申请的结果
     */
    public static class RequestFragment extends Fragment {

        interface ResultCallback {
            void onResult(boolean granted);
        }

        private String permission;
        private ResultCallback callback;

        void setRequest(String permission, ResultCallback callback) {
            this.permission = permission;
            this.callback = callback;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permission == null) {
                // 被系统重建的实例没有申请内容
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The request starts as soon as the added fragment is created.
            requestPermissions(new String[]{permission}, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty grantResults, which the platform sends when a request is interrupted,
            // counts as denied.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            ResultCallback resultCallback = callback;
            // Cleared before use so the result is delivered at most once, and the fragment removes
            // itself before calling back.
            callback = null;
            try {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (resultCallback != null) {
                resultCallback.onResult(granted);
            }
        }
    }

    public interface OnPermissionListener {
        void onGranted(String permission, boolean newGranted);

        void onRefuse(String permission);

        void onForbid(String permission, boolean newForbid);
    }

    public interface OnSettingPermissionDialogListener {
        void onConfirm();

        void onCancel();
    }
}

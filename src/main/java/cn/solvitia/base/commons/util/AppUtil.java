/*
 * Reads facts about the app and its runtime, each through a guarded path that returns a fixed
 * fallback instead of throwing. The name and version code come from the package manager. The top
 * page comes from the application-wide current activity. The main-process check compares the
 * process name with the package name, and the emulator check matches build properties against
 * known markers. The methods share no state and can be called in any order.
 */
package cn.solvitia.base.commons.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;

import cn.solvitia.base.commons.injection.base.BaseApplication;

import java.util.List;

/**
 * 应用信息：名称、版本号、进程与运行环境。
 */
public class AppUtil {

    public static String getAppName(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            CharSequence label = context.getPackageManager().getApplicationLabel(applicationInfo);
            // A null label gives an empty string, the same value returned when the lookup throws.
            return label == null ? "" : label.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 读取失败时返回 0。
     */
    public static int getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Flags 0 asks only for basic package info; versionCode is the integer code, not the
            // version name.
            return packageInfo.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 当前在最上层的页面；取不到时返回传入的页面。
     */
    public static Context getStackTopContext(Activity activity) {
        Activity topActivity = null;
        try {
            // Any exception from the application singleton is swallowed, so the passed-in activity
            // is used instead.
            topActivity = BaseApplication.getInstance().getCurrentActivity();
        } catch (Exception e) {
        }
        // A top activity that is finishing is rejected, so the passed-in activity is returned in
        // that case too.
        if (topActivity != null && !topActivity.isFinishing()) {
            return topActivity;
        }
        return activity;
    }

    /**
     * 当前进程是否为应用主进程(进程名与包名相同)；取不到进程名时按主进程处理。
     */
    public static boolean isMainProcess(Context context) {
        String processName = null;
        // Application.getProcessName exists only from API 28; on older systems the name stays null
        // and the running-process list is searched by pid instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        }
        if (processName == null || processName.length() == 0) {
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
                if (processInfos != null) {
                    int pid = Process.myPid();
                    for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                        if (processInfo.pid == pid) {
                            processName = processInfo.processName;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        if (processName == null || processName.length() == 0) {
            // When neither source yields a name, the process is treated as the main one.
            return true;
        }
        return processName.equals(context.getPackageName());
    }

    /**
     * 按系统构建信息判断是否运行在模拟器上。
     */
    public static boolean CheckEmulatorBuild(Context context) {
        // String.valueOf turns a null build field into the text null, so none of the startsWith
        // and contains checks below can hit a null pointer.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String manufacturer = String.valueOf(Build.MANUFACTURER);
        String brand = String.valueOf(Build.BRAND);
        String device = String.valueOf(Build.DEVICE);
        String product = String.valueOf(Build.PRODUCT);
        String hardware = String.valueOf(Build.HARDWARE);
        return fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || fingerprint.contains("emulator")
                || model.contains("google_sdk")
                || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || manufacturer.contains("Genymotion")
                || (brand.startsWith("generic") && device.startsWith("generic"))
                || "google_sdk".equals(product)
                || product.startsWith("sdk")
                || hardware.contains("goldfish")
                || hardware.contains("ranchu");
    }
}

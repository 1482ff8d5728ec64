package cn.solvitia.login.thirdlogin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Keys of the third-party sign-in SDKs, read from the manifest meta-data.
 */
public class ThirdLoginUtil {

    /**
     * The WeChat app id (meta-data WX_APP_ID), "" when the manifest names none.
     */
    public static String getAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("WX_APP_ID") != null) {
                return String.valueOf(info.metaData.get("WX_APP_ID"));
            }
        } catch (Exception e) {
        }
        return "";
    }
}

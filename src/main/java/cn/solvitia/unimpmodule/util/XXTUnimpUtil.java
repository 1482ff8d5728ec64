package cn.solvitia.unimpmodule.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.solvitia.base.commons.injection.base.BaseApplication;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.HashSet;
import java.util.Set;

/**
 * Helpers around the uni mini program runtime: link check, SDK state and the running mini
 * programs that XXTUnimpManager records.
 */
public class XXTUnimpUtil {

    /**
     * SharedPreferences file in which XXTUnimpManager keeps the appIds of the mini programs it
     * opened and that have not been closed yet.
     */
    static final String SP_NAME_UNIMP = "xxt_unimp_sp";
    static final String SP_KEY_RUNNING_APP_IDS = "unimp_sp_key_running_app_ids";

    private static final String UNIMP_SCHEME = "unimp://";

    /**
     * Links of the form "unimp://hostId:appId:redirectPath" (see UnimpLinkParser).
     */
    public static boolean isUnimpUrl(String url) {
        return !TextUtils.isEmpty(url) && url.trim().toLowerCase().startsWith(UNIMP_SCHEME);
    }

    public static boolean isInitiaUniSDK() {
        return DCUniMPSDK.getInstance().isInitialize();
    }

    public static boolean isUnimpRunning(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        return getRunningAppIds(BaseApplication.getApplication()).contains(appId);
    }

    /**
     * No mini program survives the app process, so the running list left by the last process is
     * dropped at start-up.
     */
    public static void cleanUniSp(Context context) {
        getSp(context).edit().clear().apply();
    }

    static Set<String> getRunningAppIds(Context context) {
        return new HashSet<>(getSp(context).getStringSet(SP_KEY_RUNNING_APP_IDS, new HashSet<String>()));
    }

    static void setRunning(Context context, String appId, boolean running) {
        Set<String> appIds = getRunningAppIds(context);
        if (running) {
            appIds.add(appId);
        } else {
            appIds.remove(appId);
        }
        getSp(context).edit().putStringSet(SP_KEY_RUNNING_APP_IDS, appIds).apply();
    }

    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME_UNIMP, Context.MODE_PRIVATE);
    }
}

package cn.solvitia.base.webview.util;

import android.content.Context;

import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;

/**
 * Web view settings kept across starts.
 */
public class WebUtil {

    public static final String SP_KEY_DISABLE_OTHER_URL = "webview_disable_other_url";

    /**
     * Saves, on first use, that the web views open only the app's own pages (the flag stays as
     * it was once saved).
     */
    public static void checkSaveDisableOtherUrlFlag(Context context) {
        ApplicationSharedPreference preference = ApplicationSharedPreference.getInstance(context);
        if (!preference.getBoolean(SP_KEY_DISABLE_OTHER_URL + "_saved", false)) {
            preference.set(SP_KEY_DISABLE_OTHER_URL, true);
            preference.set(SP_KEY_DISABLE_OTHER_URL + "_saved", true);
        }
    }
}

/*
 * Writes and reads boolean flags by key in the private "config" preferences file; a missing key
 * returns the caller's default.
 */
package cn.solvitia.base.commons.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean flags in the "config" SharedPreferences file.
 */
public class SharePrefUtil {

    private static final String SP_NAME = "config";

    public static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // apply() changes the in-memory values at once, so a following getBoolean() sees the
        // value, and writes to disk later.
        sp.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }
}

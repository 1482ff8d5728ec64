/*
 * Keeps one wrapper per preference file name so callers share a single SharedPreferences object
 * per file. getInstance creates and caches wrappers under the class lock. The long getter and
 * setter read and write that file, with writes applied asynchronously.
 */
package cn.solvitia.base.commons.util.sp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences of one named file; one instance per file name.
 */
public class BaseShardedPreference {

    /**
     * Keyed by file name. It is only touched inside the synchronized getInstance, which keeps the
     * plain HashMap consistent.
     */
    private static final Map<String, BaseShardedPreference> instances = new HashMap<>();

    private final SharedPreferences preferences;

    private BaseShardedPreference(Context context, String fileName) {
        preferences = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * A repeated name returns the cached wrapper, whose file was bound by the first call's
     * context.
     */
    public static synchronized BaseShardedPreference getInstance(Context context, String fileName) {
        BaseShardedPreference preference = instances.get(fileName);
        if (preference == null) {
            preference = new BaseShardedPreference(context, fileName);
            instances.put(fileName, preference);
        }
        return preference;
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void set(String key, long value) {
        // apply writes in the background, while getLong on the same file sees the value
        // immediately.
        preferences.edit().putLong(key, value).apply();
    }
}

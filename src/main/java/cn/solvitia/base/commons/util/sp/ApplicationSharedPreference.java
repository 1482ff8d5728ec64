/*
 * A process-wide singleton over one private SharedPreferences file. It offers typed setters that
 * write asynchronously and typed getters with defaults. The instance is built lazily under the
 * class lock from the first caller's context, and later calls ignore their context.
 */
package cn.solvitia.base.commons.util.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

/**
 * The app-wide SharedPreferences file of settings and switches.
 */
public class ApplicationSharedPreference {

    private static final String FILE_NAME = "xxt_application_preference";

    /**
     * Created on first use in the synchronized getInstance and never replaced afterwards.
     */
    private static ApplicationSharedPreference instance;

    private final SharedPreferences preferences;

    private ApplicationSharedPreference(Context context) {
        // The application context keeps the singleton from holding the activity that happened to
        // create it.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized ApplicationSharedPreference getInstance(Context context) {
        if (instance == null) {
            instance = new ApplicationSharedPreference(context);
        }
        return instance;
    }

    public void set(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background. A read right after
        // sees the new value, but a crash before the write can lose it.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void set(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void set(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void set(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Stores the list as a JSON array text, e.g. "[1,2]".
     */
    public void setIntegerList(String key, List<Integer> value) {
        // Gson turns a null list into the text "null", and [1, 2] into "[1,2]".
        preferences.edit().putString(key, new Gson().toJson(value)).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        // As with any SharedPreferences getter, a key stored earlier with another type makes the
        // read throw ClassCastException instead of returning the default.
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void delete(String key) {
        preferences.edit().remove(key).apply();
    }
}

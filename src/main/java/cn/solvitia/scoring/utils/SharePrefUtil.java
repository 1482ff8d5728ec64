package cn.solvitia.scoring.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sp数据获取工具
 */
public class SharePrefUtil {

    private static final String SP_NAME = "config";
    /**
     * Cached on the first call. Later calls reuse it whatever Context they pass.
     */
    private static SharedPreferences sp;
    private static Context context;

    private static SharedPreferences getSp(Context context) {
        if (sp == null) {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
        }
        return sp;

    }

    /**
     * 存储 int 值
     * @param context
     * @param key
     * @param value
     */
    public static void saveInt(Context context, String key, int value){
        // commit() writes synchronously and blocks the calling thread until the value is on disk.
        getSp(context).edit().putInt(key,value).commit();
    }

    /**
     * 获取int 值
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static int getInt(Context context, String key, int defValue){
        // Returns defValue when the key is absent. A key stored with another type throws
        // ClassCastException.
        return getSp(context).getInt(key,defValue);
    }

    /**
     * 存储String 值
     * @param context
     * @param key
     * @param value
     */
    public static void saveString(Context context, String key, String value){
        // Same synchronous commit as saveInt.
        getSp(context).edit().putString(key,value).commit();
    }

    /**
     * 获取String 值
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static String getString(Context context, String key, String defValue){
        return getSp(context).getString(key,defValue);
    }

    /**
     * 存储boolean 值
     * @param context
     * @param key
     * @param value
     */
    public static void saveBoolean(Context context, String key, boolean value){
        // Same synchronous commit as saveInt.
        getSp(context).edit().putBoolean(key,value).commit();
    }

    /**
     * 获取boolean 值
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static boolean getBoolean(Context context, String key, boolean defValue){
        return getSp(context).getBoolean(key,defValue);
    }
}

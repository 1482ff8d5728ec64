/*
 * Reads and writes the app's "config" SharedPreferences file through one cached instance.
 * saveString encrypts non-empty values with AESUtil and getString decrypts them. The
 * getShare/setShare methods read and write raw values through the cache and need init or an
 * earlier context-taking call first. saveObj and getObj store Java-serialized objects as Base64
 * text. All writes use commit, which writes synchronously.
 */
package com.solvitia.nm.campus.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.commons.codec.binary.Base64;

public class SharePrefUtil {
    private static final String SP_NAME="config";

    public static final String AUTHORIZE_PERMISSION="AUTHORIZE_PERMISSION";

    /**
     * 储存教师管理的视角
     */
    public static final String TEACHER_MANAGE_POS = "TEACHER_MANAGE_POS";

    /**
     * 存储读写权限
     */
    public static final String EXTERNAL_PERMISSION = "EXTERNAL_PERMISSION";

    /**
     * 存储相机权限
     */
    public static final String CAMERA_PERMISSION = "CAMERA_PERMISSION";

    /**
     * 存储麦克风权限
     */
    public static final String RECORD_AUDIO = "RECORD_AUDIO";

    /**
     * 存储定位权限
     */
    public static final String LOCATION = "LOCATION";

    /**
     * 存储读取联系人权限
     */
    public static final String READ_CONTACTS = "READ_CONTACTS";

    /**
     * 存储写入联系人权限
     */
    public static final String WRITE_CONTACTS = "WRITE_CONTACTS";

    /**
     * 储存学生管理的位置
     */
    public static final String STUDENT_MANAGE_POS = "STUDENT_MANAGE_POS";

    /**
     * Cached on the first call that passes a context; later contexts are ignored.
     */
    private static SharedPreferences sp;
    private static Context context;

    private static SharedPreferences getSp(Context context) {
        if (sp == null)
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp;
    }

    /**
     * 保存boolean类型的值
     */
    public static void saveBoolean(Context context, String key,
                                   boolean value) {
        // commit writes to disk before returning, unlike apply.
        getSp(context).edit().putBoolean(key, value).commit();
    }

    /**
     * 保存字符串的值（非空时加密保存）
     */
    public static void saveString(Context context, String key,
                                  String value) {
        // Null or empty values are stored as given without encryption; per the Android docs, a
        // null value removes the key, so getString then returns defValue.
        if(!TextUtils.isEmpty(value)){
            String lockeValue = AESUtil.encrypt(value);
            getSp(context).edit().putString(key, lockeValue).commit();
        }else{
            getSp(context).edit().putString(key, value).commit();
        }
    }

    /**
     * 保存long的值
     */
    public static void saveLong(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).commit();
    }

    /**
     * 保存int的值
     */

    public static void saveInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).commit();
    }

    /**
     * 获取string类型的值
     */
    public static String getString(Context context, String key,
                                   String defValue) {
        try {
            // A missing key returns defValue as given. The stored value passes through decrypt.
            // On an exception, "" is returned instead of defValue.
            String stored = getSp(context).getString(key, null);
            if (stored == null) {
                return defValue;
            }
            // Every stored value goes through decrypt, including raw strings written by
            // setShareStringData.
            return AESUtil.decrypt(stored);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取int类型的值
     */
    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    /**
     * 获取Long类型的值
     */
    public static long getLong(Context context, String key, long defValue) {
        return getSp(context).getLong(key, defValue);
    }

    /**
     * 获取boolean类型的值
     */
    public static boolean getBoolean(Context context, String key,
                                     boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    /**
     * 持久化对象
     */
    public static void saveObj(Context context, String key, Object obj) {
        if(sp==null){
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        // obj must be Serializable; otherwise writeObject throws an IOException, which is printed,
        // and nothing is saved.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(baos);
            out.writeObject(obj);
            // Base64 turns the serialized bytes into text that can be stored as a string
            // preference.
            String objStr = new String(Base64.encodeBase64(baos.toByteArray()));
            sp.edit().putString(key, objStr).commit();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取对象
     */
    public static Object getObj(Context context, String key) {
        if(sp==null){
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        String objBase64 = sp.getString(key, null);
        // A missing or empty entry returns null without attempting to deserialize.
        if (TextUtils.isEmpty(objBase64)) {
            return null;
        }

        byte[] base64Bytes = Base64.decodeBase64(objBase64.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        Object obj = null;
        try {
            ObjectInputStream in = new ObjectInputStream(bais);
            // If the stored bytes do not deserialize, for example because a class has changed or
            // is missing, the exception is printed and null is returned.
            obj = in.readObject();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * Only the first call has any effect; later calls keep the existing cache and context.
     */
    public static void init(Context context){
        if(sp == null){
            SharePrefUtil.context = context;
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }

    }


    /**
     * These accessors use the cached instance directly and throw a NullPointerException if nothing
     * has set it yet; the defaults are 0 and false.
     */
    public static int getShareIntData(String key) {
        return sp.getInt(key, 0);
    }

    public static void setShareIntData(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    /**
     * Only this getter checks for a missing cache, returning "" in that case.
     */
    public static String getShareStringData(String key) {
        if(sp!=null){
            return sp.getString(key, "");
        }
        return "";
    }

    public static void setShareStringData(String key, String value) {
        // Stores the value unencrypted, unlike saveString.
        sp.edit().putString(key, value).commit();
    }

    public static boolean getShareBooleanData(String key) {
        return sp.getBoolean(key, false);
    }

    public static void setShareBooleanData(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }



    /**
     * Skips the cache but writes the same "config" file, so getInt and getShareIntData also see
     * the value.
     */
    public static void saveClasszone_qun_id(Context context, String key,
                                            int value) {
        SharedPreferences.Editor sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        sp.putInt(key, value);
        sp.commit();

    }

    public static int getClasszone_qun_id(Context context, String key) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }
}

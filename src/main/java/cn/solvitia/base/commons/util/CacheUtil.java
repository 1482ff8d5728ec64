/*
 * Builds file paths inside the app's external cache directory, either from a given cache name or
 * from a name Md5Util derives from a URL, and checks whether such cached files exist.
 */
package cn.solvitia.base.commons.util;

import android.content.Context;

import java.io.File;

/**
 * 文件名称 : CacheUtil
 * 内容摘要 : 缓存工具类
 */
public class CacheUtil {

    // 缓存目录
    public static String getCacheDir(Context context) {
        // The path is made to end with a slash so connectStrings can append a bare file name.
        String cachePath = context.getExternalCacheDir().getPath();
        if (!cachePath.endsWith("/")) {
            cachePath += "/";
        }
        return cachePath;
    }

    public static String getCachePath(Context context, String cacheName) {
        return StringUtil.connectStrings(getCacheDir(context), cacheName);
    }

    public static String getCachePathByUrl(Context context, String url) {
        return StringUtil.connectStrings(getCacheDir(context), getCacheNameByUrl(url));
    }

    public static String getCacheNameByUrl(String url) {
        return Md5Util.getMD5StringBit16(url);
    }

    public static boolean isExist(Context context, String cacheName) {
        return FileUtil.fileIsExsit(getCachePath(context, cacheName));
    }

    /**
     * An empty file counts as not cached, and any exception while building the path or checking
     * the file yields false.
     */
    public static boolean isExistUrl(Context context, String url) {
        try {
            File file = new File(getCachePathByUrl(context, url));
            return file.exists() && file.length() > 0;
        } catch (Exception e) {
            // do no thing
        }
        return false;
    }
}

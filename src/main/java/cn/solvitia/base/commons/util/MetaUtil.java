/*
 * Reads one application-level meta-data entry from the manifest as a string, using "" for an
 * absent key, no meta-data at all, or any failed lookup.
 */
package cn.solvitia.base.commons.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 读取 AndroidManifest 中 application 的 meta-data。
 */
public class MetaUtil {

    /**
     * 没有该项或读取失败时返回空串；数字等非字符串值返回其字符串形式。
     */
    public static String getMetaStringValue(Context context, String key) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data; a numeric value such as
            // 123 is stored as Integer and returned as "123".
            Bundle metaData = applicationInfo.metaData;
            if (metaData != null && metaData.containsKey(key)) {
                Object value = metaData.get(key);
                return value == null ? "" : String.valueOf(value);
            }
        } catch (Exception e) {
        }
        return "";
    }
}

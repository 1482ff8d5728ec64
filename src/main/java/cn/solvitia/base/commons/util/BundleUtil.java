/*
 * Reads a bundle value by key and converts it to the wanted type, returning a fixed default
 * instead of null.
 */
package cn.solvitia.base.commons.util;

import android.os.Bundle;

/**
 * 从 Bundle 中按类型取值。
 */
public class BundleUtil {

    /**
     * Bundle 为 null、没有该键或值为 null 时返回空串；非字符串值返回其字符串形式。
     */
    public static String getStringWithKey(Bundle bundle, String key) {
        if (bundle == null || !bundle.containsKey(key)) {
            return "";
        }
        Object value = bundle.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Bundle 为 null、没有该键或值不能转成整数时返回 0。
     */
    public static int getIntegerWithKey(Bundle bundle, String key) {
        if (bundle == null || !bundle.containsKey(key)) {
            return 0;
        }
        Object value = bundle.get(key);
        // Numeric values are narrowed with intValue, so a long or double is truncated; for example
        // 3.9 becomes 3. Other values go through IntUtil.parseInt on their text.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value == null ? 0 : IntUtil.parseInt(String.valueOf(value));
    }
}

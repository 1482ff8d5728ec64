/*
 * Reads a value from a raw map by key and converts it to String, int or long, giving "" or 0
 * instead of null when the map, key or value is missing. Number values convert directly; other
 * values go through their string form and a lenient parser.
 */
package cn.solvitia.base.commons.util;

import java.util.Map;

/**
 * 从 Map&lt;String, Object&gt; 中按类型取值。
 */
public class MapUtil {

    /**
     * 没有该键或值为 null 时返回空串。
     */
    public static String getStringFromMap(Map map, String key) {
        if (map == null || key == null) {
            return "";
        }
        Object value = map.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * 没有该键或不能转成整数时返回 0。
     */
    public static int getIntFromMap(Map map, String key) {
        if (map == null || key == null) {
            return 0;
        }
        Object value = map.get(key);
        if (value instanceof Number) {
            // Narrowing happens here: a Double 3.7 gives 3, and a Long outside the int range keeps
            // only its low 32 bits.
            return ((Number) value).intValue();
        }
        return value == null ? 0 : IntUtil.parseInt(String.valueOf(value));
    }

    /**
     * 没有该键或不能转成整数时返回 0。
     */
    public static long getLongFromMap(Map map, String key) {
        if (map == null || key == null) {
            return 0L;
        }
        Object value = map.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return value == null ? 0L : LongUtil.parseLong(String.valueOf(value));
    }
}

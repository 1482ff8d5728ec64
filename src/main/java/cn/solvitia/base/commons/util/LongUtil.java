/*
 * Parses a trimmed string as a long, falls back to a double parse cut toward zero, and returns 0
 * for null or anything neither parser accepts.
 */
package cn.solvitia.base.commons.util;

/**
 * 长整数解析工具。
 */
public class LongUtil {

    /**
     * 解析失败(含 null、空串、非数字)时返回 0；带小数的数字取整数部分。
     */
    public static long parseLong(String str) {
        if (str == null) {
            return 0L;
        }
        String value = str.trim();
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            try {
                // Casting truncates toward zero, so "3.9" gives 3 and "-3.9" gives -3.
                return (long) Double.parseDouble(value);
            } catch (NumberFormatException e1) {
                return 0L;
            }
        }
    }
}

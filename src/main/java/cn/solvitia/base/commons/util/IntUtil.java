/*
 * Parses an int leniently, returning 0 for anything it cannot read.
 */
package cn.solvitia.base.commons.util;

/**
 * 整数解析工具。
 */
public class IntUtil {

    /**
     * 解析失败(含 null、空串、非数字)时返回 0；带小数的数字取整数部分。
     */
    public static int parseInt(String str) {
        if (str == null) {
            return 0;
        }
        String value = str.trim();
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                // The fallback truncates toward zero: "3.9" gives 3 and "-3.9" gives -3.
                // Out-of-range values such as "99999999999" clamp to 2147483647 through the cast,
                // and "NaN" gives 0.
                return (int) Double.parseDouble(value);
            } catch (NumberFormatException e1) {
                return 0;
            }
        }
    }
}

/*
 * Static string helpers shared across the app. They cover whitespace and emoji cleanup, URL scheme
 * rewriting, naming conversion, SQL list building, mobile number checks and truncation. Each
 * method reads only its arguments, apart from the HTTPS switch used by urlStr2HttpsUrlStr and the
 * two constant tables. Most methods accept null and return null, "" or the input unchanged rather
 * than throwing.
 */
package cn.solvitia.base.commons.util;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具。
 */
public class StringUtil {

    /**
     * Exactly 11 digits: a leading 1, then a digit from 3 to 9, then nine more digits. There is no
     * country code, space or dash.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Index equals value, so entries 0 through 10 map each number straight to its Chinese numeral.
     */
    private static final String[] CHINA_NUMBERS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 依次拼接各段，null 段跳过。
     */
    public static String connectStrings(String... strings) {
        StringBuilder builder = new StringBuilder();
        if (strings != null) {
            for (String str : strings) {
                if (str != null) {
                    builder.append(str);
                }
            }
        }
        return builder.toString();
    }

    /**
     * 去掉首尾空白(含全角空格)；null 返回空串。
     */
    public static String trim(String str) {
        if (str == null) {
            return "";
        }
        int start = 0;
        int end = str.length();
        while (start < end && isBlankChar(str.charAt(start))) {
            start++;
        }
        while (end > start && isBlankChar(str.charAt(end - 1))) {
            end--;
        }
        return str.substring(start, end);
    }

    /**
     * 去掉所有空白(含全角空格)；null 返回空串。
     */
    public static String clearSpace(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (!isBlankChar(c)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * 去掉首尾空白，并删除表情的变体选择符、零宽连接符和键帽符这类无法单独显示的字符。
     */
    public static String trimAndDeleteSpecialEmoji(String str) {
        String trimmed = trim(str);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            // These are the variation selectors FE0F and FE0E, the zero-width joiner and the
            // combining keycap. Surrogate pairs pass through untouched because only these single
            // chars are compared.
            if (c == '\uFE0F' || c == '\uFE0E' || c == '\u200D' || c == '\u20E3') {
                continue;
            }
            builder.append(c);
        }
        return trim(builder.toString());
    }

    /**
     * https 地址换成 http 地址，以 "//" 开头的地址补上 "http:"。
     */
    public static String urlStr2HttpUrlStr(String url) {
        if (isEmpty(url)) {
            return url;
        }
        if (url.startsWith("https://")) {
            return "http://" + url.substring("https://".length());
        }
        if (url.startsWith("//")) {
            return "http:" + url;
        }
        return url;
    }

    /**
     * http 地址换成 https 地址，以 "//" 开头的地址补上协议；HTTPS 关闭时(见 {@link SwitchOfHttps})换成 http 地址。
     */
    public static String urlStr2HttpsUrlStr(String url) {
        if (isEmpty(url)) {
            return url;
        }
        // When HTTPS is switched off, the result is the http form, even for an input that is
        // already https.
        if (SwitchOfHttps.isCloseHttps()) {
            return urlStr2HttpUrlStr(url);
        }
        if (url.startsWith("http://")) {
            return "https://" + url.substring("http://".length());
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }

    /**
     * 下划线命名转驼峰命名，如 pic_path -> picPath。
     */
    public static String underscore2Camel(String str) {
        if (isEmpty(str)) {
            return str;
        }
        StringBuilder builder = new StringBuilder();
        boolean upperNext = false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == '_') {
                // An underscore only marks the next char for upper-casing once output exists.
                // Leading underscores are dropped without capitalising, so "_pic_path" gives
                // "picPath". Repeated or trailing underscores vanish, so "a__b" gives "aB" and
                // "a_" gives "a".
                upperNext = builder.length() > 0;
            } else if (upperNext) {
                builder.append(Character.toUpperCase(c));
                upperNext = false;
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * 生成 SQL 的 in 列表，如 [1, 2] -> "(1,2)"；空列表为 "()"。
     */
    public static String longListToInSqlString(List<Long> list) {
        StringBuilder builder = new StringBuilder("(");
        if (list != null) {
            boolean first = true;
            for (Long value : list) {
                // Null elements are skipped and the first flag controls the commas, so [1, null,
                // 2] gives "(1,2)" and a null list gives "()".
                if (value == null) {
                    continue;
                }
                if (!first) {
                    builder.append(",");
                }
                builder.append(value.longValue());
                first = false;
            }
        }
        builder.append(")");
        return builder.toString();
    }

    /**
     * 11 位手机号码。
     */
    public static boolean isMobile(String str) {
        return str != null && MOBILE_PATTERN.matcher(str).matches();
    }

    /**
     * 0 到 10 的中文数字，如 3 -> "三"；其他值返回其阿拉伯数字。
     */
    public static String num2China(Integer num) {
        if (num == null) {
            return "";
        }
        // Covers 0 through 10 inclusive. A negative or larger number, such as -1 or 11, falls
        // through to its digits.
        if (num >= 0 && num < CHINA_NUMBERS.length) {
            return CHINA_NUMBERS[num];
        }
        return String.valueOf(num);
    }

    /**
     * 超过 maxLength 时截取前 maxLength 个字符并接上 suffix。
     */
    public static String getStringSubSuffix(String str, int maxLength, String suffix) {
        // A maxLength of zero or more is expected, since a negative value makes substring throw. A
        // null suffix is skipped by connectStrings, leaving only the truncated text. For example,
        // ("abcdef", 3, "...") gives "abc...".
        if (str == null || str.length() <= maxLength) {
            return str;
        }
        return connectStrings(str.substring(0, maxLength), suffix);
    }

    /**
     * 生成只含一个键值的 JSON 文本，如 {"crash":"..."}。
     */
    public static String transformStringToJson(String key, String value) {
        JsonObject jsonObject = new JsonObject();
        // Gson escapes quotes and control characters in the value, so arbitrary text such as a
        // stack trace stays valid JSON.
        jsonObject.addProperty(key, value);
        return jsonObject.toString();
    }

    /**
     * 路径的最后一段，如 /a/b/c -> c。
     */
    public static String getLastPathSegment(String path) {
        if (isEmpty(path)) {
            return path;
        }
        String tmp = path;
        // Strips trailing slashes but keeps at least one char. "/a/b/" becomes "/a/b" and returns
        // "b", while "/" stays "/" and returns "". Input without a slash, such as "abc", comes
        // back whole.
        while (tmp.length() > 1 && tmp.endsWith("/")) {
            tmp = tmp.substring(0, tmp.length() - 1);
        }
        int index = tmp.lastIndexOf('/');
        return index >= 0 ? tmp.substring(index + 1) : tmp;
    }

    private static boolean isBlankChar(char c) {
        // Extends Character.isWhitespace with the ideographic space and the no-break space, which
        // the no-break rule keeps out of isWhitespace.
        return Character.isWhitespace(c) || c == '\u3000' || c == '\u00A0';
    }
}

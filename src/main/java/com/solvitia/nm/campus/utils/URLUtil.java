/*
 * String helpers for URLs: checking that java.net.URL accepts a string, extracting its host or its
 * last two domain labels, appending device and trace query parameters, and splitting a query into
 * a map. When parsing fails, each method falls back to the input, a fixed error page or an empty
 * result. URLRequest relies on TruncateUrlPage to cut out the query part.
 */
package com.solvitia.nm.campus.utils;

import android.content.Context;

import java.net.URL;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * URL管理
 */
public class URLUtil {

    /**
     * 初步验证URL是否是合法
     * 
     * @param url
     * @return
     */
    public static String cleanURL(String url, String nCampusID, String nUserID, String... pparameters) {
        // Only checks that java.net.URL accepts the string, meaning a known protocol and
        // well-formed syntax; any failure returns this fixed page.
        String errorURL = "http://campus.example/common/error/error404.jsp";

        try {
            new URL(url);
        } catch (Exception e) {
            return errorURL;
        }

        return url;
    }

    /**
     * 取得URL的主机
     * 
     * @param url
     * @return
     */
    public static String getHost(String url) {
        String result = null;
        try {
            URL tempURL = new URL(url);
            result = tempURL.getHost();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the input unchanged when parsing fails; a parsed URL with no host yields an
        // empty string, which is returned as is.
        if (result == null)
            return url;
        return result;
    }

    /**
     * 取得二级域名
     * 
     * @param url
     * @return
     */
    public static String getSecondDomain(String url) {
        String result = null;
        int index = -1;
        try {
            URL tempURL = new URL(url);
            result = tempURL.getHost();
            StringCharacterIterator iter = new StringCharacterIterator(result, result.length() - 1);
            boolean hadDot = false; // true只表示，已经有过一个.存在
            // Walks the host backwards and stops at the second dot from the end, so
            // "a.b.example.com" gives ".example.com". With only one dot, as in "example.com",
            // index stays -1 and the whole host is kept, then gets a leading dot below.
            for (char c = iter.last(); c != CharacterIterator.DONE; c = iter.previous()) {
                if (!hadDot) {
                    if (c == '.') {
                        hadDot = true;
                    }
                } else {
                    if (c == '.') {
                        index = iter.getIndex();
                        break;
                    }
                }
            }
            if (index != -1) {
                result = result.substring(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After a parse failure the original url comes back without a leading dot.
        if (result == null)
            return url;
        if (!result.startsWith("."))
            result = "." + result;
        return result;
    }

    /**
     * 此条链接的跟踪参数
     * 
     * @param url
     * @param context
     * @return
     */
    public static String getTraceUrl(Context context, String url) {
        try {
            int hashIndex = url.indexOf("#");
            String fragment = hashIndex != -1 ? url.substring(hashIndex) : "";
            String base = hashIndex != -1 ? url.substring(0, hashIndex) : url;
            if (base.indexOf("?") != -1) {
                // The trace ID is a fresh random UUID with dashes removed (32 hex characters), so
                // it differs on every call.
                base +=
                        "&_xxtDeviceId=" + AppLogger.getAppDeviceId(context) + "&_xxtTraceId="
                                + UUID.randomUUID().toString().replace("-", "");
            } else {
                base +=
                        "?_xxtDeviceId=" + AppLogger.getAppDeviceId(context) + "&_xxtTraceId="
                                + UUID.randomUUID().toString().replace("-", "");
            }
            url = base + fragment;
        } catch (Exception e) {
            // On any exception, including a null url, the url is returned unchanged.
            e.printStackTrace();
        }
        return url;
    }

    private static String TruncateUrlPage(String strURL) {

        String strAllParam = null;
        // The whole URL is lower-cased, so every key and value that URLRequest returns is lower
        // case too.
        strURL = strURL.trim().toLowerCase();

        // Only the part between the first and second '?' is kept, and a URL without '?' yields
        // null; a '#' fragment stays attached to the last value.
        String[] arrSplit = strURL.split("[?]");
        if (strURL.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }

        return strAllParam;
    }

    public static Map<String, String> URLRequest(String URL) {

        Map<String, String> mapRequest = new HashMap<String, String>();

        String[] arrSplit = null;

        String strUrlParam = TruncateUrlPage(URL);
        if (strUrlParam == null) {
            return mapRequest;
        }
        // 每个键值为一组
        arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            arrSplitEqual = strSplit.split("[=]");

            // 解析出键值
            if (arrSplitEqual.length > 1) {
                // 正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

            } else {
                if (arrSplitEqual.length > 0 && !"".equals(arrSplitEqual[0])) {
                    // 只有参数没有值，值记为空串
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }
}

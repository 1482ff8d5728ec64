/*
 * Static helpers for building URLs and linking text. formatUrlString finds web addresses with
 * Android's WEB_URL pattern and attaches a click span to each. urlCombine joins a query string to
 * a URL with the right separator. getUrlParamsByMap builds that query string from a map, encoding
 * values in UTF-8.
 */
package cn.solvitia.base.commons.util.urlutil;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Patterns;

import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.CustomUrlSpan;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * 链接工具：拼接查询参数，把文本中的网址变成可点击的链接。
 */
public class UrlUtils {

    /**
     * 文本中的网址加上可点击的 {@link CustomUrlSpan}，点击后在应用内打开。
     */
    public static SpannableStringBuilder formatUrlString(String text, Context context) {
        // Null text becomes an empty builder, so callers always get a non-null result.
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (text == null || text.length() == 0) {
            return builder;
        }
        // The web id is looked up once and shared by every span on this text.
        String webId = String.valueOf(CommonUtil.getWebId(context));
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            String url = matcher.group();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            // The span covers exactly the matched characters. INCLUSIVE_EXCLUSIVE means text typed
            // at the start of the range joins the link, while text typed at the end does not.
            builder.setSpan(new CustomUrlSpan(context, url, webId), matcher.start(), matcher.end(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 把查询参数接到地址后：地址已有 "?" 时用 "&" 连接，参数为空时返回原地址。
     */
    public static String urlCombine(String url, String params) {
        if (params == null || params.length() == 0) {
            return url;
        }
        if (url == null) {
            return params;
        }
        // A URL that already ends with "?" or "&" takes the params directly, so "a?" plus "b=1"
        // gives "a?b=1".
        if (url.endsWith("?") || url.endsWith("&")) {
            return url + params;
        }
        // "a?x=1" plus "b=2" gives "a?x=1&b=2", and "a" plus "b=2" gives "a?b=2".
        return url + (url.contains("?") ? "&" : "?") + params;
    }

    /**
     * 生成 k1=v1&k2=v2 形式的查询参数，值按 UTF-8 编码，值为 null 的项按空值处理。
     */
    public static String getUrlParamsByMap(Map<String, Object> map) {
        StringBuilder builder = new StringBuilder();
        if (map == null) {
            return "";
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            // Keys are written as given, without encoding, and the map's iteration order sets the
            // parameter order.
            builder.append(entry.getKey()).append("=");
            Object value = entry.getValue();
            if (value != null) {
                try {
                    // URLEncoder writes a space as "+", so {a: "x y", b: null} gives "a=x+y&b=".
                    builder.append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always supported on Java platforms, so this raw fallback does not
                    // run in practice.
                    builder.append(value);
                }
            }
        }
        return builder.toString();
    }
}

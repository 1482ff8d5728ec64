/*
 * Turns HTML text into plain display text with Android's Html.fromHtml.
 */
package cn.solvitia.base.commons.util;

import android.text.Html;

/**
 * HTML 文本转换。
 */
public class HtmlUtil {

    /**
     * 把 HTML 文本(如表情实体 &amp;#128512;)转成显示用的纯文本，文本中的换行保留。
     */
    public static String htmlFromWithLineFeed(String text) {
        // Line breaks become <br> because fromHtml collapses raw newlines. Null input gives "".
        String html = text == null ? "" : text.replace("\r\n", "\n").replace("\n", "<br>");
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
    }
}

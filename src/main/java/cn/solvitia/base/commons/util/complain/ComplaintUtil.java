/*
 * Builds the complaint page URL from the H5 host, adding a scheme chosen by the HTTPS switch when
 * the host has none. The result carries the content type and id as query values.
 */
package cn.solvitia.base.commons.util.complain;

import cn.solvitia.base.commons.util.H5HostUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.SwitchOfHttps;

/**
 * 投诉页地址。
 */
public class ComplaintUtil {

    private static final String DEFAULT_H5_HOST = "web.app.example";

    /**
     * 投诉 H5 页：{H5 域名}/complaint/index.htm?type={被投诉内容的类型}&id={被投诉内容的 id}。
     * H5 域名取服务端开关下发的值，未下发时用默认域名；HTTPS 关闭时用 http。
     */
    public static String getComplaintUrl(String type, String id) {
        String host = H5HostUtil.getInstance().getH5Host();
        if (StringUtil.isEmpty(host)) {
            host = DEFAULT_H5_HOST;
        }
        // A host that already has a scheme keeps it, even when the HTTPS switch is off.
        if (!host.startsWith("http://") && !host.startsWith("https://")) {
            host = (SwitchOfHttps.isCloseHttps() ? "http://" : "https://") + host;
        }
        // Only one trailing slash is removed, which avoids a double slash before "/complaint".
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return StringUtil.connectStrings(host, "/complaint/index.htm?type=", type, "&id=", id);
    }
}

/*
 * A clickable text span that, when tapped, routes through ARouter to the web page activity,
 * passing the stored url as the page address.
 */
package cn.solvitia.base.commons.util;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 消息与动态中的链接：点击后在应用的网页页面中打开。
 */
public class CustomUrlSpan extends ClickableSpan {

    private Context context;
    private String url;
    private String webId;

    public CustomUrlSpan(Context context, String url, String webId) {
        this.context = context;
        this.url = url;
        this.webId = webId;
    }

    @Override
    public void onClick(View widget) {
        // The extra key must match the key the web page activity reads; navigation uses the
        // context given at construction.
        ARouter.getInstance().build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                .navigation(context);
    }
}

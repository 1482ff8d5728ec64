/*
 * Full-screen web page for one address taken from the Intent, reachable by the route
 * "/webview/WebViewPageActivity". onCreate wires the back and close buttons, configures the
 * WebView and loads the address. The WebViewClient sends each navigation through overrideUrl,
 * which decides between staying in the page and handing the link to the system; page start, finish
 * and progress callbacks drive the loading bar, and titles drive the header. The lifecycle methods
 * forward resume, pause and destroy to the WebView.
 */
package cn.solvitia.webview.ui.webviewpage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.library.R;
import cn.solvitia.library.ui.base.XxtBaseActivity;

/**
 * 网页页面(系统 WebView)：打开 PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING 指定的地址。
 * http/https 链接在本页内打开，其他协议的链接交给系统处理；返回键先回退网页历史。
 */
@Route(path = "/webview/WebViewPageActivity")
public class WebViewPageActivity extends XxtBaseActivity {

    /**
     * Package-visible extra key: WebViewTestActivity passes the address under it through ARouter,
     * and onCreate reads it as a String extra.
     */
    static final String PARAM_PATH_STR = "PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING";

    private WebView webView;
    private TextView tvTitle;
    private ProgressBar pbLoading;
    private String pathStr;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_page);

        pathStr = getIntent().getStringExtra(PARAM_PATH_STR);

        tvTitle = (TextView) findViewById(R.id.tv_web_view_page_title);
        pbLoading = (ProgressBar) findViewById(R.id.pb_web_view_page_loading);
        webView = (WebView) findViewById(R.id.wv_web_view_page);

        findViewById(R.id.tv_web_view_page_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_web_view_page_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close finishes the activity outright and skips the page history, unlike the back
                // button.
                Logger.getInstance(WebViewPageActivity.this).writeClickLog("点击关闭", getActivityName(), getActivityUrl(), "");
                finish();
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport plus overview mode lays pages out at their declared width and zooms out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load the URL itself; true means overrideUrl has
                // already handled it.
                return overrideUrl(request.getUrl());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown for every new page and hidden again in onPageFinished.
                pbLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pbLoading.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100 as reported by the WebView.
                pbLoading.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }
        });

        if (!TextUtils.isEmpty(pathStr)) {
            webView.loadUrl(pathStr);
        }
    }

    /** http/https 在本页打开(返回 false)，其他协议交给系统 */
    private boolean overrideUrl(Uri uri) {
        // A null URI is left to the WebView.
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        // Any other scheme, such as tel: or mailto:, goes to the system as ACTION_VIEW; if no app
        // can open it, the exception is only logged.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            Logger.saveException(this, e);
        }
        // Returns true even when startActivity failed, so the WebView never tries to load the
        // non-web link itself.
        return true;
    }

    @Override
    public void onBackPressedSupport() {
        // Back goes through the page history before it leaves the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView is resumed after the activity and paused before it, so page processing stops
        // while the screen is hidden.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, so it is released along with the
        // activity.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected String getActivityName() {
        return "网页页面";
    }

    @Override
    protected Map<String, String> getAccessLogParam() {
        Map<String, String> param = new HashMap<>();
        // A missing path is logged as an empty string.
        param.put("url", pathStr == null ? "" : pathStr);
        return param;
    }
}

/*
 * Shows one address in a bare WebView with a title bar and, when asked, a consent checkbox.
 * onCreate reads the path, the privacy flag and the tip text straight from the Intent extras,
 * wires the back button, sets up the WebView and loads the page, and page titles then replace the
 * header text. Back first walks the page history, and the WebView is destroyed together with the
 * activity.
 */
package cn.solvitia.webview.ui.webviewpage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.library.R;
import cn.solvitia.library.ui.base.XxtBaseActivity;

/**
 * 简单网页页面：只展示一个地址(如用户协议、隐私政策)，不接入 H5 业务能力。
 * 可在底部显示“已查看并同意……”的勾选项，勾选后以 RESULT_OK 结束。
 * 同意隐私协议前也会打开，所以不做 ARouter 注入(ARouter 在同意协议后才初始化)。
 */
public class SimpleWebViewActivity extends XxtBaseActivity {

    /**
     * Private extra keys that onCreate reads by hand: the path as a String, the privacy flag as a
     * boolean (absent means false) and the tip as a String.
     */
    private static final String PARAM_PATH_STR = "PARAM_WEBVIEW_SIMPLE_WEB_VIEW_ACTIVITY_PATH_STR_STRING";
    private static final String PARAM_IS_SHOW_PRIVACY = "PARAM_WEBVIEW_SIMPLE_WEB_VIEW_ACTIVITY_IS_SHOW_PRIVACY_BOOLEAN";
    private static final String PARAM_CHECK_TIP = "PARAM_WEBVIEW_SIMPLE_WEB_VIEW_ACTIVITY_CHECK_TIP_STRING";

    private WebView webView;
    private TextView tvTitle;
    private String pathStr;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_web_view);

        pathStr = getIntent().getStringExtra(PARAM_PATH_STR);
        boolean isShowPrivacy = getIntent().getBooleanExtra(PARAM_IS_SHOW_PRIVACY, false);
        String checkTip = getIntent().getStringExtra(PARAM_CHECK_TIP);

        tvTitle = (TextView) findViewById(R.id.tv_simple_web_view_title);
        webView = (WebView) findViewById(R.id.wv_simple_web_view);
        View llPrivacy = findViewById(R.id.ll_simple_web_view_privacy);
        CheckBox cbPrivacy = (CheckBox) findViewById(R.id.cb_simple_web_view_privacy);
        TextView tvCheckTip = (TextView) findViewById(R.id.tv_simple_web_view_check_tip);

        findViewById(R.id.tv_simple_web_view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Without the flag the consent row is hidden and the page is read-only; an empty tip
        // leaves the layout's own text in place.
        if (isShowPrivacy) {
            llPrivacy.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(checkTip)) {
                tvCheckTip.setText(checkTip);
            }
            cbPrivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the checked state acts: ticking the box logs the click, returns
                    // RESULT_OK and closes at once, so unchecking never comes into play; leaving
                    // by back sets no result in this class.
                    if (isChecked) {
                        Logger.getInstance(SimpleWebViewActivity.this).writeClickLog("勾选同意", getActivityName(), getActivityUrl(), "");
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
        } else {
            llPrivacy.setVisibility(View.GONE);
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are skipped, so the header keeps its last value.
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }
        });
        // With no path nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(pathStr)) {
            webView.loadUrl(pathStr);
        }
    }

    @Override
    protected boolean shouldInjectARouter() {
        return false;
    }

    @Override
    public void onBackPressedSupport() {
        // Back steps through the page history first; only when none is left does the base back
        // handling run.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy; the null check covers an onCreate that
        // never reached findViewById.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected String getActivityName() {
        return "简单网页页面";
    }

    @Override
    protected Map<String, String> getAccessLogParam() {
        Map<String, String> param = new HashMap<>();
        // A missing path is logged as an empty string rather than null.
        param.put("url", pathStr == null ? "" : pathStr);
        return param;
    }
}

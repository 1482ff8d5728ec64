/*
 * Fragment form of the web page, placed by LazyWebViewPageFragment, whose arguments it receives.
 * It reads its arguments in onCreate and builds and configures the WebView in onCreateView, but it
 * loads the address only in onLazyInitView, so the page is fetched when first shown. Links follow
 * the same rule as the activity: http and https stay inside, and other schemes go to the system.
 * The WebView is destroyed with the view, not with the fragment.
 */
package cn.solvitia.webview.ui.webviewpage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.gyf.immersionbar.ImmersionBar;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.library.R;
import cn.solvitia.library.ui.base.XxtBaseFragment;

/**
 * 网页页面(系统 WebView)的 Fragment 形式：打开参数 PARAM_WEBVIEW_WEB_VIEW_PAGE_FRAGMENT_URL_STR_STRING 的地址。
 * PARAM_WEBVIEW_WEB_VIEW_PAGE_FRAGMENT_DONOT_SET_STATUSBAR_COLOR_BOOLEAN 为 true 时不设置状态栏(由宿主页面设置)。
 */
public class WebViewPageFragment extends XxtBaseFragment {

    static final String PARAM_URL_STR = "PARAM_WEBVIEW_WEB_VIEW_PAGE_FRAGMENT_URL_STR_STRING";
    static final String PARAM_DONOT_SET_STATUSBAR_COLOR = "PARAM_WEBVIEW_WEB_VIEW_PAGE_FRAGMENT_DONOT_SET_STATUSBAR_COLOR_BOOLEAN";

    private WebView webView;
    private ProgressBar pbLoading;
    private String urlStr;
    private boolean doNotSetStatusBarColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so both fields are set before any base-class
        // step of onCreate runs; without arguments the URL stays null and the status bar is still
        // set.
        Bundle args = getArguments();
        if (args != null) {
            urlStr = args.getString(PARAM_URL_STR);
            doNotSetStatusBarColor = args.getBoolean(PARAM_DONOT_SET_STATUSBAR_COLOR, false);
        }
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view_page, container, false);
        pbLoading = (ProgressBar) view.findViewById(R.id.pb_web_view_page_fragment_loading);
        webView = (WebView) view.findViewById(R.id.wv_web_view_page_fragment);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                String scheme = uri == null ? null : uri.getScheme();
                // A null URI or an http/https one is loaded by the WebView itself; the scheme test
                // ignores case.
                if (uri == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    Logger.saveException(getActivity(), e);
                }
                // Returns true even if no app could open the link, so the WebView does not try to
                // load it.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the bar once a page finishes loading.
                pbLoading.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                pbLoading.setProgress(newProgress);
            }
        });
        return view;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Loading waits for the first lazy show; webView is null once the view has been destroyed,
        // and an empty URL loads nothing.
        if (webView != null && !TextUtils.isEmpty(urlStr)) {
            webView.loadUrl(urlStr);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true tells the caller the back press was used for the page history.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void initImmersionBar() {
        // When the host page sets the status bar, neither the base setup nor the white bar with
        // dark icons is applied.
        if (doNotSetStatusBarColor) {
            return;
        }
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(android.R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            // Clearing the field makes later calls, such as onLazyInitView and back handling, skip
            // the destroyed WebView.
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    protected String getFragmentName() {
        return "网页页面";
    }
}

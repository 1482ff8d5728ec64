/*
 * Delays building the web page until this fragment is first lazily shown. Its own layout is only a
 * container; on lazy init it places a WebViewPageFragment there and hands it a copy of its
 * arguments, so the URL and status-bar keys that WebViewPageFragment reads pass through this shell
 * unchanged.
 */
package cn.solvitia.webview.ui.webviewpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.solvitia.library.R;
import cn.solvitia.library.ui.base.XxtBaseFragment;

/**
 * 网页页面的懒加载外壳：首次懒加载时才创建 WebViewPageFragment，并把自己的参数交给它。
 */
public class LazyWebViewPageFragment extends XxtBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the shell itself out of the access log.
        setDoNotWriteAccessLog(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lazy_web_view_page, container, false);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // isAdded guards against a detached fragment, and the child lookup keeps lazy init from
        // adding a second page when one already exists.
        if (isAdded() && findChildFragment(WebViewPageFragment.class) == null) {
            WebViewPageFragment webViewPageFragment = new WebViewPageFragment();
            // The child gets a copy rather than the same Bundle, so later edits on either side
            // stay apart; missing arguments become an empty Bundle.
            webViewPageFragment.setArguments(getArguments() == null ? new Bundle() : new Bundle(getArguments()));
            loadRootFragment(R.id.fl_web_view_page_container, webViewPageFragment);
        }
    }

    @Override
    protected String getFragmentName() {
        return "网页页面懒加载页面";
    }
}

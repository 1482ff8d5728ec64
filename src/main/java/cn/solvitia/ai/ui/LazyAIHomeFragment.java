/*
 * A lightweight fragment for the AI tab that creates the real page only on its first lazy init. It
 * asks ARouter for the web view page fragment, passing the AI home URL from resources and a flag
 * that keeps the page from setting the status bar colour, and loads it into the container from its
 * own layout. Its own status bar is white with dark icons, and it turns off access logging for
 * itself.
 */
package cn.solvitia.ai.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;

import cn.solvitia.ai.R;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * AI 首页(底部 AI 标签)的懒加载外壳：首次懒加载时才以网页页面打开 AI 首页地址。
 */
public class LazyAIHomeFragment extends XxtBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDoNotWriteAccessLog(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lazy_ai_home, container, false);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // This runs only while attached and with no child loaded yet, so a restored or repeated
        // init does not stack a second web page.
        if (isAdded() && getTopChildFragment() == null) {
            ISupportFragment aiHomeFragment = (ISupportFragment) ARouter.getInstance()
                    .build("/webview/WebViewPageFragment")
                    .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_FRAGMENT_URL_STR_STRING", getString(R.string.library_url_ai_home))
                    .withBoolean("PARAM_WEBVIEW_WEB_VIEW_PAGE_FRAGMENT_DONOT_SET_STATUSBAR_COLOR_BOOLEAN", true)
                    .navigation();
            // If navigation() yields null, the container simply stays empty.
            if (aiHomeFragment != null) {
                loadRootFragment(R.id.fl_ai_home_container, aiHomeFragment);
            }
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(android.R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    protected String getFragmentName() {
        return "AI首页懒加载页面";
    }
}

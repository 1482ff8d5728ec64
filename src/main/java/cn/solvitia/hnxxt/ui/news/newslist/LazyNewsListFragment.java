/*
 * Inflates an empty container and, on the first lazy init, loads a NewsListFragment into it, so
 * the news list is built and loaded only once the tab is first shown. The fragment also opts out
 * of the access log and draws under a transparent status bar.
 */
package cn.solvitia.hnxxt.ui.news.newslist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.solvitia.notice.R;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.notice.ui.news.newslist.NewsListFragment;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Light placeholder of the news tab of the old platform. The news list is created and loaded only
 * on first lazy init.
 */
public class LazyNewsListFragment extends XxtBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDoNotWriteAccessLog(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_lazy_hnxxt_container, container, false);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // isAdded skips the load once the fragment has left its host. The child lookup keeps a
        // second list from being stacked when a NewsListFragment child already exists, for example
        // one restored with saved state.
        if (isAdded() && findChildFragment(NewsListFragment.class) == null) {
            loadRootFragment(R.id.fl_hnxxt_container, new NewsListFragment());
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    @Override
    protected String getFragmentName() {
        return "消息主页懒加载页面";
    }
}

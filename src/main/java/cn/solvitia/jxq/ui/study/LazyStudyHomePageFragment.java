/*
 * Shows the study home page through a placeholder fragment. onCreateView inflates
 * fragment_lazy_homepage and binds its status bar placeholder view. onLazyInitView fetches
 * StudyHomePageFragment from the ARouter path /app/StudyHomePageFragment and loads it into
 * fl_homepage_container, but only while the fragment is attached and has no such child yet.
 * initImmersionBar makes the status bar transparent.
 */
package cn.solvitia.jxq.ui.study;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.ai.R;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 学习首页懒加载Fragment
 */
public class LazyStudyHomePageFragment extends XxtBaseFragment {
    /**
     * ButterKnife.bind in onCreateView fills this field from the inflated layout, and binding
     * fails if the layout lacks this id.
     */
    @BindView(R.id.v_status_bar_placeholder)
    View vStatusBarPlaceholder;

    @Override
    protected String getFragmentName() {
        return "学习首页懒加载Fragment";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(null);
        setDoNotWriteAccessLog(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout and container come from com.solvitia.jxlxandroid.R, while the imported R used by
        // @BindView is cn.solvitia.ai.R. Both sets of ids must resolve to this one layout.
        View contentView = inflater.inflate(com.solvitia.jxlxandroid.R.layout.fragment_lazy_homepage, container, false);
        ButterKnife.bind(this, contentView);

        return contentView;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        if (isAdded()) {
            // Skipping creation when a StudyHomePageFragment child already exists keeps a single
            // page in the container across repeated lazy initialisation.
            if (findChildFragment(StudyHomePageFragment.class) == null) {
                StudyHomePageFragment currentFragment = (StudyHomePageFragment) ARouter.getInstance().build("/app/StudyHomePageFragment").navigation();
                loadRootFragment(com.solvitia.jxlxandroid.R.id.fl_homepage_container, currentFragment);
            }
        }

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).transparentStatusBar().init();
    }
}

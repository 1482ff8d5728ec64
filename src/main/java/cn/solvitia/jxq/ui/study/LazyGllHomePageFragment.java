/*
 * Wraps the AI study home page in a lightweight placeholder fragment. onCreateView inflates only a
 * container layout, and the real GllHomeFragment is fetched through the ARouter path
 * /app/GllHomeFragment and loaded into fl_container when onLazyInitView runs. Because the child is
 * looked up before one is created, repeated lazy initialisation leaves a single child.
 */
package cn.solvitia.jxq.ui.study;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.solvitia.jxlxandroid.R;

/**
 * AI学首页懒加载Fragment
 */
public class LazyGllHomePageFragment extends XxtBaseFragment {

    @Override
    protected String getFragmentName() {
        return "AI学首页懒加载Fragment";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDoNotWriteAccessLog(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lazy_ai_xue, container, false);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        if (isAdded()) {
            // The lookup keeps a second GllHomeFragment from being stacked into fl_container when
            // one is already present as a child.
            if (findChildFragment(GllHomeFragment.class) == null) {
                GllHomeFragment fragment = (GllHomeFragment) ARouter.getInstance().build("/app/GllHomeFragment").navigation();
                loadRootFragment(R.id.fl_container, fragment);
            }
        }

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Runs after the base setup, so the transparent status bar is the last setting applied for
        // this fragment.
        ImmersionBar.with(this).transparentStatusBar().init();
    }
}

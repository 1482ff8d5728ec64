/*
 * Hosts the school homepage in a light container fragment and creates the real homepage only when
 * this page is first shown. onCreate turns off access logging and onCreateView inflates a layout
 * that holds only a container. onLazyInitView, which the fragmentation library calls on first
 * visibility, gets SchoolHomepageFragment through ARouter and loads it as the root child.
 * initImmersionBar makes the status bar transparent.
 */
package cn.solvitia.school.ui.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.school.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;

import me.yokeyword.fragmentation.ISupportFragment;

public class LazySchoolHomepageFragment extends XxtBaseFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDoNotWriteAccessLog(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lazy_school_homepage, container, false);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Child fragments can only be loaded while this fragment is attached to its host.
        if (isAdded()) {
            // Looking for an existing child first stops a second homepage from being stacked when
            // the fragment manager has already restored the child.
            ISupportFragment schoolHomepageFragment = findChildFragment(SchoolHomepageFragment.class);
            if (schoolHomepageFragment == null) {
                schoolHomepageFragment = (ISupportFragment) ARouter.getInstance().build("/school/SchoolHomepageFragment").navigation();
                loadRootFragment(R.id.fl_school_container, schoolHomepageFragment);
            }
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .init();
    }

    @Override
    protected String getFragmentName() {
        // Display name for this page, in the same way the homepage fragment passes its own name to
        // its click logs.
        return "校务懒加载主页面";
    }
}

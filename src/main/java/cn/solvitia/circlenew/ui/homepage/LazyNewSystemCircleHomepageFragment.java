/*
 * Light host fragment for the circle homepage. Creating its view resets the stored circle
 * unread-message count to zero. The real CircleHomepageFragment is fetched through ARouter and
 * loaded into fl_circle_container only when the Fragmentation library calls onLazyInitView. Access
 * logging is switched off for this host, and the status bar is made transparent.
 */
package cn.solvitia.circlenew.ui.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.solvitia.base.commons.util.sp.XXTMMKV;
import cn.solvitia.circlenew.R;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 班级圈懒加载首页Fragment
 */
public class LazyNewSystemCircleHomepageFragment extends XxtBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDoNotWriteAccessLog(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_lazy_circle_homepage_new_system,
                container, false);
        //班级圈未读消息数置为0
        XXTMMKV.getInstance(getContext()).getMMKV("login_file").putInt(getContext().getString(R.string.push_sp_key_class_cirlce_msg_num), 0);
        // The count is reset each time this view is created, not only on first display.
        return contentView;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // Checking for an existing child prevents a second CircleHomepageFragment from being
        // stacked if lazy init runs again. isAdded avoids loading into a fragment that is not
        // attached.
        if(isAdded() && findChildFragment(CircleHomepageFragment.class) == null){
            ISupportFragment circleHomepageFragment = (ISupportFragment) ARouter.getInstance()
                    .build("/circlenew/CircleHomepageFragment")
                    .navigation();
            loadRootFragment(R.id.fl_circle_container, circleHomepageFragment);
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Only status bar transparency is applied here, after the base class setup has run.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .init();
    }

    @Override
    protected String getFragmentName() {
        return "班级圈主页懒加载页面";
    }
}

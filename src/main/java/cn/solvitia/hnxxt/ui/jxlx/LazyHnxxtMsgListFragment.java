/*
 * Shows an empty container at first and fills it with the message list only when the fragment is
 * first lazily initialized. The list fragment is looked up by route at that point and loaded as
 * the root child of the container, and a check on the container stops a second copy from being
 * added.
 */
package cn.solvitia.hnxxt.ui.jxlx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.solvitia.notice.R;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Light placeholder of the messages tab of the old platform. The message list is created and
 * loaded only on first lazy init.
 */
public class LazyHnxxtMsgListFragment extends XxtBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDoNotWriteAccessLog(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lazy_hnxxt_container, container, false);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The child fragment manager needs the fragment to be attached, hence isAdded(). After
        // recreation the restored child is already in the container, so the null check keeps a
        // second list from being loaded on top of it.
        if (isAdded() && getChildFragmentManager().findFragmentById(R.id.fl_hnxxt_container) == null) {
            // The route is resolved at runtime and the result is cast, so the target must be an
            // ISupportFragment or this line throws.
            ISupportFragment msgListFragment = (ISupportFragment) ARouter.getInstance()
                    .build("/jxt/MsgListFragment")
                    .navigation();
            loadRootFragment(R.id.fl_hnxxt_container, msgListFragment);
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Runs after the base setup so the transparent status bar takes precedence over what the
        // base class set.
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    @Override
    protected String getFragmentName() {
        return "消息列表懒加载页面";
    }
}

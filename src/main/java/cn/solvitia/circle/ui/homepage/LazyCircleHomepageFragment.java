/*
 * Lazy-loading shell for the class-circle home page: creating its view resets a stored circle
 * message count to 0 in the "login_file" MMKV store, and the real CircleHomepageFragment is
 * fetched through ARouter and loaded into fl_circle_container only on lazy init.
 */
package cn.solvitia.circle.ui.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.solvitia.base.commons.util.sp.XXTMMKV;
import cn.solvitia.circle.R;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;

import me.yokeyword.fragmentation.ISupportFragment;

public class LazyCircleHomepageFragment extends XxtBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off access logging for this shell fragment.
        setDoNotWriteAccessLog(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lazy_circle_homepage, container, false);
        XXTMMKV.getInstance(getContext()).getMMKV("login_file").putInt(getContext().getString(R.string.push_sp_key_class_cirlce_msg_num), 0);
        return view;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Loads the child only while this fragment is attached and no CircleHomepageFragment child
        // exists yet, so repeated lazy inits do not stack a second copy.
        if (isAdded() && findChildFragment(CircleHomepageFragment.class) == null) {
            ISupportFragment circleHomepageFragment = (ISupportFragment) ARouter.getInstance()
                    .build("/circle/CircleHomepageFragment")
                    .navigation();
            loadRootFragment(R.id.fl_circle_container, circleHomepageFragment);
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status bar transparent after the base setup has run.
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    @Override
    protected String getFragmentName() {
        return "班级圈主页懒加载页面";
    }
}

/*
 * Hosts the all-files screen. It inflates a container and, unless an AllFileFragment child already
 * exists, loads one from the ARouter route as the root child. pressBack pops that child stack.
 */
package cn.solvitia.cloud.ui.sourcefragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.solvitia.cloud.R;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.launcher.ARouter;

import me.yokeyword.fragmentation.ISupportFragment;

public class AllFileParentFragment extends XxtBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_file_parent, container, false);

        // The check prevents a second root from being stacked when the child fragment manager
        // already holds one.
        if (findChildFragment(AllFileFragment.class) == null) {
            ISupportFragment allFileFragment = (ISupportFragment) ARouter.getInstance().build("/cloud/AllFileFragment").navigation();
            loadRootFragment(R.id.fl_all_container, allFileFragment);
        }

        return view;
    }

    public void pressBack() {
        popChild();
    }

    /**
     * Returns 0 whenever this fragment is not added or not visible, so callers cannot tell a
     * hidden parent from an empty stack.
     */
    public int childSize() {
        int childSize = 0;
        if (isAdded() && isSupportVisible()) {
            for (Object fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof AllFileFragment)
                    childSize++;
            }
        }

        return childSize;
    }

    @Override
    protected String getFragmentName() {
        return "全部资源父页面";
    }
}

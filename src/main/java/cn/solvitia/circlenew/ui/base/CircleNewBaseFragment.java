/*
 * Base fragment for circle screens that inflates its layout once, keeps that view when the
 * fragment's view is recreated, and runs initView lazily. initView runs the first time the
 * fragment is both visible and has a view. That call comes from onActivityCreated or later from
 * setUserVisibleHint, and happens at most once per fragment instance.
 */
package cn.solvitia.circlenew.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.ui.bean.CircleInfo;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.gyf.immersionbar.ImmersionBar;

public abstract class CircleNewBaseFragment extends XxtBaseFragment {

    protected View rootView;
    private boolean isViewCreated;
    /**
     * Never reset, so initView runs at most once even if the view is destroyed and created again.
     */
    private boolean isLoadDataCompleted;

    public abstract int getLayoutResource();


    public abstract void circleChange(CircleInfo circleInfo);

    public abstract void dispatchKeyEvent();

    public abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Later calls reuse the cached view, so the ButterKnife binding and whatever initView
            // set up persist.
            if (rootView == null) {
                rootView = inflater.inflate(getLayoutResource(), container, false);
                ButterKnife.bind(this, rootView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set even when inflation throws; in that case rootView stays null.
        isViewCreated = true;
        return rootView;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.stress_clickable).init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Covers a fragment whose view already exists and that becomes visible only later.
        if (isVisibleToUser && isViewCreated && !isLoadDataCompleted) {
            isLoadDataCompleted = true;
            loadData();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getUserVisibleHint() && !isLoadDataCompleted) {
            isLoadDataCompleted = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detach the cached root view from its parent so it can be reused
        try {
            // An Android view can have only one parent, so the cached view must leave its old
            // container before onCreateView returns it for a new one.
            if (rootView != null && rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } catch (Exception e) {
        }
    }

    private void loadData() {
        initView();
    }
}

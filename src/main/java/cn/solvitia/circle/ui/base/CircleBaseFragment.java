/*
 * Base fragment for circle pages. It inflates and binds its layout once, keeps that view across
 * view recreation, and delays the first initView call until the fragment has a view and is visible
 * to the user. setUserVisibleHint and onActivityCreated share the isLoadDataCompleted flag:
 * whichever of them first sees a visible, created fragment triggers loading, and the other then
 * does nothing. Subclasses supply the layout, the view setup, key handling and a reaction to a
 * change of the current circle.
 */
package cn.solvitia.circle.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.solvitia.circle.R;
import cn.solvitia.circle.ui.bean.CircleInfo;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.gyf.immersionbar.ImmersionBar;

public abstract class CircleBaseFragment extends XxtBaseFragment {

    /**
     * Kept after onDestroyView, so a later onCreateView returns this same view instead of
     * inflating a new one.
     */
    protected View rootView;

    /**
     * Set once the view exists and never cleared. isLoadDataCompleted is set before loading
     * starts, so initView runs at most once per fragment instance.
     */
    private boolean isViewCreated;
    private boolean isLoadDataCompleted;
    /**
     * On the first call this inflates the layout from getLayoutResource without attaching it, then
     * ButterKnife binds fields to it. Later calls skip both steps and return the retained view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            if (rootView == null) {
                rootView = inflater.inflate(getLayoutResource(), container, false);
                ButterKnife.bind(this, rootView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isViewCreated = true;
        return rootView;
    }

    public abstract int getLayoutResource();

    public abstract void initView();

    public abstract void dispatchKeyEvent();

    public abstract void circleChange(CircleInfo currentCircle);

    //通过 setUserVisibleHint(boolean isVisibleToUser) 利用 isVisibleToUser 参数可以判断出该 Fragment 对用户是否可见
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Covers pager-style fragments whose visibility arrives after the view exists. A hint that
        // arrives before onCreateView is ignored here and picked up by onActivityCreated.
        if (isVisibleToUser && isViewCreated) {
            if (!isLoadDataCompleted) {
                isLoadDataCompleted = true;
                loadData();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Covers fragments that are visible from the start, or that became visible before their
        // view was created. In those cases setUserVisibleHint could not load.
        if (getUserVisibleHint() && !isLoadDataCompleted) {
            isLoadDataCompleted = true;
            loadData();
        }

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        ImmersionBar.with(this)
                .statusBarColor(R.color.stress_clickable)
                .init();
    }

    /**
     * Loading consists only of calling initView, so subclasses do their view setup there rather
     * than in onCreateView.
     */
    private void loadData() {
        initView();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 从父布局移除rootView，以便重建视图时复用
        try {
            // Detaches the retained view from its old container. Android refuses to add a view
            // that still has a parent, so the next onCreateView could not reuse it without this
            // step.
            if (rootView != null && rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } catch (Exception e) {
        }
    }

}

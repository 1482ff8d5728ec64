// Stands in for me.yokeyword.fragmentation.SupportFragment of the Fragmentation library (not served
// by any registry): an androidx Fragment that tells when it becomes visible to the user (resumed,
// shown, visible-hinted and its parent visible), runs onLazyInitView on the first time, and keeps
// a stack of child fragments.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Tracks whether the fragment is visible to the user in isSupportVisible, which only
 * dispatchSupportVisible changes. That call runs onLazyInitView once per view, then
 * onSupportVisible or onSupportInvisible, and passes the new state down to SupportFragment
 * children. Lifecycle, hidden and visible-hint changes trigger it through shouldBeVisible().
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    private boolean isSupportVisible = false;
    private boolean isLazyInitDone = false;
    private Bundle lazyInitSavedInstanceState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lazyInitSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchSupportVisible(shouldBeVisible());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchSupportVisible(shouldBeVisible());
        }
    }

    @Override
    public void onDestroyView() {
        isLazyInitDone = false;
        super.onDestroyView();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public boolean isSupportVisible() {
        return isSupportVisible;
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportHelper.loadRootFragment(getChildFragmentManager(), containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportHelper.loadMultipleRootFragment(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        SupportHelper.showHideFragment(getChildFragmentManager(), showFragment, hideFragment);
    }

    /**
     * Opens toFragment over this one, in this fragment's container.
     */
    public void start(ISupportFragment toFragment) {
        // Unlike Fragmentation's start(), no launch mode or transition animation is applied: the
        // fragment is only added and this one hidden.
        SupportHelper.start(this, toFragment);
    }

    /**
     * Removes the top child fragment.
     */
    public void popChild() {
        getChildFragmentManager().popBackStack();
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        SupportHelper.popTo(getChildFragmentManager(), targetFragmentClass, includeTargetFragment);
    }

    public ISupportFragment getTopChildFragment() {
        return SupportHelper.getTopFragment(getChildFragmentManager());
    }

    private boolean shouldBeVisible() {
        Fragment parent = getParentFragment();
        boolean parentVisible = !(parent instanceof ISupportFragment) || ((ISupportFragment) parent).isSupportVisible();
        return isResumed() && !isHidden() && getUserVisibleHint() && parentVisible;
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == isSupportVisible) {
            return;
        }
        isSupportVisible = visible;
        if (visible) {
            if (!isLazyInitDone) {
                isLazyInitDone = true;
                onLazyInitView(lazyInitSavedInstanceState);
            }
            onSupportVisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    SupportFragment supportChild = (SupportFragment) child;
                    supportChild.dispatchSupportVisible(visible && supportChild.shouldBeVisible());
                }
            }
        }
        if (!visible) {
            onSupportInvisible();
        }
    }
}

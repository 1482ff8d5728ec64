// Stands in for me.yokeyword.fragmentation.SupportHelper of the Fragmentation library (not served by
// any registry): lookup of fragments and the fragment operations shared by SupportActivity and
// SupportFragment, written on androidx.fragment.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class SupportHelper {

    /**
     * The fragment the user sees in this manager: the last added, shown, visible-hinted
     * ISupportFragment whose menu is visible (a pager adapter turns the menu off on its pages
     * that are not shown), or the active one among its own children. Null when there is none.
     */
    public static ISupportFragment getActiveFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isAdded() && !fragment.isHidden()
                    && fragment.getUserVisibleHint() && fragment.isMenuVisible()) {
                ISupportFragment child = getActiveFragment(fragment.getChildFragmentManager());
                return child != null ? child : (ISupportFragment) fragment;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T findFragment(FragmentManager fragmentManager, Class<T> fragmentClass) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != null && fragment.getClass() == fragmentClass) {
                return (T) fragment;
            }
        }
        return null;
    }

    /**
     * The most recently added ISupportFragment of the manager, or null.
     */
    static ISupportFragment getTopFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && !fragment.isRemoving()) {
                return (ISupportFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Adds the root fragment to the container as the first entry of the manager's back stack.
     */
    static void loadRootFragment(FragmentManager fragmentManager, int containerId, ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        String tag = fragment.getClass().getName();
        fragmentManager.beginTransaction()
                .add(containerId, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
        executePending(fragmentManager);
    }

    /**
     * Adds all fragments to the container at once; only the one at showPosition stays shown.
     */
    static void loadMultipleRootFragment(FragmentManager fragmentManager, int containerId, int showPosition,
                                         ISupportFragment... toFragments) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = (Fragment) toFragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        executePending(fragmentManager);
    }

    /**
     * Shows showFragment and hides hideFragment; with no hideFragment, hides every other
     * ISupportFragment of the manager.
     */
    static void showHideFragment(FragmentManager fragmentManager, ISupportFragment showFragment,
                                 ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction().show((Fragment) showFragment);
        if (hideFragment == null) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment != null && fragment != showFragment && fragment instanceof ISupportFragment
                        && !fragment.isHidden()) {
                    transaction.hide(fragment);
                }
            }
        } else {
            transaction.hide((Fragment) hideFragment);
        }
        transaction.commitAllowingStateLoss();
        executePending(fragmentManager);
    }

    /**
     * Puts toFragment over fromFragment in the same container, as a new back stack entry.
     */
    static void start(Fragment fromFragment, ISupportFragment toFragment) {
        FragmentManager fragmentManager = fromFragment.getParentFragmentManager();
        Fragment fragment = (Fragment) toFragment;
        String tag = fragment.getClass().getName();
        fragmentManager.beginTransaction()
                .add(fromFragment.getId(), fragment, tag)
                .hide(fromFragment)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
        executePending(fragmentManager);
    }

    /**
     * Pops the back stack down to the entry of targetClass (also removing it when includeTarget).
     * Nothing happens when the stack holds no such entry.
     */
    static void popTo(FragmentManager fragmentManager, Class<?> targetClass, boolean includeTarget) {
        String tag = targetClass.getName();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            if (tag.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                fragmentManager.popBackStack(tag, includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                return;
            }
        }
    }

    private static void executePending(FragmentManager fragmentManager) {
        try {
            fragmentManager.executePendingTransactions();
        } catch (IllegalStateException e) {
            // The manager is busy (or not ready); the transaction runs with its next batch.
        }
    }
}

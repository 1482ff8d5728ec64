/*
 * Serves a ViewPager with pages taken by position from a fragment list the caller supplies, and
 * tab titles from a parallel string list.
 */
package cn.solvitia.homeworknew.ui.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.solvitia.library.ui.base.XxtBaseFragment;

import java.util.List;

/**
 * 优秀作业列表显示ViewPager的adapter
 */

public class ExcellentStuListFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Indexed by the same positions as fragments, so it needs at least as many entries as there
     * are pages.
     */
    private List<String> titles;
    private List<XxtBaseFragment> fragments;
    public ExcellentStuListFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<XxtBaseFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages instead of failing.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

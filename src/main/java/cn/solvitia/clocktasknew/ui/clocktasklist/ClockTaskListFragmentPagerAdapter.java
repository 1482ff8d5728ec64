/*
 * Supplies a ViewPager with a fixed list of fragments, taking each page's title from the titles
 * list at the same index.
 */
package cn.solvitia.clocktasknew.ui.clocktasklist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.solvitia.library.ui.base.XxtBaseFragment;

import java.util.List;

/**
 * 打卡列表 - 任务列表
 */
public class ClockTaskListFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<XxtBaseFragment> fragments;

    public ClockTaskListFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<XxtBaseFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's own fragment instance, so position must be within the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments.
        return titles.get(position);
    }
}

/*
 * A FragmentPagerAdapter over two parallel lists: one of page titles and one of
 * ClockTaskListFragment instances. The page count comes from the fragment list alone. The title
 * list therefore needs at least as many entries, or getPageTitle throws for the extra positions.
 */
package cn.solvitia.clocktasknew.ui.clocktasklist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ClockTaskStatusIndicatorAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<ClockTaskListFragment> fragments;

    public ClockTaskStatusIndicatorAdapter(FragmentManager fm, List<String> titles, List<ClockTaskListFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the supplied instance, so the caller's list owns the fragments.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages instead of failing.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

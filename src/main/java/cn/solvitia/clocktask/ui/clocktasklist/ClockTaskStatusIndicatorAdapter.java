/*
 * Feeds a pager with one page per fragment in the list, using the title at the same index as that
 * page's label. The page count follows fragments alone, and a null fragments list yields zero
 * pages.
 */
package cn.solvitia.clocktask.ui.clocktasklist;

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
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // titles must hold at least as many entries as fragments, or get throws
        // IndexOutOfBoundsException for the extra pages.
        return titles.get(position);
    }
}

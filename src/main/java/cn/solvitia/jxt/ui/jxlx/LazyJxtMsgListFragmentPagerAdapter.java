/*
 * Serves the pages of a ViewPager from a list of fragments and their titles, both handed in by the
 * caller and held as the same list objects. The page count comes from the fragment list, 0 when it
 * is null. getPageTitle assumes the titles list is at least as long as the fragment list.
 */
package cn.solvitia.jxt.ui.jxlx;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.solvitia.library.ui.base.XxtBaseFragment;

import java.util.List;

public class LazyJxtMsgListFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<XxtBaseFragment> fragments;

    public LazyJxtMsgListFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<XxtBaseFragment> fragments) {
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
        return titles.get(position);
    }
}

/*
 * A FragmentPagerAdapter over two lists the caller owns, one of page fragments and one of titles.
 * Only the visible page is resumed, and a missing title gives an empty string instead of failing.
 */
package cn.solvitia.notice.ui.news.newslist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.solvitia.library.ui.base.XxtBaseFragment;

import java.util.List;

/**
 * Pages of fragments with their titles; both lists are read live, so callers refill them and
 * set the adapter again.
 */
public class LazyNewsListFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<String> titleList;
    private final List<XxtBaseFragment> fragmentList;

    public LazyNewsListFragmentPagerAdapter(FragmentManager fm, List<String> titleList, List<XxtBaseFragment> fragmentList) {
        // With this behaviour only the current page reaches RESUMED; the other created pages stay
        // STARTED, so each page's resume work runs only when it is shown.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titleList = titleList;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list counts as no pages, so getItem is never asked for a position.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be fewer than pages: with 3 fragments and 2 titles, page 2 gets an empty
        // title; a null title list gives empty titles for all pages.
        return titleList == null || position >= titleList.size() ? "" : titleList.get(position);
    }
}

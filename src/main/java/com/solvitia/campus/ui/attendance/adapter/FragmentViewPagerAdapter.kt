/*
 * Serves a fixed fragment list to a ViewPager, with titles read from a parallel list at the same
 * index.
 */
package com.solvitia.campus.ui.attendance.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class FragmentViewPagerAdapter(fragmentManager: FragmentManager, titles:ArrayList<String>, fragments:ArrayList<Fragment>):FragmentStatePagerAdapter(fragmentManager){

    var titles: List<String> = titles
    var fragments: List<Fragment> = fragments

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        // Both branches yield fragments.size.
        return if(fragments.isEmpty()) 0 else fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // titles must hold at least as many entries as fragments, or a page title lookup goes out
        // of range.
        return titles[position]
    }

    /**
     * Reporting every page as unchanged keeps existing pages in place even after
     * notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_UNCHANGED
    }
}

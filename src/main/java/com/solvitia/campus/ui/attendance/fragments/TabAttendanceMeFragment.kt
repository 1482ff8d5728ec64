/*
 * Builds the my-attendance tab as a three-page ViewPager of day, week and month statistics, with a
 * MagicIndicator tab strip above it. initFragments fills two parallel lists, titles and fragments,
 * whose positions must match, and hands both to FragmentViewPagerAdapter. It then calls
 * initIndicator, which reads the same title list for the tab count and labels.
 * ViewPagerHelper.bind keeps the strip's selection and line in step with page swipes, while title
 * taps move the pager.
 */
package com.solvitia.campus.ui.attendance.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.solvitia.base.commons.util.DensityUtil
import cn.solvitia.commons.widget.MagicIndicatorTitleView

import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.campus.ui.attendance.adapter.FragmentViewPagerAdapter
import com.solvitia.nm.campus.R

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class TabAttendanceMeFragment : AttendanceBaseFragment() {
    /**
     * These are the tab labels; index i names the page at index i of xxtBaseMainFragmentList.
     */
    private val mIndicatorTitleList: ArrayList<String> = ArrayList()
    private val xxtBaseMainFragmentList = ArrayList<Fragment>()
    private var commonNavigator: CommonNavigator? = null
    private var fragmentPagerAdapter: FragmentViewPagerAdapter? = null

    override fun layoutId(): Int {
        return R.layout.tab_attendance_me_fragment
    }

    override fun init(savedInstanceState: Bundle?) {
        initFragments()
    }

    override fun initData() {}


    private fun initFragments() {
        // Both lists are cleared first, so a second call rebuilds three pages instead of appending
        // three more.
        mIndicatorTitleList.clear()
        mIndicatorTitleList.add("日统计")
        mIndicatorTitleList.add("周统计")
        mIndicatorTitleList.add("月统计")
        xxtBaseMainFragmentList.clear()
        val day = AttendMeDayTjFragment()
        xxtBaseMainFragmentList.add(day)
        val week = AttendMeWeekTjFragment()
        xxtBaseMainFragmentList.add(week)
        val month = AttendMeMonthTjFragment()
        xxtBaseMainFragmentList.add(month)

        // childFragmentManager makes the page fragments children of this fragment, so their
        // lifecycle follows it.
        fragmentPagerAdapter = FragmentViewPagerAdapter(childFragmentManager, mIndicatorTitleList, xxtBaseMainFragmentList)
        requireView().findViewById<ViewPager>(R.id.view_pager).adapter = fragmentPagerAdapter

        // This must follow the list filling, because the navigator's getCount and getTitleView
        // read mIndicatorTitleList.
        initIndicator()
    }

    override fun getFragmentName(): String {
        return "考勤管理-我的考勤new"
    }

    private fun initIndicator() {
        commonNavigator = CommonNavigator(mActivity)
        // Adjust mode makes the titles share the strip's width evenly instead of scrolling.
        commonNavigator?.isAdjustMode = true
        commonNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mIndicatorTitleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: SimplePagerTitleView = MagicIndicatorTitleView(context)
                simplePagerTitleView.text = mIndicatorTitleList[index]
                simplePagerTitleView.normalColor = ContextCompat.getColor(context, R.color.normal_divider_block_text)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.stress_text)
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // Tapping a title jumps the pager to the same index with a smooth scroll, and the
                // binding below then moves the indicator.
                simplePagerTitleView.setOnClickListener { requireView().findViewById<ViewPager>(R.id.view_pager).setCurrentItem(index, true) }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY makes the line use the fixed 20 dp lineWidth under each title
                // instead of the title's text width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = DensityUtil.dip2px(context, 4f).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                // Separate interpolators for the line's start and end edges let the line stretch
                // and then shrink as it moves between tabs.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(3.0f)
                indicator.setColors(ContextCompat.getColor(context, R.color.stress_clickable))
                indicator.yOffset = DensityUtil.dip2px(context, 0f).toFloat()
                return indicator
            }
        }
        // A limit of 3 covers every other page from any position among the three, so no statistics
        // page has its view destroyed while the user switches tabs.
        requireView().findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 3
        requireView().findViewById<MagicIndicator>(R.id.magic_indicator).setNavigator(commonNavigator)
        // This forwards the pager's scroll and selection callbacks to the indicator; without it,
        // the strip would not follow swipes.
        ViewPagerHelper.bind(requireView().findViewById<MagicIndicator>(R.id.magic_indicator), requireView().findViewById<ViewPager>(R.id.view_pager))
    }
}

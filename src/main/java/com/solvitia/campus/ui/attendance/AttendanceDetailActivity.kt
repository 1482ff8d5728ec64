/*
 * Builds an attendance detail screen with a title bar, a three-tab MagicIndicator strip and a
 * ViewPager of three fragments. The base class drives the lifecycle: onCreateActivity reads the
 * "userType" extra, then initView sets the title and builds the pages, so attendUserType must be
 * set before initView runs. initFragments fills the title list and the fragment list in matching
 * order and hands both to the pager adapter. Only after that does it build the indicator, whose
 * adapter reads the same title list. ViewPagerHelper links tab selection to page swipes, while tab
 * clicks move the pager directly.
 */
package com.solvitia.campus.ui.attendance

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Checkable

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.solvitia.base.commons.util.DensityUtil
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView
import cn.solvitia.commons.widget.MagicIndicatorTitleView

import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.ui.attendance.adapter.FragmentViewPagerAdapter
import com.solvitia.campus.ui.attendance.fragments.AttendDayTjFragment
import com.solvitia.campus.ui.attendance.fragments.AttendMonthTjFragment
import com.solvitia.campus.ui.attendance.fragments.AttendWeekTjFragment
import com.solvitia.nm.campus.R

import java.util.ArrayList

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class AttendanceDetailActivity : AttendanceBaseActivity() {
    private var commonNavigator: CommonNavigator? = null
    /**
     * Tab titles; index i must match the fragment at index i in xxtBaseMainFragmentList, since
     * both lists go to the pager adapter and the indicator takes its count and labels from this
     * list.
     */
    private var indicatorTitleList = ArrayList<String>()
    private var xxtBaseMainFragmentList = ArrayList<Fragment>()
    private lateinit var fragmentPagerAdapter: FragmentViewPagerAdapter
    /**
     * A value of 1 picks the first title string and is the default when the extra is absent; any
     * other value picks the second title. The same value is passed to every page fragment.
     */
    private var attendUserType = 1

    override fun layoutId(): Int {
        return R.layout.attendance_detail_activity
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        // When the intent has no "userType" extra, this falls back to 1.
        attendUserType = intent.getIntExtra("userType", 1)
    }

    override fun initView() {
        initTitleView()
        initFragments()
    }

    override fun initData() {}

    private fun initTitleView() {
        val tvTopTitle =
            findViewById<View>(R.id.title_view).findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title)
        tvTopTitle.text = if (attendUserType == 1) "学生考勤" else "教师考勤"
        findViewById<MagicIndicator>(R.id.magic_indicator).setBackgroundColor(Color.parseColor("#ffffff"))
        findViewById<View>(R.id.nav_bar_divide_line).visibility = View.VISIBLE
        val iftvTopLeft =
            findViewById<View>(R.id.title_view).findViewById<IconFontTextView>(R.id.iftv_top_left)
        iftvTopLeft.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignore repeated clicks within 450 ms; checkable views always pass
            if (currentTimeMillis - iftvTopLeft.lastClickTime > 450L || iftvTopLeft is Checkable) {
                // Only accepted clicks update the timestamp, so in a burst of taps the 450 ms
                // window is measured from the last accepted tap, not the latest one.
                iftvTopLeft.lastClickTime = currentTimeMillis
                onBackPressed()
            }
        }
    }

    private fun initFragments() {
        // Both lists are cleared before they are filled, so a repeated initFragments call does not
        // append duplicate tabs or pages.
        indicatorTitleList.clear()
        indicatorTitleList.add("日统计")
        indicatorTitleList.add("周统计")
        indicatorTitleList.add("月统计")
        xxtBaseMainFragmentList.clear()
        // All three fragments receive the same user type value, so every page is built for the
        // same role.
        xxtBaseMainFragmentList.add(AttendDayTjFragment(attendUserType))
        xxtBaseMainFragmentList.add(AttendWeekTjFragment(attendUserType))
        xxtBaseMainFragmentList.add(AttendMonthTjFragment(attendUserType))
        fragmentPagerAdapter = FragmentViewPagerAdapter(
            supportFragmentManager,
            indicatorTitleList,
            xxtBaseMainFragmentList
        )
        findViewById<ViewPager>(R.id.view_pager).adapter = fragmentPagerAdapter
        // The indicator is built after the lists are filled, because its adapter's getCount and
        // getTitleView read indicatorTitleList.
        initIndicator()
    }

    private fun initIndicator() {
        commonNavigator = CommonNavigator(mActivity)
        // Adjust mode spreads the three tabs across the full width instead of letting the strip
        // scroll.
        commonNavigator!!.setAdjustMode(true)
        commonNavigator?.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return if (indicatorTitleList == null) 0 else indicatorTitleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = MagicIndicatorTitleView(context)
                simplePagerTitleView.text = indicatorTitleList[index]
                simplePagerTitleView.normalColor =
                    ContextCompat.getColor(context, R.color.normal_divider_block_text)
                simplePagerTitleView.selectedColor =
                    ContextCompat.getColor(context, R.color.stress_text)
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // Each title view captures its own index, so tapping the third tab calls
                // setCurrentItem(2, true) with a smooth scroll.
                simplePagerTitleView.setOnClickListener {
                    findViewById<ViewPager>(R.id.view_pager).setCurrentItem(index, true)
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed 20dp lineWidth instead of the title's
                // width; a 2dp radius on a 4dp-high line gives fully rounded ends.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = DensityUtil.dip2px(context, 4f).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                // The start and end edges of the line use different interpolators, so the line
                // stretches during a swipe before it settles under the new tab.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(3f)
                indicator.setColors(ContextCompat.getColor(context, R.color.stress_clickable))
                // A zero offset places the line flush with the bottom edge of the strip.
                indicator.setYOffset(DensityUtil.dip2px(context, 0f).toFloat())
                return indicator
            }
        })
        findViewById<MagicIndicator>(R.id.magic_indicator).setNavigator(commonNavigator)
        // Forwards pager scroll and selection events to the indicator, so the line and the
        // selected title colour follow swipes as well as clicks.
        ViewPagerHelper.bind(
            findViewById<MagicIndicator>(R.id.magic_indicator),
            findViewById<ViewPager>(R.id.view_pager)
        )
    }

    override fun getActivityName(): String {
        return "学生/教师考勤详情new"
    }
}

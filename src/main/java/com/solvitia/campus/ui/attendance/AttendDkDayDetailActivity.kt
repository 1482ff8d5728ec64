/*
 * Shows a two-tab attendance detail screen for one query date and group. One tab lists valid
 * clock-ins and the other lists missing ones, and each tab is its own AttendDayDkDetailFragment.
 * initData reads the intent extras and builds the fragments only when queryDate and groupId are
 * both non-empty. It then attaches them to the ViewPager and builds the MagicIndicator tab strip
 * bound to that same pager. The pager adapter and the indicator adapter share the title and
 * fragment lists by index, and the flag extra picks which tab opens first.
 */
package com.solvitia.campus.ui.attendance

import android.content.Context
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
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.ui.attendance.adapter.FragmentViewPagerAdapter
import com.solvitia.campus.ui.attendance.fragments.AttendDayDkDetailFragment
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

/**
 *describe:  日打卡详情页面
 */
class AttendDkDayDetailActivity : AttendanceBaseActivity() {
    private var commonNavigator: CommonNavigator? = null // 指示器
    private var fragmentPagerAdapter: FragmentViewPagerAdapter? = null // 适配器
    /**
     * Passed unchanged to both fragments; it is 0 when the intent has no such extra.
     */
    private var orderId: Int = 0
    /**
     * Read by index by both the pager adapter and the indicator adapter, so it must stay the same
     * length and order as the fragment list.
     */
    private val indicatorTitleList = arrayListOf<String>() // 指示器指示内容
    private val xxtBaseMainFragmentList = arrayListOf<Fragment>() // 各页面对应的 Fragment 集合
    /**
     * One-based index of the tab shown first, because initFragments uses flag-1: 1 opens "有效打卡"
     * and 2 opens "未打卡".
     */
    private var flag: Int = 1
    /**
     * Both this and groupId are required. The !! uses in initFragments are reached only after
     * initData has checked that both are non-empty.
     */
    private var queryDate: String? = ""
    private var groupId: String? = ""


    override fun layoutId(): Int {
        return R.layout.attendance_home_activity
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        initTitleView()
        initEvent()
    }

    override fun initData() {
        queryDate = intent.getStringExtra("queryDate")
        groupId = intent.getStringExtra("groupId")
        orderId = intent.getIntExtra("orderId", 0)
        flag = intent.getIntExtra("flag", 1)
        // An empty string counts as missing here. In that case the screen shows a toast and goes
        // back without ever giving the pager an adapter.
        if (queryDate.isNullOrEmpty() || groupId.isNullOrEmpty()) {
            showToast("缺少必要参数!")
            onBackPressed()
        } else {
            initFragments()
        }
    }

    private fun initEvent() {
        val titleView: IconFontTextView = findViewById<View>(R.id.title_view).findViewById(R.id.iftv_top_left)
        titleView.setOnClickListener {
            val time = System.currentTimeMillis()
            val deltaTime = time - titleView.lastClickTime
            // Accepts a click only when more than 450 ms have passed since the last accepted one.
            // For example, accepted clicks at 1000 ms and then 1300 ms give a delta of 300, so the
            // second is ignored. A Checkable view skips the interval check.
            if (deltaTime > 450 || it is Checkable) {
                // The time is updated only on accepted clicks, so a burst of rejected taps does
                // not keep pushing the window forward.
                titleView.lastClickTime = time
                onBackPressed()
            }
        }
    }

    private fun initTitleView() {
        findViewById<View>(R.id.title_view).findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = "日打卡详情"


        findViewById<MagicIndicator>(R.id.magic_indicator).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<View>(R.id.nav_bar_divide_line).visibility = View.VISIBLE
    }

    private fun initFragments() {
        // Both lists are cleared first so that a repeated call does not append duplicate tabs.
        indicatorTitleList.clear()
        indicatorTitleList.add("有效打卡")
        indicatorTitleList.add("未打卡")

        xxtBaseMainFragmentList.clear()
        // The two fragments differ only in their trailing argument.
        xxtBaseMainFragmentList.add(AttendDayDkDetailFragment(queryDate!!,groupId!!,orderId,1))
        xxtBaseMainFragmentList.add(AttendDayDkDetailFragment(queryDate!!,groupId!!,orderId,4))

        fragmentPagerAdapter =
            FragmentViewPagerAdapter(supportFragmentManager, indicatorTitleList, xxtBaseMainFragmentList)
        // The adapter must be set before initIndicator, because the indicator binds to this pager.
        findViewById<ViewPager>(R.id.view_pager).adapter = fragmentPagerAdapter
        initIndicator()
        // This runs after the indicator is bound, so the strip follows the initial page. ViewPager
        // clamps an out-of-range flag to the nearest tab.
        findViewById<ViewPager>(R.id.view_pager).currentItem = flag-1

    }

    private fun initIndicator() {
        commonNavigator = CommonNavigator(mActivity).apply {
            // Makes the titles share the strip width evenly instead of scrolling horizontally.
            adjustMode = true
        }
        commonNavigator?.apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return indicatorTitleList.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val simplePagerTitleView: SimplePagerTitleView =
                        MagicIndicatorTitleView(context)
                    simplePagerTitleView.text = indicatorTitleList[index]
                    simplePagerTitleView.normalColor =
                        ContextCompat.getColor(context, R.color.normal_divider_block_text)
                    simplePagerTitleView.selectedColor =
                        ContextCompat.getColor(context, R.color.stress_text)
                    simplePagerTitleView.textSize = 14f
                    // 字体设置为加粗
                    simplePagerTitleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    // Tapping a title smooth-scrolls the pager, and the bound indicator line
                    // follows the scroll.
                    simplePagerTitleView.setOnClickListener { //设置点击事件
                        findViewById<ViewPager>(R.id.view_pager).setCurrentItem(index, true)
                    }
                    return simplePagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    val indicator = LinePagerIndicator(context)
                    // Draws a line of fixed lineWidth (20dp) instead of the title's width. The 4dp
                    // height and 2dp radius give it rounded ends.
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.lineHeight = DensityUtil.dip2px(context, 4f).toFloat()
                    indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                    indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                    // Using separate start and end interpolators lets the line's edges move at
                    // different speeds during a page swipe, so the line stretches and then
                    // contracts.
                    indicator.startInterpolator = AccelerateInterpolator()
                    indicator.endInterpolator = DecelerateInterpolator(3.0f)
                    indicator.setColors(
                        ContextCompat.getColor(
                            context,
                            R.color.stress_clickable
                        )
                    )
                    // An offset of zero keeps the line on the strip's bottom edge.
                    indicator.yOffset = DensityUtil.dip2px(context, 0f).toFloat()
                    return indicator
                }
            }
        }
        // The navigator must be assigned before binding, so that page events from the pager reach
        // this adapter's titles and line.
        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
        ViewPagerHelper.bind(
            findViewById<MagicIndicator>(R.id.magic_indicator),
            findViewById<ViewPager>(R.id.view_pager)
        )

    }

    override fun getActivityName(): String {
        return "考勤日打卡详情"
    }
}

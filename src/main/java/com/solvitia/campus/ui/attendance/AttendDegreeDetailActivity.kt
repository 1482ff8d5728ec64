/*
 * Shows the abnormal-temperature detail screen. It holds one AttendDegreeDetailFragment inside a
 * ViewPager, with a MagicIndicator tab strip that is configured but hidden. onCreateActivity
 * copies queryDate, groupId and orderId from the intent, and initFragments later passes them to
 * the fragment, so they must be read before initView. The titles list and the fragments list are
 * paired by index. The pager adapter and the indicator's tab count both read from them, so any new
 * tab needs an entry in each.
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

import cn.solvitia.base.commons.util.DensityUtil
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView
import cn.solvitia.commons.widget.MagicIndicatorTitleView

import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.ui.attendance.adapter.FragmentViewPagerAdapter
import com.solvitia.campus.ui.attendance.fragments.AttendDegreeDetailFragment
import com.solvitia.nm.campus.R

import kotlinx.android.synthetic.main.attendance_home_activity.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class AttendDegreeDetailActivity : AttendanceBaseActivity() {
    /**
     * Built in initIndicator and then given to magic_indicator as its navigator.
     */
    private var commonNavigator: CommonNavigator? = null
    private var fragmentPagerAdapter: FragmentViewPagerAdapter? = null
    /**
     * Defaults to 0 when the intent has no orderId extra.
     */
    private var orderId:Int = 0
    private var indicatorTitleList: ArrayList<String> = arrayListOf()
    private var xxtBaseMainFragmentList: ArrayList<Fragment> = arrayListOf()
    /**
     * getStringExtra returns null when an extra is absent, and initFragments unwraps these with
     * !!.
     */
    private var queryDate: String? = ""
    private var groupId: String? = ""

    override fun layoutId(): Int = R.layout.attendance_home_activity

    override fun initData() {}

    /**
     * Only reads intent extras. Views are set up separately in initView.
     */
    override fun onCreateActivity(savedInstanceState: Bundle?) {
        queryDate = intent.getStringExtra("queryDate")
        groupId = intent.getStringExtra("groupId")
        orderId = intent.getIntExtra("orderId", 0)
    }

    override fun initView() {
        initTitleView()
        initFragments()
        initEvent()
    }

    private fun initEvent() {
        val backView = title_view.findViewById<IconFontTextView>(R.id.iftv_top_left)
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within 450 ms
            if (currentTimeMillis - backView.lastClickTime > 450L || backView is Checkable) {
                backView.lastClickTime = currentTimeMillis
                onBackPressed()
            }
        }
    }

    private fun initTitleView() {
        title_view.findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = "体温数据详情"
        // Resources.getColor without a theme, resolving the plain white color resource.
        magic_indicator.setBackgroundColor(resources.getColor(R.color.white))
        findViewById<View>(R.id.nav_bar_divide_line).setVisibility(View.VISIBLE)
    }

    private fun initFragments() {
        // Both lists are cleared before adding, so calling this again rebuilds one tab instead of
        // appending duplicates.
        indicatorTitleList.clear()
        indicatorTitleList.add("体温异常")
        xxtBaseMainFragmentList.clear()
        // The !! unwraps throw if queryDate or groupId was missing from the intent.
        xxtBaseMainFragmentList.add(AttendDegreeDetailFragment(queryDate!!, groupId!!, orderId))

        // The adapter receives the same two list instances that the navigator's getCount and
        // getTitleView read.
        fragmentPagerAdapter = FragmentViewPagerAdapter(supportFragmentManager, indicatorTitleList, xxtBaseMainFragmentList)
        view_pager.adapter = this.fragmentPagerAdapter
        initIndicator()
    }

    private fun initIndicator() {
        commonNavigator = CommonNavigator(mActivity)
        // Adjust mode spreads the titles evenly across the strip's width instead of scrolling.
        commonNavigator?.isAdjustMode = true
        commonNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The tab count comes from the titles list, which currently gives one tab.
                return indicatorTitleList?.size ?: 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val titleView = MagicIndicatorTitleView(context)
                titleView.text = indicatorTitleList.get(index)
                titleView.normalColor = ContextCompat.getColor(context, R.color.normal_divider_block_text)
                titleView.selectedColor = ContextCompat.getColor(context, R.color.stress_text)
                titleView.textSize = 14f
                titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // Tapping a title moves the pager to that index with a smooth scroll.
                titleView.setOnClickListener { view_pager.setCurrentItem(index, true) }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth of 20 dp instead of matching
                // the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = DensityUtil.dip2px(context, 4f).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(3.0f)
                indicator.setColors(ContextCompat.getColor(context, R.color.stress_clickable))
                // A 0 dp offset keeps the indicator line on the strip's bottom edge.
                indicator.yOffset = DensityUtil.dip2px(context, 0f).toFloat()
                return indicator
            }
        }
        magic_indicator.navigator = commonNavigator
        // The strip is hidden but stays bound below, so it still follows page changes if it is
        // made visible.
        magic_indicator.visibility = View.GONE
        // Forwards the pager's scroll and selection events to the indicator so the selected tab
        // follows the current page.
        ViewPagerHelper.bind(magic_indicator, view_pager)
    }

    override fun getActivityName(): String {
        return "考勤日打卡详情"
    }

}

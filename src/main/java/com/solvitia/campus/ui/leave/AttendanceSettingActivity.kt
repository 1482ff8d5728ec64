/*
 * Shows a settings screen with two swipeable tabs, one per fragment, under a title bar with a back
 * button. The layout id feeds the base activity, and the initView override builds the title, then
 * the pager and its tab strip, then the back-button handler. The pager adapter and the tab strip
 * both read the same title list, so tab labels and pages line up by index. Tapping a tab moves the
 * pager, and swiping the pager moves the tab highlight, because the two are bound together once
 * the navigator is attached.
 */
package com.solvitia.campus.ui.leave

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
import com.solvitia.campus.ui.attendance.adapter.FragmentViewPagerAdapter
import com.solvitia.campus.ui.leave.fragments.ApproveSettingFragment
import com.solvitia.campus.ui.leave.fragments.LeaveSettingFragment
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

class AttendanceSettingActivity : AttendanceBaseActivity() {
    private var commonNavigator: CommonNavigator? = null
    private var fragmentPagerAdapter: FragmentViewPagerAdapter? = null
    /**
     * Each title is paired by position with the fragment at the same index in the fragment list,
     * and its size sets the tab count, so both lists must keep the same length and order.
     */
    private val indicatorTitleList: ArrayList<String> = arrayListOf("审批设置","请假设置")
    private val approveFragment = ApproveSettingFragment()
    private val leaveFragment = LeaveSettingFragment()
    /**
     * Both fragments are created with the activity, so the same instances are handed to the pager
     * adapter on every build of the view.
     */
    private var xxtBaseMainFragmentList : ArrayList<Fragment> = arrayListOf(approveFragment,leaveFragment)

    override fun layoutId(): Int {
        return R.layout.attend_activity_default_tab
    }

    override fun initView() {
        // Turns on the divider under the title bar, which this screen shows.
        findViewById<View>(R.id.title_view).findViewById<View>(R.id.nav_bar_divide_line).visibility = View.VISIBLE
        initTitleView()
        // Building the fragments also builds the tab strip, so the pager adapter exists before the
        // indicator is bound to it.
        initFragments()
        initEvent()
    }

    private fun initEvent() {
        val left_btn: View = findViewById<View>(R.id.title_view).findViewById<IconFontTextView>(R.id.iftv_top_left)
        left_btn.setOnClickListener {
            // ignore repeated taps within 450 ms
            val currentTimeMillis = System.currentTimeMillis()
            // A Checkable view passes this check on every tap, so throttling only applies when the
            // button is not Checkable.
            if (currentTimeMillis - left_btn.lastClickTime > 450L || left_btn is Checkable) {
                left_btn.lastClickTime = currentTimeMillis
                onBackPressed()
            }
        }
    }

    private fun initTitleView() {
        val title_tv = findViewById<View>(R.id.title_view).findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title)
        title_tv.text = "设置"
    }

    private fun initFragments() {
        fragmentPagerAdapter = FragmentViewPagerAdapter(
            supportFragmentManager,
            indicatorTitleList,
            xxtBaseMainFragmentList
        )
        // With only two pages, a limit of 3 keeps both fragments attached while switching tabs, so
        // neither is torn down and rebuilt.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 3
        findViewById<ViewPager>(R.id.view_pager).adapter = fragmentPagerAdapter
        initIndicator()
    }

    private fun initIndicator() {
        commonNavigator = CommonNavigator(mActivity)
        // Adjust mode spreads the two titles evenly across the strip's width instead of sizing
        // each to its text.
        commonNavigator!!.isAdjustMode = true
        commonNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return indicatorTitleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: SimplePagerTitleView =
                    MagicIndicatorTitleView(
                        context
                    )
                simplePagerTitleView.text = indicatorTitleList[index]
                simplePagerTitleView.normalColor =
                    ContextCompat.getColor(
                        context,
                        R.color.normal_divider_block_text
                    )
                simplePagerTitleView.selectedColor =
                    ContextCompat.getColor(
                        context,
                        R.color.stress_text
                    )
                simplePagerTitleView.textSize =14f
                simplePagerTitleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                simplePagerTitleView.setOnClickListener {
                    // The index captured here ties each title to its page, so title 0 opens the
                    // first fragment and title 1 the second, with a scroll animation.
                    findViewById<ViewPager>(R.id.view_pager).setCurrentItem(index, true)
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                // Exact mode draws the line at the fixed 20 dp width set below, not at the width
                // of the title text.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = DensityUtil.dip2px(context, 4f).toFloat();
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat();
                indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat();
                indicator.startInterpolator = AccelerateInterpolator()
                // The line's leading edge speeds up and its trailing edge slows down, which gives
                // the stretch-then-settle motion between tabs.
                indicator.endInterpolator = DecelerateInterpolator(3.0f)
                indicator.setColors(
                    ContextCompat.getColor(
                        context,
                        R.color.stress_clickable
                    )
                )
                // A zero offset keeps the line flush with the bottom edge of the strip.
                indicator.yOffset = DensityUtil.dip2px(context, 0f).toFloat();
                return indicator
            }
        }
        // The navigator must be attached before binding, so the pager's scroll and page events
        // have a navigator to drive.
        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
        ViewPagerHelper.bind(
            findViewById<MagicIndicator>(R.id.magic_indicator),
            findViewById<ViewPager>(R.id.view_pager)
        )
    }

    /**
     * Returns the fixed label this screen reports to the base activity.
     */
    override fun getActivityName(): String {
        return "考勤设置-请假/审批"
    }

    override fun initData() {
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
    }
}

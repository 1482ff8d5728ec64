/*
 * Visitor management home screen with a title bar (back button and a publish-invitation button)
 * above a three-tab pager showing invitation cards, pending approvals and visitor records, with a
 * MagicIndicator tab strip. initView fills the title bar, then builds the pager adapter and
 * indicator, then attaches the click handlers. The indicator is bound to the pager, so swipes and
 * title taps keep both in step. The publish button opens VisitorReleaseActivity through an
 * activity-result launcher, and a RESULT_OK return jumps back to the first tab and refreshes the
 * invitation fragment, which is why the fragments are kept as fields.
 */
package com.solvitia.campus.ui.visitor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Checkable
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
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
import com.solvitia.campus.ui.visitor.fragments.VisitorTabApproveFragment
import com.solvitia.campus.ui.visitor.fragments.VisitorTabInviteFragment
import com.solvitia.campus.ui.visitor.fragments.VisitorTabRecordFragment
import com.solvitia.nm.campus.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class VisitorHomeActivity:AttendanceBaseActivity() {
    private var commonNavigator: CommonNavigator? = null
    private lateinit var fragmentPagerAdapter: FragmentViewPagerAdapter
    /**
     * Titles are matched to fragments by position, so this order must stay the same as the
     * fragment list below; the navigator's getCount also reads this list's size.
     */
    private val indicatorTitleList = arrayListOf("访客邀请卡", "待审批", "访客记录")
    /**
     * The three fragments are created once, with the activity, and kept so the result callback can
     * call refreshData on the invitation tab directly.
     */
    private val inviteFragment: VisitorTabInviteFragment = VisitorTabInviteFragment()
    private val approveFragment: VisitorTabApproveFragment = VisitorTabApproveFragment()
    private val recordFragment: VisitorTabRecordFragment = VisitorTabRecordFragment()
    private var xxtBaseMainFragmentList = arrayListOf<Fragment>(
        inviteFragment,
        approveFragment,
        recordFragment
    )

    override fun layoutId(): Int {
        return R.layout.visitor_activity_home
    }

    /**
     * The divider under the title bar is made visible before the tabs are built, and the click
     * handlers are attached last, once every view they touch is configured.
     */
    override fun initView() {
        findViewById<View>(R.id.title_view).findViewById<View>(R.id.nav_bar_divide_line).visibility =
            View.VISIBLE
        initTitleView()
        initFragments()
        initEvent()
    }

    private fun initEvent() {
        // Clicks within 450 ms of the previous one are ignored, except on checkable views
        val backView =
            findViewById<View>(R.id.title_view).findViewById<IconFontTextView>(R.id.iftv_top_left)
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: a tap 300 ms after the last accepted one fails the check because 300 is not
            // above 450, and lastClickTime is left unchanged, so a further tap 500 ms after that
            // accepted one passes.
            if (currentTimeMillis - backView.lastClickTime > 450L || backView is Checkable) {
                backView.lastClickTime = currentTimeMillis
                onBackPressed()
            }
        }
        val releaseView =
            findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right)
        releaseView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - releaseView.lastClickTime > 450L || releaseView is Checkable) {
                releaseView.lastClickTime = currentTimeMillis
                val intent = Intent(mActivity, VisitorReleaseActivity::class.java)
                // Launched through the registered launcher rather than startActivity, so the
                // release screen's result comes back to the callback at the end of this class.
                startActivity.launch(intent)
            }
        }
    }

    override fun initData() {

    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {

    }

    private fun initTitleView() {
        findViewById<View>(R.id.title_view).findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title)
            .text = "访客管理"
        findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right).visibility =
            View.VISIBLE
        findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right).text =
            "发布邀请"
    }

    private fun initFragments() {
        fragmentPagerAdapter =
            FragmentViewPagerAdapter(
                supportFragmentManager,
                indicatorTitleList, xxtBaseMainFragmentList
            )
        // With three pages, a limit of 3 keeps every tab's fragment alive once created, so
        // switching tabs does not rebuild the other two.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 3
        findViewById<ViewPager>(R.id.view_pager).adapter = fragmentPagerAdapter
        initIndicator()
    }

    private fun initIndicator() {
        commonNavigator = CommonNavigator(mActivity)
        // Adjust mode spreads the three titles across the full width instead of letting the strip
        // scroll.
        commonNavigator?.adjustMode = true
        commonNavigator?.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return indicatorTitleList.size
            }

            // Each title gets a grey normal colour and a highlighted selected colour; the
            // indicator switches between them as the pager moves.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val magicIndicatorTitleView = MagicIndicatorTitleView(context)
                magicIndicatorTitleView.text = indicatorTitleList[index]
                magicIndicatorTitleView.setNormalColor(
                    ContextCompat.getColor(
                        context,
                        R.color.normal_divider_block_text
                    )
                )
                magicIndicatorTitleView.setSelectedColor(
                    ContextCompat.getColor(
                        context,
                        R.color.stress_text
                    )
                )
                magicIndicatorTitleView.textSize = 14f
                magicIndicatorTitleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // Tapping a title moves the pager with animation; the binding set up below then
                // moves the indicator line to match.
                magicIndicatorTitleView.setOnClickListener {
                    findViewById<ViewPager>(R.id.view_pager).setCurrentItem(
                        index,
                        true
                    )
                }
                return magicIndicatorTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth (20 dp) instead of the
                // title's width, with 4 dp height and 2 dp rounded corners.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = DensityUtil.dip2px(context, 4f).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                // Different interpolators for the line's start and end make it stretch and then
                // shrink while sliding between tabs.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(3f)
                indicator.setColors(
                    ContextCompat.getColor(
                        context,
                        R.color.stress_clickable
                    )
                )
                // A zero offset keeps the line on the bottom edge of the strip.
                indicator.yOffset = DensityUtil.dip2px(context, 0f).toFloat()
                return indicator
            }
        })
        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
        // Binding forwards the pager's scroll and selection events to the indicator so it follows
        // swipes.
        ViewPagerHelper.bind(
            findViewById<MagicIndicator>(R.id.magic_indicator),
            findViewById<ViewPager>(R.id.view_pager)
        )
    }

    override fun getActivityName(): String {
        return "访客-首页"
    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity is started, as
     * the Activity Result API requires.
     */
    val startActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only a RESULT_OK return resets the screen; the indicator is told about page 0
                // directly before the pager itself is moved to the first tab.
                findViewById<MagicIndicator>(R.id.magic_indicator).onPageSelected(0)
                findViewById<ViewPager>(R.id.view_pager).currentItem = 0
                // Reloads the invitation tab, which is the one now shown, after a successful
                // publish.
                inviteFragment.refreshData()
            }
        }
}

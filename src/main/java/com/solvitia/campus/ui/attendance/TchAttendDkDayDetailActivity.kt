/*
 * Shows one teacher's day punch-in detail for a group as a two-page ViewPager with a
 * MagicIndicator tab strip above it. initData reads the query date, group id, order id, a
 * serialized AttendKqData summary and a start tab from the launching intent. Only when the date,
 * group id and summary are all present does it call initFragments, which fills the title and
 * fragment lists, installs the pager adapter, calls initIndicator to build and bind the tab strip,
 * and then selects the start page. The pager adapter and the navigator adapter both read
 * indicatorTitleList, so the tab count and the page count stay the same.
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
import com.solvitia.campus.ui.attendance.entity.AttendKqData
import com.solvitia.campus.ui.attendance.fragments.TchAttendDayDkDetailFragment
import com.solvitia.nm.campus.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 老师考勤日打卡详情
 */
class TchAttendDkDayDetailActivity : AttendanceBaseActivity() {

    /**
     * Summary read from the "dkData" extra. Its three counts become the tab titles, and initData
     * must find it non-null before initFragments runs.
     */
    private var kqData: AttendKqData? = null
    /**
     * Defaults to 0 when the intent has no "orderId" extra, and is passed unchanged to both pages.
     */
    private var orderId = 0
    private var commonNavigator: CommonNavigator? = null
    /**
     * Shared by the pager adapter and the navigator adapter, so its size fixes how many tabs and
     * pages there are.
     */
    private var indicatorTitleList = ArrayList<String>()
    private var fragmentPagerAdapter: FragmentViewPagerAdapter? = null
    /**
     * Kept parallel to indicatorTitleList: the fragment at index i belongs to the title at index
     * i.
     */
    private var xxtBaseMainFragmentList = ArrayList<Fragment>()
    /**
     * One-based start tab: 1 opens page 0 and 2 opens page 1.
     */
    private var flag = 1
    private var queryDate: String? = ""
    private var groupId: String? = ""

    override fun layoutId(): Int = R.layout.attendance_home_activity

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
        // The cast is to a nullable type, so a missing extra yields null, which the check below
        // rejects. An extra of another type would still throw ClassCastException.
        kqData = intent.getSerializableExtra("dkData") as AttendKqData?
        flag = intent.getIntExtra("flag", 1)
        if (queryDate.isNullOrEmpty() || groupId.isNullOrEmpty() || kqData == null) {
            showToast("缺少必要参数!")
            // On this branch initFragments is skipped, so its non-null assertions on queryDate and
            // groupId are never reached with missing values.
            onBackPressed()
        } else {
            initFragments()
        }
    }

    private fun initEvent() {
        val titleView = findViewById<View>(R.id.title_view)
        val ivBack = titleView.findViewById<IconFontTextView>(R.id.iftv_top_left)
        ivBack.setOnClickListener {
            // ignore repeated clicks within 450 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Views that implement Checkable skip the time window. For other views, a second tap
            // 300 ms after the first is dropped, while one 500 ms after it passes.
            if (currentTimeMillis - ivBack.lastClickTime > 450L || ivBack is Checkable) {
                // The time is stored before leaving, so the next tap is measured from this
                // accepted one.
                ivBack.lastClickTime = currentTimeMillis
                onBackPressed()
            }
        }
    }

    private fun initTitleView() {
        val titleView = findViewById<View>(R.id.title_view)
        val tvTitle = titleView.findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title)
        tvTitle.text = "日打卡详情"
        findViewById<MagicIndicator>(R.id.magic_indicator).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<View>(R.id.nav_bar_divide_line).visibility = View.VISIBLE
    }

    private fun initFragments() {
        indicatorTitleList.clear()
        // With dkCount 18 and needDkCount 20, the first tab reads "… 18/20". Both tabs share the
        // same denominator.
        indicatorTitleList.add("有效打卡 ${kqData?.dkCount}/${kqData?.needDkCount}")
        indicatorTitleList.add("未打卡 ${kqData?.unDkCount}/${kqData?.needDkCount}")
        xxtBaseMainFragmentList.clear()
        //fragments
        xxtBaseMainFragmentList.add(TchAttendDayDkDetailFragment(queryDate!!, groupId!!, orderId, 1))
        xxtBaseMainFragmentList.add(TchAttendDayDkDetailFragment(queryDate!!, groupId!!, orderId, 4))

        fragmentPagerAdapter = FragmentViewPagerAdapter(
            supportFragmentManager, indicatorTitleList, xxtBaseMainFragmentList
        )
        // The adapter must be on the pager before initIndicator binds to it, and before
        // currentItem is set.
        findViewById<ViewPager>(R.id.view_pager).adapter = fragmentPagerAdapter
        initIndicator()
        // This runs after ViewPagerHelper.bind, so the indicator's page listener sees this
        // selection and highlights the matching tab. For example, flag 2 gives index 1.
        findViewById<ViewPager>(R.id.view_pager).currentItem = flag - 1
    }

    private fun initIndicator() {
        commonNavigator = CommonNavigator(mActivity)
        // Adjust mode spreads the tabs across the full width instead of letting them scroll.
        commonNavigator?.isAdjustMode = true
        commonNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return indicatorTitleList.size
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
                // Tapping a title scrolls the pager to that page with animation, and the bound
                // indicator then follows the pager.
                simplePagerTitleView.setOnClickListener {
                    findViewById<ViewPager>(R.id.view_pager).setCurrentItem(index, true)
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth (20 dp) rather than at the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = DensityUtil.dip2px(context!!,4f).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                // A 2 dp radius is half of the 4 dp line height, which gives the line fully
                // rounded ends.
                indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                // The line's start point accelerates and its end point decelerates, so it
                // stretches while it moves between tabs.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(3.0f)
                indicator.setColors(ContextCompat.getColor(context, R.color.stress_clickable))
                // A 0 dp offset keeps the line on the bottom edge of the strip.
                indicator.yOffset = DensityUtil.dip2px(context!!,0f).toFloat()
                return indicator
            }
        }
        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the indicator, so swiping moves the
        // line.
        ViewPagerHelper.bind(
            findViewById<MagicIndicator>(R.id.magic_indicator),
            findViewById<ViewPager>(R.id.view_pager)
        )
    }

    override fun getActivityName(): String {
        return "考勤日打卡详情"
    }
}

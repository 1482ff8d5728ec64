/*
 * Shows leave statistics as three swipeable pages (day, week and month) under a tab indicator,
 * with a popup on the title bar's right text that switches between a teacher and a student view.
 * initView sets up the title, then the fragments and pager adapter, then the indicator bound to
 * the pager, then the click handlers. The popup built in onCreateActivity must exist before the
 * right text is tapped, because the click handler and moreListener both force-unwrap it. Choosing
 * an identity relabels the right text and passes type 0 or 1 to each of the three fragments by
 * list position.
 */
package com.solvitia.campus.ui.attendance

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Checkable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.solvitia.base.commons.util.DensityUtil
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView
import cn.solvitia.commons.widget.MagicIndicatorTitleView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.ui.attendance.adapter.FragmentViewPagerAdapter
import com.solvitia.campus.ui.attendance.fragments.LeaveDayStatisticsFragment
import com.solvitia.campus.ui.attendance.fragments.LeaveMonthStatisticsFragment
import com.solvitia.campus.ui.attendance.fragments.LeaveWeekStatisticsFragment
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.IdentityEntity
import com.solvitia.nm.campus.widget.popupwindow.IdentityPopupWindow
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class LeaveDataStatisticsReportActivity : AttendanceBaseActivity() {

    /**
     * Tab titles. Index i labels page i, so this list must keep the same length and order as the
     * fragment list.
     */
    private val indicatorTitleList: ArrayList<String> = arrayListOf()
    /**
     * Pages in the fixed order day, week, month. initIdentity casts entries 0, 1 and 2 to those
     * classes, so reordering the list makes those casts throw.
     */
    private val xxtBaseMainFragmentList: ArrayList<Fragment> = arrayListOf()
    private var fragmentPagerAdapter: FragmentViewPagerAdapter? = null
    private var commonNavigator: CommonNavigator? = null

    override fun layoutId(): Int = R.layout.leave_data_statistics_report

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        // The popup opens at the title bar's right text. Its selection is delivered to
        // moreListener.
        mPopupView = XPopup.Builder(mActivity)
            .atView(findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right))
            .asCustom(
                IdentityPopupWindow(
                    this@LeaveDataStatisticsReportActivity,
                    moreListener
                )
            )
    }
    /**
     * Stays null until onCreateActivity assigns it. Every use unwraps it with !!.
     */
    var mPopupView: BasePopupView?=null
    private fun onRightClick(entity: IdentityEntity){
        // Entity type 1 selects teacher (0) and type 2 selects student (1). Any other type changes
        // neither the label nor the fragments.
        when (entity.type) {
            1 -> initIdentity(0)
            2 -> initIdentity(1)
        }
    }

    /**
     * Type 0 sets the label to teacher and any other value sets it to student. The same value then
     * goes to all three fragments, which requires initFragments to have filled the list first;
     * otherwise indexing throws.
     */
    private fun initIdentity(type: Int) {
        if(type == 0){
            findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right)
                .text = "教师"
        }else{
            findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right)
                .text = "学生"
        }
        (xxtBaseMainFragmentList[0] as LeaveDayStatisticsFragment).setType(type)
        (xxtBaseMainFragmentList[1] as LeaveWeekStatisticsFragment).setType(type)
        (xxtBaseMainFragmentList[2] as LeaveMonthStatisticsFragment).setType(type)
    }

    /**
     * The popup is closed if it is showing before the choice is applied. A null entity throws at
     * the force-unwrap.
     */
    var moreListener: IdentityPopupWindow.OnPopupWindowListener = IdentityPopupWindow.OnPopupWindowListener { entity ->
        if(mPopupView!!.isShow) mPopupView!!.dismiss()
        onRightClick(entity!!)
    }

    override fun initData() {
    }

    override fun initView() {
        initTitleView()
        initFragments()
        initEvent()
    }

    fun initEvent() {
        val topRightView = findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right)
        // Clicks within 450 ms of the previous one are ignored
        topRightView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // For example, if the last accepted click was at 1000 ms, a tap at 1300 is dropped
            // (300 ≤ 450) and a tap at 1500 opens the popup. Checkable views skip this check.
            if (currentTimeMillis - topRightView.lastClickTime > 450L || topRightView is Checkable) {
                topRightView.lastClickTime = currentTimeMillis
                mPopupView!!.show()
            }
        }
        val topLeftView = findViewById<IconFontTextView>(R.id.iftv_top_left)
        topLeftView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Same 450 ms debounce as the right text. An accepted tap runs the superclass back
            // handling directly.
            if (currentTimeMillis - topLeftView.lastClickTime > 450L || topLeftView is Checkable) {
                topLeftView.lastClickTime = currentTimeMillis
                super.onBackPressed()
            }
        }

    }
    private fun initTitleView() {
        findViewById<View>(R.id.title_view).findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title)
            .text = "请假数据统计报表"
        // The right text starts visible and labelled teacher until a popup choice changes it.
        findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right).visibility = View.VISIBLE
        findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right)
            .text = "教师"
    }

    private fun initFragments() {
        indicatorTitleList.clear()
        indicatorTitleList.add("日统计")
        indicatorTitleList.add("周统计")
        indicatorTitleList.add("月统计")
        xxtBaseMainFragmentList.clear()
        xxtBaseMainFragmentList.add(LeaveDayStatisticsFragment())
        xxtBaseMainFragmentList.add(LeaveWeekStatisticsFragment())
        xxtBaseMainFragmentList.add(LeaveMonthStatisticsFragment())
        // The adapter receives the title and fragment lists, so their order must match the order
        // of the pager pages.
        fragmentPagerAdapter = FragmentViewPagerAdapter(
                supportFragmentManager, indicatorTitleList, xxtBaseMainFragmentList
        )
        findViewById<ViewPager>(R.id.view_pager).adapter = fragmentPagerAdapter
        initIndicator()
    }

    private fun initIndicator() {
        commonNavigator = CommonNavigator(mActivity)
        // Adjust mode spreads the three titles evenly across the indicator's width instead of
        // scrolling them.
        commonNavigator!!.setAdjustMode(true)
        commonNavigator?.setAdapter(object : CommonNavigatorAdapter() {
            // The tab count comes from the title list, which holds three entries after
            // initFragments.
            override fun getCount(): Int =
                    if (indicatorTitleList == null) 0 else indicatorTitleList!!.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                    MagicIndicatorTitleView(context).apply {
                        text = indicatorTitleList!![index]
                        setNormalColor(ContextCompat.getColor(context, R.color.normal_divider_block_text))
                        selectedColor = ContextCompat.getColor(context, R.color.stress_text)
                        textSize = 14f
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        // Tapping a tab scrolls the pager, with animation, to the page at the same
                        // index.
                        setOnClickListener {
                            this@LeaveDataStatisticsReportActivity.findViewById<ViewPager>(R.id.view_pager)
                                .setCurrentItem(index, true)
                        }
                    }

            override fun getIndicator(context: Context): IPagerIndicator =
                    LinePagerIndicator(context).apply {
                        // MODE_EXACTLY draws a fixed 20 dp line whatever the title width. It is 4
                        // dp tall with a 2 dp corner radius, and its two ends move with different
                        // interpolators while sliding.
                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineHeight = DensityUtil.dip2px(context, 4f).toFloat()
                        lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                        roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(3.0f)
                        setColors(ContextCompat.getColor(context, R.color.stress_clickable))
                        yOffset = DensityUtil.dip2px(context, 0f).toFloat()
                    }
        })
        // With only three pages, a limit of 3 keeps every page retained while swiping, so none are
        // torn down and rebuilt.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 3
        findViewById<MagicIndicator>(R.id.magic_indicator).setNavigator(commonNavigator)
        // Keeps the indicator's highlight and line in step with pager scrolling and page
        // selection.
        ViewPagerHelper.bind(
            findViewById<MagicIndicator>(R.id.magic_indicator),
            findViewById<ViewPager>(R.id.view_pager)
        )
    }

    /**
     * Returns the same text that initTitleView shows as the title.
     */
    override fun getActivityName(): String {
        return "请假数据统计报表"
    }
}

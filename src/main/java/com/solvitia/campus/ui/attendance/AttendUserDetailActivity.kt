/*
 * Reads a user id, begin date, user type, tab index and display name from the intent, and leaves
 * with a toast if the user id is empty. Otherwise it builds day, week and month statistic
 * fragments that share one argument bundle and shows them in a pager with a tab indicator bound to
 * it. The begin date falls back to today and reaches every fragment as a millisecond value.
 * initFragments fills the title list before it calls initIndicator, which reads that list for its
 * tab count and titles.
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
import com.solvitia.campus.ui.attendance.fragments.AttendUserDayTjFragment
import com.solvitia.campus.ui.attendance.fragments.AttendUserMonthTjFragment
import com.solvitia.campus.ui.attendance.fragments.AttendUserWeekTjFragment
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.utils.TimeUtil

import java.util.Date

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 *  个人打卡详情
 *  单个用户日周月打卡情况明细
 */
class AttendUserDetailActivity : AttendanceBaseActivity() {

    var mUserType = 0
    var beginDate: String? = ""
    var endDate: String? = ""
    /**
     * initView overwrites this with the intent extra, which defaults to 0 when absent. The value
     * is then used as the starting page index, so it must be 0, 1 or 2.
     */
    var dateType = 1//默认选中的角标位置

    var userId: String? = ""

    //指示器标题
    private var indicatorTitleList = arrayListOf<String>()

    //ViewPager页面
    private var xxtBaseMainFragmentList = arrayListOf<Fragment>()

    private var fragmentPagerAdapter: FragmentViewPagerAdapter? = null

    override fun layoutId(): Int = R.layout.attend_activity_user_tj_detail

    override fun onCreateActivity(savedInstanceState: Bundle?) {

        val backView = findViewById<IconFontTextView>(R.id.iftv_top_left)
        backView.setOnClickListener {
            //防止重复点击
            val currentTimeMillis = System.currentTimeMillis()
            // Debounce: with clicks at 1000 ms and 1300 ms, the second is ignored because 300 <
            // 450. A Checkable view skips the check.
            if (currentTimeMillis - backView.lastClickTime > 450L || backView is Checkable) {
                backView.lastClickTime = currentTimeMillis
                onBackPressed()
            }
        }

    }

    override fun initView() {
        beginDate = intent.getStringExtra("beginDate")
        endDate = intent.getStringExtra("endDate")
        userId = intent.getStringExtra("userId")
        dateType = intent.getIntExtra("dateType", 0)
        mUserType = intent.getIntExtra("userType", 0)
        val userName = intent.getStringExtra("userName")
        // Null or empty ids stop setup here, and the return keeps the fragments from being built
        // for a closing screen.
        if (userId.isNullOrEmpty()) {
            showToast("参数错误!")
            onBackPressed()
            return
        }

        findViewById<View>(R.id.title_view).findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text =
            userName ?: "个人打卡详情"

        findViewById<View>(R.id.nav_bar_divide_line).visibility = View.VISIBLE
        // A missing begin date becomes today's date, so the parse below always gets a value.
        if (beginDate.isNullOrEmpty()) {
            beginDate = TimeUtil.dateToStringYMD(Date())
        }

        // An intent-supplied beginDate is parsed with TimeUtil.YYYYMMDD_FORMAT, so it must follow
        // that pattern.
        initFragments(TimeUtil.dateStringToLong(beginDate, TimeUtil.YYYYMMDD_FORMAT))

    }

    override fun initData() {

    }

    /**
     * 初始化ViewPager页面
     * **/
    private fun initFragments(timeLong: Long){
        // Both lists are cleared first so that a repeated call does not append duplicate titles or
        // pages.
        indicatorTitleList.clear()
        indicatorTitleList.add("日统计")
        indicatorTitleList.add("周统计")
        indicatorTitleList.add("月统计")

        xxtBaseMainFragmentList.clear()

        val dayFragment = AttendUserDayTjFragment()
        val weekFragment = AttendUserWeekTjFragment()
        val monthFragment = AttendUserMonthTjFragment()

        // The same Bundle instance is set as the arguments of all three fragments, so each
        // receives identical date, userId, userType and dateType values.
        val bundle = Bundle()
        bundle.putLong("date", timeLong)
        bundle.putString("userId", userId)
        bundle.putInt("userType", mUserType)
        bundle.putInt("dateType", dateType)
        dayFragment.arguments = bundle
        weekFragment.arguments = bundle
        monthFragment.arguments = bundle

        // List order must match the title order. Indices 0, 1 and 2 are the values dateType
        // selects.
        xxtBaseMainFragmentList.add(dayFragment)//0
        xxtBaseMainFragmentList.add(weekFragment)//1
        xxtBaseMainFragmentList.add(monthFragment)//2


        fragmentPagerAdapter = FragmentViewPagerAdapter(supportFragmentManager, indicatorTitleList, xxtBaseMainFragmentList)

        findViewById<ViewPager>(R.id.view_pager).adapter = fragmentPagerAdapter


        //初始化角标
        initIndicator()
    }


    private var commonNavigator: CommonNavigator? = null

    /**
     * 初始化指示器
     */
    private fun initIndicator() {
        // Adjust mode spreads the three titles evenly across the indicator's width.
        commonNavigator = CommonNavigator(mActivity).apply {
            setAdjustMode(true)
        }

        commonNavigator?.adapter = object : CommonNavigatorAdapter() {
            // The count comes from the title list filled in initFragments, so it is 3 as long as
            // that method runs first.
            override fun getCount(): Int = indicatorTitleList.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = MagicIndicatorTitleView(context).apply {
                    text = indicatorTitleList[index]
                    normalColor = ContextCompat.getColor(context, R.color.normal_divider_block_text)
                    selectedColor = ContextCompat.getColor(context, R.color.stress_text)
                    textSize = 14f
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                    // Tapping a title scrolls the pager to the same index with animation, and the
                    // bound helper then updates the indicator.
                    setOnClickListener {
                        this@AttendUserDetailActivity.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(index, true)
                    }
                }
                return titleView
            }

            /**
             * 角标横线
             */
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws the line at the fixed lineWidth of 20dp rather than at
                    // the title's width.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineHeight = DensityUtil.dip2px(context, 4f).toFloat()
                    lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                    roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                    // Accelerating the start edge and decelerating the end edge makes the line
                    // stretch and then contract as pages change.
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(3f)
                    //设置线的颜色
                    setColors(ContextCompat.getColor(context, R.color.stress_clickable))
                    yOffset = DensityUtil.dip2px(context, 0f).toFloat()
                }
                return indicator
            }
        }


        //将viewPager设置给magic_indicator
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 3
        // The offscreen limit set just above keeps all three pages alive, so switching tabs does
        // not recreate them.
        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
        // After binding, pager scrolls and selections are forwarded to the indicator so the line
        // follows swipes.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magic_indicator), findViewById<ViewPager>(R.id.view_pager))



        //定位到传入的日周月角标
        findViewById<MagicIndicator>(R.id.magic_indicator).navigator.onPageSelected(dateType)
        // The indicator is told about the page directly as well. When dateType is 0 the pager is
        // already on that page, so it may raise no selection event. For example, dateType 2 opens
        // on the month tab.
        findViewById<ViewPager>(R.id.view_pager).currentItem = dateType

    }


    override fun getActivityName(): String = "单个用户考勤统计明细"


}

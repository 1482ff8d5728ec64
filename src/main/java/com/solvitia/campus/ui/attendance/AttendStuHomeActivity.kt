/*
 * Shows a student's campus attendance home screen: a title bar with back and leave buttons, and a
 * pager of day, week and month statistics that is built only after an order-info request succeeds.
 * initView wires the title bar, and initData starts the request. On success, setData either
 * switches to not_bis_layout for a graduated student or derives bisType from the order status.
 * initFragments then passes that bisType into each of the three fragments, so bisType must be set
 * before they are created. initIndicator then binds a MagicIndicator tab strip to the same
 * ViewPager, with indicatorTitleList supplying both the tab titles and the tab count.
 */
package com.solvitia.campus.ui.attendance

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.DensityUtil
import cn.solvitia.base.commons.util.LogUtil
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView
import cn.solvitia.commons.widget.MagicIndicatorTitleView

import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.network.OkHttpUtil
import com.solvitia.campus.ui.attendance.adapter.FragmentViewPagerAdapter
import com.solvitia.campus.ui.attendance.entity.StuBisOrderInfo
import com.solvitia.campus.ui.attendance.fragments.AttendStuDayFragment
import com.solvitia.campus.ui.attendance.fragments.AttendStuMonthFragment
import com.solvitia.campus.ui.attendance.fragments.AttendStuWeekFragment
import com.solvitia.nm.campus.R
import com.solvitia.campus.util.GsonUtil

import cn.solvitia.unimpmodule.util.XXTUnimpManager

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import rxhttp.wrapper.param.RxHttp

import java.util.ArrayList

class AttendStuHomeActivity : AttendanceBaseActivity() {
    /**
     * Handed to every statistics fragment; it stays 0 until setData maps the order status, which
     * happens before initFragments runs.
     */
    private var bisType = 0
    /**
     * Titles in page order, day then week then month; getCount returns its size, so there are
     * three tabs to match the three fragments added in initFragments.
     */
    private val indicatorTitleList: ArrayList<String> =
        arrayListOf(
            "日统计",
            "周统计",
            "月统计"
        )
    /**
     * Filled only in initFragments, in the same order as indicatorTitleList, since both lists go
     * to the adapter together.
     */
    private val xxtBaseMainFragmentList = ArrayList<Fragment>()
    /**
     * Assigned only after a successful response; reading it earlier throws
     * UninitializedPropertyAccessException, as does reading fragmentPagerAdapter.
     */
    private lateinit var commonNavigator: CommonNavigator
    private lateinit var fragmentPagerAdapter: FragmentViewPagerAdapter

    override fun layoutId(): Int {
        return R.layout.attend_activity_stu_home
    }

    override fun initView() {
        // The leave button gets its text here, but setData makes it visible only for students who
        // are not graduated.
        initTitleView()
        initEvent()
    }

    private fun initTitleView() {
        findViewById<View>(R.id.title_view).findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = "校园考勤"
        findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right).text = "请假"
    }

    override fun initData() {
        getBisOrderInfo()
    }

    private fun initEvent() {
        val backView = findViewById<View>(R.id.title_view).findViewById<IconFontTextView>(R.id.iftv_top_left)
        backView.setOnClickListener {
            // lastClickTime is stored per view, so each button is throttled on its own; with
            // clicks at 1000, 1300 and 1500 ms, the 1300 click is ignored (300 ≤ 450) and does not
            // update the stamp, so the 1500 click passes (500 > 450); Checkable views skip the
            // check.
            val currentTimeMillis = System.currentTimeMillis()
            // 450ms内的重复点击不响应
            if (currentTimeMillis - backView.lastClickTime > 450L || backView is Checkable) {
                backView.lastClickTime = currentTimeMillis
                onBackPressed()
            }
        }
        val leaveView = findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right)
        leaveView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 450ms内的重复点击不响应
            if (currentTimeMillis - leaveView.lastClickTime > 450L || leaveView is Checkable) {
                leaveView.lastClickTime = currentTimeMillis
                // Opens the leave pages in the mini-app container, then writes a click log tagged
                // with this screen's name and URL.
                XXTUnimpManager.openUnimp(this,
                    "unimp://10011:__UNI__190C11F:pages/pages-askleave/askleave-home/askleave-home",
                    ""
                )
                Logger.getInstance(this).writeClickLog("家长身份点击请假-new", activityName, activityUrl, "")
            }
        }
    }

    private fun getBisOrderInfo() {
        // Both callbacks dismiss the loading indicator first, so it is removed whether the request
        // succeeds or fails.
        showLoading()
        RxHttp.get(HttpCommon.attendanceStuBisOrderInfo)
            .setOkClient(OkHttpUtil.instance.okHttpClient)
            .newCall()
            .enqueue(object : BaseCallback() {
                override fun onSuccess(result: String) {
                    dismissLoading()
                    // setData reads graduated and studentOrderInfo.orderStatus from the parsed
                    // result.
                    val bisOrderInfo = GsonUtil.instance.toObject(
                        result,
                        StuBisOrderInfo::class.java
                    )
                    setData(bisOrderInfo)
                }
                override fun onError(errorCode: Int?, msg: String?) {
                    dismissLoading()
                    // On failure setData never runs, so no fragments or tabs are created; a
                    // failed-result warning is logged with the same timestamp as start and end.
                    showToast(msg)
                    Logger.getInstance(mActivity).writeRunLog(
                        "AttendStuHomeActivity",
                        "1.查询年级已订购业务的资费、家长已订购业务的资费接口\n", "HttpCommon.attendanceStuBisOrderInfo", msg,
                        LogUtil.getLogLocation(), System.currentTimeMillis(),
                        System.currentTimeMillis(), LogOperResultEnum.FAILED.getString(),
                        LogLevelEnum.WARNING_LEVEL.getString()
                    )
                }
            })
    }

    private fun setData(data: StuBisOrderInfo) {
        // A graduated student sees only not_bis_layout; the early return keeps the leave button's
        // visibility unchanged and skips building the pager.
        if(data.graduated == 1){
            findViewById<LinearLayout>(R.id.main_layout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.not_bis_layout).visibility = View.VISIBLE
            return
        }
        findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.not_bis_layout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.main_layout).visibility = View.VISIBLE

        // 根据学生订购状态确定业务类型
        bisType =  when (data.studentOrderInfo.orderStatus) {
            0 -> {
                2
            }
            1 -> {
                0
            }
            2 -> {
                2
            }
            3 -> {
                0
            }
            else -> {
                1
            }
        }

        // Fragments are created only here, once bisType has been settled.
        initFragments()
        findViewById<LinearLayout>(R.id.main_layout).visibility = View.VISIBLE
    }

    private fun initFragments() {
        xxtBaseMainFragmentList.add(AttendStuDayFragment(bisType))
        xxtBaseMainFragmentList.add(AttendStuWeekFragment(bisType))
        xxtBaseMainFragmentList.add(AttendStuMonthFragment(bisType))

        fragmentPagerAdapter =
            FragmentViewPagerAdapter(supportFragmentManager, indicatorTitleList, xxtBaseMainFragmentList)
        // With three pages, a limit of 3 on each side keeps every fragment alive while the user
        // swipes between them.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 3
        findViewById<ViewPager>(R.id.view_pager).adapter = fragmentPagerAdapter
        initIndicator()
    }

    private fun initIndicator() {
        commonNavigator = CommonNavigator(mActivity)
        // Adjust mode spreads the three titles evenly across the indicator's width instead of
        // letting them scroll.
        commonNavigator.adjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return indicatorTitleList.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {

                // Each tab is built from the title at the same index, so tab i always targets page
                // i.
                return MagicIndicatorTitleView(context).apply {
                    text = indicatorTitleList[index]
                    normalColor = ContextCompat.getColor(
                        context,
                        R.color.normal_divider_block_text
                    )
                    selectedColor = ContextCompat.getColor(
                        context,
                        R.color.stress_text
                    )
                    textSize = 14f
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                    // Tapping a tab scrolls the pager smoothly to that page; the pager's scroll
                    // then moves the indicator through the binding set up in initIndicator.
                    setOnClickListener {
                        this@AttendStuHomeActivity.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(index, true)
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws the line at the fixed lineWidth below (20dp) instead of
                    // matching the title's width.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineHeight = DensityUtil.dip2px(
                        context,
                        4f
                    ).toFloat() //指示器的高度(这里是细横线)

                    lineWidth = UIUtil.dip2px(context, 20.0).toFloat()

                    roundRadius = UIUtil.dip2px(context, 2.0).toFloat()//指示器圆角半径

                    // Different interpolators on the start and end edges make the two ends move at
                    // different rates during a swipe, so the line stretches and then shrinks.
                    startInterpolator = AccelerateInterpolator()

                    endInterpolator = DecelerateInterpolator(3.0f)

                    setColors(
                        ContextCompat.getColor(
                            context,
                            R.color.stress_clickable
                        )
                    )//指示器颜色

                    yOffset = DensityUtil.dip2px(context, 0f)
                        .toFloat() //指示器在Y轴上的偏移量
                }
            }
        }

        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
        // Forwards the pager's scroll and page-change events to the indicator so the tab highlight
        // follows swipes.
        ViewPagerHelper.bind(
            findViewById<MagicIndicator>(R.id.magic_indicator),
            findViewById<ViewPager>(R.id.view_pager)
        )
    }

    /**
     * Supplies the activityName value used in the click log written in initEvent.
     */
    override fun getActivityName(): String {
        return "校园考勤-学生-首页"
    }

    /**
     * Left empty; this screen's setup runs through initView and initData.
     */
    override fun onCreateActivity(savedInstanceState: Bundle?) {

    }
}

/*
 * Hosts a three-tab attendance home screen: a ViewPager of fragments under a MagicIndicator tab
 * bar, and a title bar whose right-hand button opens an action menu. The campus tab fragment
 * reports admin and master flags through a callback, which decide whether that button shows and
 * which of two XPopup menus it opens. Both menus pass the chosen entry to one dispatcher that
 * starts a settings, export or management activity by the entry's type, or opens a web page
 * through ARouter. The popups are built in onCreateActivity and the views are wired in initView,
 * and the click handlers expect the popups to exist before the first tap.
 */
package com.solvitia.campus.ui.attendance

import android.content.Context
import android.content.Intent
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
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.ui.attendance.adapter.FragmentViewPagerAdapter
import com.solvitia.campus.ui.attendance.fragments.TabAttendanceAllFragment
import com.solvitia.campus.ui.attendance.fragments.TabAttendanceApproveNewFragment
import com.solvitia.campus.ui.attendance.fragments.TabAttendanceMeFragment
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.showToast
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.activity.attendance.GroupSettingActivity
import com.solvitia.nm.campus.activity.attendance.KaoqinGuanliSettingActivity
import com.solvitia.nm.campus.activity.attendance.LeaveSchoolSettingActivity
import com.solvitia.nm.campus.activity.attendance.TeacherManageActivity
import com.solvitia.nm.campus.entity.attendence.AttendanceSettingEntity
import com.solvitia.nm.campus.widget.popupwindow.AttendanceApprovePopupWindow
import com.solvitia.nm.campus.widget.popupwindow.AttendanceMorePopupWindow
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class AttendanceHomeActivity : AttendanceBaseActivity() {
    /**
     * Set only from the campus tab's callback. When both isAdmin and isMaster are true, the admin
     * menu wins in the right-button handler.
     */
    var isAdmin = false
    var isMaster = false
    var mPopupView: BasePopupView? = null
    var mApprovePopupView: BasePopupView? = null
    /**
     * The three fragments are created once, along with the activity. Their order in
     * xxtBaseMainFragmentList must match indicatorTitleList, because the adapter and the indicator
     * both look them up by position.
     */
    private val allFragment = TabAttendanceAllFragment()
    private val meFragment = TabAttendanceMeFragment()
    private val approveFragment = TabAttendanceApproveNewFragment()
    private val indicatorTitleList =
        arrayListOf(
            "校园考勤",
            "我的考勤",
            "请假审批"
        )
    private var fragmentPagerAdapter: FragmentViewPagerAdapter? = null

    private var xxtBaseMainFragmentList: ArrayList<Fragment>? = arrayListOf(
        allFragment, meFragment, approveFragment
    )
    private var commonNavigator: CommonNavigator? = null
    override fun layoutId(): Int {
        return R.layout.attendance_home_activity
    }

    override fun getActivityName(): String {
        return "校园考勤首页new";
    }

    override fun initData() {

    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        // Both popups anchor to the same right-hand title button. They are only built here and are
        // shown later from that button's click handler, which dereferences them with !!.
        mPopupView =
            XPopup.Builder(mActivity).atView(
                findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right)
            ).asCustom(AttendanceMorePopupWindow(this, moreListener))

        mApprovePopupView =
            XPopup.Builder(this).atView(
                findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right)
            ).asCustom(AttendanceApprovePopupWindow(this, approveListener))

    }

    override fun initView() {
        initTitleView()
        initFragments()
        initEvent()
    }

    private fun initEvent() {
        findViewById<View>(R.id.title_view).findViewById<IconFontTextView>(R.id.iftv_top_left)
            .apply {
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // The back button and the right button share lastClickTime, so they use
                        // one debounce. With a tap at 1000 ms, a tap at 1300 ms is dropped (300 ≤
                        // 450) and one at 1500 ms passes, because dropped taps do not move
                        // lastClickTime. A view that implements Checkable skips the gap check.
                        if (currentTimeMillis - lastClickTime > 450 || this@apply is Checkable) {
                            lastClickTime = currentTimeMillis
                            onBackPressed()
                        }
                    }
                })
            }

        findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right).apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastClickTime > 450 || this@apply is Checkable) {
                        lastClickTime = currentTimeMillis
                        // Admin is checked first, so a user who is both sees the full menu. A user
                        // with neither flag gets a toast, although the callback below normally
                        // keeps the button hidden for them.
                        if (isAdmin) {
                            mPopupView!!.show()
                        } else if (isMaster) {
                            mApprovePopupView!!.show()
                        } else {
                            showToast("没有可操作权限")
                        }
                    }
                }
            })
        }

        // The campus tab pushes the permission flags here. The right button stays hidden from
        // initTitleView until a callback reports admin or master.
        allFragment.onFragmentCallback = { admin, master ->
            isAdmin = admin
            isMaster = master
            findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right)
                .visibility = if (admin || master) View.VISIBLE else View.GONE
        }
    }

    private fun initTitleView() {
        findViewById<View>(R.id.title_view)
            .findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = "考勤管理"
        // Hidden at start so that users without permissions never see the menu button before the
        // flags arrive.
        findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right).visibility =
            View.GONE
        findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right).text = "更多"
    }

    /**
     * Builds the pager adapter from the title and fragment lists, which pair by index, then sets
     * up the tab bar on top of it.
     */
    private fun initFragments() {
        fragmentPagerAdapter =
            FragmentViewPagerAdapter(supportFragmentManager, indicatorTitleList, xxtBaseMainFragmentList!!)
        // ViewPager keeps this many pages on each side of the current one, so with three tabs
        // every fragment stays alive while the user switches between them.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 3;
        findViewById<ViewPager>(R.id.view_pager).adapter = fragmentPagerAdapter
        initIndicator()
    }

    private fun initIndicator() {
        //设置中间平分
        commonNavigator = CommonNavigator(mActivity)
        // Adjust mode spreads the titles evenly across the indicator's width instead of laying
        // them out as a scrolling strip.
        commonNavigator?.isAdjustMode = true
        commonNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return if (indicatorTitleList == null) 0 else indicatorTitleList!!.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: SimplePagerTitleView = MagicIndicatorTitleView(context)
                simplePagerTitleView.text = indicatorTitleList!![index]
                simplePagerTitleView.normalColor =
                    ContextCompat.getColor(context, R.color.normal_divider_block_text)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.stress_text)
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // Tapping a title scrolls the pager with animation. The indicator then follows
                // through the binding made at the end of initIndicator.
                simplePagerTitleView.setOnClickListener {
                    findViewById<ViewPager>(R.id.view_pager).setCurrentItem(index, true)
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws the line at the fixed lineWidth of 20 dp rather than the
                    // title's width. The accelerating start and decelerating end interpolators
                    // move the line's two ends at different rates during a swipe.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineHeight = DensityUtil.dip2px(context, 4f).toFloat()
                    lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                    roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(3.0f)
                    this.setColors(
                        ContextCompat.getColor(
                            context,
                            R.color.stress_clickable
                        )
                    )
                    this.setYOffset(DensityUtil.dip2px(context, 0.toFloat()).toFloat())
                }
                return indicator
            }
        }
        findViewById<MagicIndicator>(R.id.magic_indicator).setNavigator(commonNavigator)
        // Forwards the pager's scroll and selection events to the indicator, so the highlighted
        // title and the line stay in step with swipes.
        ViewPagerHelper.bind(
            findViewById(R.id.magic_indicator),
            findViewById(R.id.view_pager)
        )
    }

    /**
     * Closes the menu if it is still open, then hands the chosen entry to onRightClick.
     * approveListener below does the same for the approval menu, so both menus share one
     * dispatcher.
     */
    var moreListener =
        AttendanceMorePopupWindow.OnPopupWindowListener {
            if (mPopupView!!.isShow)
                mPopupView!!.dismiss()
            onRightClick(it)
        }

    var approveListener =
        AttendanceApprovePopupWindow.OnPopupWindowListener {
            if (mApprovePopupView!!.isShow)
                mApprovePopupView!!.dismiss()
            onRightClick(it)
        }

    /**
     * Maps the entry's type code to a destination. Types 1 through 4 and 6 start an activity, 5
     * opens the web page, and any other value is ignored. Type 2 also passes unitType 1 to its
     * settings screen.
     */
    private fun onRightClick(position: AttendanceSettingEntity) {
        when (position.type) {
            1 -> {//考勤组管理
                startActivity(Intent(this, GroupSettingActivity::class.java))
            }
            2 -> {//考勤管理
                startActivity(Intent(this, KaoqinGuanliSettingActivity::class.java).apply {
                    putExtra("unitType", 1)
                })
            }
            3 -> {//离校设置
                startActivity(Intent(this, LeaveSchoolSettingActivity::class.java))
            }

            4 -> {//考勤导出
                startActivity(Intent(this, AttendExportActivity::class.java))
            }

            5 -> {//学生管理
                gotoStuManagerWeb()
            }
            6 -> {
                //老师待考勤设置
                startActivity(Intent(this, TeacherManageActivity::class.java))
            }
            else -> {
            }
        }
    }

    private fun gotoStuManagerWeb() {
        // Navigates by ARouter path to the web view screen, passing the page address as a string
        // extra under the key shown.
        ARouter.getInstance().build("/webview/WebViewPageActivity")
            .withString(
                "PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING",
                "https://m.campus.example/v2/userdata/class-manage/class-stu-list?eType=cm"
            )
            .navigation(mActivity)
    }
}

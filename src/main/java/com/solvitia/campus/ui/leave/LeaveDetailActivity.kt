/*
 * Shows one leave request: the id from the intent is fetched from the server, the header is filled
 * with name, unit, date and a gender icon, and a three-page ViewPager (detail, approval record,
 * clock-in record) is built with a MagicIndicator tab strip. Control runs from initData to
 * getLeaveDetailData; each successful response calls setData and then initFragments, which calls
 * initIndicator, so every fetch rebuilds the pages. When opened from an approval list, approveList
 * and position let the detail page's refresh callback move on to the next pending item. The recall
 * button asks for confirmation, then posts a delete and closes.
 */
package com.solvitia.campus.ui.leave

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.solvitia.base.commons.util.DensityUtil
import cn.solvitia.base.commons.util.SharePrefUtil
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView
import cn.solvitia.commons.widget.MagicIndicatorTitleView
import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.ui.attendance.adapter.FragmentViewPagerAdapter
import com.solvitia.campus.ui.leave.entity.LeaveInfo
import com.solvitia.campus.ui.leave.fragments.LeaveDetailApproveFragment
import com.solvitia.campus.ui.leave.fragments.LeaveDetailDkFragment
import com.solvitia.campus.ui.leave.fragments.LeaveDetailFragment
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.dialog.NormalDialog
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.KaoqinGuanliShenpiBean
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 假条详情
 */
class LeaveDetailActivity : AttendanceBaseActivity() {

    override fun getActivityName(): String {
        return "考勤请假详情-new"
    }

    override fun layoutId(): Int {
        return R.layout.leave_activity_detail
    }

    /**
     * Stays null until the first successful fetch, so recall taps made before then do nothing.
     */
    var info: LeaveInfo? = null

    /**
     * Index of the current item in approveList; it is read from the intent only for approval-list
     * launches and reset to 0 after an item is removed.
     */
    var position: Int = 0

    private lateinit var fragmentPagerAdapter: FragmentViewPagerAdapter
    /**
     * The adapter and the tab strip both read this list, so its order must match the order in
     * which initFragments adds the fragments.
     */
    private val indicatorTitleList = arrayListOf("详情", "审批记录", "打卡记录")
    /**
     * Cleared and refilled on every fetch.
     */
    private var xxtBaseMainFragmentList: ArrayList<Fragment> = arrayListOf()
    private var commonNavigator: CommonNavigator? = null

    /**
     * Stays empty unless the screen was opened with isApproveList set.
     */
    var approveList: ArrayList<KaoqinGuanliShenpiBean.ApprovalTodoListBean> = arrayListOf()

    override fun initView() {
        findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = "假条详情"
        findViewById<View>(R.id.title_view).findViewById<View>(R.id.nav_bar_divide_line).visibility =
            View.VISIBLE
        findViewById<View>(R.id.title_view).findViewById<IconFontTextView>(R.id.iftv_top_left)
            .apply {
                // ignore repeated taps within 450 ms
                setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    // lastClickTime is shared through an extension property. With taps at 1000 ms
                    // and 1300 ms, the second is ignored because 300 is not over 450; a tap at
                    // 1500 ms goes through. The time check is skipped whenever the view is
                    // Checkable.
                    if (currentTimeMillis - lastClickTime > 450L || this is Checkable) {
                        lastClickTime = currentTimeMillis
                        onBackPressed()
                    }
                }
            }

        findViewById<TextView>(R.id.recall_btn).setOnClickListener {
            info?.apply {
                showLeaveDeleteDialog()
            }
        }
    }

    override fun initData() {
        // An id of 0 doubles as the missing-value marker checked below; userType defaults to 1.
        val leaveId = intent.getIntExtra("leaveId", 0)
        val userType = intent.getIntExtra("userType", 1)

        val isApproveList = intent.getBooleanExtra("isApproveList", false)
        if (isApproveList) {
            approveList =
                intent.getSerializableExtra("approveList") as ArrayList<KaoqinGuanliShenpiBean.ApprovalTodoListBean>
            position = intent.getIntExtra("position", 0)
        }


        // This check runs after the approval list is read; it leaves the screen without making any
        // request.
        if (leaveId == 0) {
            showToast.invoke("参数错误, 请重试")
            onBackPressed()
            return
        }

        // The is_continue preference is reset to false each time the screen opens, before the
        // first fetch.
        SharePrefUtil.saveBoolean(mActivity as Context, "is_continue", false)

        getLeaveDetailData(leaveId, userType)
    }

    /**
     * Also called from the detail page's refresh callback, with the next pending leave's id. Each
     * call shows the loader, posts the ids, and on success rebuilds the header and the pages.
     */
    fun getLeaveDetailData(leaveId: Int, userType: Int) {
        showLoading()
        val params = java.util.HashMap<String, Any>()
        params["leaveId"] = leaveId
        params["userType"] = userType
        rxHttpPost(HttpCommon.getLeaveDetail,
            params,
            object : BaseCallback() {
                override fun onSuccess(result: String) {
                    dismissLoading()
                    val data = GsonUtil.instance.toObject(result, LeaveInfo::class.java)
                    data?.apply {
                        // The root view is revealed only once a response has been parsed; if the
                        // parse yields null, the loader is hidden but the content stays invisible.
                        findViewById<LinearLayout>(R.id.root_view).visibility = View.VISIBLE
                        // Inside apply, the parameters shadow the object's members, so the
                        // requested ids are copied onto the parsed object, where recall and
                        // refresh later read them.
                        this.leaveId = leaveId
                        this.userType = userType

                        // setData must come first, because it stores info before the fragments are
                        // built.
                        setData(this)
                        initFragments(this)
                    }
                }

                override fun onError(errorCode: Int?, msg: String?) {
                    dismissLoading()
                    showToast(msg)
                }
            })
    }

    private fun setData(it: LeaveInfo) {
        info = it

        findViewById<TextView>(R.id.leave_name).text = it.leaveName
        findViewById<TextView>(R.id.leave_unit).text = it.unitName
        findViewById<TextView>(R.id.leave_date).text = it.createdate


        // A null or 0 gender hides the icon, 1 shows the male icon, and any other value shows the
        // girl icon.
        if (it.gender != null) {
            if (it.gender == 0) {
                findViewById<ImageView>(R.id.leave_sex).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.leave_sex).setImageResource(
                    if (it.gender == 1) R.mipmap.attend_sex_man_icon else R.mipmap.attend_sex_girl_icon
                )
                findViewById<ImageView>(R.id.leave_sex).visibility = View.VISIBLE
            }
        } else {
            findViewById<ImageView>(R.id.leave_sex).visibility = View.GONE
        }

        // The bottom bar shows only when approvalFlag is 0 and userType is 2.
        findViewById<LinearLayout>(R.id.bottom_layout).visibility =
            if (it.approvalFlag == 0 && userType == 2) View.VISIBLE else View.GONE
    }


    /**
     * Each call creates new fragment instances and a new adapter rather than updating the existing
     * ones.
     */
    private fun initFragments(data: LeaveInfo) {
        xxtBaseMainFragmentList.clear()

        val leaveDetailFragment = LeaveDetailFragment(data, approveList, position)
        val leaveDetailApproveFragment = LeaveDetailApproveFragment(data)
        val leaveDetailDkFragment = LeaveDetailDkFragment(data)

        // Example: with three pending items at position 1 and continue set, index 1 is removed,
        // two remain, position becomes 0 and the first remaining leave is loaded. If none remain,
        // the tip is shown and the same leave is reloaded. Without continue set, the same leave is
        // simply reloaded.
        leaveDetailFragment.onRefreshHomeData = {
            if (leaveDetailFragment.getIsContinue()) {
                // remove(element) drops the first entry equal to the current item.
                approveList.remove(approveList[position])
                if (approveList.size > 0) {
                    position = 0
                    getLeaveDetailData(approveList[0].leaveId, data.userType)
                } else {
                    showLastTip()
                    // The reload runs while the tip dialog is still open.
                    getLeaveDetailData(data.leaveId, data.userType)
                }
            } else {
                getLeaveDetailData(data.leaveId, data.userType)
            }
        }
        xxtBaseMainFragmentList.add(leaveDetailFragment)
        xxtBaseMainFragmentList.add(leaveDetailApproveFragment)
        xxtBaseMainFragmentList.add(leaveDetailDkFragment)
        fragmentPagerAdapter = FragmentViewPagerAdapter(
            supportFragmentManager,
            indicatorTitleList,
            xxtBaseMainFragmentList
        )
        findViewById<ViewPager>(R.id.view_pager).adapter = fragmentPagerAdapter
        initIndicator()
    }

    /**
     * Confirming leaves the screen; cancelling only closes the dialog and keeps the reloaded
     * detail.
     */
    fun showLastTip() {
        val dialog = NormalDialog()
        dialog.setContentText("已经是最后一条了，是否返回审批待办页面。")
        dialog.setOnClickListener {
            dialog.dismiss()
            onBackPressed()
        }
        dialog.setOnCancelClickListener {
            dialog.dismiss()
        }
        dialog.show(supportFragmentManager, "show_last_tip_dialog")
    }

    private fun initIndicator() {
        // adjustMode spreads the three titles evenly across the bar.
        commonNavigator = CommonNavigator(mActivity).apply {
            adjustMode = true
        }

        commonNavigator?.apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return indicatorTitleList.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return MagicIndicatorTitleView(context).apply {
                        text = indicatorTitleList[index]
                        normalColor =
                            ContextCompat.getColor(context, R.color.normal_divider_block_text)
                        selectedColor = ContextCompat.getColor(context, R.color.stress_text)
                        textSize = 14f
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                        // Tapping a tab moves the pager with animation; the bind call below keeps
                        // the indicator in step when the user swipes.
                        setOnClickListener {
                            this@LeaveDetailActivity.findViewById<ViewPager>(R.id.view_pager)
                                .setCurrentItem(index, true)
                        }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        mode = LinePagerIndicator.MODE_EXACTLY
                        // The line is 4 dp high and 20 dp wide, and its 2 dp radius is half the
                        // height, so both ends are fully rounded.
                        lineHeight = DensityUtil.dip2px(context, 4f).toFloat()
                        lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                        roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(3.0f)
                        setColors(ContextCompat.getColor(context, R.color.stress_clickable))
                        // An offset of 0 keeps the line flush with the bottom edge.
                        yOffset = DensityUtil.dip2px(context, 0f).toFloat()
                    }
                }
            }
        }

        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
        ViewPagerHelper.bind(
            findViewById<MagicIndicator>(R.id.magic_indicator),
            findViewById<ViewPager>(R.id.view_pager)
        )
    }

    /**
     * 删除假条提示
     */
    private fun showLeaveDeleteDialog() {
        // The confirm handler does not dismiss the dialog itself; on success the delete request
        // closes the screen.
        val dialog = NormalDialog()
        dialog.setContentText("确认撤回此假条?")
        dialog.setOnClickListener {
            info?.apply {
                stuLeaveDelete(this.leaveId)
            }
        }
        dialog.show(supportFragmentManager, "show_leave_delete_dialog")
    }


    /**
     * 删除假条
     */
    private fun stuLeaveDelete(i: Int) {
        // The endpoint takes a list of ids, so the single id is wrapped; for example, 42 is sent
        // as [42].
        val params = java.util.HashMap<String, Any>()
        val list = arrayListOf(i)
        params["ids"] = list
        showLoading()
        rxHttpPost(AttendanceConstant.LEAVE_STU_DELETE, params, object : BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                // On success the screen is closed; on error it stays open and shows the server
                // message.
                onBackPressed()
            }

            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)
            }
        })

    }

    /**
     * Left empty; all setup lives in initView and initData.
     */
    override fun onCreateActivity(savedInstanceState: Bundle?) {}

}

/*
 * Shows the details of one visitor invitation card and the people who booked against it, split
 * into pending and approved tabs. The invitation id comes from the launching intent, and getData
 * fetches the detail JSON for it. On success the backing lists are cleared, the card fields are
 * filled, and inviteUserFormat splits the reservations by approval status and rebuilds the tabs.
 * The tabs and list rows open further screens through result launchers, and coming back from those
 * screens calls getData again for the same id.
 */
package com.solvitia.campus.ui.visitor

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView
import com.google.android.material.tabs.TabLayout
import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.rxHttpGet
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.ui.visitor.adapter.InviteApproveAdapter
import com.solvitia.campus.ui.visitor.entity.VisitorInviteData
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.utils.TimeUtil

class VisitorInviteInfoActivity : AttendanceBaseActivity() {
    /**
     * Invitation id read from the "id" extra (0 when absent); every reload sends this same value.
     */
    var id: Int = 0
    private val numbers = mutableListOf<String>()
    /**
     * Backing list of the adapter; its contents are replaced with either the pending or the
     * approved list and are never kept as a separate copy.
     */
    private val list = mutableListOf<VisitorInviteData.InvitePerson>()
    /**
     * All reservations from the latest response; split into the two lists below.
     */
    private val dataList = mutableListOf<VisitorInviteData.InvitePerson>()
    private val approveList = mutableListOf<VisitorInviteData.InvitePerson>()
    private val notApprovelist = mutableListOf<VisitorInviteData.InvitePerson>()
    private val adapter: InviteApproveAdapter by lazy { InviteApproveAdapter(list) }


    /**
     * Reloads only when the person detail screen finishes with RESULT_OK; a cancelled or plain
     * back return keeps the current data.
     */
    val startActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                getData(id)
            }
        }

    private val batchApproveLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            getData(id)
        }

    override fun layoutId() = R.layout.visitor_activity_invite_info

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        initEvent()
    }

    override fun initView() {
        initTitleView()
        initReyclerView()
    }

    override fun initData() {
        id = intent.getIntExtra("id", 0)
        getData(id)
    }

    private fun initTitleView() {
        with(findViewById<View>(R.id.title_view)) {
            findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = "邀请卡详情"
            findViewById<View>(R.id.nav_bar_divide_line).visibility = View.VISIBLE
        }
    }

    private fun initEvent() {
        findViewById<View>(R.id.title_view).findViewById<IconFontTextView>(R.id.iftv_top_left)
            .singleClick {
                onBackPressed()
            }

        // Returning from batch approval always calls getData.
        findViewById<TextView>(R.id.approve_btn).singleClick {
            batchApproveLauncher.launch(Intent(mActivity, VisitorBatchApproveActivity::class.java).apply {
                putExtra("invitationId", id)
            })
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as VisitorInviteData.InvitePerson
            startActivity.launch(
                Intent(mActivity, VisitorPersonDetailActivity::class.java).apply {
                    putExtra("reservationId", data.reservationId)
                }
            )
        }

        // The type argument is not used here: approving from a row opens the same detail screen as
        // a row click, with visitorId sent as the reservationId.
        adapter.onItemApproveCallback = { type, visitorId ->
            startActivity.launch(
                Intent(mActivity, VisitorPersonDetailActivity::class.java).apply {
                    putExtra("reservationId", visitorId)
                }
            )
        }


    }

    // Ignores repeated clicks within the given interval (checkable views always pass)
    private inline fun <T : View> T.singleClick(time: Long = 450L, crossinline block: (T) -> Unit) {
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is a single shared value, so the interval covers every view that uses
            // singleClick. Example with the default 450: a click at 1000 ms runs, a click at 1300
            // ms (300 ≤ 450) is dropped, and a click at 1500 ms (500 > 450) runs.
            if (currentTimeMillis - lastClickTime > time || this is Checkable) {
                lastClickTime = currentTimeMillis
                block(this)
            }
        }
    }

    private fun initTabLayout() {
        // Rebuilt on each load so the tab labels show the current counts, for example 待审批(2) and
        // 已审批(3).
        numbers.clear()
        numbers.add("待审批(${notApprovelist?.size})")
        numbers.add("已审批(${approveList?.size})")

        findViewById<TabLayout>(R.id.tab_layout).removeAllTabs()
        findViewById<TabLayout>(R.id.tab_layout).addTab(findViewById<TabLayout>(R.id.tab_layout).newTab().setText(numbers[0]))
        findViewById<TabLayout>(R.id.tab_layout).addTab(findViewById<TabLayout>(R.id.tab_layout).newTab().setText(numbers[1]))
        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                list.clear()
                // Position 0 is the pending tab; any other position shows the approved list. The
                // position is also passed to the adapter as its type.
                if (tab.position == 0) {
                    list.addAll(notApprovelist)
                } else {
                    list.addAll(approveList)
                }
                adapter.type = tab.position
                adapter.notifyDataSetChanged()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })

    }

    private fun initReyclerView() {
        // Shown when the current tab's list is empty, including when the response has no
        // reservations.
        adapter.setEmptyView(ItemEmptyView(mActivity))
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(mActivity)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

    }

    private fun setDataView(inviteData: VisitorInviteData) {

        val item = inviteData.invitationInfo
        findViewById<TextView>(R.id.title_tv).text =
            "${item?.personName}的邀请卡"
        findViewById<TextView>(R.id.time_tv).text =
            TimeUtil.dateToString(item!!.createdate, TimeUtil.MMDDHHMM_FORMAT2)

        findViewById<TextView>(R.id.in_time_tv).text =
            TimeUtil.dateToString(item.arriveTime, TimeUtil.YYYYMMDDHHMM_FORMAT1)
        findViewById<TextView>(R.id.out_time_tv).text =
            TimeUtil.dateToString(item.leaveTime, TimeUtil.YYYYMMDDHHMM_FORMAT1)

        // A visitorLimit of 0 means no limit; any other value is shown as the number.
        findViewById<TextView>(R.id.mak_person_tv).text =
            "${if (item.visitorLimit == 0) "无限制" else item.visitorLimit}"
        // A parentRequired of 0 marks a public invitation; any other value limits it to this
        // school's parents.
        findViewById<TextView>(R.id.invite_user_tv).text =
            "${if (item.parentRequired == 0) "公开邀请" else "仅限本校家长"}"

        // A null reservationList leaves dataList empty, so both tabs show a count of 0.
        inviteData.reservationList?.apply {
            dataList.addAll(this)
        }
        inviteUserFormat()
    }


    private fun getData(invitationId: Int) {
        showLoading()
        val map = HashMap<String, Any>()
        map["invitationId"] = invitationId
        rxHttpGet(
            HttpCommon.visitorInvitationDetail,
            urlParams = map,
            callback = object : BaseCallback() {
                override fun onSuccess(result: String) {
                    dismissLoading()
                    val data =
                        GsonUtil.instance
                            .toObject(result, VisitorInviteData::class.java)
                    // The lists must be cleared before setDataView, because inviteUserFormat only
                    // appends; without this, each reload would add the same people again.
                    dataList.clear()
                    approveList?.clear()
                    notApprovelist?.clear()

                    setDataView(data)
                }

                // On failure the screen keeps whatever it showed before and only reports the
                // message.
                override fun onError(errorCode: Int?, msg: String?) {
                    dismissLoading()
                    showToast(msg)
                }
            })
    }

    override fun getActivityName(): String {
        return "访客-邀请卡详情"
    }

    private fun inviteUserFormat() {
        // A row with approvalStatus 0 goes to pending, and any other status counts as approved.
        // Example: statuses [0, 1, 2, 0] give 2 pending and 2 approved.
        dataList.forEach {
            if (it.approvalStatus == 0) {
                notApprovelist.add(it)
            } else {
                approveList.add(it)
            }
        }
        initTabLayout()
        // Each load starts on the pending list with adapter type 0 and does not depend on whether
        // the tab listener fired.
        list.clear()
        list.addAll(notApprovelist)
        adapter.type = 0
        adapter.notifyDataSetChanged()
    }

}

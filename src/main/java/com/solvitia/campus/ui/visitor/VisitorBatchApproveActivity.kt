/*
 * Shows the visitor reservations still awaiting approval for one invitation and lets the user
 * approve or reject a checked subset in one request. The invitation id comes from the intent, and
 * the activity closes when it is missing. The shared list holds both the loaded items and their
 * checked flags, and the adapter draws from it. Item taps and the select-all box keep those flags
 * and the box in step. Submitting collects the checked reservation ids, asks for confirmation in a
 * dialog, posts them with the chosen status, and then reloads the pending list.
 */
package com.solvitia.campus.ui.visitor

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView

import com.google.gson.reflect.TypeToken
import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.extends_.singleClick
import com.solvitia.campus.ui.visitor.adapter.VisitorBatchApproveAdapter
import com.solvitia.campus.ui.visitor.entity.Pagination
import com.solvitia.campus.ui.visitor.entity.VisitorPerson
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.dialog.NormalDialog
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.nm.campus.R
import kotlinx.android.synthetic.main.visitor_batch_approve_activity.*

class VisitorBatchApproveActivity : AttendanceBaseActivity() {

    // Zero means the extra was absent, since it is the default passed to getIntExtra.
    private var invitationId = 0
    // The adapter is built on this same instance, so every change is made in place and followed by
    // a notify call.
    val list: ArrayList<VisitorPerson> = ArrayList()
    private val adapter by lazy { VisitorBatchApproveAdapter(list) }

    override fun layoutId(): Int {
        return R.layout.visitor_batch_approve_activity
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        invitationId = intent.getIntExtra("invitationId", 0)
        if (invitationId == 0) {
            showToast("缺少参数")
            onBackPressed()
        }
    }

    override fun initView() {
        title_view.findViewById<View>(R.id.nav_bar_divide_line).visibility = View.VISIBLE
        title_view.findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = "访客审批"
        initRecyclerview()
        initEvent()
    }

    override fun initData() {
        getData()
    }

    private fun initRecyclerview() {
        val manager = LinearLayoutManager(mActivity)
        recycler_view.layoutManager = manager
        adapter.setEmptyView(ItemEmptyView(mActivity))
        // getData fetches only page 1, so scrolling never requests further pages.
        adapter.setEnableLoadMore(false)
        recycler_view.adapter = adapter
    }

    private fun initEvent() {
        title_view.findViewById<IconFontTextView>(R.id.iftv_top_left).singleClick {
            onBackPressed()
        }

        adapter.setOnItemClickListener { adapter1, view, position ->
            if (list.size > position) {
                val p = list[position]
                p.isChecked = !p.isChecked

                // Checking an item may complete the set, so the box is recomputed. Unchecking
                // always leaves at least one item unchecked, so the box is cleared directly.
                if (p.isChecked) {
                    allSelect()
                } else {
                    all_ch.isChecked = false
                }
                adapter1.notifyItemChanged(position)
            }
        }

        not_btn.singleClick {
            submitApprove(1)
        }

        submit_btn.singleClick {
            submitApprove(2)
        }

        all_ch.singleClick {
            // Reads the box's state at click time and copies it to every item, so all items end up
            // matching the box.
            val allCh = all_ch.isChecked
            for (p in list) {
                p.isChecked = allCh
            }
            adapter.notifyDataSetChanged()
        }
    }

    // Checks the select-all box only when every item is checked
    private fun allSelect() {
        var select = true
        for (p in list) {
            if (!p.isChecked) {
                select = false
                break
            }
        }
        all_ch.isChecked = select
    }

    // type: 1 rejects, 2 approves the checked items
    private fun submitApprove(type: Int) {
        // Only the reservation ids of checked items are sent. With none checked, a toast is shown
        // and no dialog opens.
        val ids = ArrayList<Int>()
        for (p in list) {
            if (p.isChecked) {
                ids.add(p.reservationId)
            }
        }
        if (ids.size == 0) {
            showToast("请选择审批条目")
            return
        }
        showApproveDialog(type, ids)
    }

    // The type arrives unchanged as approvalStatus (1 or 2), and the ids list is sent under
    // reservationIds.
    private fun submitData(type: Int, ids: ArrayList<Int>) {
        val map = hashMapOf<String, Any>()
        map["reservationIds"] = ids
        map["invitationId"] = invitationId
        map["approvalStatus"] = type

        rxHttpPost(HttpCommon.visitorApproveBatch, map, object : BaseCallback() {
            override fun onSuccess(result: String) {
                showToast("操作完成")
                // Hides the action bar and clears select-all before the reload. getData shows the
                // bar again if any items come back.
                bottom_layout.visibility = View.INVISIBLE
                all_ch.isChecked = false
                getData()
            }

            override fun onError(errorCode: Int?, msg: String?) {
                showToast(msg)
                Log.e(TAG, "onError: $msg")
            }
        })
    }

    private fun getData() {
        val map = hashMapOf<String, Any>()
        map["invitationId"] = invitationId
        // Always loads the first page, up to 100 entries, and replaces the list contents rather
        // than appending.
        map["pageCurrent"] = 1
        map["pageSize"] = 100

        showLoading()
        rxHttpPost(HttpCommon.visitorWaitApprove, map, object: BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                val pagination: Pagination<VisitorPerson> = GsonUtil.instance.toObjectType(result, object : TypeToken<Pagination<VisitorPerson>>() {}.type)
                list.clear()
                list.addAll(pagination.resultList)
                adapter.notifyDataSetChanged()
                // With 20 or more results the adapter is told loading finished normally. With
                // fewer, for example 5, it is told there is nothing more.
                if (pagination.resultList.size >= 20) {
                    adapter.loadMoreComplete()
                } else {
                    adapter.loadMoreEnd()
                }
                // The approve and reject controls stay hidden while there are no pending items.
                bottom_layout.visibility = if (list.size > 0) View.VISIBLE else View.INVISIBLE
            }
            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)
                Log.e(TAG, "onError: $msg")
            }
        })
    }

    private fun showApproveDialog(type: Int, ids: ArrayList<Int>) {
        val dialog = NormalDialog()
        // The message picks its verb from the type (2 selects one verb, any other value the other)
        // and includes the number of selected entries.
        dialog.setContentText("您确定要${if (type == 2) "通过" else "拒绝"}以上${ids.size}条审批吗?\n操作后不可撤回")
        // The request is sent only after the user confirms in the dialog. The dialog is dismissed
        // first.
        dialog.setOnClickListener {
            dialog.dismiss()
            submitData(type, ids)
        }
        dialog.show(supportFragmentManager, "show_approve_dialog")
    }

    override fun getActivityName(): String {
        return "访客批量审批"
    }
}

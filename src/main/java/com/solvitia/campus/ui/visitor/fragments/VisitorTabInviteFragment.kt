/*
 * Shows the visitor invitations as a paged list with pull-to-refresh, fetched 20 rows at a time.
 * Refresh, load-more and the first load share getData, which clears the list on page 1 and appends
 * on later pages. Tapping a row opens the invitation info screen with a plain startActivity, so
 * returning does not reload. The list reloads only on refresh or when refreshData is called.
 * Errors are shown as a toast, and an empty result shows a custom icon and text.
 */
package com.solvitia.campus.ui.visitor.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.ui.visitor.VisitorInviteInfoActivity
import com.solvitia.campus.ui.visitor.adapter.VisitorInviteAdapter
import com.solvitia.campus.ui.visitor.entity.Pagination
import com.solvitia.campus.ui.visitor.entity.VisitorInvite
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.nm.campus.R
import kotlinx.android.synthetic.main.visitor_fragment_tab_home.*
import java.lang.reflect.Type

class VisitorTabInviteFragment : AttendanceBaseFragment() {
    /**
     * Wraps the same list that getData fills, so adapter notifications reflect its contents
     * directly.
     */
    private val adapter: VisitorInviteAdapter by lazy {
        VisitorInviteAdapter(list)
    }
    private val list = arrayListOf<VisitorInvite>()

    override fun layoutId(): Int = R.layout.visitor_fragment_tab_home

    override fun init(savedInstanceState: Bundle?) {
        initRecyclerview()
        initEvent()
    }

    override fun initData() {
        getData(1)
    }

    private fun initRecyclerview() {
        refresh_layout.setOnRefreshListener {
            getData(1)
        }
        val manager = LinearLayoutManager(activity)
        recycler_view.layoutManager = manager
        adapter.apply {
            emptyView = emptyView()
            setEnableLoadMore(true)
            setOnLoadMoreListener({
                // Page number comes from the row count, so with 20 rows this asks for page 2.
                getData((list.size / 20) + 1)
            }, recycler_view)
        }
        recycler_view.adapter = adapter
    }

    private fun initEvent() {
        adapter.apply {
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as VisitorInvite
                val intent = Intent(mActivity, VisitorInviteInfoActivity::class.java)
                // The invitation is identified to the info screen under the key "id".
                intent.putExtra("id", item.invitationId)
                startActivity(intent)
            }
        }
    }

    private fun getData(pageNum: Int) {
        val params: MutableMap<String, Any> = HashMap()
        params["pageCurrent"] = pageNum
        params["pageSize"] = 20
        rxHttpPost(HttpCommon.visitorInvitationPage, params, object : BaseCallback() {
            override fun onSuccess(result: String) {
                val type: Type = object : TypeToken<Pagination<VisitorInvite>>() {}.type
                val pagination = GsonUtil.instance.toObjectType<Pagination<VisitorInvite>>(result, type)
                // Page 1 replaces the old rows and stops the refresh spinner.
                if (pageNum == 1) {
                    list.clear()
                    refresh_layout.isRefreshing = false
                }
                list.addAll(pagination.resultList)
                adapter.notifyDataSetChanged()
                // Fewer than 20 rows marks the last page, so load-more stops firing.
                if (pagination.resultList.size >= 20) {
                    adapter.loadMoreComplete()
                } else {
                    adapter.loadMoreEnd()
                }
            }

            // On page 1 only the spinner stops; later pages mark load-more as failed; the message
            // is toasted in both cases.
            override fun onError(errorCode: Int?, msg: String?) {
                if (pageNum == 1) {
                    refresh_layout.isRefreshing = false
                } else {
                    adapter.loadMoreFail()
                }
                showToast(msg)
            }
        })
    }

    /**
     * Public hook that reloads from page 1.
     */
    fun refreshData() {
        initData()
    }

    /**
     * Builds a new empty-state view on each call; it is called once, when the adapter is set up.
     */
    private fun emptyView(): View {
        val emptyView = ItemEmptyView(activity)
        emptyView.setEmptyText("暂未发布访客邀请")
        emptyView.initData(R.mipmap.visitor_invite_empty_icon)
        return emptyView
    }

    override fun getFragmentName(): String {
        return "访客首页tab-访客邀请"
    }
}

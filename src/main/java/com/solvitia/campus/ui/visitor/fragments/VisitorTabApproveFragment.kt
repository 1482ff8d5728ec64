/*
 * Shows visitors waiting for approval as a paged list with pull-to-refresh, fetched from the
 * server 20 rows at a time. Pull-to-refresh, load-more and the first load all go through getData
 * with a page number. getData replaces the shared list on page 1 and appends to it on later pages,
 * then tells the adapter whether another page may follow. Tapping a row opens the detail screen
 * through a result launcher, and a RESULT_OK return reloads from page 1.
 */
package com.solvitia.campus.ui.visitor.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.ui.visitor.VisitorPersonDetailActivity
import com.solvitia.campus.ui.visitor.adapter.VisitorApproveAdapter
import com.solvitia.campus.ui.visitor.entity.Pagination
import com.solvitia.campus.ui.visitor.entity.VisitorPerson
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.nm.campus.R
import kotlinx.android.synthetic.main.visitor_fragment_tab_home.*
import java.lang.reflect.Type

class VisitorTabApproveFragment : AttendanceBaseFragment() {
    /**
     * Lazy, and built over the same list that getData mutates, so notifyDataSetChanged alone shows
     * the new rows.
     */
    private val adapter: VisitorApproveAdapter by lazy {
        VisitorApproveAdapter(list)
    }

    private val list = arrayListOf<VisitorPerson>()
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
            emptyView = ItemEmptyView(activity)
            setEnableLoadMore(true)
            setOnLoadMoreListener({
                // The next page is derived from the rows already held, so with 40 rows this
                // requests 40/20+1 = 3; this relies on every earlier page having been full.
                getData((list.size / 20) + 1)
            }, recycler_view)
        }
        recycler_view.adapter = adapter
    }

    private fun initEvent() {
        adapter.apply {
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as VisitorPerson
                val intent = Intent(mActivity, VisitorPersonDetailActivity::class.java)
                intent.putExtra("reservationId", item.reservationId)
                startActivity.launch(intent)
            }
        }
    }

    private fun getData(pageNum: Int) {
        val params: MutableMap<String, Any> = HashMap()
        params["pageCurrent"] = pageNum
        params["pageSize"] = 20
        rxHttpPost(HttpCommon.visitorWaitApprove, params, object : BaseCallback() {
            override fun onSuccess(result: String) {
                val type: Type = object : TypeToken<Pagination<VisitorPerson>>() {}.type
                val pagination = GsonUtil.instance.toObjectType<Pagination<VisitorPerson>>(result, type)
                // Page 1 acts as a refresh: old rows are dropped before appending, and the refresh
                // spinner is stopped.
                if (pageNum == 1) {
                    list.clear()
                    refresh_layout.isRefreshing = false
                }
                list.addAll(pagination.resultList)
                adapter.notifyDataSetChanged()
                // A full page of 20 means more may exist, so load-more stays armed; a shorter page
                // ends it.
                if (pagination.resultList.size >= 20) {
                    adapter.loadMoreComplete()
                } else {
                    adapter.loadMoreEnd()
                }
            }

            // A failed first page only stops the spinner; a failed later page puts the load-more
            // footer in its failed state, and the error is logged.
            override fun onError(errorCode: Int?, msg: String?) {
                if (pageNum == 1) {
                    refresh_layout.isRefreshing = false
                } else {
                    adapter.loadMoreFail()
                }
                Log.e(TAG, "onError: $msg")
            }

        })
    }

    /**
     * Public hook that reloads from page 1, the same as the initial load.
     */
    fun refreshData() {
        initData()
    }

    /**
     * Registered as a property initializer so it exists before the fragment starts, which
     * registerForActivityResult requires; only a RESULT_OK return from the detail screen triggers
     * a reload.
     */
    val startActivity: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            initData()
        }
    }

    override fun getFragmentName(): String {
        return "访客首页tab-访客待审批"
    }
}

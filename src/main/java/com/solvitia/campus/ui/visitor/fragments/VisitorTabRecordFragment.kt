/*
 * Shows the visitor record list in pages of 20, loaded by POST, with pull-to-refresh reloading
 * page 1 and scroll-to-end loading the next page. The fragment's own list is handed to the
 * adapter, and getData changes that list and then notifies the adapter, so the two always share
 * one backing collection. init wires the refresh listener, the recycler view, load-more and the
 * row click handler, and initData starts the first load. Tapping a row opens the detail screen for
 * that visitor's reservation.
 */
package com.solvitia.campus.ui.visitor.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alex.library.adapter.base.BaseQuickAdapter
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

class VisitorTabRecordFragment : AttendanceBaseFragment() {
    /**
     * Backing list shared with the adapter; only getData adds to it or clears it, and a page-1
     * response replaces its contents.
     */
    private val list: ArrayList<VisitorPerson> = ArrayList()
    private val adapter: VisitorApproveAdapter by lazy {
        VisitorApproveAdapter(list, 1)
    }

    override fun layoutId(): Int {
        return R.layout.visitor_fragment_tab_home
    }

    override fun init(savedInstanceState: Bundle?) {
        initRecyclerview()
        initEvent()
    }

    override fun initData() {
        getData(1)
    }

    private fun initRecyclerview() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            getData(1)
        }

        //配置数据显示 数据适配
        val linearLayoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).setLayoutManager(linearLayoutManager)
        adapter.emptyView = ItemEmptyView(activity)
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // The next page number comes from how many rows are held: after two full pages the
            // list has 40 rows, so 40 / 20 + 1 = 3. This relies on every earlier page being full,
            // because a short page ends load-more below.
            getData(list.size / 20 + 1)
        }, view!!.findViewById<RecyclerView>(R.id.recycler_view))
        view!!.findViewById<RecyclerView>(R.id.recycler_view).setAdapter(adapter)
    }

    private fun initEvent() {
        adapter.setOnItemClickListener { adapter, view, position ->
            val person = adapter.getItem(position) as VisitorPerson
            val intent = Intent(mActivity, VisitorPersonDetailActivity::class.java)
            // The detail screen receives only the reservationId of the tapped row under this extra
            // key.
            intent.putExtra("reservationId", person.reservationId)
            startActivity(intent)
        }
    }

    /**
     * Requests one page by 1-based number. The callback uses pageNum to tell a refresh (page 1)
     * from an appended page.
     */
    private fun getData(pageNum: Int) {
        val map: HashMap<String, Any> = HashMap()
        map["pageCurrent"] = pageNum
        map["pageSize"] = 20
        rxHttpPost(HttpCommon.visitorPersonRecord, map, object : BaseCallback() {
            override fun onSuccess(result: String) {

                val type = object : TypeToken<Pagination<VisitorPerson>>() {}.type
                val attendancePerson = GsonUtil.instance.toObjectType<Pagination<VisitorPerson>>(result, type)
                // A page-1 result replaces the list rather than appending, and stops the
                // pull-to-refresh spinner.
                if (pageNum == 1) {
                    list.clear()
                    this@VisitorTabRecordFragment.view!!.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
                        .setRefreshing(false)
                }
                list.addAll(attendancePerson.resultList)
                adapter.notifyDataSetChanged()
                // A full page of 20 leaves load-more open, so if the last page holds exactly 20
                // rows, one more request is made and returns fewer than 20. A shorter page calls
                // loadMoreEnd, so no further page is requested.
                if (attendancePerson.resultList.size >= 20) {
                    adapter.loadMoreComplete()
                } else {
                    adapter.loadMoreEnd()
                }
            }

            override fun onError(errorCode: Int?, msg: String?) {
                // On failure the list is left as it was. Page 1 only stops the spinner, and a
                // later page marks load-more as failed.
                if (pageNum == 1) {
                    this@VisitorTabRecordFragment.view!!.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
                        .setRefreshing(false)
                } else {
                    adapter.loadMoreFail()
                }
                Log.e(TAG, "onError: ${msg}")

            }
        })
    }

    override fun getFragmentName(): String {
        return "访客首页tab-访客记录"
    }

}

/*
 * Displays one date's per-unit attendance detail for a group, as late, early-leave or leave counts
 * depending on dataType, with each unit's people loaded on demand. initView reads the intent
 * extras and then builds the title, header and list, in that order. initData posts a request, and
 * the parsed units are stored in mateData. unitDataSort or unitNameSort then refill list, which
 * adapter1 shows. Tapping a unit row posts a second request, and the returned people are stored in
 * that unit's lateList. OkHttp callbacks run off the main thread, so all UI work is posted back
 * with runOnUiThread.
 */
package com.solvitia.campus.ui.attendance

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView

import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.entity.AttendDkDetail
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.extends_.singleClick
import com.solvitia.campus.network.formatResult
import com.solvitia.campus.ui.attendance.adapter.AttendanceLateDetailAdapter
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.databinding.AttendanceLayoutDkDetailHeaderBinding
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class AttendLateDetailActivity : AttendanceBaseActivity() {



    /**
     * Assigned only in initHeaderView, which initTitleView calls, so initTitleView must run before
     * initRecyclerView reads headerBinding.root.
     */
    lateinit var headerBinding: AttendanceLayoutDkDetailHeaderBinding
    private var orderId = 0
    /**
     * 0 sorts by the active count ascending and 1 descending; titleLayout2 toggles it.
     */
    var sortType = 0//排序方式
    /**
     * 0 sorts by sequence ascending and 1 descending; titleLayout1 toggles it.
     */
    private var unitSortType = 0//排序方式
    /**
     * Holds the server result in arrival order, and each sort rebuilds list from it. The sorted
     * copies hold the same element objects, so a lateList filled in through list is still there
     * after a resort.
     */
    var mateData: ArrayList<AttendDkDetail> = arrayListOf()
    var list: ArrayList<AttendDkDetail> = arrayListOf()
    /**
     * Built over list, so the sorts clear and refill list in place rather than assigning a new
     * list.
     */
    val adapter1 by lazy { AttendanceLateDetailAdapter(mActivity, list) }
    private var queryDate: String? = ""
    private var groupId: String? = ""
    /**
     * Selects the figure shown: 3 means early leave, 5 means leave, and any other value, including
     * the default 2, means late.
     */
    private var dataType = 2

    override fun layoutId(): Int {
        return R.layout.attendance_activity_late_detail
    }


    override fun getActivityName(): String {
        return "考勤迟到详情页"
    }

    override fun initView() {
        // A missing string extra gives null, and that null is sent unchanged in the request maps.
        queryDate = intent.getStringExtra("queryDate")
        groupId = intent.getStringExtra("groupId")
        orderId = intent.getIntExtra("orderId", 0)
        dataType = intent.getIntExtra("dataType", 2)
        initTitleView()
        initRecyclerView()
        initEvent()
    }

    override fun initData() {
        getUnitKqByDate()
    }

    private fun initEvent() {
        val title_view = findViewById<View>(R.id.title_view)
        title_view.findViewById<IconFontTextView>(R.id.iftv_top_left).singleClick {
            onBackPressed()
        }
    }

    private fun initTitleView() {
        val title_view = findViewById<View>(R.id.title_view)
        val tvTitle = title_view.findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title)
        // For example, dataType 3 gives the early-leave title, and an unknown value such as 7
        // falls back to the late title.
        tvTitle.text = when (dataType) {
            3 -> {
                "早退详情"
            }

            5 -> {
                "请假详情"
            }

            else -> {
                "迟到详情"
            }
        }
        initHeaderView()
    }

    private fun initRecyclerView() {
        val layoutManager = MyLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        // Needs headerBinding already inflated; otherwise the lateinit access throws.
        adapter1.setHeaderView(headerBinding.root)
        adapter1.setEmptyView(getEmptyView())
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter1
        // The adapter passes a row position and its unitId, and the people for that unit are
        // fetched on demand.
        adapter1.onItemCallback = { position, unitId ->
            getUnitKqlistByDate(position, unitId)
        }
        // Opens the person's detail with queryDate as beginDate and dateType fixed at 0.
        adapter1.onItemChildCallback = { position, bean ->
            val intent = Intent(mActivity, AttendUserDetailActivity::class.java)
            intent.putExtra("userId", bean.userId)
            intent.putExtra("userName", bean.userName)
            intent.putExtra("dateType", 0)
            intent.putExtra("userType", bean.userType)
            intent.putExtra("beginDate", queryDate)
            startActivity(intent)
        }
    }

    private fun getEmptyView(): View {
        val emptyView = ItemEmptyView(mActivity)
        emptyView.setEmptyText("暂无数据")
        return emptyView
    }

    private fun initHeaderView() {
        headerBinding = AttendanceLayoutDkDetailHeaderBinding.inflate(layoutInflater)
        headerBinding.titleText2.text = when (dataType) {
            3 -> {
                "早退人数"
            }

            5 -> {
                "请假人数"
            }

            else -> {
                "迟到人数"
            }
        }
        // INVISIBLE keeps titleText3's space in the layout, so the other header columns stay in
        // place.
        headerBinding.tabSort1.visibility = View.VISIBLE
        headerBinding.tabSort2.visibility = View.VISIBLE
        headerBinding.titleText3.visibility = View.INVISIBLE
        headerBinding.titleLayout2.singleClick {
            // Flips between ascending and descending order. The arrow icon shows top for ascending
            // and bottom for descending, and then the list is re-sorted by count.
            sortType = if (sortType == 0) {
                1
            } else {
                0
            }
            headerBinding.tabSort2.setImageResource(
                if (sortType == 0) R.mipmap.i_arrow_item_top_icon else R.mipmap.i_arrow_item_bottom_icon
            )
            unitDataSort()
        }
        headerBinding.titleLayout1.setOnClickListener {
            // Same toggle as for the count column, but it re-sorts by sequence.
            unitSortType = if (unitSortType == 0) {
                1
            } else {
                0
            }
            headerBinding.tabSort1.setImageResource(
                if (unitSortType == 0) R.mipmap.i_arrow_item_top_icon else R.mipmap.i_arrow_item_bottom_icon
            )
            unitNameSort()
        }
    }


    private fun getUnitKqByDate() {
        // Each callback dismisses the loading indicator, on failure and on any response alike.
        showLoading()
        val map = HashMap<String, Any?>()
        map["queryDate"] = queryDate
        map["groupId"] = groupId
        map["orderId"] = orderId
        map["dataType"] = dataType
        rxHttpPost(HttpCommon.attendanceUnitKqByDate, map).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mActivity.runOnUiThread {
                    dismissLoading()
                    e.message?.let { showToast(it) }
                }
                // Runs on the OkHttp thread, outside the runOnUiThread block, after the toast has
                // been posted.
                Logger.getInstance(mActivity)//异常日志处理
                    .writeRunLog(
                        "AttendDayTjFragment",
                        "3.某时段内班级考勤统计",
                        "HttpCommon.attendanceUnitKqByDate",
                        e.message,
                        LogUtil.getLogLocation(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        LogOperResultEnum.FAILED.string,
                        LogLevelEnum.WARNING_LEVEL.string
                    )
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read here on the background thread, because string() does network
                // I/O. Only the resulting text is passed to the UI thread.
                val str = response.body?.string()
                mActivity.runOnUiThread {
                    dismissLoading()
                    // formatResult supplies code and message. Code 0 means success, and any other
                    // code only shows the message.
                    val data = str.formatResult()
                    if (data.code == 0) {
                        // The whole response text is parsed as a list of units, which replaces
                        // mateData. dataType is copied into the adapter before sorting so the rows
                        // show the matching count.
                        val list = GsonUtil.instance.toListObject(str, AttendDkDetail::class.java)
                        mateData.clear()
                        mateData.addAll(list!!)
                        adapter1.dataType = dataType
                        unitDataSort()
                    }else{
                        data.message?.let { showToast(it) }
                    }
                }
            }
        })
    }

    /**
     * Sends the same parameters as getUnitKqByDate plus unitId, and asks for the person list of
     * one unit.
     */
    private fun getUnitKqlistByDate(position: Int, unitId: Int) {
        showLoading()
        val map = HashMap<String, Any?>()
        map["queryDate"] = queryDate
        map["groupId"] = groupId
        map["orderId"] = orderId
        map["unitId"] = unitId
        map["dataType"] = dataType
        rxHttpPost(HttpCommon.attendanceUnitKqListByDate, map).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mActivity.runOnUiThread {
                    dismissLoading()
                    e.message?.let { showToast(it) }
                }
                Logger.getInstance(mActivity)//异常日志处理
                    .writeRunLog(
                        "AttendDayTjFragment",
                        "3.某时段内班级考勤统计",
                        "HttpCommon.attendanceUnitKqByDate",
                        e.message,
                        LogUtil.getLogLocation(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        LogOperResultEnum.FAILED.string,
                        LogLevelEnum.WARNING_LEVEL.string
                    )
            }

            override fun onResponse(call: Call, response: Response) {
                val str = response.body?.string()
                mActivity.runOnUiThread {
                    dismissLoading()
                    val data = str.formatResult()
                    if (data.code == 0) {
                        // When the parse yields null, nothing is stored and the list is not
                        // refreshed.
                        GsonUtil.instance.toListObject(str, AttendDkDetail.DkList::class.java)?.let {
                            unitAddChildData(position, unitId, it)
                        }

                    }else{
                        data.message?.let { showToast(it) }
                    }
                }
            }
        })
    }

    /**
     * Stores data in the first entry of list whose unitId matches, and replaces any earlier
     * children. With an empty list, or with no match, nothing is stored. The adapter is refreshed
     * only when list is non-empty.
     */
    private fun unitAddChildData(
        position: Int,
        unitId: Int,
        data: List<AttendDkDetail.DkList>
    ) {
        if (list.size > 0) {
            for (bean in list) {
                if (bean.unitId == unitId) {
                    // Creates the list when it is missing, so that the clear and addAll calls
                    // below do not skip it through the null-safe operator.
                    if (bean.lateList == null) {
                        bean.lateList = arrayListOf()
                    }
                    bean.lateList?.clear()
                    bean.lateList?.addAll(data)
                    break
                }
            }
            adapter1.notifyDataSetChanged()
        }
    }

    /**
     * When mateData is empty, list is left unchanged and only a refresh is requested.
     */
    fun unitDataSort() {
        if (mateData.size == 0) {
            adapter1.notifyDataSetChanged()
            return
        }
        list.clear()
        val beans = mateData.toMutableList()
        // The sort key follows dataType, as in the title, and is converted with toInt. With late
        // counts 3, 1, 2, sortType 0 gives 1, 2, 3 and sortType 1 gives 3, 2, 1. Both sorts are
        // stable, so equal counts keep their server order.
        if (sortType == 0) {
            val sortedBeans = beans.sortedBy { it ->
                when (dataType) {
                    3 -> {
                        it.earlyCount.toInt()
                    }

                    5 -> {
                        it.leaveCount.toInt()
                    }

                    else -> {
                        it.lateCount.toInt()
                    }
                }
            }
            list.addAll(sortedBeans)
        } else {
            val sortedBeans = beans.sortedByDescending { it ->
                when (dataType) {
                    3 -> {
                        it.earlyCount.toInt()
                    }

                    5 -> {
                        it.leaveCount.toInt()
                    }

                    else -> {
                        it.lateCount.toInt()
                    }
                }
            }
            list.addAll(sortedBeans)
        }
        adapter1.notifyDataSetChanged()
    }

    /**
     * Both branches of the inner condition use sequence, so unitSortType decides only the
     * direction. With sequences 2, 5, 1, the value 0 gives 1, 2, 5 and the value 1 gives 5, 2, 1.
     */
    private fun unitNameSort() {
        if (mateData.size == 0) {
            adapter1.notifyDataSetChanged()
            return
        }
        list.clear()
        val beans = mateData.toMutableList()
        if (unitSortType == 0) {
            val sortedBeans = beans.sortedBy {
                if (unitSortType == 1) {
                    it.sequence
                } else {
                    it.sequence
                }
            }
            list.addAll(sortedBeans)
        } else {
            val sortedBeans = beans.sortedByDescending {
                if (unitSortType == 1) {
                    it.sequence
                } else {
                    it.sequence
                }
            }
            list.addAll(sortedBeans)
        }
        adapter1.notifyDataSetChanged()
    }

    /**
     * Setup runs in initView and initData instead, so this hook does nothing.
     */
    override fun onCreateActivity(savedInstanceState: Bundle?) {}
}

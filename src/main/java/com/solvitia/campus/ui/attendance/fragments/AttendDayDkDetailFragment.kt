/*
 * Shows one day's attendance for a group as one row per class (unit), with type 1 selecting
 * checked-in counts and any other type selecting not-checked-in counts. initData posts the day,
 * group, order and type once and stores the parsed rows unchanged in mateData, and unitData copies
 * them into list, the list the adapter draws. Tapping the header's count or class column re-sorts
 * list from mateData. Tapping a row fetches that class's people and attaches them to the matching
 * row. Tapping a person opens AttendUserDetailActivity. init must restore the arguments before
 * initRecyclerView, because the lazy adapter reads type when it is first built.
 */
package com.solvitia.campus.ui.attendance.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil

import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.entity.AttendDkDetail
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.ui.attendance.AttendUserDetailActivity
import com.solvitia.campus.ui.attendance.adapter.AttendanceDkDetailAdapter
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.databinding.AttendanceLayoutDkDetailHeaderBinding
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

/**
 * The four constructor values are written to the arguments in init and read back in
 * init(savedInstanceState), so they survive recreation through the empty constructor.
 */
class AttendDayDkDetailFragment(var queryDate : String, var groupId : String, var orderId : Int, var type : Int) : AttendanceBaseFragment() {
    /**
     * The system recreates the fragment with this constructor and then hands it the arguments
     * kept below.
     */
    constructor() : this("", "", 0, 0)

    init {
        // Kept as the arguments, so a fragment the system recreates queries the same day, group,
        // order and type.
        arguments = Bundle().apply {
            putString("queryDate", queryDate)
            putString("groupId", groupId)
            putInt("orderId", orderId)
            putInt("type", type)
        }
    }

    /**
     * Inflated in initHeaderView, which initRecyclerView calls before setHeaderView reads it.
     */
    private lateinit var headerBinding: AttendanceLayoutDkDetailHeaderBinding

    /**
     * Rows as parsed from the server, never reordered; each sort starts again from this copy, so a
     * sort by class drops an earlier sort by count.
     */
    var mateData = arrayListOf<AttendDkDetail>()
    /**
     * The adapter holds this instance, so it is cleared and refilled in place rather than
     * reassigned.
     */
    var list = arrayListOf<AttendDkDetail>()

    /** 打卡人数排序: 0升序,非零降序 */
    private var sortType = 0
    /** 班级: 0升序,非零降序 */
    private var unitSortType = 0

    /**
     * Built on first access in initRecyclerView, after type has been restored from the arguments.
     */
    val adapter1 by lazy { AttendanceDkDetailAdapter(mActivity, type,list) }

    override fun layoutId(): Int = R.layout.attendance_fragment_day_dk_detail
    override fun init(savedInstanceState: Bundle?) {
        // The defaults passed to getString and getInt apply only when a key is absent; both
        // constructors write all four keys.
        requireArguments().let {
            queryDate = it.getString("queryDate", queryDate)
            groupId = it.getString("groupId", groupId)
            orderId = it.getInt("orderId", orderId)
            type = it.getInt("type", type)
        }
        initRecyclerView()
    }

    override fun initData() {
        getUnitKqByDate()
    }

    override fun getFragmentName(): String = "日打卡详情fragment"

    private fun initRecyclerView() {
        initHeaderView()
        // Requires the fragment's view to exist already when init runs.
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            MyLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        adapter1.setHeaderView(headerBinding.root)
        adapter1.emptyView = ItemEmptyView(mActivity)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter1
        // Row taps pass the class's unitId on to the per-class request.
        adapter1.onItemCallback = { position, unitId ->
            getUnitKqlistByDate(position,unitId)
        }
        // Opens the person's detail with dateType 0 and the fragment's queryDate as beginDate.
        adapter1.onItemChildCallback = { _, data ->
            val intent = Intent(mActivity, AttendUserDetailActivity::class.java)
            intent.putExtra("userId",data.userId)
            intent.putExtra("userName",data.userName)
            intent.putExtra("dateType",0)
            intent.putExtra("userType",data.userType)
            intent.putExtra("beginDate",queryDate)
            startActivity(intent)
        }
    }

    private fun initHeaderView() {
        headerBinding =
            AttendanceLayoutDkDetailHeaderBinding.inflate(layoutInflater)
        // The third column's title follows type: the checked-in count for 1, otherwise the
        // not-checked-in count.
        headerBinding.titleText3.text = if(type == 1) "有效打卡人数" else "未打卡人数"
        headerBinding.tabSort3.visibility = View.VISIBLE
        headerBinding.tabSort1.visibility = View.VISIBLE
        headerBinding.titleLayout3.setOnClickListener {
            // Each tap flips 0 and 1. For example, the first tap sets 1, shows the downward arrow
            // and sorts descending.
            sortType = if(sortType == 0) 1 else 0
            headerBinding.tabSort3.setImageResource(if (sortType == 0) R.mipmap.i_arrow_item_top_icon else R.mipmap.i_arrow_item_bottom_icon)
            unitDataSort()
        }

        headerBinding.titleLayout1.setOnClickListener {
            // Same toggle as the count column, applied to the class sequence.
            unitSortType = if(unitSortType == 0) 1 else 0
            headerBinding.tabSort1.setImageResource(if (unitSortType == 0) R.mipmap.i_arrow_item_top_icon else R.mipmap.i_arrow_item_bottom_icon)
            unitNameSort()
        }
    }

    /**
     * 某时间段内 班级考勤统计
     */
    private fun getUnitKqByDate() {
        showLoading()
        val map = hashMapOf<String, Any>()
        map["queryDate"] = queryDate
        map["groupId"] = groupId
        map["orderId"] = orderId
        map["dataType"] = type
        rxHttpPost(HttpCommon.attendanceUnitKqByDate, map)
            .enqueue(object : BaseCallback() {
                override fun onSuccess(result: String) {
                    dismissLoading()
                    // A response that fails to parse becomes null and is treated like an empty
                    // result.
                    val base: List<AttendDkDetail>? = runCatching {
                        GsonUtil.instance.toListObject(result, AttendDkDetail::class.java)
                    }.getOrNull()
                    // mateData is always cleared first; on an empty or unparsable result, unitData
                    // returns early and list keeps whatever it held.
                    mateData.clear()
                    if (base != null) mateData.addAll(base)
                    unitData()
                }

                override fun onError(errorCode: Int?, msg: String?) {
                    dismissLoading()
                    msg?.showToast()
                    Logger.getInstance(mActivity).writeRunLog(
                        "AttendDayTjFragment",
                        "3.某时段内班级考勤统计",
                        "HttpCommon.attendanceUnitKqByDate",
                        msg,
                        LogUtil.getLogLocation(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        LogOperResultEnum.FAILED.getString(),
                        LogLevelEnum.WARNING_LEVEL.getString()
                    )
                }

            })
    }

    /**
     * 某时间段内,某班级打卡人详情
     */
    private fun getUnitKqlistByDate(position: Int,unitId : Int) {
        val map = hashMapOf<String, Any>()
        map["queryDate"] = queryDate
        map["groupId"] = groupId
        map["orderId"] = orderId
        map["unitId"] = unitId
        map["dataType"] = type //1 有效打卡, 否则未打卡
        rxHttpPost(HttpCommon.attendanceUnitKqListByDate, map)
            .enqueue(object : BaseCallback() {
                override fun onSuccess(result: String) {
                    // Dismisses the dialog only when it is showing, since this request does not
                    // call showLoading itself.
                    if (mLoadingDialog.isShow()) mLoadingDialog.dismiss()
                    val base = runCatching {
                        GsonUtil.instance.toListObject(result, AttendDkDetail.DkList::class.java)
                    }.getOrNull()
                    // A null parse result leaves the rows unchanged, with no message shown.
                    if(base != null){
                        // Checked-in people go into dkList and not-checked-in people into
                        // unDkList, so each row's child list matches its type.
                        if(type == 1){
                            unitAddChildData(position,unitId,base)
                        } else{
                            unitAddUnDkChildData(position,unitId,base)
                        }
                    }
                }

                override fun onError(errorCode: Int?, msg: String?) {
                    if (mLoadingDialog.isShow()) mLoadingDialog.dismiss()
                    msg?.showToast()
                    Logger.getInstance(mActivity).writeRunLog(
                        "AttendDayTjFragment",
                        "3.某时段内班级考勤统计",
                        "HttpCommon.attendanceUnitKqByDate",
                        msg,
                        LogUtil.getLogLocation(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        LogOperResultEnum.FAILED.getString(),
                        LogLevelEnum.WARNING_LEVEL.getString()
                    )
                }

            })
    }

    /**
     * 添加子数据 按班级去匹配对应班级
     */
    private fun unitAddChildData(position: Int,unitId: Int,data : List<AttendDkDetail.DkList>){
        var bean: AttendDkDetail
        if(list.size > 0){
            // A linear scan that stops at the first row with this unitId; the fetched people
            // replace any earlier children rather than adding to them.
            for (i in 0 until list.size) {
                bean = list[i]
                if(bean.unitId == unitId){
                    if(bean.dkList == null) bean.dkList = arrayListOf()
                    bean.dkList?.clear()
                    bean.dkList?.addAll(data)
                    break
                }
            }
            // The whole list is refreshed even when no row matched unitId.
            adapter1.notifyDataSetChanged()
        }
    }

    /**
     * 添加子数据 未打卡人数
     */
    private fun unitAddUnDkChildData(position: Int,unitId: Int,data : List<AttendDkDetail.DkList>){
        var bean: AttendDkDetail
        if(list.size > 0){
            for (i in 0 until list.size) {
                bean = list[i]
                if(bean.unitId == unitId){
                    if(bean.unDkList == null) bean.unDkList = arrayListOf()
                    bean.unDkList?.clear()
                    bean.unDkList?.addAll(data)
                    break
                }
            }
            adapter1.notifyDataSetChanged()
        }
    }

    /**
     * 列表数据整合 显示用
     * 默认显示  获取到的所有列表
     */
    private fun unitData(){
        // With no server rows there is nothing to copy; only a refresh is issued.
        if(mateData.size == 0){
            adapter1.notifyDataSetChanged()
            return
        }
        list.clear()
        list.addAll(mateData)
        adapter1.notifyDataSetChanged()
    }

    /**
     * 列表进行排序 按打卡人数排序
     */
    private fun unitDataSort(){
        if(mateData.size == 0){
            adapter1.notifyDataSetChanged()
            return
        }
        list.clear()
        // sortedWith returns a new list and is stable, so rows with equal counts keep their server
        // order.
        val base = mateData.toMutableList()
        if(sortType == 0){
            // Ascending by the count chosen by type, compared as Ints. For example, counts 3, 10
            // and 7 become 3, 7, 10.
            val list1 = base.sortedWith { o1, o2 ->
                (if(type == 1) o1.dkCount.toInt() else o1.unDkCount.toInt()).compareTo(if(type == 1) o2.dkCount.toInt() else o2.unDkCount.toInt())
            }
            list.addAll(list1)
        }else{
            // Swapping o1 and o2 gives descending order, so the same counts become 10, 7, 3.
            val list1 = base.sortedWith { o1, o2 ->
                (if(type == 1) o2.dkCount.toInt() else o2.unDkCount.toInt()).compareTo(if(type == 1) o1.dkCount.toInt() else o1.unDkCount.toInt())
            }
            list.addAll(list1)
        }
        adapter1.notifyDataSetChanged()
    }

    /**
     * 班级 按序号排序
     */
    private fun unitNameSort(){
        if(mateData.size == 0){
            adapter1.notifyDataSetChanged()
            return
        }
        list.clear()
        val base = mateData.toMutableList()
        if(unitSortType == 0){
            // Ascending by each class's sequence value. For example, sequences 2, 1 and 3 become
            // 1, 2, 3.
            val list1 = base.sortedWith { o1, o2 ->
                (if(type == 1) o1.sequence else o1.sequence).compareTo(if(type == 1) o2.sequence else o2.sequence)
            }
            list.addAll(list1)
        } else {
            // Descending by sequence, so sequences 2, 1 and 3 become 3, 2, 1.
            val list1 = base.sortedWith { o1, o2 ->
                (if(type == 1) o2.sequence else o2.sequence).compareTo(if(type == 1) o1.sequence else o1.sequence)
            }
            list.addAll(list1)
        }
        adapter1.notifyDataSetChanged()
    }
}

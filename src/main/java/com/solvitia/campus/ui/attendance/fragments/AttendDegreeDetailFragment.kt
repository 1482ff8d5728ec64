/*
 * Shows per-class attendance and temperature statistics for one query date, group, order and data
 * type, in a list that can be sorted by fever count. `initData` posts the statistics request, and
 * the parsed rows go into `mateData`. `unitDataSort` then rebuilds `list`, the sorted list the
 * adapter shows. Tapping the header toggles the sort direction and re-sorts. Tapping a class row
 * fetches that class's detail rows into its `degreeList`, and tapping a child row opens the user
 * detail screen. The header must be inflated before the RecyclerView is set up, because the
 * adapter takes the header's root view.
 */
package com.solvitia.campus.ui.attendance.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable

import androidx.recyclerview.widget.RecyclerView

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil

import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.entity.AttendDkDetail
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.network.formatResult
import com.solvitia.campus.ui.attendance.AttendUserDetailActivity
import com.solvitia.campus.ui.attendance.adapter.AttendanceDegreeDetailAdapter
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.databinding.AttendanceLayoutDkDetailHeaderBinding
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * The constructor arguments are copied into mutable properties, and each request sends them as its
 * query parameters.
 */
class AttendDegreeDetailFragment(queryDate:String, groupId:String, orderId:Int, dataType:Int=6)
    : AttendanceBaseFragment() {

    /**
     * Assigned in `initHeaderView`; if it is read before that call, the lateinit access throws.
     */
    lateinit var headerBinding: AttendanceLayoutDkDetailHeaderBinding

    var queryDate = queryDate
    var groupId = groupId
    var orderId = orderId
    var dataType = dataType

    /**
     * 0 sorts by fever count ascending and 1 sorts descending; each header tap flips the value.
     */
    private var sortType  = 0//排序
    /**
     * Holds rows in server order; it is replaced wholesale on each successful statistics response.
     */
    var mateData =  ArrayList<AttendDkDetail>()//原始数据
    /**
     * The same list instance backs the adapter, so it is only cleared and refilled, never
     * reassigned.
     */
    val list = ArrayList<AttendDkDetail>()//排序后的列表
    /**
     * Created on first access and bound to `list` from then on.
     */
    val adapter1 by lazy {
        AttendanceDegreeDetailAdapter(mActivity, list)
    }

    override fun layoutId(): Int {
        return R.layout.attendance_fragment_degree_detail
    }

    /**
     * The header must come first, because `initRecyclerView` reads `headerBinding.root`.
     */
    override fun init(savedInstanceState: Bundle?) {
        initHeaderView()
        initRecyclerView()

    }

    override fun initData() {
        getUnitKqByDate()
    }

    private fun initHeaderView(){
        headerBinding = AttendanceLayoutDkDetailHeaderBinding.inflate(layoutInflater)
        headerBinding.titleText2.setText("异常人数")
        headerBinding.tabSort2.visibility = View.VISIBLE
        headerBinding.titleText3.visibility = View.INVISIBLE

        val titleLayout2 = headerBinding.titleLayout2
        titleLayout2.setOnClickListener {
            // 防止450毫秒内重复点击
            val currentTimeMillis = System.currentTimeMillis()
            // A tap is accepted only if more than 450 ms have passed since the last accepted tap,
            // so taps at 1000 and 1300 ms count once; views that implement Checkable skip this
            // check.
            if (currentTimeMillis - titleLayout2.lastClickTime > 450L || titleLayout2 is Checkable) {
                titleLayout2.lastClickTime = currentTimeMillis
                sortType = if(sortType == 0) 1 else 0
                headerBinding.tabSort2.setImageResource(
                    if(sortType == 0) {
                        // The icon is chosen from the new `sortType`, so 0 shows the top arrow and
                        // 1 shows the bottom arrow.
                        R.mipmap.i_arrow_item_top_icon
                    }else{
                        R.mipmap.i_arrow_item_bottom_icon
                    }
                )
                unitDataSort()
            }
        }
    }

    private fun initRecyclerView(){
        // `view!!` requires that `init` runs after the fragment view exists; otherwise it throws.
        view!!.findViewById<RecyclerView>(R.id.recycler_view)
            .setLayoutManager(MyLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false))
        adapter1.setHeaderView(headerBinding.root)
        adapter1.setEmptyView(getEmptyView())
        view!!.findViewById<RecyclerView>(R.id.recycler_view).setAdapter(adapter1)
        // The adapter reports the row position and class id, and the class's detail rows are
        // loaded lazily on demand.
        adapter1.onItemCallback = { position, unitId->
            getUnitKqlistByDate(position, unitId)
        }
        // Opens the user detail screen with `dateType` 0 and the fragment's query date passed as
        // `beginDate`.
        adapter1.onItemChildCallback = { position, item ->
            val intent = Intent(mActivity, AttendUserDetailActivity::class.java)
            intent.putExtra("userId", item.userId)
            intent.putExtra("userName", item.userName)
            intent.putExtra("dateType", 0)
            intent.putExtra("userType", item.userType)
            intent.putExtra("beginDate", queryDate)
            startActivity(intent)

        }
    }
    private fun getEmptyView():View{
        val tv = ItemEmptyView(mActivity)
        tv.setEmptyText("暂无数据")
        return tv
    }

    /**
     * 根据班级请求考勤统计
     */
    private fun getUnitKqByDate(){
        // Each statistics callback below dismisses this indicator again, on both success and
        // failure.
        showLoading()
        val map = HashMap<String, Any>()
        map["queryDate"] = queryDate
        map["groupId"] = groupId
        map["orderId"] = orderId
        map["dataType"] = dataType
        rxHttpPost(HttpCommon.attendanceUnitKqByDate, map).enqueue(object : Callback{
            override fun onFailure(call: Call, e: IOException) {
                // OkHttp calls back on a background thread, so dialog and toast work is posted to
                // the UI thread.
                mActivity.runOnUiThread({
                    dismissLoading()
                    e.message?.showToast()
                })
                Logger.getInstance(mActivity).writeRunLog("AttendDegreeDetailFragment",
                        "3.某时段内班级考勤统计-体温",
                        "HttpCommon.attendanceUnitKqByDate",
                        e.message,
                        LogUtil.getLogLocation(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        LogOperResultEnum.FAILED.string,LogLevelEnum.WARNING_LEVEL.string)
            }
            override fun onResponse(call: Call, response: Response) {
                // The body is read here, off the main thread; it may be null, and `formatResult`
                // receives it as is.
                val string = response.body?.string()
                mActivity.runOnUiThread({
                    dismissLoading()
                    val result = string.formatResult()
                    if(result.code == 0){
                        // A parse failure becomes null and is swallowed, leaving `mateData`
                        // cleared and empty.
                        val list = runCatching { GsonUtil.instance.toListObject(string, AttendDkDetail::class.java) }.getOrNull()
                        mateData.clear()
                        if (list != null) mateData.addAll(list)
                        // Re-sorting applies the current `sortType` to the fresh data.
                        unitDataSort()
                    }else{
                        result.message?.showToast()
                    }
                })
            }
        })
    }

    /**
     * 点击获取某个班级统计数据
     */
    private fun getUnitKqlistByDate(position: Int, unitId: Int){
        val map = HashMap<String, Any>()
        map["queryDate"] = queryDate
        map["groupId"] = groupId
        map["orderId"] = orderId
        map["unitId"] = unitId
        map["dataType"] = dataType

        rxHttpPost(HttpCommon.attendanceUnitKqListByDate, map).enqueue(object : Callback{
            override fun onFailure(call: Call, e: IOException) {
                mActivity.runOnUiThread({
                    // The dialog is dismissed only if it is currently showing.
                    if (mLoadingDialog.isShow()) mLoadingDialog.dismiss()
                    e.message?.showToast()
                })
                Logger.getInstance(mActivity).writeRunLog("AttendDayTjFragment",
                        "3.某时段内班级考勤统计",
                        "HttpCommon.attendanceUnitKqByDate",
                        e.message,
                        LogUtil.getLogLocation(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        LogOperResultEnum.FAILED.string,LogLevelEnum.WARNING_LEVEL.string)
            }
            override fun onResponse(call: Call, response: Response) {
                val string = response.body?.string()
                mActivity.runOnUiThread({
                    if (mLoadingDialog.isShow()) mLoadingDialog.dismiss()
                    val result = string.formatResult()
                    if(result.code == 0){
                        // The detail response is parsed into child row objects rather than class
                        // rows.
                        val list = runCatching { GsonUtil.instance.toListObject(string, AttendDkDetail.DkList::class.java) }.getOrNull()
                        list?.let {
                            unitAddChildData(position, unitId, it)
                        }
                    }else{
                        result.message?.showToast()
                    }
                })
            }
        })
    }

    /**
     * 将获取到的班级统计数据填入对应班级
     */
    private fun unitAddChildData(position: Int, unitId: Int, data: List<AttendDkDetail.DkList>){
        // The target class is found by `unitId`, so the fill does not depend on where the row
        // currently sits after sorting.
        if(list.size>0){
            for(item in list){
                if(item.unitId == unitId){//找到对应班级
                    // The child list is created only when absent, then its contents are replaced,
                    // so repeated taps do not pile up duplicates.
                    if(item.degreeList == null){
                        item.degreeList = java.util.ArrayList()
                    }
                    item.degreeList?.clear()
                    item.degreeList?.addAll(data)
                    break
                }
            }
            // Because of the `list.size > 0` check above, the adapter refreshes even when no row
            // matched the id.
            adapter1.notifyDataSetChanged()
        }
    }

    internal fun unitDataSort(){
        // With no raw data, the adapter is only refreshed, and `list` keeps whatever it held
        // before.
        if(mateData.size==0){
            adapter1.notifyDataSetChanged()
            return
        }
        list.clear()
        val mateDataCopy = ArrayList(mateData)
        if(sortType==0){
            // `sortedBy` is stable, so rows with equal counts keep their server order; for
            // example, counts 3, 0, 5 become 0, 3, 5.
            val l = mateDataCopy.sortedBy {
                it.feverCount.toInt()
            }
            list.addAll(l)
        }else{
            // The same counts 3, 0, 5 become 5, 3, 0 here.
            val l = mateDataCopy.sortedByDescending {
                it.feverCount.toInt()
            }
            list.addAll(l)
        }
        adapter1.notifyDataSetChanged()
    }


    /**
     * Returns a fixed label naming this fragment.
     */
    override fun getFragmentName(): String {
        return "考勤体温数据fragment"
    }
}

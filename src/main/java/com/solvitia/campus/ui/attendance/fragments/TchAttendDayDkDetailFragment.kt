/*
 * Shows one day's punch-in details for a teacher view, for a given query date, group, order and
 * type, as a list with a header row. init restores the query values from the arguments and sets up
 * the header and adapter, then initData posts the query. A successful reply fills mateData,
 * formatData groups those records by unit name into map and nameList, and selectUnit refills list
 * with either every record or one unit's records. The header's second title opens a dialog of unit
 * names that feeds back into selectUnit. The adapter is built from list, and the code refills that
 * list in place before calling notifyDataSetChanged.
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
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.ui.attendance.AttendUserDetailActivity
import com.solvitia.campus.ui.attendance.adapter.TchAttendDkDayDetailAdapter
import com.solvitia.campus.ui.attendance.entity.TchDkDetail
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.dialog.NormalListDialog
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.databinding.AttendanceLayoutDkDetailHeaderBinding
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

//教师端日打卡详情 fragment
class TchAttendDayDkDetailFragment(var queryDate: String, var groupId: String, var orderId: Int, var type: Int) : AttendanceBaseFragment() {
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
     * Every record from the latest non-empty reply, in reply order.
     */
    var mateData = ArrayList<TchDkDetail>()
    /**
     * Rows currently selected for display; refilled in place from mateData or one map entry.
     */
    var list = ArrayList<TchDkDetail>()
    /**
     * Distinct unit names taken from a HashSet, so their order follows the set rather than the
     * reply.
     */
    val nameList = ArrayList<String>()
    /**
     * Unit name to the records listing that unit; a record with several units is added under each
     * of them.
     */
    val map = HashMap<String, ArrayList<TchDkDetail>>()

    private lateinit var headerBinding: AttendanceLayoutDkDetailHeaderBinding

    override fun layoutId() = R.layout.attendance_fragment_day_dk_detail

    override fun init(savedInstanceState: Bundle?) {
        // Argument values win, with the constructor values as fallback when a key is absent.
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

    private fun initRecyclerView() {
        initHeaderView()
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = MyLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        // The header is attached before the adapter is set on the RecyclerView, so it shows above
        // the first data row.
        adapter1.setHeaderView(headerBinding.root)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter1
        // Opens the detail screen for the tapped record's user, passing this fragment's queryDate
        // as the begin date.
        adapter1.setOnItemClickListener { adapter, view, position ->
            val detail = adapter.getItem(position) as TchDkDetail
            val intent = Intent(mActivity, AttendUserDetailActivity::class.java)
            intent.putExtra("userId", detail.userId)
            intent.putExtra("userName", detail.userName)
            intent.putExtra("dateType", 0)
            intent.putExtra("userType", detail.userType as Serializable)
            intent.putExtra("beginDate", queryDate)
            startActivity(intent)
        }
    }

    val adapter1 by lazy {
        TchAttendDkDayDetailAdapter(list)
    }

    private fun initHeaderView() {
        headerBinding = AttendanceLayoutDkDetailHeaderBinding.inflate(layoutInflater)
        headerBinding.titleText1.text = "姓名"
        headerBinding.titleText2.text = "部门"
        headerBinding.titleText3.text = "打卡情况"
        headerBinding.tabSort2.visibility = View.VISIBLE
        headerBinding.titleLayout2.setOnClickListener {
            showUnitSelectDialog()
        }
    }

    private fun showUnitSelectDialog() {
        // This local list shadows the field; index 0 is the "all" entry, so dialog index i maps to
        // nameList[i - 1].
        val list = ArrayList<String>()
        list.add("全部")
        list.addAll(nameList)
        val dialog = NormalListDialog()
        dialog.setItemData(list)
        dialog.show(childFragmentManager, "show_unit_select_dialog")
        // For example, picking entry 0 calls selectUnit(-1) and shows every record, while picking
        // entry 2 shows the records under nameList[1].
        dialog.onItemClickListener = { i, s ->
            selectUnit(i - 1)
            dialog.dismiss()
        }
    }

    private fun getUnitKqByDate() {
        showLoading()
        // Request body keys; the fragment's type is sent under the key dataType.
        val map = HashMap<String, Any>()
        map["queryDate"] = queryDate
        map["groupId"] = groupId
        map["orderId"] = orderId
        map["dataType"] = type
        HttpCommon.attendanceKqDataDetailByTch.rxHttpPost(map).enqueue(object : BaseCallback() {
            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)
                Logger.getInstance(mActivity).writeRunLog(
                    "TchAttendDayDkDetailFragment", "教师身份所有数据", "HttpCommon.attendanceKqDataDetailByTch", msg, LogUtil.getLogLocation(),
                    System.currentTimeMillis(), System.currentTimeMillis(), LogOperResultEnum.FAILED.string, LogLevelEnum.WARNING_LEVEL.string
                )
            }

            override fun onSuccess(result: String) {
                dismissLoading()
                val dataList = GsonUtil.instance.toListObject(result, TchDkDetail::class.java)
                mateData.clear()
                mateData.addAll(dataList!!)
                // An empty reply only clears the visible rows and skips regrouping, so map and
                // nameList are left as they were.
                if (mateData.size == 0) {
                    list.clear()
                    adapter1.notifyDataSetChanged()
                } else {
                    formatData()
                }
            }
        })
    }

    private fun formatData() {
        // Cleared on each reply so groups from an earlier query do not carry over; nameSet removes
        // repeated unit names.
        map.clear()
        val nameSet = hashSetOf<String>()
        mateData.forEach {
            it.units?.let { units ->
                if (units.isNotEmpty()) {
                    for (unit in units) {
                        nameSet.add(unit.unitName)
                        var cur = map[unit.unitName]
                        // Both a missing key and an existing empty list get a fresh list stored
                        // under that name.
                        if (cur == null || cur.isEmpty()) {
                            cur = ArrayList()
                            map[unit.unitName] = cur
                        }
                        cur.add(it)
                    }
                }
            }
        }
        nameList.clear()
        nameList.addAll(nameSet)

        // After regrouping, the view resets to showing every record.
        selectUnit(-1)
    }

    private fun selectUnit(position: Int) {
        // Returns with nothing changed only when position is greater than nameList.size.
        if (nameList.size < position) {
            return 
        }
        list.clear()
        // -1 means all records; any other position selects that unit's records from map.
        if (position == -1) {
            list.addAll(mateData)
        } else {
            val cur = map[nameList[position]]
            list.clear()
            // A unit with no stored records leaves the list empty, so the table shows only its
            // header.
            if (cur != null && cur.isNotEmpty()) {
                list.addAll(cur)
            }
        }
        adapter1.notifyDataSetChanged()
    }

    override fun getFragmentName() = "日打卡详情fragment"
}

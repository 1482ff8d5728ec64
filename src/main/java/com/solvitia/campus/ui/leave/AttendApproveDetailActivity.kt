/*
 * Edits one step of a multi-level leave approval setup. The step number (level 2 or 3) comes from
 * the intent. When isCreate is false it loads the step from the server and fills in the name, day
 * count and approval groups; otherwise it starts empty with a default name. Each LeaveApproveRange
 * group holds approvers (itemList) and target grades (gradeList), and the shared list backs the
 * adapter. Child screens launched through three result launchers return selections that are
 * written back into the group at the "position" they were sent with. Save validates and posts the
 * whole list, delete posts only the step, and both finish with RESULT_OK.
 */
package com.solvitia.campus.ui.leave

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.extends_.singleClick
import com.solvitia.campus.ui.leave.adapter.AttendApproveDetailAdapter
import com.solvitia.campus.ui.leave.entity.ApproveUser
import com.solvitia.campus.ui.leave.entity.AuthSchoolGrade
import com.solvitia.campus.ui.leave.entity.LeaveApproveRange
import com.solvitia.campus.ui.leave.entity.LeaveStepApproveDetail
import com.solvitia.campus.ui.leave.entity.TchSelectResult
import com.solvitia.campus.util.GsonUtil
import cn.solvitia.base.commons.util.MapTypeAdapter
import com.solvitia.campus.widget.dialog.AttendSelectUserDialog
import com.solvitia.campus.widget.dialog.NormalDialog
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager
import kotlinx.android.synthetic.main.attend_activity_approve_detail_add.*
import java.util.HashMap

class AttendApproveDetailActivity : AttendanceBaseActivity() {
    private var  isCreate:Boolean = false
    /**
     * Set only by setData after a successful load, so showDelDialog does nothing in create mode or
     * before the load returns.
     */
    private var stepData:LeaveStepApproveDetail? = null

    override fun getActivityName(): String {
        return "多级审批人详情"
    }

    override fun layoutId(): Int {
        return R.layout.attend_activity_approve_detail_add
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        initEvent()
    }

    override fun initView() {
        initRecyclerView()
    }

    /**
     * Sent as "step" in every request and used to pick the default name: 3 gives 三级审批, any other
     * value 二级审批.
     */
    private  var level =2

    override fun initData() {
        level = intent.getIntExtra("level",2)

        isCreate = intent.getBooleanExtra("isCreate",false)

        title_view.findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = "审批人"

        if (isCreate){
            val name = if (level==3) "三级审批" else "二级审批"
            title_view.findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = "添加${name}"
            approve_name.text = name
        }else{
            // The load is asynchronous, so the plain 审批人 title set above stays until setData
            // replaces it.
            getStepDetailData(level)
        }
    }


    private fun initEvent() {
        title_view.findViewById<IconFontTextView>(R.id.iftv_top_left).singleClick {
            onBackPressed()
        }

        save_btn.singleClick {
            submit()
        }

        del_btn.singleClick {
            showDelDialog()
        }

        add_btn.singleClick {
            // Appends an empty group, then opens grade selection for its index right away; with
            // two groups already present, the new one is index 2.
            val range = LeaveApproveRange()
            list.add(range)
            adapter.notifyDataSetChanged()
            gotoSelectGrade(list.size -1)
        }

        approve_name.singleClick {
            val intent = Intent(mActivity,AttendApproveNameEditActivity::class.java)
            intent.putExtra("approveName",approve_name.text.toString())
            startActivityByName.launch(intent)
        }

        // The type argument is ignored; the user picks teacher or unit later in the dialog.
        adapter.onItemAddCallback = { listPosition, type ->
            showSelectUserDialog(listPosition)
        }

        // Matches on both id and itemType, so a unit (itemType 1) and a teacher (itemType 0) with
        // the same id are told apart, and every matching entry is removed.
        adapter.onItemDelCallback = { listPosition, _, id, itemType  ->
            list[listPosition].itemList?.let {
                val iterator = it.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.itemId == id && item.itemType == itemType){
                        iterator.remove()
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }

        // The adapter position is used directly as an index into list, because the adapter is
        // built on that same list.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.item_del_btn){
                showItemDelDialog(position)
            }else if (view.id == R.id.range_name){
                gotoSelectGrade(position)
            }


        }
    }

    /**
     * Replaces the gradeList of the group at the returned position only if the selection is
     * non-empty and the position is still inside list; an empty selection keeps the old grades.
     */
    private val startGradeActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result?.resultCode == Activity.RESULT_OK){
            val position = result.data?.getIntExtra("position",-1)
            val list = result.data?.getSerializableExtra("result") ?: null
            if (position!! >=0 && list!=null){
                val listGrade = list as ArrayList<AuthSchoolGrade>?
                listGrade?.let {item->
                    if (position >=0){
                        val schoolGarde =item
                        if (schoolGarde!=null && schoolGarde.isNotEmpty()){
                            if (this.list.size>position){
                                val range = this.list[position]
                                range.gradeList = item
                                adapter.notifyDataSetChanged()
                            }
                        }

                    }

                }

            }

        }

    }

    /**
     * Both maps are keyed by gradeId, so a grade listed twice keeps the last AuthSchoolGrade seen.
     * The position is sent out and read back by startGradeActivity to route the result.
     */
    internal fun gotoSelectGrade(position:Int){
        // grades of the chosen group go to mapCan, grades of all other groups to map
        val mapCan = HashMap<Int, AuthSchoolGrade>()
        val map = HashMap<Int, AuthSchoolGrade>()

        list.forEachIndexed { index, leaveApproveRange ->
            leaveApproveRange.gradeList?.let {
                it.forEach {itGrade->
                    if (index == position){
                        mapCan[itGrade.gradeId] = itGrade
                    }else{
                        map[itGrade.gradeId] = itGrade
                    }
                }

            }

        }

        val intent = Intent(mActivity, AttendSelectGradeActivity::class.java)
        intent.putExtra("position",position)
        intent.putExtra("canMap",mapCan)
        intent.putExtra("map",map)
        startGradeActivity.launch(intent)
    }

    /**
     * Removes the group without confirmation; callers go through showItemDelDialog first.
     */
    private fun onItemDel(position: Int) {
        list.removeAt(position)
        adapter.notifyDataSetChanged()

    }



    /**
     * Held by reference inside the adapter, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    internal val list: ArrayList<LeaveApproveRange> = ArrayList<LeaveApproveRange>()
    /**
     * Built lazily on first use, whether that is in initEvent or initRecyclerView; either way both
     * use the same list.
     */
    private val adapter: AttendApproveDetailAdapter by lazy {
        AttendApproveDetailAdapter(mActivity,list)
    }

    private fun initRecyclerView() {
        recycler_view.layoutManager = MyLinearLayoutManager(mActivity,RecyclerView.VERTICAL,false)
        recycler_view.adapter = adapter
    }

    internal fun submit(){
        submitStepData()
    }

    /**
     * Deletes the whole step identified by level, not a single group.
     */
    private fun delStepData() {
        showLoading()
        val parram = HashMap<String, Any?>()
        parram["step"] = level
        rxHttpPost(HttpCommon.stepApproveSettingDel,parram, object :
            BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                showToast("删除成功")
                setResultBack()
            }

            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)

            }

        })
    }



    private fun submitStepData() {

        // An empty field is treated as "0" below, so zero days passes validation.
        var strDay = day_num_ed.text.toString()

        val stepName = approve_name.text.toString()

        if (list.isEmpty()){
            showToast("请添加审批组")
            return
        }


        if (strDay.isEmpty()){
            strDay = "0"
        }

        // "1.5" passes because 1.5 % 0.5 is 0. "1.3" fails because the remainder is about 0.3. A
        // null result from a non-numeric entry also fails.
        val dayNum = strDay.toDoubleOrNull()
        if (dayNum == null || (dayNum%0.5 != 0.0) ){
            showToast("输入的天数必须是0.5的倍数")
            return
        }


        // Catches inputs the modulo check lets through: "2.50" splits into "2" and "50", and the
        // two-digit fraction is rejected.
        val split = strDay.split(".")
        if (split.size>1 && split[1].length > 1){
            showToast("小数点后只能设置一位，且为5的倍数")
            return
        }


        if (stepName.isEmpty()) {
            showToast("请输入审批名称")
            return
        }


        // Checks every group instead of stopping at the first bad one, so each incomplete group
        // shows its own toast. A group missing approvers is reported only for that, not also for
        // missing grades.
        var isError = false
        list.forEachIndexed { index, it ->
            val seq = index+1
            val strName = "审批${seq}"
            if (it.itemList.isNullOrEmpty()){
                showToast("$strName 缺少审批人")
                isError = true
            }else{
                if (it.gradeList.isNullOrEmpty()){
                    showToast("$strName 缺少审批对象")
                    isError = true
                }
            }
        }
        if (isError)return

        val parram = HashMap<String, Any?>()
        parram["step"] = level
        parram["stepName"] = stepName
        parram["stepDay"] = strDay
        // The LeaveApproveRange objects are put in as they are and turned into JSON by the Gson
        // round trip below.
        parram["rangeList"] = list


        // serialize the params and read them back with MapTypeAdapter registered for the map type
        val gsonBuilder = GsonBuilder()
        val type = object : TypeToken<Map<String,Any>>() {}.type
        gsonBuilder.registerTypeAdapter(type, MapTypeAdapter())
        val gson = gsonBuilder.create()
        val stringMap = gson.toJson(parram)
        // The request is sent with the map read back through MapTypeAdapter, not with parram
        // itself.
        val finalMap: Map<String, Any> = gson.fromJson(stringMap, type)

        rxHttpPost(HttpCommon.saveStepApproveSettingInfo,finalMap, object :
            BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                showToast("提交成功")
                setResultBack()

            }

            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)

            }

        })
    }

    private fun getStepDetailData(step: Int) {
        showLoading()
        val parram = HashMap<String, Any?>()
        parram["step"] = step
        rxHttpPost(HttpCommon.getStepApproveSettingInfo,parram, object :
            BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                // If parsing yields null, nothing is shown and the screen stays empty.
                GsonUtil.instance.toObject(result,LeaveStepApproveDetail::class.java)?.let {
                    setData(it)
                }

            }

            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)

            }

        })
    }

    /**
     * Rebuilds list from scratch, then copies in rangeList. The bottom layout and delete button
     * are made visible only here, so only loaded steps show them.
     */
    private fun setData(data: LeaveStepApproveDetail) {
        this.stepData = data

        list.clear()

        bottom_layout.visibility = View.VISIBLE
        del_btn.visibility = View.VISIBLE

        val name = if (level==3) "三级审批" else "二级审批"



        // An empty stepName falls back to the same default title and name used in create mode.
        if (data.stepName.isNullOrEmpty()){
            title_view.findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = "添加${name}"
            approve_name.text = name
        }else{
            title_view.findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = data.stepName
            approve_name.text = data.stepName
        }
        // stepDay is put back into the field as it is, and on save it is validated and sent again
        // as a string.
        day_num_ed.setText(data.stepDay)

        data.rangeList?.let {
            it.forEach {dItem->
                list.add(dItem)

            }
        }

        adapter.notifyDataSetChanged()
    }

     /**
      * On confirm, delStepData posts the deletion; its success closes the screen.
      */
     internal fun showDelDialog() {
        if (stepData==null)return
        val normalDialog = NormalDialog()
        normalDialog.setContentText("确认删除吗?")
        normalDialog.setOnClickListener {
            delStepData()
            normalDialog.dismiss()
        }
        normalDialog.show(supportFragmentManager,"show_approve_dialog")

    }

    /**
     * Replaces the shown step name with the one returned by the name editor.
     */
    private val startActivityByName = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result?.resultCode == Activity.RESULT_OK){
            val data = result.data
            approve_name.text = data?.getStringExtra("approveName").toString()
        }
    }

    /**
     * Type 2 opens the teacher picker and any other type the unit picker. listPosition is
     * forwarded so the result can find its group.
     */
    private fun showSelectUserDialog(listPosition: Int) {
        val dialog = AttendSelectUserDialog()
        dialog.onDialogCallback = {type ->
            val intent = Intent(mActivity,if (type == 2) AttendSelectTeacherActivity::class.java else AttendSelectUnitActivity::class.java)
            intent.putExtra("position",listPosition)
            startActivity.launch(intent)
            dialog.dismiss()
        }

        dialog.show(supportFragmentManager,"show_select_user_dialog")
    }

    /**
     * Units (resultType 0) become ApproveUser with itemType 1 from groupId/groupName; any other
     * resultType maps teachers to itemType 0 from userId/userName. The users are appended to the
     * group's existing itemList, unlike grades, which are replaced. If itemList is null, nothing
     * is added.
     */
    private val startActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result?.resultCode == Activity.RESULT_OK){
            val position = result.data?.getIntExtra("position",-1)
            val tchSelectResult = result.data?.getSerializableExtra("result") as TchSelectResult?
            if (position!! >=0 && tchSelectResult!=null){
                val list = ArrayList<ApproveUser>()
                if (tchSelectResult.resultType == 0){
                    tchSelectResult.unitList?.forEach {
                        val user = ApproveUser(itemId = it.groupId, itemName = it.groupName, itemType = 1)
                        list.add(user)
                    }
                }else{
                    tchSelectResult.tchList?.forEach {
                        val user = ApproveUser(itemId = it.userId, itemName = it.userName, itemType = 0)
                        list.add(user)
                    }
                }

                if (list.size > 0) {
                    if (this.list.size>position){
                        val range = this.list[position]
                        range.itemList?.addAll(list)
                        adapter.notifyDataSetChanged()

                    }
                }



            }

        }

    }
    /**
     * setResult must come before onBackPressed so the caller receives RESULT_OK when this screen
     * closes.
     */
    private fun setResultBack() {

        setResult(RESULT_OK)
        onBackPressed()
    }

    /**
     * The listener is attached after show, but before any tap can reach it; confirming removes the
     * group at the adapter position given.
     */
    private fun showItemDelDialog(position: Int){
        val normalDialog = NormalDialog()
        normalDialog.setContentText("确定删除该审批组吗?")
        normalDialog.show(supportFragmentManager,"show_item_del_dialog")
        normalDialog.setOnClickListener {
            normalDialog.dismiss()
            onItemDel(position)

        }
    }


}

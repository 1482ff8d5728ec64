/*
 * Screen for editing the approvers of one approval step, whose level comes from the "level" extra.
 * initData loads the step's settings over HTTP, and setData fills stepData and the shared range
 * list shown by the adapter. Adapter callbacks remove approvers or open a selection dialog; the
 * selection screen's result is appended to the matching range through the startActivity launcher.
 * submit validates the ranges and posts stepData as a map, while delete posts only the step
 * number; both finish with RESULT_OK. stepData stays null until the load succeeds, so renaming,
 * deleting and saving have no effect before then.
 */
package com.solvitia.campus.ui.leave

import android.app.Activity
import android.os.Bundle
import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.ui.leave.adapter.AttendApproveOrgAdapter
import com.solvitia.campus.ui.leave.entity.ApproveRange
import com.solvitia.campus.ui.leave.entity.ApproveUser
import com.solvitia.campus.ui.leave.entity.LeaveStepApprove
import com.solvitia.campus.ui.leave.entity.TchSelectResult
import com.solvitia.campus.util.GsonUtil
import cn.solvitia.base.commons.util.MapTypeAdapter
import com.solvitia.campus.widget.dialog.AttendSelectUserDialog
import com.solvitia.campus.widget.dialog.NormalDialog
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

class AttendApproveUserActivity : AttendanceBaseActivity() {

    /**
     * The adapter holds this same instance, so it is only changed in place (clear, addAll, add,
     * item edits) and then notifyDataSetChanged is called; replacing it would leave the adapter
     * showing the old list.
     */
    private val list = ArrayList<ApproveRange>()
    private val adapter: AttendApproveOrgAdapter by lazy {
        AttendApproveOrgAdapter(mActivity, list)
    }
    /**
     * Stays 2 until initData reads the intent. It is sent as "step" for load, save and delete, and
     * setData uses it to pick the default name (3 gives one name, any other value the other).
     */
    private var level:Int = 2 ;

    /**
     * Null until getStepDetailData parses a response; the rename and delete clicks check it first,
     * and submit then stops at the empty-name check.
     */
    var  stepData: LeaveStepApprove ?= null

    override fun layoutId(): Int = R.layout.attend_activity_approve_user_add

    override fun onCreateActivity(savedInstanceState: Bundle?) = initEvent()

    override fun initView() {
        initRecyclerView()
    }

    override fun initData() {
        level =   intent.getIntExtra("level" , 2)

        findViewById<View>(R.id.title_view).findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = "审批人"

        getStepDetailData(level)
    }

    // Ignores repeated clicks that come within [time] ms of the last accepted one
    private fun <T : View> T.onClick(time: Long = 450, block: (T) -> Unit) {
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > time || this is Checkable) {
                lastClickTime = currentTimeMillis
                block(this)
            }
        }
    }

    private fun initEvent(){
        findViewById<View>(R.id.title_view).findViewById<IconFontTextView>(R.id.iftv_top_left).onClick {
            onBackPressed()
        }

        findViewById<TextView>(R.id.save_btn).onClick {
            submit()
        }

        findViewById<TextView>(R.id.del_btn).onClick {
            showDelDialog();
        }

        // Opens the name editor with the current label text; the new name comes back through
        // startActivityByName.
        findViewById<TextView>(R.id.approve_name).onClick {
            if(stepData != null) {
                val intent = Intent(mActivity, AttendApproveNameEditActivity::class.java)
                intent.putExtra("approveName", findViewById<TextView>(R.id.approve_name).text.toString())
                startActivityByName.launch(intent)
            }
        }

        // pListPosition is the index of the range in list; it is carried through the dialog and
        // selection screen so the chosen users land in that range.
        adapter.onItemAddCallback = { pListPosition,item ->
            showSelectUserDialog(pListPosition)
        }

        // The iterator removes every approver in that range matching both itemId and itemType
        // without a ConcurrentModificationException. If the range's itemList is null, nothing is
        // removed and no refresh happens.
        adapter.onItemDelCallback = { pListPosition,pItemPosition,itemId,itemType ->
            val iterator: MutableIterator<ApproveUser>? = list[pListPosition].itemList?.iterator()
            iterator?.let {
                while (iterator.hasNext()){
                    val next = iterator.next();
                    if(next.itemId == itemId && next.itemType == itemType){
                        iterator.remove()
                    }
                }
                adapter.notifyDataSetChanged()
            }

        }
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = MyLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, as the result
     * API requires. On RESULT_OK the returned "approveName" is written to stepData and to the
     * label.
     */
    val startActivityByName = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            stepData?.stepName = result?.data?.getStringExtra("approveName").toString()
            findViewById<TextView>(R.id.approve_name).text = stepData?.stepName
        }
    }

    /**
     * Reads back the "position" extra put in by showSelectUserDialog and a TchSelectResult.
     * resultType 0 turns units into ApproveUser entries of type 1 with groupId; any other type
     * turns teachers into type 0 entries with userId.
     */
    private val startActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result?.data
            val pListPosition = data?.getIntExtra("position", -1)!!
            val submitResult: TchSelectResult? = data.getSerializableExtra("result") as TchSelectResult?

            if (pListPosition >= 0 &&  submitResult != null) {
                val singleList = ArrayList<ApproveUser>()
                if (submitResult.resultType == 0) {
                    submitResult.unitList?.let {
                        if (it.isNotEmpty()) {
                            for (unit in it) {
                                singleList.add(
                                    ApproveUser(
                                        1,
                                        unit.groupId,
                                        unit.groupName
                                    )
                                )
                            }
                        }
                    }
                } else {
                    submitResult.tchList?.let {
                        if (it.isNotEmpty()) {
                            for (tch in it) {
                                singleList.add(
                                    ApproveUser(
                                        0,
                                        tch.userId,
                                        tch.userName
                                    )
                                )
                            }
                        }
                    }
                }
                // Requires at least one selected entry and a position still inside list. Entries
                // are appended without checking what the range already holds, so selecting the
                // same user twice lists them twice.
                if (singleList.size > 0 && list.size > pListPosition) {
                    list[pListPosition].itemList?.addAll(singleList)
                    adapter.notifyDataSetChanged()

                }
            }
        }
    }

    /**
     * Every range lacking approvers gets its own toast before the single return, so the user sees
     * all of them at once, e.g. two empty ranges give two toasts and no request.
     */
    fun submit() {
        var flag = false ;
        if(stepData?.stepName.isNullOrEmpty()){
            showToast("请输入审批名称") ;
            return
        }

        list?.let {
            for (range in it) {
                if(range.itemList == null || range.itemList.isNullOrEmpty()){
                    showToast(range.rangeName + "  缺少审批人") ;
                    flag = true ;
                }
            }
        }

        if(flag){
            return
        }

        // branchList is cleared so the saved payload describes ranges only through setList, which
        // is the same list the user edited.
        stepData?.step = level;
        stepData?.branchList = null
        stepData?.setList = list
        submitStepData()
    }

    /**
     * Sends only the step number; on success setResultBack returns RESULT_OK to the caller and
     * closes the screen.
     */
    private fun delStepData(){
        showLoading()
        val params = HashMap<String, Any>()
        params["step"] = level ;
        rxHttpPost(HttpCommon.stepApproveSettingDel, params, object : BaseCallback() {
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

    private fun submitStepData(){
        // stepData is serialized to JSON and read back as a Map through MapTypeAdapter because
        // rxHttpPost takes a map of parameters.
        val builder = GsonBuilder()
        builder.registerTypeAdapter(object : TypeToken<Map<String, Any>>() {}.type, MapTypeAdapter())
        val gson = builder.create()
        val params = gson.fromJson<Map<String, Any>>(gson.toJson(stepData), object : TypeToken<Map<String, Any>>() {}.type)

        rxHttpPost(HttpCommon.saveStepApproveSettingInfo, params, object : BaseCallback() {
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

    private fun getStepDetailData(step: Int){
        showLoading()
        val params = HashMap<String, Any>()
        params["step"] = step ;

        rxHttpPost(HttpCommon.getStepApproveSettingInfo, params, object : BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                // If parsing yields null, setData is not called, so the screen keeps its empty
                // list and stepData stays null.
                val stepApprove = GsonUtil.instance.toObject(result, LeaveStepApprove::class.java)
                stepApprove?.let{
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
     * Two modes. A non-empty setList means an existing step: its name and ranges are shown and
     * delete replaces cancel. Otherwise a new step gets a default name by level and ranges built
     * from branchList.
     */
    private fun setData(pStepData:LeaveStepApprove){
        stepData = pStepData;
        list.clear()
        findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.VISIBLE
        if (!pStepData.setList.isNullOrEmpty()) {
            findViewById<View>(R.id.title_view).findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = pStepData.stepName
            findViewById<TextView>(R.id.approve_name).text = pStepData.stepName
            list.addAll(pStepData.setList!!)

            findViewById<TextView>(R.id.cancel_btn).visibility = View.GONE
            findViewById<TextView>(R.id.del_btn).visibility = View.VISIBLE
        } else {
            val defName: String =  if(level == 3) "三级审批人" else "二级审批人" ;
            findViewById<View>(R.id.title_view).findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = "添加$defName"
            findViewById<TextView>(R.id.approve_name).text = defName

            // Keeps a name the server already sent; only an empty one gets the default, so
            // submit's name check passes without editing.
            if(pStepData.stepName.isNullOrEmpty()) {
                pStepData.stepName = defName ;
            }

            // With no branches a single range with id 0 is created; otherwise each branch gives a
            // range carrying its branchId and branchName, e.g. three branches produce three
            // ranges, each starting with no approvers.
            if (pStepData.branchList.isNullOrEmpty()) {
                val range = ApproveRange(
                    0, 0, 0, "全校"
                )
                list.add(range)
            } else {
                for (branch in pStepData.branchList!!) {
                    val range = ApproveRange(
                        0,
                        1,
                        branch.branchId,
                        branch.branchName
                    )
                    list.add(range)
                }
            }

            findViewById<TextView>(R.id.cancel_btn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.del_btn).visibility = View.GONE
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Does nothing until a step is loaded; confirming calls delStepData and closes the dialog.
     */
    fun showDelDialog(){
        if(stepData != null) {
            val dialog = NormalDialog()
            dialog.setContentText("确认删除吗?")
            dialog.setOnClickListener(View.OnClickListener {
                delStepData()
                dialog.dismiss()
            })
            dialog.show(supportFragmentManager, "show_approve_dialog")
        }
    }

    private fun showSelectUserDialog(pListPosition:Int) {
        val dialog = AttendSelectUserDialog()
        // resultType 2 opens teacher selection and any other value opens unit selection, both
        // through the startActivity launcher with the range index attached.
        dialog.onDialogCallback = { resultType ->
            startActivity.launch(Intent(mActivity, if (resultType == 2) AttendSelectTeacherActivity::class.java else AttendSelectUnitActivity::class.java)
                .also {
                    it.putExtra("position", pListPosition)
                })
            dialog.dismiss()
        }
        dialog.show(supportFragmentManager, "show_select_user_dialog")
    }

    /**
     * The result is set before backing out so the calling screen receives RESULT_OK after a save
     * or delete.
     */
    private fun setResultBack(){
        setResult(Activity.RESULT_OK)
        onBackPressed() ;
    }

    override fun getActivityName(): String = "多级审批人详情"

}

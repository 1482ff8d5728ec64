/*
 * Lists the groups the user may pick from, lets them tick whole groups or single members, and
 * submits the choice to be added to the group passed in as GROUP_ID. setContentViewMine sets up
 * the title bar and views before initData fetches the groups. The groups, filtered by the student
 * flag, become mTeacherList. That list is both the adapter's data and the selection state: click
 * listeners change it in place and then hand it back to the adapter. The confirm button turns the
 * state into an AddUserBean and posts it, while the search row opens another screen whose result
 * is forwarded back to the caller.
 */
package com.solvitia.nm.campus.activity.attendance

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.teacher.GroupMembersAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.GroupMemberEntity
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.entity.attendence.SelectMemberEntity
import com.solvitia.nm.campus.entity.teacher.AddUserBean
import com.solvitia.nm.campus.entity.teacher.AuthGroupEntity
import com.solvitia.nm.campus.entity.teacher.ClassUserEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

import java.io.IOException
import java.util.ArrayList

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import rxhttp.wrapper.param.RxHttp

class GroupMembersActivity : BaseHttpActivity(), View.OnClickListener {

    /**
     * Set to this in setContentViewMine. AddGroupUserCallback reaches this activity's UI thread,
     * dialog and finish through it, so it must be set before any request starts.
     */
    lateinit var mActivity: GroupMembersActivity
    /**
     * Created in initUiCompose, so initData, which shows it, must run after that. The network
     * callbacks dismiss it only while it is showing.
     */
    lateinit var mLoadingDialog: LoadingPopupView
    /**
     * Read from the STUDENTFLAG extra. When true, only groups with groupType 5 are kept; otherwise
     * only groups with groupType 1. The adapter and the title text follow the same flag.
     */
    var mStudentFlag: Boolean = false
    /**
     * Starts with null data and is filled by setNewData once initData's response arrives.
     */
    var mSchoolAdapter: GroupMembersAdapter = GroupMembersAdapter(null)
    /**
     * The rows shown by the adapter and also the selection state. Its entries' flags are changed
     * in place, and the same list is passed back to the adapter with setNewData.
     */
    var mTeacherList: ArrayList<AuthGroupEntity> = arrayListOf()
    /**
     * Changed only by the select-all row, not by single-item clicks. A later select-all tap flips
     * whatever value it last had.
     */
    var mChooseAllFlag = false
    var mOuterPos: Int = 0
    var mInnerPos: Int = 0
    var mOuterPartCount: Int = 0
    /**
     * Scratch counter for the inner click handler. It counts the ticked members of one group and
     * is reset to 0 after each use.
     */
    var mOuterAllCount: Int = 0
    /**
     * From the GROUP_ID extra, defaulting to 0. It is sent as the target groupId and passed on to
     * the search screen.
     */
    var mGroupId = 0
    /**
     * Rebuilt from the current flags on every confirm tap, as is the group-id buffer below.
     */
    var mSelectedUserList = arrayListOf<ClassUserEntity.PersonsDTO>()
    var mSelectedGroupListString  = StringBuffer()

    override fun getActivityName(): String {
        return "选择审批人"
    }

    /**
     * Order matters here. mActivity must be set before the other steps use it, and initUiCompose
     * creates mLoadingDialog and reads mStudentFlag, both of which initData relies on.
     */
    override fun setContentViewMine() {
        setContentView(R.layout.activity_approve_address_book)
        mActivity = this
        initTitleBar()
        initUiCompose()
        initData()
    }


    /**
     * Fetches the user's auth groups. The callback runs off the UI thread, so changes to the
     * adapter and the dialog are posted with runOnUiThread.
     */
    private fun initData() {
        mLoadingDialog.show()
        RxHttpUtils
            .get(mActivity, AttendanceConstant.GET_USER_AUTH_GROUP)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .newCall()
            .enqueue(object : Callback {
                // The dialog and toast are touched only if the dialog is still showing, so a
                // failure after it was dismissed shows nothing.
                override fun onFailure(call: Call, e: IOException) {
                    if (mLoadingDialog.isShow) {
                        mActivity.runOnUiThread {
                            mLoadingDialog.dismiss()
                            ToastUtils.toastContent(
                                mActivity,
                                mActivity.getString(R.string.server_timeout)
                            )
                        }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    val strResp = response.body?.string()
                    if (!TextUtils.isEmpty(strResp)) {
                        // Any JSON object body containing the text "message" is first read as an
                        // error. It
                        // only stops here when that message is non-empty; otherwise the same body
                        // falls through and is parsed as the group list.
                        if (strResp!!.trimStart().startsWith("{") && strResp.contains("message")) {
                            val errEntity = Gson().fromJson(
                                strResp,
                                RespDataEntity::class.java
                            )
                            if (errEntity != null && !TextUtils.isEmpty(errEntity.message)) {
                                mActivity.runOnUiThread {
                                    if (mLoadingDialog.isShow) {
                                        mLoadingDialog.dismiss()
                                    }
                                    ToastUtils.toastContent(
                                        mActivity,
                                        errEntity.message
                                    )
                                }
                                return
                            }
                        }
                    }
                    // Reached by every non-empty body not stopped above, including a JSON object
                    // whose message is empty. A null or empty body only dismisses the dialog.
                    if (strResp != null && strResp != "") {
                        val listType = GroupListTypeToken().type
                        val list = try {
                            // A body that is not a JSON array of groups throws
                            // JsonSyntaxException. That case ends quietly after dismissing the
                            // dialog, and the list stays as it was.
                            Gson().fromJson<Any>(strResp, listType) as ArrayList<AuthGroupEntity>
                        } catch (e: JsonSyntaxException) {
                            if (mLoadingDialog.isShow) {
                                mActivity.runOnUiThread {
                                    mLoadingDialog.dismiss()
                                }
                            }
                            return
                        }
                        // Keeps only the groups that match the screen's mode and stamps userType
                        // on the kept ones. For example, groupTypes [1, 5, 3] keep only the 5
                        // (userType 1) in student mode and only the 1 (userType 0) otherwise. A
                        // null groupType matches neither mode.
                        for (i in list){
                            if (mStudentFlag){
                                if (i.groupType?.let { it } == 5){
                                    i.groupType = 5
                                    i.userType = 1
                                    mTeacherList.add(i)
                                }else{
                                    continue
                                }
                            }else{
                                if (i.groupType?.let { it } == 1){
                                    i.groupType = 1
                                    i.userType = 0
                                    mTeacherList.add(i)
                                }else{
                                    continue
                                }
                            }
                        }
                        // The list is filled on the network thread but handed to the adapter on
                        // the UI thread.
                        mActivity.runOnUiThread {
                            mSchoolAdapter.setNewData(mTeacherList)
                        }
                        if (mLoadingDialog.isShow) {
                            mActivity.runOnUiThread {
                                mLoadingDialog.dismiss()
                            }
                        }

                    } else {
                        if (mLoadingDialog.isShow) {
                            mActivity.runOnUiThread {
                                mLoadingDialog.dismiss()
                            }
                        }
                    }
                }
            })

    }


    private fun initTitleBar() {
        val rl = findViewById<RelativeLayout>(R.id.rl_attendance_title_container)
        val layoutParams: ViewGroup.LayoutParams = rl.layoutParams
        // Makes the title bar tall enough to sit below the status bar: status bar height plus the
        // configured action bar height, truncated to an Int.
        layoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        rl.layoutParams = layoutParams
        AppUtils.getUtils().setStatusColor(this)

    }

    private fun initUiCompose() {
        mGroupId = intent.getIntExtra("GROUP_ID", 0)
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_solution).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.ll_search).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_solution).text =
            resources.getString(R.string.confirm)
        mLoadingDialog =
            XPopup.Builder(this).asLoading(resources.getString(R.string.group_setting_loading))
        mStudentFlag = intent.getBooleanExtra("STUDENTFLAG", false)
        findViewById<TextView>(R.id.tv_middle_title).text =
            resources.getString(if (mStudentFlag) R.string.group_members_student_add_title else R.string.group_members_teacher_add_title)
        // Rebuilds the request from the flags on each tap. A fully selected group adds its groupId
        // to the unit list. Every ticked member adds one user entry, including members of a fully
        // selected group, which is then sent both ways.
        findViewById<TextView>(R.id.tv_solution).setOnClickListener {
            mSelectedGroupListString = StringBuffer()
            mSelectedUserList.clear()
            var outerLimit = 0
            var innerLimit = 0
            if (mTeacherList != null && mTeacherList.size > 0) {
                for (i in 0 until mTeacherList.size) {
                    if (mTeacherList[i].outAllSelectedFlag == true){
                        outerLimit ++
                        mSelectedGroupListString.append(mTeacherList[i].groupId!!.toInt()).append(",")
                    }
                    if (mTeacherList[i].outterUnitList != null){
                        for (j in 0 until mTeacherList[i].outterUnitList.size){
                            val personsDTO = mTeacherList[i].outterUnitList[j]
                            if (personsDTO.innerSelected == true){
                                innerLimit ++
                                val personsDTO1  = ClassUserEntity.PersonsDTO()
                                personsDTO1.groupId = personsDTO.groupId
                                // accountId must be non-null here, or !! throws and the tap is
                                // aborted.
                                personsDTO1.userId = personsDTO.accountId!!.toInt()
                                personsDTO1.userName = personsDTO.userName
                                mSelectedUserList.add(personsDTO1)
                            }
                        }
                    }
                }
            }
            // More than 5 whole groups or more than 100 members stops the tap with a toast and
            // sends nothing. Exactly 5 groups and 100 members still pass.
            if (outerLimit > 5) {
                ToastUtils.toastContent(mActivity, mActivity.getString(R.string.group_max_limit))
                return@setOnClickListener
            }
            if (innerLimit > 100){
                ToastUtils.toastContent(mActivity, mActivity.getString(R.string.user_max_limit))
                return@setOnClickListener
            }
            val addUserEntity = AddUserBean()
            addUserEntity.groupId = mGroupId
            // Each id in the buffer is followed by a comma, so dropping the last character turns
            // "12,15," into "12,15".
            if (!TextUtils.isEmpty(mSelectedGroupListString.toString())){
                addUserEntity.unitIdList = mSelectedGroupListString.toString().let {
                    it.subSequence(0,it.length-1).toString()
                }
            }
            if (mSelectedUserList != null && mSelectedUserList.size > 0){
                addUserEntity.userList = arrayListOf()
                for (j in 0 until mSelectedUserList.size){
                    val dto = AddUserBean.UserListDTO()
                    dto.userId = mSelectedUserList[j].userId
                    dto.userName = mSelectedUserList[j].userName
                    addUserEntity.userList.add(dto)
                }
            }
            // Posts only when at least one group or member is selected; && binds before ||. With
            // nothing selected, the tap does nothing.
            if (!TextUtils.isEmpty(addUserEntity.unitIdList) || addUserEntity.userList != null && addUserEntity.userList.size > 0){
                RxHttp.postJson(AttendanceConstant.ADD_GROUP_USER).setOkClient(RxHttpUtils.getOkHttpClient()) //设置OkHttpClient
                    .addAll(Gson().toJson(addUserEntity)) //传入json字符串
                    .newCall()
                    .enqueue(AddGroupUserCallback(this))
            }
        }

        val approveRv: RecyclerView = findViewById(R.id.rv_school)
        approveRv.setLayoutManager(MyLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false))
        approveRv.setAdapter(mSchoolAdapter)
        approveRv.setNestedScrollingEnabled(false)
        mSchoolAdapter.setContext(mActivity)
        mSchoolAdapter.setStudentFlag(mStudentFlag)
        mSchoolAdapter.setEmptyView(View.inflate(mActivity, R.layout.layout_address_book_empty, null))

        //全选
        findViewById<ConstraintLayout>(R.id.cl_choose_all).setOnClickListener {
            // Select-all copies the new flag to every group's whole and partial flags and to every
            // member. It does not check the 5-group limit, which is enforced only when confirm is
            // pressed.
            mChooseAllFlag = !mChooseAllFlag
            for (i in 0 until mTeacherList.size) {
                mTeacherList[i].outAllSelectedFlag = mChooseAllFlag
                mTeacherList[i].outPartSelectedFlag = mChooseAllFlag
                if (mTeacherList[i].outterUnitList != null){
                    for (j in 0 until mTeacherList[i].outterUnitList.size){
                        val personsDTO = mTeacherList[i].outterUnitList[j]
                        personsDTO.innerSelected = mChooseAllFlag
                    }
                }
            }
            if (mChooseAllFlag){
                Glide.with(mActivity).load(R.drawable.icon_checkbox_selected)
                    .into(findViewById<ImageView>(R.id.iv_choose_all))
            }else{
                Glide.with(mActivity).load(R.drawable.icon_checkbox_unselected)
                    .into(findViewById<ImageView>(R.id.iv_choose_all))
            }
            mSchoolAdapter.setNewData(mTeacherList)
        }
        // Toggles one member, then recounts that group's ticked members. Any ticked member sets
        // the partial flag, and all of them ticked sets the whole flag. For example, 3 of 4 ticked
        // gives partial true and whole false, and ticking the fourth makes both true.
        mSchoolAdapter.setInnerClickListener { innerPos, pos ->
            mInnerPos = innerPos
            mOuterPos = pos
            if (mTeacherList != null && mTeacherList[mOuterPos] != null){
                val personsDTO = mTeacherList[mOuterPos].outterUnitList[mInnerPos]
                personsDTO.innerSelected = !personsDTO.innerSelected
            }
            for (j in 0 until mTeacherList[mOuterPos].outterUnitList.size){
                val personsDTO = mTeacherList[mOuterPos].outterUnitList[j]
                if (personsDTO.innerSelected){
                    mOuterAllCount++
                }
            }
            mTeacherList[mOuterPos].outPartSelectedFlag = mOuterAllCount > 0
            mTeacherList[mOuterPos].outAllSelectedFlag = mOuterAllCount != 0 && mOuterAllCount == mTeacherList[mOuterPos].outterUnitList.size
            mOuterAllCount = 0
            mOuterPartCount = 0
            // Redraws the select-all icon from the updated flags before the adapter refreshes.
            totalPart()
            mSchoolAdapter.setNewData(mTeacherList)

        }
        mSchoolAdapter.setOutterClickListener { pos ->
            mOuterPos = pos
        }
        // Toggles a whole group. If that leaves more than 5 groups fully selected, outerLimit
        // shows a toast. The flag is then forced true and outItemLogic flips it back to false and
        // clears the group's members, so the sixth group ends up unselected.
        mSchoolAdapter.setOutterCheckBoxListener { pos ->
            outItemLogic(pos)
            totalPart()
            if (!outerLimit()){
                mSchoolAdapter.setNewData(mTeacherList)
            }else{
                mTeacherList[pos].outAllSelectedFlag = true
                outItemLogic(pos)
                mSchoolAdapter.setNewData(mTeacherList)
            }
        }
        findViewById<RelativeLayout>(R.id.ll_search).setOnClickListener(this)
    }


    /**
     * Flips a group's whole flag and makes the partial flag and every member follow it. After the
     * call the group is either fully ticked or fully clear.
     */
    private fun outItemLogic(pos:Int){
        mTeacherList[pos].outAllSelectedFlag = !mTeacherList[pos].outAllSelectedFlag
        if (mTeacherList[pos].outAllSelectedFlag){
            mTeacherList[pos].outPartSelectedFlag = true
            if (mTeacherList[pos] != null && mTeacherList[pos].outterUnitList != null){
                for (i in 0 until mTeacherList[pos].outterUnitList.size){
                    val personsDTO = mTeacherList[pos].outterUnitList[i]
                    personsDTO.innerSelected = true
                }
            }

        }else{
            mTeacherList[pos].outPartSelectedFlag = false
            if (mTeacherList[pos] != null && mTeacherList[pos].outterUnitList != null){
                for (i in 0 until mTeacherList[pos].outterUnitList.size){
                    val personsDTO = mTeacherList[pos].outterUnitList[i]
                    personsDTO.innerSelected = false
                }
            }

        }
    }
    /**
     * Shows the part-selected icon if any group is fully selected, or is partly selected and has a
     * member list; otherwise it shows the unselected icon. It never shows the fully-selected icon,
     * which only the select-all row sets.
     */
    private fun totalPart(){
        var outterAllCheckCount = 0
        for (i in 0 until mTeacherList.size){
            if (mTeacherList[i].outAllSelectedFlag == true){
                outterAllCheckCount ++
            }
        }
        for (i in 0 until mTeacherList.size){
            if (mTeacherList[i].outterUnitList!= null){
                if ( mTeacherList[i].outPartSelectedFlag == true){
                    outterAllCheckCount++
                }
            }
        }
        if (outterAllCheckCount > 0){
            mActivity.runOnUiThread {
                Glide.with(mActivity).load(R.drawable.icon_checkbox_part_selected)
                    .into(findViewById<ImageView>(R.id.iv_choose_all))
            }
        }else{
            mActivity.runOnUiThread {
                Glide.with(mActivity).load(R.drawable.icon_checkbox_unselected)
                    .into(findViewById<ImageView>(R.id.iv_choose_all))
            }
        }
    }

    /**
     * Counts the fully selected groups and returns true, after a toast, when there are more than
     * 5. The outer checkbox listener uses the result to undo its latest toggle.
     */
    private fun outerLimit():Boolean{
        var outerLimit = 0
        for (i in 0 until mTeacherList.size){
            if (mTeacherList[i] != null){
                if (mTeacherList[i].outAllSelectedFlag == true){
                    outerLimit++
                }
            }
        }
        if (outerLimit > 5){
            ToastUtils.toastContent(mActivity, mActivity.getString(R.string.group_max_limit))
            return true
        }
        return false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_finish_activity -> {
                finish()
            }
            R.id.ll_search->{
                val intent = Intent(this,UpdateSelectGroupMembersActivity::class.java)
                intent.putExtra("STUDENTFLAG",mStudentFlag)
                intent.putExtra("GROUP_ID",mGroupId)
                // Passes the same mode flag and target group so the search screen works on the
                // same group.
                startActivityForResult(intent,SelectMemberEntity.REQ_CODE)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards only a result with RESP_CODE whose SELECT_MEMBER extra is neither null nor the
        // text "null". This screen then closes with GROUP_MEMBERS_RESP_CODE and isSearchResult,
        // unlike the RESULT_OK that AddGroupUserCallback sets after a direct add.
        if (requestCode == SelectMemberEntity.REQ_CODE && resultCode == SelectMemberEntity.RESP_CODE){
            if (data?.getStringExtra("SELECT_MEMBER") != null && data.getStringExtra("SELECT_MEMBER") != "null"){
                val intent = Intent()
                intent.putExtra("isSearchResult",true)
                intent.putExtra("SELECT_MEMBER",data?.getStringExtra("SELECT_MEMBER"))
                setResult(GroupMemberEntity.GROUP_MEMBERS_RESP_CODE,intent)
                finish()
            }

        }
    }


}

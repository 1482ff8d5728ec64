/*
 * Shows the dormitory manager list loaded from the server, lets the user delete a manager after a
 * confirm popup, and adds managers picked on an address-book screen. setContentViewMine lays out
 * the screen, builds the popups and adapter in initUiCompose, shows the loading popup and fetches
 * the list. Each add or delete is a JSON POST through reqOperationDormManagers; on success it
 * shows the loading popup again and re-fetches, and reqManagersAndBuildings then dismisses the
 * popup and replaces the adapter data. The lateinit mLoadingDialog is shared by all requests, so
 * initUiCompose must run before any request starts.
 */
package com.solvitia.nm.campus.activity.dormitory

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.extends_.showToast
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.GroupMemberEntity
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.entity.dormitory.ManagersAndBuildingsEntity
import com.solvitia.nm.campus.entity.dormitory.ReqDormManagersEntity
import com.solvitia.nm.campus.entity.phonebook.PhoneBookItemBean
import com.solvitia.nm.campus.entity.teacher.ClassUserEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils
import com.solvitia.nm.tch.adapter.attendance.AddGroupMemberAdapter

import java.util.ArrayList

import rxhttp.wrapper.param.RxHttp

class ManagerActivity : BaseHttpActivity(), View.OnClickListener {
    /**
     * Assigned in setContentViewMine; the network callbacks use it as the Context and for
     * runOnUiThread.
     */
    lateinit var mActivity: ManagerActivity
    /**
     * Built in initUiCompose; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mLoadingDialog: LoadingPopupView
    lateinit var mConfirmPopWindow: ConfirmPopupView //一个confirm对话框
    var mMembersList = ArrayList<PhoneBookItemBean>()
    /**
     * Starts with null data and is filled by reqManagersAndBuildings after each fetch.
     */
    var mAdapter = AddGroupMemberAdapter(null)
    /**
     * The order matters: the layout must exist before the findViewById calls, and initUiCompose
     * must create mLoadingDialog before it is shown.
     */
    override fun setContentViewMine() {
        setContentView(R.layout.activity_manager)
        mActivity = this
        initTitleBar()
        initUiCompose()
        mLoadingDialog.show()
        reqManagersAndBuildings()
    }

    override fun getActivityName(): String {
        return "宿舍管理成员"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_finish_activity -> {
                finish()
            }
            R.id.tv_add_members -> {
                // setIntent replaces this activity's intent, so the following intent reads return
                // the new address-book intent, which receives the extra and is launched.
                setIntent(Intent(this, DormitoryAddressBookActivity::class.java))
                intent.putExtra("STUDENTFLAG", false)  //设置是否为学生通讯录
                startActivityForResult(intent, GroupMemberEntity.GROUP_MEMBERS_REQ_CODE!!)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must match; other results, such as a cancelled
        // picker, are ignored.
        if (requestCode == GroupMemberEntity.GROUP_MEMBERS_REQ_CODE && resultCode == GroupMemberEntity.GROUP_MEMBERS_RESP_CODE) {
            if (data?.getSerializableExtra("GROUP_MEMBERS") != null) {
                // The extra is cast without a check to a list of PersonsDTO; another type here
                // throws ClassCastException.
                val mObj = data?.getSerializableExtra("GROUP_MEMBERS") as java.util.ArrayList<ClassUserEntity.PersonsDTO>
                val tmpMembersList = ArrayList<PhoneBookItemBean>()
                val staffsSize = mObj.size
                if (staffsSize > 0) {
                    for (i in 0 until staffsSize) {
                        // Interpolation turns a null groupId into the text "null", so both tests
                        // keep members with no group: groupId null gives "null" and is kept,
                        // groupId 5 gives "5" and is skipped.
                        if (TextUtils.isEmpty("${mObj[i].groupId}") || "${mObj[i].groupId}" == "null") {  //仅处理未分组的成员
                            val bean = PhoneBookItemBean()
                            // accountId holds the userId, while id is set from accountId only when
                            // that is non-null and non-empty, and id later becomes the managerId.
                            bean.accountId = "${mObj[i].userId}"
                            if (!TextUtils.isEmpty(mObj[i].accountId?.toString())) {
                                bean.id = mObj[i].accountId.toString()
                            }
                            bean.name = mObj[i].userName
                            bean.groupId = "${mObj[i].groupId}"
                            tmpMembersList.add(bean)
                        }
                    }
                }

                // Sends one add request per kept member. Each success triggers its own full
                // re-fetch, so adding three members makes three POSTs and three list reloads.
                if (tmpMembersList.size > 0) {
                    for (i in 0 until tmpMembersList.size) {
                        val mDormManagersEntity = ReqDormManagersEntity()
                        mDormManagersEntity.operationType = 1 //操作类型 1:添加 3:删除
                        mDormManagersEntity.managerType = 1 //管理者角色类型 1:宿管
                        mDormManagersEntity.managerId =
                            tmpMembersList[i].id!!.toInt() //管理者用户ID
                        mDormManagersEntity.managerName =
                            tmpMembersList[i].name //管理者用户姓名

                        // The entity is serialized to JSON, and reqOperationDormManagers posts its
                        // fields as the request body.
                        val reqEntityJson = Gson().toJson(mDormManagersEntity)
                        reqOperationDormManagers(reqEntityJson, 1)
                    }
                }

            }
        }

    }

    /**
     * GET of the manager list. Each managerList entry becomes a PhoneBookItemBean whose accountId
     * and id both hold managerId as text, so the delete path can parse id back to an int.
     */
    fun reqManagersAndBuildings() {
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_MANAGERS_AND_BUILDINGS)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .newCall()
            .enqueue(object : BaseCallback() {
                override fun onSuccess(result: String) {
                    if (mLoadingDialog.isShow) {
                        mLoadingDialog.dismiss()
                    }
                    // The loading popup is already dismissed, so an empty body leaves the previous
                    // list on screen.
                    if (TextUtils.isEmpty(result)) {
                        return
                    }
                    val gson = Gson()
                    val mManagersAndBuildingsEntity =
                        gson.fromJson(result, ManagersAndBuildingsEntity::class.java)

                    val tmpDefaultList = ArrayList<PhoneBookItemBean>()
                    tmpDefaultList.clear()


                    // A null or empty managerList leaves tmpDefaultList empty.
                    if (mManagersAndBuildingsEntity.managerList != null && mManagersAndBuildingsEntity.managerList.size > 0) {
                        val managerListSize = mManagersAndBuildingsEntity.managerList.size
                        for (i in 0 until managerListSize) {
                            val bean = PhoneBookItemBean()
                            bean.accountId =
                                "${mManagersAndBuildingsEntity.managerList[i].managerId}"
                            bean.id = "${mManagersAndBuildingsEntity.managerList[i].managerId}"
                            bean.name = mManagersAndBuildingsEntity.managerList[i].managerName
                            tmpDefaultList.add(bean)

                        }
                    }

                    // An empty result passes null to the adapter instead of an empty list.
                    if (tmpDefaultList.size <= 0) {
                        mAdapter.setNewData(null)
                    } else {
                        mAdapter.setNewData(tmpDefaultList)
                    }
                }

                // Failure dismisses the loading popup and only toasts the message; the list is not
                // changed.
                override fun onError(errCode: Int?, errMsg: String?) {
                    if (mLoadingDialog.isShow) {
                        mLoadingDialog.dismiss()
                    }
                    showToast(errMsg)
                }

            })

    }


    /**
     * flag selects the success toast: 1 for add, 3 for delete. Either case shows the loading popup
     * again and calls reqManagersAndBuildings, whose callback dismisses it.
     */
    private fun reqOperationDormManagers(reqJson: String, flag: Int) {
        RxHttp.postJson(AttendanceConstant.OPERATION_DORM_MANAGERS)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .addAll(reqJson)
            .newCall()
            .enqueue(object : BaseCallback() {
                override fun onSuccess(result: String) {
                    // The dismiss runs through runOnUiThread, as do the toast and re-show below.
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }
                    // An empty body gives no toast and no refresh.
                    if (TextUtils.isEmpty(result)) {
                        return
                    }
                    // flag 1:添加 3:删除

                    if (flag == 1) {
                        mActivity.runOnUiThread {
                            ToastUtils.toastContent(mActivity, "添加成功")
                            mLoadingDialog.show()
                        }
                        // The re-fetch starts right away, in parallel with the queued toast and
                        // popup show.
                        reqManagersAndBuildings()
                    } else if (flag == 3) {
                        // Any flag other than 1 or 3 only dismisses the loading popup.
                        mActivity.runOnUiThread {
                            ToastUtils.toastContent(mActivity, "删除成功")
                            mLoadingDialog.show()
                        }
                        reqManagersAndBuildings()
                    }

                }

                // On error the list is not re-fetched, so it stays as before the failed operation.
                override fun onError(errCode: Int?, errMsg: String?) {
                    if (mLoadingDialog.isShow) {
                        mLoadingDialog.dismiss()
                    }
                    showToast(errMsg)
                }

            })

    }


    /**
     * Returns true when the response carries a non-empty message or is an HTML page, showing that
     * message or server_error as a toast after dismissing the loading popup. Example:
     * {"message":"denied"} toasts "denied" and returns true.
     */
    private fun respDataCheck(respString: String?): Boolean {
        var isCheckOut = false
        if (!TextUtils.isEmpty(respString)) {
            // The substring test runs before Gson parsing; a JSON body whose message is empty
            // falls through to the HTML check.
            if (respString!!.contains("message")) {
                val respDataEntity = Gson().fromJson(respString, RespDataEntity::class.java)
                if (respDataEntity != null) {
                    if (!TextUtils.isEmpty(respDataEntity.message)) {
                        isCheckOut = true
                        mActivity.runOnUiThread {
                            if (mLoadingDialog.isShow) {
                                mLoadingDialog.dismiss()
                            }
                            ToastUtils.toastContent(
                                mActivity,
                                respDataEntity.message
                            )
                        }
                        return isCheckOut
                    }
                }

            }
        }

        if (!TextUtils.isEmpty(respString)) {
            // A body containing <html> is treated as a server error page instead of JSON.
            if (respString!!.contains("<html>")) {
                isCheckOut = true
                mActivity.runOnUiThread {
                    if (mLoadingDialog.isShow) {
                        mLoadingDialog.dismiss()
                    }
                    ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_error))
                }
                return isCheckOut
            }
        }

        // Null, empty, or ordinary bodies give false.
        return isCheckOut
    }

    private fun initUiCompose() {

        // The add button is hidden here, but its click listener is still attached below.
        findViewById<TextView>(R.id.tv_add_members).visibility = View.GONE

        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)//返回
        findViewById<TextView>(R.id.tv_add_members).setOnClickListener(this)

        // A single loading popup is reused by every request on this screen.
        mLoadingDialog =
            XPopup.Builder(this)
                .asLoading(resources.getString(R.string.group_setting_loading))

        // The adapter shows this layout in place of rows when it has no data.
        mAdapter.emptyView =
            View.inflate(mActivity, R.layout.layout_address_book_empty, null)
        val rvManageContainer = findViewById<RecyclerView>(R.id.rv_manage_container)
        rvManageContainer.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvManageContainer.adapter = mAdapter

        //子项事件
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view?.id) {
                // Deletion waits for the confirm popup; cancel only dismisses it, and confirm
                // sends the delete request.
                R.id.ll_delete_container -> { //删除
                    //二次确认 删除宿管成员
                    mConfirmPopWindow =
                        XPopup.Builder(mActivity).dismissOnTouchOutside(false)
                            .asConfirm(
                                resources.getString(R.string.manager_del_title),//标题
                                resources.getString(R.string.manager_del_content),//副标题
                                resources.getString(R.string.get_permission_cancel),//取消按钮
                                resources.getString(R.string.privacy_new_version_confrim),//确定按钮
                                {//点“确定”按钮后回调
                                    val mDormManagersEntity = ReqDormManagersEntity()
                                    // The row is read by the position captured when the delete
                                    // view was tapped, at the moment the user confirms.
                                    val bean: PhoneBookItemBean =
                                        adapter.data[position] as PhoneBookItemBean
                                    mDormManagersEntity.operationType = 3 //操作类型 1:添加 3:删除
                                    mDormManagersEntity.managerType = 1 //管理者角色类型 1:宿管
                                    // id holds managerId text from reqManagersAndBuildings, so
                                    // this turns it back into the int the server sent.
                                    mDormManagersEntity.managerId = bean.id!!.toInt() //管理者用户ID
                                    mDormManagersEntity.managerName = bean.name //管理者用户姓名

                                    val reqEntityJson = Gson().toJson(mDormManagersEntity)
                                    reqOperationDormManagers(reqEntityJson, 3)
                                }, {
                                    if (mConfirmPopWindow.isShow) {
                                        mConfirmPopWindow.dismiss()
                                    }
                                }, false, R.layout.pop_permission_asconfirm
                            )
                    // A new confirm popup is built on each tap and kept in mConfirmPopWindow,
                    // which the cancel callback dismisses.
                    mConfirmPopWindow.show()
                }
                else -> {

                }
            }
        }
    }

    /**
     * The title bar height becomes status bar height plus action bar height, truncated: 63.0 plus
     * 56.5 gives 119.
     */
    private fun initTitleBar() {
        val titleParams =
            findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams
        titleParams.height =
            (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams = titleParams
        // Applies the status bar color once the title bar has been resized.
        AppUtils.getUtils().setStatusColor(this)
    }
}

/*
 * Lets the user pick one student from the groups returned by the GET_MY_UNIT_LIST request and
 * hands that student and its group back to the caller as an activity result. setContentViewMine
 * builds the title bar and the list, then initData fetches the groups through OkHttp. Its callback
 * runs off the main thread, so each dialog and adapter change is posted with runOnUiThread. An
 * error reply ends in a toast, while a list reply is copied into mStudentList and given to
 * mClassAdapter. Adapter clicks store the picked group and person as mOuterPos and mInnerPos, and
 * the confirm button turns those two indices into the result extras.
 */
package com.solvitia.nm.campus.activity.presence

import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.student.AttendanceClassLeaveAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.entity.student.AuthStudentEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

import java.io.IOException

import kotlinx.android.synthetic.main.activity_student_address_book.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class StudentAddressBookActivity : BaseHttpActivity(), View.OnClickListener {
    // 行政班已选中的下标
    var mInnerPos = -1

    // 行政班外层布局选中的下标
    var mOuterPos = 0
    /**
     * Starts with no data; it is filled by setNewData once the group list arrives, and again after
     * each selection change.
     */
    var mClassAdapter = AttendanceClassLeaveAdapter(null)
    /**
     * Groups in adapter order: mOuterPos indexes this list and mInnerPos indexes that group's
     * persons.
     */
    var mStudentList: ArrayList<AuthStudentEntity> = ArrayList()
    /**
     * Built in initUiCompose, so initUiCompose has to run before initData shows it.
     */
    lateinit var mLoadingDialog: LoadingPopupView
    /**
     * Set first in setContentViewMine, because the network callbacks and click handlers reach the
     * activity and its UI thread through it.
     */
    lateinit var mActivity: StudentAddressBookActivity
    /**
     * The order is required: initUiCompose creates the loading dialog and adapter that initData
     * uses at once.
     */
    override fun setContentViewMine() {
        setContentView(R.layout.activity_student_address_book)
        mActivity = this
        initTitleBar()
        initUiCompose()
        initData()
    }

    /**
     * Shows the loading dialog, then sends the request asynchronously. The callback sorts the
     * reply into error message, empty body or group list, and every path hides the dialog again.
     */
    private fun initData() {
        mLoadingDialog.show()
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_MY_UNIT_LIST)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .newCall()
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        if (mLoadingDialog != null && mLoadingDialog.isShow) {
                            // onFailure runs on an OkHttp thread, so the dismiss is posted to the
                            // UI thread.
                            mActivity.runOnUiThread { mLoadingDialog.dismiss() }
                        }
                        // The failure is written as a warning run log whose start and end times
                        // are the same instant.
                        Logger.getInstance(mActivity).writeRunLog("StudentAddressBookActivity",
                                "获取班级以及班级下的学生列表失败", "https://rest.school-app.example/wisdom/user/getMyUnitList",
                                "", LogUtil.getLogLocation(),
                                System.currentTimeMillis(), System.currentTimeMillis(),
                                LogOperResultEnum.FAILED.getString(),
                                LogLevelEnum.WARNING_LEVEL.getString())
                    }

                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {
                        // The body can be read only once, so every later check works on this
                        // string.
                        val str = response.body?.string()
                        // A body holding the text "message" is parsed as an error reply. If its
                        // parsed message turns out empty, the body falls through to the checks
                        // below.
                        if (!TextUtils.isEmpty(str) && str!!.contains("message")) {
                            val entity = Gson().fromJson(str, RespDataEntity::class.java)
                            if (entity != null && !TextUtils.isEmpty(entity.message)) {
                                mActivity.runOnUiThread {
                                    if (mLoadingDialog != null && mLoadingDialog.isShow) {
                                        mLoadingDialog.dismiss()
                                    }
                                    ToastUtils.toastContent(mActivity, entity.message)
                                }
                                return
                            }
                        }
                        // A missing or empty body only hides the dialog, and the list stays as it
                        // was.
                        if (str == null || str == "") {
                            mActivity.runOnUiThread {
                                if (mLoadingDialog != null && mLoadingDialog.isShow) {
                                    mLoadingDialog.dismiss()
                                }
                            }
                            return
                        }
                        // Any body still containing "code" is parsed as an error reply too. It
                        // stops here whenever it parses; a non-null message is shown as a toast.
                        if (str != "" && str.contains("code")) {
                            val entity = Gson().fromJson(str, RespDataEntity::class.java)
                            if (entity != null) {
                                mActivity.runOnUiThread {
                                    if (mLoadingDialog != null && mLoadingDialog.isShow) {
                                        mActivity.runOnUiThread { mLoadingDialog.dismiss() }
                                    }
                                    if (entity.message != null) {
                                        ToastUtils.toastContent(mActivity, entity.message)
                                    }
                                }
                                return
                            }
                        }
                        // By this point the body is expected to be a JSON array of groups, each
                        // with its persons.
                        val list: ArrayList<AuthStudentEntity> = Gson().fromJson(str, object : TypeToken<ArrayList<AuthStudentEntity>>() {}.type)

                        // Each group is rebuilt with only its id, name and persons, and appended
                        // to mStudentList. The list is not cleared first, so the new groups follow
                        // any already there.
                        for (i in list.indices) {
                            val entity = AuthStudentEntity()
                            entity.groupId = list[i].groupId
                            entity.groupName = list[i].groupName
                            val dtoList: ArrayList<AuthStudentEntity.PersonsDTO> = ArrayList()
                            for (j in list[i].persons.indices) {
                                val dto = AuthStudentEntity.PersonsDTO()
                                // accountId is filled from the numeric userId, so a userId of 1024
                                // gives the accountId "1024".
                                dto.accountId = list[i].persons[j].userId.toString()
                                dto.userId = list[i].persons[j].userId
                                dto.userType = list[i].persons[j].userType
                                dto.userName = list[i].persons[j].userName
                                dtoList.add(dto)
                            }
                            entity.persons = dtoList
                            mStudentList.add(entity)
                        }

                        // The adapter gets the list only after every group has been copied.
                        mActivity.runOnUiThread { mClassAdapter.setNewData(mStudentList) }

                        mActivity.runOnUiThread {
                            if (mLoadingDialog != null && mLoadingDialog.isShow) {
                                mActivity.runOnUiThread { mLoadingDialog.dismiss() }
                            }
                        }
                    }

                })
    }

    /**
     * The title container's height is the status bar height plus the configured action bar height,
     * cut to an Int, so a sum of 72.6 becomes 72.
     */
    private fun initTitleBar() {
        val lp = rl_attendance_title_container.layoutParams
        lp.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        rl_attendance_title_container.layoutParams = lp
        AppUtils.getUtils().setStatusColor(this)
    }

    /**
     * Turns the top bar's right side into a text confirm button, then wires the list and the
     * adapter's two click listeners.
     */
    private fun initUiCompose() {
        tv_middle_title.text = resources.getString(R.string.address_book_student)
        ll_finish_activity.setOnClickListener(this)

        ll_right_setting.visibility = View.VISIBLE
        iv_topbar_right.visibility = View.GONE
        tv_topbar_right.visibility = View.VISIBLE
        tv_topbar_right.text = resources.getString(R.string.approve_confirm)
        tv_topbar_right.setOnClickListener(this)

        mLoadingDialog = XPopup.Builder(this).asLoading(resources.getString(R.string.group_setting_loading))

        rv_address_book_container.layoutManager = MyLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        rv_address_book_container.adapter = mClassAdapter
        // Nested scrolling is turned off for the list.
        rv_address_book_container.isNestedScrollingEnabled = false
        mClassAdapter.setContext(mActivity)

        // 先清除所有学生的选中状态，再只选中当前点击的学生
        mClassAdapter.setInnerClickListener { inPos, outPos ->

            mInnerPos = inPos
            // inPos is the person's index inside the group and outPos is the group's index, both
            // in adapter order.
            mOuterPos = outPos

            for (i in mStudentList.indices) {
                if (mStudentList[i].persons != null) {
                    for (j in mStudentList[i].persons.indices) {
                        mStudentList[i].persons[j].innerSelected = false
                    }
                }
            }

            if (mStudentList != null && mStudentList[mOuterPos] != null) {
                // With inPos 2 and outPos 1, only mStudentList[1].persons[2] ends up selected.
                mStudentList[mOuterPos].persons[mInnerPos].innerSelected = true
            }

            // The whole list is handed back to the adapter so the cleared and new selection states
            // are redrawn together.
            mClassAdapter.setNewData(mStudentList)
            // The log records both positions of the click.
            Logger.getInstance(this).writeClickLog("点击学生列表的item", activityName,
                    activityUrl, "innerPos:$inPos outPos;$outPos")
        }
        // An outer click moves mOuterPos only while no person is picked, so a picked person
        // stays in its own group.
        mClassAdapter.setOutterClickListener { effectPos -> if (mInnerPos < 0) mOuterPos = effectPos }
    }

    /**
     * Handles the back and confirm buttons, and both write a click log.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_finish_activity -> {
                // The back button finishes without setting a result.
                finish()
                Logger.getInstance(this).writeClickLog("点击返回", activityName, activityUrl, "")
            }
            R.id.tv_topbar_right -> {
                // With no person picked nothing is returned. The caller reads the extras by the
                // keys "resultEntity" and "authGroupEntity".
                if (mInnerPos >= 0 && mOuterPos < mStudentList.size && mStudentList[mOuterPos] != null) {
                    val intent = Intent()
                    // The chosen person and its whole group go back as two separate extras.
                    val entity = mStudentList[mOuterPos].persons[mInnerPos]
                    val authGroupEntity = mStudentList[mOuterPos]
                    intent.putExtra("resultEntity", entity)
                    intent.putExtra("authGroupEntity", authGroupEntity)
                    // setResult comes before finish so the caller receives RESULT_OK together with
                    // the extras.
                    setResult(RESULT_OK, intent)
                    finish()
                }
                // The confirm click is logged even when no person is picked and the screen stays
                // open.
                Logger.getInstance(this).writeClickLog("点击确定", activityName, activityUrl, "")
            }
        }
    }

    /**
     * Gives the name that this activity's click logs pass as activityName.
     */
    override fun getActivityName(): String {
        return "学生请假"
    }
}

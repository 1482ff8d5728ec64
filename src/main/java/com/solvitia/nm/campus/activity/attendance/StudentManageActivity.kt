/*
 * Shows the members of one group that the signed-in user may view, and lets the user narrow them
 * by attendance-card binding, standard-photo upload and activation status. initData first fetches
 * the groups, keeps those whose groupType matches mUserType, fills the class popup and then calls
 * getAttendanceUserList for the starting group. That response is split into nine bucket lists,
 * three per status. The public setters setPos, setStatusPos, setPhotoPos and setOpenStatusPos
 * change the selection: setPos switches the group and resets all filters, while the other three
 * combine the chosen buckets through getRetainList. The selected group index is kept in
 * SharedPreferences under "STUDENT_MANAGE_POS" so that onResume can reload it.
 */
package com.solvitia.nm.campus.activity.attendance

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.teacher.AttendanceStudentManageAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.entity.teacher.AuthGroupEntity
import com.solvitia.nm.campus.entity.teacher.TeacherItemEntity
import com.solvitia.nm.campus.entity.teacher.TeacherManageEntity
import com.solvitia.nm.campus.entity.teacher.UpdateCardNumEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.NetworkUtils
import com.solvitia.nm.campus.utils.SharePrefUtil
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils
import com.solvitia.nm.campus.widget.popupwindow.AttendanceStudentBindStatusPopupWindow
import com.solvitia.nm.campus.widget.popupwindow.AttendanceStudentListPopupWindow
import com.solvitia.nm.campus.widget.popupwindow.AttendanceStudentOpenStatusPopupWindow
import com.solvitia.nm.campus.widget.popupwindow.AttendanceStudentPhotoPopupWindow

import java.io.IOException
import java.util.ArrayList

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.apache.commons.collections.CollectionUtils

/**
 * @ClassName:   StudentManageActivity
 * @Description: 学生考勤资料管理页面
 */
class StudentManageActivity : BaseHttpActivity(), View.OnClickListener {

    /**
     * Set first in setContentViewMine, before any view or request code runs, because the callbacks
     * and listeners reach the activity through it.
     */
    lateinit var mActivity: StudentManageActivity

    /**
     * Group names in the same order as mTeacherList, rebuilt each time the group list arrives.
     */
    lateinit var mRoleTitleList: Array<String?>
    /**
     * Id of the group to show first, taken from the "GROUP_ID" extra, where 0 means none was
     * given; onResume overwrites it with the id at the saved index.
     */
    var mGroupId = 0
    // 考勤标题分类弹窗
    private var mTitlePopupWindow: AttendanceStudentListPopupWindow? = null
    // 考勤组织以及班级列表
    var mTeacherList: ArrayList<AuthGroupEntity> = ArrayList()
    // 考勤组织以及班级标题列表
    var mClassTitleList: ArrayList<TeacherItemEntity> = ArrayList()
    // 绑定状态弹窗
    private var mBindStatusPopupWindow: AttendanceStudentBindStatusPopupWindow? = null
    // 绑定状态列表以及标题列表
    var mBindStatusList: ArrayList<TeacherItemEntity> = ArrayList()
    // 开通状态弹窗
    private var mOpenStatusPopupWindow: AttendanceStudentOpenStatusPopupWindow? = null
    // 开通状态列表以及标题列表
    var mOpenStatusList: ArrayList<TeacherItemEntity> = ArrayList()
    // 上传照片弹窗
    private var mPhotoPopupWindow: AttendanceStudentPhotoPopupWindow? = null
    // 上传照片列表以及标题列表
    var mPhotoList: ArrayList<TeacherItemEntity> = ArrayList()
    // 加载等待框
    lateinit var mLoadingDialog: LoadingPopupView
    /**
     * Created with no data; the list it shows is replaced through setNewData by the fetch and by
     * each filter change.
     */
    var mTeacherAdapter: AttendanceStudentManageAdapter = AttendanceStudentManageAdapter(null)
    /**
     * Counts successful group-list loads; onResume re-queries only once this is non-zero, so the
     * first resume, which comes right after onCreate, does not start a second fetch.
     */
    var mSplashCount: Int = 0

    /**
     * Binding-status buckets: every member, bindingStatus 1 and bindingStatus 2; indices 0, 1 and
     * 2 of mBindStatusList map to these in order.
     */
    var mAllStatusList = ArrayList<TeacherManageEntity>()
    var mBindCardStatusList = ArrayList<TeacherManageEntity>()
    var mUnBindCardStatusList = ArrayList<TeacherManageEntity>()

    /**
     * Photo buckets: every member, uploadStatus 1 and uploadStatus 2, matching indices 0 to 2 of
     * mPhotoList.
     */
    var mAllPhotoList = ArrayList<TeacherManageEntity>()
    var mBindPhotoList = ArrayList<TeacherManageEntity>()
    var mUnBindPhotoList = ArrayList<TeacherManageEntity>()

    /**
     * Activation buckets: every member, openStatus 1 and openStatus 2, matching indices 0 to 2 of
     * mOpenStatusList.
     */
    var mAllOpenStatusList = ArrayList<TeacherManageEntity>()
    var mBindOpenStatusList = ArrayList<TeacherManageEntity>()
    var mUnBindOpenStatusList = ArrayList<TeacherManageEntity>()
    // 是否已挂载后执行网络请求
    var mMountedCount: Int = 0
    // 用户类型：1 取组织类型为5的组，0 取组织类型为1的组
    var mUserType: Int = 1

    /**
     * Used as the page name in the click logs written by onClick and by the list item listener.
     */
    override fun getActivityName(): String {
        return "学生管理首页"
    }

    /**
     * Order matters: initUiCompose builds mLoadingDialog and the adapter, and initData uses both
     * as soon as it starts.
     */
    override fun setContentViewMine() {
        mActivity = this
        setContentView(R.layout.activity_student_manage)
        initTitleBar()
        initUiCompose()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // 返回页面时按上次选中的班级重新查询
        var isClassFollowing = SharePrefUtil.getInt(mActivity, "STUDENT_MANAGE_POS", 0)
        // Skips the reload until initData has loaded the groups at least once, since mTeacherList
        // is empty before that.
        if (mSplashCount != 0) {
            try {
                // A saved index past the end of mTeacherList throws inside this block, and the
                // catch only logs it, so the page keeps its current list.
                if (mTeacherList != null && mTeacherList!!.size >= 0
                    && mTeacherList!![isClassFollowing].groupId != null && mTeacherList!![isClassFollowing].groupType != null
                ) {
                    // Example: a saved index of 2 selects the third group; setPos with true then
                    // updates the label and fetches that group's members.
                    mGroupId = mTeacherList!![isClassFollowing].groupId!!
                    setPos(isClassFollowing, true)
                }
            } catch (e: Exception) {
                Logger.saveException(this, e)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the saved index so that the next time this page opens, onResume starts from the
        // first group.
        SharePrefUtil.saveInt(mActivity, "STUDENT_MANAGE_POS", 0)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // 点击关闭页面
            R.id.ll_finish_activity -> {
                finish()
                // The log entry is written after finish(), which only schedules the close, so this
                // call still runs.
                Logger.getInstance(this)
                    .writeClickLog("点击返回", getActivityName(), activityUrl, "")
            }
            // 点击班级或者组织弹窗
            R.id.ll_unit_container -> {
                // Null until the group-list response has arrived, so taps made before then do
                // nothing.
                if (mTitlePopupWindow != null) {
                    mTitlePopupWindow!!.show()
                    // Turns the arrow up while the popup is open; setPos later loads the down
                    // arrow again.
                    Glide.with(mActivity).load(R.drawable.icon_fold_arrow_up)
                        .into(findViewById<ImageView>(R.id.iv_class_arrow))
                }
            }
            // 点击绑定状态弹窗
            R.id.ll_bind_card_container -> {
                // These three popups are built in initUiCompose, so they already exist by the time
                // the user can tap.
                if (mBindStatusPopupWindow != null) {
                    mBindStatusPopupWindow!!.show()
                }
            }
            // 点击上传照片弹窗
            R.id.ll_photo_container -> {
                if (mPhotoPopupWindow != null) {
                    mPhotoPopupWindow!!.show()
                }
            }
            // 点击开通状态弹窗
            R.id.ll_open_status_container -> {
                if (mOpenStatusPopupWindow != null) {
                    mOpenStatusPopupWindow!!.show()
                }
            }
            R.id.cl_no_data -> {

            }
        }
    }

    /**
     * 初始化标题栏的距离
     */
    private fun initTitleBar() {
        try {
            findViewById<RelativeLayout?>(R.id.rl_attendance_title_container).layoutParams
                .let {
                    // Makes the title bar tall enough for the status bar plus the action bar, so
                    // the title sits below the status bar.
                    it.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
                    findViewById<RelativeLayout?>(R.id.rl_attendance_title_container).layoutParams = it
                }
            AppUtils.getUtils().setStatusColor(this)
        } catch (e: Exception) {
            // If the measurement throws, a fixed height of 200 pixels is used so the bar still has
            // a size.
            findViewById<RelativeLayout?>(R.id.rl_attendance_title_container).layoutParams
                .let {
                    it.height = 200
                    findViewById<RelativeLayout?>(R.id.rl_attendance_title_container).layoutParams = it
                }
            AppUtils.getUtils().setStatusColor(this)
            Logger.saveException(this, e)
        }
    }

    /**
     * 页面初始化
     */
    private fun initUiCompose() {
        // userType defaults to 1, which selects groups of type 5 in initData; 0 selects groups of
        // type 1.
        mUserType = intent.getIntExtra("userType", 1)
        mGroupId = intent.getIntExtra("GROUP_ID", 0)
        findViewById<TextView?>(R.id.tv_middle_title).text = resources.getString(R.string.attendance_resource_files_manage)
        findViewById<LinearLayout?>(R.id.ll_finish_activity).setOnClickListener(this)
        findViewById<LinearLayoutCompat?>(R.id.ll_bind_card_container).setOnClickListener(this)
        findViewById<LinearLayoutCompat>(R.id.ll_open_status_container).setOnClickListener(this)
        // Shared by both requests; each exit path dismisses it only when isShow is true.
        mLoadingDialog = XPopup.Builder(this).asLoading(resources.getString(R.string.group_setting_loading))
        findViewById<LinearLayoutCompat>(R.id.ll_unit_container).setOnClickListener(this)
        findViewById<LinearLayoutCompat>(R.id.ll_photo_container).setOnClickListener(this)
        findViewById<RecyclerView>(R.id.rv_container).apply {
            layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
            adapter = mTeacherAdapter
        }
        // Shown whenever the adapter receives an empty or null list.
        mTeacherAdapter.setEmptyView(View.inflate(mActivity, R.layout.layout_address_book_empty, null))
        // Reads the row from the adapter's current data, so the index refers to the filtered list
        // that is on screen.
        mTeacherAdapter.setOnItemChildClickListener { adapter, view, position ->
            val mTeacherList = adapter.data as ArrayList<TeacherManageEntity>
            var mUserId: String? = null
            // Stays null when the row has no userId; the intents below then carry either null or
            // the text "null".
            if (mTeacherList!![position]?.userId != null && !TextUtils.isEmpty(mTeacherList[position]?.userId.toString())
            ) {
                mUserId = mTeacherList[position]?.userId.toString()
            }
            // The avatar opens the photo page, and any other child view opens the summary page.
            if (view.id == R.id.iv_avater) {
                val intent = Intent(mActivity, PunchedInAvaterActivity::class.java)
                intent.putExtra("mType", 2)
                // userId?.toString() on a null id gives the four-letter text "null", so this extra
                // is never null.
                intent.putExtra("mCardId", mTeacherList[position]?.userId.toString())
                if (mTeacherList!![position]?.picUrl != null) {
                    intent.putExtra("mPicUrl", mTeacherList[position]?.picUrl)
                } else {
                    // A missing picture URL is sent as the text "null" here, while the summary
                    // page below receives an empty string instead.
                    intent.putExtra("mPicUrl", "null")
                }
                intent.putExtra("mUserId", mUserId)
                intent.putExtra("mUserType", mUserType)
                startActivity(intent)
            } else {
                val userList = adapter.data as ArrayList<TeacherManageEntity>
                startActivity(Intent(this, AttendanceAvaterSummaryActivity::class.java).apply {
                    this.putExtra("mUserName", userList!![position]?.userName)
                    this.putExtra("mCardId", userList!![position]?.userId.toString())
                    this.putExtra("mUserType", mUserType)
                    if (userList!![position]?.picUrl != null) {
                        this.putExtra("mPicUrl", userList!![position]?.picUrl)
                    } else {
                        this.putExtra("mPicUrl", "")
                    }
                    if (userList!![position]?.cardNo != null) {
                        this.putExtra("mCardNo", userList!![position]?.cardNo)
                    } else {
                        this.putExtra("mCardNo", "")
                    }
                    // Sends mUserId when the row has a usable id, otherwise the text "null".
                    if (userList!![position]?.userId != null && !TextUtils.isEmpty(userList!![position]?.userId.toString())
                    ) {
                        this.putExtra("mUserId", mUserId)
                    } else {
                        this.putExtra("mUserId", "null")
                    }
                    // Passed through unchanged, even when updateDate is null.
                    this.putExtra("updateDate", userList[position].updateDate)
                })
            }
            Logger.getInstance(this)
                .writeClickLog("点击考勤资料管理列表的item", getActivityName(), activityUrl, "")
        }
        // 初始化绑定状态数据
        var mStatusBean = TeacherItemEntity()
        // Each filter list holds three options; only index 0 ("all") starts chosen, and its
        // position values 0 to 2 match the bucket order that getRetainList reads.
        mStatusBean.chosen = true
        mStatusBean.position = 0
        mStatusBean.title = "全部"
        mBindStatusList?.add(mStatusBean)
        var mStatusBean2 = TeacherItemEntity()
        mStatusBean2.chosen = false
        mStatusBean2.position = 1
        mStatusBean2.title = "已绑定"
        mBindStatusList?.add(mStatusBean2)
        var mStatusBean3 = TeacherItemEntity()
        mStatusBean3.chosen = false
        mStatusBean3.position = 2
        mStatusBean3.title = "未绑定"
        mBindStatusList?.add(mStatusBean3)
        // The popup is anchored below its header and shares mBindStatusList, so it sees any change
        // made to the chosen flags.
        mBindStatusPopupWindow = XPopup.Builder(mActivity)
            .atView(findViewById<LinearLayoutCompat?>(R.id.ll_bind_card_container))
            .asCustom(AttendanceStudentBindStatusPopupWindow(mActivity, mBindStatusList)) as AttendanceStudentBindStatusPopupWindow
        // 初始化照片数据
        var mPhotoBean = TeacherItemEntity()
        // Same three-option layout for the photo filter: all, uploaded, not uploaded.
        mPhotoBean.chosen = true
        mPhotoBean.position = 0
        mPhotoBean.title = "全部"
        mPhotoList?.add(mPhotoBean)
        var mPhotoBean2 = TeacherItemEntity()
        mPhotoBean2.chosen = false
        mPhotoBean2.position = 1
        mPhotoBean2.title = "已上传"
        mPhotoList?.add(mPhotoBean2)
        var mPhotoBean3 = TeacherItemEntity()
        mPhotoBean3.chosen = false
        mPhotoBean3.position = 2
        mPhotoBean3.title = "未上传"
        mPhotoList?.add(mPhotoBean3)
        mPhotoPopupWindow = XPopup.Builder(mActivity)
            .atView(findViewById<LinearLayoutCompat?>(R.id.ll_photo_container))
            .asCustom(AttendanceStudentPhotoPopupWindow(mActivity, mPhotoList)) as AttendanceStudentPhotoPopupWindow
        // 初始化开通状态数据
        var mOpenStatusBean = TeacherItemEntity()
        // Same three-option layout for the activation filter: all, activated, not activated.
        mOpenStatusBean.chosen = true
        mOpenStatusBean.position = 0
        mOpenStatusBean.title = "全部"
        mOpenStatusList?.add(mOpenStatusBean)
        var mOpenStatusBean2 = TeacherItemEntity()
        mOpenStatusBean2.chosen = false
        mOpenStatusBean2.position = 1
        mOpenStatusBean2.title = "已开通"
        mOpenStatusList?.add(mOpenStatusBean2)
        var mOpenStatusBean3 = TeacherItemEntity()
        mOpenStatusBean3.chosen = false
        mOpenStatusBean3.position = 2
        mOpenStatusBean3.title = "未开通"
        mOpenStatusList?.add(mOpenStatusBean3)
        mOpenStatusPopupWindow = XPopup.Builder(mActivity)
            .atView(findViewById<LinearLayoutCompat>(R.id.ll_open_status_container))
            .asCustom(AttendanceStudentOpenStatusPopupWindow(mActivity, mOpenStatusList)) as AttendanceStudentOpenStatusPopupWindow

        // Registered so that taps on the no-data view reach onClick.
        findViewById<ConstraintLayout>(R.id.cl_no_data).setOnClickListener(this)
    }
    
    /**
     * 初始化数据
     */
    private fun initData() {
        // With no network only a toast appears; the request below is still sent, and its failure
        // path shows the no-data view.
        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
            ToastUtils.toastContent(mActivity, mActivity.getString(R.string.network_unavailable))
        } else {
            mLoadingDialog.show()
        }
        /**
         * 获取当前登录用户有权限的组织和班级列表
         */
        RxHttpUtils
            .get(mActivity, AttendanceConstant.GET_USER_AUTH_GROUP)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .newCall()
            .enqueue(object : Callback {
                // Runs on the OkHttp thread, so dismissing the dialog and changing views are
                // posted to the UI thread.
                override fun onFailure(call: Call, e: IOException) {
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                        findViewById<ConstraintLayout>(R.id.cl_no_data).visibility = View.VISIBLE
                    }
                    Logger.getInstance(mActivity)
                        .writeRunLog("StudentManageActivity",
                            "获取当前登录用户有权限的组织和班级列表失败", "https://rest.campus-app.example/wisdom/user/getUserAuthGroup",
                            "", LogUtil.getLogLocation(),
                            System.currentTimeMillis(), System.currentTimeMillis(),
                            LogOperResultEnum.FAILED.getString(), LogLevelEnum.WARNING_LEVEL.getString())
                }

                // Also runs on the OkHttp thread; until the final step it works on the raw body
                // and the shared lists off the UI thread.
                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    var mData = response.body?.string()
                    // A body that contains "message" is first tried as an error object; if it
                    // parses and has a non-empty message, that message is shown and the method
                    // stops here.
                    if (!TextUtils.isEmpty(mData) && mData!!.contains("message")) {
                        var errorEntity = try {
                            Gson().fromJson(mData, RespDataEntity::class.java)
                        } catch (e: JsonParseException) {
                            null
                        }
                        if (errorEntity != null && !TextUtils.isEmpty(errorEntity.message)) {
                            mActivity.runOnUiThread {
                                if (mLoadingDialog.isShow) {
                                    mLoadingDialog.dismiss()
                                }
                                ToastUtils.toastContent(mActivity, errorEntity.message)
                                findViewById<ConstraintLayout>(R.id.cl_no_data).visibility = View.VISIBLE
                            }
                            return
                        }
                    }
                    // An empty or missing body shows the no-data view and leaves mSplashCount
                    // unchanged, so onResume will not re-query.
                    if (TextUtils.isEmpty(mData)) {
                        mActivity.runOnUiThread {
                            if (mLoadingDialog.isShow) {
                                mLoadingDialog.dismiss()
                            }
                            findViewById<ConstraintLayout>(R.id.cl_no_data).visibility = View.VISIBLE
                        }
                        return
                    }
                    // Anything that does not parse as a group array likewise ends with the no-data
                    // view.
                    var entityList = try {
                        Gson().fromJson<ArrayList<AuthGroupEntity>>(mData, object :
                            TypeToken<ArrayList<AuthGroupEntity>>() {}.type)
                    } catch (e: JsonParseException) {
                        null
                    }
                    if (entityList == null) {
                        mActivity.runOnUiThread {
                            if (mLoadingDialog.isShow) {
                                mLoadingDialog.dismiss()
                            }
                            findViewById<ConstraintLayout>(R.id.cl_no_data).visibility = View.VISIBLE
                        }
                        return
                    }
                    // Keeps type 5 groups when mUserType is 1 and type 1 groups when it is 0; any
                    // other mUserType keeps none, which leads to the no-data view. New groups are
                    // appended to the existing list.
                    for (i in entityList) {
                        if (mUserType == 1) {
                            if (i.groupType != null && i.groupType == 5) {
                                mTeacherList?.add(i)
                            }
                        } else if (mUserType == 0) {
                            if (i.groupType != null && i.groupType == 1) {
                                mTeacherList?.add(i)
                            }
                        }
                    }
                    // Builds one title per kept group, with only index 0 marked as chosen; setPos
                    // can move that mark later.
                    mRoleTitleList = arrayOfNulls(mTeacherList?.size!!)
                    mClassTitleList = ArrayList()
                    if (mRoleTitleList != null && mTeacherList?.size!! > 0) {
                        for (i in 0 until mTeacherList?.size!!) {
                            mRoleTitleList!![i] = mTeacherList?.get(i)?.groupName
                            val mitemBean = TeacherItemEntity()
                            mitemBean.title = mTeacherList?.get(i)?.groupName
                            mitemBean.position = i
                            if (i == 0) {
                                mitemBean.chosen = true
                            } else {
                                mitemBean.chosen = false
                            }
                            mClassTitleList?.add(mitemBean)
                        }
                    }
                    // The class popup is created only here, which is why onClick checks it for
                    // null.
                    mTitlePopupWindow = XPopup.Builder(mActivity)
                        .atView(findViewById<LinearLayoutCompat>(R.id.ll_unit_container))
                        .asCustom(AttendanceStudentListPopupWindow(mActivity, mClassTitleList)) as AttendanceStudentListPopupWindow
                    if (mTeacherList != null && mTeacherList?.size!! > 0) {
                        mActivity.runOnUiThread {
                            // A GROUP_ID from the intent puts the matching group's name in the
                            // label; without one, the first title is shown.
                            if (mGroupId != 0) {
                                for (i in 0 until mTeacherList?.size!!) {
                                    if (mTeacherList?.get(i)?.groupId != null && mTeacherList?.get(i)?.groupId == mGroupId) {
                                        mActivity.runOnUiThread {
                                            findViewById<TextView>(R.id.tv_class).text =
                                                mTeacherList?.get(i)?.groupName
                                        }
                                    }
                                }
                            } else {
                                mActivity.runOnUiThread {
                                    findViewById<TextView>(R.id.tv_class).text =
                                        mClassTitleList?.get(0)?.title
                                }
                            }
                            findViewById<TextView>(R.id.tv_class).setTextColor(Color.parseColor("#F8B551"))
                            Glide.with(mActivity).load(R.drawable.icon_arrow_expand_down_light)
                                .into(findViewById<ImageView>(R.id.iv_class_arrow))
                            findViewById<ConstraintLayout>(R.id.cl_no_data).visibility = View.GONE
                        }
                        // Searches for the index whose title equals the requested group's name and
                        // marks it through setPos without refetching. If two groups share a name,
                        // the last match wins.
                        if (mGroupId != 0) {
                            if (mClassTitleList != null && mClassTitleList?.size!! > 0) {
                                var mPosition = 0
                                for (i in 0 until mTeacherList?.size!!) {
                                    if (mTeacherList?.get(i)?.groupId != null && mTeacherList?.get(i)?.groupId == mGroupId) {
                                        var mClassName: String = mTeacherList[i].groupName
                                        if (!TextUtils.isEmpty(mClassName)) {
                                            if (mClassTitleList != null && mClassTitleList?.size!! > 0) {
                                                for (j in 0 until mClassTitleList?.size!!) {
                                                    if (mClassName == mClassTitleList?.get(j)?.title) {
                                                        mPosition = j
                                                        mActivity.runOnUiThread { setPos(mPosition, false) }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Fetches the requested group id, but the groupType sent is taken from
                            // the first kept group.
                            getAttendanceUserList(mGroupId, mTeacherList!![0]?.groupType!!)
                        } else {
                            // Without a GROUP_ID, the first kept group supplies both the id and
                            // the type.
                            getAttendanceUserList(mTeacherList!![0]?.groupId!!, mTeacherList!![0]?.groupType!!)
                        }
                    } else {
                        mActivity.runOnUiThread {
                            findViewById<ConstraintLayout>(R.id.cl_no_data).visibility =
                                View.VISIBLE
                        }
                    }
                    // The dialog may already have been dismissed by getAttendanceUserList, so it
                    // is closed only while still showing.
                    if (mLoadingDialog.isShow) {
                        mActivity.runOnUiThread {
                            mLoadingDialog.dismiss()
                        }
                    }
                    // Reached only when a group array was parsed, even if no group of the right
                    // type was found.
                    mSplashCount++
                }
            })
    }

    /**
     * 根据组织或者班级获取学生列表
     */
    private fun getAttendanceUserList(groupId: Int, groupType: Int) {
        // The first call comes from initData, which already shows the dialog, so only later calls
        // show it here.
        if (mMountedCount > 0) {
            if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                ToastUtils.toastContent(mActivity, mActivity.getString(R.string.network_unavailable))
            } else {
                mLoadingDialog.show()
            }
        }
        /**
         * 获取组织或者班级对应的用户列表
         */
        RxHttpUtils
            .get(mActivity, AttendanceConstant.GET_KQ_USER_LIST)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .add("groupId", groupId)
            .add("groupType", groupType)
            .newCall()
            .enqueue(object : Callback {
                // On failure the current list and buckets are kept as they are; only the dialog is
                // closed and a toast is shown.
                override fun onFailure(call: Call, e: IOException) {
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                    }
                    Logger.getInstance(mActivity)
                        .writeRunLog("StudentManageActivity",
                            "获取组织结构或者班级对应的教师或者学生列表信息失败", "https://rest.campus-app.example/wisdom/group/getKqUserList",
                            "groupId:" + groupId + " groupType:" + groupType, LogUtil.getLogLocation(),
                            System.currentTimeMillis(), System.currentTimeMillis(),
                            LogOperResultEnum.FAILED.getString(), LogLevelEnum.WARNING_LEVEL.getString())
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    var mData = response.body?.string()
                    // Any body containing "message" is treated as an error: its message is shown
                    // and the lists are left unchanged.
                    if (mData != null && mData.contains("message")) {
                        var errorBean = Gson().fromJson(mData, UpdateCardNumEntity::class.java)
                        mActivity.runOnUiThread {
                            ToastUtils.toastContent(mActivity, "" + errorBean.message)
                            if (mLoadingDialog.isShow) {
                                mLoadingDialog.dismiss()
                            }
                        }
                        return
                    }
                    // The body is parsed as an array of members without a try block here, unlike
                    // the group-list request.
                    var entityList: ArrayList<TeacherManageEntity> =
                        Gson().fromJson(
                            mData,
                            object : TypeToken<ArrayList<TeacherManageEntity>>() {}.type
                        )
                    // The buckets are cleared and refilled on the UI thread, so getRetainList,
                    // which also runs there, never sees them half built.
                    mActivity.runOnUiThread {
                    mAllStatusList.clear()
                    mBindCardStatusList.clear()
                    mUnBindCardStatusList.clear()

                    mAllPhotoList.clear()
                    mBindPhotoList.clear()
                    mUnBindPhotoList.clear()

                    mAllOpenStatusList.clear()
                    mBindOpenStatusList.clear()
                    mUnBindOpenStatusList.clear()
                    // The adapter gets the full list, and the filter popups keep their current
                    // choice.
                    if (entityList != null && entityList.size > 0) {
                        mActivity.runOnUiThread {
                            mTeacherAdapter.setNewData(entityList)
                        }
                        // Every member goes into the three "all" buckets. Example: bindingStatus
                        // 1, uploadStatus 2 and openStatus null puts a member in
                        // mBindCardStatusList and mUnBindPhotoList only; any status other than 1
                        // or 2 leaves it in the "all" buckets alone.
                        for (i in 0 until entityList.size) {
                            mAllStatusList.add(entityList[i])
                            mAllPhotoList.add(entityList[i])
                            mAllOpenStatusList.add(entityList[i])
                            if (entityList[i].bindingStatus != null) {
                                if (entityList[i].bindingStatus != null && entityList[i].bindingStatus == 1) {
                                    mBindCardStatusList.add(entityList[i])
                                }
                                if (entityList[i].bindingStatus != null && entityList[i].bindingStatus == 2) {
                                    mUnBindCardStatusList.add(entityList[i])
                                }
                            }
                            if (entityList[i].uploadStatus != null) {
                                if (entityList[i].uploadStatus != null && entityList[i].uploadStatus == 1) {
                                    mBindPhotoList.add(entityList[i])
                                }
                                if (entityList[i].uploadStatus != null && entityList[i].uploadStatus == 2) {
                                    mUnBindPhotoList.add(entityList[i])
                                }
                            }
                            if (entityList[i].openStatus != null) {
                                if (entityList[i].openStatus != null && entityList[i].openStatus == 1) {
                                    mBindOpenStatusList.add(entityList[i])
                                }
                                if (entityList[i].openStatus != null && entityList[i].openStatus == 2) {
                                    mUnBindOpenStatusList.add(entityList[i])
                                }
                            }
                        }

                    } else {
                        // An empty result clears the list, and the adapter's empty view is shown.
                        mActivity.runOnUiThread {
                            mTeacherAdapter.setNewData(null)
                        }
                    }
                    }
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }
                }
            })
        // Incremented right after the call is queued, not when it completes.
        mMountedCount++
    }

    /**
     * 根据下标切换班级，并重置各筛选状态
     */
    fun setPos(position: Int, isResetData: Boolean) {
        // Saves the index for onResume; onDestroy resets it to 0.
        SharePrefUtil.saveInt(mActivity, "STUDENT_MANAGE_POS", position)
        // Moves the single chosen mark in the class popup to the given index.
        if (mClassTitleList != null && mClassTitleList?.size!! > 0) {
            for (i in 0 until mClassTitleList?.size!!) {
                mClassTitleList?.get(i)?.chosen = false
            }
            mClassTitleList?.get(position)?.chosen = true
        }
        findViewById<TextView>(R.id.tv_class).setTextColor(Color.parseColor("#F8B551"))
        Glide.with(mActivity).load(R.drawable.icon_arrow_expand_down_light)
            .into(findViewById<ImageView>(R.id.iv_class_arrow))
        // Refreshes the popup with the new chosen flags and closes it if it is open.
        if (mTitlePopupWindow != null && mClassTitleList != null) {
            if (mTitlePopupWindow != null) {
                mTitlePopupWindow!!.setNewData(mClassTitleList)
            }
            if (mTitlePopupWindow != null && mTitlePopupWindow!!.isShow) {
                if (mTitlePopupWindow != null) {
                    mTitlePopupWindow!!.dismiss()
                }
            }
        }
        /**
         * 重置绑定状态
         */
        if (mBindStatusPopupWindow != null) {
            // Each filter goes back to option 0 ("all"), so a group switch never keeps an earlier
            // filter.
            if (mBindStatusList != null && mBindStatusList?.size!! > 0) {
                for (i in 0 until mBindStatusList?.size!!) {
                    mBindStatusList?.get(i)?.chosen = false
                }
                mBindStatusList?.get(0)?.chosen = true
            }
            if (mBindStatusPopupWindow != null) {
                mBindStatusPopupWindow!!.setNewData(mBindStatusList)
            }
            if (mBindStatusPopupWindow != null && mBindStatusPopupWindow!!.isShow) {
                if (mBindStatusPopupWindow != null) {
                    mBindStatusPopupWindow!!.dismiss()
                }
            }
        }
        /**
         * 重置照片状态
         */
        if (mPhotoPopupWindow != null) {
            if (mPhotoList != null && mPhotoList?.size!! > 0) {
                for (i in 0 until mPhotoList?.size!!) {
                    mPhotoList?.get(i)?.chosen = false
                }
                mPhotoList?.get(0)?.chosen = true
            }
            if (mPhotoPopupWindow != null) {
                mPhotoPopupWindow!!.setNewData(mPhotoList)
            }
            if (mPhotoPopupWindow != null && mPhotoPopupWindow!!.isShow) {
                if (mPhotoPopupWindow != null) {
                    mPhotoPopupWindow!!.dismiss()
                }
            }
        }
        /**
         * 重置开通状态
         */
        if (mOpenStatusPopupWindow != null) {
            if (mOpenStatusList != null && mOpenStatusList?.size!! > 0) {
                for (i in 0 until mOpenStatusList?.size!!) {
                    mOpenStatusList?.get(i)?.chosen = false
                }
                mOpenStatusList?.get(0)?.chosen = true
            }
            if (mOpenStatusPopupWindow != null) {
                mOpenStatusPopupWindow!!.setNewData(mOpenStatusList)
            }
            if (mOpenStatusPopupWindow != null && mOpenStatusPopupWindow!!.isShow) {
                if (mOpenStatusPopupWindow != null) {
                    mOpenStatusPopupWindow!!.dismiss()
                }
            }
        }

        // Restores the default header labels to match the filters that were just reset.
        findViewById<TextView>(R.id.tv_bind_status).text = "考勤卡"
        findViewById<TextView>(R.id.tv_photo).text = "标准照"
        findViewById<TextView>(R.id.tv_open_status).text = "开通状态"
        // When false, only the selection state changes and no request is sent, as in initData,
        // which fetches on its own right afterwards.
        if (isResetData) {
            findViewById<TextView>(R.id.tv_class).text = mClassTitleList?.get(position)?.title
            getAttendanceUserList(mTeacherList!![position]?.groupId!!, mTeacherList!![position]?.groupType!!)
        }
    }

    /**
     * 根据弹窗的position设置考勤卡的绑定状态
     */
    fun setStatusPos(position: Int) {
        // position must be 0, 1 or 2, the indices of mBindStatusList; any other value fails at
        // this lookup.
        findViewById<TextView>(R.id.tv_bind_status).text = mBindStatusList?.get(position)?.title
        if (position == 0) {
            mTeacherAdapter.setNewData(mAllStatusList)
        }
        if (position == 1) {
            mTeacherAdapter.setNewData(mBindCardStatusList)
        }
        if (position == 2) {
            mTeacherAdapter.setNewData(mUnBindCardStatusList)
        }
        // The chosen flag has to be set before getRetainList runs, because getRetainList picks the
        // bucket from this flag.
        if (mBindStatusList != null && mBindStatusList?.size!! > 0) {
            for (i in 0 until mBindStatusList?.size!!) {
                mBindStatusList?.get(i)?.chosen = false
            }
            mBindStatusList?.get(position)?.chosen = true
        }
        // The list shown is the combination with the other two filters' current choices, not just
        // this filter's bucket.
        mTeacherAdapter.setNewData(getRetainList())
        if (mBindStatusPopupWindow != null) {
            mBindStatusPopupWindow!!.setNewData(mBindStatusList)
        }
        if (mBindStatusPopupWindow != null && mBindStatusPopupWindow!!.isShow) {
            if (mBindStatusPopupWindow != null) {
                mBindStatusPopupWindow!!.dismiss()
            }
        }
    }

    /**
     * 根据弹窗的position设置照片的上传状态
     */
    fun setPhotoPos(position: Int) {
        // Same flow as setStatusPos, applied to the photo filter.
        findViewById<TextView>(R.id.tv_photo).text = mPhotoList?.get(position)?.title
        if (position == 0) {
            mTeacherAdapter.setNewData(mAllPhotoList)
        }
        if (position == 1) {
            mTeacherAdapter.setNewData(mBindPhotoList)
        }
        if (position == 2) {
            mTeacherAdapter.setNewData(mUnBindPhotoList)
        }
        if (mPhotoList != null && mPhotoList?.size!! > 0) {
            for (i in 0 until mPhotoList?.size!!) {
                mPhotoList?.get(i)?.chosen = false
            }
            mPhotoList?.get(position)?.chosen = true
        }
        // Combined with the current binding and activation choices.
        mTeacherAdapter.setNewData(getRetainList())
        if (mPhotoPopupWindow != null) {
            mPhotoPopupWindow!!.setNewData(mPhotoList)
        }
        if (mPhotoPopupWindow != null && mPhotoPopupWindow!!.isShow) {
            if (mPhotoPopupWindow != null) {
                mPhotoPopupWindow!!.dismiss()
            }
        }
    }

    /**
     * 根据弹窗的position设置开通状态
     */
    fun setOpenStatusPos(position: Int) {
        // Same flow as setStatusPos, applied to the activation filter.
        findViewById<TextView>(R.id.tv_open_status).text = mOpenStatusList?.get(position)?.title
        if (position == 0) {
            mTeacherAdapter.setNewData(mAllOpenStatusList)
        }
        if (position == 1) {
            mTeacherAdapter.setNewData(mBindOpenStatusList)
        }
        if (position == 2) {
            mTeacherAdapter.setNewData(mUnBindOpenStatusList)
        }
        if (mOpenStatusList != null && mOpenStatusList?.size!! > 0) {
            for (i in 0 until mOpenStatusList?.size!!) {
                mOpenStatusList?.get(i)?.chosen = false
            }
            mOpenStatusList?.get(position)?.chosen = true
        }
        // Combined with the current binding and photo choices.
        mTeacherAdapter.setNewData(getRetainList())
        if (mOpenStatusPopupWindow != null) {
            mOpenStatusPopupWindow!!.setNewData(mOpenStatusList)
        }
        if (mOpenStatusPopupWindow != null && mOpenStatusPopupWindow!!.isShow) {
            if (mOpenStatusPopupWindow != null) {
                mOpenStatusPopupWindow!!.dismiss()
            }
        }
    }

    /**
     * 取绑定状态，开通状态，上传照片状态的交集
     */
    private fun getRetainList(): ArrayList<TeacherManageEntity> {
        // For each filter, it takes the bucket matching the chosen option and intersects the three
        // buckets. If a list has no chosen option, its bucket stays empty and so does the result.
        var openList = ArrayList<TeacherManageEntity>()
        var bindList = ArrayList<TeacherManageEntity>()
        var photoList = ArrayList<TeacherManageEntity>()
        // The index of the chosen option selects the bucket: 0 for all, 1 for status 1, 2 for
        // status 2.
        for (i in 0 until mOpenStatusList?.size!!) {
            if (mOpenStatusList[i].chosen == true) {
                if (i == 0) {
                    openList = mAllOpenStatusList
                } else if (i == 1) {
                    openList = mBindOpenStatusList
                } else if (i == 2) {
                    openList = mUnBindOpenStatusList
                }
            }
        }
        for (i in 0 until mBindStatusList?.size!!) {
            if (mBindStatusList[i].chosen == true) {
                if (i == 0) {
                    bindList = mAllStatusList
                } else if (i == 1) {
                    bindList = mBindCardStatusList
                } else if (i == 2) {
                    bindList = mUnBindCardStatusList
                }
            }
        }
        for (i in 0 until mPhotoList?.size!!) {
            if (mPhotoList[i].chosen == true) {
                if (i == 0) {
                    photoList = mAllPhotoList
                } else if (i == 1) {
                    photoList = mBindPhotoList
                } else if (i == 2) {
                    photoList = mUnBindPhotoList
                }
            }
        }
        // Keeps members found in all three buckets, compared by equality. Example: with 10
        // members, "activated" giving 6, "all" giving 10 and "not uploaded" giving 4, the result
        // is the members among those 4 who are also among the 6.
        return CollectionUtils.intersection(
            CollectionUtils.intersection(
                openList,
                bindList
            ), photoList
        ) as ArrayList<TeacherManageEntity>
    }

}

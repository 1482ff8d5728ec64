/*
 * Shows the people of each class the logged-in user may manage, with filters for card binding and
 * for photo upload. initData fetches the user's groups and keeps those with groupType 1. It builds
 * the class picker and loads the first class through getAttendanceUserList, which splits the
 * returned people into the "all", bound/unbound and uploaded/not-uploaded lists. The public
 * setPos, setStatusPos and setPhotoPos take a picked row index, update the chosen flags and swap
 * the adapter data. The selected class index lives in shared preferences under TEACHER_MANAGE_POS,
 * so onResume can reload it and onDestroy resets it to 0.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.teacher.AttendanceTeacherManageAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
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
import com.solvitia.nm.campus.widget.popupwindow.AttendanceBindStatusPopupWindow
import com.solvitia.nm.campus.widget.popupwindow.AttendancePhotoPopupWindow
import com.solvitia.nm.campus.widget.popupwindow.AttendanceTeacherListPopupWindow

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/*************************************** 教师管理 ********************************************************/
class TeacherManageActivity : BaseHttpActivity(), View.OnClickListener {
    /**
     * Groups with groupType 1, in response order; index i here is the same class as row i of
     * mClassTitleList and as the stored position.
     */
    var mTeacherList: ArrayList<AuthGroupEntity> = ArrayList()
    /**
     * Class names parallel to mTeacherList, sized after each groups response; being lateinit, it
     * has no value until that response is parsed.
     */
    lateinit var mRoleTitleList: Array<String?>
    /**
     * Rows for the class popup; row i carries position i, and after a load or setPos exactly one
     * row is chosen.
     */
    var mClassTitleList: ArrayList<TeacherItemEntity> = ArrayList()
    /**
     * Three fixed rows for the card-binding filter built in initUiCompose; indexes 0, 1 and 2
     * match the branches of setStatusPos.
     */
    var mBindStatusList: ArrayList<TeacherItemEntity> = ArrayList()
    /**
     * Three fixed rows for the photo filter, whose indexes match the branches of setPhotoPos.
     */
    var mPhotoList: ArrayList<TeacherItemEntity> = ArrayList()
    /**
     * Starts with no data; whole lists are swapped in with setNewData by getAttendanceUserList and
     * the two filter methods.
     */
    var mTeacherAdapter = AttendanceTeacherManageAdapter(null)
    /**
     * Every person of the current class; mBindCardStatusList holds those with bindingStatus 1 and
     * mUnBindCardStatusList those with bindingStatus 2.
     */
    var mAllStatusList: ArrayList<TeacherManageEntity> = ArrayList()
    var mBindCardStatusList: ArrayList<TeacherManageEntity> = ArrayList()
    var mUnBindCardStatusList: ArrayList<TeacherManageEntity> = ArrayList()

    //照片上传状态
    var mAllPhotoList: ArrayList<TeacherManageEntity> = ArrayList()
    /**
     * Uploaded holds uploadStatus 1 and the list below holds uploadStatus 2; both are refilled on
     * the UI thread with each user list.
     */
    var mBindPhotoList: ArrayList<TeacherManageEntity> = ArrayList()
    var mUnBindPhotoList: ArrayList<TeacherManageEntity> = ArrayList()
    /**
     * Refers to the activity inside the OkHttp callbacks and lambdas, where this would mean the
     * anonymous object.
     */
    lateinit var mActivity: TeacherManageActivity
    /**
     * Assigned in the groups response callback, so it stays uninitialized until that request
     * succeeds; onClick checks this before showing it.
     */
    lateinit var mTitlePopupWindow: AttendanceTeacherListPopupWindow
    /**
     * Built in initUiCompose; initData shows it, so initUiCompose has to run first.
     */
    lateinit var mLoadingDialog: LoadingPopupView
    lateinit var mBindStatusPopupWindow: AttendanceBindStatusPopupWindow
    lateinit var mPhotoPopupWindow: AttendancePhotoPopupWindow
    /**
     * Counts successful groups responses; onResume reads 0 as "first load not finished" and skips
     * its refresh.
     */
    var mSplashCount = 0
    /**
     * Counts user-list requests started; with 0, the first call from initData skips the network
     * check and dialog that initData already handled.
     */
    var mMountedCount = 0
    /**
     * Order matters: initUiCompose creates the loading dialog and filter popups that initData and
     * its callbacks use.
     */
    override fun setContentViewMine() {
        setContentView(R.layout.activity_teacher_manage)
        mActivity = this
        initTitleBar()
        initUiCompose()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // 首次加载完成后，回到页面时刷新当前选中班级的列表
        val pos = SharePrefUtil.getInt(mActivity, "TEACHER_MANAGE_POS", 0)
        // The onResume that follows creation runs before the groups response arrives, so the
        // counter is still 0 and nothing reloads. When the user returns later, for example with
        // class 2 stored, 2 < mTeacherList.size holds, and setPos(2) refetches that class and
        // resets both filters.
        if (mSplashCount != 0) {
            if (pos < mTeacherList.size) {
                if (mTeacherList[pos].groupId != null && mTeacherList[pos].groupType != null) {
                    setPos(pos)
                }
            }
        }
    }

    /**
     * The loading dialog shows only when the network is available, but the request is sent either
     * way; without a network the failure callback then shows the timeout toast.
     */
    private fun initData() {
        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
            ToastUtils.toastContent(mActivity, mActivity.getString(R.string.network_unavailable))
        } else {
            mLoadingDialog.show()
        }
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_USER_AUTH_GROUP)
            .setOkClient(RxHttpUtils.getOkHttpClient()).newCall()
            .enqueue(object : Callback {
                // OkHttp runs this on its own thread, so the dialog and toast go through
                // runOnUiThread, while the run log is written from the callback thread.
                override fun onFailure(call: Call, e: IOException) {
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                    }
                    Logger.getInstance(mActivity).writeRunLog(
                        "TeacherManageActivity",
                        "获取当前登录用户有权限的组织和班级列表失败",
                        "https://rest.campus.example/wisdom/user/getUserAuthGroup",
                        "",
                        LogUtil.getLogLocation(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        LogOperResultEnum.FAILED.string,
                        LogLevelEnum.WARNING_LEVEL.string
                    )
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body can be read only once; a null body and an empty string both just
                    // close the dialog and stop, leaving the counter at 0.
                    val jsonResponse = response.body?.string()
                    if (TextUtils.isEmpty(jsonResponse)) {
                        mActivity.runOnUiThread {
                            if (mLoadingDialog.isShow) {
                                mLoadingDialog.dismiss()
                            }
                        }
                        return
                    }
                    // A body that Gson cannot parse closes the dialog and returns before any group
                    // is added.
                    val list: ArrayList<AuthGroupEntity> = try {
                        Gson().fromJson<ArrayList<AuthGroupEntity>>(jsonResponse, TeacherManageGroupListType().type)
                    } catch (e: JsonParseException) {
                        mActivity.runOnUiThread {
                            if (mLoadingDialog.isShow) {
                                mLoadingDialog.dismiss()
                            }
                        }
                        return
                    }
                    // Only entries with groupType 1 are kept, and null types are dropped. Example:
                    // types [0, 1 "A", null, 1 "B"] leave mTeacherList as [A, B].
                    for (authGroupEntity in list) {
                        var groupType = authGroupEntity.groupType
                        // 获取其中班级类型的列表
                        if (groupType != null) {
                            if (groupType == 1) {
                                mTeacherList.add(authGroupEntity)
                            }
                        }
                    }
                    // Name array and picker rows are rebuilt at the size of the kept groups.
                    mRoleTitleList = arrayOfNulls(mTeacherList.size)
                    mClassTitleList = ArrayList()
                    if (mRoleTitleList != null) {
                        if (mTeacherList.size > 0) {

                            for (i in mTeacherList.indices) {
                                mRoleTitleList[i] = mTeacherList[i].groupName
                                val teacherItemEntity = TeacherItemEntity()
                                teacherItemEntity.title = mTeacherList[i].groupName
                                teacherItemEntity.position = i
                                // Row 0 starts chosen, matching the first class that is labelled
                                // and loaded below.
                                if (i == 0) {
                                    teacherItemEntity.chosen = true
                                } else {
                                    teacherItemEntity.chosen = false
                                }
                                mClassTitleList.add(teacherItemEntity)
                            }
                        }
                    }
                    // The class popup is anchored under the class selector and created only here,
                    // once the rows exist.
                    mTitlePopupWindow =
                        XPopup.Builder(mActivity).atView(findViewById(R.id.ll_unit_container))
                            .asCustom(
                                AttendanceTeacherListPopupWindow(
                                    mActivity,
                                    mClassTitleList
                                )
                            ) as AttendanceTeacherListPopupWindow

                    // 默认选中第一个班级
                    if (mTeacherList != null && mTeacherList.size > 0) {
                        // Label and arrow are set on the UI thread, while the user list for the
                        // first class is requested straight from the callback thread.
                        mActivity.runOnUiThread {
                            findViewById<TextView>(R.id.tv_class).text = mClassTitleList[0].title
                            findViewById<TextView>(R.id.tv_class).setTextColor(Color.parseColor("#F8B551"))
                            Glide.with(mActivity).load(R.drawable.icon_arrow_expand_down_light)
                                .into(findViewById<ImageView>(R.id.iv_class_arrow))
                        }
                        // Assumes the first class has a non-null groupId and groupType; the !!
                        // operators throw if either is null.
                        getAttendanceUserList(mTeacherList[0].groupId!!, mTeacherList[0].groupType!!)
                    }
                    // isShow is read on the callback thread, and only the dismissal is posted to
                    // the UI thread.
                    if (mLoadingDialog.isShow) {
                        mActivity.runOnUiThread {
                            mLoadingDialog.dismiss()
                        }
                    }
                    // Incremented only after a parsed response; the early returns above leave it
                    // at 0, so onResume then never refreshes.
                    mSplashCount++
                }

            })
    }


    /**
     * Requests the people of one group, sending groupId and groupType as parameters. A body
     * containing the text message is read as an UpdateCardNumEntity and its message is toasted,
     * leaving the current lists untouched. Any other body is parsed as a list, which fills the
     * adapter and the six filter lists.
     */
    private fun getAttendanceUserList(groupId: Int, groupType: Int) {
        // Only calls after the first one check the network and show the dialog; the first comes
        // from initData, which did both already.
        if (mMountedCount > 0) {
            if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                ToastUtils.toastContent(mActivity, mActivity.getString(R.string.network_unavailable))
            } else {
                mLoadingDialog.show()
            }
        }
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_KQ_USER_LIST)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .add("groupId", groupId).add("groupType", groupType)
            .newCall().enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                    }
                    Logger.getInstance(mActivity).writeRunLog(
                        "TeacherManageActivity",
                        "获取组织结构或者班级对应的教师或者学生列表信息失败",
                        "https://rest.campus.example/wisdom/group/getKqUserList",
                        "groupId:$groupId groupType:$groupType",
                        LogUtil.getLogLocation(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        LogOperResultEnum.FAILED.string,
                        LogLevelEnum.WARNING_LEVEL.string
                    )
                }

                override fun onResponse(call: Call, response: Response) {
                    val jsonResponse = response.body?.string()
                    if (jsonResponse != null) {
                        // The substring test decides the branch: a body with "message" anywhere in
                        // its text is handled as a message payload, not as a list.
                        if (jsonResponse.contains("message")) {
                            val updateCardNumEntity =
                                Gson().fromJson(jsonResponse, UpdateCardNumEntity::class.java)
                            mActivity.runOnUiThread {
                                ToastUtils.toastContent(mActivity, "" + updateCardNumEntity.message)
                                if (mLoadingDialog.isShow) {
                                    mLoadingDialog.dismiss()
                                }
                            }
                            return
                        }
                    }
                    // Parsed with the TeacherManageResultListType token into a list of
                    // TeacherManageEntity.
                    val teacherManageList: ArrayList<TeacherManageEntity> =
                        Gson().fromJson(jsonResponse, TeacherManageResultListType().type)
                    // The six lists are cleared and refilled in one UI-thread block, so the filter
                    // methods, which also run on that thread, never read them half built.
                    mActivity.runOnUiThread {
                    mAllStatusList.clear()
                    mBindCardStatusList.clear()
                    mUnBindCardStatusList.clear()
                    mAllPhotoList.clear()
                    mBindPhotoList.clear()
                    mUnBindPhotoList.clear()
                    if (teacherManageList != null) {
                        // Example: three people with bindingStatus 1, 2, null and uploadStatus 2,
                        // 2, 1 give 3 entries in each "all" list, bound [p1], unbound [p2],
                        // uploaded [p3] and not uploaded [p1, p2]. Status values other than 1 or 2
                        // appear only in the "all" lists.
                        if (teacherManageList.size > 0) {
                            mActivity.runOnUiThread {
                                // The adapter gets the unfiltered list, so its display matches the
                                // "全部" rows that setPos selects.
                                mTeacherAdapter.setNewData(teacherManageList)
                            }
                            for (i in teacherManageList.indices) {
                                mAllStatusList.add(teacherManageList[i])
                                mAllPhotoList.add(teacherManageList[i])
                                if (teacherManageList[i].bindingStatus != null) {
                                    if (teacherManageList[i].bindingStatus == 1) {
                                        mBindCardStatusList.add(teacherManageList[i])
                                    }
                                    if (teacherManageList[i].bindingStatus == 2) {
                                        mUnBindCardStatusList.add(teacherManageList[i])
                                    }
                                }
                                if (teacherManageList[i].uploadStatus != null) {
                                    if (teacherManageList[i].uploadStatus == 1) {
                                        mBindPhotoList.add(teacherManageList[i])
                                    }
                                    if (teacherManageList[i].uploadStatus == 2) {
                                        mUnBindPhotoList.add(teacherManageList[i])
                                    }
                                }
                            }
                        } else {
                            // 列表为空时清空Adapter的数据
                            mActivity.runOnUiThread {
                                // With an empty response the adapter is cleared, so its empty view
                                // shows and all six lists stay empty.
                                mTeacherAdapter.setNewData(null)

                            }
                        }
                    }
                    }
                    // Posted after the list work, so the dialog closes once the lists are rebuilt.
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }
                }
            })
        // Counted when the request is started, not when it completes.
        mMountedCount++
    }

    /**
     * Sets the title container height to the status-bar height plus AppConfigs.actionBarHeight,
     * then sets the status-bar colour.
     */
    private fun initTitleBar() {
        val containerParams =
            findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams
        containerParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams = containerParams
        AppUtils.getUtils().setStatusColor(this)
    }


    //初始化界面内容
    private fun initUiCompose() {
        findViewById<TextView>(R.id.tv_middle_title).text = resources.getString(R.string.attendance_resource_files_manage)
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)
        findViewById<LinearLayoutCompat>(R.id.ll_bind_card_container).setOnClickListener(this)
        mLoadingDialog =
            XPopup.Builder(this).asLoading(resources.getString(R.string.group_setting_loading))
        findViewById<LinearLayoutCompat>(R.id.ll_unit_container).setOnClickListener(this)
        findViewById<LinearLayoutCompat>(R.id.ll_photo_container).setOnClickListener(this)

        // 教师管理详情列表
        val recyclerView = findViewById<RecyclerView>(R.id.rv_container)
        recyclerView.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        recyclerView.adapter = mTeacherAdapter
        mTeacherAdapter.setEmptyView(View.inflate(mActivity, R.layout.layout_address_book_empty, null))
        // A tap on the avatar view opens PunchedInAvaterActivity; a tap on any other child view
        // opens AttendanceAvaterSummaryActivity. Both pass mUserType 0.
        mTeacherAdapter.setOnItemChildClickListener { adapter, view, position ->
            val teacherList: ArrayList<TeacherManageEntity> =
                adapter.data as ArrayList<TeacherManageEntity>
            val teacherManageEntity = teacherList[position]
            // userId as text when present, otherwise null.
            var userId =
                if (teacherManageEntity?.userId != null && !TextUtils.isEmpty("" + teacherManageEntity.userId)) {
                    teacherManageEntity.userId.toString()
                } else {
                    null
                }
            if (view.id == R.id.iv_avater) {
                val intent = Intent(mActivity, PunchedInAvaterActivity::class.java)
                intent.putExtra("mType", 2)
                // toString on a null userId yields the text "null", so mCardId is never null.
                intent.putExtra("mCardId", teacherManageEntity?.userId.toString())
                if (teacherManageEntity?.picUrl != null) {
                    intent.putExtra("mPicUrl", teacherManageEntity?.picUrl)
                } else {
                    // This screen gets the text "null" when there is no picture, while the summary
                    // screen below gets an empty string.
                    intent.putExtra("mPicUrl", "null")
                }
                intent.putExtra("mUserId", userId)
                intent.putExtra("mUserType", 0)
                startActivity(intent)
            } else {
                val intent = Intent(this, AttendanceAvaterSummaryActivity::class.java)
                intent.putExtra("mUserName", teacherManageEntity?.userName)
                intent.putExtra("mCardId", teacherManageEntity?.userId.toString())
                intent.putExtra("mUserType", 0)
                if (teacherManageEntity?.picUrl != null) {
                    intent.putExtra("mPicUrl", teacherManageEntity?.picUrl)
                } else {
                    intent.putExtra("mPicUrl", "")
                }
                if (teacherManageEntity?.cardNo != null) {
                    intent.putExtra("mCardNo", teacherManageEntity?.cardNo)
                } else {
                    intent.putExtra("mCardNo", "")
                }
                // Here a missing userId becomes the text "null", whereas the avatar screen
                // receives a real null in mUserId.
                if (teacherManageEntity?.userId != null) {
                    if (!TextUtils.isEmpty("" + teacherManageEntity.userId)) {
                        intent.putExtra("mUserId", teacherManageEntity?.userId.toString())
                    } else {
                        intent.putExtra("mUserId", "null")
                    }
                } else {
                    intent.putExtra("mUserId", "null")
                }
                startActivity(intent)
            }
            // Logged after either screen has been started.
            Logger.getInstance(this).writeClickLog(
                "点击考勤资料管理列表的item",
                activityName, activityUrl, ""
            )
        }

        // Filter rows: row 0 ("全部", all) starts chosen, then bound and unbound; setPos later
        // resets the choice to row 0.
        val titleEntity = TeacherItemEntity()
        titleEntity.chosen = true
        titleEntity.position = 0
        titleEntity.title = "全部"
        mBindStatusList.add(titleEntity)
        val titleEntity1 = TeacherItemEntity()
        titleEntity1.chosen = false
        titleEntity1.position = 1
        titleEntity1.title = "已绑定"
        mBindStatusList.add(titleEntity1)
        val titleEntity2 = TeacherItemEntity()
        titleEntity2.chosen = false
        titleEntity2.position = 2
        titleEntity2.title = "未绑定"
        mBindStatusList.add(titleEntity2)
        // The binding popup is anchored under its selector and gets the same list object, so
        // chosen flags changed here reach it through setNewData.
        mBindStatusPopupWindow = XPopup.Builder(mActivity).atView(findViewById(R.id.ll_bind_card_container))
            .asCustom(AttendanceBindStatusPopupWindow(mActivity, mBindStatusList)) as AttendanceBindStatusPopupWindow

        // Photo filter rows: all, uploaded and not uploaded, with row 0 chosen.
        val photoEntity = TeacherItemEntity()
        photoEntity.chosen = true
        photoEntity.position = 0
        photoEntity.title = "全部"
        mPhotoList.add(photoEntity)
        val photoEntity1 = TeacherItemEntity()
        photoEntity1.chosen = false
        photoEntity1.position = 1
        photoEntity1.title = "已上传"
        mPhotoList.add(photoEntity1)
        val photoEntity2 = TeacherItemEntity()
        photoEntity2.chosen = false
        photoEntity2.position = 2
        photoEntity2.title = "未上传"
        mPhotoList.add(photoEntity2)
        mPhotoPopupWindow = XPopup.Builder(mActivity).atView(findViewById(R.id.ll_photo_container))
            .asCustom(AttendancePhotoPopupWindow(mActivity, mPhotoList)) as AttendancePhotoPopupWindow

    }

    /**
     * Dispatches taps on the back button and the three selectors.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_finish_activity -> {
                finish()
                Logger.getInstance(this).writeClickLog(
                    "点击返回",
                    activityName, activityUrl, ""
                )
            }
            //切换班级
            R.id.ll_unit_container -> {
                // Before the groups response arrives the class popup does not exist, so a tap does
                // nothing; when shown, the arrow switches to the up icon, and setPos sets it back.
                if (this::mTitlePopupWindow.isInitialized) {
                    mTitlePopupWindow.show()
                    Glide.with(mActivity).load(R.drawable.icon_fold_arrow_up)
                        .into(findViewById<ImageView>(R.id.iv_class_arrow))
                }
            }
            //绑卡状态筛选
            R.id.ll_bind_card_container -> {
                mBindStatusPopupWindow.show()
            }

            R.id.ll_photo_container -> {
                mPhotoPopupWindow.show()
            }
        }
    }

    /**
     * Resets the stored class index so a later instance of this screen does not reload a class
     * index saved by this one.
     */
    override fun onDestroy() {
        // 重置保存的班级位置
        SharePrefUtil.saveInt(mActivity, "TEACHER_MANAGE_POS", 0)
        super.onDestroy()
    }

    /**
     * Saves pos, marks that class row chosen, resets both filters to row 0 with default labels,
     * closes any open popup and refetches the class. pos must be a valid index of both
     * mClassTitleList and mTeacherList, which are built together at the same size.
     */
    fun setPos(pos: Int) {
        SharePrefUtil.saveInt(mActivity, "TEACHER_MANAGE_POS", pos)
        //切换班级刷新
        if (mClassTitleList != null && mClassTitleList.size > 0) {
            for (i in mClassTitleList.indices) {
                mClassTitleList[i].chosen = false
            }
            // Clearing all flags first keeps exactly one chosen row; example: switching from 0 to
            // 2 leaves only row 2 chosen.
            mClassTitleList[pos].chosen = true
        }
        findViewById<TextView>(R.id.tv_class).setTextColor(Color.parseColor("#F8B551"))
        Glide.with(mActivity).load(R.drawable.icon_arrow_expand_down_light)
            .into(findViewById<ImageView>(R.id.iv_class_arrow))
        // Closing the popup here means it does not stay open after a pick.
        mTitlePopupWindow.setNewData(mClassTitleList)
        if (mTitlePopupWindow.isShow) {
            mTitlePopupWindow.dismiss()
        }
        if (mBindStatusPopupWindow != null) {
            if (mBindStatusList != null && mBindStatusList.size > 0) {
                for (i in mBindStatusList.indices) {
                    mBindStatusList[i].chosen = false
                }
                mBindStatusList[0].chosen = true
            }
            mBindStatusPopupWindow.setNewData(mBindStatusList)
        }

        if (mBindStatusPopupWindow.isShow) {
            mBindStatusPopupWindow.dismiss()
        }
        //切换以后刷新
        if (mPhotoPopupWindow != null) {
            if (mPhotoList != null && mPhotoList.size > 0) {
                for (i in mPhotoList.indices) {
                    mPhotoList[i].chosen = false
                }
                mPhotoList[0].chosen = true
            }
            mPhotoPopupWindow.setNewData(mPhotoList)
        }
        if (mPhotoPopupWindow.isShow) {
            mPhotoPopupWindow.dismiss()
        }
        // Labels go back to their defaults, matching the row-0 choice set above.
        findViewById<TextView>(R.id.tv_class).text = mClassTitleList[pos].title
        findViewById<TextView>(R.id.tv_bind_status).text = "绑卡状态"
        findViewById<TextView>(R.id.tv_photo).text = "标准照"
        // Assumes the picked class has a non-null groupId and groupType; the !! operators throw if
        // either is null.
        val groupId = mTeacherList[pos].groupId!!
        val groupType = mTeacherList[pos].groupType!!
        getAttendanceUserList(groupId, groupType)
    }

    /**
     * Shows the bound or unbound list for pos 1 or 2, or everyone for pos 0, then marks the row
     * chosen and closes the popup. pos has to be 0 to 2, since mBindStatusList has three rows.
     */
    fun setStatusPos(pos: Int) {
        findViewById<TextView>(R.id.tv_bind_status).text = mBindStatusList[pos].title
        if (pos == 0) {
            // The adapter receives the list itself, so the next response, which clears and refills
            // it, changes what is shown.
            mTeacherAdapter.setNewData(mAllStatusList)
        }
        if (pos == 1) {
            mTeacherAdapter.setNewData(mBindCardStatusList)
        }
        if (pos == 2) {
            mTeacherAdapter.setNewData(mUnBindCardStatusList)
        }
        if (mBindStatusList != null && mBindStatusList.size > 0) {
            for (i in mBindStatusList.indices) {
                mBindStatusList[i].chosen = false
            }
            mBindStatusList[pos].chosen = true
        }
        // Swaps the adapter data without changing the photo label, so the photo label can still
        // name an earlier choice.
        mBindStatusPopupWindow.setNewData(mBindStatusList)
        if (mBindStatusPopupWindow.isShow) {
            mBindStatusPopupWindow.dismiss()
        }
    }

    /**
     * Works like setStatusPos, but on uploadStatus and the photo rows; pos has to be 0 to 2.
     */
    fun setPhotoPos(pos: Int) {
        findViewById<TextView>(R.id.tv_photo).text = mPhotoList[pos].title
        if (pos == 0) {
            mTeacherAdapter.setNewData(mAllPhotoList)
        }
        if (pos == 1) {
            mTeacherAdapter.setNewData(mBindPhotoList)
        }
        if (pos == 2) {
            mTeacherAdapter.setNewData(mUnBindPhotoList)
        }
        if (mPhotoList != null && mPhotoList.size > 0) {
            for (i in mPhotoList.indices) {
                mPhotoList[i].chosen = false
            }
            mPhotoList[pos].chosen = true
        }
        mPhotoPopupWindow.setNewData(mPhotoList)
        if (mPhotoPopupWindow.isShow) {
            mPhotoPopupWindow.dismiss()
        }
    }

    /**
     * The name that the click logs above take as activityName.
     */
    override fun getActivityName(): String {
        return "教师管理首页"
    }

}

/*
 * Lists dormitory managers and lets the user add, reassign or remove them through one POST
 * endpoint, reloading the list after each success. On creation the activity requests the manager
 * list and the campus/building organization tree. The tree fills mOrgList and the campus picker
 * list, which the edit popup uses. Editing opens a popup whose choices come back as EventBus
 * events; these set mCampusId and mDormBuildingId, which the CONFIRM and DELETE events then turn
 * into requests. Events arrive only between registration in onStart and unregistration in
 * onDestroy.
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
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.extends_.showToast
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.dormitory.DormManagerAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.GroupMemberEntity
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.entity.dormitory.DormManagerItemEntity
import com.solvitia.nm.campus.entity.dormitory.DormManagerListEntity
import com.solvitia.nm.campus.entity.dormitory.DormOrganizationEntity
import com.solvitia.nm.campus.entity.dormitory.ReqDormManagersEntity
import com.solvitia.nm.campus.entity.phonebook.PhoneBookItemBean
import com.solvitia.nm.campus.entity.teacher.ClassUserEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils
import com.solvitia.nm.campus.widget.popupwindow.DormMangerUpdatePopupWindow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.wrapper.param.RxHttp

/**
 * 宿舍管理员页
 */
class DormManagerActivity : BaseHttpActivity(), View.OnClickListener {

    /**
     * Assigned first in setContentViewMine. It is the Context for popups, string lookups and
     * runOnUiThread inside network callbacks.
     */
    lateinit var mActivity: DormManagerActivity

    /**
     * Starts empty. Rows arrive through setNewData when reqDormManagers succeeds, and the
     * row-button listener reads mAdapter.data by the tapped position.
     */
    var mAdapter = DormManagerAdapter(null)

    /**
     * Built in initUiCompose, which runs before any request is issued, so the callbacks always
     * find it initialised. It is shown after each successful add, update or delete, and the reload
     * that follows dismisses it.
     */
    lateinit var mLoadingDialog: LoadingPopupView

    /**
     * Filled only when reqGetSchoolDorms returns. Until then every lookup below finds nothing and
     * the pickers hold only the "all" entries. Campuses are matched by their campusName text, not
     * by id.
     */
    var mOrgList = arrayListOf<DormOrganizationEntity>()

    /**
     * Replaced by a new instance on every edit tap. The event handlers dismiss whichever instance
     * was assigned last.
     */
    lateinit var mUpdatePopupWindow: DormMangerUpdatePopupWindow
    var mPosition = 0    // 修改宿舍管理员下标
    var mDormManagerId = 0    // 宿舍管理员Id
    /**
     * These same list objects are passed to every popup instance built here, and they are cleared
     * and refilled in place.
     */
    val mSchoolDataset = arrayListOf("全校区")    // 校区数据源
    val mFloorNumDataset = arrayListOf("全宿舍楼")    // 宿舍楼数据源
    var oldCampusId = 0     // 旧的校区Id
    var oldCampusName = ""  // 旧的校区名称
    var oldDormBuildingId = 0   // 旧的宿舍楼Id

    var mCampusId = 0   // 选择的校区Id，全校区时为0
    /**
     * After a campus pick, or an "all dormitories" pick under a named campus, this holds a campus
     * id. A value of 0 makes CONFIRM send mCampusId as the dorm id instead.
     */
    var mDormBuildingId = 0     // 根据选择的校区和宿舍楼匹配的Id
    var mSchoolName = ""    // 选择校区名称
    var mDormBuildingName = ""  // 选择宿舍楼名称

    /**
     * mActivity must be set before initUiCompose, because the popup is built with it. The two
     * requests run at the same time, so their replies can arrive in either order.
     */
    override fun setContentViewMine() {
        setContentView(R.layout.activity_dorm_manager)
        mActivity = this
        initTitleBar()
        initUiCompose()
        reqDormManagers()       // 请求宿舍管理员数据
        reqGetSchoolDorms()     // 请求获取学校宿舍组织结构
    }

    /**
     * A null view matches no branch, so nothing happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // 返回按钮
            R.id.ll_finish_activity -> {
                finish()
            }
            // 添加宿舍管理员
            R.id.tv_add_members -> {
                // 打开通讯录选择宿舍管理员
                intent = Intent(this, DormitoryAddressBookActivity::class.java)
                intent.putExtra("STUDENTFLAG", false)
                // The picker's reply is handled in onActivityResult under this same request code.
                // The !! throws if the constant is null.
                startActivityForResult(
                    intent, GroupMemberEntity.GROUP_MEMBERS_REQ_CODE!!
                )
            }
        }
    }

    /**
     * 初始化UI视图
     */
    private fun initUiCompose() {
        // The add button starts hidden. Its click listener is still registered below, so making
        // the button visible enables the contact-picker flow.
        findViewById<TextView>(R.id.tv_add_members).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_members).setOnClickListener(this)
        mLoadingDialog = XPopup.Builder(this).asLoading(resources.getString(R.string.group_setting_loading))
        // The first popup is built with the "all" labels as its selections. Each edit tap later
        // replaces it with one built from the tapped row.
        mUpdatePopupWindow = XPopup.Builder(mActivity).asCustom(
            DormMangerUpdatePopupWindow(
                mActivity,
                R.layout.pop_dorm_manager_asconfirm,
                mSchoolDataset,
                mFloorNumDataset,
                mActivity.getString(R.string.dormitory_all_school_area),
                mActivity.getString(R.string.dormitory_all_dormitories),
                mActivity.getString(R.string.dormitory_all_dormitories)
            )
        ) as DormMangerUpdatePopupWindow

        // 列表为空时显示的布局
        mAdapter.setEmptyView(
            View.inflate(
                mActivity,
                R.layout.layout_address_book_empty,
                null
            )
        )

        // Vertical, non-reversed list backed by mAdapter.
        findViewById<RecyclerView>(R.id.rv_container).apply {
            layoutManager = LinearLayoutManager(
                this@DormManagerActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = mAdapter
        }

        // 监听Item子View点击事件
        mAdapter.setOnItemChildClickListener { _, view, position ->
            // 修改宿舍管理员按钮
            if (view.id == R.id.tv_update) {
                // Saved here because CONFIRM and DELETE arrive later as events, and only these
                // fields tell them which row was tapped.
                mPosition = position
                // Each !! in this block throws if the row lacks that id.
                mDormManagerId = mAdapter.data[position].dormManagerId!!
                // Seeded from the tapped row so CONFIRM with no new selection resends the row's
                // own building or campus. DELETE uses the old* values instead.
                mDormBuildingId = mAdapter.data[position].dormBuildingId!!
                oldCampusName = mAdapter.data[position].campusName
                oldCampusId = mAdapter.data[position].campusId!!
                // mCampusId starts at the row's campus. If the user confirms without picking
                // anything and the row's building id is 0, the original campus is sent again.
                mCampusId = oldCampusId
                oldDormBuildingId = mAdapter.data[position].dormBuildingId!!

                // A row already on "all campuses" gets that entry first; any other row gets it
                // last. Example: mOrgList has campuses A and B. A row on A gives [A, B, all], and
                // a row on "all" gives [all, A, B].
                mSchoolDataset.clear()
                if (mAdapter.data[position].campusName == mActivity.getString(R.string.dormitory_all_school_area)) {
                    mSchoolDataset.add(mActivity.getString(R.string.dormitory_all_school_area))
                    if (mOrgList.isNotEmpty() && mOrgList.size > 0) {
                        for (i in mOrgList.indices) {
                            mSchoolDataset.add(mOrgList[i].campusName)
                        }
                    }
                } else {
                    if (mOrgList.isNotEmpty() && mOrgList.size > 0) {
                        for (i in mOrgList.indices) {
                            mSchoolDataset.add(mOrgList[i].campusName)
                        }
                    }
                    mSchoolDataset.add(mActivity.getString(R.string.dormitory_all_school_area))
                }
                mUpdatePopupWindow.setSchoolAreaDataSource(
                    mSchoolDataset,
                    mAdapter.data[position].campusName
                )

                mUpdatePopupWindow.setUserName(mAdapter.data[position].dormManagerName)
                // A row on "all dormitories" gets only that entry. Any other row gets its campus's
                // buildings followed by "all dormitories". Example: campus A with buildings X and
                // Y gives [X, Y, all]. A campus missing from mOrgList gives just [all].
                mFloorNumDataset.clear()
                if (mAdapter.data[position].dormBuildingName == mActivity.getString(R.string.dormitory_all_dormitories)) {
                    mFloorNumDataset.add(mActivity.getString(R.string.dormitory_all_dormitories))
                } else {
                    if (mOrgList.isNotEmpty() && mOrgList.size > 0) {
                        for (i in mOrgList.indices) {
                            if (mAdapter.data[position].campusName == mOrgList[i].campusName) {
                                if (mOrgList[i].dormBuildings != null && mOrgList[i].dormBuildings.size > 0) {
                                    for (n in mOrgList[i].dormBuildings.indices) {
                                        val dormBuilding = mOrgList[i].dormBuildings[n]
                                        mFloorNumDataset.add(dormBuilding.getDormBuildingName())
                                    }
                                }
                            }
                        }
                    }
                    mFloorNumDataset.add(mActivity.getString(R.string.dormitory_all_dormitories))
                }
                mUpdatePopupWindow.setDormitoryNumDataSource(
                    mFloorNumDataset, mAdapter.data[mPosition].dormBuildingName
                )

                // The new popup gets the lists just rebuilt, plus the row's campus, building and
                // manager name as its starting values.
                mUpdatePopupWindow = XPopup.Builder(mActivity).asCustom(
                    DormMangerUpdatePopupWindow(
                        mActivity,
                        R.layout.pop_dorm_manager_asconfirm,
                        mSchoolDataset,
                        mFloorNumDataset,
                        mAdapter.data[position].campusName,
                        mAdapter.data[position].dormBuildingName,
                        mAdapter.data[position].dormManagerName
                    )
                ) as DormMangerUpdatePopupWindow
                mUpdatePopupWindow.show()
            }
        }
    }

    /**
     * Receives the popup's choices on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetStickyEvent(entity: DormManagerItemEntity) {
        when (entity.type) {
            // 点击窗口外关闭当前窗口
            DormManagerItemEntity.CANCEL -> {
                // CANCEL only closes the popup. Ids already changed by earlier picks stay in the
                // fields until the next edit tap reseeds them.
                if (mUpdatePopupWindow.isShow) {
                    mUpdatePopupWindow.dismiss()
                }
            }
            // 点击确认后更新宿舍管理员
            DormManagerItemEntity.CONFIRM -> {
                if (mUpdatePopupWindow.isShow) {
                    mUpdatePopupWindow.dismiss()
                }
                // 进行网络请求 type = 2 的type参数
                val reqDormManagersEntity = ReqDormManagersEntity()
                // operationType 2 matches the update branch in reqOperationDormManagers.
                reqDormManagersEntity.operationType = 2
                reqDormManagersEntity.managerType = 2
                // 宿管ID
                reqDormManagersEntity.managerId = mDormManagerId
                // 设置选中的宿舍楼ID
                if (mDormBuildingId == 0) {
                    reqDormManagersEntity.dormId = mCampusId
                    reqDormManagersEntity.originalDormId = oldCampusId
                } else {
                    reqDormManagersEntity.dormId = mDormBuildingId
                }
                if (oldDormBuildingId == 0) {
                    reqDormManagersEntity.originalDormId = oldCampusId
                } else {
                    reqDormManagersEntity.originalDormId = oldDormBuildingId
                }
                // The JSON becomes the request body. The number passed alongside it only selects
                // the success toast.
                val req: String = Gson().toJson(reqDormManagersEntity)
                reqOperationDormManagers(req, 2)
            }
            // 删除宿舍管理员
            DormManagerItemEntity.DELETE -> {
                if (mUpdatePopupWindow.isShow) {
                    mUpdatePopupWindow.dismiss()
                }
                // 进行网络请求 type = 3 的type参数
                val reqDormManagersEntity = ReqDormManagersEntity()
                // operationType 3 matches the delete branch.
                reqDormManagersEntity.operationType = 3
                reqDormManagersEntity.managerType = 2
                reqDormManagersEntity.managerId = mDormManagerId
                // Delete targets the row's original dorm: its building, or its campus when the
                // building id is 0.
                reqDormManagersEntity.dormId = if (oldDormBuildingId == 0) oldCampusId else oldDormBuildingId
                val req: String = Gson().toJson(reqDormManagersEntity)
                reqOperationDormManagers(req, 3)
            }
            // 选择校区后需修改宿舍楼数据源
            DormManagerItemEntity.DORMITORY_SCHOOL_AREA -> {
                // The building list is rebuilt with "all dormitories" first and then the chosen
                // campus's buildings. Example: campus A with X and Y gives [all, X, Y]. The popup
                // is updated only when mOrgList is non-empty.
                mSchoolName = entity.content
                mFloorNumDataset.clear()
                if (mSchoolName == mActivity.getString(R.string.dormitory_all_school_area)) {
                    mFloorNumDataset.add(mActivity.getString(R.string.dormitory_all_dormitories))
                    if (mOrgList.isNotEmpty() && mOrgList.size > 0) {
                        mUpdatePopupWindow.setDormitoryNumDataSource(
                            mFloorNumDataset, mActivity.getString(R.string.dormitory_all_dormitories)
                        )
                    }
                } else {
                    mFloorNumDataset.add(mActivity.getString(R.string.dormitory_all_dormitories))
                    if (mOrgList.isNotEmpty() && mOrgList.size > 0) {
                        for (i in mOrgList.indices) {
                            if (mSchoolName == mOrgList[i].campusName) {
                                if (mOrgList[i].dormBuildings != null && mOrgList[i].dormBuildings.size > 0) {
                                    for (n in mOrgList[i].dormBuildings.indices) {
                                        val dormBuilding = mOrgList[i].dormBuildings[n]
                                        mFloorNumDataset.add(dormBuilding.getDormBuildingName())
                                    }
                                }
                            }
                        }
                    }
                    if (mOrgList.isNotEmpty() && mOrgList.size > 0) {
                        mUpdatePopupWindow.setDormitoryNumDataSource(
                            mFloorNumDataset, mActivity.getString(R.string.dormitory_all_dormitories)
                        )
                    }
                }

                // 全校区onClick返回为‘全校区’是返回0
                if (entity.content == mActivity.getString(R.string.dormitory_all_school_area)) {
                    mCampusId = 0
                    mDormBuildingId = 0
                } else {
                    // A named campus sets both ids to that campus's id, so until a building is
                    // picked the request targets the campus. A name with no match in mOrgList
                    // leaves both ids at their previous values.
                    if (mOrgList.isNotEmpty() && mOrgList.size > 0) {
                        for (i in mOrgList.indices) {
                            if (entity.content == mOrgList[i].campusName) {
                                mCampusId = mOrgList[i].campusId!!
                                mDormBuildingId = mCampusId
                            }
                        }
                    }
                }
            }
            // 选择宿舍楼后保存Id
            DormManagerItemEntity.DORMITORY_BUILDING -> {
                // The campus comes from the event's schoolName, not from the last campus event.
                // Example: campus A has id 5 and building X has id 12. The pair (X, A) gives 12,
                // (all, A) gives 5, and (all, all) gives 0. An unmatched name keeps the previous
                // id. If names repeat, the last match wins.
                mSchoolName = entity.schoolName
                mDormBuildingName = entity.content
                // 赋值宿舍楼Id
                if (entity.content == mActivity.getString(R.string.dormitory_all_dormitories) && mSchoolName == mActivity.getString(R.string.dormitory_all_school_area)) {
                    mDormBuildingId = 0
                } else if (entity.content == mActivity.getString(R.string.dormitory_all_dormitories)) {
                    if (mOrgList.isNotEmpty() && mOrgList.size > 0) {
                        for (i in mOrgList.indices) {
                            if (mSchoolName == mOrgList[i].campusName) {
                                mDormBuildingId = mOrgList[i].campusId!!
                            }
                        }
                    }
                } else {
                    if (mOrgList.isNotEmpty() && mOrgList.size > 0) {
                        for (i in mOrgList.indices) {
                            if (mSchoolName == mOrgList[i].campusName) {
                                if (mOrgList[i].dormBuildings != null && mOrgList[i].dormBuildings.size > 0) {
                                    for (n in mOrgList[i].dormBuildings.indices) {
                                        val dormBuilding = mOrgList[i].dormBuildings[n]
                                        if (entity.content == dormBuilding.getDormBuildingName()) {
                                            mDormBuildingId = dormBuilding.getDormBuildingId()!!
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Only a reply carrying both the picker's request code and its response code is processed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 回调选择的宿舍管理员信息
        if (requestCode == GroupMemberEntity.GROUP_MEMBERS_REQ_CODE) {
            if (resultCode == GroupMemberEntity.GROUP_MEMBERS_RESP_CODE) {
                // 选择的成员列表
                var personList: ArrayList<ClassUserEntity.PersonsDTO>? = null
                // The extra is cast without a type check, so any other serializable type here
                // fails at the cast.
                if (data?.getSerializableExtra("GROUP_MEMBERS") != null) {
                    personList = data.getSerializableExtra("GROUP_MEMBERS") as ArrayList<ClassUserEntity.PersonsDTO>
                }
                val noGroupIdList = arrayListOf<PhoneBookItemBean>()
                if (personList != null && personList.size > 0) {
                    for (i in personList.indices) {
                        // Only people with an empty group id, or one that prints as "null", are
                        // kept. Kotlin's toString on a null groupId yields "null", which the
                        // second test catches. Everyone else is dropped.
                        if (TextUtils.isEmpty(
                                personList[i].groupId.toString()
                            ) || personList[i].groupId.toString() == "null"
                        ) {
                            val phoneBookItemBean = PhoneBookItemBean()
                            phoneBookItemBean.accountId = personList[i].userId.toString()
                            phoneBookItemBean.name = personList[i].userName
                            phoneBookItemBean.groupId = personList[i].groupId.toString()
                            // The id is copied from accountId only when accountId is non-empty.
                            if (!TextUtils.isEmpty(personList[i].accountId)) {
                                phoneBookItemBean.id = personList[i].accountId.toString()
                            }
                            noGroupIdList.add(phoneBookItemBean)
                        }
                    }
                }
                // Each kept person gets a separate add request with dormId 0. Every success starts
                // its own reload, so three people give three reloads.
                if (noGroupIdList.isNotEmpty() && noGroupIdList.size > 0) {
                    for (i in noGroupIdList.indices) {
                        val reqDormManagersEntity = ReqDormManagersEntity()
                        reqDormManagersEntity.operationType = 1
                        reqDormManagersEntity.managerType = 2
                        // toInt throws NumberFormatException when the id text is not a whole
                        // number.
                        reqDormManagersEntity.managerId = noGroupIdList[i].id.toInt()
                        reqDormManagersEntity.managerName = noGroupIdList[i].name
                        reqDormManagersEntity.dormId = 0
                        val req: String = Gson().toJson(reqDormManagersEntity)
                        reqOperationDormManagers(req, 1)
                    }
                }
            }
        }

    }

    /**
     * 添加、修改、删除宿舍管理员
     */
    private fun reqOperationDormManagers(reqJson: String, operationType: Int) {
        // Sends the JSON body to the dorm-manager endpoint. On a non-empty reply it shows a toast
        // and the loading popup, then reloads the list.
        RxHttp.postJson(AttendanceConstant.OPERATION_DORM_MANAGERS)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .addAll(reqJson)
            .newCall()
            .enqueue(object : BaseCallback() {
                override fun onSuccess(result: String) {
                    if (mLoadingDialog.isShow) {
                        mLoadingDialog.dismiss()
                    }
                    // An empty reply shows nothing and does not reload the list.
                    if (!TextUtils.isEmpty(result)) {
                        when (operationType) {
                            // 添加
                            1 -> {
                                // The toast and loading popup are posted to the UI thread, and the
                                // reload is queued right away. The reload's onSuccess dismisses
                                // the popup on the UI thread.
                                mActivity.runOnUiThread {
                                    ToastUtils.toastContent(mActivity, "添加成功")
                                    mLoadingDialog.show()
                                }
                                reqDormManagers()
                            }
                            // 修改
                            2 -> {
                                mActivity.runOnUiThread {
                                    ToastUtils.toastContent(mActivity, "更新成功")
                                    mLoadingDialog.show()
                                }
                                reqDormManagers()
                            }
                            // 删除
                            3 -> {
                                mActivity.runOnUiThread {
                                    ToastUtils.toastContent(mActivity, "删除成功")
                                    mLoadingDialog.show()
                                }
                                reqDormManagers()
                            }
                        }
                    }
                }

                // Any failure dismisses the loading popup and shows the message it received.
                override fun onError(errorCode: Int?, msg: String?) {
                    if (mLoadingDialog.isShow) {
                        mLoadingDialog.dismiss()
                    }
                    showToast(msg)
                }
            })
    }

    /**
     * 获取学校宿舍组织结构
     */
    fun reqGetSchoolDorms() {
        // Fetches the campus and building tree that every name-to-id lookup in this class depends
        // on.
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_SCHOOL_DORMS)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .newCall()
            .enqueue(object : BaseCallback() {
                override fun onSuccess(result: String) {
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }
                    if (!TextUtils.isEmpty(result)) {
                        // Replaces mOrgList as a whole. The campus list is then rebuilt as [all,
                        // campus names...]. The building list is not touched here.
                        mOrgList =
                            Gson().fromJson<ArrayList<DormOrganizationEntity>>(
                                result,
                                object :
                                    TypeToken<ArrayList<DormOrganizationEntity>>() {}.type
                            )
                        // 初始化校区数据源
                        mSchoolDataset.clear()
                        mSchoolDataset.add(mActivity.getString(R.string.dormitory_all_school_area))
                        if (mOrgList.isNotEmpty() && mOrgList.size > 0) {
                            for (i in mOrgList.indices) {
                                mSchoolDataset.add(mOrgList[i].campusName)
                            }
                        }
                    }
                }

                override fun onError(errorCode: Int?, msg: String?) {
                    if (mLoadingDialog.isShow) {
                        mLoadingDialog.dismiss()
                    }
                    showToast(msg)
                }
            })
    }

    /**
     * 获取宿舍管理员列表数据
     */
    fun reqDormManagers() {
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_DORM_MANAGERS)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .newCall()
            .enqueue(object : BaseCallback() {
                // Reloads the manager list. It runs at startup and after every successful add,
                // update or delete.
                override fun onSuccess(result: String) {
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }
                    // An empty body leaves the rows that are already shown.
                    if (!TextUtils.isEmpty(result)) {
                        val dormManagerList: ArrayList<DormManagerListEntity>? = Gson().fromJson(
                            result, object : TypeToken<ArrayList<DormManagerListEntity>>() {}.type
                        )
                        // An empty or missing array clears the adapter, which shows the empty view
                        // set in initUiCompose.
                        if (!dormManagerList.isNullOrEmpty() && dormManagerList.size > 0) {
                            mActivity.runOnUiThread {
                                mAdapter.setNewData(dormManagerList)
                            }
                        } else {
                            mActivity.runOnUiThread {
                                mAdapter.setNewData(null)
                            }
                        }
                    }
                }

                // Failure dismisses the loading popup and shows the message it received.
                override fun onError(errorCode: Int?, msg: String?) {
                    if (mLoadingDialog.isShow) {
                        mLoadingDialog.dismiss()
                    }
                    showToast(msg)
                }
            })
    }

    /**
     * 检测是否拦截出去
     */
    private fun respDataCheck(
        respString: String?
    ): Boolean {
        // 包含 ”message“
        if (!TextUtils.isEmpty(respString)) {
            // The test is plain text search, so any body containing the word message is parsed. It
            // returns true only if the parsed message is non-empty, and then shows that message.
            if (respString!!.contains("message")) {
                val respDataEntity = Gson().fromJson(
                    respString, RespDataEntity::class.java
                )
                if (respDataEntity != null && !TextUtils.isEmpty(respDataEntity.message)) {
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(
                            mActivity, respDataEntity.message
                        )
                    }
                    return true
                }
            }
        }
        // 包含“<html>“
        if (!TextUtils.isEmpty(respString)) {
            // Reached only when the first check did not return, including JSON whose message is
            // empty. HTML bodies show the generic server-error text.
            if (respString!!.contains("<html>")) {
                mActivity.runOnUiThread {
                    if (mLoadingDialog.isShow) {
                        mLoadingDialog.dismiss()
                    }
                    ToastUtils.toastContent(
                        mActivity, mActivity.getString(R.string.server_error)
                    )
                }
                return true
            }
        }
        return false
    }

    /** 修改标题栏 */
    private fun initTitleBar() {
        // The height is the action bar height plus the status bar height, truncated to Int.
        // Assigning layoutParams back applies it.
        val llp = findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams
        llp.height = (AppConfigs.actionBarHeight + SysUtils.getStatusHeight()).toInt()
        findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams = llp
        AppUtils.getUtils().setStatusColor(this)
    }

    /**
     * 注册EventBus
     */
    override fun onStart() {
        super.onStart()
        // The guard skips registration when it is already done, since EventBus throws on double
        // registration and onStart can run more than once. Nothing unregisters in onStop, so
        // events keep arriving while the activity is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // Unregistered here, before super.onDestroy, so no later event reaches a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun getActivityName(): String = "宿舍管理员页"
}

/*
 * Drives a dormitory attendance screen that shows headcounts for four tabs and a paged list of
 * students for the selected tab. It runs in one of two modes held in mIdentityType: mode 1 filters
 * by campus, building, floor and dorm, and mode 2 filters by class group. On creation it sets up
 * the layout, listeners and popups, then sends a permission request whose flags pick the mode and
 * fill the filter option lists, while a first list request goes out with the default filters. The
 * filter popups post DormitoryEntity or DormClassEntity events through EventBus; the handlers turn
 * the chosen names back into ids by walking mOrgList or mClassGroupList, then request the totals
 * and page 1 again. Each HTTP response is handled on an OkHttp thread: respDataCheck screens it,
 * and the main thread merges the rows into mStuList for mAdapter, with mPageCurrent and mTotalPage
 * steering refresh and load-more.
 */
package com.solvitia.nm.campus.activity.dormitory

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.solvitia.unimpmodule.util.XXTUnimpManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.CenterListPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.entity.GroupStatisticsBean
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.extends_.singleClick
import com.solvitia.campus.ui.dormitory.DormAttendDetailActivity
import com.solvitia.campus.widget.dialog.DormSelectTimeDialog
import com.solvitia.campus.widget.dialog.NormalDialog
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.activity.attendance.HelpAlertWebViewActivity
import com.solvitia.nm.campus.adapter.dormitory.StatisticsStuListAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.DormClassEntity
import com.solvitia.nm.campus.entity.attendence.DormitoryEntity
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.entity.dormitory.ClassGroupListEntity
import com.solvitia.nm.campus.entity.dormitory.DormOrgByPowerEntity
import com.solvitia.nm.campus.entity.dormitory.DormOrganizationEntity
import com.solvitia.nm.campus.entity.dormitory.DormStatisticsEntity
import com.solvitia.nm.campus.entity.dormitory.StatisticsStuListRespEntity
import com.solvitia.nm.campus.entity.dormitory.StatisticsStuListRespEntity.ResultListDTO
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.LogUtil
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.TimeUtil
import com.solvitia.nm.campus.utils.ToastUtils
import com.solvitia.nm.campus.widget.popupwindow.DormClassManagePopupWindow
import com.solvitia.nm.campus.widget.popupwindow.DormitoryManagePopupWindow
import com.solvitia.nm.campus.widget.view.WrapContentLinearLayoutManager

import java.io.IOException
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.utils.JsonUtil

/**
 * The activity is its own View.OnClickListener, so every view registered in initUiCompose ends up
 * in onClick, where the branches are told apart only by view id; a new clickable view needs both a
 * setOnClickListener(this) call there and a branch in onClick.
 */
class DormitoryEntranceActivity : BaseHttpActivity(), View.OnClickListener {
    /**
     * Assigned to this at the very start of setContentViewMine; the OkHttp callbacks use it to
     * post work back with runOnUiThread and to look up strings, so it must be set before any
     * request is enqueued.
     */
    lateinit var mActivity: DormitoryEntranceActivity
    /**
     * Built in initUiCompose and shown or dismissed by nearly every request path; any request
     * started before initUiCompose ran would hit an uninitialised lateinit property and throw.
     */
    lateinit var mLoadingDialog: LoadingPopupView

    /**
     * Class group sent as groupId in class mode; stays 0 until the permission response copies the
     * id of the first entry of groupList, and a confirmed class choice replaces it by matching the
     * group name.
     */
    private var mGroupId = 0
    /**
     * Name of the first class group from the permission response, passed to reqClassStatistics
     * when the identity chooser switches to class mode so the class label can be built.
     */
    private var mGroupName = ""

    /**
     * 1 means dormitory mode (GET_STATISTICS_STU_LIST with the four dormitory ids), 2 means class
     * mode (GET_GROUP_STATISTICS_STU_LIST with mGroupId); getStuData and showDormStuDataRequest
     * branch on it and send nothing for any other value.
     */
    private var mIdentityType = 1
    /**
     * Starts with no data; rows arrive later through setNewData, and the response handlers copy
     * mType into it before rows are shown so each row can be drawn for the current tab.
     */
    var mAdapter = StatisticsStuListAdapter(null)

    /**
     * Campus options handed to DormitoryManagePopupWindow at construction; the handlers below
     * clear and refill this same list and put the "all campuses" label back first on every refill,
     * so index 0 is the "all" choice.
     */
    private val mSchoolDataset = arrayListOf("全校区")
    /**
     * Building options for the chosen campus, rebuilt whenever a campus is picked and reset to
     * only the "all buildings" label by RESET.
     */
    private val mFloorNumDataset = arrayListOf("全宿舍楼")
    /**
     * Floor options for the chosen building, rebuilt whenever a building is picked and reset to
     * the "all floors" label when a campus changes or on RESET.
     */
    private val mFloorDataset = arrayListOf("全楼层")
    /**
     * Dorm number options for the chosen floor, reset to the "all dorms" label whenever a higher
     * level changes.
     */
    private val mDormitoryDataset = arrayListOf("全宿舍")
    /**
     * Seven query dates, today first and then today plus n days for n from 1 to 6; each offset is
     * n × 86,400,000 ms, so the last is 518,400,000 ms, which still fits in an Int. Both popups
     * get this list at construction, and RESET builds a new one and passes it again with
     * setDateDataSource.
     */
    private var mDateDataset = arrayListOf(
        TimeUtil.getYYYY_MM_DD(),
        TimeUtil.getYYYY_MM_DD(1000 * 60 * 60 * 24 * 1),
        TimeUtil.getYYYY_MM_DD(1000 * 60 * 60 * 24 * 2),
        TimeUtil.getYYYY_MM_DD(1000 * 60 * 60 * 24 * 3),
        TimeUtil.getYYYY_MM_DD(1000 * 60 * 60 * 24 * 4),
        TimeUtil.getYYYY_MM_DD(1000 * 60 * 60 * 24 * 5),
        TimeUtil.getYYYY_MM_DD(1000 * 60 * 60 * 24 * 6)
    )
    /**
     * Class names in groupList order, filled from the permission response; its index 0 names the
     * same group as mClassGroupList[0], which the class RESET handler depends on when it selects
     * the first class again.
     */
    private val mClassDataList = arrayListOf("全班级")
    /**
     * Campus → building → storey → dorm tree taken from dormList; the dormitory event handlers
     * search it by display name at every level, and because each loop keeps overwriting on a
     * match, the last entry with a given name wins.
     */
    var mOrgList: ArrayList<DormOrganizationEntity> = ArrayList()

    /**
     * Identity chooser shown only when the user holds both dormitory and class permission and both
     * lists are non-empty.
     */
    private lateinit var mIdentitySelectionPopupView: CenterListPopupView
    /**
     * Dormitory filter popup anchored under view_line_top; opened from both rl_drop_down_container
     * and tv_selection.
     */
    private lateinit var mPartShadowPopupView: DormitoryManagePopupWindow
    /**
     * Class and date filter popup used in class mode, also anchored under view_line_top.
     */
    private lateinit var mDormClassPopupWindow: DormClassManagePopupWindow

    /**
     * Reassigned from mDormOrgByPowerEntity.groupList at the start of each reqClassStatistics
     * call; the class CONFIRM handler searches it by groupName to find mGroupId.
     */
    var mClassGroupList: ArrayList<ClassGroupListEntity> = ArrayList()

    /**
     * Campus id sent by the dormitory list request; 0 stands for every campus, and CONFIRM sets it
     * while RESET sets it back to 0.
     */
    var mCampusId = 0
    /**
     * Building id for the dormitory list request, with 0 meaning all buildings; set by name lookup
     * in the CONFIRM handler.
     */
    var mDormBuildingId = 0
    /**
     * Storey id for the dormitory list request, with 0 meaning all floors.
     */
    var mStoreyId = 0
    /**
     * Dorm id for the dormitory list request, with 0 meaning all dorms.
     */
    var mDormId = 0
    /**
     * Date sent as queryDate in every list request; starts at the value of
     * TimeUtil.getYYYY_MM_DD() and is replaced by the dormitory CONFIRM date match, the class
     * CONFIRM dateTime, or today again on either RESET.
     */
    var mQueryDate = TimeUtil.getYYYY_MM_DD()

    /**
     * Optional range chosen in DormSelectTimeDialog; the request builders add these keys only
     * while they are non-null, and a tab switch, a dormitory CONFIRM or either class event sets
     * them back to null.
     */
    var filterBeginDate: String? = null
    var filterEndDate: String? = null

    // 1、未归 2、已归 3、晚归 4、留寝
    var mType: Int = 2
    /**
     * 1-based page index sent as current; set to 1 whenever the tab, filters, range or refresh
     * change the query, and raised only by the load-more listener.
     */
    var mPageCurrent: Int = 1
    /**
     * Page count from the last list response; load-more stops when mPageCurrent has reached it or
     * when it is 0.
     */
    var mTotalPage: Int = 1
    var mPageSize: Int = 20
    /**
     * Rows shown across all loaded pages: a page-1 response clears it first, every non-empty
     * response appends to it, and it is passed to mAdapter.setNewData after each append.
     */
    var mStuList: ArrayList<ResultListDTO> = arrayListOf()

    /**
     * Names picked at each level of the dormitory popup; the building and floor handlers use the
     * stored campus and building names to find the parent entries in mOrgList, so a building list
     * is built only under the last campus picked.
     */
    var mSchoolName = ""
    var mDormBuildingName = ""
    var mStoreyName = ""

    /**
     * Sent as the type field of the leave approval request; this class never changes it from 1.
     */
    var dayType = 1
    /**
     * Set only when the permission response carries both flags; the identity chooser and
     * reqClassStatistics read it, and reading it before that response arrives throws because it is
     * lateinit.
     */
    private lateinit var mDormOrgByPowerEntity: DormOrgByPowerEntity

    /**
     * Order matters: the layout must exist before findViewById, mActivity before string lookups,
     * and initUiCompose before the requests, because it creates mLoadingDialog and the popups.
     */
    override fun setContentViewMine() {
        setContentView(R.layout.activity_dormitory_manage)
        mActivity = this
        initTitleBar()
        initUiCompose()
        // 获取宿管权限，获取年级班级
        reqGetSchoolDormsByPower()
        // Runs right after the permission request is enqueued, without waiting for its response,
        // so it reads the mode and filters set at that moment, initially mode 1 with every
        // dormitory id at 0 and today's date.
        getStuData()
    }

    /**
     * Requests the totals for the whole dormitory scope (every id 0, today's date), whatever the
     * current filter fields hold; called when the screen switches to dormitory mode.
     */
    private fun reqDormData() {
        val dormEntity = DormStatisticsEntity()
        dormEntity.campusId = 0
        dormEntity.dormBuildingId = 0
        dormEntity.storeyId = 0
        dormEntity.dormId = 0
        dormEntity.queryDate = TimeUtil.getYYYY_MM_DD()
        val gson = Gson()
        val respJson = gson.toJson(dormEntity)
        reqDormStatistics(respJson)
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * Loads page mPageCurrent of the current tab in the active mode; the leave approval path calls
     * it again after setting the page back to 1 so the approved row is redrawn.
     */
    private fun getStuData() {
        when (mIdentityType) {
            // 宿管
            1 -> {
                reqStuList(mType, mPageCurrent)
            }
            // 学管
            2 -> {
                reqGroupStatisticsStuList(mType, mPageCurrent)
            }
        }
    }

    /**
     * The four tab branches share one pattern: highlight the tab, set the header of the
     * last-record column, go back to page 1 with mType set to the tab's code, drop any picked date
     * range, and reload through showDormStuData.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_finish_activity -> {
                finish()
            }
            // 已归
            R.id.cl_in_dormitory_container -> {
                // Returned tab uses code 2, matching the initial mType and the tab selected by
                // default in initUiCompose.
                setSelectionItemChosen(
                    findViewById(R.id.cl_in_dormitory_container),
                    findViewById(R.id.cv_in_dormitory_container),
                    "已归学生名单"
                )
                findViewById<TextView>(R.id.tv_last_record).text =
                    mActivity.getString(R.string.dorm_in_last_record)
                findViewById<ImageView>(R.id.tv_last_record_mark).visibility = View.VISIBLE
                mPageCurrent = 1
                mType = 2
                filterBeginDate = null
                filterEndDate = null
                showDormStuData()
            }
            // 晚归
            R.id.cl_not_in_dormitory_container -> {
                setSelectionItemChosen(
                    findViewById(R.id.cl_not_in_dormitory_container),
                    findViewById(R.id.cv_not_in_dormitory_container),
                    "晚归学生名单"
                )
                findViewById<TextView>(R.id.tv_last_record).text =
                    mActivity.getString(R.string.dorm_out_last_record)
                findViewById<ImageView>(R.id.tv_last_record_mark).visibility = View.VISIBLE
                mPageCurrent = 1
                mType = 3
                filterBeginDate = null
                filterEndDate = null
                showDormStuData()
            }
            // 未归
            R.id.cl_special_situation_container -> {
                setSelectionItemChosen(
                    findViewById(R.id.cl_special_situation_container),
                    findViewById(R.id.cv_special_situation_container),
                    "未归学生名单"
                )
                findViewById<TextView>(R.id.tv_last_record).text =
                    mActivity.getString(R.string.dorm_out_last_record2)
                findViewById<ImageView>(R.id.tv_last_record_mark).visibility = View.VISIBLE
                mPageCurrent = 1
                mType = 1
                filterBeginDate = null
                filterEndDate = null
                showDormStuData()
            }
            // 留寝
            R.id.cl_not_recognized_container -> {
                setSelectionItemChosen(
                    findViewById(R.id.cl_not_recognized_container),
                    findViewById(R.id.cv_not_recognized_container),
                    mActivity.getString(R.string.leave_in_dormitory_student_list)
                )
                // The staying tab shows an action column instead of a last-record time, so the
                // range marker is hidden; the tv_last_record_layout branch below also ignores
                // clicks while mType is 4.
                findViewById<TextView>(R.id.tv_last_record).text = "操作"
                findViewById<ImageView>(R.id.tv_last_record_mark).visibility = View.GONE
                mPageCurrent = 1
                mType = 4
                filterBeginDate = null
                filterEndDate = null
                showDormStuData()
            }
            // 住宿生管理（管理员）
            R.id.tv_residential_student_manage -> {
                startActivity(Intent(this, ResidentStudentManagementActivity::class.java))
            }
            // The drop-down arrow and the tv_selection text both open the same dormitory filter
            // popup.
            R.id.rl_drop_down_container -> {
                mPartShadowPopupView.show()
            }
            // 宿舍筛选
            R.id.tv_selection -> {
                mPartShadowPopupView.show()
            }
            // The class filter popup is visible only in class mode, because change2DormManagerView
            // makes its container invisible.
            R.id.cl_class_selection_container -> {
                mDormClassPopupWindow.show()
            }
            // Opens the help page in HelpAlertWebViewActivity, passing
            // AttendanceConstant.DORM_MANAGE_HELP_URL under the "url" extra.
            R.id.iv_resident_alert -> {
                val intent = Intent(mActivity, HelpAlertWebViewActivity::class.java)
                intent.putExtra("url", AttendanceConstant.DORM_MANAGE_HELP_URL)
                startActivity(intent)
            }
            // The date range dialog is not offered on the staying tab; on the other tabs a picked
            // range is sent with every later list request until a tab switch or filter change
            // clears it.
            R.id.tv_last_record_layout -> {
                if (mType == 4) return
                showDateChooseDialog()
            }
        }
    }

    /**
     * Shows the list container, hides the tv_in_mesc link and reattaches mAdapter to the
     * RecyclerView before it requests data.
     */
    fun showDormStuData() {
        findViewById<ConstraintLayout>(R.id.cl_dormitory_student_list_container).visibility =
            View.VISIBLE
        findViewById<TextView>(R.id.tv_in_mesc).visibility = View.GONE

        // Clearing on page 1 keeps the previous tab's rows from being merged into the new tab's
        // first page.
        if (mPageCurrent == 1) {
            mStuList.clear()
        }
        findViewById<RecyclerView>(R.id.rv_student_list).adapter = mAdapter
        showDormStuDataRequest()
    }

    // 切换标签时，需要刷新数据
    private fun showDormStuDataRequest() {
        // Unlike getStuData, the dormitory branch uses the one-argument reqStuList, which reads
        // mPageCurrent itself; the refresh, load-more and date range paths all come through here.
        when (mIdentityType) {
            // 宿管
            1 -> {
                if (mPageCurrent == 1) {
                    mStuList.clear()
                }
                reqStuList(mType)
            }
            // 学管
            2 -> {
                reqGroupStatisticsStuList(mType, mPageCurrent)
            }
        }
    }

    /**
     * 显示标签数据
     */
    private fun setSelectionItemChosen(
        clContainer: View,
        cvContainer: CardView,
        showText: String
    ) {
        // First clears the selected state of all four tab containers and sets every card to white,
        // then marks only the given pair. The RESET and CONFIRM handlers and reqClassStatistics
        // later read isSelected to find the current tab, so if no container were selected those
        // when blocks would send no list request.
        findViewById<ConstraintLayout>(R.id.cl_in_dormitory_container).isSelected = false
        findViewById<ConstraintLayout>(R.id.cl_not_in_dormitory_container).isSelected = false
        findViewById<ConstraintLayout>(R.id.cl_special_situation_container).isSelected = false
        findViewById<ConstraintLayout>(R.id.cl_not_recognized_container).isSelected = false
        clContainer.isSelected = true
        findViewById<CardView>(R.id.cv_in_dormitory_container).setCardBackgroundColor(
            resources.getColor(R.color.white)
        )
        findViewById<CardView>(R.id.cv_not_in_dormitory_container).setCardBackgroundColor(
            resources.getColor(R.color.white)
        )
        findViewById<CardView>(R.id.cv_special_situation_container).setCardBackgroundColor(
            resources.getColor(R.color.white)
        )
        findViewById<CardView>(R.id.cv_not_recognized_container).setCardBackgroundColor(
            resources.getColor(R.color.white)
        )
        // The chosen card gets the highlight color and zero elevation, and showText becomes the
        // list title in tv_in_dormitory_student.
        cvContainer.setCardBackgroundColor(resources.getColor(R.color.color_FCECC1))
        cvContainer.cardElevation = 0f
        findViewById<TextView>(R.id.tv_in_dormitory_student).text = showText
    }


    /**
     * 请求宿舍学生列表
     */
    private fun reqStuList(type: Int) {
        // The body nests the filters. The top level carries current and pageSize, and the filters
        // go under search, e.g.
        // {"current":1,"pageSize":20,"search":{"campusId":0,"dormBuildingId":0,"storeyId":0,"dormId":0,"queryDate":"…","type":2}},
        // with filterBeginDate and filterEndDate added while a picked range is stored.
        mLoadingDialog.show()
        // The loading dialog opened above is closed by respDataCheck or by the callbacks in
        // reqStatisticsStuList, not in this method.
        val queryMap = hashMapOf<String, Any>()
        val searchMap = hashMapOf<String, Any>()
        queryMap["current"] = mPageCurrent
        queryMap["pageSize"] = 20
        searchMap["campusId"] = mCampusId
        searchMap["dormBuildingId"] = mDormBuildingId
        searchMap["storeyId"] = mStoreyId
        searchMap["dormId"] = mDormId
        searchMap["queryDate"] = mQueryDate
        searchMap["type"] = type
        // Range keys are left out of the map instead of being sent as null, so the server sees a
        // range only after the date dialog has stored one.
        filterBeginDate?.let { searchMap["filterBeginDate"] = it }
        filterEndDate?.let { searchMap["filterEndDate"] = it }
        queryMap["search"] = searchMap

        val gson = Gson()
        val respJson = gson.toJson(queryMap)
        reqStatisticsStuList(respJson)
    }

    /**
     * 请求班级学生列表
     */
    private fun reqGroupStatisticsStuList(type: Int, pageCurrent: Int) {
        // Builds the class-mode body, the same shape as the dormitory body but with groupId in
        // place of the four dormitory ids, e.g.
        // {"current":1,"pageSize":20,"search":{"groupId":…,"queryDate":…,"type":2}}, and posts it
        // here instead of going through reqStatisticsStuList.
        LogUtil.loge(
            "robin mQueryDate",
            "mQueryDate is:$mQueryDate"
        )
        mLoadingDialog.show()
        val queryMap = hashMapOf<String, Any>()
        val searchMap = hashMapOf<String, Any>()
        queryMap["current"] = pageCurrent
        queryMap["pageSize"] = 20
        searchMap["groupId"] = mGroupId
        searchMap["queryDate"] = mQueryDate
        searchMap["type"] = type
        filterBeginDate?.let { searchMap["filterBeginDate"] = it }
        filterEndDate?.let { searchMap["filterEndDate"] = it }
        queryMap["search"] = searchMap

        val gson = Gson()
        val respJson = gson.toJson(queryMap)

        // The OkHttp callbacks run on a worker thread, so every view, dialog and mStuList change
        // below is wrapped in runOnUiThread.
        RxHttp.postJson(AttendanceConstant.GET_GROUP_STATISTICS_STU_LIST)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .addAll(respJson).newCall()
            .enqueue(object : okhttp3.Callback {
                // A transport failure closes the dialog if it is still showing and shows the
                // server_timeout toast; the list and page fields are left as they were.
                override fun onFailure(call: Call, e: java.io.IOException) {
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(
                            mActivity,
                            mActivity.getString(R.string.server_timeout)
                        )
                    }
                }

                override fun onResponse(call: Call, response: okhttp3.Response) {
                    // The body is read once into respString, which is then reused for logging, the
                    // error check and parsing; a null body gives null, which respDataCheck returns
                    // false for and the isEmpty test below skips.
                    val respString = response.body?.string()
                    LogUtil.loge(
                        "robin getGroupStatisticsStuList",
                        "respString is:$respString"
                    )
                    // 异常处理
                    if (respDataCheck(respString)) return

                    // No separate dismiss is needed on this path because respDataCheck posts a
                    // dismissal of the loading dialog on every call.
                    if (!TextUtils.isEmpty(respString)) {
                        val gson = Gson()
                        val respEntity: StatisticsStuListRespEntity =
                            gson.fromJson(respString, StatisticsStuListRespEntity::class.java)
                        // resultList may be null or empty; both cases take the else branch, which
                        // shows view_line_refresh and passes null to setNewData.
                        val dataList = respEntity.resultList

                        mActivity.runOnUiThread {
                        // A page-1 response replaces what is held, and later pages are appended
                        // after the rows already in mStuList.
                        if (mPageCurrent == 1) {
                            mStuList.clear()
                        }

                        // The adapter's type is copied from mType when the response is handled, so
                        // it follows the tab that is current at that moment.
                        mAdapter.mType = mType
                        if (dataList != null && dataList.isNotEmpty()) {
                            dataList.indices.forEach {
                                // Each server row is copied field by field into a new
                                // ResultListDTO before being appended, including leaveId, stuId
                                // and check, which the staying-tab actions read later.
                                val resultListDTO = ResultListDTO()
                                resultListDTO.calculateId = dataList[it].calculateId
                                resultListDTO.groupName = dataList[it].groupName
                                resultListDTO.leaveId = dataList[it].leaveId
                                resultListDTO.dormBuildingName = dataList[it].dormBuildingName
                                resultListDTO.stuName = dataList[it].stuName
                                resultListDTO.lastKqDate = dataList[it].lastKqDate
                                resultListDTO.dormName = dataList[it].dormName
                                resultListDTO.id = dataList[it].leaveId
                                resultListDTO.stuId = dataList[it].stuId
                                resultListDTO.dormBuildingId = dataList[it].dormBuildingId
                                resultListDTO.dormId = dataList[it].dormId
                                resultListDTO.groupId = dataList[it].groupId
                                resultListDTO.check = dataList[it].check
                                mStuList.add(resultListDTO)
                            }
                            mActivity.runOnUiThread {
                                findViewById<View>(R.id.view_line_refresh).visibility = View.GONE
                                mAdapter.setNewData(
                                    mStuList
                                )
                            }
                        } else {
                            mActivity.runOnUiThread {
                                findViewById<View>(R.id.view_line_refresh).visibility = View.VISIBLE
                                mAdapter.setNewData(
                                    null
                                )
                            }
                        }
                        // Written on the main thread, where load-more reads it.
                        mTotalPage = respEntity.totalPage.toInt()
                        }
                    }
                }
            })
    }


    /**
     * 请求宿舍学生列表
     */
    private fun reqStuList(type: Int, pageCurrent: Int) {
        // Same body as the one-argument overload, except that the page index comes from the
        // caller; getStuData and the dormitory RESET and CONFIRM handlers use this form.
        mLoadingDialog.show()
        val queryMap = hashMapOf<String, Any>()
        val searchMap = hashMapOf<String, Any>()
        queryMap["current"] = pageCurrent
        queryMap["pageSize"] = 20
        searchMap["campusId"] = mCampusId
        searchMap["dormBuildingId"] = mDormBuildingId
        searchMap["storeyId"] = mStoreyId
        searchMap["dormId"] = mDormId
        searchMap["queryDate"] = mQueryDate
        searchMap["type"] = type
        // As in the other builders, the range keys go in only while a range is stored.
        filterBeginDate?.let { searchMap["filterBeginDate"] = it }
        filterEndDate?.let { searchMap["filterEndDate"] = it }
        queryMap["search"] = searchMap

        val gson = Gson()
        val respJson = gson.toJson(queryMap)
        reqStatisticsStuList(respJson)
    }


    /**
     * 审批留寝学生请假
     */
    private fun getDormStudentLeaveList(leaveId: Int, studentId: Int) {
        // Posts leaveId, studentId, queryDate and dayType to dormStudentLeaveCheck. On success the
        // list is reloaded from page 1 so the row's check state refreshes; on error the server message
        // is shown.
        mLoadingDialog.show()
        // Body fields are leaveId, studentId, queryDate and type, where type carries dayType and
        // not the tab code mType.
        HashMap<String, Any>().apply {
            put("leaveId", leaveId)
            put("studentId", studentId)
            put("queryDate", mQueryDate)
            put("type", dayType)
            rxHttpPost(HttpCommon.dormStudentLeaveCheck, this, object : BaseCallback() {
                override fun onSuccess(result: String) {
                    if (mLoadingDialog.isShow) {
                        mLoadingDialog.dismiss()
                    }
                    showToast("操作成功")
                    mPageCurrent = 1
                    // Reloads with the current mode and mType, which is 4 here because only the
                    // staying tab's action button reaches this method; the page-1 response then
                    // replaces the held rows.
                    getStuData()
                }

                // On error the dialog is closed and the server's message is shown; the list is not
                // reloaded, so the row keeps its old check state.
                override fun onError(errorCode: Int?, msg: String?) {
                    if (mLoadingDialog.isShow) {
                        mLoadingDialog.dismiss()
                    }
                    showToast(msg)
                }
            })
        }
    }


    /**
     * 初始化标题栏高度
     */
    private fun initTitleBar() {
        // Stretches the title container so the title bar sits below the status bar.
        val viewTitleLp =
            findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams
        // Height is the status bar height plus AppConfigs.actionBarHeight, truncated by toInt;
        // e.g. a sum of 184.6 gives a height of 184.
        viewTitleLp.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams =
            viewTitleLp
        // The status bar color is applied through AppUtils after the title container has been
        // resized.
        AppUtils.getUtils().setStatusColor(this)
    }

    /**
     * Wires every clickable view to onClick, sets the header text and default tab, configures the
     * list, builds the loading dialog, the identity chooser and both filter popups, and installs
     * the refresh, load-more and row listeners; it must run before any request because those use
     * mLoadingDialog and the popups.
     */
    private fun initUiCompose() {
        findViewById<ImageView>(R.id.iv_resident_alert).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_in_dormitory_container).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_not_in_dormitory_container).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_special_situation_container).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_not_recognized_container).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_residential_student_manage).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_drop_down_container).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_selection).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_class_selection_container).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tv_last_record_layout).setOnClickListener(this)
        // tv_in_mesc opens the staying-leave rule dialog; singleClick is used here instead of the
        // shared onClick handler.
        findViewById<TextView>(R.id.tv_in_mesc).singleClick {
            showDormLeaveDescDialog()
        }
        // Drops the first five characters of the date and splits the rest on "-"; for a value
        // shaped yyyy-MM-dd this yields [MM, dd], which the header shows as MM/dd.
        val splitDate =
            TimeUtil.getYYYY_MM_DD().subSequence(5, TimeUtil.getYYYY_MM_DD().length).split("-")

        // 跳转进来，默认都是宿管权限
        // 初始化默认显示当前日期
        findViewById<TextView>(R.id.tv_selection).text =
            "${mActivity.getString(R.string.dormitory_all_school_area)}、${
                mActivity.getString(
                    R.string.dormitory_all_dormitories
                )
            }、${
                mActivity.getString(
                    R.string.dormitory_all_floor
                )
            }、${mActivity.getString(R.string.all_dormitories)}-${splitDate[0]}/${splitDate[1]}"
        // Returned is the tab selected at start, matching mType's initial value of 2.
        setSelectionItemChosen(
            findViewById(R.id.cl_in_dormitory_container),
            findViewById(R.id.cv_in_dormitory_container),
            mActivity.getString(R.string.in_dormitory_student_list)
        )

        // The layout_address_book_empty view is inflated once and set as the adapter's empty view.
        mAdapter.emptyView = View.inflate(mActivity, R.layout.layout_address_book_empty, null)
        findViewById<RecyclerView>(R.id.rv_student_list).apply {
            // WrapContentLinearLayoutManager lays the rows out vertically and not reversed.
            layoutManager = WrapContentLinearLayoutManager(
                mActivity,
                RecyclerView.VERTICAL, false
            )
            adapter = mAdapter
        }

        // The loading dialog is created once and reused by every request in this class.
        mLoadingDialog = XPopup.Builder(this)
            .asLoading(resources.getString(R.string.group_setting_loading))
        // 选择身份
        mIdentitySelectionPopupView = XPopup.Builder(mActivity)
            .maxWidth(800)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCenterList(
                mActivity.getString(R.string.please_select_identity),
                arrayOf(
                    mActivity.getString(R.string.admin_or_dorm_admin),
                    mActivity.getString(R.string.dorm_coordinator)
                )
            ) { position, _ ->
                if (position == 0) {
                    // 宿管
                    mIdentityType = 1
                    // Choosing dormitory mode reads mDormOrgByPowerEntity, which the permission
                    // response stores before it shows this chooser.
                    change2DormManagerView(mDormOrgByPowerEntity)
                } else if (position == 1) {
                    // 学管
                    mIdentityType = 2
                    // Class mode starts from the first group remembered by the permission response
                    // and today's date; reqClassStatistics also reloads page 1 of the current tab.
                    reqClassStatistics(mGroupId, TimeUtil.getYYYY_MM_DD(), mGroupName)
                }
                // The adapter is told the mode after either choice; because the popup cannot be
                // dismissed by back press or an outside touch, the user has to pick one of the two
                // entries.
                mAdapter.identityType = mIdentityType
            }

        // The dormitory popup gets the four option lists and the date list at construction; later
        // changes are pushed through its setter methods from the event handlers.
        mPartShadowPopupView = XPopup.Builder(mActivity)
            .atView(findViewById<View>(R.id.view_line_top))
            .asCustom(
                DormitoryManagePopupWindow(
                    mActivity,
                    mSchoolDataset,
                    mFloorNumDataset,
                    mFloorDataset,
                    mDormitoryDataset,
                    mDateDataset
                )
            ) as DormitoryManagePopupWindow

        // The class popup gets mClassDataList and the dates; the permission response clears and
        // refills that same list object.
        mDormClassPopupWindow = XPopup.Builder(mActivity)
            .atView(findViewById<View>(R.id.view_line_top))
            .asCustom(
                DormClassManagePopupWindow(
                    mActivity,
                    mClassDataList,
                    mDateDataset
                )
            ) as DormClassManagePopupWindow
        // The refresh animation ends after 500 ms regardless of the request; the list reloads from
        // page 1 in the current mode and tab with the stored filters and range.
        findViewById<SmartRefreshLayout>(R.id.srl_container).setOnRefreshListener {
            findViewById<SmartRefreshLayout>(R.id.srl_container).finishRefresh(500)
            mPageCurrent = 1
            mStuList.clear()
            showDormStuDataRequest()
        }

        // Stops at the last page: with mTotalPage 3, pulls fetch pages 2 and 3, and the next pull
        // shows no_more_data because mPageCurrent equals 3.
        findViewById<SmartRefreshLayout>(R.id.srl_container).setOnLoadMoreListener {
            findViewById<SmartRefreshLayout>(R.id.srl_container).finishLoadMore(500)
            if (mPageCurrent == mTotalPage) {
                AppUtils.getUtils().toastContent(resources.getString(R.string.no_more_data))
                return@setOnLoadMoreListener
            }
            // A response with totalPage 0 also blocks load-more, because mPageCurrent 1 never
            // equals 0 in the test above.
            if (mTotalPage == 0) {
                AppUtils.getUtils().toastContent(resources.getString(R.string.no_more_data))
                return@setOnLoadMoreListener
            }
            // The page is raised before the request; the response appends, because only a page-1
            // response clears mStuList.
            mPageCurrent++
            showDormStuDataRequest()
        }

        // On the staying tab a row opens the leave record page through XXTUnimpManager, passing
        // leaveId and userType 1 as JSON; on other tabs it opens DormAttendDetailActivity with
        // calculateId.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val entity: ResultListDTO = adapter.getItem(position) as ResultListDTO
            // 留寝打开
            if (mType == 4) {
                val params: HashMap<String, Any> = HashMap()
                params["leaveId"] = JsonUtil.toNumber(entity.getLeaveId())
                params["userType"] = JsonUtil.toNumber(1)
                val reqParams = Gson().toJson(params)
                XXTUnimpManager.openUnimp(
                    this@DormitoryEntranceActivity,
                    "unimp://10011:__UNI__PLACEHOLDER:pages/pages-askleave/askleave-teacher/teacher-leave-record-detail",
                    reqParams
                )
            } else {
                // Rows with no lastKqDate have no attendance record to show, so the click is
                // ignored.
                if (entity.lastKqDate.isNullOrEmpty()) {
                    return@setOnItemClickListener
                }
                // item跳转时参数传递
                Intent(
                    mActivity,
                    DormAttendDetailActivity::class.java
                ).apply {
                    // calculateId is passed as a Serializable extra under the key "id".
                    putExtra("id", entity.getCalculateId() as Serializable)
                    startActivity(this)
                }
            }
        }

        // Only the staying tab reacts to the action button.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val entity = adapter.getItem(position) as ResultListDTO?
            if (entity == null) return@setOnItemChildClickListener
            if (mType == 4) {
                // 留寝时，未审批通过，点击操作直接审批
                if (entity.check == 0) {
                    // An unapproved leave (check 0) is approved in place, and the list then
                    // reloads from page 1.
                    getDormStudentLeaveList(entity.leaveId, entity.stuId)
                } else {
                    // Any other check value opens the same leave record page as a row click, with
                    // leaveId and userType 1.
                    val params: HashMap<String, Any> = HashMap()
                    params["leaveId"] = entity.leaveId
                    params["userType"] = 1
                    val reqParams = Gson().toJson(params)
                    XXTUnimpManager.openUnimp(
                        this@DormitoryEntranceActivity,
                        "unimp://10011:__UNI__PLACEHOLDER:pages/pages-askleave/askleave-teacher/teacher-leave-record-detail",
                        reqParams
                    )
                }
            }
        }
    }

    /**
     * Switches the screen to dormitory mode: rebuilds the campus options from respEntity.dormList
     * with the "all" label first, shows the dormitory filter bar and hides the class one, then
     * requests whole-scope totals. It can be called from an OkHttp thread, so only the view
     * changes are posted to the main thread, and the list edits run on the caller's thread.
     */
    private fun change2DormManagerView(respEntity: DormOrgByPowerEntity) {
        LogUtil.loge(
            "robin change2DormManagerView",
            "change2DormManagerView"
        )
        // From here on mOrgList is the dormList of the given entity, which the dormitory event
        // handlers search.
        mOrgList = respEntity.dormList
        mSchoolDataset.clear()
        mSchoolDataset.add(mActivity.getString(R.string.dormitory_all_school_area))
        // A null or empty dormList leaves only the "all campuses" option.
        if (mOrgList != null && mOrgList.isNotEmpty()) {
            mOrgList.indices.forEach {
                mSchoolDataset.add(mOrgList[it].campusName)
            }
        }
        // cl_class_selection_container becomes INVISIBLE rather than GONE, so it keeps its layout
        // space.
        mActivity.runOnUiThread {
            findViewById<ConstraintLayout>(R.id.cl_no_power_container).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cl_user_container).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.cl_selection_container).visibility =
                View.VISIBLE
            findViewById<ConstraintLayout>(R.id.cl_class_selection_container).visibility =
                View.INVISIBLE
            findViewById<TextView>(R.id.tv_dorm_building).visibility = View.VISIBLE
        }
        // Totals are requested for the whole scope, whatever filter ids are currently stored.
        reqDormData()
    }

    /**
     * 选择信息，EventBus接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetStickyEvent(entity: DormitoryEntity) {
        // Events arrive on the main thread (ThreadMode.MAIN). Each level change cascades down: a
        // campus refills the buildings and resets floors and dorms to "all", a building refills
        // the floors and resets dorms, and a floor refills the dorms. Nothing is requested until
        // CONFIRM.
        when (entity.type) {
            // The campus choice is remembered in mSchoolName so the building and floor steps can
            // find their parent campus.
            DormitoryEntity.DORMITORY_SCHOOL_AREA -> {
                mSchoolName = entity.description
                mFloorNumDataset.clear()
                // Choosing "all campuses" leaves only the "all buildings" option, since there is
                // no single campus to list buildings for.
                if (entity.description.equals(mActivity.getString(R.string.dormitory_all_school_area))) {
                    // 选择全校区
                    mFloorNumDataset.add(mActivity.getString(R.string.dormitory_all_dormitories))
                } else {
                    mFloorNumDataset.add(mActivity.getString(R.string.dormitory_all_dormitories))
                    // 校区 获取楼宇
                    if (mOrgList != null && mOrgList.isNotEmpty()) {
                        // Buildings come from every campus entry whose name matches, so two
                        // campuses with the same name would add their buildings together.
                        mOrgList.indices.forEach { index ->
                            if (entity.description.equals(mOrgList[index].campusName) && mOrgList[index].dormBuildings != null && mOrgList[index].dormBuildings.size > 0) {
                                mOrgList[index].dormBuildings.indices.forEach { dormBuildingsDTO ->
                                    mFloorNumDataset.add(mOrgList[index].dormBuildings[dormBuildingsDTO].dormBuildingName)
                                }
                            }
                        }
                    }
                }
                // The new building list is pushed with the "all buildings" label as the second
                // argument.
                mPartShadowPopupView.setDormitoryNumDataSource(
                    mFloorNumDataset,
                    mActivity.getString(R.string.dormitory_all_dormitories)
                )

                // 每选择一次，重置楼层和宿舍为全部
                mFloorDataset.clear()
                // Floors and dorms below the changed campus go back to their "all" labels.
                mFloorDataset.add(mActivity.getString(R.string.dormitory_all_floor))
                mPartShadowPopupView.setFloorDataSource(
                    mFloorDataset,
                    mActivity.getString(R.string.dormitory_all_floor)
                )
                mDormitoryDataset.clear()
                mDormitoryDataset.add(mActivity.getString(R.string.all_dormitories))
                mPartShadowPopupView.setDormitoryDataSource(
                    mDormitoryDataset,
                    mActivity.getString(R.string.all_dormitories)
                )

            }
            // The building choice is remembered in mDormBuildingName for the floor step.
            DormitoryEntity.DORMITORY_NUM -> {
                mDormBuildingName = entity.description
                mFloorDataset.clear()
                // Choosing "all buildings" leaves only the "all floors" option.
                if (entity.description.equals(mActivity.getString(R.string.dormitory_all_dormitories))) {
                    // 选择全宿舍楼
                    mFloorDataset.add(mActivity.getString(R.string.dormitory_all_floor))
                } else {
                    mFloorDataset.add(mActivity.getString(R.string.dormitory_all_floor))
                    // 楼宇 获取楼层
                    if (mOrgList != null && mOrgList.isNotEmpty()) {
                        // Floors are looked up under the campus stored in mSchoolName and the
                        // chosen building name.
                        mOrgList.indices.forEach { index ->
                            if (mSchoolName.equals(mOrgList[index].campusName) && mOrgList[index].dormBuildings != null && mOrgList[index].dormBuildings.size > 0) {
                                mOrgList[index].dormBuildings.indices.forEach { dormBuildingsDTO ->
                                    if (entity.description.equals(mOrgList[index].dormBuildings[dormBuildingsDTO].dormBuildingName) && mOrgList[index].dormBuildings[dormBuildingsDTO].stories != null && mOrgList[index].dormBuildings[dormBuildingsDTO].stories.size > 0) {
                                        mOrgList[index].dormBuildings[dormBuildingsDTO].stories.indices.forEach { storiesDTO ->
                                            mFloorDataset.add(mOrgList[index].dormBuildings[dormBuildingsDTO].stories[storiesDTO].storeyName)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The rebuilt floor list is pushed, and dorms reset below.
                mPartShadowPopupView.setFloorDataSource(
                    mFloorDataset,
                    mActivity.getString(R.string.dormitory_all_floor)
                )

                // 每选择一次，重置宿舍为全部
                mDormitoryDataset.clear()
                mDormitoryDataset.add(mActivity.getString(R.string.all_dormitories))
                mPartShadowPopupView.setDormitoryDataSource(
                    mDormitoryDataset,
                    mActivity.getString(R.string.all_dormitories)
                )

            }
            // The floor choice is remembered in mStoreyName.
            DormitoryEntity.DORMITORY_FLOOR -> {
                mStoreyName = entity.description
                mDormitoryDataset.clear()
                // Choosing "all floors" leaves only the "all dorms" option.
                if (entity.description.equals(mActivity.getString(R.string.dormitory_all_floor))) {
                    // 选择全楼层
                    mDormitoryDataset.add(mActivity.getString(R.string.all_dormitories))
                } else {
                    mDormitoryDataset.add(mActivity.getString(R.string.all_dormitories))
                    // 楼层 获取宿舍号
                    if (mOrgList != null && mOrgList.isNotEmpty()) {
                        // Dorm numbers are looked up through the stored campus name, the stored
                        // building name and the chosen floor name.
                        mOrgList.indices.forEach { index ->
                            if (mSchoolName.equals(mOrgList[index].campusName)) {
                                if (mOrgList[index].dormBuildings != null && mOrgList[index].dormBuildings.size > 0) {
                                    mOrgList[index].dormBuildings.indices.forEach { dormBuildingsDTO ->
                                        if (mDormBuildingName.equals(mOrgList[index].dormBuildings[dormBuildingsDTO].dormBuildingName) && mOrgList[index].dormBuildings[dormBuildingsDTO].stories != null && mOrgList[index].dormBuildings[dormBuildingsDTO].stories.size > 0) {
                                            mOrgList[index].dormBuildings[dormBuildingsDTO].stories.indices.forEach { storiesDTO ->
                                                if (entity.description.equals(mOrgList[index].dormBuildings[dormBuildingsDTO].stories[storiesDTO].storeyName) && mOrgList[index].dormBuildings[dormBuildingsDTO].stories[storiesDTO].dormNumbers != null && mOrgList[index].dormBuildings[dormBuildingsDTO].stories[storiesDTO].dormNumbers.size > 0) {
                                                    mOrgList[index].dormBuildings[dormBuildingsDTO].stories[storiesDTO].dormNumbers.indices.forEach { storiesDormNumbersDTO ->
                                                        mDormitoryDataset.add(mOrgList[index].dormBuildings[dormBuildingsDTO].stories[storiesDTO].dormNumbers[storiesDormNumbersDTO].dormNumber)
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

                // The rebuilt dorm list is pushed with the "all dorms" label.
                mPartShadowPopupView.setDormitoryDataSource(
                    mDormitoryDataset,
                    mActivity.getString(R.string.all_dormitories)
                )
            }
            // Picking a single dorm needs no cascade; its value is read from the description at
            // CONFIRM.
            DormitoryEntity.DORMITORY -> {
            }
            // Returns every filter to "all" and today: closes the popup, rebuilds the header and
            // all four option lists, gives the popup a fresh date list, sets the four ids to 0,
            // requests whole-scope totals and reloads page 1 of the selected tab.
            DormitoryEntity.RESET -> {
                // 重置
                mPartShadowPopupView.dismiss()
                // Same header format as in initUiCompose: the four "all" labels joined by 、, then
                // -MM/dd.
                var title =
                    "${
                        mActivity.getString(R.string.dormitory_all_school_area)
                    }、${
                        mActivity.getString(
                            R.string.dormitory_all_dormitories
                        )
                    }、${
                        mActivity.getString(
                            R.string.dormitory_all_floor
                        )
                    }、${mActivity.getString(R.string.all_dormitories)}"
                val splitDate =
                    TimeUtil.getYYYY_MM_DD().subSequence(5, TimeUtil.getYYYY_MM_DD().length)
                        .split("-")

                title += "-${splitDate[0]}/${splitDate[1]}"
                findViewById<TextView>(R.id.tv_selection).text = title
                // The campus options are rebuilt from mOrgList, so the popup still lists every
                // campus after a reset.
                mSchoolDataset.clear()
                mSchoolDataset.add(mActivity.getString(R.string.dormitory_all_school_area))
                if (mOrgList != null && mOrgList.isNotEmpty()) {
                    mOrgList.indices.forEach {
                        mSchoolDataset.add(mOrgList[it].campusName)
                    }
                }
                mPartShadowPopupView.setSchoolAreaDataSource(mSchoolDataset)

                mFloorNumDataset.clear()
                mFloorNumDataset.add(mActivity.getString(R.string.dormitory_all_dormitories))
                mPartShadowPopupView.setDormitoryNumDataSource(
                    mFloorNumDataset,
                    mActivity.getString(R.string.dormitory_all_dormitories)
                )
                mFloorDataset.clear()
                mFloorDataset.add(mActivity.getString(R.string.dormitory_all_floor))
                mPartShadowPopupView.setFloorDataSource(
                    mFloorDataset,
                    mActivity.getString(R.string.dormitory_all_floor)
                )
                mDormitoryDataset.clear()
                mDormitoryDataset.add(mActivity.getString(R.string.all_dormitories))
                mPartShadowPopupView.setDormitoryDataSource(
                    mDormitoryDataset,
                    mActivity.getString(R.string.all_dormitories)
                )

                // The dates are computed again, so a screen left open across midnight gets dates
                // starting from the new day.
                mDateDataset = arrayListOf(
                    TimeUtil.getYYYY_MM_DD(),
                    TimeUtil.getYYYY_MM_DD(1000 * 60 * 60 * 24 * 1),
                    TimeUtil.getYYYY_MM_DD(1000 * 60 * 60 * 24 * 2),
                    TimeUtil.getYYYY_MM_DD(1000 * 60 * 60 * 24 * 3),
                    TimeUtil.getYYYY_MM_DD(1000 * 60 * 60 * 24 * 4),
                    TimeUtil.getYYYY_MM_DD(1000 * 60 * 60 * 24 * 5),
                    TimeUtil.getYYYY_MM_DD(1000 * 60 * 60 * 24 * 6)
                )
                mPartShadowPopupView.setDateDataSource(mDateDataset)

                // Totals are requested with every id 0 and today's date, the same body as
                // reqDormData.
                val dormEntity = DormStatisticsEntity()
                dormEntity.campusId = 0
                dormEntity.dormBuildingId = 0
                dormEntity.storeyId = 0
                dormEntity.dormId = 0
                dormEntity.queryDate = TimeUtil.getYYYY_MM_DD()
                val gson = Gson()
                val respJson = gson.toJson(dormEntity)
                reqDormStatistics(respJson)

                mStuList.clear()
                mPageCurrent = 1

                // Stored ids go back to 0 so later refresh and load-more requests use the
                // unfiltered scope.
                mCampusId = 0
                mDormBuildingId = 0
                mStoreyId = 0
                mDormId = 0
                mQueryDate = TimeUtil.getYYYY_MM_DD()

                // The tab is taken from whichever container is selected, and each branch requests
                // through the dormitory-mode reqStuList.
                mStuList.clear()
                // 重置的时候重新请求
                when {
                    findViewById<ConstraintLayout>(R.id.cl_in_dormitory_container).isSelected -> {
                        mType = 2
                        reqStuList(2, mPageCurrent)
                    }
                    findViewById<ConstraintLayout>(R.id.cl_not_in_dormitory_container).isSelected -> {
                        mType = 3
                        reqStuList(3, mPageCurrent)
                    }
                    findViewById<ConstraintLayout>(R.id.cl_not_recognized_container).isSelected -> {
                        mType = 4
                        reqStuList(4, mPageCurrent)
                    }
                    findViewById<ConstraintLayout>(R.id.cl_special_situation_container).isSelected -> {
                        mType = 1
                        reqStuList(1, mPageCurrent)
                    }
                }
            }
            // Splits the popup's description on 、 into [0] campus, [1] building, [2] floor and [3]
            // the dorm label plus a part after "/". Each name is turned into an id by walking
            // mOrgList, a name equal to that level's "all" label becomes 0, then totals and page 1
            // are requested with the new ids.
            DormitoryEntity.CONFIRM -> {
                // 确定
                mPartShadowPopupView.dismiss()
                // The description becomes the visible filter summary unchanged.
                findViewById<TextView>(R.id.tv_selection).text = entity.description
                // The description must have at least four 、-separated parts, and separate[3] must
                // contain a "/", or the index reads below throw.
                val separate = entity.description.split("、")
                val dormBuildingEntity = DormStatisticsEntity()

                // 选择全校区
                if (separate[0].equals(mActivity.getString(R.string.dormitory_all_school_area))) {
                    // Choosing "all campuses" sends campusId 0.
                    dormBuildingEntity.campusId = 0
                    mCampusId = 0
                } else {
                    // The campus id comes from the entry whose campusName matches separate[0].
                    if (mOrgList != null && mOrgList.isNotEmpty()) {
                        mOrgList.indices.forEach { index ->
                            if (separate[0].equals(mOrgList[index].campusName)) {
                                dormBuildingEntity.campusId = mOrgList[index].campusId
                                mCampusId = mOrgList[index].campusId
                            }
                        }
                    }
                    if (dormBuildingEntity.campusId == 0) {
                        dormBuildingEntity.campusId = 0
                        mCampusId = 0
                    }
                }
                // 选择全部宿舍楼
                if (separate[1].equals(mActivity.getString(R.string.dormitory_all_dormitories))) {
                    dormBuildingEntity.dormBuildingId = 0
                    mDormBuildingId = 0
                } else {
                    // The building is matched by name across every campus, not only the chosen
                    // one, so the last building with that name in mOrgList sets the id.
                    if (mOrgList != null && mOrgList.isNotEmpty()) {
                        mOrgList.indices.forEach { index ->
                            if (mOrgList[index].dormBuildings != null && mOrgList[index].dormBuildings.size > 0) {
                                mOrgList[index].dormBuildings.indices.forEach { dormBuildingsDTO ->
                                    if (separate[1].equals(mOrgList[index].dormBuildings[dormBuildingsDTO].dormBuildingName)) {
                                        dormBuildingEntity.dormBuildingId =
                                            mOrgList[index].dormBuildings[dormBuildingsDTO].dormBuildingId
                                        mDormBuildingId =
                                            mOrgList[index].dormBuildings[dormBuildingsDTO].dormBuildingId
                                    }
                                }
                            }
                        }
                    }
                }
                // 选择全部楼层
                if (separate[2].equals(mActivity.getString(R.string.dormitory_all_floor))) {
                    dormBuildingEntity.storeyId = 0
                    mStoreyId = 0
                } else {
                    // The storey id comes from any building named separate[1] that has a storey
                    // named separate[2].
                    if (mOrgList != null && mOrgList.isNotEmpty()) {
                        mOrgList.indices.forEach { index ->
                            if (mOrgList[index].dormBuildings != null && mOrgList[index].dormBuildings.size > 0) {
                                mOrgList[index].dormBuildings.indices.forEach { dormBuildingsDTO ->
                                    if (mOrgList[index].dormBuildings[dormBuildingsDTO].dormBuildingName.equals(
                                            separate[1]
                                        ) && mOrgList[index].dormBuildings[dormBuildingsDTO].stories != null && mOrgList[index].dormBuildings[dormBuildingsDTO].stories.size > 0
                                    ) {
                                        mOrgList[index].dormBuildings[dormBuildingsDTO].stories.indices.forEach { storiesDTO ->
                                            if (mOrgList[index].dormBuildings[dormBuildingsDTO].stories[storiesDTO].storeyName.equals(
                                                    separate[2]
                                                )
                                            ) {
                                                dormBuildingEntity.storeyId =
                                                    mOrgList[index].dormBuildings[dormBuildingsDTO].stories[storiesDTO].storeyId
                                                mStoreyId =
                                                    mOrgList[index].dormBuildings[dormBuildingsDTO].stories[storiesDTO].storeyId
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // 选择全部宿舍
                if (separate[3].contains(mActivity.getString(R.string.all_dormitories))) {
                    // A dorm part that contains the "all dorms" label sends dormId 0.
                    dormBuildingEntity.dormId = 0
                    mDormId = 0
                } else {
                    // The dorm number is the text before the first "/" in separate[3]; it is
                    // matched in every storey of buildings named separate[1], not only the chosen
                    // floor.
                    val dormSeparate =
                        separate[3].split("/")
                    if (mOrgList != null && mOrgList.isNotEmpty()) {
                        mOrgList.indices.forEach { index ->
                            if (mOrgList[index].dormBuildings != null && mOrgList[index].dormBuildings.size > 0) {
                                mOrgList[index].dormBuildings.indices.forEach { dormBuildingsDTO ->
                                    if (mOrgList[index].dormBuildings[dormBuildingsDTO].dormBuildingName.equals(
                                            separate[1]
                                        ) && mOrgList[index].dormBuildings[dormBuildingsDTO].stories != null && mOrgList[index].dormBuildings[dormBuildingsDTO].stories.size > 0
                                    ) {
                                        mOrgList[index].dormBuildings[dormBuildingsDTO].stories.indices.forEach { storiesDTO ->
                                            if (mOrgList[index].dormBuildings[dormBuildingsDTO].stories[storiesDTO].dormNumbers != null && mOrgList[index].dormBuildings[dormBuildingsDTO].stories[storiesDTO].dormNumbers.size > 0) {
                                                mOrgList[index].dormBuildings[dormBuildingsDTO].stories[storiesDTO].dormNumbers.indices.forEach { dormNumbersDTO ->
                                                    if (mOrgList[index].dormBuildings[dormBuildingsDTO].stories[storiesDTO].dormNumbers[dormNumbersDTO].dormNumber.equals(
                                                            dormSeparate[0]
                                                        )
                                                    ) {
                                                        dormBuildingEntity.dormId =
                                                            mOrgList[index].dormBuildings[dormBuildingsDTO].stories[storiesDTO].dormNumbers[dormNumbersDTO].dormId
                                                        mDormId =
                                                            mOrgList[index].dormBuildings[dormBuildingsDTO].stories[storiesDTO].dormNumbers[dormNumbersDTO].dormId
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
                // The text after "/" is tested as a substring of the seven dates in order, today
                // first and then +1 to +6 days (n × 86,400,000 ms); the first date that contains
                // it becomes the query date.
                if (TimeUtil.getYYYY_MM_DD().contains(separate[3].split("/")[1])) {
                    dormBuildingEntity.queryDate = TimeUtil.getYYYY_MM_DD()
                    mQueryDate = dormBuildingEntity.queryDate
                } else if (TimeUtil.getYYYY_MM_DD(1000 * 60 * 60 * 24 * 1).contains(
                        separate[3].split("/")[1]
                    )
                ) {
                    dormBuildingEntity.queryDate = TimeUtil.getYYYY_MM_DD(1000 * 60 * 60 * 24 * 1)
                    mQueryDate = dormBuildingEntity.queryDate
                } else if (TimeUtil.getYYYY_MM_DD(1000 * 60 * 60 * 24 * 2).contains(
                        separate[3].split("/")[1]
                    )
                ) {
                    dormBuildingEntity.queryDate = TimeUtil.getYYYY_MM_DD(1000 * 60 * 60 * 24 * 2)
                    mQueryDate = dormBuildingEntity.queryDate
                } else if (TimeUtil.getYYYY_MM_DD(1000 * 60 * 60 * 24 * 3).contains(
                        separate[3].split("/")[1]
                    )
                ) {
                    dormBuildingEntity.queryDate = TimeUtil.getYYYY_MM_DD(1000 * 60 * 60 * 24 * 3)
                    mQueryDate = dormBuildingEntity.queryDate
                } else if (TimeUtil.getYYYY_MM_DD(1000 * 60 * 60 * 24 * 4).contains(
                        separate[3].split("/")[1]
                    )
                ) {
                    dormBuildingEntity.queryDate = TimeUtil.getYYYY_MM_DD(1000 * 60 * 60 * 24 * 4)
                    mQueryDate = dormBuildingEntity.queryDate
                } else if (TimeUtil.getYYYY_MM_DD(1000 * 60 * 60 * 24 * 5).contains(
                        separate[3].split("/")[1]
                    )
                ) {
                    dormBuildingEntity.queryDate = TimeUtil.getYYYY_MM_DD(1000 * 60 * 60 * 24 * 5)
                    mQueryDate = dormBuildingEntity.queryDate
                } else if (TimeUtil.getYYYY_MM_DD(1000 * 60 * 60 * 24 * 6).contains(
                        separate[3].split("/")[1]
                    )
                ) {
                    dormBuildingEntity.queryDate = TimeUtil.getYYYY_MM_DD(1000 * 60 * 60 * 24 * 6)
                    mQueryDate = dormBuildingEntity.queryDate
                } else {
                    // When no date matches, today is used.
                    dormBuildingEntity.queryDate = TimeUtil.getYYYY_MM_DD()
                    mQueryDate = dormBuildingEntity.queryDate
                }

                // The body carries the resolved ids and date for the totals request.
                val gson = Gson()
                val respJson = gson.toJson(dormBuildingEntity)

                reqDormStatistics(respJson)

                // The new filters invalidate the loaded pages, so paging starts again and any
                // picked range is dropped.
                mPageCurrent = 1
                mStuList.clear()
                filterBeginDate = null
                filterEndDate = null
                // The current tab is recovered from the selected container and reloaded through
                // the dormitory-mode list request.
                when {
                    findViewById<ConstraintLayout>(R.id.cl_in_dormitory_container).isSelected -> {
                        mType = 2
                        reqStuList(2, mPageCurrent)
                    }
                    findViewById<ConstraintLayout>(R.id.cl_not_in_dormitory_container).isSelected -> {
                        mType = 3
                        reqStuList(3, mPageCurrent)
                    }
                    findViewById<ConstraintLayout>(R.id.cl_not_recognized_container).isSelected -> {
                        mType = 4
                        reqStuList(4, mPageCurrent)
                    }
                    findViewById<ConstraintLayout>(R.id.cl_special_situation_container).isSelected -> {
                        mType = 1
                        reqStuList(1, mPageCurrent)
                    }
                }
            }

        }
    }


    /**
     * 选择信息，EventBus接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetStickyEvent(entity: DormClassEntity) {
        // Any class event first closes the class popup. CONFIRM takes the date and class from the
        // event and finds mGroupId by name; a name with no match keeps the previous group. RESET
        // goes back to today and the first group. Both then call reqClassStatistics, which also
        // reloads page 1.
        mDormClassPopupWindow.dismiss()
        when (entity.type) {
            (DormClassEntity.CONFIRM) -> {
                // 选择班级
                findViewById<TextView>(R.id.tv_class_selection).text = entity.description

                // The date from the event becomes the list query date, and any range is cleared.
                mQueryDate = entity.dateTime
                filterBeginDate = null
                filterEndDate = null
                // mClassGroupList holds the groups copied by the last reqClassStatistics call.
                if (mClassGroupList != null && mClassGroupList.isNotEmpty()) {
                    mClassGroupList.indices.forEach { index ->
                        if (mClassGroupList[index].groupName.equals(entity.className)) {
                            mGroupId = mClassGroupList[index].groupId
                        }
                    }
                }
                reqClassStatistics(mGroupId, entity.dateTime, entity.className)
            }
            // RESET restores the popup's dates and selects the first class again.
            DormClassEntity.RESET -> {
                // 重置
                mDormClassPopupWindow.setDateDataSource(mDateDataset)
                // The list query date goes back to today.
                mQueryDate = TimeUtil.getYYYY_MM_DD()
                filterBeginDate = null
                filterEndDate = null
                findViewById<TextView>(R.id.tv_class_selection).text = entity.description
                if (mClassGroupList != null && mClassGroupList.isNotEmpty()) {
                    // Index 0 of mClassGroupList and of mClassDataList is the same group, because
                    // both are filled from groupList in order.
                    mGroupId = mClassGroupList[0].groupId
                    mDormClassPopupWindow.setClassDataSource(
                        mClassDataList,
                        mClassDataList[0]
                    )
                }
                // The totals for the reset group are requested with the event's dateTime and
                // className.
                reqClassStatistics(mGroupId, entity.dateTime, entity.className)
            }
        }
    }


    /**
     * 请求学管、辅导员获取学生列表
     */
    private fun reqClassStatistics(groupId: Int, queryDate: String, groupName: String) {
        // Switches the view to class mode and fetches the class totals and page 1 of the current
        // tab for groupId. The totals request runs asynchronously while the list reset and
        // reqGroupStatisticsStuList run straight away, so the two responses can arrive in either
        // order.
        mLoadingDialog.show()
        // Needs mDormOrgByPowerEntity to have been set by the permission response.
        mClassGroupList = mDormOrgByPowerEntity.groupList
        LogUtil.loge(
            "robin getGroupStatistics",
            "groupName is:$groupName groupId is:$groupId ======= queryDate is:$queryDate"
        )
        // The dormitory filter bar is hidden and the class bar shown; the residents management
        // entry is hidden in class mode.
        mActivity.runOnUiThread {
            findViewById<ConstraintLayout>(R.id.cl_selection_container).visibility = View.INVISIBLE
            findViewById<ConstraintLayout>(R.id.cl_class_selection_container).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_residential_student_manage).visibility = View.GONE
            findViewById<TextView>(R.id.tv_dorm_building).visibility = View.VISIBLE

            // queryDate must follow the yyyy-MM-dd layout, so that after the first five characters
            // two "-"-separated parts remain; the label then reads group-all dorms-MM/dd.
            val splitDateList =
                queryDate.subSequence(5, queryDate.length).split("-")
            findViewById<TextView>(R.id.tv_class_selection).text =
                "${groupName}-${mActivity.getString(R.string.all_dormitories)}-${splitDateList[0]}/${splitDateList[1]}"
        }

        // Here the groupId and queryDate fields are added one at a time, with no nested search
        // map.
        RxHttp.postJson(AttendanceConstant.GET_GROUP_STATISTICS)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .add("groupId", groupId)
            .add("queryDate", queryDate)
            .newCall()
            .enqueue(object : okhttp3.Callback {
                // The failure toast is shown only when the loading dialog was still showing.
                override fun onFailure(call: Call, e: java.io.IOException) {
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

                override fun onResponse(call: Call, response: okhttp3.Response) {
                    val respString = response.body?.string()
                    LogUtil.loge(
                        "robin getGroupStatistics",
                        "respString is:$respString"
                    )
                    // 异常处理
                    if (respDataCheck(respString)) return

                    // The dialog is closed again here on success, in addition to the dismissal
                    // already posted by respDataCheck.
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }

                    if (!TextUtils.isEmpty(respString)) {
                        val gson = Gson()
                        val respEntity: GroupStatisticsBean =
                            gson.fromJson(respString, GroupStatisticsBean::class.java)
                        mActivity.runOnUiThread {
                            // Count mapping matches the tabs: returnNum goes to returned (type 2),
                            // lateReturnNum to late (3), notReturnNum to not returned (1) and
                            // leaveNum to staying (4).
                            findViewById<TextView>(R.id.tv_resident_student_num).text =
                                "共${respEntity.stuNum}人"
                            // 班级统计数
                            findViewById<TextView>(R.id.tv_in_dormitory_num).text =
                                respEntity.returnNum.toString()
                            findViewById<TextView>(R.id.tv_not_in_dormitory_num).text =
                                respEntity.lateReturnNum.toString()
                            findViewById<TextView>(R.id.tv_special_situation_num).text =
                                respEntity.notReturnNum.toString()
                            findViewById<TextView>(R.id.tv_not_recognized_num).text =
                                respEntity.leaveNum.toString()
                        }
                    }
                }
            })

        // 重置
        mPageCurrent = 1
        mStuList.clear()
        // The tab is recovered from the selected container so mType matches what is highlighted.
        when {
            findViewById<ConstraintLayout>(R.id.cl_in_dormitory_container).isSelected -> {
                mType = 2
            }
            findViewById<ConstraintLayout>(R.id.cl_not_in_dormitory_container).isSelected -> {
                mType = 3
            }
            findViewById<ConstraintLayout>(R.id.cl_not_recognized_container).isSelected -> {
                mType = 4
            }
            findViewById<ConstraintLayout>(R.id.cl_special_situation_container).isSelected -> {
                mType = 1
            }
        }
        // A class or date change drops any picked range before the list request.
        filterBeginDate = null
        filterEndDate = null
        // The list uses the stored mQueryDate, not the queryDate argument, so a caller must set
        // mQueryDate first if the two should match.
        reqGroupStatisticsStuList(mType, mPageCurrent)
    }


    /**
     * 请求宿舍学生列表
     */
    private fun reqStatisticsStuList(reqJson: String) {
        // Posts a ready-made dormitory-mode body to GET_STATISTICS_STU_LIST and applies the rows
        // the same way as the class path: page 1 replaces, later pages append, and an empty result
        // shows view_line_refresh.
        RxHttp.postJson(AttendanceConstant.GET_STATISTICS_STU_LIST)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .addAll(reqJson).newCall()
            .enqueue(object : okhttp3.Callback {
                override fun onFailure(call: Call, e: java.io.IOException) {
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(
                            mActivity,
                            mActivity.getString(R.string.server_timeout)
                        )
                    }
                }

                override fun onResponse(call: Call, response: okhttp3.Response) {
                    val respString = response.body?.string()
                    LogUtil.loge(
                        "robin getStatisticsStuList",
                        "respString is:$respString"
                    )
                    // 异常处理
                    if (respDataCheck(respString)) return

                    // The dialog is closed on the main thread before the body is parsed.
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }

                    if (!TextUtils.isEmpty(respString)) {
                        val gson = Gson()
                        val respEntity: StatisticsStuListRespEntity =
                            gson.fromJson(respString, StatisticsStuListRespEntity::class.java)
                        val dataList = respEntity.resultList

                        // The rows are merged on the main thread so that mStuList and the adapter
                        // are only changed there.
                        mActivity.runOnUiThread {
                        if (mPageCurrent == 1) {
                            mStuList.clear()
                        }

                        mAdapter.mType = mType
                        // A null or empty resultList passes null to setNewData and shows
                        // view_line_refresh.
                        if (dataList != null && dataList.isNotEmpty()) {
                            dataList.indices.forEach {
                                val resultListDTO = ResultListDTO()
                                resultListDTO.calculateId = dataList[it].calculateId
                                resultListDTO.groupName = dataList[it].groupName
                                resultListDTO.leaveId = dataList[it].leaveId
                                resultListDTO.dormBuildingName = dataList[it].dormBuildingName
                                resultListDTO.stuName = dataList[it].stuName
                                resultListDTO.lastKqDate = dataList[it].lastKqDate
                                resultListDTO.dormName = dataList[it].dormName
                                resultListDTO.id = dataList[it].leaveId
                                resultListDTO.stuId = dataList[it].stuId
                                resultListDTO.dormBuildingId = dataList[it].dormBuildingId
                                resultListDTO.dormId = dataList[it].dormId
                                resultListDTO.groupId = dataList[it].groupId
                                resultListDTO.check = dataList[it].check
                                mStuList.add(resultListDTO)
                            }
                            mActivity.runOnUiThread {
                                findViewById<View>(R.id.view_line_refresh).visibility = View.GONE
                                mAdapter.setNewData(
                                    mStuList
                                )
                            }
                        } else {
                            mActivity.runOnUiThread {
                                findViewById<View>(R.id.view_line_refresh).visibility = View.VISIBLE
                                mAdapter.setNewData(
                                    null
                                )
                            }
                        }
                        // mTotalPage is written inside the main-thread block, alongside the rows
                        // it describes.
                        mTotalPage = respEntity.totalPage.toInt()
                        }
                    }
                }
            })
    }


    /**
     * Fetches the user's dormitory and class permissions and picks the mode: powerFlag 1 grants
     * dormitory access and masterFlag 1 grants class access, with 2 meaning no access. With both
     * granted and both lists present, the identity chooser appears while dormitory mode is
     * prepared underneath; with one granted the screen switches straight to that mode; with
     * neither, the no-permission view is shown. Mode fields and option lists are changed on the
     * OkHttp thread.
     */
    fun reqGetSchoolDormsByPower() {
        RxHttpUtils.get(
            mActivity,
            AttendanceConstant.GET_SCHOOL_DORMS_BY_POWER
        )
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .newCall()
            .enqueue(object : okhttp3.Callback {
                // As in the other GET callbacks, the timeout toast shows only if the dialog was
                // still open.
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

                override fun onResponse(call: Call, response: okhttp3.Response) {
                    val respString = response.body?.string()
                    LogUtil.loge(
                        "robin getSchoolDormsByPower",
                        "respString is:$respString"
                    )
                    // 异常处理
                    if (respDataCheck(respString)) return

                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }

                    // An empty body takes the else branch below and shows the no-permission view.
                    if (!TextUtils.isEmpty(respString)) {
                        val gson = Gson()
                        val respEntity: DormOrgByPowerEntity =
                            gson.fromJson(respString, DormOrgByPowerEntity::class.java)
                        // A parsed response missing either flag changes nothing but the adapter
                        // mode at the end.
                        if (respEntity.getPowerFlag() != null && respEntity.getMasterFlag() != null) {
                            mDormOrgByPowerEntity = respEntity
                            val powerFlag = respEntity.getPowerFlag()
                            val masterFlag = respEntity.getMasterFlag()

                            // When both flags are 1, the sub-branches check which of dormList and
                            // groupList are present.
                            if (powerFlag == 1 && masterFlag == 1) {
                                // 有宿管、学管的权限
                                if (respEntity.dormList != null && respEntity.dormList.size > 0 && respEntity.groupList != null && respEntity.groupList.size > 0) {
                                    // 选择身份：宿管或者学管
                                    mActivity.runOnUiThread {
                                        mIdentitySelectionPopupView.show()
                                    }
                                    // Dormitory mode is the starting mode, and the first group is
                                    // remembered so the chooser's class option has a group and
                                    // name to load.
                                    mIdentityType = 1
                                    mGroupId = respEntity.groupList[0].groupId.toInt()
                                    mGroupName = respEntity.groupList[0].groupName
                                    // 班级选择选项
                                    mClassDataList.clear()
                                    // The class options are rebuilt in groupList order so they
                                    // line up with mClassGroupList.
                                    if (respEntity.groupList != null && respEntity.groupList.size > 0) {
                                        respEntity.groupList.indices.forEach { index ->
                                            mClassDataList.add(respEntity.groupList[index].groupName)
                                        }
                                    }
                                    // Dormitory mode is prepared under the chooser, so its totals
                                    // request starts before the user has picked.
                                    change2DormManagerView(respEntity)
                                } else {
                                    // Only a null groupList counts as no class access here; an
                                    // empty but present groupList falls through to the
                                    // no-permission branch.
                                    if (respEntity.dormList != null && respEntity.dormList.size > 0 && respEntity.groupList == null) {
                                        // 有宿管权限，没有学管权限，只返回了dormList
                                        mIdentityType = 1
                                        change2DormManagerView(respEntity)
                                    } else if (respEntity.groupList != null && respEntity.groupList.size > 0 && respEntity.dormList == null) {
                                        // 有学管权限，没有宿管权限，只返回班级列表信息
                                        mIdentityType = 2
                                        // 班级选择选项
                                        mClassDataList.clear()
                                        if (respEntity.groupList != null && respEntity.groupList.size > 0) {
                                            respEntity.groupList.indices.forEach { index ->
                                                mClassDataList.add(respEntity.groupList[index].groupName)
                                            }
                                        }
                                        // Class-only access loads the first group directly with
                                        // the stored mQueryDate.
                                        reqClassStatistics(
                                            respEntity.groupList[0].groupId.toInt(),
                                            mQueryDate, respEntity.groupList[0].groupName
                                        )

                                    } else {
                                        // 宿管和学管都没有权限
                                        showNoDataView()
                                    }
                                }
                            } else if (powerFlag == 1 && masterFlag == 2) {
                                // 有宿管权限，没有学管权限，只返回了dormList
                                mIdentityType = 1
                                // powerFlag 1 with masterFlag 2 goes straight to dormitory mode.
                                change2DormManagerView(respEntity)
                            } else if (powerFlag == 2 && masterFlag == 1 && respEntity.groupList != null && respEntity.groupList.size > 0) {
                                // 有学管权限，没有宿管权限，只返回班级列表信息
                                mIdentityType = 2
                                // powerFlag 2 with masterFlag 1 needs a non-empty groupList; with
                                // an empty list the response falls to the no-permission branch.
                                mGroupId = respEntity.groupList[0].groupId.toInt()
                                mGroupName = respEntity.groupList[0].groupName
                                // 班级选择选项
                                mClassDataList.clear()
                                if (respEntity.groupList != null && respEntity.groupList.size > 0) {
                                    respEntity.groupList.indices.forEach { index ->
                                        mClassDataList.add(respEntity.groupList[index].groupName)
                                    }
                                }
                                reqClassStatistics(
                                    respEntity.groupList[0].groupId.toInt(),
                                    mQueryDate,
                                    respEntity.groupList[0].groupName
                                )
                            } else {
                                // 宿管和学管都没有权限
                                mActivity.runOnUiThread {
                                    // Any other flag combination shows the no-permission view.
                                    showNoDataView()
                                }
                            }
                        }
                    } else {
                        // An empty body is also treated as no permission: the user area and the
                        // residents management entry are hidden.
                        mActivity.runOnUiThread {
                            findViewById<ConstraintLayout>(R.id.cl_no_power_container).visibility =
                                View.VISIBLE
                            findViewById<ConstraintLayout>(R.id.cl_user_container).visibility =
                                View.GONE
                            findViewById<TextView>(R.id.tv_residential_student_manage).visibility =
                                View.GONE
                        }
                    }

                    // The adapter learns the final mode whichever branch ran, including when the
                    // flags were missing.
                    mAdapter.identityType = mIdentityType
                }
            })
    }

    /**
     * Posts itself to the main thread, so it can be called directly from OkHttp callbacks.
     */
    private fun showNoDataView() {
        mActivity.runOnUiThread {
            findViewById<ConstraintLayout>(R.id.cl_no_power_container).visibility =
                View.VISIBLE
            findViewById<ConstraintLayout>(R.id.cl_user_container).visibility =
                View.GONE
            findViewById<TextView>(R.id.tv_residential_student_manage).visibility =
                View.GONE
        }
    }

    /**
     * 获取校区楼宇、宿舍数据
     */
    fun reqGetSchoolDorms() {
        // Loads the campus tree as a bare JSON array into mOrgList and rebuilds the campus options
        // with the "all" label first.
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_SCHOOL_DORMS)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .newCall()
            .enqueue(object : okhttp3.Callback {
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

                override fun onResponse(call: Call, response: okhttp3.Response) {
                    val respString = response.body?.string()
                    // 异常处理
                    if (respDataCheck(respString)) return

                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }

                    if (!TextUtils.isEmpty(respString)) {
                        val gson = Gson()
                        // A TypeToken is needed because the body is a generic ArrayList of
                        // DormOrganizationEntity.
                        mOrgList = gson.fromJson(
                            respString,
                            object :
                                TypeToken<ArrayList<DormOrganizationEntity>>() {}.type
                        )
                        // 校区选择选项
                        mSchoolDataset.clear()
                        mSchoolDataset.add(mActivity.getString(R.string.dormitory_all_school_area))
                        if (mOrgList != null && mOrgList.isNotEmpty()) {
                            mOrgList.indices.forEach {
                                mSchoolDataset.add(mOrgList[it].campusName)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Fetches the headcount and the four tab totals for a dormitory-scope body, and sets whether
     * the residents management entry is visible.
     */
    private fun reqDormStatistics(reqJson: String) {
        RxHttp.postJson(AttendanceConstant.GET_DORM_STATISTICS)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .addAll(reqJson).newCall()
            .enqueue(object : okhttp3.Callback {
                // A failure only shows a toast; the loading dialog is left to the list request
                // that usually runs alongside.
                override fun onFailure(call: Call, e: java.io.IOException) {
                    mActivity.runOnUiThread {
                        ToastUtils.toastContent(
                            mActivity,
                            mActivity.getString(R.string.server_timeout)
                        )
                    }
                }

                override fun onResponse(call: Call, response: okhttp3.Response) {
                    val respString = response.body?.string()
                    LogUtil.loge(
                        "robin getDormStatistics",
                        "respString is:$respString"
                    )
                    // 异常处理
                    if (respDataCheck(respString)) return

                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }

                    if (!TextUtils.isEmpty(respString)) {
                        val gson = Gson()
                        val respEntity: GroupStatisticsBean =
                            gson.fromJson(respString, GroupStatisticsBean::class.java)
                        // The totals fill the same counters as the class totals, with the same tab
                        // mapping.
                        mActivity.runOnUiThread {
                            findViewById<TextView>(R.id.tv_resident_student_num).text =
                                "共${respEntity.stuNum}人"
                            findViewById<TextView>(R.id.tv_in_dormitory_num).text =
                                respEntity.returnNum.toString()
                            findViewById<TextView>(R.id.tv_not_in_dormitory_num).text =
                                respEntity.lateReturnNum.toString()
                            findViewById<TextView>(R.id.tv_special_situation_num).text =
                                respEntity.notReturnNum.toString()
                            findViewById<TextView>(R.id.tv_not_recognized_num).text =
                                respEntity.leaveNum.toString()

                            // 管理员
                            val power = respEntity.managerPower
                            // managerPower 1 shows the management entry and 2 hides it; any other
                            // value leaves its visibility unchanged.
                            if (power == 1) {
                                findViewById<TextView>(R.id.tv_residential_student_manage).visibility =
                                    View.VISIBLE
                            } else if (power == 2) {
                                findViewById<TextView>(R.id.tv_residential_student_manage).visibility =
                                    View.GONE
                            }
                        }
                    }
                }
            })
    }

    /**
     * 通过返回的报错信息判断，是否有此校区楼宇、宿舍权限 直接返回异常信息
     */
    private fun respDataCheck(respString: String?): Boolean {
        // Returns true when the body was an error already shown to the user: a body containing
        // "message" whose parsed message is non-empty, or a body containing "<html>". Every call
        // posts a dismissal of the loading dialog first, so a false result also closes it. Callers
        // return on true and parse the body only on false.
        mActivity.runOnUiThread {
            if (mLoadingDialog.isShow) {
                mLoadingDialog.dismiss()
            }
        }
        // 出现异常情况
        if (!TextUtils.isEmpty(respString)) {
            // The substring test only filters; any body whose JSON has a non-empty message field
            // is treated as an error, even a successful one.
            if (respString!!.contains("message")) {
                val gson = Gson()
                val data: RespDataEntity? =
                    gson.fromJson(respString, RespDataEntity::class.java)
                // A body that mentions "message" but has an empty message field is passed on to
                // the HTML check.
                if (data != null && !TextUtils.isEmpty(data.getMessage())) {
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(
                            mActivity,
                            data.getMessage()
                        )
                    }
                    return true
                }
            }
        }

        if (!TextUtils.isEmpty(respString)) {
            // A body containing "<html>" cannot be parsed as JSON, so it is reported with the
            // server_error toast.
            if (respString!!.contains("<html>")) {
                mActivity.runOnUiThread {
                    if (mLoadingDialog.isShow) {
                        mLoadingDialog.dismiss()
                    }
                    ToastUtils.toastContent(
                        mActivity,
                        mActivity.getString(R.string.server_error)
                    )
                }
                return true
            }
        }
        // Empty, null and ordinary JSON bodies return false and are parsed by the caller.
        return false
    }

    /**
     * 留寝请假条规则说明
     */
    fun showDormLeaveDescDialog() {
        // The dialog text says morning leave runs 0:00-14:00 and afternoon leave 14:01-23:59, and
        // a leave spanning 14:00 appears in both lists.
        val dialog = NormalDialog()
        dialog.setTitleText("规则说明")
        dialog.setContentText("上午请假时间为0:00-14:00，下午请假时间为14:01-23:59。\n 当学生请假时段跨越14点时，上午名单和下午名单中都会显示。")
        dialog.setLeftGone(false)
        dialog.doneText = "我知道了"
        // The done button only closes the dialog.
        dialog.setOnClickListener {
            dialog.dismiss()
        }
        // The tag lets the fragment manager identify this dialog.
        dialog.show(supportFragmentManager, "show_dorm_leave_desc_dialog")
    }

    /**
     * 日期选择弹框
     */
    private fun showDateChooseDialog() {
        // The picked range is stored, sent with each list request, and the list reloads from
        // page 1 through showDormStuDataRequest.
        val dialog = DormSelectTimeDialog()
        // After the callback stores the range it dismisses the dialog, then reloads from page 1
        // with the range added to the search map.
        dialog.onSelectDateCallback = { beginTime, endTime ->
            filterBeginDate = beginTime
            filterEndDate = endTime
            dialog.dismiss()
            mPageCurrent = 1
            mStuList.clear()
            showDormStuDataRequest()
        }
        dialog.show(supportFragmentManager, "show_date_choose_dialog")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Registers for the filter events on every start; the isRegistered check avoids EventBus
     * throwing on a second register call.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering happens only in onDestroy, so events still arrive while the activity is
     * stopped.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun getActivityName(): String {
        return "宿管首页"
    }

}

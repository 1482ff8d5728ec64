/*
 * Lets a user search students by keyword, see each student's dormitory placement, and add, move or
 * remove that placement through popups. The campus, building, storey and dorm tree is fetched into
 * mOrgList and fetched again after every change. The item click handler and the EventBus handler
 * walk that tree to rebuild the four cascading option lists that both popups receive. Popup
 * choices come back as StudentSearchEntity events, and their type picks a branch that either
 * narrows the lists or resolves a dorm id and sends a request. Requests go through OkHttp enqueue,
 * so replies are parsed on a callback thread and every UI change is posted with runOnUiThread.
 */
package com.solvitia.nm.campus.activity.dormitory

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.alex.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.dormitory.StudentSearchAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.entity.dormitory.AddDormStuEntity
import com.solvitia.nm.campus.entity.dormitory.DormOrganizationEntity
import com.solvitia.nm.campus.entity.dormitory.DormStudentEntity
import com.solvitia.nm.campus.entity.dormitory.StudentSearchEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils
import com.solvitia.nm.campus.widget.popupwindow.StudentAddPopupWindow
import com.solvitia.nm.campus.widget.popupwindow.StudentInfoPopupWindow
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

import java.io.IOException
import java.util.ArrayList

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.RxHttpNoBodyParam

/**
 * The two popups and the confirm dialog are lateinit and are created only in the item click
 * handler or the confirm branches. The event handler reads the popups' isShow, so it expects at
 * least one item click to have happened before any event arrives.
 */
class StudentSearchActivity : BaseHttpActivity() ,View.OnClickListener {

    /**
     * Holds this activity so that callbacks and lambdas can use it as a Context and call
     * runOnUiThread; it is assigned at the top of setContentViewMine.
     */
    lateinit var mActivity: StudentSearchActivity
    //mAdapter
    var mAdapter: StudentSearchAdapter = StudentSearchAdapter(null)
    //mOrgList
    var mOrgList: ArrayList<DormOrganizationEntity> = ArrayList()
    //mSchoolDataset
    val mSchoolDataset = arrayListOf("全校区")
    //mDormBuildingDataset
    val mDormBuildingDataset = arrayListOf("全宿舍楼")
    //mStoreyDataset
    val mStoreyDataset = arrayListOf("全楼层")
    //mDormDataset
    val mDormDataset = arrayListOf("全宿舍")
    //mLoadingDialog
    lateinit var mLoadingDialog: LoadingPopupView

    /**
     * Order matters here: the layout must be set before any findViewById, and mActivity must be
     * assigned before initUiCompose, which passes it to View.inflate and the XPopup builders.
     */
    override fun setContentViewMine() {
        setContentView(R.layout.activity_student_search)
        mActivity = this
        initTitleBar()
        // The dorm tree request starts as soon as the screen is built, so mOrgList and
        // mSchoolDataset are usually filled before the user taps a search result.
        initUiCompose()
        //获取校区等信息
        reqGetSchoolDorms(SEARCH_ALL)
    }

    /**
     * Only the back container is registered with this listener, so every other id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_finish_activity -> finish()
        }
    }

    /***************************************************************************************************************
     * @func：初始化标题栏
     ****************************************************************************************************************/
    private fun initTitleBar() {
        //动态设置标题栏高度
        val params: ViewGroup.LayoutParams = findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams
        // The title bar height is the status bar height plus the action bar height, truncated to
        // Int by toInt(); for example 24.0 + 56.0 becomes 80.
        params.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams = params
        //设置状态栏颜色
        AppUtils.getUtils().setStatusColor(this)
    }

    /***************************************************************************************************************
     * @function：界面初始化
     ****************************************************************************************************************/
    lateinit var mConfirmPopupWindow: ConfirmPopupView
    /**
     * Built in the item click handler with the shared dataset lists and the current student's
     * placement; it is used for a student who already has a dorm.
     */
    lateinit var mStudentAddPopupWindow: StudentAddPopupWindow
    /**
     * Built alongside mStudentInfoPopupWindow on every item click; it is used when the student has
     * no dormId.
     */
    lateinit var mStudentInfoPopupWindow: StudentInfoPopupWindow
    /**
     * Wires the back button, the loading dialog, the search key handling, the empty view, the item
     * click logic and the RecyclerView. The item click logic builds both popups each time it runs.
     */
    private fun initUiCompose() {
        //结束当前页面
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)
        //转圈dialog
        mLoadingDialog = XPopup.Builder(this).asLoading(resources.getString(R.string.group_setting_loading))

        //点击搜索框的搜索按钮搜索
        findViewById<EditText>(R.id.et_search).setOnKeyListener { _: View?, keyCode: Int, _: KeyEvent? ->
            when (keyCode) {
                //点击搜索键后，关闭键盘
                66 ->  {
                    (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                            window.decorView.windowToken, 0)
                    // Key code 66 is KeyEvent.KEYCODE_ENTER. The loading dialog stays open until
                    // reqStudentList's response or failure handler dismisses it; type 1 marks a
                    // plain search, so no success toast follows.
                    mLoadingDialog.show()
                    //开始网络请求
                    reqStudentList(findViewById<EditText>(R.id.et_search).text.toString(),1)
                }
            }
            // Returning false leaves the key event unconsumed, so the EditText still gets its
            // default handling.
            false
        }

        //设置空数据View
        mAdapter.emptyView = View.inflate(mActivity, R.layout.layout_address_book_empty, null)
        //item的点击监听
        mAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, _: View?, position: Int ->
            val item: StudentSearchEntity = adapter.data[position] as StudentSearchEntity
            // The clicked student's id and name are kept in fields because the later CONFIRM,
            // DELETE and ADD_CONFIRM events carry only the dorm selection, not the student.
            mStudentId = item.studentId
            mStudentName = item.studentName
            // Each location name falls back to the matching placeholder when it is empty or the
            // literal text "null". For example, a student with campusName "null" opens the popup
            // on the all-campuses entry.
            val campusName = if (!TextUtils.isEmpty(item.campusName) && item.campusName != "null") item.campusName else getString(R.string.dormitory_all_school_area)
            val dormBuildingName = if (!TextUtils.isEmpty(item.dormBuildingName) && item.dormBuildingName != "null") item.dormBuildingName else getString(R.string.dormitory_all_dormitories)
            val storeyName = if (!TextUtils.isEmpty(item.storeyName) && item.storeyName != "null") item.storeyName else getString(R.string.dormitory_all_floor)
            val dormNumber = if (!TextUtils.isEmpty(item.dormNumber) && item.dormNumber != "null") item.dormNumber else getString(R.string.all_dormitories)
            //准备弹窗所需的宿舍楼、楼层和宿舍数据
            //dormBuildings
            mDormBuildingDataset.clear()
            // Each list is rebuilt from scratch and always starts with its placeholder. When the
            // level above is a placeholder, the list holds nothing else.
            if (campusName == getString(R.string.dormitory_all_school_area)) {
                mDormBuildingDataset.add(getString(R.string.dormitory_all_dormitories))
            } else {
                mDormBuildingDataset.add(getString(R.string.dormitory_all_dormitories))
                // Collects the building names of every campus entry whose campusName equals the
                // student's campus. A campus with buildings X and Y gives [placeholder, X, Y].
                if (null != mOrgList && mOrgList.size > 0) {
                    for (i in mOrgList.indices) {
                        if (campusName == mOrgList[i].campusName) {
                            if (mOrgList[i].dormBuildings != null && mOrgList[i].dormBuildings.size > 0) {
                                for (z in mOrgList[i].dormBuildings.indices) {
                                    mDormBuildingDataset.add(mOrgList[i].dormBuildings[z].dormBuildingName)
                                }
                            }
                        }
                    }
                }
            }

            //楼层
            mStoreyDataset.clear()
            // The storey list depends on both campus and building, so a building name that occurs
            // under two campuses only lists the storeys of the matching campus.
            if (dormBuildingName == getString(R.string.dormitory_all_dormitories)) {
                mStoreyDataset.add(getString(R.string.dormitory_all_floor))
            } else {
                mStoreyDataset.add(getString(R.string.dormitory_all_floor))
                if (null != mOrgList && mOrgList.size > 0) {
                    for (i in mOrgList.indices) {
                        if (campusName == mOrgList[i].campusName) {
                            if (mOrgList[i].dormBuildings != null && mOrgList[i].dormBuildings.size > 0) {
                                for (z in mOrgList[i].dormBuildings.indices) {
                                    if (dormBuildingName == mOrgList[i].dormBuildings[z].dormBuildingName) {
                                        if (mOrgList[i].dormBuildings[z].stories != null && mOrgList[i].dormBuildings[z].stories.size > 0) {
                                            for (j in mOrgList[i].dormBuildings[z].stories.indices) {
                                                mStoreyDataset.add(mOrgList[i].dormBuildings[z].stories[j].storeyName)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            //dormNumbers
            mDormDataset.clear()
            // The dorm list is filtered by campus, building and storey together, which gives the
            // popup the rooms of the student's current floor.
            if (storeyName == getString(R.string.dormitory_all_floor)) {
                mDormDataset.add(getString(R.string.all_dormitories))
            } else {
                mDormDataset.add(getString(R.string.all_dormitories))
                if (null != mOrgList && mOrgList.size > 0) {
                    for (i in mOrgList.indices) {
                        if (campusName == mOrgList[i].campusName) {
                            if (mOrgList[i].dormBuildings != null && mOrgList[i].dormBuildings.size > 0) {
                                for (z in mOrgList[i].dormBuildings.indices) {
                                    if (dormBuildingName == mOrgList[i].dormBuildings[z].dormBuildingName) {
                                        if (mOrgList[i].dormBuildings[z].stories != null && mOrgList[i].dormBuildings[z].stories.size > 0) {
                                            for (j in mOrgList[i].dormBuildings[z].stories.indices) {
                                                if (storeyName == mOrgList[i].dormBuildings[z].stories[j].storeyName) {
                                                    if (mOrgList[i].dormBuildings[z].stories[j].dormNumbers != null && mOrgList[i].dormBuildings[z].stories[j].dormNumbers.size > 0) {
                                                        for (k in mOrgList[i].dormBuildings[z].stories[j].dormNumbers.indices) {
                                                            mDormDataset.add(mOrgList[i].dormBuildings[z].stories[j].dormNumbers[k].dormNumber)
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
                }
            }

            //学生信息弹窗
            mStudentInfoPopupWindow = XPopup.Builder(mActivity).asCustom(
                    StudentInfoPopupWindow(mActivity, R.layout.pop_student_info,
                            mSchoolDataset, mDormBuildingDataset, mStoreyDataset, mDormDataset
                            , campusName, dormBuildingName, storeyName, dormNumber)) as StudentInfoPopupWindow

            //添加学生弹窗
            mStudentAddPopupWindow = XPopup.Builder(mActivity).asCustom(
                    StudentAddPopupWindow(mActivity, R.layout.pop_student_add,
                            mSchoolDataset, mDormBuildingDataset, mStoreyDataset, mDormDataset
                            , campusName, dormBuildingName, storeyName, dormNumber)) as StudentAddPopupWindow

            // A null or 0 dormId means the student has no dorm, so the add popup opens; any other
            // id opens the info popup, which offers moving or removing.
            if(item.dormId == null || item.dormId == 0){
                mStudentAddPopupWindow.setStudentName(item.studentName)
                mStudentAddPopupWindow.show()
            }else{
                mStudentInfoPopupWindow.setStudentName(item.studentName)
                mStudentInfoPopupWindow.show()
            }

        }

        //创建Recycleview
        val mRecyclerView: RecyclerView = findViewById(R.id.rv_container)
        // The adapter was already configured with its empty view and click listener above, so
        // attaching it here shows the empty view until the first search returns.
        mRecyclerView.layoutManager = MyLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        mRecyclerView.adapter = mAdapter
        //禁止嵌套滑动
        mRecyclerView.isNestedScrollingEnabled = false
    }

    /***************************************************************************************************************
     * 请求数据
     ****************************************************************************************************************/
    var mStudentId = 0
    /**
     * Set together with mStudentId on item click, and sent as userName in addStudent.
     */
    var mStudentName = ""
    /**
     * Target dorm id resolved from mOrgList by the CONFIRM and ADD_CONFIRM branches; 0 means no
     * dorm resolved. reqOperationDormStuInfo resets it to 0 after a successful reply.
     */
    var mStudentDormId = 0
    /**
     * Name of the chosen dorm taken from the popup event; the placeholder text counts as no
     * choice.
     */
    var mStudentDormName = ""
    /**
     * Campus, building and storey names last chosen in the popups; the dorm lookups compare
     * against the campus and building names.
     */
    var mSchoolName = ""
    var mDormBuildingName = ""
    var mStorey = ""
    /**
     * Current occupants and standard capacity of the resolved dorm, compared to decide whether the
     * over-capacity confirmation appears.
     */
    var mStuCount = 0
    var mDormStandard = 0
    /**
     * Passed to reqGetSchoolDorms, which compares its argument only with 1, so both values skip
     * the loading dismissal in that method.
     */
    val SEARCH_ALL = 100
    val RESEARCH_ALL = 200

    //保存宿舍学生状态请求
    private fun reqSaveDormStuInfo(reqJson: String, operationType: Int) {
        mActivity.runOnUiThread { mLoadingDialog.show() }
        // Sends the prepared JSON string as the body of a POST; addStudent is the caller in this
        // file, always with operationType 1.
        RxHttp.postJson(AttendanceConstant.SAVE_DORM_STU_INFO)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .addAll(reqJson)
                .newCall()
                .enqueue(object : Callback {
                    //监听网络请求返回
                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {
                        // The body can be read only once, so it is read into a String here and
                        // reused; a null body gives null.
                        val respData: String? = response.body?.string()
                        // A true result means respDataCheck has already dismissed the loader and
                        // shown a message, so nothing else runs.
                        if(respDataCheck(respData)) return
                        // Only an empty body is handled as success here. Any other body that
                        // passes respDataCheck leaves the loading dialog as it is.
                        if (TextUtils.isEmpty(respData)) {
                            if(operationType == 1){
                                // After an add, the student list is fetched again with type 4,
                                // which shows the add-success toast, and the dorm tree is fetched
                                // again so occupant counts are current.
                                mActivity.runOnUiThread { mLoadingDialog.show() }
                                reqStudentList(findViewById<EditText>(R.id.et_search).text.toString(),4)
                                reqGetSchoolDorms(RESEARCH_ALL)
                            }
                        }
                    }

                    //监听网络请求失败
                    override fun onFailure(call: Call, e: IOException) {
                        //加载弹窗仍在显示说明请求没有成功
                        if (mLoadingDialog.isShow) {
                            // OkHttp calls onFailure on a background thread, so dismissing the
                            // dialog and showing the toast are posted to the main thread. The
                            // isShow check limits the timeout toast to calls that still have the
                            // loader open.
                            mActivity.runOnUiThread {
                                //关闭转圈窗口
                                mLoadingDialog.dismiss()
                                ToastUtils.toastContent(mActivity, getString(R.string.server_timeout))
                            }
                        }
                    }
                })
    }

    //宿舍学生操作请求：type = 1 调整宿舍，type = 3 移除
    fun reqOperationDormStuInfo(type:Int,userId: Int,dormId:Int){
        // Called from the main thread, either from the event handler or from the confirm dialog's
        // button, so the dialog is shown directly.
        mLoadingDialog.show()
        val req: RxHttpNoBodyParam = RxHttpUtils.get(mActivity, AttendanceConstant.OPERATION_DORM_STU_INFO)
                .setOkClient(RxHttpUtils.getOkHttpClient())
        // Type 1 moves the student and sends both userId and dormId; type 3 removes the student
        // and sends only userId. Any other type sends the request with no parameters.
        when(type){
            1 -> req.add("userId",userId).add("dormId",dormId)
            3 -> req.add("userId",userId)
        }
        // Both callbacks run off the main thread; every UI change below goes through runOnUiThread
        // or through methods that do so.
        req.newCall().enqueue(object : Callback{
            override fun onFailure(call: Call, e: IOException) {
                //加载弹窗仍在显示说明请求没有成功
                if (mLoadingDialog.isShow) {
                    mActivity.runOnUiThread {
                        //关闭转圈窗口
                        mLoadingDialog.dismiss()
                        ToastUtils.toastContent(mActivity, getString(R.string.server_timeout))
                    }
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val respData: String? = response.body?.string()
                // Stops on a server message or an HTML error page; otherwise any body, empty or
                // not, is handled as success.
                if(respDataCheck(respData)) return
                // Clearing the dorm selection means a later CONFIRM or ADD_CONFIRM has to resolve
                // a dorm again, instead of reusing this one.
                mStudentDormId = 0
                mStudentDormName = ""
                when(type){
                    // The follow-up list refresh passes type 2 after a move and type 3 after a
                    // removal, which picks the matching success toast in reqStudentList and
                    // dismisses the loader.
                    1 -> reqStudentList(findViewById<EditText>(R.id.et_search).text.toString(),2)
                    3 -> reqStudentList(findViewById<EditText>(R.id.et_search).text.toString(),3)
                }
                // Fetched again because the move or removal changes stuCount in the tree, which
                // the capacity check reads.
                reqGetSchoolDorms(RESEARCH_ALL)
            }

        })
    }

    //获取所有宿舍
    fun reqGetSchoolDorms(type: Int) {
        // Fetches the whole organisation tree without parameters. The reply is expected to be a
        // JSON array of DormOrganizationEntity.
        RxHttpUtils.get(mActivity,AttendanceConstant.GET_SCHOOL_DORMS)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .newCall()
                .enqueue(object : Callback{
                    override fun onResponse(call: Call, response: Response) {
                        val respData: String? = response.body?.string()
                        if(respDataCheck(respData)) return
                        // The loader is dismissed here only when type is 1. The calls in this file
                        // pass SEARCH_ALL or RESEARCH_ALL, so they rely on the paired
                        // reqStudentList reply or on a failure to dismiss it.
                        if(type == 1) mActivity.runOnUiThread { if (mLoadingDialog.isShow) mLoadingDialog.dismiss() }
                        if(!TextUtils.isEmpty(respData)){
                            // Parsed on the OkHttp callback thread; mOrgList and mSchoolDataset are
                            // updated on the main thread. mSchoolDataset is cleared and refilled in
                            // place and always starts with the "all campuses" placeholder.
                            val orgList: ArrayList<DormOrganizationEntity> = Gson().fromJson(respData,object : TypeToken<ArrayList<DormOrganizationEntity>>(){}.type)
                            mActivity.runOnUiThread {
                                // Assigning a new list instead of changing the old one means a
                                // loop that is already running on the main thread keeps its own
                                // reference.
                                mOrgList = orgList
                                mSchoolDataset.clear()
                                mSchoolDataset.add(mActivity.getString(R.string.dormitory_all_school_area))
                                // Campuses A and B give [placeholder, A, B]. An empty array leaves
                                // only the placeholder, and mOrgList becomes that empty list.
                                if(null != mOrgList && mOrgList.size > 0 ) for(i in mOrgList.indices) mSchoolDataset.add(mOrgList[i].campusName)
                            }
                        }
                    }
                    override fun onFailure(call: Call, e: IOException) {
                        //加载弹窗仍在显示说明请求没有成功
                        if (mLoadingDialog.isShow) {
                            mActivity.runOnUiThread {
                                //关闭转圈窗口
                                mLoadingDialog.dismiss()
                                ToastUtils.toastContent(mActivity, getString(R.string.server_timeout))
                            }
                        }
                    }
                })
    }

    //搜索,type = 1;修改，type = 2;删除，type = 3;添加，type = 4;
    fun reqStudentList(searchKey: String,type:Int) {
        // Sends the search text as searchKey. The same request serves the first search and every
        // refresh after a change; type only decides which toast follows.
        RxHttpUtils.get(mActivity,AttendanceConstant.GET_STUDENT_LIST)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .add("searchKey", searchKey)
                .newCall()
                .enqueue(object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        val respData: String? = response.body?.string()
                        // A rejected reply ends here, so no success toast appears for that type.
                        if(respDataCheck(respData)) return
                        // The loader is dismissed before parsing, so it closes even when the body
                        // is empty.
                        mActivity.runOnUiThread { if (mLoadingDialog.isShow) mLoadingDialog.dismiss() }
                        if (!TextUtils.isEmpty(respData)) {
                            // Gson can return null for the JSON literal null; the null and size
                            // checks below handle that and an empty array the same way.
                            val respDataEntity: ArrayList<StudentSearchEntity>? = Gson().fromJson(respData,object : TypeToken<ArrayList<StudentSearchEntity>?>() {}.type)
                            mActivity.runOnUiThread {
                                if (null != respDataEntity && respDataEntity.size > 0) {
                                    mAdapter.setNewData(respDataEntity)
                                } else {
                                    // Passing null clears the list, which brings up the empty view
                                    // set in initUiCompose.
                                    mAdapter.setNewData(null)
                                }
                            }
                        }
                        // The toast follows any accepted reply, including an empty body. Type 1
                        // from the search field and any unlisted type show no toast.
                        when(type){
                            3 -> mActivity.runOnUiThread {
                                ToastUtils.toastContent(mActivity,getString(R.string.dorm_building_del_succeed))
                            }
                            2 -> mActivity.runOnUiThread {
                                ToastUtils.toastContent(mActivity,getString(R.string.dorm_update_succeed))
                            }
                            4 -> mActivity.runOnUiThread {
                                ToastUtils.toastContent(mActivity,getString(R.string.dorm_student_add_succeed))
                            }
                        }
                    }

                    // Same failure handling as the other requests: only a call with the loader
                    // still open gets the timeout toast.
                    override fun onFailure(call: Call, e: IOException) {
                        //加载弹窗仍在显示说明请求没有成功
                        if (mLoadingDialog.isShow) {
                            mActivity.runOnUiThread {
                                //关闭转圈窗口
                                mLoadingDialog.dismiss()
                                ToastUtils.toastContent(mActivity, getString(R.string.server_timeout))
                            }
                        }
                    }

                })
    }

    /***************************************************************************************************************
     * 创建粘性事件接收对象
     ****************************************************************************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetStickyEvent(entity: StudentSearchEntity) {
        // Every branch reacts to a popup action carried in entity.type. CANCEL, DELETE and DORM do
        // little work; CONFIRM and ADD_CONFIRM resolve a dorm and send a request; SCHOOL,
        // DORM_BUILDING and STOREY rebuild the lists below the chosen level.
        when (entity.type) {
            StudentSearchEntity.CANCEL -> {
                // Cancel can come from either popup, so both are closed if showing.
                if(mStudentInfoPopupWindow.isShow) mStudentInfoPopupWindow.dismiss()
                if(mStudentAddPopupWindow.isShow) mStudentAddPopupWindow.dismiss()
            }
            StudentSearchEntity.DELETE -> {
                if(mStudentInfoPopupWindow.isShow) mStudentInfoPopupWindow.dismiss()
                // Removal uses the student stored by the last item click. The dorm id is passed
                // along, but reqOperationDormStuInfo sends only userId for type 3.
                reqOperationDormStuInfo(3,mStudentId,mStudentDormId)
            }
            StudentSearchEntity.CONFIRM -> {
                if(mStudentInfoPopupWindow.isShow) mStudentInfoPopupWindow.dismiss()
                // The event carries the whole selection, so campus, building and storey are copied
                // into the fields used by the lookup below.
                mSchoolName = entity.schoolName
                mDormBuildingName = entity.dormBuildingName
                mStorey = entity.storeyName
                mStudentDormName = entity.itemContent

                // Stops at once when no dorm or the all-dorms placeholder was chosen, before
                // searching the tree.
                if(TextUtils.isEmpty(mStudentDormName) || mStudentDormName == getString(R.string.all_dormitories)){
                    ToastUtils.toastContent(mActivity,getString(R.string.please_choose_dorm_stu_first))
                    return
                }
                //根据所选校区、宿舍楼和宿舍查找宿舍信息
                if(null != mOrgList && mOrgList.size > 0 ) {
                    // Walks every campus, building, storey and dorm and keeps the last entry whose
                    // building name, dorm number and campus name all match; the storey name is not
                    // compared. Empty or null sub-lists are skipped.
                    for(i in mOrgList.indices){
                        if(null != mOrgList.get(i).dormBuildings && mOrgList.get(i).dormBuildings.size > 0){
                            for(j in mOrgList.get(i).dormBuildings.indices){
                                if(null != mOrgList.get(i).dormBuildings[j].stories && mOrgList.get(i).dormBuildings[j].stories.size > 0){
                                    for(h in mOrgList.get(i).dormBuildings[j].stories.indices){
                                        if(null != mOrgList.get(i).dormBuildings[j].stories[h].dormNumbers && mOrgList.get(i).dormBuildings[j].stories[h].dormNumbers.size > 0){
                                            for(k in mOrgList.get(i).dormBuildings[j].stories[h].dormNumbers.indices){
                                                if(mDormBuildingName == mOrgList[i].dormBuildings[j].dormBuildingName && mStudentDormName == mOrgList[i].dormBuildings[j].stories[h].dormNumbers[k].dormNumber && mSchoolName == mOrgList[i].campusName)  {
                                                    //存储宿舍id、标准人数和现有人数
                                                    mStudentDormId = mOrgList.get(i).dormBuildings[j].stories[h].dormNumbers[k].dormId
                                                    mDormStandard = mOrgList[i].dormBuildings[j].stories[h].dormNumbers[k].dormStandard
                                                    mStuCount = mOrgList[i].dormBuildings[j].stories[h].dormNumbers[k].stuCount
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                //请求选定详细位置
                if(mStudentDormId == 0 || TextUtils.isEmpty(mStudentDormName) || mStudentDormName == getString(R.string.all_dormitories)){
                    // Also catches a dorm name that matched nothing in the tree, as long as
                    // mStudentDormId is still 0.
                    ToastUtils.toastContent(mActivity,getString(R.string.please_choose_dorm_stu_first))
                    return
                }else{
                    // The confirmation appears only when occupants exceed the standard: stuCount 5
                    // with standard 4 asks first, while 4 with 4 moves the student directly.
                    if(mStuCount > mDormStandard){
                        mConfirmPopupWindow = XPopup.Builder(mActivity).asConfirm(
                                resources.getString(R.string.dorm_student_full_title),
                                mStudentDormName + mActivity.getString(R.string.dorm_student_full_content),
                                resources.getString(R.string.get_permission_cancel),
                                resources.getString(R.string.dorm_student_full_confirm),
                                {
                                    // Confirming sends the same move request as the direct path;
                                    // the dialog is not dismissed here.
                                    reqOperationDormStuInfo(1,mStudentId,mStudentDormId)
                                },
                                { if (mConfirmPopupWindow.isShow) mConfirmPopupWindow.dismiss() },
                                false,R.layout.pop_permission_asconfirm
                        )
                        // This dialog is kept in a field so its cancel lambda can check isShow and
                        // dismiss it.
                        mConfirmPopupWindow.show()
                    }else{
                        reqOperationDormStuInfo(1,mStudentId,mStudentDormId)
                    }
                }
            }
            StudentSearchEntity.ADD_CONFIRM -> {
                // The add popup sends only the dorm name. Campus and building come from fields set
                // by earlier SCHOOL, DORM_BUILDING, STOREY or CONFIRM events.
                if(mStudentAddPopupWindow.isShow) mStudentAddPopupWindow.dismiss()
                mStudentDormName = entity.itemContent

                if(TextUtils.isEmpty(mStudentDormName) || mStudentDormName == getString(R.string.all_dormitories)){
                    ToastUtils.toastContent(mActivity,getString(R.string.please_choose_dorm_stu_first))
                    return
                }

                //根据学生宿舍名称查找宿舍id
                if(null != mOrgList && mOrgList.size > 0 ) {
                    // This first pass matches on dorm number alone across all campuses and keeps
                    // the last hit, so it only shows whether the name exists anywhere in the tree.
                    for(i in mOrgList.indices){
                        if(null != mOrgList.get(i).dormBuildings && mOrgList.get(i).dormBuildings.size > 0){
                            for(j in mOrgList.get(i).dormBuildings.indices){
                                if(null != mOrgList.get(i).dormBuildings[j].stories && mOrgList.get(i).dormBuildings[j].stories.size > 0){
                                    for(h in mOrgList.get(i).dormBuildings[j].stories.indices){
                                        if(null != mOrgList.get(i).dormBuildings[j].stories[h].dormNumbers && mOrgList.get(i).dormBuildings[j].stories[h].dormNumbers.size > 0){
                                            for(k in mOrgList.get(i).dormBuildings[j].stories[h].dormNumbers.indices){
                                                if(mStudentDormName == mOrgList.get(i).dormBuildings[j].stories[h].dormNumbers[k].dormNumber){
                                                    //存储dormid
                                                    mStudentDormId = mOrgList.get(i).dormBuildings[j].stories[h].dormNumbers[k].dormId
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                //提交选定详细位置
                if(mStudentDormId == 0 || TextUtils.isEmpty(mStudentDormName) || mStudentDormName == getString(R.string.all_dormitories)){
                    // A dorm name not found by the first pass ends here, provided mStudentDormId
                    // is still 0.
                    ToastUtils.toastContent(mActivity,getString(R.string.please_choose_dorm_stu_first))
                    return
                }else{
                    //根据所选校区、宿舍楼和宿舍查找宿舍信息
                    if(null != mOrgList && mOrgList.size > 0 ) {
                        // The second pass narrows the match to mSchoolName and mDormBuildingName
                        // and reads capacity and occupancy. Without a match there, the dorm id
                        // from the first pass and the previous counts remain.
                        for(i in mOrgList.indices){
                            if(null != mOrgList.get(i).dormBuildings && mOrgList.get(i).dormBuildings.size > 0){
                                for(j in mOrgList.get(i).dormBuildings.indices){
                                    if(null != mOrgList.get(i).dormBuildings[j].stories && mOrgList.get(i).dormBuildings[j].stories.size > 0){
                                        for(h in mOrgList.get(i).dormBuildings[j].stories.indices){
                                            if(null != mOrgList.get(i).dormBuildings[j].stories[h].dormNumbers && mOrgList.get(i).dormBuildings[j].stories[h].dormNumbers.size > 0){
                                                for(k in mOrgList.get(i).dormBuildings[j].stories[h].dormNumbers.indices){
                                                    if(mDormBuildingName == mOrgList[i].dormBuildings[j].dormBuildingName && mStudentDormName == mOrgList[i].dormBuildings[j].stories[h].dormNumbers[k].dormNumber && mSchoolName == mOrgList[i].campusName)  {
                                                        //存储宿舍标准人数、现有人数和宿舍id
                                                        mDormStandard = mOrgList[i].dormBuildings[j].stories[h].dormNumbers[k].dormStandard
                                                        mStuCount = mOrgList[i].dormBuildings[j].stories[h].dormNumbers[k].stuCount
                                                        mStudentDormId = mOrgList.get(i).dormBuildings[j].stories[h].dormNumbers[k].dormId
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Same rule as in CONFIRM: the over-capacity confirmation appears only when
                    // stuCount is greater than dormStandard.
                    if(mStuCount > mDormStandard){
                        mConfirmPopupWindow = XPopup.Builder(mActivity).asConfirm(
                                resources.getString(R.string.dorm_student_full_title),
                                mStudentDormName + mActivity.getString(R.string.dorm_student_full_content),
                                resources.getString(R.string.get_permission_cancel),
                                resources.getString(R.string.dorm_student_full_confirm),
                                {
                                    // Builds a one-element list holding the stored student, and
                                    // addStudent turns it into the request body.
                                    val dormStu = ArrayList<DormStudentEntity>()
                                    dormStu.add(DormStudentEntity().apply {
                                        userId = mStudentId
                                        userName = mStudentName
                                    })
                                    //提交
                                    addStudent(dormStu)
                                },
                                { if (mConfirmPopupWindow.isShow) mConfirmPopupWindow.dismiss() },
                                false,R.layout.pop_permission_asconfirm
                        )
                        mConfirmPopupWindow.show()
                    }else{
                        val dormStu = ArrayList<DormStudentEntity>()
                        dormStu.add(DormStudentEntity().apply {
                            userId = mStudentId
                            userName = mStudentName
                        })
                        //提交
                        addStudent(dormStu)
                    }

                }

            }
            // A new campus makes all deeper choices invalid, so the building list is rebuilt and
            // the storey and dorm lists are reduced to their placeholders.
            StudentSearchEntity.SCHOOL -> {
                // mSchoolName is kept so the DORM_BUILDING and ADD_CONFIRM lookups can filter by
                // campus.
                mSchoolName = entity.itemContent
                //dormBuildings
                mDormBuildingDataset.clear()
                if(entity.itemContent == getString(R.string.dormitory_all_school_area)){
                    mDormBuildingDataset.add(getString(R.string.dormitory_all_dormitories))
                }else{
                    mDormBuildingDataset.add(getString(R.string.dormitory_all_dormitories))
                    if(null != mOrgList && mOrgList.size > 0){
                        for(i in mOrgList.indices) {
                            if(entity.itemContent == mOrgList[i].campusName){
                                if(mOrgList[i].dormBuildings != null && mOrgList[i].dormBuildings.size > 0){
                                    for(j in mOrgList[i].dormBuildings.indices) mDormBuildingDataset.add(mOrgList[i].dormBuildings[j].dormBuildingName)
                                }
                            }
                        }
                    }

                }
                // Only a popup that is showing receives the new list, together with the
                // placeholder to select.
                if(mStudentInfoPopupWindow.isShow) mStudentInfoPopupWindow.setDormBuildingDataSet(mDormBuildingDataset,getString(R.string.dormitory_all_dormitories))
                if(mStudentAddPopupWindow.isShow) mStudentAddPopupWindow.setDormBuildingDataSet(mDormBuildingDataset,getString(R.string.dormitory_all_dormitories))

                //floors
                mStoreyDataset.clear()
                // Storeys cannot be known until a building is chosen, so only the placeholder is
                // offered.
                mStoreyDataset.add(getString(R.string.dormitory_all_floor))
                if(mStudentInfoPopupWindow.isShow) mStudentInfoPopupWindow.setStoreyDataSource(mStoreyDataset,getString(R.string.dormitory_all_floor))
                if(mStudentAddPopupWindow.isShow) mStudentAddPopupWindow.setStoreyDataSource(mStoreyDataset,getString(R.string.dormitory_all_floor))

                //rooms
                mDormDataset.clear()
                mDormDataset.add(getString(R.string.all_dormitories))
                if(mStudentInfoPopupWindow.isShow) mStudentInfoPopupWindow.setDormDataSource(mDormDataset,getString(R.string.all_dormitories))
                if(mStudentAddPopupWindow.isShow) mStudentAddPopupWindow.setDormDataSource(mDormDataset,getString(R.string.all_dormitories))

            }
            // The event carries the campus too, because a building name alone can occur under
            // several campuses.
            StudentSearchEntity.DORM_BUILDING -> {
                mSchoolName = entity.schoolName
                mDormBuildingName = entity.itemContent

                //floors
                mStoreyDataset.clear()
                // Picking the all-buildings placeholder leaves only the storey placeholder;
                // otherwise storeys are taken from the building under the matching campus.
                if(entity.itemContent == getString(R.string.dormitory_all_dormitories)){
                    mStoreyDataset.add(getString(R.string.dormitory_all_floor))
                }else{
                    mStoreyDataset.add(getString(R.string.dormitory_all_floor))
                    if(null != mOrgList && mOrgList.size > 0){
                        for(i in mOrgList.indices) {
                            if(mSchoolName == mOrgList[i].campusName){
                                if(mOrgList[i].dormBuildings != null && mOrgList[i].dormBuildings.size > 0){
                                    for(j in mOrgList[i].dormBuildings.indices){
                                        if(entity.itemContent == mOrgList[i].dormBuildings[j].dormBuildingName){
                                            if(mOrgList[i].dormBuildings[j].stories != null && mOrgList[i].dormBuildings[j].stories.size > 0){
                                                for(z in mOrgList[i].dormBuildings[j].stories.indices) mStoreyDataset.add(mOrgList[i].dormBuildings[j].stories[z].storeyName)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if(mStudentInfoPopupWindow.isShow) mStudentInfoPopupWindow.setStoreyDataSource(mStoreyDataset,getString(R.string.dormitory_all_floor))
                if(mStudentAddPopupWindow.isShow) mStudentAddPopupWindow.setStoreyDataSource(mStoreyDataset,getString(R.string.dormitory_all_floor))

                //rooms
                mDormDataset.clear()
                mDormDataset.add(getString(R.string.all_dormitories))
                if(mStudentInfoPopupWindow.isShow) mStudentInfoPopupWindow.setDormDataSource(mDormDataset,getString(R.string.all_dormitories))
                if(mStudentAddPopupWindow.isShow) mStudentAddPopupWindow.setDormDataSource(mDormDataset,getString(R.string.all_dormitories))
            }
            // Campus, building and storey are all taken from the event, so this branch does not
            // depend on earlier events.
            StudentSearchEntity.STOREY -> {
                mSchoolName = entity.schoolName
                mDormBuildingName = entity.dormBuildingName
                mStorey = entity.itemContent

                //rooms
                mDormDataset.clear()
                // Rooms are listed only for the storey that matches on campus, building and storey
                // name; the all-floors placeholder leaves only the all-dorms entry.
                if(entity.itemContent == getString(R.string.dormitory_all_floor)){
                    mDormDataset.add(getString(R.string.all_dormitories))
                }else{
                    mDormDataset.add(getString(R.string.all_dormitories))
                    if(null != mOrgList && mOrgList.size > 0){
                        for(i in mOrgList.indices) {
                            if(mSchoolName == mOrgList[i].campusName){
                                if(mOrgList[i].dormBuildings != null && mOrgList[i].dormBuildings.size > 0){
                                    for(j in mOrgList[i].dormBuildings.indices){
                                        if(mDormBuildingName == mOrgList[i].dormBuildings[j].dormBuildingName){
                                            if(mOrgList[i].dormBuildings[j].stories != null && mOrgList[i].dormBuildings[j].stories.size > 0){
                                                for(z in mOrgList[i].dormBuildings[j].stories.indices){
                                                    if(entity.itemContent == mOrgList[i].dormBuildings[j].stories[z].storeyName){
                                                        if(mOrgList[i].dormBuildings[j].stories[z].dormNumbers != null && mOrgList[i].dormBuildings[j].stories[z].dormNumbers.size > 0){
                                                            for(k in mOrgList[i].dormBuildings[j].stories[z].dormNumbers.indices) mDormDataset.add(mOrgList[i].dormBuildings[j].stories[z].dormNumbers[k].dormNumber)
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
                }
                if(mStudentInfoPopupWindow.isShow) mStudentInfoPopupWindow.setDormDataSource(mDormDataset,getString(R.string.all_dormitories))
                if(mStudentAddPopupWindow.isShow) mStudentAddPopupWindow.setDormDataSource(mDormDataset,getString(R.string.all_dormitories))
            }
            // Only records the chosen dorm name; the CONFIRM and ADD_CONFIRM events carry their
            // own copy and overwrite it.
            StudentSearchEntity.DORM -> {
                //宿舍
                mStudentDormName = entity.itemContent
            }
        }
    }

    //添加学生
    private fun addStudent(dmList: ArrayList<DormStudentEntity>?) {
        // Uses mStudentDormId as resolved by ADD_CONFIRM, so this must run after that lookup.
        val addStudent = AddDormStuEntity()
        addStudent.dormId = mStudentDormId
        // A null or empty list leaves studentList unset, and the request is still sent with only
        // the dorm id.
        if(dmList != null && dmList.size > 0){
            addStudent.studentList = ArrayList()
            for(i in dmList.indices){
                val userList = AddDormStuEntity.StudentListDTO()
                userList.userId = dmList[i].userId
                userList.userName = dmList[i].userName
                addStudent.studentList.add(userList)
            }
        }
        // Serialised with Gson's default settings. Operation type 1 makes reqSaveDormStuInfo
        // refresh the list and the dorm tree after an empty success reply.
        val toJson = Gson().toJson(addStudent)
        reqSaveDormStuInfo(toJson, 1)
    }

    /***************************************************************************************************************
     * 返回数据验证
     ****************************************************************************************************************/
    //验证返回数据，true表示不通过
    private fun respDataCheck(respData: String?): Boolean {
        // Returns true when the reply is an error that has already been reported to the user. A
        // null or empty body returns false, so callers decide what an empty reply means.
        if (!TextUtils.isEmpty(respData)) {
            // The cheap substring check stops Gson from parsing ordinary list replies. The reply
            // counts as an error only when it parses and has a non-empty message.
            if (respData?.contains("message") == true) {
                val result: RespDataEntity? = Gson().fromJson(respData, RespDataEntity::class.java)
                if (null != result && !TextUtils.isEmpty(result.message)) {
                    mActivity.runOnUiThread {
                        //验证不通过则关闭加载中弹窗
                        if (mLoadingDialog.isShow) mLoadingDialog.dismiss()
                        ToastUtils.toastContent(mActivity, result.message)
                    }
                    return true
                }
            }
        }
        if (!TextUtils.isEmpty(respData)) {
            // A reply containing "<html>" is treated as a server error page, and a generic
            // server-error toast is shown.
            if (respData?.contains("<html>") == true) {
                mActivity.runOnUiThread {
                    //验证不通过则关闭加载中弹窗
                    if (mLoadingDialog.isShow) mLoadingDialog.dismiss()
                    ToastUtils.toastContent(mActivity, getString(R.string.server_error))
                }
                return true
            }
        }
        // Anything else, such as a JSON array of results, passes and is parsed by the caller.
        return false
    }

    /**
     * onStart can run several times during the activity's life, so the isRegistered check stops a
     * second registration.
     */
    override fun onStart() {
        super.onStart()
        //注册粘性事件
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }
    /**
     * Unregistering before super.onDestroy stops events from reaching the handler after the
     * activity is gone.
     */
    override fun onDestroy() {
        //结束粘性事件
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Returns the fixed name this screen reports to BaseHttpActivity.
     */
    override fun getActivityName(): String = "住校生学生搜索"
}

/*
 * Drives a drill-down editor for a dormitory hierarchy: campuses, the buildings of a campus, the
 * floors of a building, the dorms of a floor, then the residents of one dorm. All levels share one
 * RecyclerView whose adapter is swapped per level. mType records the level (1 to 5), and the
 * tv_add label doubles as the level marker for the add and settings buttons. The breadcrumb views
 * are shifted by one: tv_dorm shows the campus, tv_floor the building, tv_min_dorm the floor and
 * tv_classroom the dorm. Item clicks store the chosen ID and name and then request the next level.
 * Popups report choices back as EventBus events, which the onGetStickyEvent overloads turn into
 * add, edit or delete requests; every request is an asynchronous OkHttp call whose callback
 * screens the body with respDataCheck and hops to the UI thread before touching views, and most
 * responses also refresh mOrgList, the full campus-building-storey-dorm tree that the name-based
 * lookups use.
 */
package com.solvitia.nm.campus.activity.dormitory

import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.dormitory.DormVariousDormlListAdapter
import com.solvitia.nm.campus.adapter.dormitory.DormVariousFloorListAdapter
import com.solvitia.nm.campus.adapter.dormitory.DormVariousMinListAdapter
import com.solvitia.nm.campus.adapter.dormitory.DormVariousSchoolListAdapter
import com.solvitia.nm.campus.adapter.dormitory.DormVariousUserlListAdapter
import com.solvitia.nm.campus.adapter.dormitory.OperationDormEntity
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.AddStudentEntity
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.entity.dormitory.AddDormStuEntity
import com.solvitia.nm.campus.entity.dormitory.CampusVariousEntity
import com.solvitia.nm.campus.entity.dormitory.DormOrganizationEntity
import com.solvitia.nm.campus.entity.dormitory.DormStandardEntity
import com.solvitia.nm.campus.entity.dormitory.DormStudentEntity
import com.solvitia.nm.campus.entity.dormitory.DormVariousListEntity
import com.solvitia.nm.campus.entity.dormitory.FloorReqEntity
import com.solvitia.nm.campus.entity.dormitory.FloorVariousEntity
import com.solvitia.nm.campus.entity.dormitory.MinDormVariousEntity
import com.solvitia.nm.campus.entity.dormitory.StudentInfoVariousEntity
import com.solvitia.nm.campus.entity.dormitory.StudentVariousEntity
import com.solvitia.nm.campus.entity.dormitory.UserInDormListEntity
import com.solvitia.nm.campus.entity.teacher.AuthGroupEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.DensityUtil
import com.solvitia.nm.campus.utils.LogUtil
import com.solvitia.nm.campus.utils.NetworkUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils
import com.solvitia.nm.campus.widget.popupwindow.AddFloorConfirmPopupWindow
import com.solvitia.nm.campus.widget.popupwindow.AddSchoolConfirmPopupWindow
import com.solvitia.nm.campus.widget.popupwindow.AddStudentListPopupWindow
import com.solvitia.nm.campus.widget.popupwindow.DormMinPopupWindow
import com.solvitia.nm.campus.widget.popupwindow.StudentDormVariousPopupWindow
import com.solvitia.nm.campus.widget.popupwindow.StudentPopupWindow
import com.solvitia.nm.campus.widget.popupwindow.UpdateCampusConfirmPopupWindow
import com.solvitia.nm.campus.widget.popupwindow.UpdateFloorConfirmPopupWindow
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

import java.io.IOException

import okhttp3.Call
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rxhttp.wrapper.param.RxHttp

class DormVariousListActivity : BaseHttpActivity(), View.OnClickListener {
    /**
     * Set first thing in setContentViewMine and used as the Context and as the runOnUiThread
     * target inside every network callback. Because it is lateinit, touching it before
     * setContentViewMine runs throws.
     */
    lateinit var mActivity: DormVariousListActivity

    /**
     * Current level: 1 campuses, 2 buildings of mCampusId, 3 floors of mDormBuildingId, 4 dorms of
     * mFloorId, 5 residents of mDormId. onResume reloads according to this value. The tv_add
     * branches set it before opening an add flow, so the list reloads when the user comes back.
     */
    private var mType: Int = 0
    /**
     * Capacity of the dorm being viewed. It is parsed from the dorm item's describe text and
     * updated from the request body after a dorm edit. The add-resident check compares selected
     * plus current residents against it, so it stays 0 until a dorm with a parsable describe has
     * been opened.
     */
    private var mDormStanrd: Int = 0
    /**
     * IDs of the campus, building, floor and dorm chosen along the drill-down path; 0 means
     * nothing chosen yet. They are only overwritten by item clicks, so going back up the
     * breadcrumb keeps the deeper IDs until a new item is picked.
     */
    private var mCampusId = 0
    private var mDormBuildingId = 0
    /**
     * Person count for the chosen building. It is found by name in mOrgList on a building click,
     * or taken from the settings result, and prefills the add-dorm popup.
     */
    private var mDormBuildingStandard = 0
    private var mFloorId = 0
    private var mDormId = 0
    /**
     * mStudentId is the resident last tapped in the resident list. mStudentDormId is the dorm
     * resolved from the relocation popup, where 0 means no match. mGroupId is the class group
     * whose members fill the add-resident popup.
     */
    private var mStudentId = 0
    private var mStudentDormId = 0
    private var mGroupId = 0

    /**
     * One loading dialog shared by every request. It is created in initUiCompose, so no request
     * may start before that. Requests show it and their callbacks or respDataCheck dismiss it.
     */
    lateinit var mLoadingDialog: LoadingPopupView
    /**
     * These three popups are built once in initUiCompose and reused. mDormMinPopupWindow,
     * mUpdateCampusPopupWindow, mStudentPopupWindow and mStudentUpdatePopupWindow are rebuilt on
     * each opening. mAddStudentListPopupWindow only exists after reqStudentList gets a response.
     * The CANCEL branches of the event handlers read these fields, so each popup must have been
     * opened before its event arrives.
     */
    private lateinit var mAddSchoolPopupWindow: AddSchoolConfirmPopupWindow
    private lateinit var mAddFloorConfirmPopupWindow: AddFloorConfirmPopupWindow
    private lateinit var mUpdateFloorConfirmPopupWindow: UpdateFloorConfirmPopupWindow
    private lateinit var mUpdateCampusPopupWindow: UpdateCampusConfirmPopupWindow
    private lateinit var mDormMinPopupWindow: DormMinPopupWindow
    private lateinit var mStudentPopupWindow: StudentPopupWindow
    lateinit var mAddStudentListPopupWindow: AddStudentListPopupWindow
    private lateinit var mConfirmPopupWindow: ConfirmPopupView
    private lateinit var mStudentUpdatePopupWindow: StudentDormVariousPopupWindow

    /**
     * One adapter per level, each starting with no data. setAdapter attaches one of them to
     * rv_container at a time, and each keeps its own data while detached.
     */
    private var mSchoolAdapter: DormVariousSchoolListAdapter = DormVariousSchoolListAdapter(null)
    private var mDormAdapter: DormVariousDormlListAdapter = DormVariousDormlListAdapter(null)
    private var mFloorAdapter: DormVariousFloorListAdapter = DormVariousFloorListAdapter(null)
    private var mMinDormAdapter: DormVariousMinListAdapter = DormVariousMinListAdapter(null)
    private var mUserListAdapter: DormVariousUserlListAdapter = DormVariousUserlListAdapter(null)

    /**
     * Option lists for the cascading pickers in StudentDormVariousPopupWindow. Index 0 is always
     * the "all" placeholder, and the rest come from mOrgList. The same ArrayList instances are
     * handed to the popup and later cleared and refilled in place by the SCHOOL, DORM_BUILDING and
     * STOREY events.
     */
    private val mSchoolDataset = arrayListOf("全校区")
    private val mDormBuildingDataset = arrayListOf("全宿舍楼")
    private val mStoreyDataset = arrayListOf("全楼层")
    private val mDormDataset = arrayListOf("全宿舍")
    /**
     * Selections made inside the relocation popup. mSchoolChosenName scopes the building, storey
     * and dorm lookups to one campus by name.
     */
    private var mSchoolChosenName = ""
    private var mStoreyChosenName = ""
    private var mDormChosenName = ""

    /**
     * Starts as the all-campus string from initUiCompose and is replaced by the campus name that
     * reqGetDormUserList returns. It seeds the relocation popup's campus selection and its
     * building list.
     */
    private var mCampusName = ""
    private var mDormBuildingName = ""
    private var mFloorName = ""
    /**
     * New floor name from the UPDATE event, kept until the rename succeeds so the floor breadcrumb
     * and the title can show it.
     */
    private var mFloorShowName = ""
    private var mDormName = ""
    /**
     * Groups of groupType 5 from reqStudentList, with their names in the same order in
     * mClassDataSet. The ITEM event maps a chosen class name back to its groupId through these.
     */
    private var mTeacherList = ArrayList<AuthGroupEntity>()
    private var mClassDataSet = ArrayList<String>()
    /**
     * Dorm number picked in the relocation popup. CONFIRM resolves it to mStudentDormId, and it is
     * cleared after a resident operation returns.
     */
    private var mStudentDormName = ""

    /**
     * Full organisation tree from reqGetSchoolDorms. It is replaced as a whole on the main thread.
     * Every name lookup in this class (building standard, picker lists, relocation dorm ID) scans
     * it, so those lookups see the tree from the last completed refresh.
     */
    var mOrgList = ArrayList<DormOrganizationEntity>()
    /**
     * Layout, then mActivity, then the title bar and the UI must come in this order. initUiCompose
     * creates mLoadingDialog, which the three requests below show or dismiss. The three requests
     * then run in parallel: the campus list, the class groups for adding residents, and the
     * organisation tree.
     */
    override fun setContentViewMine() {
        setContentView(R.layout.activity_dorm_various_list)
        mActivity = this
        initTitleBar()
        initUiCompose()
        reqDormVariousList(1, 0)
        reqStudentList()
        reqGetSchoolDorms()
    }

    /**
     * Reloads the level the user left when returning to this screen, for example after
     * AddDormBuildingActivity was opened with mType set to 2. Level 2 reloads only once a campus
     * ID is known. Level 1 and the initial value 0 trigger nothing, so the first resume after
     * creation adds no duplicate request.
     */
    override fun onResume() {
        super.onResume()
        if (mType == 2 && mCampusId != 0) {
            reqDormVariousList(2, mCampusId)
        } else if (mType == 3) {
            reqDormVariousList(3, mDormBuildingId)
        } else if (mType == 4) {
            reqDormVariousList(4, mFloorId)
        } else if (mType == 5) {
            reqGetDormUserList(mDormId, 0)
        }
    }

    /**
     * tv_add and tv_setting act on the current level, which is read from tv_add's label text
     * rather than from mType. The breadcrumb clicks step back up to their level, hide every deeper
     * crumb and reload that level.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_finish_activity -> {
                finish()
            }
            R.id.tv_search -> {
                startActivity(Intent(mActivity, StudentSearchActivity::class.java))
            }
            R.id.tv_add_school -> {
                mAddSchoolPopupWindow.clearSchoolName()
                mAddSchoolPopupWindow.show()
            }
            R.id.tv_add -> {
                // The label is compared with the resource strings, so any other text on tv_add
                // makes both buttons do nothing.
                val button = findViewById<TextView>(R.id.tv_add).text.toString()
                if (button == mActivity.getString(R.string.add_dormitory)) {
                    mType = 2
                    // The new building is added in AddDormBuildingActivity for mCampusId. Setting
                    // mType to 2 above makes onResume refresh the building list afterwards.
                    val intent = Intent(this, AddDormBuildingActivity::class.java)
                    intent.putExtra("campusId", mCampusId)
                    startActivity(intent)
                } else if (button == mActivity.getString(R.string.add_floor)) {
                    mType = 3
                    // The floor name typed here returns as a FloorVariousEntity CONFIRM event,
                    // which posts the new storey to mDormBuildingId.
                    mAddFloorConfirmPopupWindow.show()

                } else if (button == mActivity.getString(R.string.add_min_dorm)) {
                    mType = 4
                    // The prefill is the building's person count followed by a fixed suffix, e.g.
                    // mDormBuildingStandard 4 gives "4" plus the suffix. A new popup is built each
                    // time so the text matches the building currently chosen.
                    val minContent = "${mDormBuildingStandard}人间"
                    mDormMinPopupWindow =
                        XPopup.Builder(mActivity).asCustom(
                            DormMinPopupWindow(
                                mActivity,
                                R.layout.pop_dorm_min_asconfirm,
                                minContent
                            )
                        ) as DormMinPopupWindow
                    mDormMinPopupWindow.show()
                } else if (button == mActivity.getString(R.string.add_classmate)) {
                    mType = 5
                    // The loading dialog stays up until reqGetUserListByGroupId answers. The list
                    // popup opens at once and is filled when the members arrive.
                    // mAddStudentListPopupWindow is only assigned in reqStudentList's response, so
                    // this click needs that response to have arrived.
                    mLoadingDialog.show()
                    reqGetUserListByGroupId(mGroupId)
                    mAddStudentListPopupWindow.show()
                }
            }
            R.id.tv_setting -> {
                val button = findViewById<TextView>(R.id.tv_add).text.toString()
                if (button == mActivity.getString(R.string.add_dormitory)) {
                    // At building level the campus crumb tv_dorm holds the campus name, which
                    // prefills the edit popup. The popup answers with a CampusVariousEntity event.
                    var campusName = if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_dorm).text.toString())) {
                        ""
                    } else {
                        findViewById<TextView>(R.id.tv_dorm).text.toString()
                    }
                    mUpdateCampusPopupWindow = XPopup.Builder(mActivity)
                        .asCustom(
                            UpdateCampusConfirmPopupWindow(
                                mActivity,
                                R.layout.pop_update_campus_asconfirm,
                                campusName
                            )
                        ) as UpdateCampusConfirmPopupWindow
                    mUpdateCampusPopupWindow.show()
                } else if (button == mActivity.getString(R.string.add_floor)) {
                    // Request code 100 ties this launch to onActivityResult. There, result 200
                    // carries a renamed building and result 300 means the building was deleted.
                    val intent = Intent(mActivity, DormitorySettingActivity::class.java)
                    intent.putExtra("dormBuildingName", mDormBuildingName)
                    intent.putExtra("dormBuildingId", mDormBuildingId)
                    startActivityForResult(intent, 100)
                } else if (button == mActivity.getString(R.string.add_min_dorm)) {
                    // The floor crumb's text becomes both mFloorName and the prompt shown in the
                    // rename popup. The popup answers with FloorVariousEntity UPDATE or DELETE.
                    mFloorName = findViewById<TextView>(R.id.tv_min_dorm).text.toString().trim()
                    mUpdateFloorConfirmPopupWindow.setContentDesc("将" + mFloorName + "调整为：")
                    mUpdateFloorConfirmPopupWindow.show()
                } else if (button == mActivity.getString(R.string.add_classmate)) {
                    // The dorm crumb gives the current name, and mDormStanrd prefills the capacity
                    // with the same suffix as above. Answers come back as StudentVariousEntity
                    // events.
                    mDormName = findViewById<TextView>(R.id.tv_classroom).text.toString().trim()
                    val dormStanrd = "${mDormStanrd}人间"
                    mStudentPopupWindow =
                        XPopup.Builder(mActivity).asCustom(
                            StudentPopupWindow(
                                mActivity,
                                R.layout.pop_student_asconfirm,
                                dormStanrd
                            )
                        ) as StudentPopupWindow
                    mStudentPopupWindow.setDormName(mDormName)
                    mStudentPopupWindow.show()
                }
            }
            // Returns to the campus list. It greys the campus crumb, hides every deeper crumb and
            // the settings bar, shows the add-campus button, reattaches mSchoolAdapter and reloads
            // it. A type 1 load does not attach an adapter itself, which is why setAdapter is
            // called here.
            R.id.tv_school -> {
                findViewById<TextView>(R.id.tv_school).setTextColor(
                    resources.getColor(
                        R.color.color_B2B2B2
                    )
                )
                findViewById<TextView>(R.id.tv_dorm).setTextColor(resources.getColor(R.color.color_555555))
                findViewById<TextView>(R.id.tv_floor).setTextColor(resources.getColor(R.color.color_555555))
                findViewById<TextView>(R.id.tv_min_dorm).setTextColor(
                    resources.getColor(
                        R.color.color_555555
                    )
                )
                findViewById<TextView>(R.id.tv_add_school).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.cl_setting_container).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_school_next).visibility = View.GONE
                findViewById<TextView>(R.id.tv_dorm).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_dorm_next).visibility = View.GONE
                findViewById<TextView>(R.id.tv_floor).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_floor_next).visibility = View.GONE
                findViewById<TextView>(R.id.tv_min_dorm).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_min_dorm).visibility = View.GONE
                findViewById<TextView>(R.id.tv_classroom).visibility = View.GONE
                findViewById<TextView>(R.id.tv_title).setText(R.string.dorm_various_title)
                setAdapter(mSchoolAdapter)
                mType = 1
                reqDormVariousList(1, 0)
            }
            // Returns to the buildings of mCampusId. It keeps the campus crumb visible and hides
            // the floor and dorm crumbs and their arrows.
            R.id.tv_dorm -> {
                findViewById<TextView>(R.id.tv_dorm).setTextColor(resources.getColor(R.color.color_555555))
                findViewById<TextView>(R.id.tv_floor).setTextColor(resources.getColor(R.color.color_555555))
                findViewById<TextView>(R.id.tv_min_dorm).setTextColor(
                    resources.getColor(
                        R.color.color_555555
                    )
                )
                findViewById<ImageView>(R.id.iv_dorm_next).visibility = View.GONE
                findViewById<TextView>(R.id.tv_floor).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_floor_next).visibility = View.GONE
                findViewById<TextView>(R.id.tv_min_dorm).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_min_dorm).visibility = View.GONE
                findViewById<TextView>(R.id.tv_classroom).visibility = View.GONE
                findViewById<TextView>(R.id.tv_add).setText(R.string.add_dormitory)
                findViewById<TextView>(R.id.tv_title).text = findViewById<TextView>(R.id.tv_dorm).text
                mType = 2
                reqDormVariousList(2, mCampusId)
            }
            // Returns to the floors of mDormBuildingId and hides the floor and dorm crumbs.
            R.id.tv_floor -> {
                findViewById<TextView>(R.id.tv_floor).setTextColor(resources.getColor(R.color.color_555555))
                findViewById<TextView>(R.id.tv_min_dorm).setTextColor(
                    resources.getColor(
                        R.color.color_555555
                    )
                )
                findViewById<ImageView>(R.id.iv_floor_next).visibility = View.GONE
                findViewById<TextView>(R.id.tv_min_dorm).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_min_dorm).visibility = View.GONE
                findViewById<TextView>(R.id.tv_classroom).visibility = View.GONE
                findViewById<TextView>(R.id.tv_add).setText(R.string.add_floor)
                findViewById<TextView>(R.id.tv_title).text = findViewById<TextView>(R.id.tv_floor).text
                mType = 3
                reqDormVariousList(3, mDormBuildingId)
            }
            // Returns to the dorms of mFloorId and hides only the dorm crumb.
            R.id.tv_min_dorm -> {
                findViewById<TextView>(R.id.tv_min_dorm).setTextColor(
                    resources.getColor(
                        R.color.color_555555
                    )
                )
                findViewById<ImageView>(R.id.iv_min_dorm).visibility = View.GONE
                findViewById<TextView>(R.id.tv_classroom).visibility = View.GONE
                findViewById<TextView>(R.id.tv_add).setText(R.string.add_min_dorm)
                findViewById<TextView>(R.id.tv_title).text = findViewById<TextView>(R.id.tv_min_dorm).text
                mType = 4
                reqDormVariousList(4, mFloorId)
            }
        }
    }

    /**
     * 操作学校信息
     *
     * operationType 1-添加 2-编辑 3-删除
     */
    private fun reqOperationCampus(operationType: Int, campusId: Int, campusName: String) {
        // Shown through runOnUiThread so the method works the same from any thread.
        mActivity.runOnUiThread {
            mLoadingDialog.show()
        }
        // Parameters depend on operationType: 1 sends only the name, 2 sends the ID and the new
        // name, 3 sends only the ID. Any other value sends no parameters at all.
        val request = RxHttpUtils.get(
            mActivity,
            AttendanceConstant.OPERATION_CAMPUS
        ).setOkClient(RxHttpUtils.getOkHttpClient())
        if (operationType == 1) {
            request.add("operationType", operationType)
                .add("campusName", campusName)
        } else if (operationType == 2) {
            request.add("operationType", operationType)
                .add("campusId", campusId)
                .add("campusName", campusName)
        } else if (operationType == 3) {
            request.add("operationType", operationType)
                .add("campusId", campusId)
        }
        // enqueue runs the call in the background. Both callbacks run on an OkHttp worker thread,
        // which is why every view change below is wrapped in runOnUiThread.
        request.newCall()
            .enqueue(object : okhttp3.Callback {
                // The timeout toast appears only while the dialog is still showing, so a failure
                // after something else dismissed it stays silent.
                override fun onFailure(call: Call, e: IOException) {
                    if (mLoadingDialog.isShow) {
                        mActivity.runOnUiThread {
                            mLoadingDialog.dismiss()
                            ToastUtils.toastContent(
                                mActivity, mActivity.getString(
                                    R.string.server_timeout
                                )
                            )
                        }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body can be read only once, so it is kept as a string. A missing body
                    // gives null.
                    var respString = response.body?.string()
                    // respDataCheck has already dismissed the dialog and shown the server's
                    // message or error toast when it returns true. Nothing else happens for that
                    // response.
                    if (respDataCheck(respString)) {
                        return
                    }
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }

                    // The organisation tree is refreshed after every accepted response, so later
                    // name lookups see the changed campus.
                    reqGetSchoolDorms()
                    // Success is signalled by an empty body. A non-empty body that passed
                    // respDataCheck produces no toast and no list reload here.
                    if (TextUtils.isEmpty(respString)) {
                        if (operationType == 1) {
                            mActivity.runOnUiThread {
                                ToastUtils.toastContent(
                                    mActivity,
                                    mActivity.getString(R.string.dorm_building_add_succeed)
                                )
                            }

                            // After adding, the campus list is reloaded. reqDormVariousList wraps
                            // its own UI work, so calling it from this worker thread is allowed.
                            reqDormVariousList(1, 0)
                        } else if (operationType == 2) {
                            mActivity.runOnUiThread {
                                ToastUtils.toastContent(
                                    mActivity,
                                    mActivity.getString(R.string.dorm_building_update_succeed)
                                )
                                // A rename updates the campus crumb and the title in place,
                                // without reloading any list.
                                findViewById<TextView>(R.id.tv_dorm).text = campusName
                                findViewById<TextView>(R.id.tv_title).text = campusName
                            }
                        } else if (operationType == 3) {
                            mActivity.runOnUiThread {
                                ToastUtils.toastContent(
                                    mActivity,
                                    mActivity.getString(R.string.dorm_building_del_succeed)
                                )
                                // After deleting the campus the screen goes back to level 1:
                                // campus crumb greyed, add-campus button shown, settings bar and
                                // deeper crumbs hidden, school adapter attached.
                                findViewById<TextView>(R.id.tv_school).setTextColor(
                                    resources.getColor(
                                        R.color.color_B2B2B2
                                    )
                                )
                                findViewById<TextView>(R.id.tv_add_school).visibility = View.VISIBLE
                                findViewById<ConstraintLayout>(R.id.cl_setting_container).visibility =
                                    View.GONE
                                findViewById<ImageView>(R.id.iv_school_next).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_dorm).visibility = View.GONE
                                setAdapter(mSchoolAdapter)
                                mType = 1
                            }
                            // The campus list is reloaded only when tv_add still carries the
                            // add-building label, which is the label set while a campus is open.
                            val addButton = findViewById<TextView>(R.id.tv_add).text.toString()
                            if (addButton == mActivity.getString(R.string.add_dormitory)) {
                                reqDormVariousList(1, 0)
                            }
                        }
                    }
                }
            })
    }

    /**
     * 操作楼层结构
     */
    private fun reqOperationStorey(reqJson: String, operationType: Int) {
        // The JSON body comes from the FloorVariousEntity handler. Its operationType field matches
        // the operationType parameter: 1 add, 2 rename, 3 delete.
        mActivity.runOnUiThread {
            mLoadingDialog.show()
        }
        RxHttp.postJson(AttendanceConstant.OPERATION_STOREY)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .addAll(reqJson)
            .newCall()
            .enqueue(object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (mLoadingDialog.isShow) {
                        mActivity.runOnUiThread {
                            mLoadingDialog.dismiss()
                            ToastUtils.toastContent(
                                mActivity, mActivity.getString(
                                    R.string.server_timeout
                                )
                            )
                        }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    var respString = response.body?.string()
                    if (respDataCheck(respString)) {
                        return
                    }
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }
                    reqGetSchoolDorms()
                    // An empty body again means success. Each operation then reloads the level the
                    // user should land on.
                    if (TextUtils.isEmpty(respString)) {
                        if (operationType == 1) {
                            mActivity.runOnUiThread {
                                ToastUtils.toastContent(
                                    mActivity,
                                    mActivity.getString(R.string.dorm_building_add_succeed)
                                )
                            }

                            // A new floor appears in the floor list of the current building.
                            reqDormVariousList(3, mDormBuildingId)
                        } else if (operationType == 2) {
                            mActivity.runOnUiThread {
                                ToastUtils.toastContent(
                                    mActivity,
                                    mActivity.getString(R.string.dorm_building_update_succeed)
                                )
                                // tv_min_dorm is the floor crumb, so the new name shows there and
                                // in the title. The dorms of the renamed floor are then reloaded.
                                findViewById<TextView>(R.id.tv_min_dorm).text = mFloorShowName
                                findViewById<TextView>(R.id.tv_title).text = mFloorShowName
                            }
                            reqDormVariousList(4, mFloorId)
                        } else if (operationType == 3) {
                            mActivity.runOnUiThread {
                                ToastUtils.toastContent(
                                    mActivity,
                                    mActivity.getString(R.string.dorm_building_del_succeed)
                                )
                                // After deleting the floor its crumb is hidden, tv_add is set back
                                // to the add-floor label, and the floor list of the building is
                                // reloaded.
                                findViewById<ImageView>(R.id.iv_floor_next).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_min_dorm).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_add).setText(R.string.add_floor)
                                mType = 3
                            }
                            reqDormVariousList(3, mDormBuildingId)
                        }
                    }
                }
            })
    }

    /**
     * 找到此宿舍中的所有用户
     */
    private fun reqGetDormUserList(dormId: Int, reqType: Int) {
        // Loads the residents of one dorm. reqType only picks the toast: 200 after a resident was
        // added, 300 after one was removed, anything else (0 here) shows none.
        mActivity.runOnUiThread {
            mLoadingDialog.show()
        }
        RxHttpUtils.get(
            mActivity,
            AttendanceConstant.GET_DORM_USER_LIST
        )
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .add("dormId", dormId)
            .newCall()
            .enqueue(object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (mLoadingDialog.isShow) {
                        mActivity.runOnUiThread {
                            mLoadingDialog.dismiss()
                            ToastUtils.toastContent(
                                mActivity, mActivity.getString(
                                    R.string.server_timeout
                                )
                            )
                        }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    var respString = response.body?.string()
                    if (respDataCheck(respString)) {
                        return
                    }
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }

                        // These toasts run for any response that passed respDataCheck, before the
                        // body is parsed.
                        if (reqType == 200) {
                            ToastUtils.toastContent(mActivity, resources.getString(R.string.dorm_update_succeed))
                        } else if (reqType == 300) {
                            ToastUtils.toastContent(mActivity, resources.getString(R.string.dorm_building_del_succeed))
                        }
                    }
                    if (!TextUtils.isEmpty(respString)) {
                        // The body is one object holding the campus name and the resident list.
                        // The campus name replaces mCampusName and later seeds the relocation
                        // popup.
                        var respData = Gson().fromJson(
                            respString,
                            UserInDormListEntity::class.java
                        )
                        mCampusName = respData.campusName
                        mActivity.runOnUiThread {
                            // The resident adapter is attached on every load. A null or empty list
                            // is set as null so the empty view appears.
                            setAdapter(mUserListAdapter)
                            if (respData.userList != null && respData.userList.size > 0) {
                                mUserListAdapter.setNewData(respData.userList)
                            } else {
                                mUserListAdapter.setNewData(null)
                            }
                        }
                    }
                }
            })
    }

    /**
     * 获取各个等级的宿舍
     *
     * type: 1 学校 2 宿舍楼 3 楼层 4 宿舍
     * parentId: ID
     */
    private fun reqDormVariousList(type: Int, parentId: Int) {
        // type 1 asks for campuses without a parentId. Types 2 to 4 send the parent ID of the
        // level above. Types outside 1 to 4 still make the request, but nothing is shown.
        mActivity.runOnUiThread {
            mLoadingDialog.show()
        }
        var request = RxHttpUtils.get(
            mActivity,
            AttendanceConstant.GET_DORM_VARIOUS_LIST
        )
            .setOkClient(RxHttpUtils.getOkHttpClient())
        if (type != 1) {
            request.add("type", type).add("parentId", parentId)
        } else {
            request.add("type", type)
        }
        request.newCall()
            .enqueue(object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (mLoadingDialog.isShow) {
                        mActivity.runOnUiThread {
                            mLoadingDialog.dismiss()
                            ToastUtils.toastContent(
                                mActivity, mActivity.getString(
                                    R.string.server_timeout
                                )
                            )
                        }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    var respString = response.body?.string()
                    if (respDataCheck(respString)) {
                        return
                    }
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }
                    // The body is parsed as a JSON array of DormVariousListEntity. An empty body
                    // leaves the current list as it is.
                    if (!TextUtils.isEmpty(respString)) {
                        mActivity.runOnUiThread {
                            val respData: ArrayList<DormVariousListEntity>? =
                                Gson().fromJson(
                                    respString,
                                    object : TypeToken<ArrayList<DormVariousListEntity>>() {}.type
                                )
                            // Every list load also refreshes the organisation tree.
                            reqGetSchoolDorms()
                            when (type) {
                                1 -> {
                                    mActivity.runOnUiThread {
                                        // At campus level the school crumb takes schoolName from
                                        // the first entry. The list is only filled into
                                        // mSchoolAdapter; attaching it is left to the callers.
                                        if (respData != null && respData.size > 0) {
                                            if (!TextUtils.isEmpty(respData[0].schoolName)) {
                                                findViewById<TextView>(R.id.tv_school).text =
                                                    respData[0].schoolName
                                                findViewById<TextView>(R.id.tv_title).text =
                                                    mActivity.getString(R.string.dorm_various_title)
                                            }
                                            mSchoolAdapter.setNewData(respData)
                                        } else {
                                            mSchoolAdapter.setNewData(null)
                                        }
                                    }
                                }
                                2 -> {
                                    mActivity.runOnUiThread {
                                        // Levels 2 to 4 attach their adapter before filling it. A
                                        // null or empty response clears the list so the empty view
                                        // shows.
                                        setAdapter(mDormAdapter)
                                        if (respData != null && respData.size > 0) {
                                            mDormAdapter.setNewData(respData)
                                        } else {
                                            mDormAdapter.setNewData(null)
                                        }
                                    }
                                }
                                3 -> {
                                    mActivity.runOnUiThread {
                                        setAdapter(mFloorAdapter)
                                        if (respData != null && respData.size > 0) {
                                            mFloorAdapter.setNewData(respData)
                                        } else {
                                            mFloorAdapter.setNewData(null)
                                        }
                                    }
                                }
                                4 -> {
                                    mActivity.runOnUiThread {
                                        setAdapter(mMinDormAdapter)
                                        if (respData != null && respData.size > 0) {
                                            mMinDormAdapter.setNewData(respData)
                                        } else {
                                            mMinDormAdapter.setNewData(null)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * 状态点，主动适配
     */
    private fun initTitleBar() {
        // The title bar height is the status bar height plus AppConfigs.actionBarHeight, truncated
        // by toInt. For example, 24.6 plus 48 gives 72.
        var mTitleContainerParam = findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams
        mTitleContainerParam.height =
            (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams = mTitleContainerParam
        AppUtils.getUtils().setStatusColor(this)
    }

    /**
     * 拼装UI
     */
    private fun initUiCompose() {
        // Every clickable header and breadcrumb view routes to onClick.
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_search).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_school).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_setting).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_school).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_dorm).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_floor).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_min_dorm).setOnClickListener(this)

        //加载动画
        mLoadingDialog = XPopup.Builder(this)
            .asLoading(resources.getString(R.string.group_setting_loading))

        // Each adapter inflates its own empty view, because one View can have only one parent at a
        // time.
        mSchoolAdapter.emptyView =
            View.inflate(mActivity, R.layout.layout_address_book_empty, null)
        mDormAdapter.emptyView = View.inflate(mActivity, R.layout.layout_address_book_empty, null)
        mFloorAdapter.emptyView = View.inflate(mActivity, R.layout.layout_address_book_empty, null)
        mMinDormAdapter.emptyView =
            View.inflate(mActivity, R.layout.layout_address_book_empty, null)
        mUserListAdapter.emptyView =
            View.inflate(mActivity, R.layout.layout_address_book_empty, null)
        setAdapter(mSchoolAdapter)
        // Until a dorm's residents are loaded, mCampusName holds the all-campus string. The
        // relocation popup then starts with only the placeholder building.
        mCampusName = mActivity.getString(R.string.dormitory_all_school_area)
        // Campus click: shows the settings bar and the campus crumb, switches tv_add to the
        // add-building label, stores mCampusId and loads that campus's buildings.
        mSchoolAdapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                findViewById<TextView>(R.id.tv_add_school).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tv_school).setTextColor(resources.getColor(R.color.color_c89446))
                findViewById<ConstraintLayout>(R.id.cl_setting_container).visibility =
                    View.VISIBLE
                findViewById<ImageView>(R.id.iv_school_next).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_dorm).visibility = View.VISIBLE
                // Centers a 610 dp breadcrumb strip: (610 dp in px minus the screen width) / 2.
                // For example, density 3 gives 1830 px, and with a 1080 px screen that is 375.
                // HorizontalScrollView clamps negative targets to 0.
                var scrollTo =
                    (DensityUtil.dp2px(mActivity, 610f) - SysUtils.GetScreenWidth(mActivity)) / 2
                // The scroll is posted 80 ms later, so it runs after the visibility changes made
                // in this click have been laid out.
                Handler().postDelayed({
                    findViewById<HorizontalScrollView>(R.id.hsl_container).smoothScrollTo(
                        scrollTo, 0
                    )
                }, 80)
                findViewById<TextView>(R.id.tv_add).text =
                    mActivity.getString(R.string.add_dormitory)
                // Each click reads the tapped entry from the adapter's data list. Its id becomes
                // the parent ID for the next request.
                val schoolData = adapter.data[position] as DormVariousListEntity
                findViewById<TextView>(R.id.tv_dorm).text = schoolData.name
                findViewById<TextView>(R.id.tv_title).text = schoolData.name
                mCampusId = schoolData.id
                mType = 2
                reqDormVariousList(2, mCampusId)
            }
        // Building click: shows the building crumb, switches tv_add to the add-floor label,
        // resolves the building's person count, stores its ID and name, and loads its floors.
        mDormAdapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                findViewById<TextView>(R.id.tv_dorm).setTextColor(resources.getColor(R.color.color_c89446))
                var scrollTo =
                    (DensityUtil.dp2px(mActivity, 610f) - SysUtils.GetScreenWidth(mActivity)) / 2
                Handler().postDelayed({
                    findViewById<HorizontalScrollView>(R.id.hsl_container).smoothScrollTo(
                        scrollTo, 0
                    )
                }, 80)
                findViewById<ImageView>(R.id.iv_dorm_next).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_floor).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_add).text = mActivity.getString(R.string.add_floor)
                mType = 3
                val dormData = adapter.data[position] as DormVariousListEntity
                findViewById<TextView>(R.id.tv_floor).text = dormData.name
                findViewById<TextView>(R.id.tv_title).text = dormData.name
                // The building's standard is taken from the first-to-last scan of the shown
                // campus's buildings whose name matches. A later match overrides an earlier one. With no
                // match, the previous building's standard is kept.
                if (mOrgList!!.size > 0) {
                    for (index in 0 until mOrgList!!.size) {
                        var dormBuildings = mOrgList!![index].dormBuildings
                        if (dormBuildings != null && dormBuildings.size > 0) {
                            for (buildingIndex in 0 until dormBuildings.size) {
                                if (dormBuildings[buildingIndex].dormBuildingName != null) {
                                    if (dormBuildings[buildingIndex].dormBuildingName == dormData.name &&
                                        mOrgList!![index].campusName == findViewById<TextView>(R.id.tv_dorm).text.toString()
                                    ) {
                                        mDormBuildingStandard =
                                            dormBuildings[buildingIndex].dormStandard
                                    }
                                }
                            }
                        }
                    }
                }
                // mDormBuildingName is also sent to DormitorySettingActivity and used by the
                // relocation lookups.
                mDormBuildingId = dormData.id
                mDormBuildingName = dormData.name
                reqDormVariousList(3, mDormBuildingId)
            }
        // Floor click: shows the floor crumb, switches tv_add to the add-dorm label, stores the
        // floor ID and name, and loads the floor's dorms.
        mFloorAdapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                findViewById<TextView>(R.id.tv_floor).setTextColor(
                    resources.getColor(
                        R.color.color_c89446
                    )
                )
                var scrollTo =
                    (DensityUtil.dp2px(mActivity, 610f) - SysUtils.GetScreenWidth(mActivity)) / 2
                Handler().postDelayed({
                    findViewById<HorizontalScrollView>(R.id.hsl_container).smoothScrollTo(
                        scrollTo, 0
                    )
                }, 80)
                findViewById<ImageView>(R.id.iv_floor_next).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_min_dorm).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_add).text =
                    mActivity.getString(R.string.add_min_dorm)
                val floorData = adapter.data[position] as DormVariousListEntity
                findViewById<TextView>(R.id.tv_min_dorm).text = floorData.name
                findViewById<TextView>(R.id.tv_title).text = floorData.name
                mFloorId = floorData.id
                mFloorName = floorData.name
                mType = 4
                reqDormVariousList(4, mFloorId)
            }
        // Dorm click: shows the dorm crumb, switches tv_add to the add-resident label, takes the
        // capacity from describe, and loads the dorm's residents at level 5.
        mMinDormAdapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                findViewById<TextView>(R.id.tv_min_dorm).setTextColor(
                    resources.getColor(
                        R.color.color_c89446
                    )
                )
                var scrollTo =
                    (DensityUtil.dp2px(mActivity, 610f) - SysUtils.GetScreenWidth(mActivity)) / 2
                Handler().postDelayed({
                    findViewById<HorizontalScrollView>(R.id.hsl_container).smoothScrollTo(
                        scrollTo, 0
                    )
                }, 80)
                findViewById<ImageView>(R.id.iv_min_dorm).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_classroom).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_add).text =
                    mActivity.getString(R.string.add_classmate)
                val minDormData = adapter.data[position] as DormVariousListEntity
                findViewById<TextView>(R.id.tv_classroom).text = minDormData.name
                findViewById<TextView>(R.id.tv_title).text = minDormData.name
                mDormName = findViewById<TextView>(R.id.tv_classroom).text.toString().trim()
                // The capacity is the integer after the first '/'. For example, "2/6" gives 6.
                // That segment must be a plain integer or toInt throws. Text without '/' keeps the
                // previous mDormStanrd.
                if (!TextUtils.isEmpty(minDormData.describe)) {
                    var standardName = minDormData.describe
                    if (standardName.contains("/")) {
                        mDormStanrd = standardName.split("/")[1].toInt()
                    }
                }
                mDormId = minDormData.id
                mType = 5
                reqGetDormUserList(mDormId, 0)
            }
        // Resident click: opens the relocation popup with its cascading lists prefilled for the
        // resident's current campus, building and floor. All matching is done by name in mOrgList,
        // so two entries sharing a name both contribute options.
        mUserListAdapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                var scrollTo =
                    (DensityUtil.dp2px(mActivity, 610f) - SysUtils.GetScreenWidth(mActivity)) / 2
                Handler().postDelayed({
                    findViewById<HorizontalScrollView>(R.id.hsl_container).smoothScrollTo(
                        scrollTo, 0
                    )
                }, 80)
                val userData = adapter.data[position] as UserInDormListEntity.UserListDTO
                mStudentId = userData.userId
                mSchoolChosenName = mCampusName
                //每次使用后清空，刷新数据
                mDormBuildingDataset.clear()
                if (mCampusName == mActivity.getString(R.string.dormitory_all_school_area)) {
                    mDormBuildingDataset.add(mActivity.getString(R.string.dormitory_all_dormitories))
                } else {
                    mDormBuildingDataset.add(mActivity.getString(R.string.dormitory_all_dormitories))
                    if (mOrgList!!.size > 0) {
                        for (index in 0 until mOrgList!!.size) {
                            var dormBuildings = mOrgList!![index].dormBuildings
                            if (mCampusName == mOrgList!![index].campusName) {
                                if (dormBuildings != null && dormBuildings.size > 0) {
                                    for (buildingIndex in 0 until dormBuildings.size) {
                                        mDormBuildingDataset.add(dormBuildings[buildingIndex].dormBuildingName)
                                    }
                                }
                            }
                        }
                    }
                }

                // The storey options come from the building named mDormBuildingName inside that
                // campus.
                mStoreyDataset.clear()
                if (mDormBuildingName == mActivity.getString(R.string.dormitory_all_dormitories)) {
                    mStoreyDataset.add(mActivity.getString(R.string.dormitory_all_floor))
                } else {
                    mStoreyDataset.add(mActivity.getString(R.string.dormitory_all_floor))

                    if (mOrgList!!.size > 0) {
                        for (index in 0 until mOrgList!!.size) {
                            var dormBuildings = mOrgList!![index].dormBuildings
                            if (mOrgList!![index].campusName == mCampusName) {
                                if (dormBuildings != null && dormBuildings.size > 0) {
                                    for (buildingIndex in 0 until dormBuildings.size) {
                                        var stories = dormBuildings[buildingIndex].stories
                                        if (mDormBuildingName == dormBuildings[buildingIndex].dormBuildingName) {
                                            if (stories != null && stories.size > 0) {
                                                for (storyIndex in 0 until stories.size) {
                                                    mStoreyDataset.add(stories[storyIndex].storeyName)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The dorm options come from the storey named mFloorName in that building. Every
                // level keeps its placeholder at index 0.
                mDormDataset.clear()
                if (mDormName == mActivity.getString(R.string.dormitory_all_floor)) {
                    mDormDataset.add(mActivity.getString(R.string.all_dormitories))
                } else {
                    mDormDataset.add(mActivity.getString(R.string.all_dormitories))

                    if (mOrgList!!.size > 0) {
                        for (index in 0 until mOrgList!!.size) {
                            var dormBuildings = mOrgList!![index].dormBuildings
                            if (mOrgList!![index].campusName == mCampusName) {
                                if (dormBuildings != null && dormBuildings.size > 0) {
                                    for (buildingIndex in 0 until dormBuildings.size) {
                                        var stories = dormBuildings[buildingIndex].stories
                                        if (dormBuildings[buildingIndex].dormBuildingName == mDormBuildingName) {
                                            if (stories != null && stories.size > 0) {
                                                for (storyIndex in 0 until stories.size) {
                                                    var dormNumbers =
                                                        stories[storyIndex].dormNumbers
                                                    if (mFloorName == stories[storyIndex].storeyName) {
                                                        if (dormNumbers != null && dormNumbers.size > 0) {
                                                            for (dormNumberIndex in 0 until dormNumbers.size) {
                                                                mDormDataset.add(
                                                                    dormNumbers[dormNumberIndex].dormNumber
                                                                )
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
                // A new popup is built on each click. It gets the four shared lists and the
                // current names as its initial selection, so later picker events can update it in
                // place.
                mStudentUpdatePopupWindow =
                    XPopup.Builder(mActivity).asCustom(
                        StudentDormVariousPopupWindow(
                            mActivity,
                            R.layout.pop_student_info,
                            mSchoolDataset,
                            mDormBuildingDataset,
                            mStoreyDataset,
                            mDormDataset,
                            mCampusName,
                            mDormBuildingName,
                            mFloorName,
                            mDormName
                        )
                    ) as StudentDormVariousPopupWindow
                mStudentUpdatePopupWindow.setStudentName(userData.userName)
                mStudentUpdatePopupWindow.show()
            }
        // These three popups are reused for every opening. Their text is reset through
        // clearSchoolName or setContentDesc before they are shown.
        mAddSchoolPopupWindow =
            XPopup.Builder(mActivity).asCustom(AddSchoolConfirmPopupWindow(this, R.layout.pop_add_school_asconfirm)) as AddSchoolConfirmPopupWindow
        mAddFloorConfirmPopupWindow =
            XPopup.Builder(mActivity).asCustom(AddFloorConfirmPopupWindow(this, R.layout.pop_add_floor_asconfirm)) as AddFloorConfirmPopupWindow
        mUpdateFloorConfirmPopupWindow =
            XPopup.Builder(mActivity).asCustom(UpdateFloorConfirmPopupWindow(this, R.layout.pop_dorm_min_asconfirm)) as UpdateFloorConfirmPopupWindow
    }

    /**
     * 增加学校
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetStickyEvent(item: DormVariousListEntity) {
        // Answer from the add-campus popup. CANCEL only closes it. CONFIRM closes it and adds a
        // campus named by describe, while an empty name shows a toast and sends nothing. Other
        // type values are ignored. The MAIN thread mode delivers on the UI thread, and only while
        // registered between onStart and onDestroy.
        var operationButton = item.type
        if (operationButton == DormVariousListEntity.CANCEL) {
            if (mAddSchoolPopupWindow.isShow) {
                mAddSchoolPopupWindow.dismiss()
            }
        } else {
            if (operationButton == DormVariousListEntity.CONFIRM) {
                if (mAddSchoolPopupWindow.isShow) {
                    mAddSchoolPopupWindow.dismiss()
                }
                if (!TextUtils.isEmpty(item.describe)) {
                    reqOperationCampus(1, 0, item.describe)
                } else {
                    ToastUtils.toastContent(
                        mActivity,
                        mActivity.resources.getString(R.string.please_input_campus_name)
                    )
                }
            }
        }
    }

    /**
     * 编辑学校信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetStickyEvent(item: CampusVariousEntity) {
        // Answer from the campus settings popup, always acting on mCampusId. DELETE resets the
        // campus crumb colour and deletes. CONFIRM renames to describe, or shows a toast when
        // describe is empty.
        var operationButton = item.type
        if (operationButton == CampusVariousEntity.CANCEL) {
            if (mUpdateCampusPopupWindow.isShow) {
                mUpdateCampusPopupWindow.dismiss()
            }
        } else if (operationButton == CampusVariousEntity.DELETE) {
            if (mUpdateCampusPopupWindow.isShow) {
                mUpdateCampusPopupWindow.dismiss()
            }
            findViewById<TextView>(R.id.tv_dorm).setTextColor(resources.getColor(R.color.color_555555))
            reqOperationCampus(3, mCampusId, "")
        } else if (operationButton == CampusVariousEntity.CONFIRM) {
            if (mUpdateCampusPopupWindow.isShow) {
                mUpdateCampusPopupWindow.dismiss()
            }
            if (!TextUtils.isEmpty(item.describe)) {
                reqOperationCampus(2, mCampusId, item.describe)
            } else {
                ToastUtils.toastContent(
                    mActivity,
                    mActivity.getString(R.string.input_school_name)
                )
            }
        }
    }

    /**
     * 增加楼层
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetStickyEvent(item: FloorVariousEntity) {
        // One event type serves both the add-floor popup and the floor settings popup. CANCEL
        // closes whichever of them is showing. DELETE removes mFloorId from mDormBuildingId,
        // CONFIRM adds a storey named describe, and UPDATE renames mFloorId.
        var operationButton = item.type
        if (operationButton == FloorVariousEntity.CANCEL) {
            if (mAddFloorConfirmPopupWindow.isShow) {
                mAddFloorConfirmPopupWindow.dismiss()
            }

            if (mUpdateFloorConfirmPopupWindow.isShow) {
                mUpdateFloorConfirmPopupWindow.dismiss()
            }
        } else if (operationButton == FloorVariousEntity.DELETE) {
            if (mUpdateFloorConfirmPopupWindow.isShow) {
                mUpdateFloorConfirmPopupWindow.dismiss()
            }
            findViewById<TextView>(R.id.tv_floor).setTextColor(resources.getColor(R.color.color_555555))
            // Fields that are not set stay at the defaults of FloorReqEntity. For example, the
            // UPDATE body carries no dormBuildingId.
            var storeyEntity = FloorReqEntity()
            storeyEntity.operationType = 3
            storeyEntity.dormBuildingId = mDormBuildingId
            storeyEntity.storeyId = mFloorId
            var reqJson = Gson().toJson(storeyEntity)
            reqOperationStorey(reqJson, 3)
        } else if (operationButton == FloorVariousEntity.CONFIRM) {
            if (mAddFloorConfirmPopupWindow.isShow) {
                mAddFloorConfirmPopupWindow.dismiss()
            }
            var storeyEntity = FloorReqEntity()
            storeyEntity.operationType = 1
            storeyEntity.dormBuildingId = mDormBuildingId
            storeyEntity.storeyName = item.describe
            var reqJson = Gson().toJson(storeyEntity)
            reqOperationStorey(reqJson, 1)
        } else if (operationButton == FloorVariousEntity.UPDATE) {
            if (mUpdateFloorConfirmPopupWindow.isShow) {
                mUpdateFloorConfirmPopupWindow.dismiss()
            }
            var storeyEntity = FloorReqEntity()
            storeyEntity.operationType = 2
            storeyEntity.storeyId = mFloorId
            // Kept so that the success handler can show the new name in the floor crumb.
            mFloorShowName = item.describe
            storeyEntity.storeyName = item.describe
            var reqJson = Gson().toJson(storeyEntity)
            reqOperationStorey(reqJson, 2)
        }
    }

    /**
     * 增加宿舍
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetStickyEvent(item: MinDormVariousEntity) {
        // Answer from the add-dorm popup. A name that is empty or equal to the text "null" is
        // rejected with a toast. Otherwise the dorm is added to mFloorId with the person count
        // chosen in the popup.
        var operationButton = item.type
        if (operationButton == MinDormVariousEntity.CANCEL) {
            if (mDormMinPopupWindow.isShow) {
                mDormMinPopupWindow.dismiss()
            }
        } else if (operationButton == MinDormVariousEntity.CONFIRM) {
            if (mDormMinPopupWindow.isShow) {
                mDormMinPopupWindow.dismiss()
            }
            if (!TextUtils.isEmpty(item.floorName) && item.floorName != "null") {
                val dormEntity = OperationDormEntity()
                dormEntity.operationType = 1
                dormEntity.storeyId = mFloorId
                dormEntity.dormName = item.floorName
                dormEntity.dormStandard = item.dormStandard
                var reqJson = Gson().toJson(dormEntity)
                reqOperationDorm(reqJson, 1)
            } else {
                ToastUtils.toastContent(
                    mActivity,
                    mActivity.getString(R.string.dorm_name_cannot_null)
                )
            }
        }
    }

    /**
     * 更新或删除宿舍信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetStickyEvent(item: StudentVariousEntity) {
        // Answer from the dorm settings popup, always acting on mDormId. DELETE removes the dorm.
        // CONFIRM sends the new name and capacity under the same empty or "null" name rule as
        // adding.
        var operationButton = item.type
        if (operationButton == StudentVariousEntity.CANCEL) {
            if (mStudentPopupWindow.isShow) {
                mStudentPopupWindow.dismiss()
            }
        } else if (operationButton == StudentVariousEntity.DELETE) {
            if (mStudentPopupWindow.isShow) {
                mStudentPopupWindow.dismiss()
            }
            findViewById<TextView>(R.id.tv_min_dorm).setTextColor(resources.getColor(R.color.color_555555))
            val dormEntity = OperationDormEntity()
            dormEntity.operationType = 3
            dormEntity.dormId = mDormId
            dormEntity.dormStandard = item.dormStandard
            var reqJson = Gson().toJson(dormEntity)
            reqOperationDorm(reqJson, 3)
        } else if (operationButton == StudentVariousEntity.CONFIRM) {
            if (mStudentPopupWindow.isShow) {
                mStudentPopupWindow.dismiss()
            }
            if (!TextUtils.isEmpty(item.dormName) && item.dormName != "null") {
                val dormEntity = OperationDormEntity()
                dormEntity.operationType = 2
                dormEntity.dormId = mDormId
                dormEntity.dormName = item.dormName
                // Stored before the request so the success handler can show it in the dorm crumb
                // and the title.
                mDormName = item.dormName
                dormEntity.dormStandard = item.dormStandard
                var reqJson = Gson().toJson(dormEntity)
                reqOperationDorm(reqJson, 2)
            } else {
                ToastUtils.toastContent(
                    mActivity,
                    mActivity.getString(R.string.dorm_name_cannot_null)
                )
            }
        }
    }

    /**
     * 增加用户
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetStickyEvent(item: AddStudentEntity) {
        // Answer from the add-resident popup. CONFIRM receives the selection as a JSON array of
        // DormStudentEntity. ITEM reports a class chosen by name.
        var operationButton = item.type
        if (operationButton == AddStudentEntity.CANCEL) {
            if (mAddStudentListPopupWindow.isShow) {
                mAddStudentListPopupWindow.dismiss()
            }
        } else if (operationButton == AddStudentEntity.CONFIRM) {
            if (mAddStudentListPopupWindow.isShow) {
                mAddStudentListPopupWindow.dismiss()
            }
            if (!TextUtils.isEmpty(item.selectedStudent) && item.selectedStudent != "null") {
                var respStudent: ArrayList<DormStudentEntity> = Gson().fromJson(
                    item.selectedStudent,
                    object : TypeToken<ArrayList<DormStudentEntity>>() {}.type
                )

                // The capacity check counts current residents plus the new selection. For example,
                // capacity 4 with 3 shown and 2 selected gives 5 > 4, so a confirm dialog opens.
                // Confirming still adds everyone, and cancelling only closes it.
                var showStuSize =
                    if (mUserListAdapter!!.data != null && mUserListAdapter!!.data.size > 0) mUserListAdapter!!.data.size else 0
                if (respStudent.size + showStuSize > mDormStanrd) {
                    //创建Dialog弹窗
                    mConfirmPopupWindow = XPopup.Builder(mActivity).asConfirm(
                        mActivity.resources.getString(R.string.dorm_student_full_title),
                        findViewById<TextView>(R.id.tv_classroom).text.toString().trim() + mActivity.getString(
                            R.string.dorm_student_full_content
                        ),
                        mActivity.resources.getString(
                            R.string.get_permission_cancel
                        ),
                        mActivity.resources.getString(R.string.dorm_student_full_confirm),
                        {
                            addStudent(respStudent)
                        }, {
                            if (mConfirmPopupWindow.isShow) {
                                mConfirmPopupWindow.dismiss()
                            }
                        }, false, R.layout.pop_permission_asconfirm
                    )
                    mConfirmPopupWindow.show()
                } else {
                    addStudent(respStudent)
                }
            }
        } else if (operationButton == AddStudentEntity.ITEM) {
            // The chosen class name is matched against mTeacherList. Each group with that name
            // sets mGroupId and reloads the member list. Without a network connection a toast is
            // shown, but the request is still sent.
            if (!TextUtils.isEmpty(item.className)) {
                if (mTeacherList != null && mTeacherList.size > 0) {
                    for (index in 0 until mTeacherList.size) {
                        if (item.className == mTeacherList[index].groupName) {
                            if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                                ToastUtils.toastContent(
                                    mActivity,
                                    mActivity.getString(
                                        R.string.network_unavailable
                                    )
                                )
                            } else {
                                //显示加载框
                                mLoadingDialog.show()
                            }
                            mGroupId = mTeacherList[index].groupId
                            reqGetUserListByGroupId(mTeacherList[index].groupId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the whole campus-building-storey-dorm tree. It does not show the loading dialog
     * itself but dismisses it on response.
     */
    fun reqGetSchoolDorms() {
        RxHttpUtils.get(
            mActivity,
            AttendanceConstant.GET_SCHOOL_DORMS
        )
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .newCall()
            .enqueue(object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (mLoadingDialog.isShow) {
                        mActivity.runOnUiThread {
                            mLoadingDialog.dismiss()
                            ToastUtils.toastContent(
                                mActivity, mActivity.getString(
                                    R.string.server_timeout
                                )
                            )
                        }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    var respString = response.body?.string()
                    if (respDataCheck(respString)) {
                        return
                    }
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }
                    if (!TextUtils.isEmpty(respString)) {
                        // mOrgList is replaced and mSchoolDataset rebuilt on the main thread, as
                        // the placeholder followed by each campus name in tree order.
                        val orgList: ArrayList<DormOrganizationEntity> = Gson().fromJson(
                            respString,
                            object : TypeToken<ArrayList<DormOrganizationEntity>>() {}.type
                        )
                        mActivity.runOnUiThread {
                            mOrgList = orgList
                            mSchoolDataset.clear()
                            mSchoolDataset.add(mActivity.getString(R.string.dormitory_all_school_area))
                            if (mOrgList!!.size > 0) {
                                for (index in 0 until mOrgList!!.size) {
                                    mSchoolDataset.add(mOrgList!![index].campusName)
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * 更新或者删除学生居住信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetStickyEvent(item: StudentInfoVariousEntity) {
        // Events from the relocation popup. SCHOOL, DORM_BUILDING and STOREY refill the lower
        // picker levels. DORM records the chosen dorm number. CONFIRM moves mStudentId into that
        // dorm. DELETE removes the student's dorm assignment.
        var operationButton = item.type
        if (operationButton == StudentInfoVariousEntity.CANCEL) {
            if (mStudentUpdatePopupWindow.isShow) {
                mStudentUpdatePopupWindow.dismiss()
            }
        } else if (operationButton == StudentInfoVariousEntity.DELETE) {
            if (mStudentUpdatePopupWindow.isShow) {
                mStudentUpdatePopupWindow.dismiss()
            }
            // The delete request sends only the user ID; mStudentDormId is passed but not used for
            // type 3.
            reqOperationDormStuInfo(3, mStudentId, mStudentDormId)
        } else if (operationButton == StudentInfoVariousEntity.CONFIRM) {
            if (mStudentUpdatePopupWindow.isShow) {
                mStudentUpdatePopupWindow.dismiss()
            }
            mStudentDormName = item.itemContent
            // Reset before the lookup, so a dorm ID resolved for an earlier choice cannot leak
            // into this request.
            mStudentDormId = 0
            if (!(TextUtils.isEmpty(mStudentDormName) || mStudentDormName == mActivity.getString(
                    R.string.all_dormitories
                ))
            ) {
                if (mOrgList!!.size > 0) {
                    for (index in 0 until mOrgList!!.size) {
                        LogUtil.loge(
                            "jordan mDormBuildingName",
                            "mDormBuildingName is:" + mDormBuildingName
                        )
                        LogUtil.loge(
                            "jordan mStudentDormName",
                            "mStudentDormName is:" + mStudentDormName
                        )
                        LogUtil.loge("jordan mCampusName", "mCampusName is:" + mCampusName)
                        LogUtil.loge("jordan --------------", "--------- is:$----------------")
                        // The scan walks every campus, building, storey and dorm number and does
                        // not filter by storey, so dorm numbers on different floors of one
                        // building are not told apart.
                        var dormBuildings = mOrgList!![index].dormBuildings
                        if (dormBuildings != null && dormBuildings.size > 0) {
                            for (buildingIndex in 0 until dormBuildings.size) {
                                var stories = dormBuildings[buildingIndex].stories
                                if (stories != null && stories.size > 0) {
                                    for (storyIndex in 0 until stories.size) {
                                        var dormNumbers = stories[storyIndex].dormNumbers
                                        if (dormNumbers != null && dormNumbers.size > 0) {
                                            for (dormNumberIndex in 0 until dormNumbers.size) {
                                                LogUtil.loge(
                                                    "jordan dormBuildingName",
                                                    "mOrgList[index].dormBuildings[buildingIndex].dormBuildingName is:" + dormBuildings[buildingIndex]
                                                        .dormBuildingName
                                                )
                                                LogUtil.loge(
                                                    "jordan studentDormName",
                                                    "mOrgList[index].dormBuildings[buildingIndex].stories[storyIndex].dormNumbers[dormNumberIndex].dormNumber is:" + dormNumbers[dormNumberIndex].dormNumber
                                                )
                                                LogUtil.loge(
                                                    "jordan campusName",
                                                    "mOrgList[index].campusName is:" + mOrgList!![index].campusName
                                                )
                                                // A dorm is identified by three names together: the
                                                // building name, the dorm number and the chosen
                                                // campus name. IDs are not used. If several entries match,
                                                // the last one wins. If none match, mStudentDormId
                                                // stays 0.
                                                if (mDormBuildingName == dormBuildings[buildingIndex].dormBuildingName &&
                                                    mStudentDormName == dormNumbers[dormNumberIndex].dormNumber &&
                                                    mSchoolChosenName == mOrgList!![index].campusName
                                                ) {
                                                    mStudentDormId =
                                                        dormNumbers[dormNumberIndex].dormId
                                                    LogUtil.loge(
                                                        "jordan mStudentDormId ",
                                                        "mStudentDormId!!! is:" + mStudentDormId
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A valid target needs a resolved ID and a real dorm number, not the placeholder.
                // Otherwise only a toast is shown.
                if (mStudentDormId == 0 || TextUtils.isEmpty(mStudentDormName) || mStudentDormName == mActivity.getString(
                        R.string.all_dormitories
                    )
                ) {
                    ToastUtils.toastContent(
                        mActivity,
                        mActivity.getString(R.string.please_choose_dorm_stu_first)
                    )
                } else {
                    reqOperationDormStuInfo(1, mStudentId, mStudentDormId)
                }
            } else {
                ToastUtils.toastContent(
                    mActivity,
                    mActivity.getString(R.string.please_choose_dorm_stu_first)
                )
            }
        } else if (operationButton == StudentInfoVariousEntity.SCHOOL) {
            // A new campus choice rebuilds the building options for that campus by name. It resets
            // the storey and dorm options to their placeholders and selects the placeholder at
            // each of the three levels.
            mDormBuildingDataset.clear()
            mSchoolChosenName = item.itemContent
            if (item.itemContent == mActivity.getString(R.string.dormitory_all_school_area)) {
                mDormBuildingDataset.add(mActivity.getString(R.string.dormitory_all_dormitories))
            } else {
                mDormBuildingDataset.add(mActivity.getString(R.string.dormitory_all_dormitories))
                if (mOrgList!!.size > 0) {
                    for (index in 0 until mOrgList!!.size) {
                        var dormBuildings = mOrgList!![index].dormBuildings
                        if (item.itemContent == mOrgList!![index].campusName) {
                            if (dormBuildings != null && dormBuildings.size > 0) {
                                for (buildingIndex in 0 until dormBuildings.size) {
                                    mDormBuildingDataset.add(dormBuildings[buildingIndex].dormBuildingName)
                                }
                            }
                        }
                    }
                }
            }
            mStudentUpdatePopupWindow.setDormBuildingDataSet(
                mDormBuildingDataset,
                mActivity.getString(R.string.dormitory_all_dormitories)
            )

            mStoreyDataset.clear()
            mStoreyDataset.add(mActivity.getString(R.string.dormitory_all_floor))
            mStudentUpdatePopupWindow.setStoreyDataSource(
                mStoreyDataset,
                mActivity.getString(R.string.dormitory_all_floor)
            )

            mDormDataset.clear()
            mDormDataset.add(mActivity.getString(R.string.all_dormitories))
            mStudentUpdatePopupWindow.setDormDataSource(
                mDormDataset,
                mActivity.getString(R.string.all_dormitories)
            )
        } else if (operationButton == StudentInfoVariousEntity.DORM_BUILDING) {
            // A new building choice rebuilds the storey options for that building within
            // mSchoolChosenName and resets the dorm options.
            mSchoolChosenName = item.schoolName
            mDormChosenName = item.itemContent
            mStoreyDataset.clear()
            if (item.itemContent == mActivity.getString(R.string.dormitory_all_dormitories)) {
                mStoreyDataset.add(mActivity.getString(R.string.dormitory_all_floor))
            } else {
                mStoreyDataset.add(mActivity.getString(R.string.dormitory_all_floor))
                if (mOrgList!!.size > 0) {
                    for (index in 0 until mOrgList!!.size) {
                        var dormBuildings = mOrgList!![index].dormBuildings
                        if (mOrgList!![index].campusName == mSchoolChosenName) {
                            if (dormBuildings != null && dormBuildings.size > 0) {
                                for (buildingIndex in 0 until dormBuildings.size) {
                                    var stories = dormBuildings[buildingIndex].stories
                                    if (item.itemContent == dormBuildings[buildingIndex].dormBuildingName) {
                                        if (stories != null && stories.size > 0) {
                                            for (storyIndex in 0 until stories.size) {
                                                mStoreyDataset.add(stories[storyIndex].storeyName)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            mStudentUpdatePopupWindow.setStoreyDataSource(
                mStoreyDataset,
                mActivity.getString(R.string.dormitory_all_floor)
            )

            mDormDataset.clear()
            mDormDataset.add(mActivity.getString(R.string.all_dormitories))
            mStudentUpdatePopupWindow.setDormDataSource(
                mDormDataset,
                mActivity.getString(R.string.all_dormitories)
            )
        } else if (operationButton == StudentInfoVariousEntity.STOREY) {
            mSchoolChosenName = item.schoolName
            // This overwrites mDormBuildingName, the same field the CONFIRM lookup and the
            // building settings launch read.
            mDormBuildingName = item.dormBuildingName
            val itemContent = item.itemContent
            mDormDataset.clear()
            if (item.itemContent == mActivity.getString(R.string.dormitory_all_floor)) {
                mDormDataset.add(mActivity.getString(R.string.all_dormitories))
            } else {
                mDormDataset.add(mActivity.getString(R.string.all_dormitories))
                if (mOrgList!!.size > 0) {
                    for (index in 0 until mOrgList!!.size) {
                        var dormBuildings = mOrgList!![index].dormBuildings
                        if (mOrgList!![index].campusName == mSchoolChosenName) {
                            if (dormBuildings != null && dormBuildings.size > 0) {
                                for (buildingIndex in 0 until dormBuildings.size) {
                                    var stories = dormBuildings[buildingIndex].stories
                                    if (dormBuildings[buildingIndex].dormBuildingName == mDormBuildingName) {
                                        if (stories != null && stories.size > 0) {
                                            for (storyIndex in 0 until stories.size) {
                                                var dormNumbers = stories[storyIndex].dormNumbers
                                                // Dorm options come only from the storey whose name
                                                // matches the chosen floor.
                                                if (itemContent == stories[storyIndex].storeyName) {
                                                    if (dormNumbers != null && dormNumbers.size > 0) {
                                                        for (dormNumberIndex in 0 until dormNumbers.size) {
                                                            mDormDataset.add(dormNumbers[dormNumberIndex].dormNumber)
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
            mStudentUpdatePopupWindow.setDormDataSource(
                mDormDataset,
                mActivity.getString(R.string.all_dormitories)
            )
        } else if (operationButton == StudentInfoVariousEntity.DORM) {
            // CONFIRM reads item.itemContent again, so this value is overwritten when confirming.
            mStudentDormName = item.itemContent
        }
    }

    /**
     * 操作学生居住信息
     *
     * type 1-添加 3-删除
     */
    fun reqOperationDormStuInfo(type: Int, userId: Int, dormId: Int) {
        // Shown directly, without runOnUiThread. Its callers are the MAIN-mode event handlers, so
        // this runs on the UI thread.
        mLoadingDialog.show()
        var request = RxHttpUtils.get(
            mActivity,
            AttendanceConstant.OPERATION_DORM_STU_INFO
        )
            .setOkClient(RxHttpUtils.getOkHttpClient())
        // type 1 sends userId and dormId. type 3 sends only userId. Any other value sends no
        // parameters.
        if (type == 1) {
            request.add("userId", userId)
            request.add("dormId", dormId)
        } else if (type == 3) {
            request.add("userId", userId)
        }
        request.newCall()
            .enqueue(object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (mLoadingDialog.isShow) {
                        mActivity.runOnUiThread {
                            mLoadingDialog.dismiss()
                            ToastUtils.toastContent(
                                mActivity, mActivity.getString(
                                    R.string.server_timeout
                                )
                            )
                        }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    var respString = response.body?.string()
                    if (respDataCheck(respString)) {
                        return
                    }
                    // Any accepted response clears the relocation choice and reloads mDormId's
                    // residents. The 200 or 300 code makes reqGetDormUserList show the matching
                    // toast, and that reload also dismisses the dialog.
                    mStudentDormId = 0
                    mStudentDormName = ""
                    if (type == 1) {
                        reqGetDormUserList(mDormId, 200)
                    } else if (type == 3) {
                        reqGetDormUserList(mDormId, 300)
                    }
                }
            })
    }

    /**
     * Builds the save body for mDormId from the selected users, keeping only userId and userName.
     * With a null or empty selection, studentList is left as AddDormStuEntity's default.
     */
    private fun addStudent(respStudent: ArrayList<DormStudentEntity>?) {
        val addEntity = AddDormStuEntity()
        addEntity.dormId = mDormId
        if (respStudent != null && respStudent.size > 0) {
            addEntity.studentList = ArrayList<AddDormStuEntity.StudentListDTO>()
            for (index in respStudent.indices) {
                var stuData = AddDormStuEntity.StudentListDTO()
                stuData.userId = respStudent[index].userId
                stuData.userName = respStudent[index].userName
                addEntity.studentList.add(stuData)
            }
        }
        val reqJson = Gson().toJson(addEntity)
        reqSaveDormStuInfo(reqJson, 1)
    }

    /**
     *
     * 保存用户居住信息
     */
    private fun reqSaveDormStuInfo(reqJson: String, operationType: Int) {
        // POSTs the residents to save. An empty body means success, which for operationType 1
        // shows a toast and reloads the dorm's residents.
        mActivity.runOnUiThread {
            mLoadingDialog.show()
        }
        RxHttp.postJson(AttendanceConstant.SAVE_DORM_STU_INFO)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .addAll(reqJson)
            .newCall()
            .enqueue(object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (mLoadingDialog.isShow) {
                        mActivity.runOnUiThread {
                            mLoadingDialog.dismiss()
                            ToastUtils.toastContent(
                                mActivity, mActivity.getString(
                                    R.string.server_timeout
                                )
                            )
                        }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    var respString = response.body?.string()
                    if (respDataCheck(respString)) {
                        return
                    }

                    if (TextUtils.isEmpty(respString)) {
                        if (operationType == 1) {
                            mActivity.runOnUiThread {
                                ToastUtils.toastContent(
                                    mActivity,
                                    mActivity.getString(R.string.dorm_building_add_succeed)
                                )
                            }
                            reqGetDormUserList(mDormId, 0)
                        }

                    }
                }
            })
    }

    /**
     *获取班级中所有用户，用于教室中添加使用
     * @param : groupId-组ID
     */
    private fun reqGetUserListByGroupId(groupId: Int) {
        // Loads the members of one class for the add-resident popup and drops those already listed
        // in mUserListAdapter, matching by userId.
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_USER_LIST_BY_GROUPID)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .add("groupId", groupId)
            .newCall()
            .enqueue(object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(
                            mActivity, mActivity.getString(
                                R.string.server_timeout
                            )
                        )
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    var respString = response.body?.string()
                    if (respDataCheck(respString)) {
                        return
                    }
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }

                    if (!TextUtils.isEmpty(respString)) {
                        var respStudent: ArrayList<DormStudentEntity> = Gson().fromJson(
                            respString,
                            object : TypeToken<ArrayList<DormStudentEntity>>() {}.type
                        )

                        if (mAddStudentListPopupWindow != null) {
                            var showStudentList = ArrayList<DormStudentEntity>()
                            mActivity.runOnUiThread {
                                if (respStudent.size > 0) {
                                    //初始化重置为false
                                    for (index in 0 until respStudent.size) {
                                        respStudent[index].setItemSelected(false)
                                    }
                                    //隐藏已经添加进去的人员
                                    for (index in 0 until respStudent.size) {
                                        // This compares each member against each shown resident.
                                        // For example, 40 members and 4 residents give 160
                                        // comparisons.
                                        for (showIndex in 0 until mUserListAdapter!!.data.size) {
                                            if (respStudent[index].userId == mUserListAdapter!!.data[showIndex].userId) {
                                                respStudent[index].setShowItemFlag(false)
                                            }
                                        }
                                    }
                                    //对页面中需要展示的人员添加到list，渲染
                                    for (index in 0 until respStudent.size) {
                                        // Only entries whose showItemFlag is still true are passed
                                        // on. This code only ever sets the flag to false, so for
                                        // non-residents the entity's own value decides.
                                        if (respStudent[index].showItemFlag == true) {
                                            showStudentList.add(respStudent[index])
                                        }
                                    }
                                }
                                mAddStudentListPopupWindow.setRecyclerViewData(showStudentList)
                            }
                        }
                    }
                }
            })
    }


    /**
     * Loads the user's groups and keeps those with groupType 5. It appends them to mClassDataSet
     * and mTeacherList without clearing, so it is meant to run once per screen. Malformed JSON
     * makes it return without building the popup.
     */
    private fun reqStudentList() {
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_USER_AUTH_GROUP)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .newCall()
            .enqueue(object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(
                            mActivity, mActivity.getString(
                                R.string.server_timeout
                            )
                        )
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    var respString = response.body?.string()
                    if (respDataCheck(respString)) {
                        return
                    }
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }

                    if (!TextUtils.isEmpty(respString)) {
                        var respData: ArrayList<AuthGroupEntity> = try {
                            Gson().fromJson(
                                respString,
                                object : TypeToken<ArrayList<AuthGroupEntity>>() {}.type
                            )
                        } catch (e: JsonSyntaxException) {
                            return
                        }
                        for (data in respData) {
                            //5-班级
                            if (data.groupType != null && data.groupType == 5) {
                                mClassDataSet!!.add(data.groupName)
                                mTeacherList!!.add(data)
                            }
                        }

                        // The popup is created before reqGetUserListByGroupId below, whose
                        // response fills it. That order lets the member list land in an existing
                        // popup.
                        mAddStudentListPopupWindow =
                            XPopup.Builder(mActivity)
                                .asCustom(
                                    AddStudentListPopupWindow(
                                        mActivity, null,
                                        mClassDataSet
                                    )
                                ) as AddStudentListPopupWindow
                        // The first kept group becomes the default: its ID is stored and its
                        // members are loaded.
                        if (mTeacherList != null && mTeacherList.size > 0) {
                            if (mTeacherList[0].groupId != null) {
                                mGroupId = mTeacherList[0].groupId
                                reqGetUserListByGroupId(mTeacherList[0].groupId)
                            }
                        }
                    }
                }
            })
    }


    /**
     * 操作宿舍信息
     */
    private fun reqOperationDorm(reqJson: String, operationType: Int) {
        // POSTs a dorm add (1), edit (2) or delete (3) built by the dorm event handlers. An empty
        // response body means success.
        mActivity.runOnUiThread {
            mLoadingDialog.show()
        }
        RxHttp.postJson(AttendanceConstant.OPERATION_DORM)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .addAll(reqJson)
            .newCall()
            .enqueue(object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (mLoadingDialog.isShow) {
                        mActivity.runOnUiThread {
                            mLoadingDialog.dismiss()
                            ToastUtils.toastContent(
                                mActivity, mActivity.getString(
                                    R.string.server_timeout
                                )
                            )
                        }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    var respString = response.body?.string()
                    if (respDataCheck(respString)) {
                        return
                    }
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }

                    if (TextUtils.isEmpty(respString)) {
                        if (operationType == 1) {
                            mActivity.runOnUiThread {
                                ToastUtils.toastContent(
                                    mActivity,
                                    mActivity.getString(R.string.dorm_building_add_succeed)
                                )
                            }
                            // A new dorm appears in the dorm list of the current floor.
                            reqDormVariousList(4, mFloorId)
                        } else if (operationType == 2) {
                            mActivity.runOnUiThread {
                                ToastUtils.toastContent(
                                    mActivity,
                                    mActivity.getString(R.string.dorm_building_update_succeed)
                                )
                                // After an edit, the crumb and the title show mDormName, which
                                // CONFIRM stored before sending.
                                findViewById<TextView>(R.id.tv_classroom).text = mDormName
                                findViewById<TextView>(R.id.tv_title).text = mDormName
                            }
                            // The capacity is read back from the sent JSON, so mDormStanrd follows
                            // the edit. For example, a body with dormStandard 6 sets it to 6.
                            var stanrdData =
                                Gson().fromJson(reqJson, DormStandardEntity::class.java)
                            mDormStanrd = stanrdData.dormStandard
                        } else if (operationType == 3) {
                            mActivity.runOnUiThread {
                                ToastUtils.toastContent(
                                    mActivity,
                                    mActivity.getString(R.string.dorm_building_del_succeed)
                                )
                                // After deleting the dorm, its crumb is hidden and the screen
                                // returns to the dorm list of mFloorId.
                                findViewById<ImageView>(R.id.iv_min_dorm).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_classroom).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_add).setText(R.string.add_min_dorm)
                                mType = 4
                            }
                            reqDormVariousList(4, mFloorId)
                        }
                    }
                }
            })
    }

    /**
     * Returns true, after dismissing the dialog and showing a toast on the UI thread, in two
     * cases. The first is a body containing "message" that parses to a RespDataEntity with a
     * non-empty message, whose text is shown. The second is a body containing "<html>", which gets
     * a generic server error toast. A null or empty body returns false.
     */
    private fun respDataCheck(respString: String?): Boolean {
        if (!TextUtils.isEmpty(respString)) {
            if (respString!!.contains("message")) {
                var respData = Gson().fromJson(respString, RespDataEntity::class.java)
                if (respData != null && !TextUtils.isEmpty(respData.message)) {
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(mActivity, respData.message)
                    }
                    return true
                }
            }
        }
        if (!TextUtils.isEmpty(respString)) {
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

        return false
    }

    /**
     * A fresh vertical layout manager is set on each switch, together with the new adapter. Nested
     * scrolling is turned off on the list.
     */
    private fun <T>setAdapter(adapter: BaseQuickAdapter<T, BaseViewHolder>) {
        findViewById<RecyclerView>(R.id.rv_container).apply {
            var mLinearLayoutManager =
                MyLinearLayoutManager(mActivity, LinearLayout.VERTICAL, false)
            layoutManager = mLinearLayoutManager
            this.adapter = adapter
            isNestedScrollingEnabled = false
        }
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered guard keeps repeated onStart calls from registering twice. Registration
        // lasts until onDestroy, so events posted while another screen is on top still reach these
        // handlers.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * 1.接住结果
     * 2.这里的RequestCode跟StartActivityFroResult（）中的RequestCode对应
     * 3.requestCode 请求码
     * 4.resultCode 结果码
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result 200 from the building settings screen carries the building name under "dormName"
        // and its person count under "dormStand". A name that is empty or equal to "null" changes
        // nothing. When the intent lacks the count, getIntExtra returns 0, which then replaces
        // mDormBuildingStandard.
        if (requestCode == 100 && resultCode == 200) {
            var floorName = data?.getStringExtra("dormName")
            var dormBuildingStandard = data?.getIntExtra("dormStand",0)
            if (!TextUtils.isEmpty(floorName) && !floorName.equals("null")) {
                // tv_floor is the building crumb, so the building name goes there and into the
                // title.
                findViewById<TextView>(R.id.tv_floor).text = floorName
                findViewById<TextView>(R.id.tv_title).text = floorName
                if (floorName != null) {
                    mDormBuildingName = floorName
                }
                if(dormBuildingStandard != null){
                    mDormBuildingStandard = dormBuildingStandard
                }
            }
        }

        // Result 300 means the building is gone. The screen returns to level 2, hides the building
        // crumb and reloads the buildings of mCampusId.
        if (requestCode == 100 && resultCode == 300) {
            mType = 2
            findViewById<ImageView>(R.id.iv_dorm_next).visibility = View.GONE
            findViewById<TextView>(R.id.tv_floor).visibility = View.GONE
            findViewById<TextView>(R.id.tv_add).text = mActivity.getString(R.string.add_dormitory)
            reqDormVariousList(2, mCampusId)
            findViewById<TextView>(R.id.tv_dorm).setTextColor(resources.getColor(R.color.color_555555))
        }
    }

    override fun getActivityName(): String {
        return "组织机构和成员"
    }
}

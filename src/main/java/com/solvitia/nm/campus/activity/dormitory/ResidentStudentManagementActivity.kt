/*
 * Resident-student dormitory screen: setContentViewMine sizes the title bar, wires click listeners
 * and the building list, creates the loading popup, then requests dorm managers. Each onResume
 * shows the popup and fetches managers and buildings. Both requests complete on OkHttp's callback
 * thread, pass the body through respDataCheck, and use runOnUiThread before touching the popup,
 * adapter or text views. The four navigation clicks share one lastClickTime, so of any two within
 * 1500 ms only the first opens a screen.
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
import com.alex.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.activity.attendance.HelpAlertWebViewActivity
import com.solvitia.nm.campus.adapter.dormitory.ManagersAndBuildingsAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.entity.dormitory.ManagersAndBuildingsEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils
import com.solvitia.nm.campus.widget.decoration.SpaceLineDecoration
import java.io.IOException
import java.util.Calendar
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 *@Description 住校生宿舍管理
 */
class ResidentStudentManagementActivity : BaseHttpActivity(), View.OnClickListener {

    /**
     * Set to this in setContentViewMine; used as the Context for intents and views, and for
     * runOnUiThread from network callbacks.
     */
    lateinit var mActivity: ResidentStudentManagementActivity
    /**
     * Starts with no data; reqManagersAndBuildings fills it with the dorm building list.
     */
    var mAdapter: ManagersAndBuildingsAdapter = ManagersAndBuildingsAdapter(null)
    /**
     * Shared by all four throttled branches in onClick; starting at 0 means the first click always
     * passes, since now minus 0 far exceeds the delay.
     */
    private var lastClickTime = 0L
    /**
     * Milliseconds; the test is strictly greater, so a click 1500 ms after the last is ignored and
     * one at 1501 ms is accepted.
     */
    val MIN_CLICK_DELAY_TIME = 1500
    /**
     * Lateinit, created in initUiCompose; onResume and reqDormManagers rely on that having run
     * first.
     */
    lateinit var mLoadingDialog: LoadingPopupView

    /**
     * Order matters: mActivity must be set before initUiCompose uses it as a Context, and
     * initUiCompose creates mLoadingDialog before reqDormManagers shows it.
     */
    override fun setContentViewMine() {
        setContentView(R.layout.activity_resident_student_management)
        mActivity = this
        initTitleBar()
        initUiCompose()
        reqDormManagers()
    }

    override fun getActivityName(): String {
        return "住校生管理"
    }

    /**
     * Finish and help act on every click; the other branches share the throttle, e.g. search at
     * t=10000 then the manager list at t=11000 gives 1000, not over 1500, so the second is
     * dropped.
     */
    override fun onClick(v: View?) {
        val currentTime = Calendar.getInstance().timeInMillis
        when(v?.id) {
            R.id.ll_finish_activity -> {
                finish()
            }
            R.id.tv_help -> {
                val intent  = Intent(mActivity, HelpAlertWebViewActivity::class.java)
                intent.putExtra("url", AttendanceConstant.RESIDENT_HELP_URL)
                startActivity(intent)
            }
            R.id.ll_manage_people_container -> {
                val timeD = currentTime - lastClickTime
                if (timeD > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime
                    startActivity(Intent(mActivity, ManagerActivity::class.java))
                }
            }
            R.id.ll_dormitory_manage_people -> {
                val timeD = currentTime - lastClickTime
                if (timeD > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime
                    startActivity(Intent(mActivity, DormManagerActivity::class.java))
                }
            }
            R.id.tv_search -> {
                val timeD = currentTime - lastClickTime
                if (timeD > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime
                    startActivity(Intent(mActivity, StudentSearchActivity::class.java))
                }
            }
            R.id.tv_manage_org_and_members -> {
                val timeD = currentTime - lastClickTime
                if (timeD > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime
                    startActivity(Intent(mActivity, DormVariousListActivity::class.java))
                }
            }
            else -> {

            }
        }
    }

    /**
     * Sets the title container to the status bar height plus the action bar height, truncated to
     * whole pixels by toInt.
     */
    private fun initTitleBar() {
        val layoutParams =
            findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams
        layoutParams.height =
            (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        // Assigning the params back makes the view lay out again with the new height.
        findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams =
            layoutParams
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose() {
        findViewById<TextView>(R.id.tv_help).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_manage_people_container).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_dormitory_manage_people).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_search).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_manage_org_and_members).setOnClickListener(this)
        // Shown by the adapter while its data list is empty, including before the first response
        // arrives.
        mAdapter.emptyView = View.inflate(mActivity, R.layout.layout_address_book_empty, null)
        val rvDormitoryList = findViewById<RecyclerView>(R.id.rv_dormitory_list)
        rvDormitoryList.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        rvDormitoryList.adapter = mAdapter
        rvDormitoryList.addItemDecoration(SpaceLineDecoration(mActivity))
        // Only taps on cl_dormitory_container react; position indexes adp.data, which holds the
        // DormBuildingsDTO items passed to setNewData.
        mAdapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adp, view, position ->
            when(view?.id) {
                R.id.cl_dormitory_container -> {
                    val dormBuildingsDTO  =  adp.data[position] as ManagersAndBuildingsEntity.DormBuildingsDTO
                    val intent = Intent(mActivity, DormitorySettingActivity::class.java)
                    intent.putExtra("dormBuildingName", dormBuildingsDTO.dormBuildingName)
                    // Sent as an Int extra via toInt(), so the receiving screen has to read it as
                    // an int.
                    intent.putExtra("dormBuildingId", dormBuildingsDTO.dormBuildingId.toInt())
                    startActivity(intent)
                }
            }
        })

        // Built once and shared by both requests; whichever finishes first dismisses it.
        mLoadingDialog = XPopup.Builder(this).asLoading(resources.getString(R.string.group_setting_loading))
    }

    /**
     * Refetches on every resume, so returning from the settings or manager screens shows current
     * data.
     */
    override fun onResume() {
        super.onResume()
        mLoadingDialog.show()
        reqManagersAndBuildings()
    }

    /**
     * GETs managers and buildings; on success it fills the list and the two name labels, and on a
     * reported error respDataCheck shows the toast.
     */
    fun reqManagersAndBuildings() {
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_MANAGERS_AND_BUILDINGS)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .newCall()
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // isShow is read on the callback thread; if the popup is already gone, a
                    // failure shows no toast.
                    if (mLoadingDialog.isShow) {
                        mActivity.runOnUiThread {
                            mLoadingDialog.dismiss()
                            ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                        }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body can be read only once; a missing body gives null, which
                    // respDataCheck passes as no error and the isEmpty test below skips.
                    val respString = response.body?.string()
                    val respDataErr = respDataCheck(respString)
                    // respDataCheck has already dismissed the popup and shown the message, so
                    // nothing else is needed.
                    if (respDataErr) {
                        return
                    }
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }
                    if (!TextUtils.isEmpty(respString)) {
                        // Parsed on the callback thread; only the view updates are posted to the
                        // UI thread.
                        val rspData = Gson().fromJson(respString, ManagersAndBuildingsEntity::class.java)
                        mActivity.runOnUiThread {
                            mAdapter.setNewData(rspData.dormBuildings)
                            // Both name lists are shown exactly as the server sent them.
                            findViewById<TextView>(R.id.tv_manage_people).text = rspData.managerNameList
                            findViewById<TextView>(R.id.tv_dormitory_manage_people).text = rspData.dormManagerNameList
                        }
                    }
                }
            })
    }

    /**
     * Unlike reqManagersAndBuildings, this shows the popup itself; on success it only dismisses
     * the popup.
     */
    fun reqDormManagers() {
        mLoadingDialog.show()
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_DORM_MANAGERS)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .newCall()
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (mLoadingDialog.isShow) {
                        mActivity.runOnUiThread {
                            mLoadingDialog.dismiss()
                            ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                        }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    val respString = response.body?.string()
                    val respDataErr = respDataCheck(respString)
                    if (respDataErr) {
                        return
                    }
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }
                    if (!TextUtils.isEmpty(respString)) {
                    }
                }
            })
    }

    /**
     * 常规响应数据检查
     */
    private fun respDataCheck(respString: String?): Boolean {
        // Substring match: any body containing the text message is parsed as RespDataEntity, and
        // only a non-empty message field marks an error, e.g. {"message":"x"} toasts x and returns
        // true; an empty message falls through to the HTML test.
        if (!TextUtils.isEmpty(respString) && respString!!.contains("message")) {
            val respData =  Gson().fromJson(respString, RespDataEntity::class.java)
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
        // An HTML page instead of JSON gets the generic server error toast.
        if (!TextUtils.isEmpty(respString) && respString!!.contains("<html>")) {
            mActivity.runOnUiThread {
                if (mLoadingDialog.isShow) {
                    mLoadingDialog.dismiss()
                }
                ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_error))
            }
            return true
        }
        // False for null, empty or ordinary data bodies, so callers go on to parse them.
        return false
    }

}

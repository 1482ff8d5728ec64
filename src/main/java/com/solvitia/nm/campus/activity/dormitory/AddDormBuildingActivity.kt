/*
 * Screen for adding a dormitory building: the user types a name of up to four characters, picks a
 * room size from one to twelve, and binds devices chosen from a popup list. On start it fetches
 * the device list from the server behind a loading dialog. The add-device button filters out
 * already-bound devices and opens the picker, whose confirm or cancel comes back here as an
 * EventBus DormitoryEntity event. mDeviceList holds the devices the picker offers and
 * mDeviceBindList the bound ones shown in the RecyclerView, and deleting a row moves a device
 * back. Save joins the bound device numbers into an operation-type-1 JSON request and closes the
 * screen when the server answers with an empty body.
 */
package com.solvitia.nm.campus.activity.dormitory

import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.dormitory.DormitoryDeviceBindAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.DormitoryEntity
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.entity.dormitory.DormDeviceEntity
import com.solvitia.nm.campus.entity.dormitory.OperateDormBuildingEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils
import com.solvitia.nm.campus.widget.decoration.SpaceLineDecoration
import com.solvitia.nm.campus.widget.popupwindow.DormitoryDeviceListPopupWindow

import java.io.IOException
import java.util.stream.Collectors

import kotlin.math.roundToInt

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.angmarch.views.NiceSpinner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rxhttp.wrapper.param.RxHttp

//添加楼宇
class AddDormBuildingActivity : BaseHttpActivity(), View.OnClickListener {

    /**
     * Delete-confirmation dialog, rebuilt on each delete tap so its dismiss callback can reach the
     * current instance.
     */
    private var mConfirmPopWindow: ConfirmPopupView? = null
    lateinit var mActivity: AddDormBuildingActivity
    /**
     * Spinner labels "1人间" to "12人间", so spinner position p stands for p + 1 people.
     */
    val mDormitoryDataset = ArrayList<String>()
    /**
     * The dorm size sent on save: the 6人间 the spinner shows until the user picks another.
     */
    var mDormStandard = 6
    /**
     * Taken from the "campusId" intent extra, 0 when absent, and sent unchanged in the save
     * request.
     */
    var mCampusId = 0
    var mDormBuildingId = 0
    /**
     * Devices the picker may offer; after the picker is opened it no longer holds bound devices,
     * and deleted bound devices are added back here.
     */
    var mDeviceList = ArrayList<DormDeviceEntity>()
    var mAdapter = DormitoryDeviceBindAdapter(null)
    /**
     * Devices bound to the new building, in row order; the adapter is handed this list, so a row
     * position indexes it.
     */
    var mDeviceBindList = ArrayList<DormDeviceEntity>()
    /**
     * Assigned when the device list arrives and again on every add-device tap; the event handler
     * dismisses it, so it must be assigned before an event comes in.
     */
    lateinit var mDevicePopupView: DormitoryDeviceListPopupWindow
    lateinit var mLoadingDialog: LoadingPopupView

    override fun setContentViewMine() {
        setContentView(R.layout.activity_add_dormitory)

        mActivity = this

        // initUiCompose must run before the show call below because it creates the lateinit
        // mLoadingDialog; mActivity is set first because the UI setup and callbacks use it.
        initTitleBar()

        initUiCompose()

        // The dialog stays up until the device-list request succeeds, fails or is rejected by
        // respDataCheck.
        mLoadingDialog.show()

        //拉取设备列表
        reqDormDeviceList()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //返回
            R.id.ll_finish_activity -> {
                finish()
            }
            //绑定设备
            R.id.tv_add_device -> {
                // Removes every already-bound device from the pickable list, matching by
                // DormDeviceEntity equality, so a device can't be bound twice.
                if (mDeviceList.size > 0) {
                    if (!mDeviceBindList.isNullOrEmpty() && mDeviceBindList.size > 0) {
                        for (i in mDeviceBindList.indices) {
                            if (mDeviceList.contains(mDeviceBindList[i])) {
                                mDeviceList.remove(mDeviceBindList[i])
                            }
                        }
                    }
                }

                // Drops duplicates by the entity's equals; the result is cast back so later add
                // calls work on an ArrayList.
                mDeviceList = mDeviceList.stream().distinct().collect(Collectors.toList()) as ArrayList<DormDeviceEntity>
                if (mDeviceList.size > 0) {
                    // Clears selection marks left from an earlier picker session so the popup
                    // opens with nothing ticked.
                    for (i in mDeviceList.indices) {
                        mDeviceList[i].setItemSelected(false)
                    }
                }
                // A new popup is built each time so it shows the filtered list rather than the one
                // from the initial fetch.
                mDevicePopupView = XPopup.Builder(mActivity).asCustom(DormitoryDeviceListPopupWindow(mActivity, mDeviceList)) as DormitoryDeviceListPopupWindow
                mDevicePopupView.show()
                // Clearing after show means the popup's own selection starts empty for this
                // session.
                mDevicePopupView.mSelectedDeviceList.clear()
            }
            //保存
            R.id.tv_save -> {
                // The name must be non-empty and not the literal text "null"; otherwise only a
                // toast is shown and nothing is sent.
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_building_name).text.toString()) && findViewById<EditText>(R.id.et_building_name).text.toString() != "null") {
                    val operateEntity = OperateDormBuildingEntity()
                    // Type 1 picks the add branch in reqOperationDormBuilding's success handling,
                    // which finishes the screen.
                    operateEntity.setOperationType(1)
                    operateEntity.setCampusId(mCampusId)
                    operateEntity.setDormBuildingName(findViewById<EditText>(R.id.et_building_name).text.toString())
                    operateEntity.setDormStandard(mDormStandard)
                    // Device numbers are joined in row order with commas and the trailing comma is
                    // cut, e.g. devices A and B give "A,B," then "A,B".
                    if (!mAdapter.data.isNullOrEmpty() && mAdapter.data.size > 0) {
                        val stringBuffer = StringBuffer()
                        for (i in 0 until mAdapter.data.size) {
                            val data = mAdapter.data[i]
                            stringBuffer.append(data.getDeviceNo())
                            stringBuffer.append(",")
                        }
                        var deviceNoList = stringBuffer.toString()
                        if (deviceNoList.endsWith(",")) {
                            deviceNoList = deviceNoList.substring(0, deviceNoList.length - 1)
                        }
                        operateEntity.setDeviceNoList(deviceNoList)
                    } else {
                        // With no bound devices an empty string is sent rather than leaving the
                        // field unset.
                        operateEntity.setDeviceNoList("")
                    }
                    val reqJson = Gson().toJson(operateEntity)
                    mLoadingDialog.show()
                    reqOperationDormBuilding(reqJson, operateEntity.getOperationType())
                } else {
                    ToastUtils.toastContent(mActivity, mActivity.getString(R.string.should_set_building_name))
                }
            }
        }
    }

    override fun getActivityName(): String? {
        return "宿舍楼设置"
    }

    override fun onStart() {
        super.onStart()
        // The guard matters because onStart can run several times while the screen lives, and
        // EventBus rejects a second registration of the same subscriber.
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
     * Runs on the main thread, so the popup and adapter can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetStickyEvent(event: DormitoryEntity) {
        when (event.getType()) {
            DormitoryEntity.DEVICE_CANCEL -> {
                mDevicePopupView.dismiss()
            }
            DormitoryEntity.DEVICE_CONFIRM -> {
                mDevicePopupView.dismiss()
                // On confirm the description carries the picked devices as a JSON array of
                // DormDeviceEntity; an empty or "null" description changes nothing.
                val description = event.getDescription()
                if (!TextUtils.isEmpty(description) && description != "null") {
                    val selectList = Gson().fromJson<ArrayList<DormDeviceEntity>>(description, object : TypeToken<ArrayList<DormDeviceEntity>>() {}.type)
                    if (mDeviceBindList == null || mDeviceBindList.size == 0) {
                        mDeviceBindList.addAll(selectList)
                    } else {
                        // Adds only devices not already bound, then removes duplicates again by
                        // equals, so repeated picks of one device keep a single row.
                        for (i in selectList.indices) {
                            if (!mDeviceBindList.contains(selectList[i])) {
                                mDeviceBindList.add(selectList[i])
                            }
                        }
                        mDeviceBindList = mDeviceBindList.stream().distinct().collect(Collectors.toList()) as ArrayList<DormDeviceEntity>
                    }
                    // Gives the adapter the same list used for saving and for delete-by-position,
                    // keeping rows and bound devices aligned.
                    mAdapter.setNewData(mDeviceBindList)
                }
            }
        }
    }

    /**
     * 楼宇操作（添加/更新/删除）
     */
    private fun reqOperationDormBuilding(reqJson: String, operationType: Int) {
        // Posts the building JSON; OkHttp calls back on a background thread, so every UI change is
        // wrapped in runOnUiThread.
        RxHttp.postJson(AttendanceConstant.OPERATION_DORM_BUILDING)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .addAll(reqJson)
            .newCall()
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    val respString = response.body?.string()
                    // When respDataCheck reports an error it has already closed the dialog and
                    // shown the message, so nothing more is done here.
                    if (respDataCheck(respString)) return
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }

                    // Only an empty body counts as success; a non-empty body that passed
                    // respDataCheck is ignored silently.
                    if (TextUtils.isEmpty(respString)) {
                        mActivity.runOnUiThread {
                            // Type 1 (add) toasts and closes the screen; types 2 and 3 only toast.
                            when (operationType) {
                                1 -> {
                                    ToastUtils.toastContent(mActivity, mActivity.getString(R.string.dorm_building_add_succeed))
                                    mActivity.finish()
                                }
                                2 -> {
                                    ToastUtils.toastContent(mActivity, mActivity.getString(R.string.dorm_building_update_succeed))
                                }
                                3 -> {
                                    ToastUtils.toastContent(mActivity, mActivity.getString(R.string.dorm_building_del_succeed))
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * 获取绑定设备列表
     */
    private fun reqDormDeviceList() {
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_DORM_DEVICE_LIST)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .newCall()
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // The toast is only shown if the loading dialog is still up.
                    if (mLoadingDialog.isShow) {
                        mActivity.runOnUiThread {
                            mLoadingDialog.dismiss()
                            ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                        }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    val respString = response.body?.string()
                    if (respDataCheck(respString)) return
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                    }
                    if (!TextUtils.isEmpty(respString)) {
                        // The body is parsed on the callback thread and only the assignment and
                        // popup creation happen on the UI thread.
                        val deviceList = Gson().fromJson<ArrayList<DormDeviceEntity>>(respString, object : TypeToken<ArrayList<DormDeviceEntity>>() {}.type)
                        mActivity.runOnUiThread {
                            mDeviceList = deviceList
                            // The popup is built ahead of any add-device tap, which rebuilds it
                            // anyway.
                            mDevicePopupView = XPopup.Builder(mActivity).asCustom(DormitoryDeviceListPopupWindow(mActivity, mDeviceList)) as DormitoryDeviceListPopupWindow
                        }
                    }
                }
            })
    }

    /**
     * 验证响应信息是否有误
     */
    private fun respDataCheck(respString: String?): Boolean {
        // A body containing "message" with a non-empty message field is taken as a server error:
        // the dialog closes, the message is toasted and true tells the caller to stop.
        if (!TextUtils.isEmpty(respString) && respString!!.contains("message")) {
            val entity = Gson().fromJson(respString, RespDataEntity::class.java)
            if (entity != null && !TextUtils.isEmpty(entity.getMessage())) {
                mActivity.runOnUiThread {
                    if (mLoadingDialog.isShow) {
                        mLoadingDialog.dismiss()
                    }
                    ToastUtils.toastContent(mActivity, entity.getMessage())
                }
                return true
            }
        }
        // An HTML body, such as a server error page, is also treated as failure, shown with the
        // generic server-error text.
        if (!TextUtils.isEmpty(respString) && respString!!.contains("<html>")) {
            mActivity.runOnUiThread {
                if (mLoadingDialog.isShow) {
                    mLoadingDialog.dismiss()
                }
                ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_error))
            }
            return true
        }
        return false
    }

    /**
     * 状态栏
     */
    private fun initTitleBar() {
        val layoutParams = findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams
        // Title bar height is the status bar height plus the action bar height, truncated to whole
        // pixels.
        layoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams = layoutParams
        AppUtils.getUtils().setStatusColor(this)
    }

    /**
     * 对界面控件进行初始化
     */
    private fun initUiCompose() {
        mCampusId = intent.getIntExtra("campusId", 0)

        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_device).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_save).setOnClickListener(this)

        // The emoji filter runs before the four-character length limit.
        findViewById<EditText>(R.id.et_building_name).filters = arrayOf<InputFilter>(inputFilter, InputFilter.LengthFilter(4))

        mLoadingDialog = XPopup.Builder(this).asLoading(resources.getString(R.string.group_setting_loading))

        //宿舍人数选项设置
        for (i in 1..12) {
            mDormitoryDataset.add("${i}人间")
        }
        // Padding of 10dp on three sides and 9dp on the right, converted to pixels; at density
        // 2.75, 10dp gives 27.5 which rounds to 28 and 9dp gives 24.75 which rounds to 25.
        findViewById<NiceSpinner>(R.id.ns_dormitory_size).setPadding((mActivity.resources.displayMetrics.density * 10f).roundToInt(), (mActivity.resources.displayMetrics.density * 10f).roundToInt(), (mActivity.resources.displayMetrics.density * 9).roundToInt(), (mActivity.resources.displayMetrics.density * 10f).roundToInt())
        findViewById<NiceSpinner>(R.id.ns_dormitory_size).setBackgroundResource(R.drawable.shape_dormitory_pop_text)
        findViewById<NiceSpinner>(R.id.ns_dormitory_size).attachDataSource(mDormitoryDataset)
        // Index 5 is "6人间", matching the default of mDormStandard.
        findViewById<NiceSpinner>(R.id.ns_dormitory_size).setSelectedIndex(5)
        findViewById<NiceSpinner>(R.id.ns_dormitory_size).setOnSpinnerItemSelectedListener { parent, view, position, id ->
            val result = parent.getItemAtPosition(position) as String
            // Cuts the two-character "人间" suffix, e.g. "12人间" becomes "12" and mDormStandard
            // becomes 12.
            val bedCountText = result.substring(0, result.length - 2)
            mDormStandard = bedCountText.toInt()
        }

        findViewById<RecyclerView>(R.id.rv_device_bound).layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_device_bound).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv_device_bound).addItemDecoration(SpaceLineDecoration(mActivity))

        // Only the delete icon in a row is handled; it asks for confirmation before unbinding.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_del -> {
                    mConfirmPopWindow = XPopup.Builder(mActivity).dismissOnTouchOutside(false)
                        .asConfirm(resources.getString(R.string.device_del_title), resources.getString(R.string.device_del_content), resources.getString(R.string.get_permission_cancel),
                            resources.getString(R.string.privacy_new_version_confrim), {
                                // position comes from the adapter, which was given
                                // mDeviceBindList, so it picks the same device.
                                val data = mDeviceBindList[position]
                                data.setItemSelected(false)
                                // The removed device goes back to the pickable list unless a
                                // device with the same number is already there.
                                if (!mDeviceList.isNullOrEmpty() && mDeviceList.size > 0) {
                                    var isAdd = true
                                    for (i in 0 until mDeviceList.size) {
                                        if (mDeviceList[i].getDeviceNo() == data.getDeviceNo()) {
                                            isAdd = false
                                        }
                                    }
                                    if (isAdd) {
                                        data.setItemSelected(false)
                                        mDeviceList.add(data)
                                    }
                                } else {
                                    mDeviceList.add(data)
                                }
                                // Removing by position after the device has been returned to
                                // mDeviceList; the adapter then gets the shortened list.
                                mDeviceBindList.removeAt(position)
                                mAdapter.setNewData(mDeviceBindList)
                            }, { if (mConfirmPopWindow!!.isShow) mConfirmPopWindow!!.dismiss() }, false, R.layout.pop_permission_asconfirm)
                    mConfirmPopWindow?.show()
                }
            }
        }
    }

    // 拦截代理字符和其他符号类字符（表情符号）
    var inputFilter: InputFilter = InputFilter { source, start, end, dest, dstart, dend ->
        for (i in start until end) {
            // Character.getType codes 19 and 28 are SURROGATE and OTHER_SYMBOL, so emoji written
            // as surrogate pairs and symbol characters are caught.
            val type = Character.getType(source[i]).toInt()
            if (type == 19 || type == 28) {
                ToastUtils.toastContent(mActivity, "不支持表情符号")
                // Returning "" drops the whole inserted chunk, not just the offending character.
                return@InputFilter ""
            }
        }
        // Returning null keeps the input exactly as typed.
        null
    }
}

/*
 * Lets a user edit one dormitory building (its name, its per-room occupant standard and the
 * devices bound to it) or delete it. At start the screen reads the building id and name from the
 * launching intent, then sends two independent OkHttp requests: one for the building's settings
 * and one for the full device list. Their callbacks run off the main thread and post UI work
 * through runOnUiThread. Devices are chosen in a popup that reports back as a DormitoryEntity
 * event on EventBus, and that event merges the choices into mDeviceBindList, the list shown by
 * mAdapter. Save and delete both post an OperateDormBuildingEntity as JSON, and the activity's
 * result code and extras tell the caller what changed.
 */
package com.solvitia.nm.campus.activity.dormitory

import android.content.Intent
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.solvitia.nm.campus.entity.dormitory.DormBuildingSettingEntity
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
import kotlinx.android.synthetic.main.activity_dormitory_setting.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.wrapper.param.RxHttp

/**
 * 楼栋设置页
 */
class DormitorySettingActivity : BaseHttpActivity(), View.OnClickListener {

    /**
     * Set to this in setContentViewMine; the request callbacks and popups use it as their context
     * and UI-thread target, so anything that reads it must run after that assignment.
     */
    lateinit var mActivity: DormitorySettingActivity
    private var mConfirmPopWindow: ConfirmPopupView? = null

    //楼栋Id
    var mDormBuildingId = 0

    //宿舍人间标准
    var mDormStandard = 0
    /**
     * Receives the same value as mDormStandard when building info loads; the spinner listener
     * changes only mDormStandard, so this keeps the value the server sent.
     */
    var mTotalStandard = 0
    /**
     * Recreated on each add-device tap and after each device-list response; onGetStickyEvent
     * dismisses whichever instance is current, so it relies on one of those assignments having run
     * first.
     */
    lateinit var mDevicePopupView: DormitoryDeviceListPopupWindow

    /**
     * Assigned in initUiCompose; shown before requests and dismissed by the response and failure
     * handlers, including respDataCheck.
     */
    lateinit var mLoadingDialog: LoadingPopupView
    /**
     * Spinner labels, rebuilt as twelve entries "1人间" to "12人间" when building info loads; position
     * p stands for a standard of p + 1.
     */
    val mDormitoryDataset = ArrayList<String>()
    /**
     * Devices offered in the picker popup: filled from the device-list response minus already
     * bound deviceNos, and refilled when a bound device is deleted.
     */
    var mDeviceList = arrayListOf<DormDeviceEntity>()
    /**
     * Starts with no data; it is given mDeviceBindList through setNewData whenever that list
     * changes, and its getData() is what gets saved as deviceNoList.
     */
    var mAdapter = DormitoryDeviceBindAdapter(null)
    /**
     * Devices currently bound to the building; entries copied from the server response have
     * itemSelected set to true.
     */
    var mDeviceBindList = arrayListOf<DormDeviceEntity>()
    /**
     * Stays empty until an edit succeeds, then takes the saved name; it is returned to the caller
     * as the dormName extra.
     */
    var mDormName = ""
    override fun getActivityName(): String = "楼栋信息设置";

    /**
     * Order matters here: initUiCompose creates mLoadingDialog and reads mDormBuildingId from the
     * intent, so it must run before the dialog is shown and before the two requests go out.
     */
    override fun setContentViewMine() {
        setContentView(R.layout.activity_dormitory_setting);

        mActivity = this

        initTitleBar();

        initUiCompose()

        mLoadingDialog.show()

        // Both callbacks dismiss the same loading dialog, so whichever response arrives first
        // hides it.
        reqDormBuildingInfo(mDormBuildingId)
        reqDormDeviceList()

    }


    override fun onClick(v: View?) {
        // Back arrow: returns result code 200 with the current name and standard, the same result
        // as onBackPressed.
        if (v?.id == R.id.ll_finish_activity) {
            val intent:Intent = Intent()
            intent.putExtra("dormName", mDormName)
            intent.putExtra("dormStand", mDormStandard)
            this.setResult(200, intent)
            mActivity.finish()
        } else if (v?.id == R.id.tv_add_device) {

            // Before the picker opens, every entry equal to a bound one is dropped from
            // mDeviceList; contains and remove rely on DormDeviceEntity equality, while the delete
            // and list-load paths compare by deviceNo.
            mDeviceList?.let {
                if (mDeviceList.size > 0) {

                    mDeviceBindList?.let {
                        if (it?.isNotEmpty() == true) {
                            for (i in 0 until mDeviceBindList.size) {
                                if (mDeviceList.contains(mDeviceBindList.get(i))) {
                                    mDeviceList.remove(mDeviceBindList.get(i))
                                }
                            }
                        }
                    }
                }
            }

            // Removes repeated entries by equality and keeps the first occurrence of each, in
            // order.
            mDeviceList = mDeviceList.stream().distinct().collect(Collectors.toList()) as ArrayList<DormDeviceEntity>


            // Clears any tick left from an earlier popup, so every offered device starts
            // unchecked.
            if(mDeviceList?.isNotEmpty() == true){
                for (i in 0 until mDeviceList.size) {
                    mDeviceList.get(i).itemSelected = false
                }
            }

            // A new popup is built over the filtered list on each tap; its mSelectedDeviceList is
            // cleared right after show.
            mDevicePopupView = XPopup.Builder(mActivity)
                .asCustom(
                    DormitoryDeviceListPopupWindow(
                        mActivity,
                        mDeviceList
                    )
                ) as DormitoryDeviceListPopupWindow


            mDevicePopupView.show()
            mDevicePopupView.mSelectedDeviceList.clear()


        } else if (v?.id == R.id.tv_delete) {

            // Delete sends only the operation type and the building id; the screen closes only
            // when the response body is empty (see reqOperationDormBuilding).
            var operationEntity: OperateDormBuildingEntity = OperateDormBuildingEntity()
            // 1 增加  2 修改  3 删除
            operationEntity.operationType = 3;
            operationEntity.dormBuildingId = mDormBuildingId
            var reqJson = Gson().toJson(operationEntity)

            mLoadingDialog.show()
            reqOperationDormBuilding(reqJson, 3)


        } else if (v?.id == R.id.tv_confrim) {
            // The name must be non-empty and must not be the literal text "null"; otherwise a
            // toast asks for a name and nothing is sent.
            if (!TextUtils.isEmpty(et_building_name.text.toString()) && !et_building_name.text.toString().equals("null")) {
                var operationEntity: OperateDormBuildingEntity = OperateDormBuildingEntity()
                operationEntity.operationType = 2;
                operationEntity.dormBuildingId = mDormBuildingId
                operationEntity.dormBuildingName = et_building_name.text.toString()
                operationEntity.dormStandard = mDormStandard
                // Bound devices are sent as one comma-joined string of deviceNo values, taken from
                // the adapter's current data.
                if (mAdapter?.getData() != null && mAdapter!!.getData().size > 0) {

                    var buffer: StringBuffer = StringBuffer()
                    for (i in 0 until mAdapter.getData()!!.size) {
                        buffer.append(mAdapter.getData()[i].deviceNo).append(",")
                    }

                    // Strips the trailing separator: for D1 and D2 the buffer holds "D1,D2," and
                    // this yields "D1,D2"; with no devices the else branch sends an empty string.
                    var sourceDeviceText = buffer.toString()
                    if (sourceDeviceText.toString().endsWith(",")) {
                        sourceDeviceText =
                            sourceDeviceText.toString().substring(0, sourceDeviceText.length - 1)
                    }
                    operationEntity.deviceNoList = sourceDeviceText
                } else {
                    operationEntity.deviceNoList = ""
                }

                var reqJson = Gson().toJson(operationEntity)
                mLoadingDialog.show()
                reqOperationDormBuilding(reqJson, 2)
            } else {
                ToastUtils.toastContent(mActivity, mActivity.getString(R.string.should_set_building_name));
            }
        }
    }


    /**
     *  初始化标题栏
     */
    private fun initTitleBar() {

        // The title bar height is the status bar height plus the configured action bar height,
        // truncated to an Int.
        var layoutParams: ViewGroup.LayoutParams = rl_title_container.layoutParams
        layoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt();
        rl_title_container.layoutParams = layoutParams;

        AppUtils.getUtils().setStatusColor(this)
    }

    /**
     *  UI初始化
     */
    private fun initUiCompose() {

        var boundFirst: String = resources.getString(R.string.dorm_setting_first)
        var boundSecond: String = resources.getString(R.string.dorm_setting_second)

        // Colors the first string gray and the second red, by spanning [0, first.length) and
        // [first.length, total length).
        val spannableText =
            SpannableStringBuilder(boundFirst + boundSecond);
        spannableText.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.textGrayColor)),
            0,
            boundFirst.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannableText.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_FF3F3E)),
            boundFirst.length,
            (boundFirst + boundSecond).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        tv_device_bound.setText(spannableText)

        ll_finish_activity.setOnClickListener(this)
        tv_add_device.setOnClickListener(this)
        tv_delete.setOnClickListener(this)
        tv_confrim.setOnClickListener(this)

        // Name and id come from the launching intent; the id defaults to 0 when the extra is
        // missing, and every request uses it.
        var dormbuildingName = intent.getStringExtra("dormBuildingName")
        et_building_name.setText(dormbuildingName);
        // Input passes the emoji filter first and then a four-character length limit.
        et_building_name.setFilters(arrayOf(inputFilter, InputFilter.LengthFilter(4)))
        mDormBuildingId = intent.getIntExtra("dormBuildingId", 0)

        // Padding of 10, 10, 9 and 10 dp converted to pixels; at density 2.0 this gives 20, 20, 18
        // and 20 px.
        ns_dormitory_size.setPadding(
            (10 * mActivity.resources.displayMetrics.density).roundToInt(),
            (10 * mActivity.resources.displayMetrics.density).roundToInt(),
            (9 * mActivity.resources.displayMetrics.density).roundToInt(),
            (10 * mActivity.resources.displayMetrics.density).roundToInt()
        )
        ns_dormitory_size.setBackgroundResource(R.drawable.shape_dormitory_pop_text)
        //宿舍人间标准选择
        ns_dormitory_size.setOnSpinnerItemSelectedListener { parent, view, position, id ->
            var pickNumTemp: String? = parent.getItemAtPosition(position) as String
            // Labels end in the two characters 人间, so cutting the last two turns "6人间" into "6"
            // and sets the standard to 6; any other suffix would make parseInt throw.
            pickNumTemp = pickNumTemp!!.substring(0, pickNumTemp!!.length - 2)
            mDormStandard = Integer.parseInt(pickNumTemp);
        }
        // Created here, before setContentViewMine shows it and before any request callback can
        // read it.
        mLoadingDialog = XPopup.Builder(this)
            .asLoading(resources.getString(R.string.group_setting_loading))

        rv_device_bound.layoutManager =
            LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rv_device_bound.adapter = mAdapter
        rv_device_bound.addItemDecoration(SpaceLineDecoration(mActivity))


        // i is the tapped row's adapter position; it indexes mDeviceBindList, the list last passed
        // to setNewData.
        mAdapter.setOnItemChildClickListener { adapter, view, i ->

            if (view.id == R.id.iv_del) {
                //删除

                mConfirmPopWindow = XPopup.Builder(mActivity)
                    .dismissOnTouchOutside(false)
                    .asConfirm(
                        resources.getString(R.string.device_del_title),
                        resources.getString(R.string.device_del_content),
                        resources.getString(R.string.get_permission_cancel),
                        resources.getString(R.string.privacy_new_version_confrim),
                        {
                            //移除当前选择的内容
                            mDeviceBindList.get(i).itemSelected = false
                            // A removed device goes back to the pickable list only if no entry has
                            // the same deviceNo.
                            if (mDeviceList?.isNotEmpty()!!) {
                                var flag: Boolean = true
                                for (j in 0 until mDeviceList.size) {
                                    if (mDeviceList.get(j).deviceNo == mDeviceBindList.get(i).deviceNo) {
                                        flag = false
                                    }
                                }
                                if (flag) {
                                    mDeviceBindList.get(i).itemSelected = false
                                    mDeviceList.add(mDeviceBindList.get(i))
                                }
                            } else {
                                mDeviceList.add(mDeviceBindList.get(i))
                            }

                            // The row is removed by the same position after the device may have
                            // gone back to mDeviceList, and the adapter is refreshed with the
                            // shorter list.
                            mDeviceBindList?.removeAt(i)
                            mAdapter.setNewData(mDeviceBindList)


                        }, {


                            // Cancel only dismisses the dialog and keeps the binding.
                            if (mConfirmPopWindow!!.isShow) {
                                mConfirmPopWindow!!.dismiss()
                            }
                        }, false,
                        R.layout.pop_permission_asconfirm
                );

                if (mConfirmPopWindow != null) {
                    mConfirmPopWindow!!.show()
                }
            }

        }

    }


    /**
     * 楼栋名称输入过滤表情符号
     */
    var inputFilter: InputFilter = object : InputFilter {
        // Runs for each edit: returning "" rejects the whole inserted range, and returning null
        // accepts it unchanged.
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // A single surrogate or OTHER_SYMBOL character rejects the entire insertion and shows
            // a toast; pasting "A" followed by an emoji therefore inserts nothing.
            for (index in start until end) {
                val type = Character.getType(source.get(index));
                if (type == Character.SURROGATE.toInt()
                    || type == Character.OTHER_SYMBOL.toInt()
                ) {
                    ToastUtils.toastContent(mActivity, "不支持表情符号");
                    return "";
                }
            }
            return null;
        }
    }

    /**
     * 楼栋创建，设置，删除接口请求
     * @param reqJson
     * @param operationType  操作类型
     */
    private fun reqOperationDormBuilding(reqJson: String, operationType: Int) {
        // Posts the operation JSON; the callbacks run off the main thread, so each UI step is
        // posted through runOnUiThread.
        RxHttp.postJson(AttendanceConstant.OPERATION_DORM_BUILDING)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .addAll(reqJson).newCall().enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow()) {
                            mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout));
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    val respString = response.body?.string()
                    // A body with a message field or an HTML page counts as an error;
                    // respDataCheck has already dismissed the dialog and shown a toast, so nothing
                    // else runs.
                    if (respDataCheck(respString)) {
                        return
                    }
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow()) {
                            mLoadingDialog.dismiss()
                        }
                    }
                    // Success is signalled only by an empty body; a non-empty body that passes
                    // respDataCheck gives no feedback beyond dismissing the dialog.
                    if (TextUtils.isEmpty(respString)) {

                        mActivity.runOnUiThread {
                            // operationType picks the follow-up: 1 only shows a toast, 2 also
                            // records the new name and reloads the device list, and 3 returns
                            // result 300 and closes.
                            when (operationType) {
                                1 -> {//添加
                                    ToastUtils.toastContent(
                                        mActivity,
                                        mActivity.getString(R.string.dorm_building_add_succeed)
                                    );
                                }
                                2 -> {//编辑
                                    // The name is read from the field when the response arrives,
                                    // not when the request was sent.
                                    mDormName = et_building_name.text.toString()
                                    ToastUtils.toastContent(
                                        mActivity,
                                        mActivity.getString(R.string.dorm_building_update_succeed)
                                    );
                                    reqDormDeviceList()
                                }
                                3 -> {//删除
                                    ToastUtils.toastContent(
                                        mActivity,
                                        mActivity.getString(R.string.dorm_building_del_succeed)
                                    );
                                    setResult(300, Intent())
                                    mActivity.finish()

                                }
                            }
                        }
                    }
                }
            })
    }


    /**
     * 设备列表
     */
    private fun reqDormDeviceList() {
        // Fetches every device; the response replaces mDeviceList, and a new picker popup is built
        // from it.
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_DORM_DEVICE_LIST)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .newCall().enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // The failure toast appears only while the loading dialog is showing.
                    if (mLoadingDialog.isShow()) {
                        mActivity.runOnUiThread {
                            mLoadingDialog.dismiss()
                            ToastUtils.toastContent(
                                mActivity,
                                mActivity.getString(R.string.server_timeout)
                            );
                        }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    val respString = response.body?.string()
                    if (respDataCheck(respString)) {
                        return
                    }
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow()) {
                            mLoadingDialog.dismiss()
                        }
                    if (!TextUtils.isEmpty(respString)) {
                        // The whole list is replaced, so devices put back earlier by deleting a
                        // binding give way to the server's list.
                        mDeviceList = Gson().fromJson(
                            respString,
                            object : TypeToken<ArrayList<DormDeviceEntity?>?>() {}.type
                        )

                        if (mDeviceList?.isNotEmpty() == true) {
                            // Compares by deviceNo against the adapter's data and walks backwards,
                            // so removeAt(i) shifts only entries already visited: for [A, B, C]
                            // with B bound, i=2 keeps C, i=1 removes B and i=0 keeps A, leaving
                            // [A, C].
                            val temp = mAdapter.getData() as ArrayList<DormDeviceEntity>
                            // 倒序遍历，移除已绑定的设备
                            for (i in mDeviceList.size - 1 downTo 0) {
                                if (temp?.isNotEmpty() == true) {
                                    for (j in 0 until temp.size) {
                                        if (mDeviceList.get(i).deviceNo == temp.get(j).deviceNo) {
                                            mDeviceList.removeAt(i)
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Built here but not shown; the add-device click replaces it with a new
                    // instance before showing one.
                    mDevicePopupView = XPopup.Builder(mActivity)
                        .asCustom(DormitoryDeviceListPopupWindow(mActivity, mDeviceList))
                            as DormitoryDeviceListPopupWindow
                    }
                }
            })
    }


    /**
     * 获取楼栋信息和楼栋设备信息
     * @param dormBuildingId
     */
    fun reqDormBuildingInfo(dormBuildingId: Int) {
        // Loads the building's standard and bound devices by id; with an empty body the spinner
        // and device list are left untouched.
        RxHttpUtils.get(
            mActivity,
            AttendanceConstant.GET_DORM_BUILDING_INFO
        )
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .add("dormBuildingId", dormBuildingId)
            .newCall().enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (mLoadingDialog.isShow()) {
                        mActivity.runOnUiThread {
                            mLoadingDialog.dismiss()
                            ToastUtils.toastContent(
                                mActivity,
                                mActivity.getString(R.string.server_timeout)
                            )
                        }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    val respString = response.body?.string()
                    if (respDataCheck(respString)) {
                        return
                    }
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow()) {
                            mLoadingDialog.dismiss()
                        }
                    }
                    if (!TextUtils.isEmpty(respString)) {
                        val dormBuildingEntity = Gson().fromJson(
                            respString,
                            DormBuildingSettingEntity::class.java
                        )

                        // Everything below, including the bound-device list, runs only when
                        // dormStandard is present.
                        if (dormBuildingEntity.dormStandard != null) {
                            mDormStandard = dormBuildingEntity.dormStandard
                            mTotalStandard = dormBuildingEntity.dormStandard
                            mDormitoryDataset?.clear()
                            // The spinner always offers 1 to 12 people per room.
                            for (i in 0 until 12) {
                                mDormitoryDataset.add((i + 1).toString() + "人间");
                            }

                            mActivity.runOnUiThread {
                                ns_dormitory_size.attachDataSource(mDormitoryDataset);
                                // The index is the standard minus one: a standard of 4 selects
                                // "4人间" at index 3.
                                ns_dormitory_size.setSelectedIndex(mDormStandard - 1);

                                var deviceList = arrayListOf<DormDeviceEntity>()

                                // Each server device is copied into a new entity with itemSelected
                                // true and showDeviceNo set to its deviceNo; an empty or missing
                                // list clears the adapter instead.
                                if (dormBuildingEntity.deviceList?.isNotEmpty() == true) {
                                    for (i in 0 until dormBuildingEntity.deviceList.size) {
                                        var device = DormDeviceEntity()
                                        device.deviceNo =
                                            dormBuildingEntity.deviceList?.get(i)?.deviceNo
                                        device.deviceLocation =
                                            dormBuildingEntity.deviceList?.get(i)?.deviceLocation
                                        device.itemSelected = true
                                        device.inoutFlag =
                                            dormBuildingEntity.deviceList?.get(i)?.inoutFlag
                                        //行显示的时候使用
                                        device.showDeviceNo =
                                            dormBuildingEntity.deviceList?.get(i)?.deviceNo
                                        deviceList.add(device)
                                    }
                                    mDeviceBindList = deviceList as ArrayList<DormDeviceEntity>
                                    mAdapter.setNewData(mDeviceBindList)
                                }else{
                                    mAdapter.setNewData(null)
                                }
                            }
                        }
                    }
                }
            })
    }


    /**
     * 获取设备列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetStickyEvent(entity: DormitoryEntity) {

        // Events come from the picker popup and arrive on the main thread while the activity is
        // registered, from onStart until onDestroy.
        if (entity.type == DormitoryEntity.DEVICE_CANCEL) {
            mDevicePopupView.dismiss()
        } else if (entity.type == DormitoryEntity.DEVICE_CONFIRM) {
            //设备绑定列表
            mDevicePopupView.dismiss()
            val eventString = entity?.description
            // description carries the chosen devices as a JSON array; empty text or the literal
            // "null" means there is nothing to add.
            if (!TextUtils.isEmpty(eventString) && eventString !="null") {

                val deviceList: java.util.ArrayList<DormDeviceEntity> = Gson().fromJson(
                    eventString,
                    object : TypeToken<ArrayList<DormDeviceEntity?>?>() {}.type
                )

                // When devices are already bound, new ones are appended unless an equal entry
                // exists, and distinct then removes repeats; otherwise the whole selection is
                // added. Both checks use equality, not deviceNo.
                if (mDeviceBindList != null && mDeviceBindList.size != 0) {
                    for (i in 0 until deviceList.size) {
                        if (!mDeviceBindList.contains(deviceList.get(i))) {
                            mDeviceBindList.add(deviceList.get(i));
                        }
                    }
                    mDeviceBindList =
                        mDeviceBindList
                            .stream()
                            .distinct().collect(Collectors.toList()) as ArrayList<DormDeviceEntity>

                } else {
                    mDeviceBindList?.addAll(deviceList)
                }
                mAdapter.setNewData(mDeviceBindList)
            }


        }
    }


    /**
     * 字段检查
     */
    private fun respDataCheck(respString: String?): Boolean {
        // Returns true for an error body: either JSON with a non-empty message, shown as a toast,
        // or an HTML page, shown as a generic server error. The "message" check is a plain
        // substring test done before parsing.
        if (!TextUtils.isEmpty(respString) && respString!!.contains("message")) {
            var respData = Gson().fromJson(respString, RespDataEntity::class.java)
            if (respData != null && !TextUtils.isEmpty(respData.message)) {
                mActivity.runOnUiThread {
                    if (mLoadingDialog.isShow()) {
                        mLoadingDialog.dismiss()
                    }
                    ToastUtils.toastContent(mActivity, respData.message)
                };
                return true
            }
        }

        if (!TextUtils.isEmpty(respString) && respString!!.contains("<html>")) {
            mActivity.runOnUiThread {
                if (mLoadingDialog.isShow()) {
                    mLoadingDialog.dismiss()
                }
                ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_error));
            }
            return true
        }
        // Empty or null bodies do not count as errors, and each caller decides what an empty body
        // means.
        return false

    }

    override fun onStart() {
        super.onStart()

        // Checks before registering because onStart can run many times for one instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Gives the same result as the back arrow: code 200 with dormName and dormStand.
     */
    override fun onBackPressed() {
        var intent: Intent = Intent()
        intent.putExtra("dormName", mDormName)
        intent.putExtra("dormStand", mDormStandard)
        this.setResult(200, intent)
        mActivity.finish()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Unregistered here rather than in onStop, so events still arrive while the screen is
        // stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        super.onDestroy()
    }


}

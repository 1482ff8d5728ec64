/*
 * Binds each DormDeviceEntity to a row with a location-and-number label, an enter or leave label
 * driven by inoutFlag, and a checkbox. The checkbox is set from itemSelected while its listener is
 * detached. A new listener then writes each change back and reports the position and state to the
 * popup via setData.
 */
package com.solvitia.nm.campus.adapter.dormitory

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.dormitory.DormDeviceEntity
import com.solvitia.nm.campus.widget.popupwindow.DormitoryDeviceListPopupWindow

/**
 * 宿舍设备列表
 */
class DormitoryDeviceAdapter(
    data: ArrayList<DormDeviceEntity>?,
    dormitoryDeviceListPopupWindow: DormitoryDeviceListPopupWindow
) : BaseQuickAdapter<DormDeviceEntity, BaseViewHolder>(R.layout.item_dormitory_device, data) {
    var mPopupWindow: DormitoryDeviceListPopupWindow

    init {
        mPopupWindow = dormitoryDeviceListPopupWindow
    }

    override fun convert(helper: BaseViewHolder, item: DormDeviceEntity?) {
        val buffer = StringBuffer()
        // Location and number are joined with a dash: location B and number 12 give B-12. A
        // missing location gives just 12, and a missing number leaves B-.
        if (!TextUtils.isEmpty(item?.deviceLocation)) {
            buffer.append(item?.deviceLocation)
            buffer.append("-")
        }
        if (!TextUtils.isEmpty(item?.showDeviceNo)) {
            buffer.append(item?.showDeviceNo)
        }
        helper.setText(R.id.tv_device_name, buffer.toString())

        val integer = item?.inoutFlag
        // A value of 0 shows the enter-school string, 1 shows the leave-school string, and 9 hides
        // the label. null and any other value leave the label untouched.
        if (item?.inoutFlag !== null) {
            if (integer != null && integer == 0) { //进校
                helper.setText(R.id.tv_enter_or_leave_school, mContext.getString(R.string.dorm_enter_school))
                helper.getView<TextView>(R.id.tv_enter_or_leave_school).visibility = View.VISIBLE
            } else if (integer != null && integer == 1) {//出校
                helper.setText(R.id.tv_enter_or_leave_school, mContext.getString(R.string.dorm_leave_school))
                helper.getView<TextView>(R.id.tv_enter_or_leave_school).visibility = View.VISIBLE
            } else if (integer != null && integer == 9) {
                helper.getView<TextView>(R.id.tv_enter_or_leave_school).visibility = View.GONE
            }
        }

        val cbDevice = helper.getView<CheckBox>(R.id.cb_device)
        // The listener is removed before isChecked is set from the model. This way, restoring a
        // recycled row's state does not fire the previous listener and call setData.
        cbDevice.setOnCheckedChangeListener(null)
        cbDevice.isChecked = item?.itemSelected == true
        cbDevice.setOnCheckedChangeListener { buttonView, isChecked ->
            if (cbDevice.isChecked) {
                item?.itemSelected = true
                mPopupWindow.setData(helper.layoutPosition, true)
            } else {
                item?.itemSelected = false
                mPopupWindow.setData(helper.layoutPosition, false)
            }
        }
        helper.addOnClickListener(R.id.cb_device)
    }
}

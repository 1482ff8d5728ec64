/*
 * Renders each bound dormitory device as a list row. convert builds a display name from the
 * device's location and shown number, then rebuilds the row's ConstraintLayout constraints
 * depending on how long that name is. It then sets the in/out label from inoutFlag and registers
 * the delete icon for child clicks. Rows are recycled, so every call clears and re-applies the
 * constraints of both text views before setting them up.
 */
package com.solvitia.nm.campus.adapter.dormitory

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.dormitory.DormDeviceEntity

/**
 * The nullable list is passed straight to the base adapter, and each row inflates
 * item_dormitory_bind_device.
 */
class DormitoryDeviceBindAdapter(data: ArrayList<DormDeviceEntity>?) :
    BaseQuickAdapter<DormDeviceEntity, BaseViewHolder>(R.layout.item_dormitory_bind_device, data) {

    /**
     * A null item yields an empty name laid out by the short branch, no label change, and only the
     * delete click wiring.
     */
    override fun convert(helper: BaseViewHolder, item: DormDeviceEntity?) {

        val tvDeviceName = helper.getView<TextView>(R.id.tv_device_name)
        val tvLeaveOrEnterSchool = helper.getView<TextView>(R.id.tv_enter_or_leave_school)
        val ivDelete = helper.getView<ImageView>(R.id.iv_del)
        val clContainer = helper.getView<ConstraintLayout>(R.id.cl_dormitory_container)

        // The name takes the form location-（number）: location "A2" with number "07" gives
        // "A2-（07）". An empty location drops the dash, leaving "（07）", and if both are empty the
        // name is an empty string.
        val stringBuffer = StringBuffer()
        if (!TextUtils.isEmpty(item?.deviceLocation)) {
            stringBuffer.append("${item?.deviceLocation}")
            stringBuffer.append("-")
        }
        if (!TextUtils.isEmpty(item?.showDeviceNo)) {
            stringBuffer.append("（")
            stringBuffer.append("${item?.showDeviceNo}")
            stringBuffer.append("）")
        }

        val deviceNameText = stringBuffer.toString()
        // Short names wrap their content; long names stretch up to the in/out label
        if (deviceNameText.length < 22) {

            // The 22 cutoff counts characters of the built string, each full-width bracket
            // counting as one, so "A2-（07）" (8) takes this branch.
            val layoutParamsDeviceName = tvDeviceName.layoutParams
            layoutParamsDeviceName.width = ViewGroup.LayoutParams.WRAP_CONTENT
            tvDeviceName.layoutParams = layoutParamsDeviceName

            val constraintSetDeviceName = ConstraintSet()
            // clone copies the container's current constraints, and clear then drops all of the
            // name view's constraints. This keeps a recycled row that last took the long branch
            // from keeping its RIGHT link to the label.
            constraintSetDeviceName.clone(clContainer)
            constraintSetDeviceName.clear(R.id.tv_device_name)
            constraintSetDeviceName.constrainWidth(tvDeviceName.id, ConstraintSet.WRAP_CONTENT)
            // The margins passed to connect are pixels, and target id 0 in the TOP/BOTTOM links is
            // ConstraintSet.PARENT_ID, which centres the view vertically.
            constraintSetDeviceName.connect(
                tvDeviceName.id, ConstraintSet.LEFT,
                clContainer.id, ConstraintSet.LEFT, 35
            )
            constraintSetDeviceName.connect(tvDeviceName.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
            constraintSetDeviceName.connect(tvDeviceName.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
            constraintSetDeviceName.applyTo(clContainer)

            tvDeviceName.text = deviceNameText

            // This set is cloned after the name set was applied, so it already holds the new name
            // constraints, and the label follows the name 10px to its right.
            val constraintSetAdmin = ConstraintSet()
            constraintSetAdmin.clone(clContainer)
            constraintSetAdmin.clear(R.id.tv_enter_or_leave_school)
            constraintSetAdmin.constrainWidth(tvLeaveOrEnterSchool.id, ConstraintSet.WRAP_CONTENT)
            constraintSetAdmin.connect(tvLeaveOrEnterSchool.id, ConstraintSet.LEFT, tvDeviceName.id, ConstraintSet.RIGHT, 10)
            constraintSetAdmin.connect(tvLeaveOrEnterSchool.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
            constraintSetAdmin.connect(tvLeaveOrEnterSchool.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
            constraintSetAdmin.applyTo(clContainer)

        } else {
            val layoutParamsDeviceName = tvDeviceName.layoutParams
            // Width 0 is match-constraint, so the name fills the space from its 35px left margin
            // to 35px before the in/out label.
            layoutParamsDeviceName.width = 0
            tvDeviceName.layoutParams = layoutParamsDeviceName

            val constraintSetDeviceName = ConstraintSet()
            constraintSetDeviceName.clone(clContainer)
            constraintSetDeviceName.clear(R.id.tv_device_name)
            constraintSetDeviceName.constrainWidth(tvDeviceName.id, 0)
            constraintSetDeviceName.connect(
                tvDeviceName.id, ConstraintSet.LEFT,
                clContainer.id, ConstraintSet.LEFT, 35
            )
            constraintSetDeviceName.connect(tvDeviceName.id, ConstraintSet.RIGHT, tvLeaveOrEnterSchool.id, ConstraintSet.LEFT, 35)
            constraintSetDeviceName.connect(tvDeviceName.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
            constraintSetDeviceName.connect(tvDeviceName.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
            constraintSetDeviceName.applyTo(clContainer)

            tvDeviceName.text = deviceNameText

            // The label is anchored 10px left of the delete icon rather than to the name, which
            // now depends on the label's left edge.
            val constraintSetLeaveOrEnterSchool = ConstraintSet()
            constraintSetLeaveOrEnterSchool.clone(clContainer)
            constraintSetLeaveOrEnterSchool.clear(R.id.tv_enter_or_leave_school)
            constraintSetLeaveOrEnterSchool.constrainWidth(tvLeaveOrEnterSchool.id, ConstraintSet.WRAP_CONTENT)
            constraintSetLeaveOrEnterSchool.connect(tvLeaveOrEnterSchool.id, ConstraintSet.RIGHT, ivDelete.id, ConstraintSet.LEFT, 10)
            constraintSetLeaveOrEnterSchool.connect(tvLeaveOrEnterSchool.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
            constraintSetLeaveOrEnterSchool.connect(tvLeaveOrEnterSchool.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
            constraintSetLeaveOrEnterSchool.applyTo(clContainer)

            helper.setText(R.id.tv_device_name, stringBuffer.toString())
        }

        // A null flag, or any value other than 0, 1 or 9, leaves the label's text and visibility
        // as the recycled view last had them.
        if (item?.inoutFlag != null) {
            when (item?.inoutFlag) {
                0 -> {
                    helper.setText(R.id.tv_enter_or_leave_school, mContext.getString(R.string.dorm_enter_school))
                    tvLeaveOrEnterSchool.text = mContext.getString(R.string.dorm_enter_school)
                    tvLeaveOrEnterSchool.visibility = View.VISIBLE
                }
                1 -> {
                    helper.setText(R.id.tv_enter_or_leave_school, mContext.getString(R.string.dorm_leave_school))
                    tvLeaveOrEnterSchool.text = mContext.getString(R.string.dorm_leave_school)
                    tvLeaveOrEnterSchool.visibility = View.VISIBLE
                }
                // GONE removes the label from layout entirely.
                9 -> {
                    helper.getView<TextView>(R.id.tv_enter_or_leave_school).visibility = View.GONE
                }
            }
        }

        // Delete taps are delivered through the adapter's item-child click listener rather than
        // the row click.
        helper.addOnClickListener(R.id.iv_del)
    }
}

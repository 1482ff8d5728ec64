/*
 * Binds one student row of a dormitory statistics list: alternating backgrounds, building, room
 * and name, the last attendance-record time, and a confirm button. The caller sets mType and
 * identityType to choose which of the last-record and confirm columns appear.
 */
package com.solvitia.nm.campus.adapter.dormitory

import android.graphics.Color
import android.os.Build
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.dormitory.StatisticsStuListRespEntity.ResultListDTO
import com.solvitia.nm.campus.utils.TimeUtil

class StatisticsStuListAdapter(data: ArrayList<ResultListDTO>?) :
    BaseQuickAdapter<ResultListDTO, BaseViewHolder>(
        R.layout.item_dormitory_stu_list, data
    ) {
    // 4：待确认，其余类型不显示确认按钮
    var mType = 1
    var identityType = 1
    override fun convert(helper: BaseViewHolder, item: ResultListDTO?) {
        // Layout positions 1, 3 and 5 get white and 0, 2 and 4 get color_efeff4; below API 23
        // neither branch sets a background.
        val isEven = helper.layoutPosition % 2 == 1
        if (isEven) {
            // 偶数项的样式将背景颜色设置为白色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mContext?.resources?.let { helper.setBackgroundColor(R.id.cl_dormitory_stu_container, it.getColor(R.color.white, null)) };
            }
        } else {
            // 奇数项的样式将背景颜色设置为 #efeff4
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mContext?.resources?.let { helper.setBackgroundColor(R.id.cl_dormitory_stu_container, it.getColor(R.color.color_efeff4, null)) };
            }
        }
        // 最后记录
        helper.setGone(R.id.tv_last_record, mType != 4)
        // 楼栋
        helper.setText(R.id.tv_dorm_building, item?.dormBuildingName)
        // 宿舍
        helper.setText(R.id.tv_dormitory, item?.dormName)
        // 姓名
        helper.setText(R.id.tv_name, item?.stuName)
        // 最后记录时间
        if (!item?.lastKqDate.isNullOrEmpty()) {
            // lastKqDate must be a decimal number string, because toLong throws on anything else.
            helper.setText(
                R.id.tv_last_record,
                TimeUtil.dateToString(item?.lastKqDate!!.toLong(), TimeUtil.MMDDHHMMSS_FORMAT1)
            )
        } else {
            // Clearing the text keeps a recycled row from showing the previous student's time.
            helper.setText(
                R.id.tv_last_record,
                ""
            )
        }
        // The button shows only when identityType is 1 and mType is 4. A check of 1 gives the
        // confirmed text in #999999; any other value, or a null item, gives the confirm text in
        // #4AD975.
        if (identityType == 1 && mType == 4) {
            helper.setText(R.id.dorm_checked, if (item != null && item.check == 1) "已确认" else "确认")
            helper.setTextColor(R.id.dorm_checked, Color.parseColor(if (item != null && item.check == 1) "#999999" else "#4AD975"))
            helper.setGone(R.id.dorm_checked, true)
        } else {
            helper.setGone(R.id.dorm_checked, false)
        }

        // Taps on the button reach the adapter's child-click listener, which identifies the row.
        helper.addOnClickListener(R.id.dorm_checked)
    }
}

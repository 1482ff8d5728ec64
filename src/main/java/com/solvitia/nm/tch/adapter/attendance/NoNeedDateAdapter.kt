/*
 * Lists the days marked as not needing a schedule. Each row shows the stored date or the
 * choose-date placeholder, and reports taps on its delete button and date container to the
 * adapter's child-click listener.
 */
package com.solvitia.nm.tch.adapter.attendance

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.NotNeedWorkEntity

/*
* 不需排班日子的adapter
* */
class NoNeedDateAdapter(data: ArrayList<NotNeedWorkEntity>) :
    BaseQuickAdapter<NotNeedWorkEntity, BaseViewHolder>(R.layout.item_no_need_clocked_in, data) {
    override fun convert(helper: BaseViewHolder, item: NotNeedWorkEntity?) {
        helper.addOnClickListener(R.id.tv_del)
        helper.addOnClickListener(R.id.ll_worktime_container)

        helper.setText(R.id.tv_week_day, mContext.resources.getString(R.string.clocked_in_date_choose))

        // Only a non-null, non-empty noNeedDate replaces the placeholder.
        if (item?.noNeedDate != null && item?.noNeedDate != ""){
            helper.setText(R.id.tv_week_day, item?.noNeedDate.toString())
        }else{
            helper.setText(R.id.tv_week_day, mContext.resources.getString(R.string.clocked_in_date_choose))
        }
    }
}

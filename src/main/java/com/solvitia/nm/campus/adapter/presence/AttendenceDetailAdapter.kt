/*
 * Binds one approver row of a leave request's detail: the approver's name, the approval time and a
 * status icon chosen from the approval flag.
 */
package com.solvitia.nm.campus.adapter.presence

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.presence.KaoqingQingjiaXiangqingBean

/**
 * 请假详情
 */
class AttendenceDetailAdapter : BaseQuickAdapter<KaoqingQingjiaXiangqingBean.ApprovePersonListDTO,BaseViewHolder> {
    constructor(data: MutableList<KaoqingQingjiaXiangqingBean.ApprovePersonListDTO>?) : super(
        R.layout.item_attendence_detail,
        data
    )

    override fun convert(holder: BaseViewHolder, item: KaoqingQingjiaXiangqingBean.ApprovePersonListDTO?) {
        // A null name or time leaves whatever text the recycled view already holds.
        item?.getAPPROVE_PERSON()?.let {
            holder.setText(R.id.tv_attendence_approve, it)
        }
        item?.getAPPROVE_TIME()?.let {
            holder.setText(R.id.tv_approve_time, it)
        }
        item?.getAPPROVE_FLAG()?.let {
            // Flags 0, 1 and 2 each pick one of the kaoqin_ drawables; any other flag keeps the
            // image already in the view.
            when(it) {
                0 -> {
                    holder.setImageDrawable(R.id.iv_appove, mContext.resources.getDrawable(R.drawable.kaoqin_daishenpi))
                }
                1 -> {
                    holder.setImageDrawable(R.id.iv_appove, mContext.resources.getDrawable(R.drawable.kaoqin_yitongguo))
                }
                2 -> {
                    holder.setImageDrawable(R.id.iv_appove, mContext.resources.getDrawable(R.drawable.kaoqin_weitongguo))
                }
                else -> {}
            }
        }

    }
}

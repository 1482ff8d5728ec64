/*
 * Lists approval entries: each row shows the approve person and the approval time, plus an icon
 * picked from the approval flag.
 */
package com.solvitia.nm.campus.adapter.attendance

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.KaoqinJiatiaoXiangqingBean

class AttendenceDetailAdapter(
    data:List<KaoqinJiatiaoXiangqingBean.ApprovePersonListDTO>?
):BaseQuickAdapter<KaoqinJiatiaoXiangqingBean.ApprovePersonListDTO,BaseViewHolder>(R.layout.item_attendence_detail,data) {
    override fun convert(holder: BaseViewHolder, item: KaoqinJiatiaoXiangqingBean.ApprovePersonListDTO?) {
        // A null field skips its setter, so the view keeps its earlier text.
        item?.getAPPROVE_PERSON()?.let{  holder.setText(R.id.tv_attendence_approve,it)  }
        item?.getAPPROVE_TIME()?.let { holder.setText(R.id.tv_approve_time,it) }
        // Flag 0 selects kaoqin_daishenpi, 1 selects kaoqin_yitongguo and 2 selects
        // kaoqin_weitongguo. Any other value, or a null flag or item, leaves the icon as it was.
        item?.getAPPROVE_FLAG()?.let {
            when(it){
                0->{
                    holder.setImageDrawable(R.id.iv_appove,mContext.resources.getDrawable(R.drawable.kaoqin_daishenpi))
                }
                1->{
                    holder.setImageDrawable(R.id.iv_appove,mContext.resources.getDrawable(R.drawable.kaoqin_yitongguo))
                }
                2->{
                    holder.setImageDrawable(R.id.iv_appove,mContext.resources.getDrawable(R.drawable.kaoqin_weitongguo))
                }
                else -> {}
            }
        }
    }
}

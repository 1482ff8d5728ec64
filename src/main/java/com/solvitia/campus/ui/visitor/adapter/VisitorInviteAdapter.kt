/*
 * Fills invitation-card rows with the inviter's name, arrive, leave and created times, area names,
 * and a reservation count that shows a limit only when one is set.
 */
package com.solvitia.campus.ui.visitor.adapter

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.ui.visitor.entity.VisitorInvite
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.utils.TimeUtil

/**
 * 邀请记录适配器
 */
class VisitorInviteAdapter(data: List<VisitorInvite>) :
    BaseQuickAdapter<VisitorInvite, BaseViewHolder>(R.layout.visitor_item_tab_invite, data) {

    override fun convert(helper: BaseViewHolder, item: VisitorInvite) {
        // For example, personName "Li" gives "Li的邀请卡".
        helper.setText(R.id.name_tv, "${item.personName}的邀请卡")
        helper.setText(
            R.id.in_date_tv,
            TimeUtil.dateToString(item.arriveTime, TimeUtil.YYYYMMDDHHMM_FORMAT1)
        )
        helper.setText(
            R.id.out_date_tv,
            TimeUtil.dateToString(item.leaveTime, TimeUtil.YYYYMMDDHHMM_FORMAT1)
        )
        // Null areaNames shows 无.
        helper.setText(R.id.area_tv, item.areaNames ?: "无")
        helper.setText(
            R.id.date_tv,
            TimeUtil.dateToString(item.createdate, TimeUtil.MMDDHHMM_FORMAT2)
        )
        // visitorLimit 0 shows the count alone. For example, count 3 shows "3", and with limit 10
        // it shows "3/10".
        helper.setText(R.id.mak_tv, if(item.visitorLimit == 0){
            "${item.reservationCount}"
        } else {
            "${item.reservationCount}/${item.visitorLimit}"
        })
    }

    private fun areaText(areaNameList: List<String>?): String {
        return if (areaNameList == null || areaNameList.isEmpty()) {
            "无"
        } else {
            areaNameList.joinToString()
        }
    }
}

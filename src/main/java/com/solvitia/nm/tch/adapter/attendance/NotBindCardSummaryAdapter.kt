/*
 * Shows one row per unit with its name and a bound/unbound card summary, and reports taps on the
 * whole row container. The summary text is built from whichever of the two counts are present.
 */
package com.solvitia.nm.tch.adapter.attendance

import android.text.TextUtils
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.NotBindCardSummaryEntity

/*
* 未绑卡的总的adapter
* */
class NotBindCardSummaryAdapter(data: ArrayList<NotBindCardSummaryEntity>?) :
    BaseQuickAdapter<NotBindCardSummaryEntity, BaseViewHolder>(R.layout.item_not_bind_card_summary, data) {
    override fun convert(helper: BaseViewHolder, item: NotBindCardSummaryEntity?) {
            helper.setText(R.id.tv_class, item?.unitName)
            val buffer = StringBuffer()
            // With 20 bound and 3 unbound, the buffer becomes "已绑卡20人，未绑卡3人".
            var bindCount : Int? =  item?.bindingCount
            if (bindCount != null){
                buffer.append("已绑卡${bindCount}人")
            }
            // The full-width comma depends only on the unbound count. When the bound count is
            // null, the text starts with the comma, as in "，未绑卡3人".
            if (item?.unBindingCount != null){
                buffer.append("，")
            }
            var no_bindCount : Int? = item?.unBindingCount
            if (no_bindCount != null) {
                 buffer.append("未绑卡${no_bindCount}人")
            }
        // When both counts are null, the buffer stays empty and tv_bind_status is left as it was.
        if (!TextUtils.isEmpty(buffer.toString()) && buffer.toString().length.toString() != "null"){
           helper.setText(R.id.tv_bind_status, buffer.toString())
        }

        helper.addOnClickListener(R.id.cl_container)
    }
}

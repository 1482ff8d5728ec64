/*
 * Binds plain strings to the row layout it shares with the visitor area dialog. Each row sets the
 * name text and calls setGone on the check image slot.
 */
package com.solvitia.campus.widget.dialog.adapter

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R

class VisitorMakingPersonAdapter(data : List<String>) : BaseQuickAdapter<String,BaseViewHolder>(R.layout.visitor_item_area_dialog,data) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.name_tv, item)
        helper.setGone(R.id.ch_iv, false)
    }

}

/*
 * Binds each VisitorArea to a dialog row: its area name goes in the text, and a check image
 * appears only when the area is checked.
 */
package com.solvitia.campus.widget.dialog.adapter

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.campus.ui.visitor.entity.VisitorArea
import com.solvitia.nm.campus.R

class VisitorAreaAdapter(data : List<VisitorArea>) : BaseQuickAdapter<VisitorArea,BaseViewHolder>(R.layout.visitor_item_area_dialog,data) {
    override fun convert(helper: BaseViewHolder, item: VisitorArea) {
        helper.setText(R.id.name_tv, item.areaName)
        // Resource id 0 leaves the image view with no drawable, so unchecked rows show an empty
        // check slot.
        helper.setImageResource(R.id.ch_iv, if(item.checked) R.mipmap.attend_checkbox_ok_icon else 0)
    }

}

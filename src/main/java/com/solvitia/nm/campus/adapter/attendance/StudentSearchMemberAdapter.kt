/*
 * Fills item_student_search_member rows with a member's name, group and mobile number. The
 * checkbox image is drawn from the item's isChecked flag, and its visibility follows the isLocker
 * flag. Checkbox taps go to the adapter's child-click listener, which is expected to update
 * isChecked and refresh the row.
 */
package com.solvitia.nm.campus.adapter.attendance

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.SearchMemberInfo

class StudentSearchMemberAdapter(data: ArrayList<SearchMemberInfo>?) : BaseQuickAdapter<SearchMemberInfo, BaseViewHolder>(R.layout.item_student_search_member, data) {

    /**
     * Applied to rows as they are bound, so existing rows need a refresh after it changes.
     */
    var isLocker = false
    fun isLocker(isLocker: Boolean) {
        this.isLocker = isLocker
    }

    override fun convert(helper: BaseViewHolder, item: SearchMemberInfo?) {
        // Produces "userName(groupName)", e.g. "A(B)". Nothing is written when userName is null.
        if (item?.userName!=null){
            helper.setText(R.id.tv_name,item?.userName+"("+item.groupName+")")
        }


        helper.addOnClickListener(R.id.cb_search_member)
        // setGone receives false when isLocker is true and true when it is false.
        if (isLocker) {
            helper.setGone(R.id.cb_search_member, false)
        } else {
            helper.setGone(R.id.cb_search_member, true)
        }
        // The checked or unchecked drawable is chosen on every bind, so a reused row shows the
        // current item's state. A null item leaves the previous image.
        if (item != null) {
            if (item.isChecked) {
                helper.setImageResource(R.id.cb_search_member, R.drawable.icon_device_checkbox_checked)
            } else {
                helper.setImageResource(R.id.cb_search_member, R.drawable.icon_checkbox_unchecked)

            }
        }


        if(item?.ownerMobile!=null){
            helper.setText(R.id.tv_mobile,item.ownerMobile)
        }
    }
}

/*
 * Fills item_search_member rows with a member's name, group and mobile number, and controls the
 * selection checkbox with a flag that the owner sets through isLocker. Clicks on the checkbox are
 * reported through the adapter's child-click mechanism rather than handled here.
 */
package com.solvitia.nm.campus.adapter.attendance

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.SearchMemberInfo

class SearchMemberAdapter(data: ArrayList<SearchMemberInfo>?) : BaseQuickAdapter<SearchMemberInfo, BaseViewHolder>(R.layout.item_search_member, data) {

    /**
     * Read on every bind, so after changing it the list must be redrawn before already-bound rows
     * reflect it.
     */
    var isLocker = false
    fun isLocker(isLocker: Boolean) {
        this.isLocker = isLocker
    }

    override fun convert(helper: BaseViewHolder, item: SearchMemberInfo?) {
        // The name is written as userName followed by groupName in brackets, e.g. "A(B)". A null
        // groupName is concatenated as the text null.
        if (item?.userName!=null){
            helper.setText(R.id.tv_name,item?.userName+"("+item.groupName+")")
        }


        helper.addOnClickListener(R.id.cb_search_member)
        // A true isLocker passes false to setGone and a false one passes true.
        if (isLocker) {
            helper.setGone(R.id.cb_search_member, false)
        } else {
            helper.setGone(R.id.cb_search_member, true)
        }

        if(item?.ownerMobile!=null){
            helper.setText(R.id.tv_mobile,item.ownerMobile)
        }


    }
}

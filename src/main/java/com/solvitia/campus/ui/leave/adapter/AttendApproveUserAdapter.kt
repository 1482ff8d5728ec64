/*
 * Displays a grid of approvers where each entry in data gets a user cell and one extra trailing
 * cell acts as an add button. Both kinds share one layout and view holder. getItemViewType marks
 * the trailing position as type 1, and onBindViewHolder dispatches it to add and every other
 * position to user; these set the icon and label and toggle the delete icon. Taps are reported
 * through the two callbacks, which the row adapters forward upward.
 */
package com.solvitia.campus.ui.leave.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvitia.campus.extends_.singleClick
import com.solvitia.campus.ui.leave.entity.ApproveUser
import com.solvitia.nm.campus.R

open class AttendApproveUserAdapter(var context : Context, var data : List<ApproveUser>)
    : RecyclerView.Adapter<AttendApproveUserAdapter.UserViewHolder>() {

    /**
     * Invoked with the add cell's position, which equals data.size at bind time.
     */
    var onItemAddCallback: ((index:Int) -> Unit)? = null
    /**
     * Invoked with the bound position and the entry whose delete icon was tapped.
     */
    var onItemDelCallback: ((index:Int,user: ApproveUser) -> Unit)? = null

    // One extra trailing cell for the "add" button
    override fun getItemCount()=data.size + 1

    /**
     * With three entries, positions 0 to 2 are type 0 and position 3 is the add cell. An empty
     * list yields only the add cell.
     */
    override fun getItemViewType(position: Int)=if (data.size == position) 1 else 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UserViewHolder {
        // Both view types inflate the same layout, so viewType is not consulted.
        val view = LayoutInflater.from(context).inflate(R.layout.leave_item_approve_user,null)
        return UserViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        when (getItemViewType(position)){
            0 -> user(holder,position,data[position])
            1 -> add(holder,position)
        }
    }

    class UserViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        var itemIv = itemView.findViewById<ImageView>(R.id.item_iv)
        var itemDel = itemView.findViewById<ImageView>(R.id.item_del)
        var itemName = itemView.findViewById<TextView>(R.id.item_name)
    }

    private fun add(helper : UserViewHolder,position: Int){
        // Holders are recycled between the two kinds, so each bind sets the delete icon's
        // visibility explicitly.
        helper.itemDel?.visibility = View.GONE
        helper.itemIv?.setImageResource(R.mipmap.attend_leave_approve_add_icon)
        helper.itemName?.text = "新增"
        helper.itemIv?.singleClick {
            onItemAddCallback?.invoke(position)
        }
    }

    private fun user(helper: UserViewHolder , position: Int, item: ApproveUser){
        helper.itemDel?.visibility = View.VISIBLE
        // An itemType of 1 selects the org icon, and any other value gets the normal one.
        helper.itemIv?.setImageResource(if (item.itemType == 1) R.mipmap.attend_leave_approve_org_icon else R.mipmap.attend_leave_approve_normal_icon2)
        helper.itemName?.text = item.itemName
        helper.itemDel?.singleClick {
            onItemDelCallback?.invoke(position,item)
        }
    }
}

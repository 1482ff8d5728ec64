/*
 * Shows a list of visitor areas whose rows toggle a checked flag on tap, and reports each tap to
 * onItemCallback. setData replaces the items in the list that the lazy adapter wraps. initView
 * refreshes the adapter once, so data set before showing appears.
 */
package com.solvitia.campus.widget.dialog

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvitia.campus.base.BaseDialogFragment
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.ui.visitor.entity.VisitorArea
import com.solvitia.campus.widget.dialog.adapter.VisitorAreaAdapter
import com.solvitia.nm.campus.R
import kotlinx.android.synthetic.main.visitor_dialog_area.*

class VisitorAreaDialog : BaseDialogFragment() {

    val data = ArrayList<VisitorArea>()
    val adapter: VisitorAreaAdapter by lazy { VisitorAreaAdapter(data) }
    var onItemCallback:((pos: Int,id:Int)->Unit)? = null

    override fun layoutId(): Int {
        return R.layout.visitor_dialog_area
    }

    override fun initView(view: View) {
        setShowBottomEnable(true)
        initRecyclerView()
        adapter.notifyDataSetChanged()


        val cancelBtn: TextView = cencal_btn
        cancelBtn.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            //ignore clicks that come within 450 ms of the last accepted one
            if (currentClickTime - cancelBtn.lastClickTime > 450 || cancelBtn is Checkable) {
                cancelBtn.lastClickTime = currentClickTime
                dismiss()
            }
        }
    }

    private fun initRecyclerView() {
        val manager = LinearLayoutManager(activity)
        recycler_view.layoutManager = manager
        recycler_view.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as VisitorArea
            // Several areas can be checked at once, since other rows are left alone. The callback
            // gets the same arguments whether the row became checked or unchecked, so the caller
            // must read the checked flag to know the state.
            data.checked = !data.checked
            onItemCallback?.invoke(position,data.areaId)
            adapter.notifyDataSetChanged()
        }
    }

    fun setData(list: List<VisitorArea>) {
        data.clear()
        data.addAll(list)
    }

}

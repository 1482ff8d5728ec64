/*
 * Shows a list of strings as tappable rows with an optional cancel button, and reports the tapped
 * position and text to onItemClickListener. setItemData fills the backing list that initView hands
 * to the adapter, so items should be set before the dialog is shown.
 */
package com.solvitia.campus.widget.dialog

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvitia.campus.base.BaseDialogFragment
import com.solvitia.campus.view.decoration.RecyclerviewItemDivider
import com.solvitia.campus.widget.dialog.adapter.NormalListAdapter
import com.solvitia.nm.campus.R
import kotlinx.android.synthetic.main.dialog_normal_list.*

class NormalListDialog : BaseDialogFragment() {

   private val list = mutableListOf<String>()
    var adapter: NormalListAdapter?=null
    private var isHideCancel = false
    var onItemClickListener: ((pos: Int, text: String) -> Unit)? = null

    override fun layoutId(): Int {
        return R.layout.dialog_normal_list
    }

    override fun initView(view: View) {
        setShowBottomEnable(true)
        val manager = LinearLayoutManager(activity)
        adapter = NormalListAdapter(list)
        recycler_view.layoutManager = manager
        recycler_view.addItemDecoration(RecyclerviewItemDivider(activity, 1))
        recycler_view.adapter = adapter
        // Null items are skipped, and the dialog stays open after a tap unless the callback
        // dismisses it.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            val text = adapter.getItem(position) as String?
            if (text != null) {
                onItemClickListener?.invoke(position,text)
            }
        }
        if (isHideCancel) {
            divider.visibility = View.GONE
            cancel_btn.visibility = View.GONE
        }
        cancel_btn.setOnClickListener {
            dismiss()
        }
        // Tapping the root area closes the dialog only when the base class's isOutCancel flag is
        // set.
        root_view.setOnClickListener {
            if (isOutCancel) dismiss()
        }
    }

    fun setItemData(list: List<String>?) {
        this.list.clear()
        // A null argument throws NullPointerException; the old items are cleared first.
        this.list.addAll(list!!)
    }

    fun setGoneCancel() {
        isHideCancel = true
    }


}

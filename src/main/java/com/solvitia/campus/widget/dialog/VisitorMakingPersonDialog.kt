/*
 * Shows a bottom list of limits on how many people an invitation card may book and reports the
 * picked one. The labels list feeds a lazily built adapter, and a row tap calls onItemCallback
 * with the row index and that row's label.
 */
package com.solvitia.campus.widget.dialog

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solvitia.campus.base.BaseDialogFragment
import com.solvitia.campus.widget.dialog.adapter.VisitorMakingPersonAdapter
import com.solvitia.nm.campus.R

/*
 * @Description :制作对象弹窗
 */
class VisitorMakingPersonDialog : BaseDialogFragment() {

    /**
     * Row order sets the index passed back, so reordering changes what callers receive.
     */
    val data = arrayListOf("不限制", "10人", "20人", "50人")

    var onItemCallback: ((Int, String) -> Unit)? = null

    override fun layoutId(): Int {
        return R.layout.visitor_dialog_area
    }

    override fun initView(view: View) {
        setShowBottomEnable(true)

        requireView().findViewById<TextView>(R.id.desc_tv)
            .text = "主要控制本邀请卡可预约人数，避免超量预约给学校带来管理风险"

        initRecyclerView()
        adapter.notifyDataSetChanged()
    }

    /**
     * Built on first access from the same list, so the labels and positions always match.
     */
    val adapter: VisitorMakingPersonAdapter by lazy {
        VisitorMakingPersonAdapter(data)
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .adapter = adapter

        // For example, tapping the third row calls onItemCallback(2, "20人").
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemCallback?.invoke(position, data[position])
        }
    }

}

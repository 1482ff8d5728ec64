/*
 * Anchored popup that lists attendance group names. AttendanceGroupPwAdapter reports the chosen
 * row, and this class forwards its index and name to onSelectCallback.
 */
package com.solvitia.campus.widget.popupwindow

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.AttachPopupView
import com.solvitia.campus.widget.popupwindow.adapter.AttendanceGroupPwAdapter
import com.solvitia.nm.campus.R

class AttendanceGroupPopupWindow: AttachPopupView {

    var onSelectCallback: ((Int, String)->Unit)? = null
    var datas: ArrayList<String>
    var adapter: AttendanceGroupPwAdapter
    /**
     * Preselected row index, -1 by default. It is copied to the adapter only in onCreate, so it
     * must be set before the popup is created.
     */
    var select: Int = -1

    constructor(context: Context, datas: ArrayList<String>) : super(context) {
        this.datas = datas
        adapter = AttendanceGroupPwAdapter(this.datas)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popupwindow_layout_attendance_round
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        adapter.select = this.select
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        // The wrapper reads onSelectCallback when a click happens, so the callback can be assigned
        // after creation. Nothing here dismisses the popup on selection.
        adapter.onItemCallback = { i, item ->
            onSelectCallback?.also {
                it(i,item)
            }
        }
    }
}

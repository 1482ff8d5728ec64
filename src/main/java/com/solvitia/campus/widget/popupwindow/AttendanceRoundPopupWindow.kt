/*
 * Anchored popup that lists attendance rounds held as Calendar values. AttendanceRoundPwAdapter
 * reports the chosen row, and this class forwards its index and Calendar to onSelectCallback.
 */
package com.solvitia.campus.widget.popupwindow

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.AttachPopupView
import com.solvitia.campus.widget.popupwindow.adapter.AttendanceRoundPwAdapter
import com.solvitia.nm.campus.R
import java.util.ArrayList
import java.util.Calendar

class AttendanceRoundPopupWindow: AttachPopupView {

    var onSelectCallback: ((Int, Calendar)->Unit)? = null
    var datas: ArrayList<Calendar>
    var adapter: AttendanceRoundPwAdapter
    /**
     * Preselected row index, -1 by default. It reaches the adapter only in onCreate, so later
     * changes have no effect on an already created popup.
     */
    var select: Int = -1

    constructor(context: Context, datas: ArrayList<Calendar>) : super(context) {
        this.datas = datas
        adapter = AttendanceRoundPwAdapter(this.datas)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popupwindow_layout_attendance_round
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        adapter.select = this.select
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        // onSelectCallback is looked up at click time, so it may be set or replaced after
        // creation. When it is null, clicks are ignored, and the popup stays open either way.
        adapter.onItemCallback = { i, item ->
            onSelectCallback?.also {
                it(i,item)
            }
        }
    }
}

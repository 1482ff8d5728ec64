/*
 * Shows class titles in a partial-shadow popup and reports the tapped one. The title list is
 * filled by the constructor or by setNewData, and a lazily created TakeClassNameAdapter is built
 * on it. onCreate caps the list height, wires the click handler, attaches the adapter and scrolls
 * to currPosition. A child click passes the index and title to onPopupWindowCallback, then
 * dismisses the popup.
 */
package com.solvitia.campus.widget.popupwindow

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.activity.attendance.StudentManageActivity
import com.solvitia.nm.campus.adapter.teacher.TakeClassNameAdapter

class TakeGradeListPopupWindow : PartShadowPopupView {
    // /相当于 Activity 的onCreate
    override fun onCreate() {
        super.onCreate()
        // With more than 10 titles the list height is fixed at 1000 pixels so the rest scrolls.
        // Lists of 10 or fewer keep the layout's own height.
        if (mClassTitleList.size > 10){
            val layoutParams = findViewById<RecyclerView>(R.id.rv_class_container).layoutParams
            layoutParams.height = 1000
            findViewById<RecyclerView>(R.id.rv_class_container).layoutParams = layoutParams
        }
        classNameAdapter.setOnItemChildClickListener { adapter, view, position ->
            onPopupWindowCallback?.let {
                it(position,mClassTitleList[position])
            }
            // Dismissal runs after the callback on every child click, even when no callback is
            // set.
            dismiss()
        }
        findViewById<RecyclerView>(R.id.rv_class_container).layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false)
        findViewById<RecyclerView>(R.id.rv_class_container).adapter = classNameAdapter

        findViewById<RecyclerView>(R.id.rv_class_container).scrollToPosition(currPosition)
    }



    private lateinit var mContext: Context

    // /返回自定义弹窗的布局
    override fun getImplLayoutId(): Int {
        return R.layout.pop_student_custom_list
    }

    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, classList: ArrayList<String>) : super(context) {
        // Only a StudentManageActivity context is accepted here. Any other context makes the cast
        // throw ClassCastException.
        mContext = context as StudentManageActivity
        mClassTitleList.addAll(classList)
    }

    internal var mClassTitleList = ArrayList<String>()

    private val classNameAdapter: TakeClassNameAdapter by lazy {
        TakeClassNameAdapter(mClassTitleList)
    }


    //当前选择的班级
    private var currPosition = 0

    var onPopupWindowCallback: ((Int,String)->Unit)? = null


    /**
     * Refills the same list object in place and passes the index to the adapter's position. The
     * index is only scrolled to in onCreate, so calling this after creation does not move the
     * list.
     */
    fun setNewData(index: Int, titleList: ArrayList<String>) {
        mClassTitleList.clear()
        mClassTitleList.addAll(titleList)
        this.currPosition = index
        classNameAdapter.position = index
        classNameAdapter.notifyDataSetChanged()
    }

}

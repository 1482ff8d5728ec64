/*
 * Lets the user pick one or more of their authorized groups as departments and returns them to the
 * caller. initData checks the "position" extra and fetches every group into list, which the
 * adapter shares. Row taps and child taps both toggle a unit's isSelected flag. submit packs the
 * selected units into a TchSelectResult with resultType 0 and sends position back with RESULT_OK.
 */
package com.solvitia.campus.ui.leave

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView

import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.extends_.rxHttpGet
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.extends_.singleClick
import com.solvitia.campus.ui.leave.adapter.AttendSelectUnitAdApter
import com.solvitia.campus.ui.leave.entity.AuthTchUnit
import com.solvitia.campus.ui.leave.entity.TchSelectResult
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

@Suppress("PrivatePropertyName", "ClassName")
class AttendSelectUnitActivity : AttendanceBaseActivity() {

    /**
     * Slot index from the caller, or -1 if the extra is absent; it is only passed back in the
     * result intent.
     */
    var position = -1
    /**
     * This is the same instance the adapter renders, so it is cleared and refilled rather than
     * replaced.
     */
    private val list = ArrayList<AuthTchUnit>()

    private val adapter by lazy {
        AttendSelectUnitAdApter(mActivity, list)
    }

    override fun layoutId(): Int {
        return R.layout.attend_activity_tch_member_select
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        initEvent()
    }

    override fun initView() {
        findViewById<View>(R.id.nav_bar_divide_line).setVisibility(View.VISIBLE)
        (findViewById<View>(R.id.tv_top_title) as AlwaysMarqueeTextView).setText("选择部门")
        initRecyclerView()
    }

    override fun initData() {
        position = intent.getIntExtra("position", -1)
        // A missing or negative extra closes the screen without fetching.
        if (position < 0) {
            showToast("参数错误")
            onBackPressed()
            return
        }
        getAuthTchGroupData()

    }

    private fun initEvent() {
        val iftvTopLeft = findViewById<View>(R.id.title_view).findViewById<IconFontTextView>(R.id.iftv_top_left)
        iftvTopLeft.singleClick {
            onBackPressed()
        }

        // The row and its child views toggle the same flag, so a tap on either selects the group
        // and a second tap deselects it.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as AuthTchUnit
            item.isSelected = !item.isSelected
            adapter.notifyDataSetChanged()
        }
        adapter.setOnItemChildClickListener({ adapter, view, position ->
            val item = adapter.getItem(position) as AuthTchUnit
            item.isSelected = !item.isSelected
            adapter.notifyDataSetChanged()
        })

        val submitBtn = findViewById<TextView>(R.id.submit_btn)
        submitBtn.singleClick {
            submit()
        }
    }


    private fun initRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = MyLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        adapter.emptyView=ItemEmptyView(mActivity)
        recyclerView.adapter = adapter
    }

    internal fun submit() {
        val selectList = ArrayList<AuthTchUnit>()
        for (unit in list) {
            // The result keeps the order of list as received from the server, not the order in
            // which groups were tapped.
            if(unit.isSelected){
                selectList.add(unit)
            }
        }
        // With nothing selected, a toast is shown and the screen stays open with no result set.
        if (selectList.size == 0) {
            showToast("请选择部门")
            return
        }
        val result = TchSelectResult()
        result.resultType=0
        result.unitList.addAll(selectList)
        val intent = Intent()
        intent.putExtra("result", result)
        intent.putExtra("position", position)
        setResult(Activity.RESULT_OK, intent)
        onBackPressed()
    }


    /*********************************************接口请求************************************************/
    private fun getAuthTchGroupData() {
        showLoading()
        rxHttpGet(AttendanceConstant.GET_USER_AUTH_GROUP, null, object : BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                val tchList = GsonUtil.instance.toListObject(result, AuthTchUnit::class.java)
                list.clear()
                // Unlike the teacher picker, this keeps every group regardless of groupType; a
                // null parse leaves the list empty after the clear.
                if (null!=tchList)  list.addAll(tchList)
                adapter.notifyDataSetChanged()
            }

            // On failure, the previous contents of list stay on screen.
            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)
            }
        })
    }

    override fun getActivityName(): String {
        return "考勤选择部门"
    }
}

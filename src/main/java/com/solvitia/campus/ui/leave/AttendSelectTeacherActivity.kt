/*
 * Shows the user's authorized groups that have groupType 1 as expandable rows. It loads each
 * group's teachers the first time that row is tapped and returns the chosen teachers to the
 * caller. initData reads the caller's "position" extra, then fetches the groups into list, which
 * the adapter renders directly, so each change to list or to its units is followed by
 * notifyDataSetChanged. teacherFormat stores fetched teachers into the matching unit. submit walks
 * every loaded teacher list, packs the selected teachers into a TchSelectResult with resultType 1
 * and finishes with RESULT_OK.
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
import com.solvitia.campus.ui.leave.entity.AuthTch
import com.solvitia.campus.ui.leave.entity.AuthTchUnit
import com.solvitia.campus.ui.leave.entity.TchSelectResult
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

@Suppress("PrivatePropertyName", "ClassName")
class AttendSelectTeacherActivity : AttendanceBaseActivity() {

    /**
     * Backing data for the adapter, which receives this same instance, so it is changed in place
     * and never reassigned.
     */
    private val list = ArrayList<AuthTchUnit>()
    /**
     * Slot index supplied by the caller, or -1 when the extra is missing; it is only echoed back
     * in the result intent so the caller can tell which slot the selection belongs to.
     */
    var position: Int = -1

    private val adapter by lazy {
        AttendSelectUnitAdApter(mActivity, list, true)
    }

    override fun layoutId(): Int {
        return R.layout.attend_activity_tch_member_select
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        initEvent()
    }

    override fun initView() {
        findViewById<View>(R.id.nav_bar_divide_line).setVisibility(View.VISIBLE)
        (findViewById<View>(R.id.tv_top_title) as AlwaysMarqueeTextView).setText("选择指定人")
        initRecyclerView()
    }

    override fun initData() {
        position = intent.getIntExtra("position", -1)
        // A missing or negative extra closes the screen before any request is made.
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

        // Expand before fetching so the row opens once teachers arrive. On this path the list
        // redraws only in teacherFormat after a successful response, so on error nothing is
        // redrawn.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as AuthTchUnit
            val childList = item.teacherList
            //还没有下级教师时请求教师列表,否则直接展开或收起
            if (null == childList || childList.isEmpty()) {
                item.isExpanded = true
                getClassTchListData(item.groupId, item.groupType)
            }else{
                // Teachers are already loaded, so no request is sent; for example, an expanded
                // group collapses on the next tap.
                item.isExpanded = !item.isExpanded
                adapter.notifyDataSetChanged()
            }

        }
        // Child-view taps flip the group's own isSelected flag; submit collects only teacher
        // entries, so this flag is not read there.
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
        val selectList = ArrayList<AuthTch>()
        // Only groups whose teachers were fetched contribute: with one loaded group of three
        // teachers, one of them selected, and a second group never expanded, selectList ends with
        // one teacher.
        for (unit in list) {
            val childList = unit.teacherList
            if(null!=childList && !childList.isEmpty()){
                for (authTch in childList) {
                    if(authTch.isSelected){
                        selectList.add(authTch)
                    }
                }
            }
        }
        // With nothing selected the screen stays open and no result is set.
        if (selectList.size == 0) {
            showToast("请选择审批成员")
            return
        }
        val result = TchSelectResult()
        result.resultType=1
        result.tchList.addAll(selectList)
        val intent = Intent()
        intent.putExtra("result", result)
        intent.putExtra("position", position)
        setResult(Activity.RESULT_OK, intent)
        onBackPressed()
    }


    /*******************************************网络请求***********************************************/

    private fun getAuthTchGroupData() {
        showLoading()
        rxHttpGet(AttendanceConstant.GET_USER_AUTH_GROUP, null, object : BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                val tchList = GsonUtil.instance.toListObject(result, AuthTchUnit::class.java)
                list.clear()
                tchList?.forEach {
                    // Groups of any other groupType in the response are dropped here.
                    if(it.groupType==1){
                        list.add(it)
                    }
                }
                adapter.notifyDataSetChanged()
            }

            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)
            }
        })
    }

    private fun getClassTchListData(groupId:Int,groupType:Int) {
        showLoading()
        val bodyMap = HashMap<String,Any>()
        // groupId and groupType go out as request parameters to name the group whose teachers are
        // listed.
        bodyMap.put("groupId",groupId)
        bodyMap.put("groupType",groupType)
        rxHttpGet(AttendanceConstant.GET_KQ_USER_LIST, bodyMap, object : BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                val teacherList = GsonUtil.instance.toListObject(result, AuthTch::class.java)
                // A null parse result leaves every unit untouched, and nothing is redrawn.
                if(null!=teacherList){
                    teacherFormat(teacherList,groupId)
                }
            }

            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)
            }
        })
    }

    private fun teacherFormat(data:List<AuthTch>,groupId: Int){
        for (unit in list) {
            // Matches on groupId only and stops at the first hit; if list was reloaded and no unit
            // has this id, the data is discarded and only a redraw happens.
            if(unit.groupId==groupId){
                if(null == unit.teacherList){
                    unit.teacherList = ArrayList()
                }
                // Contents are replaced rather than appended, so fetching the same group again
                // never duplicates teachers.
                unit.teacherList?.clear()
                unit.teacherList?.addAll(data)
                break
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun getActivityName(): String {
        return "考勤选择部门-教师"
    }
}

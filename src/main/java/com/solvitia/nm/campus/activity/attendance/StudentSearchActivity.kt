/*
 * Lets the user search students by a typed key, pick exactly one, and return it to the calling
 * screen. Pressing Enter in the search field clears the list, checks that text was typed, shows
 * the loading popup and sends a GET with userType 1 and the key. The JSON array in the reply is
 * appended to mMembersList, which the adapter displays. Tapping a row or its checkbox checks only
 * that row. The confirm button gathers the checked rows and returns them under the "result" extra
 * with RESULT_OK.
 */
package com.solvitia.nm.campus.activity.attendance

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.extends_.rxHttpGet
import com.solvitia.campus.extends_.showToast
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.attendance.StudentSearchMemberAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.SearchMemberInfo
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

class StudentSearchActivity : BaseHttpActivity(), View.OnClickListener{


    lateinit var mActivity:StudentSearchActivity
    private var mStudentFlag = false

    override fun setContentViewMine() {
        setContentView(R.layout.activity_select_group_members)
        mActivity = this
        initTitleBar()
        initUiCompose()
    }
    private fun initUiCompose(){
        // Both extras fall back to defaults when absent: false for the flag and 0 for the group
        // id.
        mStudentFlag = intent.getBooleanExtra("STUDENTFLAG",false)
        mGroupId = intent.getIntExtra("GROUP_ID",0)
        // The popup is built here, so it exists before any search calls show or isShow on it.
        mLoadingDialog = XPopup.Builder(this)
            .asLoading(resources.getString(R.string.group_setting_loading))
        findViewById<LinearLayout>(R.id.ll_finish_select_group_members).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_sure).setOnClickListener(this)
        // The listener sees both key down and key up, so searching only on ACTION_DOWN makes one
        // Enter press run one search. Returning false still passes the key on to the EditText.
        findViewById<EditText>(R.id.xxt_et_search).setOnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER&&keyEvent.action == KeyEvent.ACTION_DOWN){
                // The list is cleared first because searchStuData appends to it. It is cleared
                // even when searchData then rejects empty input.
                mMembersList.clear()
                mAdapter.notifyDataSetChanged()
                searchData()
                //隐藏键盘
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            }
            return@setOnKeyListener false
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = MyLinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false)
        recyclerView.adapter = mAdapter
        recyclerView.isNestedScrollingEnabled = false
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.cb_search_member){
                singleSelect(position)
            }
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            singleSelect(position)
        }
    }
    /**
     * Keeps the choice single: every row is set unchecked except the one at position, so the
     * confirm label always shows a count of one.
     */
    private fun singleSelect(position: Int){
        mMembersList.forEachIndexed { index, searchMemberInfo ->
            searchMemberInfo.isChecked = index == position
        }
        mAdapter.notifyDataSetChanged()
        findViewById<TextView>(R.id.tv_sure).text = "确定(1)"

    }
    private fun  multipleSelect(position:Int,isCheck:Boolean){

    }
    private var mGroupId = 0
    lateinit var mLoadingDialog: LoadingPopupView
    var membersNum = 0

    //成员列表
    var mMembersList: MutableList<SearchMemberInfo> = ArrayList()
    //成员列表适配器
    var mAdapter = StudentSearchMemberAdapter(null)

    private fun searchStuData(){
        val  hashMap = HashMap<String,Any>()
        hashMap["userType"] = 1
        hashMap["searchKey"] = findViewById<EditText>(R.id.xxt_et_search).text.toString()
        rxHttpGet(AttendanceConstant.SEARCH_PERSON_BY_KEY,hashMap).enqueue(object:BaseCallback(){
            override fun onSuccess(result: String) {
                if (mLoadingDialog.isShow) {mLoadingDialog.dismiss()}
                // The reply is parsed as a JSON array, so a two-element array adds two rows.
                val fromJson: ArrayList<SearchMemberInfo> = Gson().fromJson(result,
                    object : TypeToken<ArrayList<SearchMemberInfo>>() {}.type
                )
                mMembersList.addAll(fromJson)
                // The adapter is handed the same list instance, and the call is posted to the UI
                // thread.
                mActivity.runOnUiThread { mAdapter.setNewData(mMembersList) }
            }
            override fun onError(errorCode: Int?, msg: String?) {
                if (mLoadingDialog.isShow) {mLoadingDialog.dismiss()}
                msg.showToast()
            }
        })
    }
    private fun searchData() {
        var content = "";
            content = findViewById<EditText>(R.id.xxt_et_search).text.toString()
        // Only a zero-length string is rejected, so text made only of spaces is still searched.
        if (content.isEmpty()) {
            "请输入搜索内容".showToast()
            return
        }
        mLoadingDialog.show();
            searchStuData();
    }

    private fun initTitleBar(){
        val params = findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams
        // The title bar height is the status bar height plus the action bar height, and toInt
        // drops any fraction.
        params.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams = params
        AppUtils.getUtils().setStatusColor(this)
    }

    override fun getActivityName(): String {
        return "选择学生"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_finish_select_group_members -> finish()
            R.id.tv_sure -> onResult()
        }
    }

    /**
     * Returns the checked rows. Because singleSelect allows only one checked row, the list holds
     * at most one student.
     */
    private fun onResult() {
        val temp = ArrayList<SearchMemberInfo>()
        mMembersList.forEach {
            if (it.isChecked) {
                temp.add(it)
            }
        }
        // With nothing checked, a toast is shown and the screen stays open.
        if (temp.size == 0){
            "请选择一个学生".showToast();
            return;
        }
        val intent = Intent();
        // The ArrayList is stored under the key "result" for the caller to read.
        intent.putExtra("result",temp)
        setResult(Activity.RESULT_OK,intent)
        // setResult runs before the screen closes, so the caller receives this intent.
        onBackPressed()
    }
}

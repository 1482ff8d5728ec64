/*
 * Lists the students of one class so a photo can be managed for each student. Grade and class data
 * load from the server on start and are grouped by grade into classMap and grades. Picking a grade
 * selects its first class, and picking a class sets currClassId. onRefresh then fetches that
 * class's students into list, which the adapter displays. Tapping a student opens a second screen,
 * and an OK result from it triggers another refresh.
 */
package com.solvitia.campus.ui.attendance

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView

import com.lxj.xpopup.XPopup
import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.extends_.singleClick
import com.solvitia.campus.ui.attendance.adapter.ClassStudentAdapter
import com.solvitia.campus.ui.attendance.entity.ClassStudent
import com.solvitia.campus.ui.attendance.entity.GradeClassBean
import com.solvitia.campus.ui.attendance.entity.UserClassData
import com.solvitia.campus.ui.attendance.entity.UserLabel
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.campus.widget.popupwindow.TakeGradeListPopupWindow
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

import java.io.Serializable

class PupilUserManagerActivity:AttendanceBaseActivity() {

    override fun layoutId(): Int = R.layout.attent_activity_take_user_manager


    /**
     * Only the listeners are wired here; the views and the first data load are set up in initView
     * and initData.
     */
    override fun onCreateActivity(savedInstanceState: Bundle?) {
        initEvent()
    }

    override fun initView() {
        findViewById<View>(R.id.nav_bar_divide_line).visibility = View.VISIBLE
        findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = "无号码管理学生列表"
        findViewById<RelativeLayout>(R.id.filter_layout).visibility = View.GONE
        initRecyclerView()
    }

    override fun initData() {
        getInitAuthData()
    }

    private fun initEvent(){
        findViewById<IconFontTextView>(R.id.iftv_top_left).singleClick { onBackPressed() }
        findViewById<RelativeLayout>(R.id.grade_layout).singleClick{ showGradePopupWindow() }
        findViewById<RelativeLayout>(R.id.class_layout).singleClick{ showClassPopupWindow() }

        // The position is checked against grades before it is used, so an out-of-range pick shows
        // a toast and changes nothing. Choosing a grade always resets the class to that grade's
        // first class.
        gradePopupWindow.onPopupWindowCallback = { position, text ->
            if (grades.size>position) {
                gradeIndex = position
                findViewById<TextView>(R.id.tv_grade_name).text = text
                filterByGrade()
            } else {
                showToast("没用可用数据")
            }
        }
        // No bounds check is done here; filterByClass returns silently if classIndex is past the
        // end of the current grade's class list.
        classPopupWindow.onPopupWindowCallback = { position, text ->
            classIndex = position
            findViewById<TextView>(R.id.tv_class_name).text = text
            filterByClass()
        }
        // The whole displayed list, the tapped position and the current class are handed over, so
        // the next screen can step through the students. Its result comes back through
        // startActivity.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity.launch(Intent(mActivity,PupilPicManagerActivity::class.java).apply {
                putExtra("students",list as Serializable)
                putExtra("position",position)
                putExtra("classBean",currClass)
            })
        }
    }

    private fun initRecyclerView(){
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { onRefresh() }
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = MyLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        adapter.setEmptyView(ItemEmptyView(mActivity))
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    /**
     * Resets both indices to 0 before grouping, so the first grade and its first class become the
     * initial selection.
     */
    private fun getInitAuthData(){
        showLoading()
        rxHttpPost(HttpCommon.userAuthGradeAndGroups,null,object :BaseCallback(){
            override fun onSuccess(result: String) {
                dismissLoading()
                val authData = GsonUtil.instance.toObject(result,UserClassData::class.java)
                gradeIndex = 0
                classIndex = 0
                setAuthData(authData)
                // With no usable grades, filterByGrade would index an empty list, so the load
                // stops here.
                if (grades.size==0){
                    showToast("没用可用数据")
                    return
                }
                filterByGrade()
            }

            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)
            }

        })
    }
    /**
     * currClassId is sent as groupId, so a class must already be chosen; onRefresh makes sure of
     * this before calling here.
     */
    private fun getClassUserData(){
        showLoading()
        val param = hashMapOf<String, Any>()
        param["groupId"] = currClassId
        rxHttpPost(HttpCommon.getPupilClassStudentList, param, object :BaseCallback(){
            override fun onSuccess(result: String) {
                dismissLoading()
                findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
                val students = GsonUtil.instance.toListObject(result, ClassStudent::class.java)
                // Both lists are emptied before parsing is checked, so a null or empty response
                // shows the empty view instead of the previous class's students.
                allList.clear()
                list.clear()
                if (students.isNullOrEmpty()) {
                    adapter.notifyDataSetChanged()
                    return
                }
                allList.addAll(students)
                filterStudentData()
            }

            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
                showToast(msg)
            }

        })
    }

    /**
     * currClassId 0 means no class has been chosen. In that case grade data is reloaded, but only
     * if none has loaded yet.
     */
    private fun onRefresh(){
        if (currClassId==0){
            showToast("未选择班级")
            findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
            if (allClassData.size == 0) getInitAuthData()
            return
        }
        getClassUserData()
    }

    /**
     * The data is appended, not replaced; onRefresh reloads only while allClassData is empty,
     * which keeps the lists from being filled twice.
     */
    private fun setAuthData(data: UserClassData?) {
        if (data != null) {
            allClassData.addAll(data.groupList)
            labels.addAll(data.labelList)
            gradeDataFormat()
            findViewById<LinearLayout>(R.id.top_menu_layout).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.top_menu_layout).visibility = View.GONE
        }

    }
    /**
     * Groups classes by gradeId, used as a string key, and skips entries with no grade id or name.
     * The first class seen for each grade stands for that grade in grades. For example, classes
     * (grade 1, A), (grade 1, B) and (grade 2, C) give classMap {"1":[A,B], "2":[C]} and grades
     * [A, C].
     */
    private fun gradeDataFormat() {
        allClassData.forEach {
            if (it.gradeId == 0 || TextUtils.isEmpty(it.gradeName)) return@forEach
            var classItem = classMap[it.gradeId.toString()]
            if (classItem == null) {
                classItem = ArrayList()
                classMap[it.gradeId.toString()] = classItem
                grades.add(it)
            }
            classItem.add(it)
        }
    }

    /**
     * Callers make sure grades is not empty and gradeIndex is in range before calling.
     */
    private fun filterByGrade() {
        val grade = grades[gradeIndex]
        classIndex = 0
        val childClsList = classMap[grade.gradeId.toString()]
        // The class label is cleared, but currClassId keeps the previous class, so a later refresh
        // still loads that class.
        if (childClsList.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_class_name).text = "无班级"
            showToast("没有班级列表")
            return
        }
        findViewById<TextView>(R.id.tv_grade_name).text = grade.gradeName
        val cls = childClsList[classIndex]
        currClass = cls
        currClassId = cls.groupId
        findViewById<TextView>(R.id.tv_class_name).text = cls.groupName
        onRefresh()
    }

    private fun filterByClass() {
        val grade = grades[gradeIndex]
        val childClsList = classMap[grade.gradeId.toString()]
        if (childClsList.isNullOrEmpty()||childClsList.size<= classIndex) {
            return
        }
        val cls = childClsList[classIndex]
        currClass = cls
        currClassId = cls.groupId
        findViewById<TextView>(R.id.tv_class_name).text = cls.groupName
        onRefresh()
    }

    /**
     * list is the adapter's own backing list, so it is filled in place and never reassigned.
     * Scrolling back to the top stops a long list from staying at an old scroll offset after the
     * class changes.
     */
    private fun filterStudentData(){
        list.addAll(allList)
        adapter.notifyDataSetChanged()
        if (list.size>0) findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
    }
    /**
     * A second tap on the anchor closes an open popup instead of reopening it.
     */
    fun showGradePopupWindow() {
        if (gradePopupWindow.isShow) {
            gradePopupWindow.dismiss()
            return
        }
        if (allClassData.size == 0 || grades.size == 0) {
            showToast("没有可选择年级列表")
            return
        }
        val dataList = arrayListOf<String>()
        // This filter matches the one in gradeDataFormat, so grades already passed it and each
        // popup position equals an index in grades.
        grades.forEach {
            if (it.gradeId == 0 || TextUtils.isEmpty(it.gradeName)) return@forEach
            dataList.add(it.gradeName)
        }
        gradePopupWindow.setNewData(gradeIndex, dataList)
        gradePopupWindow.show()
    }

    fun showClassPopupWindow() {
        if (classPopupWindow.isShow) {
            classPopupWindow.dismiss()
            return
        }
        if (allClassData.size == 0 || grades.size == 0){
            showToast("没有可选择班级列表")
            return
        }

        val childClsList = classMap[grades[gradeIndex].gradeId.toString()]
        if (childClsList.isNullOrEmpty()) {
            showToast("没有可选择班级列表")
            return
        }
        val dataList = arrayListOf<String>()
        // Entries in classMap already passed this filter, so popup positions line up with
        // childClsList and with classIndex.
        childClsList.forEach {
            if (it.gradeId == 0 || TextUtils.isEmpty(it.gradeName)) return@forEach
            dataList.add(it.groupName)
        }
        classPopupWindow.setNewData(classIndex, dataList)
        classPopupWindow.show()
    }

    /**
     * Built lazily because findViewById needs the content view. Both popups are anchored to
     * grade_layout.
     */
    private val gradePopupWindow: TakeGradeListPopupWindow by lazy {
        XPopup.Builder(mActivity).atView(findViewById<RelativeLayout>(R.id.grade_layout))
            .asCustom(TakeGradeListPopupWindow(mActivity)) as TakeGradeListPopupWindow
    }
    private val classPopupWindow: TakeGradeListPopupWindow by lazy {
        XPopup.Builder(mActivity).atView(findViewById<RelativeLayout>(R.id.grade_layout))
            .asCustom(TakeGradeListPopupWindow(mActivity)) as TakeGradeListPopupWindow
    }
    private var currClass:GradeClassBean? = null
    /**
     * Starts at 0, the value onRefresh treats as no class selected.
     */
    private var currClassId = 0

    private val allClassData = mutableListOf<GradeClassBean>()
    private val labels = mutableListOf<UserLabel>()
    private val allList = mutableListOf<ClassStudent>()
    private val list = mutableListOf<ClassStudent>()
    private val grades = mutableListOf<GradeClassBean>()
    private val classMap = hashMapOf<String, MutableList<GradeClassBean>>()
    private var gradeIndex = 0
    private var classIndex = 0

    /**
     * Wraps list directly, which is why every change to the students is made by mutating list.
     */
    private val adapter by lazy { ClassStudentAdapter(list) }
    /**
     * Registered as a property initializer, so it happens during construction, before the activity
     * starts, as the Activity Result API requires.
     */
    private val startActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        if (it.resultCode == RESULT_OK) onRefresh()
    }

    override fun getActivityName(): String = "无号码批量学生管理首页-new"
}

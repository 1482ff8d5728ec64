/*
 * Lets the user pick a grade, a class in that grade and three filter marks, then lists that
 * class's students and opens a per-student screen on tap. The auth response fills allClassData and
 * labels. gradeDataFormat groups the classes into grades and classMap. filterByGrade selects the
 * grade's first class and calls onRefresh, which fetches that class's students into allList.
 * filterStudentData then copies the matching students into list, the list the adapter shows. Each
 * popup callback changes gradeIndex, classIndex or a mark and re-enters this chain, and an OK
 * result from the student screen refetches the current class.
 */
package com.solvitia.campus.ui.attendance

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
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
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.ui.attendance.adapter.ClassStudentAdapter
import com.solvitia.campus.ui.attendance.entity.ClassStudent
import com.solvitia.campus.ui.attendance.entity.GradeClassBean
import com.solvitia.campus.ui.attendance.entity.UserClassData
import com.solvitia.campus.ui.attendance.entity.UserLabel
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.campus.widget.popupwindow.TakeGradeListPopupWindow
import com.solvitia.campus.widget.popupwindow.TakeStuLabelPopupWindow
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

/**
 * 批量上传人脸-学生-首页（new）
 */
class TakeUserManagerActivity : AttendanceBaseActivity() {

    /**
     * Created on first access, which happens in initEvent when its callback is assigned; the class
     * popup below is a separate instance of the same type.
     */
    private val gradePopupWindow by lazy { XPopup.Builder(mActivity).atView(findViewById(R.id.grade_layout)).asCustom(TakeGradeListPopupWindow(mActivity)) as TakeGradeListPopupWindow  }
    private val classPopupWindow by lazy { XPopup.Builder(mActivity).atView(findViewById(R.id.grade_layout)).asCustom(TakeGradeListPopupWindow(mActivity)) as TakeGradeListPopupWindow  }
    private val filterPopupWindow by lazy { XPopup.Builder(mActivity).atView(findViewById(R.id.grade_layout)).asCustom(TakeStuLabelPopupWindow(mActivity)) as TakeStuLabelPopupWindow  }

    private val allClassData = ArrayList<GradeClassBean>()   // 全部班级
    private val labels = ArrayList<UserLabel>()

    /**
     * Holds the last fetched roster unfiltered, so changing filter marks re-filters locally
     * without a new request.
     */
    private val allList = ArrayList<ClassStudent>()   //  总列表
    /**
     * The adapter holds this same instance, so it is only changed in place (clear/add) and
     * followed by notifyDataSetChanged.
     */
    private val list = ArrayList<ClassStudent>()    // 展示的列表
    private val grades = ArrayList<GradeClassBean>()
    /**
     * Keyed by gradeId as a string; each value keeps that grade's classes in response order, and
     * popup indices map straight into it.
     */
    private val classMap = HashMap<String, ArrayList<GradeClassBean>>()
    private var gradeIndex = 0        // 当前年级的index
    private var classIndex = 0        // 当前班级的index
    private var currClass:GradeClassBean? = null        // 当前班级
    /**
     * Zero means no class is selected, which onRefresh treats as "load classes first" instead of
     * fetching students.
     */
    private var currClassId = 0        // 当前班级的班级id
    /**
     * For each mark, 0 means no filter on that field; any other value must equal the student's
     * openStatus, uploadStatus or labelId respectively.
     */
    private var openStateMark = 0
    private var uploadStateMark = 0
    private var labelMark = 0

    private val adapter by lazy { ClassStudentAdapter(list) }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val startActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            onRefresh()         // 返回重新刷新列表
        }
    }

    override fun layoutId(): Int {
        return R.layout.attent_activity_take_user_manager
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        initEvent()
    }

    override fun initView() {
        findViewById<View>(R.id.nav_bar_divide_line).visibility = View.VISIBLE //底部的线
        findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = "学生列表"
        initRecyclerView()
    }

    override fun initData() {
        getInitAuthData()
    }

    // 点击事件
    private fun initEvent() {
        // setSafeClickListener drops clicks that come within 450 ms of the last one.
        findViewById<IconFontTextView>(R.id.iftv_top_left).setSafeClickListener {
            onBackPressed()
        }

        // 年级
        findViewById<RelativeLayout>(R.id.grade_layout).setSafeClickListener {
            showGradePopupWindow()
        }

        // 班级
        findViewById<RelativeLayout>(R.id.class_layout).setSafeClickListener {
            showClassPopupWindow()
        }

        // 筛选
        findViewById<RelativeLayout>(R.id.filter_layout).setSafeClickListener {
            showFilterPopupWindow()
        }


        // 年级下拉点击回调
        gradePopupWindow.onPopupWindowCallback = { select, data ->
            if (grades.size > select) {
                // Keeps a later filterByGrade or filterByClass from using a class index left over
                // from the previous grade.
                classIndex = 0            // 重置班级
                gradeIndex = select
                findViewById<TextView>(R.id.tv_grade_name).text = data
                // filterByGrade reads grades[gradeIndex], which the size check above keeps in
                // range.
                filterByGrade()            // 按年级过滤班级
            } else {
                showToast("没用可用数据")
            }
        }

        // 班级下拉点击回调
        classPopupWindow.onPopupWindowCallback = { select, data ->
            classIndex = select
            findViewById<TextView>(R.id.tv_class_name).text = data
            filterByClass()
        }

        // 筛选条件下拉点击回调
        filterPopupWindow.onPopupWindowCallback = { openSelect, uploadSelect, label ->
            openStateMark = openSelect
            uploadStateMark = uploadSelect
            labelMark = label
            filterStudentData()   // 过滤学生
        }

        // 切入点击
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(mActivity, TakeManagerActivity::class.java)
            // Passes the filtered list, not allList, so position refers to the same student as the
            // tapped row.
            intent.putExtra("students", list)
            intent.putExtra("position", position)
            intent.putExtra("classBean", currClass)
            startActivity.launch(intent)
        }
    }


    private fun initRecyclerView() {
        // Pull-to-refresh goes through onRefresh, so it also retries the class list when no class
        // is selected yet.
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { onRefresh() }
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = MyLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        adapter.setEmptyView(ItemEmptyView(mActivity)) //空视图绑定
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }


    /**
     * 初始化班级列表
     */
    private fun getInitAuthData(){
        showLoading()
        rxHttpPost(HttpCommon.userAuthGradeAndGroups, null, object : BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                val resultData = GsonUtil.instance.toObject(result, UserClassData::class.java)
                // Indices reset before setAuthData so filterByGrade starts at the first grade and
                // its first class.
                gradeIndex = 0
                classIndex = 0
                setAuthData(resultData)
                // Without this check filterByGrade would index an empty grades list.
                if (grades.size == 0) {
                    showToast("没用可用数据")
                } else {
                    filterByGrade() //  根据年级过滤班级
                }
            }

            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)
            }
        })
    }

    /**
     *  获取班级中的学生数据
     */
    private fun getClassUserData(){
        showLoading()
        val param = HashMap<String, Any>()
        param["groupId"] = currClassId //班级ID
        rxHttpPost(HttpCommon.getClassUserListNew, param, object : BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
                val resultData = GsonUtil.instance.toListObject(result, ClassStudent::class.java)
                allList.clear()
                list.clear()
                // An empty result only refreshes the adapter, so the filter label keeps its last
                // text; a non-empty one goes through filterStudentData and reapplies the current
                // marks.
                if (resultData.isNullOrEmpty()) {
                    adapter.notifyDataSetChanged()
                } else {
                    allList.addAll(resultData)  //先放到总列表中
                    filterStudentData()
                }
            }

            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
                showToast(msg)
            }
        })
    }

    private fun onRefresh() {
        // Still 0 when no class has been chosen yet, or when the chosen class yields a groupId of
        // 0.
        if (currClassId == 0) {
            showToast("未选择班级")
            findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
            // Re-requests the grade/class list only when none has loaded yet.
            if (allClassData.size == 0) {
                getInitAuthData()
            }
        } else {
            getClassUserData()
        }

    }

    /**
     *  班级数据格式化
     */
    private fun setAuthData(data: UserClassData?){
        if (data != null) {
            // Appends rather than replaces; grades and classMap are built from this list by
            // gradeDataFormat.
            allClassData.addAll(data.groupList)
            labels.addAll(data.labelList)
            gradeDataFormat()         // 年级数据格式化
            findViewById<LinearLayout>(R.id.top_menu_layout).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.top_menu_layout).visibility = View.GONE
        }
    }

    /**
     * 年级数据格式化
     */
    private fun gradeDataFormat() {
        allClassData.forEach {
            // Example: entries (grade 1, A), (grade 2, B), (grade 1, C) give grades = [A, B] and
            // classMap {"1": [A, C], "2": [B]}. The first class seen for a grade stands in for
            // that grade in grades.
            if (it.gradeId != 0 && !TextUtils.isEmpty(it.gradeName)) {     // 年级ID 不能为 0  名字不能空
                var classValue = classMap[it.gradeId.toString()]
                if (classValue == null) {
                    classValue = ArrayList()
                    classMap[it.gradeId.toString()] = classValue
                    grades.add(it)
                }
                classValue.add(it)
            }
        }
    }

    /**
     * 根据年级下标筛选班级列表
     */
    private fun filterByGrade() {
        // Callers only reach this when grades is non-empty and gradeIndex has been range-checked.
        val currGrade = grades[gradeIndex]
        classIndex = 0
        val currClasses = classMap[currGrade.gradeId.toString()]
        if (currClasses.isNullOrEmpty() || currClasses.size == 0) {
            findViewById<TextView>(R.id.tv_class_name).text = "无班级"
            showToast("没有班级列表")

        } else {
            findViewById<TextView>(R.id.tv_grade_name).text = currGrade.gradeName
            // Always selects the grade's first class, matching the classIndex reset above.
            currClass = currClasses[classIndex]
            currClassId = currClass?.groupId ?: 0
            findViewById<TextView>(R.id.tv_class_name).text = currClass?.groupName
            onRefresh()
        }
    }

    /**
     * 根据班级下标选择班级
     */
    private fun filterByClass() {
        val currGrade = grades[gradeIndex]
        val currClasses = classMap[currGrade.gradeId.toString()]  // 当前年级的所有班级
        // An out-of-range classIndex is ignored, leaving the current class and list unchanged.
        if (!currClasses.isNullOrEmpty() && currClasses.size > classIndex) {
            currClass = currClasses[classIndex]
            currClassId = currClass?.groupId ?: 0
            findViewById<TextView>(R.id.tv_class_name).text = currClass?.groupName
            onRefresh()
        }
    }

    private fun filterText() {
        // Counts active marks. Example: open 2, upload 0, label 5 gives count 2, so the label
        // reads "筛选(2)" in green.
        var count = (if (openStateMark > 0) 1 else 0) + (if (uploadStateMark > 0) 1 else 0) + (if (labelMark > 0) 1 else 0)
        if (count > 0) {
            findViewById<TextView>(R.id.tv_filter_name).text = "筛选($count)"
            findViewById<TextView>(R.id.tv_filter_name).setTextColor(Color.parseColor("#4AD975"))
        } else {
            findViewById<TextView>(R.id.tv_filter_name).text = "筛选"
            findViewById<TextView>(R.id.tv_filter_name).setTextColor(Color.parseColor("#3c3c3c"))
        }
    }

    /**
     *   根据筛选数据设置
     */
    private fun filterStudentData() {
        filterText() // 设置角标
        list.clear()
        // With no marks set, the whole roster is shown as-is and the scroll position is kept.
        if (openStateMark == 0 && uploadStateMark == 0 && labelMark == 0) {
            list.addAll(allList)
            adapter.notifyDataSetChanged()
        }else{
            allList.forEach {
                // Example: marks open 1, upload 0, label 3 keep a student with openStatus 1 and
                // labelId 3, whatever its uploadStatus.
                if ((openStateMark == 0 || openStateMark == it.openStatus)
                        && (uploadStateMark == 0 || uploadStateMark == it.uploadStatus)
                        && (labelMark == 0 || labelMark == it.labelId)
                ) {
                    list.add(it)
                }
            }
            adapter.notifyDataSetChanged()
            if (list.size > 0) {
                // Jumps back to the top after filtering, because the old offset may lie beyond the
                // shorter list.
                findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
            }
        }
    }

    // 展示年级筛选窗口
    fun showGradePopupWindow() {
        // A second tap on the grade bar closes the open popup instead of reopening it.
        if (gradePopupWindow.isShow()) {
            gradePopupWindow.dismiss()
            return
        }
        if (allClassData.size == 0 || grades.size == 0) {
            showToast("没有可选择年级列表")
            return
        }
        val datas = ArrayList<String>()
        // Every entry in grades already passed this check in gradeDataFormat, so popup index i
        // maps to grades[i], which the grade callback relies on.
        grades.forEach {
            if (it.gradeId != 0 && !TextUtils.isEmpty(it.gradeName))
                datas.add(it.gradeName)
        }
        gradePopupWindow.setNewData(gradeIndex, datas) //  弹窗之前更新一下当前年级的data
        gradePopupWindow.show()
    }

    // 展示班级过滤窗口
    fun showClassPopupWindow() {
        if (classPopupWindow.isShow()) {
            classPopupWindow.dismiss()
            return
        }
        if (allClassData.size != 0 && grades.size != 0) {
            // gradeIndex is only set from a range-checked popup selection or reset to 0, so this
            // lookup stays within grades.
            val currGrade = grades[gradeIndex]
            val currClassArray = classMap[currGrade.gradeId.toString()]
            if (currClassArray.isNullOrEmpty() || currClassArray.size == 0) {
                showToast("没有可选择班级列表")
                return
            }
            val array = ArrayList<String>()
            currClassArray.forEach {
                // The check tests the grade fields, which every entry in classMap already passed,
                // so array stays index-aligned with the class list that filterByClass reads.
                if (it.gradeId != 0 && !TextUtils.isEmpty(it.gradeName))
                    array.add(it.groupName)
            }

            // The current classIndex is passed so the popup can mark the selected class.
            classPopupWindow.setNewData(classIndex, array) //  弹窗之前更新一下当前年级的data
            classPopupWindow.show()
        } else {
            showToast("没有可选择班级列表")
        }
    }


    // 筛选窗口
    fun showFilterPopupWindow() {
        if (filterPopupWindow.isShow) {
            filterPopupWindow.dismiss()
        } else {
            // The current marks and labels are handed to the popup so it opens showing the active
            // filters; its callback writes the chosen marks back.
            filterPopupWindow.setNewData(openStateMark, uploadStateMark, labelMark, labels)
            filterPopupWindow.show()
        }
    }

    override fun getActivityName(): String {
        return "批量上传人脸学生信息首页-new"
    }

    // 防重复点击：距上次点击超过 time 毫秒（或控件可勾选）才响应
    private inline fun <T : View> T.setSafeClickListener(time: Long = 450, crossinline block: (T) -> Unit) {
        // lastClickTime comes from the extends_ package. Example with the default 450: last click
        // at 1000 ms, a click at 1300 is dropped and one at 1500 runs.
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > time || this is Checkable) {
                lastClickTime = currentTimeMillis
                block(this)
            }
        }
    }


}

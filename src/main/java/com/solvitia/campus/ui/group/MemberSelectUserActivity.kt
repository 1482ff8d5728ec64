/*
 * Lets the user pick members from a grade, class and student tree that is drawn as one flat
 * RecyclerView list, then returns the picks to the calling screen. Grades and classes come from
 * one request and are grouped by gradeId. Students are fetched per class on its first expand and
 * cached by classId. Expanding a row inserts its children right after it in `list`, and collapsing
 * removes them. Each selection click pushes the new flag down to children and up to parents before
 * the footer count is recomputed, and submit walks the same three levels to build a MemberResult.
 */
package com.solvitia.campus.ui.group

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView

import com.alex.library.adapter.base.entity.MultiItemEntity
import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.ui.group.adapter.MemberSelectUserAdapter
import com.solvitia.campus.ui.group.entity.ClassEntity
import com.solvitia.campus.ui.group.entity.GradeEntity
import com.solvitia.campus.ui.group.entity.MemberResult
import com.solvitia.campus.ui.group.entity.StudentEntity
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager


class MemberSelectUserActivity : AttendanceBaseActivity() {

    /**
     * Flat display rows in on-screen order, mixing grade, class and student entities. The adapter
     * is built on this same instance, so a change here only shows after a notifyDataSetChanged
     * call.
     */
    private val list = ArrayList<MultiItemEntity>()
    private val adapter by lazy { MemberSelectUserAdapter(list) }

    /**
     * gradeList, classMap and studentMap hold the selection state; `list` holds only what is
     * currently expanded. Both maps are keyed by the integer id turned into a string, so every
     * lookup must call toString on the id too.
     */
    private val gradeList = ArrayList<GradeEntity>() //年级数据
    private val classMap = HashMap<String, ArrayList<ClassEntity>>() //班级数据
    /**
     * Filled lazily, and only for classes whose student fetch returned at least one student.
     */
    private val studentMap = HashMap<String, ArrayList<StudentEntity>>() //学生数据

    override fun layoutId(): Int {
        return R.layout.attend_activity_group_member_select
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        initEvent()
    }

    override fun initView() {
        findViewById<View>(R.id.nav_bar_divide_line).visibility = View.VISIBLE
        findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = "添加人员"
        initRecyclerView()
    }

    override fun initData() {
        getUserLabelData()
    }

    private fun initEvent() {
        val backView = findViewById<IconFontTextView>(R.id.iftv_top_left)
        backView.setOnClickListener {
            // ignore repeated clicks within 450 ms
            val currentTimeMillis = System.currentTimeMillis()
            // The 450 ms throttle is skipped when the view implements Checkable.
            if (currentTimeMillis - backView.lastClickTime > 450L || backView is Checkable) {
                backView.lastClickTime = currentTimeMillis
                onBackPressed()
            }
        }
        findViewById<CheckBox>(R.id.all_ch).setOnClickListener {
            // The click has already toggled the checkbox, so its new state is what gets applied to
            // the whole tree.
            memberAllSelect(findViewById<CheckBox>(R.id.all_ch).isChecked)
        }
        val submitView = findViewById<TextView>(R.id.submit_btn)
        submitView.setOnClickListener {
            // ignore repeated clicks within 450 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - submitView.lastClickTime > 450L || submitView is Checkable) {
                submitView.lastClickTime = currentTimeMillis
                submit()
            }
        }

        // item types: 0 = grade, 1 = class, 2 = student
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as MultiItemEntity
            when (bean.itemType) {
                0 -> {
                    val gradeEntity = bean as GradeEntity
                    // A row click toggles expansion, while a child-view click (the listener below)
                    // toggles selection.
                    gradeItemClick(gradeEntity.gradeId, !gradeEntity.isExpanded)
                }
                1 -> {
                    val classEntity = bean as ClassEntity
                    val studentList = studentMap[classEntity.classId.toString()]
                    // On the first expand of a class, the fetch inserts the student rows and marks
                    // the class expanded itself. classItemClick is used only once the cache holds
                    // students. A class that returned no students is never cached, so every click
                    // on it fetches again.
                    if (studentList.isNullOrEmpty()) {
                        getClassStudentList(classEntity.gradeId, classEntity.classId)
                    } else {
                        classItemClick(classEntity.gradeId, classEntity.classId, !classEntity.isExpanded)
                    }
                }
                2 -> {
                    val stuEntity = bean as StudentEntity
                    // A student has no children, so a row click and a child click both just toggle
                    // its selection.
                    studentClick(stuEntity.gradeId, stuEntity.classId, stuEntity.userId, !stuEntity.isSelected)
                }
            }
        }

        adapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as MultiItemEntity
            when (bean.itemType) {
                0 -> {
                    val gradeEntity = bean as GradeEntity
                    gradeClick(gradeEntity.gradeId, !gradeEntity.isSelected)
                }
                1 -> {
                    val classEntity = bean as ClassEntity
                    classClick(classEntity.gradeId, classEntity.classId, !classEntity.isSelected)
                }
                2 -> {
                    val stuEntity = bean as StudentEntity
                    studentClick(stuEntity.gradeId, stuEntity.classId, stuEntity.userId, !stuEntity.isSelected)
                }
            }
        }
    }


    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                MyLinearLayoutManager(mActivity as Context, RecyclerView.VERTICAL, false)
        adapter.setEmptyView(ItemEmptyView(mActivity as Context))
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    private fun getUserLabelData() {
        showLoading()
        // Each record in the response is a class that carries its grade id and grade name. Grades
        // are derived from these records. If parsing yields null, the current data and rows are
        // left as they are.
        rxHttpPost(HttpCommon.getGradeAndClass, null, object : BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                GsonUtil.instance.toListObject(result, ClassEntity::class.java)?.let {
                    gradeDataFormat(it)
                }
            }
            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)
            }
        })
    }

    private fun getClassStudentList(gradeId: Int, classId: Int) {
        showLoading()
        val paramMap = HashMap<String, Any>()
        paramMap["classId"] = classId
        rxHttpPost(HttpCommon.getClassStuList, paramMap, object : BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                val list = GsonUtil.instance.toListObject(result, StudentEntity::class.java)
                if (!list.isNullOrEmpty()) {
                    studentMap[classId.toString()] = list
                    // Only the rows are changed here. Selection flags are copied from the class
                    // row inside studentDataFormat.
                    studentDataFormat(gradeId, classId, list)
                    return
                }
                showToast("班级下没有学生")
            }
            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)
            }
        })
    }

    /**
     * A class is reported whole, by class id, when the class or its grade is selected. Otherwise
     * only the selected students of that class are reported, by user id. Students of a class that
     * was never expanded are not in studentMap, so they can only be picked as part of a whole
     * class.
     */
    fun submit() {
        val sb = StringBuilder()
        val resultClassList = ArrayList<Int>()
        val resultStuList = ArrayList<Int>()
        val resultClassNameList = ArrayList<String>()
        val resultStuNameList = ArrayList<String>()
        var totalCount = 0
        gradeList.forEach { grade ->
            val cList = classMap[grade.gradeId.toString()]
            cList?.forEach {
                if (grade.isSelected || it.isSelected) {
                    resultClassList.add(it.classId)
                    resultClassNameList.add(it.className)
                    // The total uses the class's studentCount field rather than the number of
                    // loaded students.
                    totalCount += it.studentCount
                } else {
                    studentMap[it.classId.toString()]?.forEach {
                        if (it.isSelected) {
                            resultStuList.add(it.userId)
                            resultStuNameList.add(it.userName)
                        }
                    }
                }
            }
        }

        // Getting past this check guarantees that at least one name is appended below, so the
        // builder is never empty when the trailing comma is cut off.
        if ((resultClassList.size == 0 && resultStuList.size == 0)) {
            showToast("请选择考勤组成员")
            return
        }
        // Student names are used for the preview whenever any students were picked one by one.
        // Names are appended while the builder is shorter than 8 characters. For example, "Ann",
        // "Bob" and "Carol" give "Ann," (length 4), then "Ann,Bob," (length 8), and appending
        // stops there.
        if (resultStuList.size > 0) {
            resultStuNameList.forEach {
                if (sb.length < 8) sb.append("$it,")
            }
        } else {
            resultClassNameList.forEach {
                if (sb.length < 8) sb.append("$it,")
            }
        }
        // Drops the trailing comma and appends the total. For example, whole classes with counts
        // 30 and 25 plus 3 single students give 58.
        val title = sb.substring(0, sb.length - 1) + " 等, 共${totalCount + resultStuList.size}人"
        val bean = MemberResult()
        bean.ruleType = 3
        bean.classIdList.addAll(resultClassList)
        bean.userIdList.addAll(resultStuList)

        val intent = Intent()
        intent.putExtra("member", bean)
        intent.putExtra("name", title)
        setResult(RESULT_OK, intent)
        onBackPressed()
    }

    /**
     * Groups class records by gradeId in first-seen order. Each new gradeId creates one
     * GradeEntity and one class list. For example, records (g1,c1), (g2,c3), (g1,c2) give
     * gradeList [g1, g2], g1→[c1, c2] and g2→[c3]. Records with gradeId 0 or an empty grade name
     * are skipped.
     */
    private fun gradeDataFormat(data: List<ClassEntity>) {
        gradeList.clear()
        classMap.clear()
        data.forEach {
            if (it.gradeId == 0 || TextUtils.isEmpty(it.gradeName)) return@forEach
            var list = classMap[it.gradeId.toString()]
            if (list == null) {
                list = ArrayList()
                classMap[it.gradeId.toString()] = list
                val gradeEntity = GradeEntity(it.gradeId, it.gradeName, null, false, false)
                gradeList.add(gradeEntity)
            }
            list.add(it)
        }
        // Resets the display to grade rows only, all collapsed. studentMap is not cleared here.
        list.clear()
        list.addAll(gradeList)
        adapter.notifyDataSetChanged()
    }

    /**
     * Finds the class row matching both ids, marks it expanded and inserts the students right
     * after it. Each student takes the class's selection flag, so a selected class shows all of
     * its students selected. If no matching row is shown, for example because its grade was
     * collapsed during the fetch, nothing is inserted, but the students stay cached.
     */
    private fun studentDataFormat(gradeId: Int, classId: Int, stuList: List<StudentEntity>) {
        for ((index, entity) in list.withIndex()) {
            if (entity.itemType == 1 && (entity as ClassEntity).gradeId == gradeId && entity.classId == classId) {
                entity.isExpanded = true
                stuList.forEach { inner ->
                    inner.isSelected = entity.isSelected
                    // These ids are what later clicks, and collapse removal, use to find the
                    // student's class and grade.
                    inner.gradeId = gradeId
                    inner.classId = classId
                }
                list.addAll(index + 1, stuList)
                break
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Expanding inserts the grade's cached classes after its row. A selected grade is first pushed
     * down to those classes, while an unselected grade leaves the class flags untouched.
     */
    private fun gradeItemClick(gradeId: Int, isExpand: Boolean) {
        val iterator = list.iterator()
        if (isExpand) {
            for ((index, entity) in list.withIndex()) {
                if (entity.itemType != 0) continue
                if ((entity as GradeEntity).gradeId == gradeId) {
                    entity.isExpanded = isExpand
                    val cList = classMap[entity.gradeId.toString()]
                    if (cList != null) {
                        for (cbean in cList) {
                            if (entity.isSelected) cbean.isSelected = entity.isSelected
                        }
                    }
                    // Relies on gradeDataFormat having created a classMap entry for every grade
                    // row.
                    list.addAll(index + 1, cList!!)
                    break
                }
            }
        } else {
            // Collapsing walks the whole list and removes every class and student row of this
            // grade, marking those classes collapsed, so they show collapsed when the grade is
            // opened again. The iterator's remove keeps the walk valid while rows are deleted.
            while (iterator.hasNext()) {
                val entity = iterator.next()
                if (entity.itemType == 0 && (entity as GradeEntity).gradeId == gradeId) {
                    entity.isExpanded = isExpand
                }
                if (entity.itemType == 1) {
                    if ((entity as ClassEntity).gradeId == gradeId) {
                        entity.isExpanded = isExpand
                        iterator.remove()
                    }
                } else if (entity.itemType == 2) {
                    if ((entity as StudentEntity).gradeId == gradeId) {
                        iterator.remove()
                    }
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Sets the flag on the grade, on all of its classes, and on every loaded student of those
     * classes. Classes whose students were never loaded are counted through studentCount instead.
     */
    private fun gradeClick(gradeId: Int, isSelected: Boolean) {
        gradeList.forEach {
            if (it.gradeId == gradeId) {
                it.isSelected = isSelected
                //遍历班级里
                classMap[it.gradeId.toString()]?.forEach {
                    it.isSelected = isSelected
                    studentMap[it.classId.toString()]?.forEach {
                        it.isSelected = isSelected
                    }
                }
            }
        }

        adapter.notifyDataSetChanged()
        computeSelectMember()
    }

    /**
     * Same pattern as gradeItemClick, one level down. Collapsing keeps the class row and removes
     * only this class's student rows.
     */
    private fun classItemClick(gradeId: Int, classId: Int, isExpand: Boolean) {
        val iterator = list.iterator()
        if (isExpand) {
            for ((index, entity) in list.withIndex()) {
                if (entity.itemType != 1) continue
                if ((entity as ClassEntity).gradeId == gradeId && entity.classId == classId) {
                    entity.isExpanded = isExpand
                    val sList = studentMap[entity.classId.toString()]
                    if (sList != null) {
                        for (sbean in sList) {
                            if (entity.isSelected) sbean.isSelected = entity.isSelected
                        }
                    }
                    list.addAll(index + 1, sList!!)
                    break
                }
            }
        } else {
            while (iterator.hasNext()) {
                val entity = iterator.next()
                if (entity.itemType == 1) {
                    if ((entity as ClassEntity).gradeId == gradeId &&
                            entity.classId == classId) {
                        entity.isExpanded = isExpand
                    }
                } else if (entity.itemType == 2) {
                    if ((entity as StudentEntity).gradeId == gradeId &&
                            entity.classId == classId) {
                        iterator.remove()
                    }
                }
            }
        }
        adapter.notifyDataSetChanged()
        computeSelectMember()
    }

    /**
     * Besides setting the clicked class and its loaded students, this checks every class of the
     * grade. The grade ends up selected only if all of them are selected. For example, selecting
     * the third of three classes, when the other two are already selected, selects the grade.
     * Clearing any one class clears the grade.
     */
    private fun classClick(gradeId: Int, classId: Int, isSelected: Boolean) {
        var gradeIsAllChecked = true

        classMap[gradeId.toString()]?.forEach {
            if (it.classId == classId) {
                it.isSelected = isSelected

                //遍历学生
                studentMap[it.classId.toString()]?.forEach {
                    it.isSelected = isSelected
                }
            }

            if (!it.isSelected) {
                gradeIsAllChecked = false
            }
        }

        //判断班级状态,全选年级
        gradeList.forEach {
            if (it.gradeId == gradeId) it.isSelected = gradeIsAllChecked
        }

        adapter.notifyDataSetChanged()
        computeSelectMember()
    }

    /**
     * Clearing one student also clears its class and its grade, so submit and the footer fall back
     * to per-student counting for that class. The other students keep their flags. The local flag
     * is always false in this branch.
     */
    private fun studentClick(gradeId: Int, classId: Int, studentId: Int, isSelected: Boolean) {
        if (!isSelected) {
            var classIsAllChecked = false
            //学生
            studentMap[classId.toString()]?.forEach {
                if (it.userId == studentId) {
                    it.isSelected = classIsAllChecked
                }
            }

            //班级
            classMap[gradeId.toString()]?.forEach {
                if (it.classId == classId) {
                    it.isSelected = classIsAllChecked
                }
            }

            //年级
            gradeList.forEach {
                if (it.gradeId == gradeId) it.isSelected = classIsAllChecked
            }
        } else {
            //判断同班级同学生是不是全选
            var classIsAllChecked = true
            var gradeIsAllChecked = true
            //学生
            studentMap[classId.toString()]?.forEach {
                if (it.userId == studentId) {
                    it.isSelected = true
                }
                if (!it.isSelected) {
                    classIsAllChecked = false
                }
            }

            if (classIsAllChecked) {
                //判断同年级同班级是不是全选
                classMap[gradeId.toString()]?.forEach {
                    if (it.classId == classId) {
                        it.isSelected = true
                    }
                    if (!it.isSelected) gradeIsAllChecked = false
                }

                //年级
                if (gradeIsAllChecked)  //全选年级
                    gradeList.forEach {
                        if (it.gradeId == gradeId) it.isSelected = true
                    }
            }
        }
        adapter.notifyDataSetChanged()
        computeSelectMember()
    }

    /**
     * Counts with the same rule as submit. For example, with the grade unselected, class A
     * selected with studentCount 30, and class B unselected with 2 loaded students picked, the
     * total is 32. The master checkbox is unchecked as soon as any class is not covered whole.
     * With no grades at all, it ends up checked.
     */
    private fun computeSelectMember() {
        var totalSelect = 0 //选择总人数
        var isAllSelect = true

        // 遍历年级列表
        gradeList.forEach { grade ->
            //遍历班级列表
            classMap[grade.gradeId.toString()]?.forEach {
                if (grade.isSelected || it.isSelected) {
                    totalSelect += it.studentCount
                } else {
                    //班级未全选
                    //遍历学生
                    isAllSelect = false
                    studentMap[it.classId.toString()]?.forEach {
                        if (it.isSelected) totalSelect += 1
                    }
                }
            }
        }

        findViewById<CheckBox>(R.id.all_ch).isChecked = isAllSelect
        findViewById<TextView>(R.id.all_num_text).text = computeMemberText(totalSelect)
    }

    /**
     * Sets every flag at all three levels. The total is the sum of every class's studentCount when
     * selecting and 0 when clearing. The master checkbox is not written here, because the user's
     * click already set it.
     */
    private fun memberAllSelect(isSelect: Boolean) {
        var totalSelect = 0
        gradeList.forEach {
            it.isSelected = isSelect
            classMap[it.gradeId.toString()]?.forEach {
                it.isSelected = isSelect
                if (it.isSelected) totalSelect += it.studentCount
                studentMap[it.classId.toString()]?.forEach {
                    it.isSelected = isSelect
                }
            }
        }

        adapter.notifyDataSetChanged()
        findViewById<TextView>(R.id.all_num_text).text = computeMemberText(totalSelect)
    }

    /**
     * A zero count gives plain text. Otherwise only the digits are colored. Because the span is
     * exclusive at both ends, the text appended before and after the digits stays uncolored.
     */
    private fun computeMemberText(count: Int): SpannableStringBuilder {
        val sb = SpannableStringBuilder()
        if (count == 0) {
            sb.append("已选择0人")
        } else {
            val nSS = SpannableString(count.toString())
            nSS.setSpan(ForegroundColorSpan(Color.parseColor("#4AD975")), 0, nSS.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.append("已选择")
            sb.append(nSS)
            sb.append("人")
        }
        return sb
    }

    override fun getActivityName(): String {
        return "考勤组成员选择-人员-new"
    }
}

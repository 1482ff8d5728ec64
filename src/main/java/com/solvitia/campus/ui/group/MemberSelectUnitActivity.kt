/*
 * Lets the user pick whole grades or single classes from a list loaded from the server, then
 * returns the chosen class ids and a summary label to the calling screen. initData starts the
 * request, gradeDataFormat groups the returned class records under AttendGrade entries in the
 * shared list, and the adapter renders that list. Grade taps, class taps and the select-all box
 * all change isSelected flags on that same list, then refresh the adapter and the selected-count
 * text. submit reads the flags once more to build a MemberResult and a label, sets RESULT_OK and
 * closes the screen.
 */
package com.solvitia.campus.ui.group

import android.app.Activity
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

import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.ui.group.adapter.MemberSelectGradeAdapter
import com.solvitia.campus.ui.group.entity.AttendClass
import com.solvitia.campus.ui.group.entity.AttendGrade
import com.solvitia.campus.ui.group.entity.MemberResult
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

class MemberSelectUnitActivity : AttendanceBaseActivity() {

    /**
     * Shared model for every handler: grades in the order they first appear in the response, each
     * holding its classes in groupList. Only gradeDataFormat adds to it.
     */
    private val list = arrayListOf<AttendGrade>()
    /**
     * Lazy so mActivity is ready when it is first used; initEvent and initRecyclerView both touch
     * it, and whichever runs first creates it.
     */
    private val adapter by lazy { MemberSelectGradeAdapter(mActivity, list) }

    override fun layoutId(): Int {
        return R.layout.attend_activity_group_member_select
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        initEvent()
    }

    override fun initView() {
        findViewById<View>(R.id.nav_bar_divide_line).visibility = View.VISIBLE
        findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = "添加班级"

        initRecyclerView()
    }

    override fun initData() {
        getUserLabelData()
    }

    private fun initEvent() {
        // taps within 450 ms of the last handled one are ignored
        val backView = findViewById<IconFontTextView>(R.id.iftv_top_left)
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A view that implements Checkable skips the time check.
            if (currentTimeMillis - backView.lastClickTime > 450L || backView is Checkable) {
                backView.lastClickTime = currentTimeMillis
                onBackPressed()
            }
        }

        val submitView = findViewById<TextView>(R.id.submit_btn)
        submitView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - submitView.lastClickTime > 450L || submitView is Checkable) {
                submitView.lastClickTime = currentTimeMillis
                submit()
            }
        }

        findViewById<CheckBox>(R.id.all_ch).setOnClickListener {
            // Reads the box state after the click has already toggled it, so the new state is
            // passed on.
            val isChecked = findViewById<CheckBox>(R.id.all_ch).isChecked
            memberAllSelect(isChecked)
        }

        adapter.setOnItemClickListener { adapter, _, position ->
            val model = adapter.getItem(position) as AttendGrade
            // Tapping a grade row only expands or collapses it; selection comes through the
            // child-click listener below.
            model.isExpanded = !model.isExpanded
            adapter.notifyDataSetChanged()
        }

        adapter.setOnItemChildClickListener { adapter, _, position ->
            val model = adapter.getItem(position) as AttendGrade
            // Passes the inverse of the grade flag, so a partly selected grade (flag false)
            // becomes fully selected.
            gradeClick(model.gradeId, !model.isSelected)
        }

        // Class taps go through classClick so the parent grade flag is worked out again.
        adapter.onItemClassClickCallback = { _, _, model ->
            classClick(model.gradeId, model.classId, !model.isSelected)
        }
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = (MyLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false))
        adapter.setEmptyView(ItemEmptyView(mActivity))
        findViewById<RecyclerView>(R.id.recycler_view).adapter = (adapter)
    }

    fun submit() {
        var submitMembers = StringBuilder()
        val classIdList = arrayListOf<Int>()
        var classCount = 0

        this.list.forEach { grade ->
            grade.groupList?.forEach { select ->
                if (select.isSelected) {
                    classCount += select.studentCount
                    classIdList.add(select.classId)
                    // Names are added only while the label is under 8 characters. With "一班," "二班,"
                    // "三班," "四班," the lengths go 0→3→6→9, so only the first three names are added.
                    // The id list and count still cover every class.
                    if (submitMembers.length < 8) {
                        submitMembers.append("${select.className},")
                    }
                }
            }
        }

        // This also makes sure the label is not empty before the comma is removed, because the
        // first selected class is always added while the length is 0.
        if (classIdList.size == 0) {
            showToast("请选择班级")
            return
        }

        // drop the trailing comma
        submitMembers = StringBuilder(submitMembers.substring(0, submitMembers.length - 1))
        // For example "一班,二班,三班 等5个班级, 共200人".
        submitMembers.append(" 等${classIdList.size}个班级, 共${classCount}人")

        val member = MemberResult()
        member.ruleType = 1
        member.classIdList.addAll(classIdList)

        val intent = Intent()
        intent.putExtra("member", member)
        intent.putExtra("name", submitMembers.toString())
        setResult(Activity.RESULT_OK, intent)
        onBackPressed()
    }

    private fun getUserLabelData() {
        showLoading()
        // No request body is sent. The loading indicator stays up until one of the two callbacks
        // runs.
        rxHttpPost(HttpCommon.getGradeAndClass, null, object : BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                // If parsing gives null, the list stays empty and the adapter shows its empty
                // view.
                val list = GsonUtil.instance.toListObject(result, AttendClass::class.java)
                list?.let {
                    gradeDataFormat(it)
                }
            }

            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)
            }
        })
    }

    /**
     * 数据处理
     */
    private fun gradeDataFormat(data: List<AttendClass>) {
        // Keyed by the grade id as a string. Records with grade id 0 or an empty grade name are
        // skipped.
        val gradeList = HashMap<String, ArrayList<AttendClass>>()
        data.forEach { item ->
            if (item.gradeId != 0 && !TextUtils.isEmpty(item.gradeName)) {
                var classList = gradeList[item.gradeId.toString()]
                if (classList == null) {
                    classList = arrayListOf()
                    gradeList[item.gradeId.toString()] = classList
                    // A grade is created only the first time its id is seen, so the list keeps the
                    // response order while the map order does not matter.
                    val grade = AttendGrade(item.gradeId, item.gradeName, null, false, false)
                    list.add(grade)
                }
                classList.add(item)
            }
        }

        // Class lists are attached after grouping is done, so each grade gets all of its classes.
        list.forEach { item ->
            item.groupList = gradeList[item.gradeId.toString()]
        }

        adapter.notifyDataSetChanged()
    }

    private fun gradeClick(id: Int, flag: Boolean) {
        this.list.forEach { item ->
            if (item.gradeId == id) {
                item.groupList?.forEach { grade ->
                    grade.isSelected = flag
                }
                item.isSelected = flag
            }
        }
        adapter.notifyDataSetChanged()
        computeSelectMember()
    }

    private fun classClick(gradeId: Int, classId: Int, flag: Boolean) {
        this.list.forEach { item ->
            if (item.gradeId == gradeId) {
                // Goes false if any class in the grade is still unselected after the change. A
                // null groupList leaves it true.
                var allClassesSelected = true
                item.groupList?.forEach { clazz ->
                    if (clazz.classId == classId) {
                        clazz.isSelected = flag
                    }
                    if (!clazz.isSelected) {
                        allClassesSelected = false
                    }
                }
                item.isSelected = allClassesSelected
            }
        }
        adapter.notifyDataSetChanged()
        computeSelectMember()
    }

    /**
     * 计算所有班级中选中人数
     */
    private fun computeSelectMember() {
        var memberCount = 0
        // Stays true only when every class in every grade is selected. With no classes at all, the
        // select-all box ends up checked.
        var flag = true
        this.list.forEach { grade ->
            grade.groupList?.forEach { clazz ->
                if (clazz.isSelected) {
                    memberCount += clazz.studentCount
                } else {
                    flag = false
                }
            }
        }
        val all_ch = findViewById<CheckBox>(R.id.all_ch)
        all_ch.isChecked = flag
        val all_num_text = findViewById<TextView>(R.id.all_num_text)
        all_num_text.text = computeMemberText(memberCount)
    }

    private fun memberAllSelect(isSelect: Boolean) {
        var memberCount = 0
        // Unlike computeSelectMember, this leaves the select-all box alone, because the user has
        // just set it.
        this.list.forEach { grade ->
            grade.isSelected = isSelect
            grade.apply {
                groupList?.forEach { clazz ->
                    clazz.isSelected = isSelect
                    if (clazz.isSelected) memberCount += clazz.studentCount
                }
            }
        }
        adapter.notifyDataSetChanged()
        val all_num_text = findViewById<TextView>(R.id.all_num_text)
        all_num_text.text = computeMemberText(memberCount)
    }

    /**
     * For a count of 12 this gives "已选择12人", with only "12" shown in green.
     */
    private fun computeMemberText(count: Int): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder()
        val countText = SpannableString(count.toString())
        countText.setSpan(ForegroundColorSpan(Color.parseColor("#4AD975")),
            0, countText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.append("已选择")
        stringBuilder.append(countText)
        stringBuilder.append("人")
        return stringBuilder
    }

    /**
     * 获取当前activity的页面名称
     */
    override fun getActivityName(): String {
        return "考勤组成员选择-班级-new"
    }
}

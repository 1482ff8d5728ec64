/*
 * Manages the members of the attendance group given by the groupId extra. Loading runs in two
 * steps: getGroupMemberRule fetches the group's rule and picks a layout, then
 * getGroupMemberUserData pages students 20 at a time into memberList. filterStudentData narrows
 * memberList by the chosen class and label into list, which backs memberAdapter. The separate
 * listener classes call the public methods here for popups, dialogs, select-all and delete mode.
 * Every add or remove goes through updateAttendGroupMemberRule, which empties the lists and
 * reloads starting from the rule request.
 */
package com.solvitia.campus.ui.group

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView
import com.lxj.xpopup.XPopup
import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.extends_.toSpannableString
import com.solvitia.campus.ui.attendance.entity.ClassStudent
import com.solvitia.campus.ui.attendance.entity.ClassStudentData
import com.solvitia.campus.ui.group.adapter.AttGroupMemberAdapter
import com.solvitia.campus.ui.group.adapter.AttGroupMemberOrgAdapter
import com.solvitia.campus.ui.group.entity.MemberItem
import com.solvitia.campus.ui.group.entity.MemberResult
import com.solvitia.campus.ui.group.entity.MemberRule
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.dialog.NormalDialog
import com.solvitia.campus.widget.dialog.NormalListDialog
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.campus.widget.popupwindow.AttendGradeListPopupWindow
import com.solvitia.nm.campus.R

/**
 * 考勤组成员管理
 */
class AttendGroupMemberActivity : AttendanceBaseActivity() {

    /**
     * Group id from the launching intent. A value of 0 means it is missing, and initData then
     * makes no request.
     */
    private var groupId = 0
    /**
     * Index last chosen in the class popup. It is passed back to setNewData so the popup marks the
     * current choice; index 0 is the leading all entry.
     */
    private var classMarkPosition = 0
    private var labelMarkPosition = 0
    /**
     * Student count supplied by the caller. It only feeds the header count text and hides that
     * text when it is 0.
     */
    private var userNum = 0
    /**
     * True while the last fetched page is below totalPage. filterStudentData reads it to decide
     * whether load-more stays open.
     */
    private var isLoadMore = false
    /**
     * Read by the add and delete-mode listeners, which refuse changes when it is true.
     */
    var isDefault = false
    /**
     * Null until getGroupMemberRule succeeds. The grid click handler and BatchDeleteClickListener
     * return early or show a toast while it is null.
     */
    var memberRule: MemberRule? = null

    /**
     * Lazily built popup anchored under member_line. The class and label filters each use their
     * own instance, so their selections stay separate.
     */
    private val classPopupWindow by lazy {
        XPopup.Builder(mActivity).atView(findViewById(R.id.member_line)).asCustom(
            AttendGradeListPopupWindow(
                mActivity
            )
        ) as AttendGradeListPopupWindow
    }

    private val labelPopupWindow by lazy {
        XPopup.Builder(mActivity).atView(findViewById(R.id.member_line)).asCustom(
            AttendGradeListPopupWindow(
                mActivity
            )
        ) as AttendGradeListPopupWindow
    }

    /**
     * Rule items shown in the grid, followed by one extra item that memberInfo appends as the add
     * entry.
     */
    private val memberOrgList = ArrayList<MemberItem>()
    private val memberOrgAdapter by lazy { AttGroupMemberOrgAdapter(memberOrgList) }

    /**
     * Every student loaded so far across pages, unfiltered. Its size determines the next page
     * number.
     */
    private val memberList = ArrayList<ClassStudent>()
    /**
     * Filtered subset of memberList that memberAdapter displays. It is public so that
     * CancelDeleteClickListener can clear selections.
     */
    val list = ArrayList<ClassStudent>()
    val memberAdapter by lazy { AttGroupMemberAdapter(list) }

    /**
     * Active filter values. An empty string means no filter on that field.
     */
    private var classMark = ""
    private var labelMark = ""



    override fun layoutId(): Int {
        return R.layout.attend_activity_group_member
    }

    /**
     * Only wires listeners here; views and data are set up in the initView and initData overrides.
     */
    override fun onCreateActivity(savedInstanceState: Bundle?) {
        initEvent()
    }

    override fun initView() {
        findViewById<View>(R.id.nav_bar_divide_line).visibility = View.VISIBLE
        findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = "考勤组成员"
        // The top-right select-all action stays hidden until DeleteModeClickListener shows it.
        findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right).text = "全选"
        findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right)
            .setTextColor(Color.parseColor("#222222"))
        findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right).visibility =
            View.GONE
        initRecyclerView()
    }

    override fun initData() {
        // isDefault and userNum fall back to false and 0 when the caller omits them.
        isDefault = intent.getBooleanExtra("isDefault", false)
        groupId = intent.getIntExtra("groupId", 0)
        userNum = intent.getIntExtra("userNum", 0)

        // Without a group id no rule or student request is made.
        if (groupId == 0) {
            "缺少考勤组信息".showToast()
            return
        }
        getGroupMemberRule(groupId)
    }

    private fun initEvent() {
        val backView = findViewById<IconFontTextView>(R.id.iftv_top_left)
        // Every listener gets a 450 ms debounce window and a reference back to this activity.
        backView.setOnClickListener(BackClickListener(backView, 450L, this))

        val selectAllView = findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right)
        selectAllView.setOnClickListener(SelectAllClickListener(selectAllView, 450L, this))

        val userAddView = findViewById<LinearLayout>(R.id.user_add_btn)
        userAddView.setOnClickListener(MemberSelectDialogClickListener(userAddView, 450L, this))

        val descView = findViewById<TextView>(R.id.desc_tv)
        descView.setOnClickListener(DescDialogClickListener(descView, 450L, this))

        val classTitleView = findViewById<TextView>(R.id.title_class_tv)
        classTitleView.setOnClickListener(ClassPopupClickListener(classTitleView, 450L, this))
        val labelTitleView = findViewById<TextView>(R.id.title_label_tv)
        labelTitleView.setOnClickListener(LabelPopupClickListener(labelTitleView, 450L, this))

        val delView = findViewById<TextView>(R.id.bottom_del_btn)
        delView.setOnClickListener(DeleteModeClickListener(delView, 450L, this))
        val addView = findViewById<TextView>(R.id.bottom_add_btn)
        addView.setOnClickListener(AddUserClickListener(addView, 450L, this))

        val cancelView = findViewById<TextView>(R.id.bottom_cancel_btn)
        cancelView.setOnClickListener(CancelDeleteClickListener(cancelView, 450L, this))

        val batchDelView = findViewById<TextView>(R.id.bottom_del_btn2)
        batchDelView.setOnClickListener(BatchDeleteClickListener(batchDelView, 450L, this))

        // Position 0 is the all entry that showClassPopupWindow puts first. Choosing it clears the
        // filter and restores the default title; any other choice filters by that exact class
        // name.
        classPopupWindow.onPopupWindowCallback = { position, value ->
            classMarkPosition = position
            classMark = if (position == 0) "" else value
            findViewById<TextView>(R.id.title_class_tv).text = if (position == 0) "班级" else value
            filterStudentData()
        }

        // Same scheme as the class callback, applied to labelName.
        labelPopupWindow.onPopupWindowCallback = { position, value ->
            labelMarkPosition = position
            labelMark = if (position == 0) "" else value
            findViewById<TextView>(R.id.title_label_tv).text =
                if (position == 0) "人员标签" else value
            filterStudentData()
        }

        // Handles taps in the rule grid. Items with itemType 1 open a selection screen; any other
        // item asks to remove that entry from the group.
        memberOrgAdapter.setOnItemClickListener { adapter, _, position ->
            val result = adapter.getItem(position) as MemberItem
            // Until the rule request succeeds the rule type is unknown, so taps are ignored.
            if (memberRule == null) return@setOnItemClickListener

            // 1: label, 2: class, 3: individual user
            if (result.itemType == 1) {
                // Rule type picks the screen: 2 opens label selection, 1 opens unit selection and
                // 3 opens user selection. Any other value does nothing.
                when(memberRule?.memberRuleType){
                    2-> gotoMemberSelect(MemberSelectLabelActivity::class.java)
                    1-> gotoMemberSelect(MemberSelectUnitActivity::class.java)
                    3->gotoMemberSelect(MemberSelectUserActivity::class.java)
                }
            } else {
                // Builds a single-id removal request. For type 1 the id goes into classIdList, for
                // type 2 into labelIdList; for any other type neither list is filled.
                val idList = ArrayList<Int>()
                idList.add(result.itemId)
                val memberResult = MemberResult()
                memberResult.ruleType = memberRule?.memberRuleType!!
                if (memberResult.ruleType == 1) {
                    memberResult.classIdList = idList
                }else if (memberResult.ruleType == 2) {
                    memberResult.labelIdList = idList
                }
                showDelMemberItemDialog(result,memberResult)
            }
        }

        // Row taps and child taps toggle a student only in delete mode. computeSelect then
        // refreshes the count on the batch delete button.
        memberAdapter.setOnItemClickListener { adapter, view, position ->
            if (memberAdapter.isShowDel) {
                val stu = adapter.getItem(position) as ClassStudent
                stu.isSelected = !stu.isSelected
                memberAdapter.notifyDataSetChanged()
                computeSelect()
            }
        }

        memberAdapter.setOnItemChildClickListener { adapter, _, position ->
            if (memberAdapter.isShowDel) {
                val stu = adapter.getItem(position) as ClassStudent
                stu.isSelected = !stu.isSelected
                memberAdapter.notifyDataSetChanged()
                computeSelect()
            }
        }

    }

    private fun initRecyclerView() {
        // Rule items use a 4-column grid, while students use a vertical list that pages through
        // the load-more callback.
        val gridLayoutManager = GridLayoutManager(mActivity, 4)
        findViewById<RecyclerView>(R.id.member_rv).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.member_rv).adapter = memberOrgAdapter

        val linearLayoutManager = LinearLayoutManager(mActivity)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = linearLayoutManager

        memberOrgAdapter.emptyView = ItemEmptyView(mActivity)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = memberAdapter
        // Each load-more event requests the page after those already held in memberList.
        memberAdapter.setOnLoadMoreListener({
            getGroupMemberUserData(groupId)
        }, findViewById(R.id.recycler_view))

    }

    /**
     * Fills the rule header and rebuilds the grid data. memberRuleItems must be non-null, which
     * getGroupMemberRule checks before calling. Example: type 1 with 3 items shows 已添加3个班级, and
     * the grid gets 4 entries, the last being the add item.
     */
    private fun memberInfo(data: MemberRule) {
        findViewById<TextView>(R.id.member_type_tv).text =
            if (data.memberRuleType == 2) "人员类型" else "班级"
        findViewById<TextView>(R.id.member_type_tv2).text =
            "已添加${data.memberRuleItems?.size}个${if (data.memberRuleType == 2) "标签" else "班级"}"

        //构造添加按钮
        memberOrgList.clear()
        memberOrgList.addAll(data.memberRuleItems!!)
        memberOrgList.add(MemberItem(1))
        memberOrgAdapter.notifyDataSetChanged()
    }


    /**
     * Loads the group's rule and chooses the layout. Types 0 and 3 hide the rule grid and go
     * straight to the student list. Other types with no items show the empty layout with its add
     * button and stop. Otherwise the grid is filled, the bottom bar is set INVISIBLE so it still
     * takes up space, and students are loaded.
     */
    private fun getGroupMemberRule(groupId: Int) {
        showLoading()
        val map = HashMap<String, Any>()
        map["groupId"] = groupId
        HttpCommon.getGroupMemberRule.rxHttpPost(map, object : BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                val data = GsonUtil.instance.toObject(result, MemberRule::class.java)
                memberRule = data
                if (data.memberRuleType == 0 || data.memberRuleType == 3) {
                    findViewById<LinearLayout>(R.id.empty_layout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.root_view).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.member_layout).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.bottom_layout).visibility = View.VISIBLE
                    getGroupMemberUserData(groupId)
                } else {
                    if (data.memberRuleItems == null || data.memberRuleItems?.isEmpty() == true) {
                        findViewById<LinearLayout>(R.id.root_view).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.bottom_layout).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.empty_layout).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.user_add_btn).visibility = View.VISIBLE
                        // No student request is made when the rule has no items.
                        return
                    }
                    findViewById<LinearLayout>(R.id.empty_layout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.root_view).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.member_layout).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.bottom_layout).visibility = View.INVISIBLE
                    memberInfo(data)
                    getGroupMemberUserData(groupId)
                }
            }

            // On failure the content, the add button and the select-all action are hidden, leaving
            // only the empty layout.
            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                findViewById<LinearLayout>(R.id.root_view).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.bottom_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.user_add_btn).visibility = View.GONE
                findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right).visibility =
                    View.GONE
                findViewById<LinearLayout>(R.id.empty_layout).visibility = View.VISIBLE
            }

        })
    }

    /**
     * Fetches the next page of 20 students, deriving the page number from what is already loaded.
     * With 40 students in memberList it asks for page 3; with an empty list it asks for page 1.
     * Only the empty-list case shows the loading indicator.
     */
    private fun getGroupMemberUserData(groupId: Int) {
        if (memberList.size == 0) {
            showLoading()
        }
        val map = HashMap<String, Any>()
        map["groupId"] = groupId
        map["pageCurrent"] = memberList.size / 20 + 1
        map["pageSize"] = 20

        HttpCommon.getGroupMemberRuleUserList.rxHttpPost(map, object : BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                val data = GsonUtil.instance.toObject(result, ClassStudentData::class.java)

                // A null result list is replaced by an empty one, so the checks below treat both
                // cases alike.
                data.resultList = data.resultList ?: ArrayList<ClassStudent>()

                //隐藏成员管理入口，显示添加成员入口
                if (memberRule?.memberRuleType == 3 && data.resultList?.size == 0) {
                    findViewById<LinearLayout>(R.id.root_view).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.bottom_layout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.empty_layout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.user_add_btn).visibility = View.VISIBLE
                    return
                }

                findViewById<TextView>(R.id.member_count_tv).text = "已添加${userNum}名学生"
                findViewById<TextView>(R.id.member_count_tv).visibility =
                    if (userNum == 0) View.GONE else View.VISIBLE

                // Page 1 replaces the lists instead of appending, so a reload after a rule change
                // does not duplicate rows.
                if (data.pageCurrent == 1) {
                    memberList.clear()
                    list.clear()
                }

                // Example: pageCurrent 2 of totalPage 3 sets isLoadMore to true; page 3 sets it to
                // false.
                isLoadMore = data.pageCurrent < data.totalPage
                // An empty page ends paging. Otherwise the rows are appended to memberList and the
                // filtered view is rebuilt.
                if (data.resultList!!.isEmpty()) {
                    memberAdapter.notifyDataSetChanged()
                    memberAdapter.loadMoreEnd()
                } else {
                    memberList.addAll(data.resultList!!)
                    filterStudentData()
                }
            }

            // Marks the load-more attempt as failed in the adapter and shows the server message.
            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                memberAdapter.loadMoreFail()
                msg.showToast()
            }

        })
    }

    /**
     * Sends an add or remove change for this group. operType 1 comes from the selection screens'
     * result and operType 2 from the delete paths. All three id lists are sent exactly as they are
     * in the request. The memberRule parameter shadows the activity's memberRule field.
     */
    fun updateAttendGroupMemberRule(operType: Int, memberRule: MemberResult) {
        showLoading()
        val map = HashMap<String, Any?>()
        map["groupId"] = groupId
        map["operType"] = operType
        map["memberRuleType"] = memberRule.ruleType
        map["userIdList"] = memberRule.userIdList
        map["classIdList"] = memberRule.classIdList
        map["labelIdList"] = memberRule.labelIdList
        HttpCommon.modifyGroupMemberRule.rxHttpPost(map, object : BaseCallback() {
            override fun onSuccess(result: String) {
                // Emptying both lists makes the next student request start at page 1 and show the
                // loading indicator.
                memberList.clear()
                list.clear()
                // The loading indicator stays up for 1500 ms. After that the batch delete label is
                // reset and the whole load chain restarts from the rule request.
                handle.postDelayed({
                    dismissLoading()
                    findViewById<TextView>(R.id.bottom_del_btn2).text = "批量删除"
                    getGroupMemberRule(groupId)
                }, 1500)
            }

            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                msg.showToast()
            }
        })

    }


    /**
     * Rebuilds list from memberList using both filters together: a student must match the class
     * filter if one is set and the label filter if one is set. Example: class A with no label
     * filter keeps every class A student, whatever their label.
     */
    private fun filterStudentData() {
        list.clear()
        if (classMark.isEmpty() && labelMark.isEmpty()) {
            list.addAll(memberList)
        } else {
            for (stu in memberList) {
                if (classMark.isNotEmpty() && classMark != stu.className) {
                    continue
                }
                if (labelMark.isNotEmpty() && labelMark != stu.labelName) {
                    continue
                }
                list.add(stu)
            }
        }
        memberAdapter.notifyDataSetChanged()

        // Load-more stays open only when more pages exist and the filtered list holds at least 20
        // rows. If a filter leaves fewer rows, load-more ends for the current view.
        if (isLoadMore && list.size >= 20) {
            memberAdapter.loadMoreComplete()
        } else {
            memberAdapter.loadMoreEnd()
        }
        // Fewer than 20 rows sends the list back to its first position.
        if (list.size < 20) {
            findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
        }
    }


    /**
     * Toggles all visible students, using the first one as the reference. If the first is
     * selected, everything is cleared; otherwise everything is selected. Example: with 5 rows and
     * the first selected, all become unselected and the button reads 批量删除. With the first
     * unselected, all 5 become selected and the button reads 批量删除(5).
     */
    fun allSelectStu() {
        if (list.isEmpty()) {
            return
        }
        var flag = false
        var selectNum = 0
        if (list[0].isSelected) {
            flag = false
        } else {
            flag = true
        }
        for (stu in list) {
            stu.isSelected = flag
            if (stu.isSelected) {
                selectNum++
            }
        }
        memberAdapter.notifyDataSetChanged()
        findViewById<TextView>(R.id.bottom_del_btn2).text =
            if (selectNum == 0) "批量删除" else "批量删除($selectNum)"
    }

    /**
     * Counts the selected rows in the visible list and writes that count into the batch delete
     * button. When none are selected, the button shows the plain label.
     */
    private fun computeSelect() {
        var selectNum = 0
        for (stu in list) {
            if (stu.isSelected) {
                selectNum++
            }
        }
        findViewById<TextView>(R.id.bottom_del_btn2).text =
            if (selectNum == 0) "批量删除" else "批量删除($selectNum)"
    }

    /**
     * Returns the user ids of selected students in the filtered list only. Members hidden by a
     * filter are left out even if they are flagged.
     */
    fun batchDelPerson(): List<Int> {
        val deleteStuList = ArrayList<Int>()
        for (stu in list) {
            if (stu.isSelected) {
                deleteStuList.add(stu.userId)
            }
        }
        return deleteStuList
    }


    /**
     * Toggles the class filter popup. Choices come only from pages already loaded into memberList.
     * The all entry comes first, then each distinct non-empty class name whose classId is not 0,
     * in HashSet iteration order.
     */
    fun showClassPopupWindow() {
        if (classPopupWindow.isShow) {
            classPopupWindow.dismiss()
            return
        }
        if (memberList.isEmpty()) {
            "没有可选择班级列表".showToast()
        } else {
            val classNameSet = HashSet<String>()
            val classNameList = ArrayList<String>()
            classNameList.add("全部")
            for (stu in memberList) {
                if (stu.classId != 0 && !TextUtils.isEmpty(stu.className)) {
                    classNameSet.add(stu.className)
                }
            }
            classNameList.addAll(classNameSet)
            classPopupWindow.setNewData(classMarkPosition, classNameList)
            classPopupWindow.show()
        }
    }

    /**
     * Works like showClassPopupWindow, but builds the choices from labelId and labelName.
     */
    fun showLabelPopupWindow() {
        if (labelPopupWindow.isShow) {
            labelPopupWindow.dismiss()
            return
        }
        if (memberList.isEmpty()) {
            "没有可选择班级列表".showToast()
        } else {
            val labelNameSet = HashSet<String>()
            val classNameList = ArrayList<String>()
            classNameList.add("全部")
            for (stu in memberList) {
                if (stu.labelId != 0 && !TextUtils.isEmpty(stu.labelName)) {
                    labelNameSet.add(stu.labelName)
                }
            }
            classNameList.addAll(labelNameSet)
            labelPopupWindow.setNewData(labelMarkPosition, classNameList)
            labelPopupWindow.show()
        }
    }


    /**
     * Shows the fixed rule text in a dialog whose done button only dismisses it.
     */
    fun showDescTextDialog() {
        NormalDialog().apply {
            setTitleText("规则说明")
            setContentText("1.当选择按人员类型添加成员后，选中人员类型下的所有成员加入本组；若想将个别成员移出本组，需修改该成员的人员类型。\n2.当选择按班级添加成员后，选中班级下的所有成员加入本组；若想将个别成员移出本组，需修改该成员的班级。\n3.当选择按人员添加成员，选中成员加入本组，移出后自动回归至学生默认考勤组。\n4.所有修改会在当日24：00根据所有考勤组的成员添加规则再次判断后，由系统将变动成员加入符合条件的考勤组。\n5.当多个考勤时使用不同的成员添加方式导致成员重合时，按照“人员>人员标签>班级”的判断优先级进行处理，每名成员只能加入一个考勤组。")
            setLeftGone(false)
            doneText = "我知道了"
            show(supportFragmentManager, "show_desc_text_dialog")
            setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Offers three ways to add members: positions 0, 1 and 2 open label, unit and user selection.
     * The local list here shadows the activity's list property.
     */
    fun showMemberSelectDialog() {
        val list = arrayListOf("按人员类型添加", "按班级添加", "按人员添加")
        NormalListDialog().apply {
            setItemData(list)
            show(supportFragmentManager, "show_member_select_dialog")
            // The handler is attached after show, and it dismisses the dialog after navigating.
            onItemClickListener = { position, _ ->
                when (position) {
                    0 -> gotoMemberSelect(MemberSelectLabelActivity::class.java)
                    1 -> gotoMemberSelect(MemberSelectUnitActivity::class.java)
                    2 -> gotoMemberSelect(MemberSelectUserActivity::class.java)
                }
                this.dismiss()
            }
        }
    }

    /**
     * Confirms removal of one grid item, with the item's name appended in a highlight color.
     * Confirming sends operType 2 with the prepared request.
     */
    private fun showDelMemberItemDialog(item:MemberItem,map: MemberResult){
        NormalDialog().apply {
            contentText = (SpannableStringBuilder("从本组删除组织").append(item.name?.toSpannableString(Color.parseColor("#FF5436"))))
            doneText = "删除"
            setOnClickListener {
                updateAttendGroupMemberRule(2, map)
                this.dismiss()
            }
            show(supportFragmentManager, "show_del_member_item_dialog")
        }
    }


    /**
     * This is registered as a property initializer, so it exists before the activity starts, as
     * the result API requires. A RESULT_OK result carries a MemberResult under member and is sent
     * as an add (operType 1); other results are ignored.
     */
    private val startActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result?.data
            val memberResult = data?.getSerializableExtra("member") as MemberResult
            data?.getStringExtra("name")
            updateAttendGroupMemberRule(1, memberResult)
        }
    }

    /**
     * Every selection screen is launched through the result launcher above, with an empty names
     * extra.
     */
    fun gotoMemberSelect(targetClass: Class<*>?) {
        val intent = Intent(mActivity, targetClass)
        intent.putExtra("names", "")
        startActivity.launch(intent)
    }

    /**
     * Used by updateAttendGroupMemberRule to delay the reload. It is created along with the
     * activity, so its posts run on the thread that built it.
     */
    val handle = Handler()
    override fun getActivityName(): String {
        return "考勤组成员管理-new"
    }

}

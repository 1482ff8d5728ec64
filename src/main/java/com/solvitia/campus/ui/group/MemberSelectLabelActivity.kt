/*
 * Lets the user pick user labels for an attendance group and returns the choice to the calling
 * screen. Labels are fetched into list and shown by MemberSelectLabelAdApter. Each item tap, child
 * tap or select-all click flips isSelected on entries of that shared list, then refreshes the
 * adapter and the selected-count text. submit gathers the selected ids into a MemberResult with
 * ruleType 2, builds a summary string, sets both as RESULT_OK extras and closes the screen.
 */
package com.solvitia.campus.ui.group

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView

import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.extends_.singleClick
import com.solvitia.campus.ui.attendance.entity.UserLabel
import com.solvitia.campus.ui.group.adapter.MemberSelectLabelAdApter
import com.solvitia.campus.ui.group.entity.MemberResult
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager


class MemberSelectLabelActivity: AttendanceBaseActivity() {

    /**
     * Backs the adapter, which is built lazily over this same list, so clearing and refilling it
     * changes what the adapter shows after notifyDataSetChanged.
     */
    private val list = arrayListOf<UserLabel>()
    private val adapter: MemberSelectLabelAdApter by lazy { MemberSelectLabelAdApter(list) }

    override fun layoutId(): Int {
        return R.layout.attend_activity_group_member_select
    }

    /**
     * Touching adapter while attaching listeners creates the lazy instance; later uses get the
     * same object.
     */
    override fun onCreateActivity(savedInstanceState: Bundle?) {
        initEvent()
    }

    override fun initView() {
        findViewById<View>(R.id.nav_bar_divide_line).visibility = View.VISIBLE
        findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = "添加人员类型"
        initRecyclerView()
    }

    override fun initData() {
        getUserLabelData()
    }

    private fun initEvent(){
        findViewById<IconFontTextView>(R.id.iftv_top_left).singleClick {
            onBackPressed()
        }
        // Tapping a row toggles that label, then recomputes the count and the select-all box.
        adapter.setOnItemClickListener { adapter, view, position ->
            val user = adapter.getItem(position) as UserLabel
            user.isSelected = !user.isSelected
            adapter.notifyDataSetChanged()
            computeSelectMember()
        }
        // A child click does the same toggle, so a row's clickable children behave like the row
        // itself.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val user = adapter.getItem(position) as UserLabel
            user.isSelected = !user.isSelected
            adapter.notifyDataSetChanged()
            computeSelectMember()
        }
        // This reads the box's state after the click, so checking selects every label and
        // unchecking clears them all.
        findViewById<CheckBox>(R.id.all_ch).setOnClickListener {
            memberAllSelect(findViewById<CheckBox>(R.id.all_ch).isChecked)
        }
        findViewById<TextView>(R.id.submit_btn).singleClick {
            submit()
        }
    }

    private fun initRecyclerView(){
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = MyLinearLayoutManager(mActivity,RecyclerView.VERTICAL,false)
        adapter.setEmptyView(ItemEmptyView(mActivity))
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    fun submit(){
        var sb = StringBuilder()
        var userCount = 0      //选中的总人数
        val idList = arrayListOf<Int>()
        list.forEach {
            if (it.isSelected){
                userCount += it.userCount
                idList.add(it.id)
                //拼接的名称不足8个字符时才继续追加
                if (sb.length < 8) {
                    sb.append(it.name + ",")
                }
            }
        }

        // Returning here also keeps the substring below from running on an empty builder.
        if (idList.size == 0){
            "请选择人员类型".showToast()
            return
        }

        // At this point sb holds at least one name followed by a trailing comma, which substring
        // drops. For example, with Teacher (30 people) and Staff (5) selected, Teacher plus its
        // comma already reaches 8 characters, so Staff is not appended. The summary becomes
        // Teacher plus the suffix for 2 types and 35 people.
        val selectStr = sb.substring(0,sb.length-1) + " 等" + idList.size + "个类型, " + userCount +"人"

        val memberResult = MemberResult()
        // The result is tagged with ruleType 2 and carries the selected label ids.
        memberResult.ruleType = 2
        memberResult.labelIdList.addAll(idList)

        val intent = Intent()
        // The caller receives the MemberResult under member and the summary under name;
        // MemberResult must be a type Intent accepts as an extra.
        intent.putExtra("member", memberResult)
        intent.putExtra("name", selectStr)
        setResult(Activity.RESULT_OK, intent)
        onBackPressed()
    }

    /**
     * 获取标签数据
     */
    private fun getUserLabelData(){
        showLoading()
        HttpCommon.getUserLabelList.rxHttpPost(null, object : BaseCallback(){
            override fun onSuccess(result: String) {
                dismissLoading()
                // A null parse result leaves the list empty after the clear.
                val labelList = GsonUtil.instance.toListObject(result, UserLabel::class.java)
                list.clear()
                labelList?.let { list.addAll(labelList) }
                adapter.notifyDataSetChanged()
            }

            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                msg.showToast()
            }

        })
    }

    /**
     * 计算选中的人员数量
     */
    private fun computeSelectMember(){
        var userCount = 0
        // isAllSelect starts true and any unselected label clears it; with an empty list it stays
        // true, so the box ends up checked.
        var isAllSelect = true
        list.forEach {
            if (it.isSelected) {
                userCount += it.userCount
            }else{
                isAllSelect = false
            }
        }
        findViewById<CheckBox>(R.id.all_ch).isChecked = isAllSelect
        findViewById<TextView>(R.id.all_num_text).text = computeMemberText(userCount)
    }

    /**
     * 全选操作
     */
    private fun memberAllSelect(isChecked: Boolean){
        // Every label is set to the box's state, so the count is the sum of all userCount values
        // when checked and 0 otherwise.
        var userCount = 0      //选中的总人数
        list.forEach {
            it.isSelected = isChecked
            if (it.isSelected) {
                userCount += it.userCount
            }
        }
        adapter.notifyDataSetChanged()
        findViewById<TextView>(R.id.all_num_text).text = computeMemberText(userCount)
    }

    /**
     * For 35, the result is the prefix text, then 35 in #4AD975, then the suffix; the span is
     * exclusive at both ends, so the text appended around the number does not take the color.
     */
    private fun computeMemberText(userCount: Int): SpannableStringBuilder{
        val spanBuilder = SpannableStringBuilder()
        val spannableString = SpannableString(userCount.toString())
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#4AD975")), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanBuilder.append("已选择")
        spanBuilder.append(spannableString)
        spanBuilder.append("人")
        return spanBuilder
    }

    override fun getActivityName(): String {
        return "考勤组成员选择-标签-new"
    }
}

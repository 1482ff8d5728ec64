/*
 * Shows grades fetched from the server as a toggleable list and returns the chosen ones together
 * with the position the caller passed in. initData requires a non-negative "position" extra and
 * two serialized maps keyed by grade id. Grades found in map are left out of the list, and grades
 * found in canMap start out selected. Row and child clicks flip isSelected on entries of the
 * shared list. submit collects the selected entries into the "result" extra. The list is only
 * filled in onSuccess, so a submit before the response arrives finds nothing selected.
 */
package com.solvitia.campus.ui.leave

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView

import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.ui.leave.adapter.AttendSelectGradeAdApter
import com.solvitia.campus.ui.leave.entity.AuthSchoolGrade
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

/**
 * Ignores repeated clicks that arrive within [time] milliseconds of the last handled one.
 */
private inline fun <T : View> T.singleClick(time: Long = 450, crossinline block: (T) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // Same throttle as the other screen: a Checkable view skips the time check.
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}

class AttendSelectGradeActivity : AttendanceBaseActivity() {
    /**
     * Stays -1 when the extra is missing, and initData then closes the screen.
     */
    var position = -1//从上个页面选择的位置信息
    private val list = ArrayList<AuthSchoolGrade>()
    /**
     * The adapter wraps this same list instance, so it is updated by mutating list and then
     * calling notifyDataSetChanged.
     */
    private val adapter by lazy { AttendSelectGradeAdApter(list) }
    /**
     * Grade ids in canMap are shown preselected, while ids in map are removed from the list
     * entirely.
     */
    var canMap: HashMap<Int, AuthSchoolGrade> = HashMap()
    var map: HashMap<Int, AuthSchoolGrade> = HashMap()

    override fun layoutId(): Int {
        return R.layout.attend_activity_tch_member_select
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        initEvent()
    }

    override fun initView() {
        findViewById<View>(R.id.nav_bar_divide_line).visibility = View.VISIBLE
        findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = "选择年级"
        initRecyclerView()
    }

    override fun initData() {
        position = intent.getIntExtra("position", -1)
        if (position < 0) {
            showToast("参数错误")
            onBackPressed()
            // Returning here skips the map casts and the request, so nothing is loaded while the
            // screen closes.
            return
        }
        canMap = intent.getSerializableExtra("canMap") as HashMap<Int, AuthSchoolGrade>
        map = intent.getSerializableExtra("map") as HashMap<Int, AuthSchoolGrade>
        getAuthTchGroupData()
    }

    private fun initEvent() {
        findViewById<View>(R.id.title_view).findViewById<IconFontTextView>(R.id.iftv_top_left).singleClick {
            onBackPressed()
        }
        // Inside these lambdas, position is the tapped row index and shadows the field. Row and
        // child clicks toggle the same flag, and every row is rebound afterwards.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as AuthSchoolGrade
            item.isSelected = !item.isSelected
            adapter.notifyDataSetChanged()
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as AuthSchoolGrade
            item.isSelected = !item.isSelected
            adapter.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.submit_btn).singleClick {
            submit()
        }
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = MyLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        adapter.setEmptyView(ItemEmptyView(mActivity))
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    internal fun submit() {
        val arr = ArrayList<AuthSchoolGrade>()
        // The selected grades keep their list order in the result.
        list.forEach {
            if (it.isSelected) {
                arr.add(it)
            }
        }
        if (arr.size == 0) {
            showToast("请选择年级")
            return
        }
        val intent = Intent()
        // position is echoed back so the caller can tell which of its entries these grades belong
        // to.
        intent.putExtra("result", arr)
        intent.putExtra("position", position)
        setResult(Activity.RESULT_OK, intent)
        onBackPressed()
    }

    private fun getAuthTchGroupData() {
        showLoading()
        val params = HashMap<String, String>()
        params["schoolBranchId"] = "0"
        rxHttpPost(AttendanceConstant.GET_GRADE_LIST_BY_SCHOOL, params, object : BaseCallback(){
            override fun onSuccess(result: String) {
                dismissLoading()
                // For example, if the response has grades 1, 2 and 3, map holds 2 and canMap holds
                // 3, the list shows 1 unselected and 3 selected. A null parse result leaves the
                // list cleared and empty.
                val array = GsonUtil.instance.toListObject(result, AuthSchoolGrade::class.java)
                list.clear()
                array?.forEach {
                    if (map[it.gradeId] == null){
                        it.isSelected = (canMap[it.gradeId] != null)
                        list.add(it)
                    }
                }
                adapter.notifyDataSetChanged()
            }

            // On failure the list is left unchanged and the server message is shown as a toast.
            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)
            }
        })
    }

    override fun getActivityName(): String {
        return "考勤选择年级"
    }

}

/*
 * Shows the extra cards bound to one student and lets the user bind or unbind them. initData reads
 * the student id from the module parameters and loads the card list. The list is loaded into the
 * shared `list` that backs the adapter. Binding goes through an input dialog and unbinding through
 * a confirm dialog. Both call attendCardOper, which posts to the binding endpoint with operType 1
 * or 2 and then reloads the whole list.
 */
package com.solvitia.campus.ui.attendance

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Checkable

import androidx.recyclerview.widget.RecyclerView

import cn.solvitia.base.commons.util.JsonToMapUtil
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView

import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.ui.attendance.adapter.AttendCardMoreAdapter
import com.solvitia.campus.ui.attendance.entity.AttendCard
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.dialog.NormalDialog
import com.solvitia.campus.widget.dialog.NormalInputDialog
import com.solvitia.campus.widget.empty.ItemEmptyView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

import kotlinx.android.synthetic.main.attend_activity_card_more.*

/**
 * 附属卡 界面
 */
class AttendCardMoreActivity: AttendanceBaseActivity() {

    // Filled by initData from the userId parameter. It stays 0 until then, and every request in
    // this class sends it as studentId.
    private var studentId = 0
    // The adapter is built over this list, and each reload clears and refills it in place before
    // calling notifyDataSetChanged.
    private var list = ArrayList<AttendCard>()
    // Created on first access, which is initRecyclerView, called before initEvent from initView.
    private val adapter by lazy { AttendCardMoreAdapter(list) }

    override fun layoutId(): Int = R.layout.attend_activity_card_more

    override fun onCreateActivity(savedInstanceState: Bundle?) { }

    override fun initView() {
        title_view.findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = "附属卡"
        title_view.findViewById<View>(R.id.nav_bar_divide_line).visibility = View.VISIBLE
        initRecyclerView()
        initEvent()
    }

    private fun initEvent() {
        val backView = title_view.findViewById<IconFontTextView>(R.id.iftv_top_left)
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within 450 ms
            if (currentTimeMillis - backView.lastClickTime > 450L || backView is Checkable) {
                backView.lastClickTime = currentTimeMillis
                onBackPressed()
            }
        }

        add_btn.setOnClickListener {
            showInputDialog()
        }

        // Only a child view with id add_btn inside a row reacts, and it opens the unbind
        // confirmation for that row's card. Other child ids do nothing.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            val card = item as AttendCard
            if (view.id == R.id.add_btn) {
                showUnBindingCardConfirm(card.cardNo)
            }
        }
    }

    override fun initData() {
        val moduleParams = getModuleParams()
        // Without module parameters the screen shows a toast and closes without requesting any
        // data.
        if (TextUtils.isEmpty(moduleParams)) {
            showToast.invoke("缺少参数")
            onBackPressed()
            return
        }
        val params = JsonToMapUtil.toMap(moduleParams)
        val userId = params["userId"].toString()
        // toInt accepts only plain integer text such as "1024". Any other text throws
        // NumberFormatException.
        studentId = userId.toInt()
        getCardList()
    }

    private fun initRecyclerView() {
        recycler_view.layoutManager = MyLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        adapter.emptyView = emptyView()
        recycler_view.adapter = adapter
    }

    private fun getCardList() {
        showLoading()
        val parameter = HashMap<String, Any>()
        parameter["studentId"] = studentId
        rxHttpPost(HttpCommon.getCardList, parameter, object: BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                // The response is parsed as a list of AttendCard. A null parse leaves the list
                // empty, so the adapter shows the empty view.
                val data = GsonUtil.instance.toListObject(result, AttendCard::class.java)
                list.clear()
                if (data != null) { list.addAll(data) }
                adapter.notifyDataSetChanged()
            }
            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)
            }
        })
    }

    /**
     * 绑定或解绑附属卡
     */
    private fun attendCardOper(cardNo: String, operType: Int) {
        // operType is 1 from the input dialog (bind) and 2 from the confirm dialog (unbind). On
        // success the toast text is chosen by operType == 2 and the list is reloaded from the
        // server.
        showLoading()
        val parameter = HashMap<String, Any>()
        parameter["studentId"] = studentId
        parameter["cardNo"] = cardNo
        parameter["operType"] = operType
        rxHttpPost(HttpCommon.cardBinding, parameter, object: BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                showToast.invoke(if(operType==2){ "解绑成功" }else{"绑定成功"})
                getCardList()
            }
            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)
            }
        })
    }

    private fun showInputDialog() {
        val dialog = NormalInputDialog()
        dialog.setRightText("绑定")
        dialog.show(supportFragmentManager, "show_input_dialog")
        dialog.setOnClickListener {
            val iptText = dialog.getInputText()
            // Empty input is checked before length, and the input must be exactly 14 characters.
            // On either failure the dialog stays open so the number can be corrected.
            if (iptText.isEmpty()) {
                showToast.invoke("请输入卡号")
                return@setOnClickListener
            }
            if (iptText.length != 14) {
                showToast.invoke("输入14位考勤卡卡号")
                return@setOnClickListener
            }
            // The dialog is dismissed only after validation passes, just before the bind request.
            dialog.dismiss()
            attendCardOper(iptText, 1)
        }
    }

    /**
     * 解绑考勤卡提示确认框
     */
    private fun showUnBindingCardConfirm(cardNo: String) {
        val normalDialog = NormalDialog()
        normalDialog.setContentText("确定解绑考勤卡$cardNo 吗?")
        normalDialog.show(supportFragmentManager, "show_binding_card_confirm")
        normalDialog.setOnClickListener {
            // The confirm dialog closes before the unbind request starts.
            normalDialog.dismiss()
            attendCardOper(cardNo, 2)
        }
    }

    // The adapter shows this view in place of rows while the list is empty.
    private fun emptyView(): View {
        return ItemEmptyView(mActivity).apply {
            this.setEmptyText("暂无附属卡")
        }
    }

    override fun getActivityName(): String = "学生附属卡"
}

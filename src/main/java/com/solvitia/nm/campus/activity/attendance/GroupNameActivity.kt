/*
 * Lets the user enter or edit an attendance group name and hands it back to the calling screen as
 * an activity result. The "isAdd" extra picks the path. In add mode, Save returns the trimmed name
 * at once. In edit mode, Save posts the name and "groupId" to the modify-group endpoint and
 * returns the result only after the server answers successfully. A text watcher keeps the Save
 * button's enabled state and background in step with whether the field is empty, and a loading
 * popup covers the request. OkHttp callbacks run off the main thread, so each dialog, toast or
 * result step in them is posted with runOnUiThread.
 */
package com.solvitia.nm.campus.activity.attendance

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.AddGroupNameEntity
import com.solvitia.nm.campus.entity.attendence.GroupUpdateEntity
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.param.RxHttp
import java.io.IOException

/**
 * 考勤组名称
 */
class GroupNameActivity : BaseHttpActivity(), View.OnClickListener {
    /**
     * Set to this in setContentViewMine; the anonymous OkHttp callback uses it to reach the
     * activity and post UI work.
     */
    lateinit var mActivity: GroupNameActivity
    /**
     * Built in initUiCompose, so it must not be touched before setContentViewMine has run.
     */
    lateinit var mLoadingDialog: LoadingPopupView
    var isAdd : Boolean = true
    override fun setContentViewMine() {
        setContentView(R.layout.activity_group_name)
        mActivity = this
        initTitleBar()
        initUiCompose()
    }

    private fun initTitleBar() {
        val layoutParams = findViewById<RelativeLayout>(R.id.rl_group_name_title_container).layoutParams
        layoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_group_name_title_container).layoutParams = layoutParams
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose() {
        mLoadingDialog = XPopup.Builder(this).asLoading(resources.getString(R.string.group_setting_loading))
        //设置一开始调起
        findViewById<EditText>(R.id.et_group_name).requestFocus()
        // A missing extra means edit mode, because the default here is false and overwrites the
        // field's initial true.
        isAdd = intent.getBooleanExtra("isAdd",false)
        // The field gets focus but the keyboard is hidden, so the keyboard does not appear until
        // the user taps the field.
        hideSoftKeyboard()
        findViewById<EditText>(R.id.et_group_name).setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            }
            // Returning false lets the key event still reach the EditText after the keyboard is
            // hidden.
            false
        }
        findViewById<EditText>(R.id.et_group_name).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text turns Save gray and disables it. Any character, even a single space,
                // turns it green and enables it.
                if(s != null){
                    if(s.isNotEmpty()){
                        findViewById<Button>(R.id.btn_save).background  = ContextCompat.getDrawable(mActivity, R.drawable.bg_btn_green_solid_big_corner)
                        findViewById<Button>(R.id.btn_save).isEnabled = true
                    } else {
                        findViewById<Button>(R.id.btn_save).background  = ContextCompat.getDrawable(mActivity, R.drawable.bg_btn_gray_5_radius_corner)
                        findViewById<Button>(R.id.btn_save).isEnabled = false
                    }
                }
            }
            override fun afterTextChanged(s: Editable?) { }

        })
        // The watcher is attached before setText, so filling in the passed name also runs
        // onTextChanged and restyles the button. The cursor is then moved to the end of the text.
        if(intent.getStringExtra("groupName")!= null){
            findViewById<EditText>(R.id.et_group_name).setText(intent.getStringExtra("groupName"))
            findViewById<EditText>(R.id.et_group_name).setSelection(findViewById<EditText>(R.id.et_group_name).text.length)
            findViewById<Button>(R.id.btn_save).isEnabled = true
        } else {
            findViewById<Button>(R.id.btn_save).isEnabled = false
        }
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)
        findViewById<Button>(R.id.btn_save).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ll_finish_activity -> {
                finish()
                Logger.getInstance(this).writeClickLog("点击返回",getActivityName(),activityUrl,"")
            }
            R.id.btn_save->{
                val newGroupName =  findViewById<EditText>(R.id.et_group_name).text.toString().trim()
                //设置返回数据
                val resultIntent = Intent()
                // The name is trimmed, so "  A组 " comes back as "A组".
                resultIntent.putExtra("groupName",newGroupName)
                if(isAdd){
                    // Both paths report this same result code, so the caller cannot tell from it
                    // whether the name was only entered locally or saved on the server.
                    setResult(AddGroupNameEntity.ADD_GROUP_NAME_RESP_CODE,resultIntent)
                    finish()
                } else {
                     saveGroup()
                }
            }
        }
    }


    private fun saveGroup() {
        val groupUpdateEntity = GroupUpdateEntity()
        groupUpdateEntity.groupName = (findViewById<EditText>(R.id.et_group_name)).text.toString()
        groupUpdateEntity.operationType = 1
        // groupId falls back to 0 when the extra is absent.
        groupUpdateEntity.groupId = (intent.getIntExtra("groupId",0))
        val reqJson = Gson().toJson(groupUpdateEntity)
        reqUpdateGroup(this, reqJson)
    }


    /**
     * @description 更新考勤组设置情况
     * @param context 上下文
     * @param reqJson 请求体
     */
    private fun reqUpdateGroup(context: Context, reqJson: String){
        // Shown before the call is enqueued. Each callback branch that reports back to the user
        // dismisses it if it is still showing.
        mLoadingDialog.show()
        RxHttp.postJson(AttendanceConstant.MODIFY_KQ_GROUP)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .addAll(reqJson)
            .newCall()
            .enqueue(object : Callback {
                // Network errors and timeouts land here. The toast is posted to the main thread,
                // while the log write runs on the callback thread.
                override fun onFailure(call: Call, e: IOException) {
                        mActivity.runOnUiThread {
                            if (mLoadingDialog.isShow) {
                                mLoadingDialog.dismiss()
                            }
                            ToastUtils.toastContent(
                                mActivity,
                                mActivity.getString(R.string.server_timeout)
                            )
                        }
                        Logger.getInstance(mActivity).writeRunLog(
                            "UpdateGroupActivity",
                            "修改考勤组失败",
                            "https://rest.campus.example/wisdom/group/modifyKqGroup",
                            "",
                            LogUtil.getLogLocation(),
                            System.currentTimeMillis(),
                            System.currentTimeMillis(),
                            LogOperResultEnum.FAILED.string,
                            LogLevelEnum.WARNING_LEVEL.string
                        )
                }

                override fun onResponse(call: Call, response: Response) {
                    // Reading the body consumes it, so it is read once into backString and reused.
                    val backString = response.body?.string()
                    if (!TextUtils.isEmpty(backString)) {
                        //含有自定义错误信息
                        if (backString!!.contains("message")) {
                            val resultBean = try {
                                Gson().fromJson<RespDataEntity>(
                                    backString,
                                    RespDataEntity::class.java
                                )
                            } catch (e: JsonParseException) {
                                null
                            }
                            if (resultBean != null && !TextUtils.isEmpty(resultBean.message)) {
                                mActivity.runOnUiThread {
                                    if (mLoadingDialog.isShow) {
                                        mLoadingDialog.dismiss()
                                    }
                                    ToastUtils.toastContent(mActivity, resultBean.message)
                                }
                                return
                            }
                        }
                    }
                    // Reached when no usable message was found; any non-2xx status is reported
                    // with the generic timeout text.
                    if (!response.isSuccessful) {
                        mActivity.runOnUiThread {
                            if (mLoadingDialog.isShow) {
                                mLoadingDialog.dismiss()
                            }
                            ToastUtils.toastContent(
                                mActivity,
                                mActivity.getString(R.string.server_timeout)
                            )
                        }
                        return
                    }
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow) {
                            mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(
                            mActivity,
                            mActivity.resources.getString(R.string.group_setting_suceed)
                        )
                    }
                    // Posted after the success toast, so it runs after it on the main thread. The
                    // name is read again from the field and trimmed, which matches the add path's
                    // result.
                    mActivity.runOnUiThread {
                        val resultIntent = Intent()
                        resultIntent.putExtra("groupName", findViewById<EditText>(R.id.et_group_name).text.toString().trim())
                        setResult(AddGroupNameEntity.ADD_GROUP_NAME_RESP_CODE, resultIntent)
                        finish()
                    }
                }
            })
    }
    /**
     * Uses the decor view's window token, so it works whichever view currently holds focus.
     */
    fun hideSoftKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken,0)
    }


    override fun getActivityName()  = "考勤组名称"
}

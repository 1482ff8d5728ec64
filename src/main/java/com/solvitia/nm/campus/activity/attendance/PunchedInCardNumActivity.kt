/*
 * Lets a user enter an attendance card number and submits it to the server. The number is either
 * for the user's own card or, in mode 2, for another user identified by id. Setup fills the mode,
 * user type, id and any existing number from intent extras, and JSON router parameters are applied
 * last so they override the plain extras. The confirm click posts the number asynchronously, and
 * the OkHttp callbacks hand dialog and toast work back through runOnUiThread. An empty response
 * body counts as success: the entered number goes back to the caller under the CARDNUM extra and
 * the activity closes.
 */
package com.solvitia.nm.campus.activity.attendance

import android.content.Intent
import android.text.TextUtils
import android.view.View

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.JsonToMapUtil
import cn.solvitia.base.commons.util.LogUtil

import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.AvaterEntity
import com.solvitia.nm.campus.entity.attendence.PunchedInCardEntity
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.entity.teacher.UpdateCardNumEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils

import java.io.IOException

import kotlinx.android.synthetic.main.activity_punched_in_card_num.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import rxhttp.wrapper.param.RxHttp

class PunchedInCardNumActivity : BaseHttpActivity(), View.OnClickListener {
    /**
     * Held so the anonymous OkHttp callback can reach the activity for runOnUiThread, toasts and
     * logging. It is assigned in setContentViewMine, before any click can fire.
     */
    lateinit var mActivity: PunchedInCardNumActivity
    /**
     * Created at the end of initUiCompose and shown just before the request. Both callbacks
     * dismiss it only if it is still showing.
     */
    lateinit var mLoadingDialog: LoadingPopupView
    /**
     * Sent unchanged as the request's userType. It stays 0 unless the mUserType extra or the
     * router fromType sets it.
     */
    var mUserType: Int = 0
    /**
     * May hold a user id: it falls back to the mUserId extra, is overwritten by the router userId,
     * and is parsed as an Int only in mode 2.
     */
    var mCardId = ""
    var mType = 1     //1用户操作自己考勤卡号 2 老师操作学生考勤卡号
    var mCardNo = ""
    override fun setContentViewMine() {
        // The layout must be set first, because the synthetic view properties used by the two init
        // calls resolve against it.
        setContentView(R.layout.activity_punched_in_card_num)
        mActivity = this@PunchedInCardNumActivity
        initTitleBar()
        initUiCompose()
    }

    /**
     * 设置标题栏
     */
    private fun initTitleBar() {
        val params = rl_title_container.layoutParams
        // The bar spans the status bar plus the configured action bar height. Any fractional part
        // of the sum is dropped by toInt.
        params.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        rl_title_container.layoutParams = params
        AppUtils.getUtils().setStatusColor(this);
    }

    /**
     * 初始化组件
     */
    private fun initUiCompose() {
        tv_middle_title.text = resources.getString(R.string.punched_in_cardnum_title)
        ll_finish_activity.setOnClickListener(this)
        tv_solution.setOnClickListener(this)
        iv_delete.setOnClickListener(this)

        tv_solution.visibility = View.VISIBLE
        tv_solution.text = resources.getString(R.string.approve_confirm)
        if (intent.hasExtra("mCardId")) {
            mCardId = intent.getStringExtra("mCardId").toString()
        }
        // Calling toString on a missing string extra yields the text "null", so both that literal
        // and an empty value trigger the fallback to the mUserId extra.
        if (mCardId.isNullOrEmpty() || mCardId == "null") {
            if (intent.hasExtra("mUserId")) {
                mCardId = intent.getStringExtra("mUserId").toString()
            }
        }
        if (intent.hasExtra("mType")) {
            mType = intent.getIntExtra("mType", 1)
        }
        if (intent.hasExtra("mCardNo")) {
            mCardNo = intent.getStringExtra("mCardNo").toString()
        }
        if (intent.hasExtra("mUserType")) {
            mUserType = intent.getIntExtra("mUserType", 0)
        }
        // Router parameters are read after the plain extras, so any of these four keys with a
        // non-null value overrides what was set above.
        if (intent.hasExtra("PARAM_MODULE_ROUTER_PARAMS")) {
            val map = JsonToMapUtil.toMap(intent.getStringExtra("PARAM_MODULE_ROUTER_PARAMS"))
            if (map.containsKey("fromType")) {
                if (map.get("fromType") != null) {
                    // The value is converted with toString and then toInt, so a text "2" and an
                    // integer 2 both yield 2.
                    mUserType = map.get("fromType").toString().toInt()
                }
            }
            if (map.containsKey("destType")) {
                if (map.get("destType") != null) {
                    mType = map.get("destType").toString().toInt()
                }
            }
            if (map.containsKey("cardNumber")) {
                if (map.get("cardNumber") != null) {
                    mCardNo = map.get("cardNumber") as String
                }
            }
            if (map.containsKey("userId")) {
                if (map.get("userId") != null) {
                    mCardId = map.get("userId").toString()
                }
            }
        }
        // Only a real number is prefilled; an empty value or the literal "null" left by the
        // toString conversions leaves the field blank.
        if (!TextUtils.isEmpty(mCardNo) && mCardNo != "null") {
            et_punched_in_num.setText(mCardNo)
        }
        mLoadingDialog = XPopup.Builder(this).asLoading(
                resources.getString(R.string.group_setting_loading)
        )

    }

    override fun onClick(v: View ? ) {
        when (v ?.getId()) {
            //返回键
            R.id.ll_finish_activity -> {
                // finish only schedules the close, so the activity can still be used for logging
                // on the next line.
                finish()
                Logger.getInstance(this).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "")
            }
            //删除按钮
            R.id.iv_delete -> {
                et_punched_in_num.text.clear()
                Logger.getInstance(this).writeClickLog("点击删除", getActivityName(), getActivityUrl(), "")
            }
            //确定按钮
            R.id.tv_solution -> {
                val cardNo = et_punched_in_num.text
                // Only emptiness is checked; the text is sent exactly as typed, without trimming.
                if (TextUtils.isEmpty(cardNo)) {
                    ToastUtils.toastContent(mActivity, resources.getString(R.string.punched_in_card_num_error))
                } else {
                    val req = PunchedInCardEntity()
                    req.type = mType
                    req.cardNo = cardNo.toString()
                    req.userType = mUserType
                    // userId is set only in mode 2, where a teacher sets a student's card; in mode
                    // 1 the field keeps the entity's default.
                    if (mType == 2) {
                        req.userId = mCardId.toInt()
                    }
                    val reqJson : String = Gson().toJson(req)
                    mLoadingDialog.show()
                    // enqueue runs the request on OkHttp worker threads, which is why both
                    // callbacks below route dialog and toast work through runOnUiThread.
                    RxHttp.postJson(AttendanceConstant.SAVE_OR_MODIFY_CARD_INFO)
                            .setOkClient(RxHttpUtils.getOkHttpClient())
                            .addAll(reqJson)
                            .newCall()
                            .enqueue(object : Callback {
                                override fun onFailure(call: Call, e: IOException) {
                                    mActivity.runOnUiThread {
                                        if (mLoadingDialog.isShow) {
                                            mLoadingDialog.dismiss()
                                        }
                                        ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                                    }
                                    // The failure log records the request JSON, with the same
                                    // timestamp given as both start and end time.
                                    Logger.getInstance(mActivity).writeRunLog("PunchedInCardNumActivity", "新增或者修改用户考勤卡号失败",
                                            "https://rest.campus.example/wisdom/group/saveOrModifyCardInfo", "reqJson:" + reqJson, LogUtil.getLogLocation(),
                                            System.currentTimeMillis(), System.currentTimeMillis(), LogOperResultEnum.FAILED.string, LogLevelEnum.WARNING_LEVEL.string)
                                }
                                override fun onResponse(call: Call, response: Response) {

                                    // A response body can be read only once, so it is captured as
                                    // a string here and reused by every check below.
                                    val result: String ? = response.body ?.string()
                                    mActivity.runOnUiThread {
                                        if (mLoadingDialog.isShow) {
                                            mLoadingDialog.dismiss()
                                        }
                                    }
                                    if (!TextUtils.isEmpty(result)) {
                                        // A substring test decides whether to parse an error
                                        // shape. For example, {"message":"Card already bound"} is
                                        // parsed, its message is toasted, and the callback ends.
                                        if (result!!.contains("message")) {
                                            val data = Gson().fromJson(result, RespDataEntity::class.java)
                                            if (data != null) {
                                                if (!TextUtils.isEmpty(data.message)) {
                                                    mActivity.runOnUiThread {
                                                        ToastUtils.toastContent(mActivity, data.message)
                                                    }
                                                    return
                                                }
                                            }
                                        }
                                    }

                                    // Success is signalled only by an empty body. A non-empty body
                                    // without a usable message, such as {"message":""}, falls to
                                    // the else branch and toasts UpdateCardNumEntity's message
                                    // instead.
                                    if (TextUtils.isEmpty(result)) {
                                        mActivity.runOnUiThread {
                                            ToastUtils.toastContent(mActivity, mActivity.resources.getString(R.string.editSuccess))
                                        }
                                        val intend = Intent()
                                        intend.putExtra("CARDNUM", et_punched_in_num.text.toString())
                                        // The caller receives the number under CARDNUM with result
                                        // code AvaterEntity.RESP_CARD_CODE rather than RESULT_OK.
                                        setResult(AvaterEntity.RESP_CARD_CODE, intend)
                                        finish()
                                    } else {
                                        val updateCardNumEntity = Gson().fromJson(result, UpdateCardNumEntity::class.java)
                                        mActivity.runOnUiThread {
                                            ToastUtils.toastContent(mActivity, updateCardNumEntity.message)
                                        }
                                    }
                                }
                            })

                }
                // This log is written right after the request is queued, so it records the tap
                // even when validation failed and before any response arrives.
                Logger.getInstance(this).writeClickLog("点击确定", getActivityName(), getActivityUrl(), "")
            }
        }
    }

    /**
     * Supplies the activity label passed to each click log above.
     */
    override fun getActivityName(): String {
        return "考勤卡号录入"
    }

}

/*
 * Shows a person's face-capture summary for attendance: name, face photo, attendance card number
 * and, for students, a grid of up to six parent face photos. initUiCompose reads the launch
 * extras, lets JSON router params override them, then fills the views. For students, onResume then
 * fetches the parent list from the server. Taps on the avatar or the card row open the capture or
 * card screen for a result, and onActivityResult writes the returned photo URL or card number back
 * into the fields and views. Parent-grid taps pick a seq slot and open the capture screen without
 * waiting for a result, so the updated list comes from the next onResume fetch.
 */
package com.solvitia.nm.campus.activity.attendance

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.JsonToMapUtil
import cn.solvitia.base.commons.util.LogUtil
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.AvaterEntity
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.campus.util.GsonUtil
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils
import com.solvitia.nm.campus.widget.view.parentphotosview.ParentPhotoModel
import com.solvitia.nm.campus.widget.view.parentphotosview.ParentPhotodData
import com.solvitia.nm.campus.widget.view.parentphotosview.ParentPhotosAdapter
import com.solvitia.nm.campus.widget.view.parentphotosview.ParentPhotosView

import java.io.IOException
import java.util.ArrayList
import java.util.Collections

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import rxhttp.wrapper.param.RxHttp

/**
 * Acts as its own click listener for the header rows and as the listener for the parent photo grid
 * and its adapter, so the grid's item taps and action button both land in this activity.
 */
class AttendanceAvaterSummaryActivity : BaseHttpActivity(), View.OnClickListener, ParentPhotosAdapter.ParentPhotosAdapterListener, ParentPhotosView.ParentPhotosViewListener {

    /**
     * Holds this activity so that the anonymous dialog and network callbacks can reach it as a
     * context and for runOnUiThread.
     */
    lateinit var mActivity: AttendanceAvaterSummaryActivity
    /**
     * Built once in initUiCompose; every later show or dismiss assumes that has already run.
     */
    lateinit var mLoadingDialog: LoadingPopupView

    var mUserType = 0//1表示学生
    var updateDate: Long = 0L//人脸照片更新时间
    /**
     * Student face photo URL; when null or empty, clickAction refuses to add parents and prompts
     * for the student's face first.
     */
    var mPicUrl: String? = ""
    /**
     * Card number shown in the card row; onActivityResult sets it to an empty string when the card
     * screen returns no number.
     */
    var mCardNo: String? = ""
    var mUserId: String? = ""

    /**
     * Parent photos from the server, sorted ascending by seq before being stored; getMinSeq
     * depends on that order, and clickAction caps the list at 6 entries.
     */
    var parentPhotoModelList: ArrayList<ParentPhotoModel> = ArrayList()

    var userName: String? = ""
    var mCardId: String? = ""

    /**
     * Passed as activityName to every click log written in this activity.
     */
    override fun getActivityName(): String = "人脸采集主页"

    override fun setContentViewMine() {
        var layout = R.layout.activity_attendance_avater_summary
        setContentView(layout)
        mActivity = this

        //初始化标题
        initTitleBar()

        //页面组件
        initUiCompose()
    }

    /**
     * The fetch runs on every resume, not only on the first. Returning from
     * PunchedInAvaterActivity, which gotoPunchedInAvaterActivity starts without a result,
     * therefore reloads the grid. mUserType must already hold its value from the intent for the
     * check to pass.
     */
    override fun onResume() {
        super.onResume()

        if (mUserType == 1) {
            getParentPhotoModelListFromServer()
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when {
            id == R.id.ll_finish_activity -> {
                finish()

                Logger.getInstance(this)
                        .writeClickLog("点击返回", activityName, activityUrl, "")
            }
            id == R.id.rl_avater_container -> {
                stuGoToPunchedInAvaterActivity()

                Logger.getInstance(this)
                        .writeClickLog("点击头像", activityName, activityUrl, "")
            }
            // Opens the card-number screen for REQ_CARD_CODE. A missing card id or user id is sent
            // as the literal text "null", and a null card number as an empty string.
            id == R.id.rl_punched_in_container -> {
                val intent = Intent(mActivity, PunchedInCardNumActivity::class.java)
                intent.putExtra("mType", 2)
                if (mCardId.isNullOrEmpty()) {
                    intent.putExtra("mCardId", "null")
                } else {
                    intent.putExtra("mCardId", mCardId)
                }
                if (mCardNo == null) {
                    intent.putExtra("mCardNo", "")
                } else {
                    intent.putExtra("mCardNo", mCardNo)
                }
                if (mUserId.isNullOrEmpty()) {
                    intent.putExtra("mUserId", "null")
                } else {
                    intent.putExtra("mUserId", mUserId)
                }
                intent.putExtra("mUserType", mUserType)
                startActivityForResult(intent, AvaterEntity.REQ_CARD_CODE)

                Logger.getInstance(this)
                        .writeClickLog("点击考勤卡号", activityName, activityUrl, "")
            }
            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must match and be non-null. A capture screen
        // that was cancelled or returned a different result leaves the avatar unchanged.
        if (AvaterEntity.REQ_CODE != null && requestCode == AvaterEntity.REQ_CODE && AvaterEntity.RESP_CODE != null && resultCode == AvaterEntity.RESP_CODE) {
            val picUrl = data?.getStringExtra("PHOTOURL")

            // Reset first, so a missing PHOTOURL extra leaves mPicUrl empty and the placeholder
            // drawable shows.
            mPicUrl = ""
            if (picUrl != null && !picUrl.isNullOrEmpty()) {
                mPicUrl = picUrl
            }
            mLoadingDialog.show()
            Glide.with(this).load(mPicUrl).placeholder(R.drawable.children_info_default_logo).into(findViewById<View>(R.id.iv_children_info_logo) as ImageView)
            // Glide's load call returns before the image arrives, so the dialog is dismissed as
            // soon as the request is queued.
            if (mLoadingDialog.isShow) mLoadingDialog.dismiss()
        } else if (AvaterEntity.REQ_CARD_CODE != null && requestCode == AvaterEntity.REQ_CARD_CODE && AvaterEntity.RESP_CARD_CODE != null && resultCode == AvaterEntity.RESP_CARD_CODE) {
            val mCardNum = data?.getStringExtra("CARDNUM")

            // An empty card number clears mCardNo and shows the unbound label.
            if (mCardNum == null || mCardNum.isNullOrEmpty()) {
                //卡号为空
                mCardNo = ""
                (findViewById<View>(R.id.tv_card_num) as TextView).text = "未绑定"
            } else {
                mLoadingDialog.show()
                mCardNo = mCardNum
                (findViewById<View>(R.id.tv_card_num) as TextView).text = mCardNo
            }

            if (mLoadingDialog.isShow) mLoadingDialog.dismiss()
        }
    }

    /**
     * Tapping an existing parent reuses that entry's seq, update date and photo URL, so the
     * capture screen works on that slot. A null URL becomes an empty string.
     */
    override fun clickParentPhotoItem(parentPhotoModel: ParentPhotoModel?) {
        val seq = parentPhotoModel!!.seq
        val updateDate = parentPhotoModel.updateDate
        val picUrl = parentPhotoModel.picUrl

        gotoPunchedInAvaterActivity(seq, updateDate, picUrl ?: "")
    }

    override fun clickAction() {
        // The student's face must exist before any parent face can be added. Confirming the prompt
        // takes the same path as tapping the avatar.
        if (mPicUrl.isNullOrEmpty()) {
            //没有学生人脸信息，给一个提示弹框
            val dialog = XXTNewTwoButtonDialog(mActivity)
                    .setTip("需要先上传学生人脸，是否去上传学生人脸？")
                    .setCancelText("取消").setConfirmText("去上传学生人脸")
                    .setOnXxtDialogBtnClickListener(object : XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener {
                        override fun onBtnConfirmClick() {
                            stuGoToPunchedInAvaterActivity()
                        }

                        override fun onBtnCancelClick() {

                        }

                    }).build()
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        } else {
            // Six is the cap. At the cap, new parents are added only by tapping an existing entry
            // to replace it, as the toast says.
            if (parentPhotoModelList.size == 6) {
                ToastUtils.toastContent(mActivity, "最多支持6位家长，可点击已有家长信息替换为新的家长信息")
            } else {
                // A new parent gets the lowest free seq, an update date of 0 and an empty photo
                // URL.
                gotoPunchedInAvaterActivity(getMinSeq(), 0, "")
            }
        }

        Logger.getInstance(this)
                .writeClickLog("点击采集人脸", activityName, activityUrl, "")
    }

    private fun initTitleBar() {
        //顶部状态栏占位
        val rl_attendance_title_container = findViewById<RelativeLayout>(R.id.rl_attendance_title_container)
        val layoutParams = rl_attendance_title_container.layoutParams
        // Sets the title bar height to the status bar height plus the action bar height, so the
        // title content sits below the status bar.
        layoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams = layoutParams
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose() {
        //顶部返回按钮
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)

        //设置显示空图片
        findViewById<ParentPhotosView>(R.id.parent_photos_view).setEmptyImageVisibility(false)

        //考勤卡号区域
        findViewById<RelativeLayout>(R.id.rl_punched_in_container).setOnClickListener(this)

        //头像区域
        findViewById<RelativeLayout>(R.id.rl_avater_container).setOnClickListener(this)

        // The loading popup is built here. Later code shows and dismisses this single instance.
        mLoadingDialog = XPopup.Builder(this).asLoading(resources.getString(R.string.group_setting_loading))

        //获取传递过来的数据
        mCardId = intent.getStringExtra("mCardId")
        userName = intent.getStringExtra("mUserName")
        mPicUrl = intent.getStringExtra("mPicUrl")
        mCardNo = intent.getStringExtra("mCardNo")
        mUserId = intent.getStringExtra("mUserId")
        mUserType = intent.getIntExtra("mUserType", 0)

        if (intent.hasExtra("updateDate")) updateDate = intent.getLongExtra("updateDate", 0)

        // Router params are read after the plain extras, so any key present with a non-null value
        // here overrides the extra of the same meaning.
        if (intent.hasExtra("PARAM_MODULE_ROUTER_PARAMS")) {
            val mParamMap = JsonToMapUtil.toMap(intent.getStringExtra("PARAM_MODULE_ROUTER_PARAMS"))

            if (mParamMap.containsKey("userType") && mParamMap["userType"] != null) mUserType = Integer.parseInt(mParamMap["userType"].toString())
            if (mParamMap.containsKey("picUrl") && mParamMap["picUrl"] != null) mPicUrl = mParamMap["picUrl"] as String
            if (mParamMap.containsKey("userId") && mParamMap["userId"] != null) mUserId = mParamMap["userId"].toString()
            if (mParamMap.containsKey("userName") && mParamMap["userName"] != null) userName = mParamMap["userName"].toString()
            if (mParamMap.containsKey("title") && mParamMap["title"] != null) title = mParamMap["title"].toString()
            if (mParamMap.containsKey("cardId") && mParamMap["cardId"] != null) mCardId = mParamMap["cardId"] as String
            if (mParamMap.containsKey("cardNo") && mParamMap["cardNo"] != null) mCardNo = mParamMap["cardNo"].toString()
            // updateDate must be non-empty and parse as a Long. When parsing fails, the exception
            // is logged and the earlier value from the updateDate extra is kept.
            if (mParamMap.containsKey("updateDate") && mParamMap["updateDate"] != null) {
                try {
                    if (!mParamMap["updateDate"].toString().isNullOrEmpty()) updateDate = mParamMap["updateDate"].toString().toLong()
                } catch (e: Exception) {
                    e.printStackTrace()

                    Logger.saveException(this, e)
                }

            }
        }

        //设置头部title
        (findViewById<View>(R.id.tv_middle_title) as TextView).text = userName

        //设置名称
        (findViewById<View>(R.id.tv_child_name) as TextView).text = userName

        //设置图片
        if (mPicUrl != null && !mPicUrl.isNullOrEmpty()) {
            Glide.with(this).load(mPicUrl).into(findViewById<View>(R.id.iv_children_info_logo) as ImageView)
        }

        //设置卡号
        if (mCardNo != null && !mCardNo.isNullOrEmpty()) {
            (findViewById<View>(R.id.tv_card_num) as TextView).text = mCardNo
        } else {
            (findViewById<View>(R.id.tv_card_num) as TextView).text = "未绑定"
        }

        // This initial visibility can change: the server fetch sets it again from the face-upload
        // flag.
        if (mUserType == 1) {
            //显示家长信息表格
            findViewById<ParentPhotosView>(R.id.parent_photos_view).visibility = View.VISIBLE
        } else {
            //隐藏家长信息表格
            findViewById<ParentPhotosView>(R.id.parent_photos_view).visibility = View.GONE
        }
    }

    /**
     * 获取家长信息列表
     */
    private fun getParentPhotoModelListFromServer() {
        // studentId stays 0 when mUserId is null or empty; otherwise mUserId must hold an integer.
        if (mUserType != 1) return
        var studentId = 0
        if (!mUserId.isNullOrEmpty()) {
            studentId = mUserId!!.toInt()
        }

        RxHttp.postJson(AttendanceConstant.GET_STU_RELATION_FACE_V2)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .add("studentId", studentId)
                .newCall()
                .enqueue(object : Callback {
                    // The failure callback runs off the main thread, so the toast is posted
                    // through runOnUiThread.
                    override fun onFailure(call: Call, e: IOException) {
                        mActivity.runOnUiThread {
                            ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_error))
                        }

                        Logger.getInstance(mActivity)
                                .writeRunLog("AttendanceAvaterSummaryActivity",
                                        "获取学生相关家长人脸照片列表失败",
                                        "https://rest.campus.example/wisdom/group/listStuRelationFace",
                                        "studentId:$studentId",
                                        LogUtil.getLogLocation(),
                                        System.currentTimeMillis(),
                                        System.currentTimeMillis(),
                                        LogOperResultEnum.FAILED.string,
                                        LogLevelEnum.WARNING_LEVEL.string)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        val responseBody = response.body
                        var respString: String? = responseBody?.string()
                        // A body containing "message" that parses to a non-empty message is
                        // treated as a server error. That message is shown as a toast and the list
                        // is left unchanged. Any other body falls through and is parsed as parent
                        // photo data.
                        if (respString != null && !respString.isNullOrEmpty() && respString.contains("message")) {
                            val mRespDataEntity = Gson().fromJson(respString, RespDataEntity::class.java)

                            if (mRespDataEntity != null && !mRespDataEntity.message.isNullOrEmpty()) {
                                mActivity.runOnUiThread {
                                    if (mLoadingDialog.isShow) mLoadingDialog.dismiss()
                                    ToastUtils.toastContent(mActivity, mRespDataEntity.message)
                                }
                                return
                            }
                        }

                        mActivity.runOnUiThread {
                            if (mLoadingDialog.isShow) mLoadingDialog.dismiss()
                        }

                        if (respString != null && !respString.isNullOrEmpty()) {
                            val mParentPhotodData = GsonUtil.instance.toObject(respString, ParentPhotodData::class.java)
                            val resultList = mParentPhotodData.getResultList()

                            // Sorts ascending by seq, for example seqs 3, 1, 2 become 1, 2, 3,
                            // which is the order getMinSeq needs.
                            Collections.sort(resultList) { lhs, rhs -> lhs.seq - rhs.seq }

                            mActivity.runOnUiThread {
                                //显示家长信息表格
                                findViewById<ParentPhotosView>(R.id.parent_photos_view).visibility = if (mParentPhotodData.getFaceUploadFlag() == 1) View.VISIBLE else View.GONE

                                // The list is replaced on the main thread, the same thread where
                                // clickAction and getMinSeq read it.
                                parentPhotoModelList = resultList
                                //显示家长信息
                                findViewById<ParentPhotosView>(R.id.parent_photos_view).setData(parentPhotoModelList, mActivity, mActivity, false)
                            }
                        }
                    }
                })
    }

    /**
     * Walks the sorted list from seq 1 and stops at the first gap. For seqs 1, 2, 4 the result is
     * 3; for an empty list it is 1; for seqs 1, 2, 3 it is 4. A full list of 1 to 6 would give 7,
     * but clickAction blocks that case.
     */
    private fun getMinSeq(): Int {
        var index = 1
        if (parentPhotoModelList.size > 0) {
            for (i in 0 until parentPhotoModelList.size) {
                if (index != parentPhotoModelList[i].seq) {
                    break
                }
                index++
            }
        }
        return index
    }

    /**
     * The mPicUrl parameter shadows the field, so the parent photo URL is sent here, not the
     * student's. The card id is passed even when null. The screen is started without a result; the
     * grid refreshes through onResume.
     */
    private fun gotoPunchedInAvaterActivity(mSeq: Int, mUpdateDate: Long, mPicUrl: String) {
        val intent: Intent = Intent(mActivity, PunchedInAvaterActivity::class.java)
        intent.putExtra("mType", 2)
        intent.putExtra("mCardId", mCardId)
        intent.putExtra("mPicUrl", mPicUrl)
        if (mUserId.isNullOrEmpty()) {
            intent.putExtra("mUserId", "null")
        } else {
            intent.putExtra("mUserId", mUserId)
        }
        intent.putExtra("mUserType", mUserType)
        intent.putExtra("title", userName)
        intent.putExtra("seq", mSeq)
        intent.putExtra("updateDate", mUpdateDate)

        startActivity(intent)
    }

    /**
     * Opens the student's own face capture for REQ_CODE, so the returned PHOTOURL updates the
     * avatar in onActivityResult. A null photo URL or empty user id is sent as the literal text
     * "null".
     */
    private fun stuGoToPunchedInAvaterActivity() {
        val intent: Intent = Intent(mActivity, PunchedInAvaterActivity::class.java)
        intent.putExtra("mType", 2)
        intent.putExtra("mCardId", mCardId)
        if (mPicUrl == null) {
            intent.putExtra("mPicUrl", "null")
        } else {
            intent.putExtra("mPicUrl", mPicUrl)
        }
        if (mUserId.isNullOrEmpty()) {
            intent.putExtra("mUserId", "null")
        } else {
            intent.putExtra("mUserId", mUserId)
        }
        intent.putExtra("mUserType", mUserType)
        intent.putExtra("title", userName ?: "")
        // Sends the updateDate read at launch from the extras or router params.
        intent.putExtra("updateDate", updateDate)

        startActivityForResult(intent, AvaterEntity.REQ_CODE)
    }
}

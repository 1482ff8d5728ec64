/*
 * Lets a teacher, a student, or a parent acting for a child (seq above 0) capture a face photo for
 * attendance, upload it, and revoke face authorization. initUiCompose reads intent extras and then
 * router JSON parameters into fields, and shows any existing photo. Pressing upload checks the
 * AUTHORIZE_PERMISSION preference: when it is false the authorization popup appears first,
 * otherwise showPhotoDialog asks for camera permission and opens CameraActivity. The returned file
 * is compressed by Luban and posted by uploadImg, and gallery picks reach uploadImg through
 * handleImageOnKitKat. mPicUrl, mSucceedPicUrl and that shared preference are the state these
 * paths share, and the result goes back to the caller as the PHOTOURL extra with
 * AvaterEntity.RESP_CODE.
 */
package com.solvitia.nm.campus.activity.attendance

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button

import androidx.core.app.ActivityCompat

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.DateUtil
import cn.solvitia.base.commons.util.JsonToMapUtil
import cn.solvitia.base.commons.util.LogUtil
import cn.solvitia.base.commons.util.PermissionManager

import com.alibaba.android.arouter.launcher.ARouter
import com.forjrking.lubankt.Luban
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.activity.camera.CameraActivity
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.base.CampusApplication
import com.solvitia.nm.campus.base.ThreadPoolProxyFactory
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.AvaterEntity
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.entity.teacher.UploadAvaterEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.FileUtil
import com.solvitia.nm.campus.utils.FileUtils
import com.solvitia.nm.campus.utils.ImageUtil
import com.solvitia.nm.campus.utils.PopUtils
import com.solvitia.nm.campus.utils.SharePrefUtil
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils
import com.solvitia.nm.campus.widget.view.CollectDemoView

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.android.synthetic.main.activity_punched_in_avater.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import rxhttp.wrapper.param.RxHttp

/**
 * 打卡上传头像（兼容学生打卡、老师打卡）
 */
class PunchedInAvaterActivity : BaseHttpActivity(), View.OnClickListener {

    /**
     * Request codes passed to startActivityForResult; onActivityResult matches the first two, so
     * their values must stay distinct for each result to reach its own branch.
     */
    private val REQ_CAMERA_CODE = 1
    private val REQ_PHOTO_CODE = 2
    private val REQUEST_CROP = 4

    /**
     * The leading separator lets this name be appended straight onto a directory path in
     * getCamaraCacheFile to form a child path.
     */
    private val AVATAR_CAMARA_CACHE_NAME = File.separator + "alex_camara_cache"
    /**
     * Assigned first in setContentViewMine; OkHttp and Luban callbacks use it to post UI work with
     * runOnUiThread and to reach strings and toasts.
     */
    lateinit var mActivity: PunchedInAvaterActivity
    var mStudentType = false // 是否学生打卡(老师打卡为false, 学生打卡为true)
    /**
     * Sent as "type" in both the upload and the revoke request; 2 also adds userType and userId to
     * the revoke request, and 1 picks the self revoke text in initPopupWindow.
     */
    var mType = 1 // 功能标识(1-个人, 2-用户)
    /**
     * Sent as "seq" in both requests; when mType is not 1, a value above 0 picks the parent revoke
     * text.
     */
    var seq = 0 // 孩子标识(大于0，表示查看孩子信息;站在家长的维度，孩子的标识; 0,或不传，表示查看自己信息;)
    /**
     * Left out of the upload form when it is empty or the text "null".
     */
    var mUserId = ""
    // 重新操作Dialog
    var mAuthorizePopupWindow: ConfirmPopupView? = null // 授权弹框
    /**
     * These popups stay null until initPopupWindow builds them, so the safe-call show() in onClick
     * would do nothing if it ran earlier.
     */
    var mRevokeAuthorizePopupWindow: ConfirmPopupView? = null // 撤销授权
    var mCameraPopupWindow: ConfirmPopupView? = null // 相机权限
    var mExternalPopupWindow: ConfirmPopupView? = null // 读取文件权限
    private var currentImg: String? = null
    /**
     * Built in initUiCompose; uploadImg and the revoke callback show and dismiss it, so neither
     * may run before initUiCompose.
     */
    lateinit var mLoadingDialog: LoadingPopupView
    /**
     * The layout must be set before initTitleBar and initUiCompose, because the synthetic view
     * accessors look views up in it. initPopupWindow runs after initUiCompose so mType and seq
     * already hold the intent values when the revoke text is chosen.
     */
    override fun setContentViewMine() {
        setContentView(R.layout.activity_punched_in_avater)
        mActivity = this@PunchedInAvaterActivity
        initTitleBar()
        initUiCompose()
        // 初始化权限弹窗
        initPopupWindow()
    }

    /**
     * Sizes the title bar to cover the status bar plus the action bar, for example a 72 px status
     * bar plus 168 px gives 240 px. If anything throws, the height is forced to 200 and the
     * exception is saved through Logger.
     */
    private fun initTitleBar() {
        try {
            val mLinearParams = rl_title_container.getLayoutParams() //取标题栏当前的布局参数
            mLinearParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt() //高度设为状态栏高度加ActionBar高度
            rl_title_container.setLayoutParams(mLinearParams) //使设置好的布局参数应用到标题栏
            AppUtils.getUtils().setStatusColor(this) //设置沉浸式状态栏
        } catch (e: Exception) {
            val mLinearParams = rl_title_container.getLayoutParams() //取标题栏当前的布局参数
            mLinearParams.height = 200 //高度强制设成200
            rl_title_container.setLayoutParams(mLinearParams) //使设置好的布局参数应用到标题栏
            AppUtils.getUtils().setStatusColor(this) //设置沉浸式状态栏
            Logger.saveException(this, e)
        }
    }

    /**
     * Used by corp for both outputX and outputY, so a crop comes out as a 756 by 756 square.
     */
    private val AVATAR_SIZE = 756

    /**
     * 初始化控件
     */
    private fun initUiCompose() {
        tv_middle_title.setText(resources.getString(R.string.shangchuan_tupian))

        //设置人脸照说明
        val strOne = resources.getString(R.string.kaoqinPictureRequest_first)
        val strTwo = resources.getString(R.string.kaoqinPictureRequest_second)
        val strThree = resources.getString(R.string.kaoqinPictureRequest_third)
        val strFour = resources.getString(R.string.kaoqinPictureRequest_fourth)
        val strFive = resources.getString(R.string.kaoqinPictureRequest_fifth)
        // The five strings are joined, and each span covers one part using cumulative lengths;
        // with part lengths 4, 3, 5, 2 and 6 the ranges are 0–4 gray, 4–7 red, 7–12 gray, 12–14
        // red and 14–20 gray. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at a range edge from
        // taking that color.
        val builder = SpannableStringBuilder(strOne + strTwo + strThree + strFour + strFive)
        builder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.textGrayColor)),
            0,
            strOne.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_FF3F3E)),
            strOne.length,
            (strOne + strTwo).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.textGrayColor)),
            (strOne + strTwo).length,
            (strOne + strTwo + strThree).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_FF3F3E)),
            (strOne + strTwo + strThree).length,
            (strOne + strTwo + strThree + strFour).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.textGrayColor)),
            (strOne + strTwo + strThree + strFour).length,
            (strOne + strTwo + strThree + strFour + strFive).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 控件
        tv_photo_quire.text = builder
        // All five views share this activity as their listener, and onClick tells them apart by
        // view id.
        ll_finish_activity.setOnClickListener(this)
        tv_upload_avater.setOnClickListener(this)
        tv_solution.setOnClickListener(this)
        iv_kaoqin_upload_picture_logo_active.setOnClickListener(this)
        cl_collect_demo.setOnClickListener(this)
        // 加载Loading框
        mLoadingDialog = XPopup.Builder(this)
            .asLoading(resources.getString(R.string.group_setting_loading))

        // cardId starts as "0" so that an absent mCardId extra still yields a card id of "0".
        var cardId = "0"
        var picUrl = ""

        // 接收传参
        if (intent.hasExtra("mUserType")) { // 界面标识(1-老师, 2-学生)
            // Each extra is read only when present, so a missing key leaves the field default:
            // mUserType 0, mType 1, mVerify 1, mStudentType false, seq 0.
            mUserType = intent.getIntExtra("mUserType", 0)
        }
        if (intent.hasExtra("mType")) { // 功能标识(1-个人, 2-用户)
            mType = intent.getIntExtra("mType", 1)
        }
        if (intent.hasExtra("mVerify")) { // 打开方式(1-采集, 2-修改)
            mVerify = intent.getIntExtra("mVerify", 1)
        }
        if (intent.hasExtra("studentType")) { // 是否学生打卡(老师打卡为false, 学生打卡为true)
            mStudentType = intent.getBooleanExtra("studentType", false)
        }
        if (intent.hasExtra("mCardId")) { // 考勤卡id
            // The string template turns a null extra into the text "null", which is why the next
            // line compares against null.toString().
            cardId = "${intent.getStringExtra("mCardId")}"
        }
        // An empty cardId or the text "null" falls back to "0", so the upload form never carries
        // an empty cardId.
        mCardId = if (TextUtils.isEmpty(cardId) || cardId == null.toString()) "0" else cardId
        if (intent.hasExtra("mPicUrl")) { // 头像URL
            // As with cardId, a null extra becomes the text "null"; the checks at the end of this
            // method and in updateUploadText treat that text like an empty URL.
            picUrl = "${intent.getStringExtra("mPicUrl")}"
            mPicUrl = picUrl
        }
        if (intent.hasExtra("mUserId")) { // 用户ID
            mUserId = "${intent.getStringExtra("mUserId")}"
        }
        if (intent.hasExtra("title")) { // 界面标题
            title = "${intent.getStringExtra("title")}"
        }
        if (intent.hasExtra("seq")) { // 用户序列号(大于0，表示查看孩子信息;站在家长的维度，孩子的标识; 0,或不传，表示查看自己信息;)
            seq = intent.getIntExtra("seq", 0)
        }
        if (intent.hasExtra("updateDate")) { // 头像更新时间
            try {
                // A value of 0 means no time; updateCollectTime hides the label for it.
                updateDate = intent.getLongExtra("updateDate", 0)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.saveException(this, e)
            }
        }

        // This block runs after the extras, so any key present in the router JSON overrides the
        // matching extra. toString().toInt() throws NumberFormatException for text that is not a
        // whole number, for example "2.0", and in this block only the updateDate parsing is
        // wrapped in try.
        if (intent.hasExtra("PARAM_MODULE_ROUTER_PARAMS")) { // 接收路由透传过来的参数
            val jsonStr = intent.getStringExtra("PARAM_MODULE_ROUTER_PARAMS")
            val paramsMap = JsonToMapUtil.toMap(jsonStr)
            if (paramsMap.containsKey("fromType") && paramsMap.get("fromType") != null) { // 界面标识(1-老师, 2-学生)
                mUserType = paramsMap.get("fromType").toString().toInt()
            }
            if (paramsMap.containsKey("destType") && paramsMap.get("destType") != null) { // 功能标识(1-个人, 2-用户)
                mType = paramsMap.get("destType").toString().toInt()
            }
            if (paramsMap.containsKey("attendanceHeadUrl") && paramsMap.get("attendanceHeadUrl") != null) { // 头像URL
                // The cast throws ClassCastException if the map holds something other than a
                // String under this key.
                mPicUrl = paramsMap.get("attendanceHeadUrl") as String
            }
            if (paramsMap.containsKey("userId") && paramsMap.get("userId") != null) { // 用户ID
                mUserId = paramsMap.get("userId").toString()
            }
            if (paramsMap.containsKey("title") && paramsMap.get("title") != null) { // 界面标题
                title = paramsMap.get("title").toString()
            }
            if (paramsMap.containsKey("seq") && paramsMap.get("seq") != null) { // 用户序列号(大于0，表示查看孩子信息;站在家长的维度，孩子的标识; 0,或不传，表示查看自己信息;)
                seq = paramsMap.get("seq").toString().toInt()
            }
            // An empty updateDate string is skipped; a value that fails to parse is logged and
            // leaves the earlier value in place.
            if (paramsMap.containsKey("updateDate") && paramsMap.get("updateDate") != null) { // 头像更新时间
                try {
                    if (!TextUtils.isEmpty(paramsMap.get("updateDate").toString())) {
                        updateDate = paramsMap.get("updateDate").toString().toLong()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.saveException(this, e)
                }
            }
        }

        // A usable URL means a photo already exists, so the preference is set to authorized, the
        // URL becomes the result handed back on exit, and the revoke entry is shown. Otherwise the
        // flag is cleared, so the preference follows whichever screen was opened last.
        if (!TextUtils.isEmpty(mPicUrl) && mPicUrl != null.toString()) { // 用户已上传头像
            SharePrefUtil.saveBoolean(CampusApplication.getContext(), "AUTHORIZE_PERMISSION", true) // 授权成功
            mSucceedPicUrl = mPicUrl
            tv_solution.visibility = View.VISIBLE
        } else {
            SharePrefUtil.saveBoolean(CampusApplication.getContext(), "AUTHORIZE_PERMISSION", false) // 授权失败
        }

        // The photo is loaded only while the activity is neither finishing nor destroyed.
        if (!isDestroy(mActivity)) loadPhoto(mPicUrl)
        if (!TextUtils.isEmpty(title)) tv_middle_title.text = title
        // Shows the formatted upload time when it is above 0, and otherwise hides the label.
        updateCollectTime(updateDate)
        updateUploadText()
    }

    /**
     * These properties are declared below initUiCompose but are initialized in the constructor,
     * before onCreate calls setContentViewMine, so the defaults already exist when the intent is
     * read.
     */
    var mCardId = "0" // 考勤卡标识
    var mVerify = 1 // 打开方式(1-采集, 2-修改)
    var mPicUrl = "" // 头像URL
    var mSucceedPicUrl = "" // 更新成功的头像URL
    var updateDate: Long = 0 // 头像更新时间
    var title: String = "" // 界面标题

    // 点击返回
    override fun onBackPressed() {
        // Hands mSucceedPicUrl back as PHOTOURL under AvaterEntity.RESP_CODE rather than
        // RESULT_OK, so the caller must check that code. It finishes directly without calling
        // super, and uploadImg calls it as well after a resultCode of 1.
        val rIntent = Intent()
        rIntent.putExtra("PHOTOURL", mSucceedPicUrl)
        setResult(AvaterEntity.RESP_CODE, rIntent)
        finish()
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        // Each branch does its action first and then writes a click log with activityName and
        // activityUrl.
        when (v?.id) {
            R.id.ll_finish_activity -> {
                // finish() inside onBackPressed does not stop this method, so the click log below
                // is still written.
                onBackPressed()
                Logger.getInstance(this@PunchedInAvaterActivity).writeClickLog("点击返回",activityName,activityUrl,"")
            }
            // When the preference is false, the authorization popup opens, and its confirm button
            // sets the flag and goes on to showPhotoDialog. When it is true, the screen goes
            // straight to showPhotoDialog; 9 is passed as onSelectCount.
            R.id.tv_upload_avater -> { // 点击采集人脸/重新采集
                // 检查是否授权
                if (!SharePrefUtil.getBoolean(
                        CampusApplication.getContext(),
                        "AUTHORIZE_PERMISSION",
                        false
                    )
                ) {
                    // 未授权 弹窗提示
                    mAuthorizePopupWindow?.show()
                } else {
                    // 申请相机权限后拍照
                    showPhotoDialog(mActivity, 9)
                }
                Logger.getInstance(this@PunchedInAvaterActivity).writeClickLog("点击采集人脸/重新采集",activityName,activityUrl,"")
            }
            R.id.iv_kaoqin_upload_picture_logo_active -> { //已拍摄图片的展示
                // Shows mPicUrl full size, with the default upload drawable as the fallback.
                ImageUtil.showBigPhoto(this, mPicUrl,
                    R.id.iv_kaoqin_upload_picture_logo_active,
                    R.drawable.kaoqin_upload_picture_default_new)
                Logger.getInstance(this@PunchedInAvaterActivity).writeClickLog("点击照片",activityName,activityUrl,"")
            }
            R.id.tv_solution -> { // 撤销授权
                // The popup text was fixed in initPopupWindow; its confirm button sends the undo
                // request.
                mRevokeAuthorizePopupWindow?.show()
                Logger.getInstance(this@PunchedInAvaterActivity).writeClickLog("点击撤销授权",activityName,activityUrl,"")
            }
            R.id.cl_collect_demo -> { // 人脸拍照示范弹窗
                // isDestroyOnDismiss means each click builds a new CollectDemoView instead of
                // reusing an earlier one.
                XPopup.Builder(mActivity)
                    .moveUpToKeyboard(false)
                    .enableDrag(true)
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .asCustom(CollectDemoView(mActivity))
                    .show()
                Logger.getInstance(this@PunchedInAvaterActivity).writeClickLog("点击人脸拍照示范",activityName,activityUrl,"")
            }
        }
    }

    /**
     * 监听所有的页面跳转
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK, including the user backing out, ends here without doing
        // anything.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQ_CAMERA_CODE -> {
                //拍照后压缩并上传
                val filePath = data?.getStringExtra("filePath")

                if (filePath != null) {
                    // With Luban, ignoreBy(100) leaves files under 100 KB uncompressed. onSuccess
                    // hands the output file to uploadImg, which does its UI work through
                    // runOnUiThread, so it can be called from the compressor's callback thread.
                    Luban.with(this)
                        .load(filePath)
                        .ignoreBy(100)
                        .concurrent(true)
                        .compressObserver {
                            onStart { }
                            onCompletion { }
                            onSuccess { uploadImg(it.absolutePath) }
                            onError { e, url ->
                                Log.e("", e.toString())
                                mActivity.runOnUiThread {
                                    ToastUtils.toastContent(mActivity, mActivity.getString(R.string.img_load_failed))
                                }
                            }
                        }.launch()

                }
            }
            REQ_PHOTO_CODE -> {
                if (data != null) {
                    // A gallery pick is resolved to a file path and uploaded as it is, without the
                    // Luban step the camera path uses.
                    handleImageOnKitKat(data)
                }

            }
        }
    }

    //旋转并裁剪图片
    private fun rotaingPic(uri: Uri) {
        // On a pool thread, reads the EXIF rotation of the file behind the uri. If the rotation is
        // not 0, it decodes, rotates and rewrites the same path as JPEG at quality 90, and then
        // passes the same uri to corp. A rotation of 0 goes straight to the crop.
        ThreadPoolProxyFactory.getNormalThreadPoolProxy()
            .submit(Runnable {
                val path = uri.path
                val degree = ImageUtil.readPictureDegree(path)
                if (degree != 0) {
                    val opts = BitmapFactory.Options()
                    val bitmap = BitmapFactory.decodeFile(path, opts)
                    if (bitmap != null) {
                        val newbitmap = ImageUtil.getUtils().rotaingImageView(degree, bitmap)
                        if (newbitmap != null) {
                            try {
                                val out = FileOutputStream(path)
                                newbitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Logger.saveException(this, e)
                            }
                        }
                    }
                }
                // corp returns false when no crop activity resolves or when starting it throws,
                // and that is reported as a failed operation.
                val result = corp(uri)
                if (!result) {
                    AppUtils.getUtils().alertCommonText("操作失败！")
                }
            })
    }

    /**
     * 裁剪图片
     *
     * @param output 裁剪后图片的指向
     */
    private fun corp(output: Uri): Boolean {
        // Asks for a 1:1 crop at AVATAR_SIZE with return-data false. The cropper writes to
        // EXTRA_OUTPUT, which here is the same uri as the input, so the source image is replaced.
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(output, "image/*")
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", 1) // 裁剪框比例
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", AVATAR_SIZE) // 输出图片大小
        intent.putExtra("outputY", AVATAR_SIZE)
        intent.putExtra("return-data", false)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());

        intent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            output
        ) // 直接开启一个Activity来进行裁剪，裁剪完成时将数据保存到output上

        // Checking for a handler first keeps startActivityForResult from throwing
        // ActivityNotFoundException on devices without a crop activity.
        if (!isIntentAvailable(intent)) return false
        else {
            try {
                startActivityForResult(intent, REQUEST_CROP)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.saveException(this, e)
                return false
            }
        }

        return true
    }

    // 裁剪后头像存储路径
    private val AVATAR_CORP_CACHE_NAME = File.separator + "ybt_corp_cache"

    /**
     * Picks the app temp path when external storage is mounted and cacheDir otherwise. It only
     * builds the File object and does not create anything on disk.
     */
    protected fun getCorpCacheFile(): File {
        var cFile: File

        if (isSDCardAvailable()) {
            cFile = File(FileUtil.getAppTempPath() + AVATAR_CORP_CACHE_NAME)
        } else {
            cFile = File(cacheDir.absolutePath + AVATAR_CORP_CACHE_NAME)
        }
        return cFile
    }

    /**
     * 上传图片
     */
    fun uploadImg(imagePath: String?) {
        // Rejects null, empty and the text "null". The toast is posted to the UI thread because
        // callers include the Luban callback.
        if (imagePath == null || TextUtils.isEmpty(imagePath) || imagePath == null.toString()) {
            // 无法获取到图片路径
            // 提示:无法获取到图片
            mActivity.runOnUiThread {
                ToastUtils.toastContent(
                    mActivity,
                    mActivity.getString(R.string.img_load_failed)
                )
            }
            return
        }
        try {
            // Posted to the UI thread for the same reason: this method can start off the main
            // thread.
            mActivity.runOnUiThread {
                mLoadingDialog.show()
            }
            val photoFile = File(imagePath)
            // 初始化请求入参
            val rxHttpReq = RxHttp.postForm(AttendanceConstant.UPLOAD_USER_HEAD_PORTRAIT)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .readTimeout(50000)
                .add("cardId", mCardId)
                .add("userType", mUserType)
                .add("seq", seq)
            // The form carries cardId, userType and seq, then userId if it is usable, then type,
            // verify and the photo as the multipart part "file".
            if (!TextUtils.isEmpty(mUserId) && mUserId != null.toString()) {
                rxHttpReq.add("userId", mUserId)
            }
            // enqueue runs the call asynchronously, and OkHttp invokes both callbacks on a
            // background thread, which is why every view change inside them is wrapped in
            // runOnUiThread.
            rxHttpReq.add("type", mType)
                .add("verify", mVerify)
                .addFile("file", photoFile)
                .newCall()
                .enqueue(object : Callback {
                    // A network-level failure hides the time label, dismisses the loading dialog,
                    // shows a timeout toast, and writes a WARNING run log with every request
                    // parameter.
                    override fun onFailure(call: Call, e: IOException) {
                        // 日志操作结果为“失败”，日志等级为“WARNING”
                        mActivity.runOnUiThread {
                            updateCollectTime(0)
                            if (mLoadingDialog.isShow) {
                                mLoadingDialog.dismiss()
                            }
                            ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                        }
                        Logger.getInstance(mActivity).writeRunLog("PunchedInAvaterActivity", "上传或者修改用户头像失败", "https://rest.campus.example/zuul/wisdom/group/uploadUserHeadPortrait", "cardId:$mCardId userType:$mUserType seq:$seq userId:$mUserId type:$mType verify:$mVerify file:$photoFile", LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(), LogOperResultEnum.FAILED.string, LogLevelEnum.WARNING_LEVEL.string)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // string() consumes the body, so it is read once into json and reused by
                        // both parse attempts below.
                        var json = response.body!!.string()
                        if (!TextUtils.isEmpty(json)) {
                            // A body containing "message" is first tried as RespDataEntity. A
                            // non-empty message is treated as an error: the time is hidden, the
                            // message is toasted, and the method returns before the success parse.
                            // A failed parse yields null and falls through.
                            if (json.contains("message")) {
                                // 证明may出错
                                val errorEntity = try { Gson().fromJson(json, RespDataEntity::class.java) } catch (e: Exception) { null }
                                if (errorEntity != null && !TextUtils.isEmpty(errorEntity.message)) {
                                    mActivity.runOnUiThread {
                                        updateCollectTime(0)
                                        if (mLoadingDialog.isShow) {
                                            mLoadingDialog.dismiss()
                                        }
                                        ToastUtils.toastContent(mActivity, errorEntity.message)
                                    }
                                    return
                                }
                            }
                        }
                        // An empty body or a parse exception gives null; the exception is saved,
                        // and the code skips straight to dismissing the loading dialog.
                        val entity = if (TextUtils.isEmpty(json)) null else try { Gson().fromJson(json, UploadAvaterEntity::class.java) } catch (e: Exception) { Logger.saveException(mActivity, e); null }
                        if (entity != null) {
                            // A non-empty resultMsg counts as success. mSucceedPicUrl and mPicUrl
                            // are set here on the network thread, before the UI block, so
                            // updateUploadText and a later onBackPressed already see the new URL.
                            if (!TextUtils.isEmpty(entity.resultMsg)) {
                                // 上传成功
                                mSucceedPicUrl = if (entity.fileUrl != null) entity.fileUrl else ""
                                // 本地mPicUrl同时更新
                                mPicUrl = mSucceedPicUrl
                                mActivity.runOnUiThread {
                                    // 成功之后
                                    ToastUtils.toastContent(mActivity, entity.resultMsg)
                                    // The new photo is loaded only when fileUrl is usable and the
                                    // activity is still alive.
                                    if (!TextUtils.isEmpty(entity.fileUrl) && entity.fileUrl != null.toString() && !isDestroy(mActivity) && entity.fileUrl != null) {
                                        loadPhoto(entity.fileUrl)
                                    }
                                    // The revoke entry is shown only when the response carries a
                                    // fileUrl.
                                    tv_solution.visibility = if (entity.fileUrl != null) View.VISIBLE else View.GONE // 有头像时显示撤销授权入口
                                    // 界面更新时间
                                    updateCollectTime(if (entity.updateDate != null) entity.updateDate else 0)
                                    // 更新上传按钮的显示
                                    updateUploadText()
                                }
                            } else if (!TextUtils.isEmpty(entity.message)) {
                                // A message without resultMsg clears mPicUrl, so the button goes
                                // back to the first-capture text, hides the time, and toasts the
                                // message.
                                mActivity.runOnUiThread {
                                    // 刷新页面
                                    mPicUrl = ""
                                    // 更新按钮显示
                                    updateUploadText()
                                    updateCollectTime(0)
                                    ToastUtils.toastContent(mActivity, entity.message.toString())
                                }
                            }
                            // A resultCode of 1 returns to the caller right away. Because
                            // mSucceedPicUrl was set above, PHOTOURL carries the URL that was just
                            // uploaded.
                            if (entity.resultCode == 1) {
                                // 上传成功的话
                                onBackPressed()
                            }
                        }
                        // 关闭Loading框
                        mActivity.runOnUiThread {
                            // Every path that did not return earlier, including a null entity,
                            // ends by dismissing the loading dialog.
                            if (mLoadingDialog.isShow) {
                                mLoadingDialog.dismiss()
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            // Exceptions thrown while building or enqueuing the request end up here; they show the
            // image-failed toast and are saved.
            mActivity.runOnUiThread {
                // 无法获取图片
                ToastUtils.toastContent(
                    mActivity,
                    mActivity.getString(R.string.img_load_failed)
                )
            }
            Logger.saveException(this, e)
        }
    }

    /**
     * 选择照片/拍照的弹出
     *
     * @param onSelectCount 允许最大选择数量
     */
    private fun showPhotoDialog2(activity: Activity, onSelectCount: Int) {
        // Bottom-aligned dialog offering camera, gallery and cancel; each button first dismisses
        // the dialog unless the activity is finishing. The camera button needs both the camera and
        // the storage permission through PopUtils, which is handed the matching popups; the
        // gallery button needs only storage permission.
        val dialog = Dialog(this, R.style.MyDialog2)
        val window = dialog.window as Window
        window.setGravity(Gravity.BOTTOM) // 此处设置dialog显示的位置为底部
        val view = layoutInflater.inflate(R.layout.dialog_select_avater, null)
        val btn_takePicture = view.findViewById<Button>(R.id.btn_takePicture)
        val btn_selectPicture = view.findViewById<Button>(R.id.btn_selectPicture)
        val btn_cancel = view.findViewById<Button>(R.id.btn_cancel)
        //点击拍照
        btn_takePicture.setOnClickListener {
            if (!this@PunchedInAvaterActivity.isFinishing) dialog.dismiss()
            if (!FileUtils.isSdcardExist()) {// 检查SD卡
                AppUtils.getUtils().alertCommonText("SD卡不可用,请检查")
                return@setOnClickListener
            } else {
                if (PopUtils.getCameraPermission(mActivity, mCameraPopupWindow) && PopUtils.getExternalPermission(mActivity, mExternalPopupWindow)) {
                    // 如果有相机权限和文件权限
                    // 打开相机
                    takePicture()
                }
            }
        }
        btn_selectPicture.setOnClickListener {
            if (!this@PunchedInAvaterActivity.isFinishing) dialog.dismiss()
            if (!FileUtils.isSdcardExist()) {// 检查SD卡
                AppUtils.getUtils().alertCommonText("SD卡不可用,请检查")
                return@setOnClickListener;
            } else {
                if (PopUtils.getExternalPermission(mActivity, mExternalPopupWindow)) {
                    // 如果有文件权限
                    // 从相册选择照片
                    val intent = Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    // The picked image comes back as REQ_PHOTO_CODE and is resolved by
                    // handleImageOnKitKat.
                    startActivityForResult(intent, REQ_PHOTO_CODE);
                }
            }
        }
        btn_cancel.setOnClickListener {
            if (!this@PunchedInAvaterActivity.isFinishing) dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false) // 外部点击不可取消
        dialog.show()
        val lp: WindowManager.LayoutParams = window.attributes
        // The width is set to the display width after show(), on the window attributes read at
        // that point.
        lp.width = CampusApplication.display.width
        window.attributes = lp
    }

    /**
     * 申请相机权限后拍照
     *
     * @param onSelectCount 允许最大选择数量
     */
    private fun showPhotoDialog(activity: Activity, onSelectCount: Int) {
        // Checks the SD card first, then asks PermissionManager for CAMERA. Granting opens the
        // camera, a refusal shows a toast, and a forbid result either opens the settings dialog or
        // shows a toast depending on newForbid. The activity parameter is used only for those
        // messages.
        if (!FileUtils.isSdcardExist()) {
            AppUtils.getUtils().alertCommonText("SD卡不可用,请检查")
            return
        }
        PermissionManager(this, object : PermissionManager.OnPermissionListener {
            override fun onGranted(permissionStr: String, newGranted: Boolean) {
                takePicture()
            }

            override fun onRefuse(permissionStr: String) {//拒绝
                PermissionManager.showToast(
                    activity,
                    PermissionManager.getTipByPermissionName("相机", "拍摄照片功能")
                )
            }

            override fun onForbid(permissionStr: String, newForbid: Boolean) {//不再提醒，需引导去系统设置打开
                // Per this branch, newForbid false shows the settings dialog and newForbid true
                // shows only the toast.
                if (!newForbid) {
                    PermissionManager.showSettingPermissionDialog(
                        activity,
                        PermissionManager.getForbidTipByPermissionName("相机", "拍摄照片功能")
                    )
                } else {
                    PermissionManager.showToast(
                        activity,
                        PermissionManager.getTipByPermissionName("相机", "拍摄照片功能")
                    )
                }
            }
        }).checkAndRequestPermission(
            Manifest.permission.CAMERA,
            "需要获取您手机的摄像头权限，才能拍摄照片完成人脸采集",
        )
    }

    /**
     * isFront false and the student flag go to CameraActivity; its result comes back to
     * onActivityResult as REQ_CAMERA_CODE with a "filePath" extra.
     */
    private fun takePicture() {
        val intent = Intent()
        intent.setClass(mActivity, CameraActivity::class.java)
        intent.putExtra("studentType", mStudentType)
        intent.putExtra("isFront", false)
        startActivityForResult(intent, REQ_CAMERA_CODE)
    }

    /**
     * Same location rule as getCorpCacheFile: the app temp path when external storage is mounted,
     * otherwise cacheDir.
     */
    private fun getCamaraCacheFile(): File {
        var camaraFile: File
        if (isSDCardAvailable()) {
            camaraFile = File(FileUtil.getAppTempPath() + AVATAR_CAMARA_CACHE_NAME)
        } else {
            camaraFile = File(cacheDir.absolutePath + AVATAR_CAMARA_CACHE_NAME)
        }
        return camaraFile
    }

    /*
     * 判断SD卡是否可用
     */
    private fun isSDCardAvailable(): Boolean {
        // MEDIA_MOUNTED means mounted for reading and writing; a read-only mount returns false
        // here.
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    /**
     * Judge is exist in phone.
     */
    protected fun isIntentAvailable(intent: Intent?): Boolean {
        // A null intent leaves list null and returns false. MATCH_DEFAULT_ONLY limits results to
        // activities that accept CATEGORY_DEFAULT, which is what an implicit start resolves
        // against.
        val packageManager: PackageManager = getPackageManager()
        val list = intent?.let {
            packageManager.queryIntentActivities(it,
                PackageManager.MATCH_DEFAULT_ONLY)
        }
        return list != null && list.size > 0
    }

    /**
     * Resolves the picked uri to a file path by case: a media document id, a downloads document
     * id, a plain content uri, or a file uri. A case that matches nothing leaves imagePath as "",
     * which uploadImg rejects with a toast.
     */
    private fun handleImageOnKitKat(data: Intent) {
        var imagePath: String? = ""
        val uri = data.data
        if (DocumentsContract.isDocumentUri(this, uri)) {
            //如果是Document类型的uri，则通过document id处理 api>=19
            val docId: String = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                //解析出数字格式的id
                val id = docId.split(":").toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath =
                    getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                val contentUri: Uri =
                    Uri.parse("content://downloads/public_downloads")
                // A download id that is not numeric leaves imagePath as "".
                val numericId = docId.toLongOrNull()
                if (numericId != null) {
                    val uris: Uri = ContentUris.withAppendedId(contentUri, numericId)
                    imagePath = getImagePath(uris, null)
                }
            }
        } else if ("content".equals(uri!!.scheme, ignoreCase = true)) {
            //如果是content文件
            imagePath = getImagePath(uri, null).toString()
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            //如果是file类型的Uri，直接获取图片对应的路径
            imagePath = uri.path.toString()
        }
        uploadImg(imagePath);
    }

    /**
     * Reads the DATA column of the first row. It returns null when the query returns no cursor,
     * when there is no DATA column, or when there are no rows, and it closes the cursor in every
     * non-null case.
     */
    private fun getImagePath(uri: Uri?, selection: String?): String? {
        var path: String? = null
        val cursor: Cursor? = contentResolver.query(uri!!, null, selection, null, null)
        if (cursor != null) {
            val dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (dataIndex >= 0 && cursor.moveToFirst()) {
                path =
                    cursor.getString(dataIndex)
            }
            cursor.close()
        }
        return path
    }

    fun initPopupWindow() {
        // Confirming asks for WRITE_EXTERNAL_STORAGE under PERMISSION_WRITE_EXTERNAL_STORAGE and
        // stores EXTERNAL_PERMISSION as false; cancelling closes the popup.
        mExternalPopupWindow = XPopup.Builder(mActivity)
            .asConfirm(
                resources.getString(R.string.get_permission_title),
                resources.getString(R.string.get_external_permission),
                resources.getString(R.string.get_permission_cancel),
                resources.getString(R.string.get_permission_next),
                {
                    ActivityCompat.requestPermissions(
                        mActivity,
                        /*首先先声明权限*/
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        ),
                        PERMISSION_WRITE_EXTERNAL_STORAGE
                    )
                    SharePrefUtil.saveBoolean(
                        CampusApplication.getContext(),
                        "EXTERNAL_PERMISSION",
                        false
                    )
                },
                {
                    // 关闭popWindow
                    if (mExternalPopupWindow!!.isShow) {
                        mExternalPopupWindow!!.dismiss()
                    }
                }, false, R.layout.pop_permission_asconfirm
            )

        // Same pattern for CAMERA under PERMISSION_CAMERA, storing CAMERA_PERMISSION as false.
        mCameraPopupWindow = XPopup.Builder(mActivity)
            .asConfirm(
                resources.getString(R.string.get_permission_title),
                resources.getString(R.string.open_camera_permission),
                resources.getString(R.string.get_permission_cancel),
                resources.getString(R.string.get_permission_next),
                {
                    ActivityCompat.requestPermissions(
                        mActivity,
                        arrayOf(
                            Manifest.permission.CAMERA,
                        ),
                        PERMISSION_CAMERA
                    )
                    SharePrefUtil.saveBoolean(
                        CampusApplication.getContext(),
                        "CAMERA_PERMISSION",
                        false
                    )
                },
                {
                    // 关闭popWindow
                    if (mCameraPopupWindow!!.isShow) {
                        mCameraPopupWindow!!.dismiss()
                    }
                }, false, R.layout.pop_permission_asconfirm
            )

        // The click handler and the blue color share the range from length minus 43 to length
        // minus 33, so the clickable text is the highlighted text. For a 100-character string that
        // range is characters 57 through 66.
        var str = SpannableString(resources.getString(R.string.open_authorize_permission))
        str.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 关闭popWindow
                if (mAuthorizePopupWindow!!.isShow) {
                    mAuthorizePopupWindow!!.dismiss()
                }
                // ps: 前往授权协议页
                ARouter.getInstance().build("/webview/WebViewPageActivity")
                    .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING",
                        AttendanceConstant.AUTH_URL).navigation()
            }
        }, str.length - 43, str.length - 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        str.setSpan(ForegroundColorSpan(Color.parseColor("#0184ff")),
            str.length - 43,
            str.length - 33,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 初始化授权弹窗
        mAuthorizePopupWindow = XPopup.Builder(mActivity)
            .asConfirm(resources.getString(R.string.get_permission_title),
                str,
                resources.getString(R.string.get_permission_cancel),
                resources.getString(R.string.get_permission_next),
                {
                    // 授予权限
                    SharePrefUtil.saveBoolean(CampusApplication.getContext(),
                        "AUTHORIZE_PERMISSION",
                        true)
                    // Together with the URL check in initUiCompose, this is one of the places in
                    // this class that sets the flag to true; it then goes on into the camera
                    // permission flow.
                    ToastUtils.toastContent(mActivity,
                        resources.getString(R.string.permission_allowed))
                    // 申请相机权限后拍照
                    showPhotoDialog(mActivity, 9)
                },
                {
                    if (mCameraPopupWindow!!.isShow) {
                        mCameraPopupWindow!!.dismiss()
                    }
                }, false, R.layout.pop_permission_asconfirm)

        var revokeDetail = ""
        // Chosen once at build time: mType 1 gives the self text, otherwise seq above 0 gives the
        // parent text, otherwise the generic text. For example, mType 2 with seq 3 gives the
        // parent text.
        revokeDetail = if (mType == 1) mActivity.getString(R.string.revoke_authority_detail_for_self) else if (seq > 0) mActivity.getString(R.string.revoke_authority_detail_for_parent) else mActivity.getString(R.string.revoke_authority_detail)
        mRevokeAuthorizePopupWindow = XPopup.Builder(mActivity)
            .asConfirm(
                resources.getString(R.string.revoke_permission_title),
                revokeDetail,
                resources.getString(R.string.get_permission_cancel),
                resources.getString(R.string.app_ok),
                {
                    // The undo request carries type and seq, and mType 2 adds userType and userId;
                    // its callbacks run off the main thread like the upload's.
                    mLoadingDialog.show()
                    // 初始化请求入参
                    var rxHttp = RxHttpUtils.get(mActivity, AttendanceConstant.UNDO_FACE_AUTHORIZATION)
                        .setOkClient(RxHttpUtils.getOkHttpClient()).add("type", mType).add("seq", seq)
                    if (mType == 2) {
                        rxHttp.add("userType", mUserType).add("userId", mUserId)
                    }
                    rxHttp.newCall()
                        .enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                // 日志操作结果为“失败”，日志等级为“WARNING”
                                mActivity.runOnUiThread {
                                    if (mLoadingDialog.isShow) {
                                        mLoadingDialog.dismiss()
                                    }
                                    ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                                }
                                Logger.getInstance(mActivity).writeRunLog("PunchedInAvaterActivity", "撤销人脸授权失败", "https://rest.campus.example/wisdom/group/undoFaceAuthorization", "userType:" + mUserType +" seq:"+seq +" userId:"+mUserId +" type:"+ mType, LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(), LogOperResultEnum.FAILED.string, LogLevelEnum.WARNING_LEVEL.string)
                            }
                            override fun onResponse(call: Call, response: Response) {
                                val json = response.body!!.string()
                                if (!TextUtils.isEmpty(json)) {
                                    // Same error convention as the upload: a non-empty "message"
                                    // field is toasted and ends the handler.
                                    if (json.contains("message")) {
                                        // 证明may出错
                                        val errorEntity = Gson().fromJson(json, RespDataEntity::class.java)
                                        if (errorEntity != null && !TextUtils.isEmpty(errorEntity.message)) {
                                            mActivity.runOnUiThread {
                                                if (mLoadingDialog.isShow) {
                                                    mLoadingDialog.dismiss()
                                                }
                                                ToastUtils.toastContent(mActivity, errorEntity.message)
                                            }
                                            return
                                        }
                                    }
                                }
                                // A non-2xx status without a message shows the timeout toast.
                                if (!response.isSuccessful) {
                                    mActivity.runOnUiThread {
                                        if (mLoadingDialog.isShow) {
                                            mLoadingDialog.dismiss()
                                        }
                                        ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                                    }
                                    return
                                }
                                // 成功取消授权 - 授权状态改为false
                                SharePrefUtil.saveBoolean(CampusApplication.getContext(),
                                    "AUTHORIZE_PERMISSION",
                                    false)
                                val rIntent = Intent()
                                rIntent.putExtra("PHOTOURL", "")
                                setResult(AvaterEntity.RESP_CODE, rIntent)
                                mActivity.finish()
                            }
                        })
                },
                {
                    if (mCameraPopupWindow!!.isShow) {
                        mCameraPopupWindow!!.dismiss()
                    }
                }, false, R.layout.pop_permission_asconfirm)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun isDestroy(mActivity: Activity?): Boolean {
        // && binds tighter than ||, so isDestroyed is checked only on API 17 and above, where it
        // exists.
        return mActivity == null || mActivity.isFinishing || Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed
    }

    fun loadPhoto(imageUrl: String) {
        // Loads the image with 16 as the corner value, passing the default upload drawable for
        // both drawable arguments.
        ImageUtil.setRoundedCornersImage(mActivity,
            imageUrl,
            iv_kaoqin_upload_picture_logo_active,
            16,
            true,
            R.drawable.kaoqin_upload_picture_default_new,
            R.drawable.kaoqin_upload_picture_default_new)
    }


    /**
     * Sent as "userType" in every upload, and in the undo request when mType is 2.
     */
    var mUserType = 0 // 界面标识(1-老师, 2-学生)
    fun updateCollectTime(collectTime: Long) {
        // Values above 0 are formatted as yyyy-MM-dd HH:mm:ss via DateUtil; 0 or below hides the
        // label, which the failure paths use to clear it.
        if (collectTime > 0) {
            tv_collect_time.visibility = View.VISIBLE
            tv_collect_time.text = DateUtil.getDateStrBytime(collectTime.toString(), "yyyy-MM-dd HH:mm:ss")
        } else {
            tv_collect_time.visibility = View.GONE
        }
    }

    fun updateUploadText() {
        // The literal "null" check matches the text that string templates produce from a null
        // extra.
        if (!TextUtils.isEmpty(mPicUrl) && mPicUrl != "null") {
            tv_upload_avater.text = "重新采集"
        } else {
            tv_upload_avater.text = "采集人脸"
        }
    }

    /**
     * The activityName passed to writeClickLog in onClick reads this getter through Kotlin
     * property syntax.
     */
    override fun getActivityName(): String {
        return "学生/教师考勤信息首页"
    }
}

/*
 * Lets the user page through a class's students, passed in by intent, and for each one view,
 * replace or revoke the face photo. initData fills list and position, and dataFormat renders
 * whichever student position points at. The camera and album buttons go through a permission check
 * and an activity-result launcher, then Luban compression, and end in uploadImg's multipart POST.
 * cancelFaceAuth posts the matching deletion. Both write picUrl back into the shared student
 * object. A privacy dialog reappears on every onStart until it is accepted, and acceptance decides
 * whether back navigation reports RESULT_OK.
 */
package com.solvitia.campus.ui.attendance

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.Checkable
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil
import cn.solvitia.base.commons.util.PermissionManager
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView

import com.alibaba.android.arouter.launcher.ARouter
import com.forjrking.lubankt.Luban
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.network.OkHttpUtil
import com.solvitia.campus.ui.attendance.entity.ClassStudent
import com.solvitia.campus.ui.attendance.entity.GradeClassBean
import com.solvitia.campus.widget.dialog.NormalDialog
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.activity.camera.CameraActivity
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.entity.teacher.UploadAvaterEntity
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.FileUtils
import com.solvitia.nm.campus.utils.ImageUtil
import com.solvitia.nm.campus.utils.ToastUtils
import com.solvitia.nm.campus.widget.view.CollectDemoView

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.RxHttpFormParam

class PupilPicManagerActivity : AttendanceBaseActivity() {
    /**
     * Set only by dataFormat to the entry at list[position]. Uploads and revokes read its userId
     * and write its picUrl, and because it is the same object held in list, a changed photo is
     * still shown after paging away and back.
     */
    private var mStudent: ClassStudent? = null

    /**
     * Filled once in initData from the "students" extra and never reordered, so an index here
     * always names the same student.
     */
    private var list = ArrayList<ClassStudent>()
    /**
     * Index of the student on screen; dataFormat resets any out-of-range value to 0 before using
     * it.
     */
    private var position = 0
    /**
     * Written from the upload response: the returned fileUrl, or an empty string when the server
     * answers with only an error message.
     */
    var mPicUrl: String? = null
    /**
     * Becomes true only when the privacy dialog's confirm button is clicked. It stops the dialog
     * from reappearing on later onStart calls and makes onBackPressed report RESULT_OK.
     */
    private var isPrivacy = false
    /**
     * Kept so showPrivacyDialog can see whether an earlier instance is still added to the fragment
     * manager and avoid stacking a second one.
     */
    private var privacyDialog: NormalDialog? = null

    override fun layoutId(): Int {
        return R.layout.attent_activity_take_manager
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        initEvent()
    }

    override fun initView() {
        // The revoke-authorisation text starts hidden; dataFormat shows it only for a student who
        // already has a picUrl.
        findViewById<View>(R.id.nav_bar_divide_line).visibility = View.VISIBLE;
        findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = "拍照上传";
        findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right).text = "撤销授权";
        findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right).visibility = View.GONE

    }

    override fun initData() {
        // Both extras are cast to non-null types. An empty student list shows the toast and leaves
        // the screen before any view is filled.
        val students = intent.getSerializableExtra("students") as ArrayList<ClassStudent>
        val bean = intent.getSerializableExtra("classBean") as GradeClassBean
        if (students.isNullOrEmpty()) {
            showToast("缺少学生数据")
            onBackPressed()
            return
        }
        // Missing extra defaults to 0. A value past the end, such as 7 with 5 students, is reset
        // to 0 by dataFormat, so the first student is shown.
        position = intent.getIntExtra("position", 0)
        list.addAll(students)

        findViewById<TextView>(R.id.stu_class).visibility = View.VISIBLE
        findViewById<TextView>(R.id.stu_class).text = bean.groupName

        findViewById<TextView>(R.id.pic_text_desc).text = descText()

        dataFormat()
    }

    private fun initEvent() {
        val backView = findViewById<IconFontTextView>(R.id.iftv_top_left)
        backView.setOnClickListener {
            val time = System.currentTimeMillis()
            // A click counts only if more than 450 ms have passed since the last accepted click on
            // this view, or the view implements Checkable. Only accepted clicks update
            // lastClickTime, so taps at 1000, 1300 and 1500 ms run at 1000 and 1500 only. The
            // other buttons below use the same guard.
            if (time - backView.lastClickTime > 450 || backView is Checkable) {
                backView.lastClickTime = time
                onBackPressed()
            }
        }

        val faceDescView = findViewById<TextView>(R.id.show_face_desc)
        faceDescView.setOnClickListener {
            val time = System.currentTimeMillis()
            if (time - faceDescView.lastClickTime > 450 || faceDescView is Checkable) {
                faceDescView.lastClickTime = time
                showFaceDeamo()
            }
        }

        val cancelAuthView = findViewById<View>(R.id.title_view).findViewById<View>(R.id.tv_top_right)
        cancelAuthView.setOnClickListener {
            val time = System.currentTimeMillis()
            if (time - cancelAuthView.lastClickTime > 450 || cancelAuthView is Checkable) {
                cancelAuthView.lastClickTime = time
                showCancelFaceAuthDialog()
            }
        }

        val lastBtn = findViewById<ImageButton>(R.id.last_btn)
        lastBtn.setOnClickListener {
            val time = System.currentTimeMillis()
            if (time - lastBtn.lastClickTime > 450 || lastBtn is Checkable) {
                lastBtn.lastClickTime = time
                // On the first student position stays 0, but dataFormat still runs and redraws the
                // same student.
                if (position - 1 >= 0) {
                    position--
                }
                dataFormat()
            }
        }

        val nextBtn = findViewById<ImageButton>(R.id.next_btn)
        nextBtn.setOnClickListener {
            val time = System.currentTimeMillis()
            if (time - nextBtn.lastClickTime > 450 || nextBtn is Checkable) {
                nextBtn.lastClickTime = time
                // Moves forward only while a later student exists. With 3 students position goes
                // 0, 1, 2 and then stays at 2.
                if (list.size - 1 > position) {
                    position++
                }
                dataFormat()
            }
        }

        val albumView = findViewById<TextView>(R.id.select_album)
        albumView.setOnClickListener {
            val time = System.currentTimeMillis()
            if (time - albumView.lastClickTime > 450 || albumView is Checkable) {
                albumView.lastClickTime = time
                // The album path checks storage here before asking for permission. The camera path
                // makes the same check inside showPhotoDialog.
                if (!FileUtils.isSdcardExist()) {
                    AppUtils.getUtils().alertCommonText("SD卡不可用,请检查")
                } else {
                    showAlbumDialog()
                }
            }
        }

        val cameraView = findViewById<TextView>(R.id.select_camera)
        cameraView.setOnClickListener {
            val time = System.currentTimeMillis()
            if (time - cameraView.lastClickTime > 450 || cameraView is Checkable) {
                cameraView.lastClickTime = time
                showPhotoDialog(mActivity!!)
            }
        }
    }

    /**
     * Checks storage first, then requests CAMERA. Only onGranted goes on to takePicture; every
     * other outcome just informs the user.
     */
    fun showPhotoDialog(activity: Activity) {
        if (!FileUtils.isSdcardExist()) {
            AppUtils.getUtils().alertCommonText("SD卡不可用,请检查")
            return
        }
        val permissionManager = PermissionManager(
            this,
            object : PermissionManager.OnPermissionListener {
                override fun onGranted(permissionStr: String, newGranted: Boolean) {
                    takePicture()
                }

                override fun onRefuse(permissionStr: String) {
                    PermissionManager.showToast(
                        activity, PermissionManager.getTipByPermissionName(
                            "相机", "拍摄照片功能"
                        )
                    )
                }

                override fun onForbid(permissionStr: String, newForbid: Boolean) {
                    // With newForbid false the user gets a dialog pointing to system permission
                    // settings; with newForbid true they get the same toast as onRefuse.
                    if (!newForbid) {
                        PermissionManager.showSettingPermissionDialog(
                            activity, PermissionManager.getForbidTipByPermissionName(
                                "相机", "拍摄照片功能"
                            )
                        )
                    } else {
                        PermissionManager.showToast(
                            activity, PermissionManager.getTipByPermissionName(
                                "相机", "拍摄照片功能"
                            )
                        )
                    }
                }
            })
        permissionManager.checkAndRequestPermission(
            "android.permission.CAMERA",
            "需要获取您手机的摄像头权限，才能拍摄照片完成人脸采集"
        )
    }

    fun showAlbumDialog() {

        val permissionManager = PermissionManager(
            this,
            object : PermissionManager.OnPermissionListener {

                override fun onGranted(permissionStr: String, newGranted: Boolean) {
                    // Opens any app that can return an image; the result arrives in
                    // startActivityAlbum and is resolved by handleImageOnKitKat.
                    val intent = Intent("android.intent.action.GET_CONTENT")
                    intent.type = "image/*"
                    startActivityAlbum.launch(intent)
                }

                override fun onRefuse(permissionStr: String) {
                    // Refusal and forbidding show the same toast, and neither opens the picker.
                    PermissionManager.showToast(mActivity!!, "您未授权手机存储功能，\n\n为了正常使用图片保存到相册功能，请在手机系统设置中打开对应权限")

                }

                override fun onForbid(permissionStr: String, newForbid: Boolean) {
                    PermissionManager.showToast(mActivity!!, "您未授权手机存储功能，\n\n为了正常使用图片保存到相册功能，请在手机系统设置中打开对应权限")
                }
            })
        // Gallery access is gated on the storage-write permission. Until it is granted, the picker
        // is never launched.
        permissionManager.checkAndRequestPermission(
            "android.permission.WRITE_EXTERNAL_STORAGE", "需要获取您手机的存储权限，才能使用图片保存到相册功能"
        )
    }

    fun dataFormat() {
        // Guards against an out-of-range index from the intent extra or a stale value, so
        // list[position] below cannot throw for a non-empty list.
        if (position >= list.size || position < 0) {
            position = 0
        }
        val student = list[position]
        mStudent = student
        findViewById<TextView>(R.id.stu_name).text = student.userName
        loadPhoto(student.picUrl)

        // 8 and 0 are View.GONE and View.VISIBLE, so revoking is offered only for a student whose
        // picUrl is non-empty.
        findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right).visibility =
            if (TextUtils.isEmpty(student.picUrl)) 8 else 0
        // On the first student the previous button is disabled and its label shows the fixed text
        // "第一" instead of a neighbour's name.
        if (position == 0) {
            findViewById<ImageButton>(R.id.last_btn).isEnabled = false
            findViewById<TextView>(R.id.stu_name_last).text = "第一"
        } else {
            findViewById<ImageButton>(R.id.last_btn).isEnabled = true
            val last = list[position - 1]
            findViewById<TextView>(R.id.stu_name_last).text = last.userName
        }

        // The same applies at the end, with "最后". With a single student both buttons are disabled
        // and both fixed labels show.
        if (list.size - 1 == position) {
            findViewById<ImageButton>(R.id.next_btn).isEnabled = false
            findViewById<TextView>(R.id.stu_name_next).text = "最后"
        } else {
            findViewById<ImageButton>(R.id.next_btn).isEnabled = true
            val next = list[position + 1]
            findViewById<TextView>(R.id.stu_name_next).text = next.userName
        }
    }

    /**
     * Joins five string resources and colours them gray, red, gray, red, gray. Each span runs
     * between cumulative lengths: if first has 4 characters and second has 6, the red span covers
     * [4, 10).
     */
    private fun descText(): SpannableStringBuilder {
        val first = this.resources.getString(R.string.kaoqinPictureRequest_first)
        val second = this.resources.getString(R.string.kaoqinPictureRequest_second)
        val third = this.resources.getString(R.string.kaoqinPictureRequest_third)
        val fourth = this.resources.getString(R.string.kaoqinPictureRequest_fourth)
        val fifth = this.resources.getString(R.string.kaoqinPictureRequest_fifth)

        val builder = SpannableStringBuilder("$first$second$third$fourth$fifth")
        builder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.textGrayColor)),
            0,
            first.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_FF3F3E)),
            first.length,
            (first + second).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.textGrayColor)),
            (first + second).length,
            (first + second + third).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        builder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_FF3F3E)),
            (first + second + third).length,
            (first + second + third + fourth).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        builder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.textGrayColor)),
            (first + second + third + fourth).length,
            (first + second + third + fourth + fifth).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return builder
    }

    private fun takePicture() {
        // Asks CameraActivity for a student photo taken with the rear camera; the path of the
        // saved file comes back in startActivityCamera.
        val intent = Intent(mActivity, CameraActivity::class.java)
        intent.putExtra("studentType", true)
        intent.putExtra("isFront", false)
        startActivityCamera.launch(intent)

    }

    /**
     * Launchers are registered as property initialisers because AndroidX requires
     * registerForActivityResult to be called before the activity reaches STARTED.
     */
    private val startActivityCamera =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled capture returns silently, with no toast and no upload.
            if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            //处理相机拍摄图片失败后返回无数据
            val data = it.data
            // Without a "filePath" extra nothing is compressed or uploaded.
            val imagePath = data?.getStringExtra("filePath")

            imagePath?.let {
                // Luban compresses in the background. A successful result passes the compressed
                // file's path to uploadImg, and an error shows the failure toast on the UI thread.
                Luban.with(this)
                    .load(imagePath)
                    .ignoreBy(100) //忽略不压缩图片的大小 单位为KB
                    .concurrent(true)
                    .compressObserver {
                        onStart {}
                        onCompletion {}
                        onSuccess { file -> uploadImg(file.absolutePath) }
                        onError { e, _ ->
                            Log.e("", e.toString())
                            mActivity!!.runOnUiThread { toastImgLoadFailed(this@PupilPicManagerActivity) }
                        }
                    }.launch()
            }

        }


    private fun handleImageOnKitKat(data: Intent) {
        var imagePath: String? = null
        val uri = data.data
        // Turns the picked Uri into a filesystem path in one of several ways. Media-provider
        // documents are looked up by row id, and downloads are handled as the comment below
        // describes. Other document authorities and other schemes get an empty path, plain content
        // Uris are queried for their DATA column, and file Uris use their path directly.
        if (DocumentsContract.isDocumentUri(this, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                // Document ids here have the form "image:123". Splitting on ":" and taking index 1
                // gives "123", which becomes the selection "_id=123" against external images.
                val id = docId.split(":".toRegex()).toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // A numeric downloads document id is resolved through the public downloads table;
                // other ids are either a "raw:" file path or are read from the document itself.
                val numericId = docId.toLongOrNull()
                if (numericId != null) {
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        numericId
                    )
                    imagePath = getImagePath(contentUri, null)
                } else if (docId.startsWith("raw:")) {
                    imagePath = docId.substring(4)
                } else {
                    imagePath = getImagePath(uri, null)
                }
            } else {
                imagePath = ""
            }
        } else if ("content".equals(uri!!.scheme, ignoreCase = true)) {
            imagePath = getImagePath(uri, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            imagePath = uri.path
        } else {
            imagePath = ""
        }
        // Only a null path, such as a query that found no row, skips compression. Everything else
        // follows the same compress-then-upload route as a camera capture.
        imagePath?.let {
            Luban.with(this)
                .load(imagePath)
                .ignoreBy(100) //忽略不压缩图片的大小 单位为KB
                .concurrent(true)
                .compressObserver {
                    onStart {}
                    onCompletion {}
                    onSuccess { file -> uploadImg(file.absolutePath) }
                    onError { e, _ ->
                        Log.e("", e.toString())
                        mActivity!!.runOnUiThread { toastImgLoadFailed(this@PupilPicManagerActivity) }
                    }
                }.launch()
        }
    }

    /**
     * Returns the DATA column of the first matching row, or null if the query gives no cursor,
     * no rows or no DATA column.
     */
    private fun getImagePath(uri: Uri?, selection: String?): String? {
        var path: String? = null
        // The caller must pass a non-null uri. A null projection returns every column, so the DATA
        // column is located by name below.
        val cursor = contentResolver.query(uri!!, null, selection, null, null)
        if (cursor != null) {
            val dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            // A missing DATA column gives index -1; checking it first avoids calling
            // getString(-1).
            if (dataIndex >= 0 && cursor.moveToFirst()) path = cursor.getString(dataIndex)
            cursor.close()
        }
        return path
    }

    private fun cancelFaceAuth() {
        // Deletes the current student's face photo with the same userType 1 / type 2 pair that the
        // upload sends.
        showLoading()
        val map = HashMap<String, Any?>()
        map["type"] = 2
        map["userType"] = 1
        // If no student has been rendered yet, userId is sent as null.
        map["userId"] = mStudent?.userId

        rxHttpPost(HttpCommon.pupilStudentDelPic, map, object : BaseCallback() {
            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)
            }

            override fun onSuccess(result: String) {
                dismissLoading()
                // The server's message is shown whatever it says; success only depends on the
                // callback reaching onSuccess.
                val mEntity = Gson().fromJson(result, RespDataEntity::class.java)
                showToast(mEntity.message)
                // Clearing picUrl on the shared list entry means paging back to this student later
                // also shows the placeholder and keeps revoke hidden.
                mStudent?.picUrl = ""
                loadPhoto(mStudent?.picUrl)

                findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right).visibility = View.GONE
            }
        })
    }

    //上传头像
    fun uploadImg(imagePath: String) {
        // Rejects an empty path and the literal text "null" before any network work, showing the
        // failure toast instead.
        if (TextUtils.isEmpty(imagePath) || imagePath.equals("null")) {
            val mActivity = mActivity
            mActivity!!.runOnUiThread { toastImgLoadFailed(this@PupilPicManagerActivity) }
            return
        }
        try {
            val mLocalFilePath: String = imagePath
            // UI calls are posted with runOnUiThread because uploadImg is reached from compression
            // callbacks, and OkHttp callbacks run off the main thread.
            mActivity!!.runOnUiThread { mLoadingDialog.show() }
            val file: File = File(mLocalFilePath) //原文件
            // A multipart form carrying userType 1, type 2, the current student's userId and the
            // compressed file, sent through the shared OkHttp client with a longer read timeout.
            val postForm: RxHttpFormParam = RxHttp.postForm(HttpCommon.pupilStudentUploadPic)
                .setOkClient(OkHttpUtil.instance.okHttpClient)
                .readTimeout(50000)
                .add("userType", 1)
                .add("type", 2)
                .add("userId", mStudent?.userId)
                .addFile("file", file)
            postForm.newCall().enqueue(object : Callback {
                // On a transport failure the loading dialog is dismissed, the exception message is
                // toasted, and a warning run-log entry records the request parameters.
                override fun onFailure(call: Call, e: IOException) {
                    mActivity!!.runOnUiThread {
                        if (mLoadingDialog.isShow()) mLoadingDialog.dismiss()
                        ToastUtils.toastContent(mActivity, e.message)
                    }
                    Logger.getInstance(mActivity)
                        .writeRunLog(
                            "TakeManagerActivity", "上传或者修改用户头像失败",
                            "https://api.campus.example/zuul/wisdom/group/uploadUserHeadPortrait", "userType:" + 1 + " userId:" + mStudent?.userId + " type:" + 2 + " verify:" + "1" + " file:" + file,
                            LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(),
                            LogOperResultEnum.FAILED.string, LogLevelEnum.WARNING_LEVEL.string
                        )
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                    val responseStr: String = response.body!!.string()
                    // A body mentioning "message" that parses to a non-empty message is treated as
                    // a server-side error. It returns early, before the shared dismiss below, so
                    // it dismisses the dialog itself.
                    if (!TextUtils.isEmpty(responseStr) && responseStr.contains("message")) {
                        val mEntity = Gson().fromJson(
                            responseStr,
                            RespDataEntity::class.java
                        )
                        if (mEntity != null && !TextUtils.isEmpty(
                                mEntity.message
                            )
                        ) {
                            mActivity!!.runOnUiThread {
                                if (mLoadingDialog.isShow()) mLoadingDialog.dismiss()
                                ToastUtils.toastContent(mActivity, mEntity.message)
                            }
                            return
                        }
                    }
                    //解析
                    if (!TextUtils.isEmpty(responseStr)) {
                        // Otherwise the body is read as an upload result. A non-empty resultMsg
                        // counts as success, and only a fileUrl that is non-empty and not the text
                        // "null" replaces the photo and the student's picUrl.
                        val mEntity : UploadAvaterEntity = Gson().fromJson(
                            responseStr,
                            UploadAvaterEntity::class.java
                        )
                        if (!TextUtils.isEmpty(mEntity.resultMsg)) {
                            mPicUrl = mEntity.fileUrl ?:""
                            mActivity!!.runOnUiThread {
                                showToast(mEntity.resultMsg)
                                val fileUrl = mEntity.fileUrl
                                if (!TextUtils.isEmpty(mEntity.fileUrl) && mEntity.fileUrl != "null") {
                                    if (fileUrl != null) {
                                        loadPhoto(fileUrl)
                                        mStudent?.picUrl = fileUrl
                                    }
                                }
                                // Revoke visibility follows the returned URL: with an empty or
                                // "null" fileUrl it is hidden, even if the student had an earlier
                                // photo.
                                findViewById<View>(R.id.title_view).
                                findViewById<TextView>(R.id.tv_top_right).visibility =
                                    if (TextUtils.isEmpty(fileUrl) || fileUrl == "null") 8 else 0
                            }
                        } else if (!TextUtils.isEmpty(mEntity.message)) {
                            mActivity!!.runOnUiThread {
                                mPicUrl = ""
                                showToast(mEntity.message.toString())
                            }
                        }
                    }
                    } catch (e: Exception) {
                        Logger.saveException(this@PupilPicManagerActivity, e)
                    }

                    // Reached on every response path except the early return above, so the loading
                    // dialog is always dismissed.
                    mActivity!!.runOnUiThread {
                        if (mLoadingDialog.isShow()) mLoadingDialog.dismiss()
                    }
                }
            })

        } catch (e: Exception) {
            // Catches failures while building or enqueuing the request: the user gets the failure
            // toast and the exception is saved.
            mActivity!!.runOnUiThread { toastImgLoadFailed(this) }
            Logger.saveException(this, e)
        }
    }

    private fun toastImgLoadFailed(activity: PupilPicManagerActivity) {
        ToastUtils.toastContent(activity.mActivity, activity.mActivity!!.getString(R.string.img_load_failed))
    }

    fun loadPhoto(imageUrl: String?) {
        // Loads into stu_face_pic through ImageUtil, passing the face icon for both of its
        // drawable arguments. An empty picUrl after a revoke is sent here as-is.
        ImageUtil.setRoundedCornersImage(
            mActivity!!,
            imageUrl,
            findViewById<ImageView>(R.id.stu_face_pic),
            16,
            true,
            R.mipmap.attend_stu_manager_face_icon,
            R.mipmap.attend_stu_manager_face_icon
        )
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from the camera, the picker or the agreement
        // page, so the dialog keeps appearing until it is accepted.
        showPrivacyDialog()
    }

    fun showFaceDeamo() {
        // Shows the capture example as a draggable popup that is destroyed when dismissed, so each
        // click builds a fresh CollectDemoView.
        XPopup.Builder(mActivity)
            .moveUpToKeyboard(false)
            .enableDrag(true)
            .isDestroyOnDismiss(true)
            .asCustom(CollectDemoView(mActivity!!))
            .show()
    }

    private fun showPrivacyDialog() {
        // Skips the dialog once it has been accepted, or while an earlier instance is still
        // attached.
        if (isPrivacy || privacyDialog?.isAdded == true) {
            return
        }
        val dialog = NormalDialog()
        privacyDialog = dialog
        dialog.titleText = "人脸照片授权"
        // Touching outside cannot close the dialog; the user must either accept it or cancel,
        // which leaves the screen.
        dialog.isOutCancel = false
        dialog.isBack = true
        val msg = SpannableStringBuilder()
        val span1 = SpannableString("《人脸识别服务协议》")
        val span1Str = AttendanceConstant.AUTH_URL
        val click1 = object : ClickableSpan() {
            override fun onClick(v: View) {
                if (dialog != null && dialog.isShow) {
                    dialog.dismiss()
                }

                // The dialog is dismissed before opening the agreement page without setting
                // isPrivacy. When the user comes back, onStart finds no attached dialog and shows
                // it again.
                ARouter.getInstance().build("/webview/WebViewPageActivity")
                    .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", span1Str)
                    .navigation()
            }
        }
        // The string has 10 characters. The click span covers [0, 9) and the colour span [1, 9),
        // so the closing 》 gets neither and the opening 《 is clickable but not coloured.
        span1.setSpan(click1, 0, span1.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span1.setSpan(
            ForegroundColorSpan(Color.parseColor("#4AD975")),
            1,
            span1.length - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        msg.append("您将进行学生人脸信息收集，人脸将用于人脸面板门禁考勤、视频话机、储物柜取物等一脸通场景。人脸收集后，将发给对应学校的人脸面板、亲情话机、储物柜等设备，用于离线人脸识别及使用记录存储。收集前请先征询家长同意。请您仔细阅读")
        msg.append(span1)
        msg.append("，当您点击同意即表示您完全接受本协议并同意承担由此产生的一切责任。")
        dialog.contentText = msg
        dialog.show(supportFragmentManager, "show_privacy_dialog")

        // Cancelling leaves through onBackPressed while isPrivacy is still false, so the caller
        // receives no RESULT_OK.
        dialog.setOnCancelClickListener { onBackPressed() }
        dialog.setOnClickListener {
            isPrivacy = true
            dialog.dismiss()
        }
    }

    fun showCancelFaceAuthDialog() {
        val dialog = NormalDialog()
        val cancelFaceAuthDetail = mActivity?.getString(R.string.revoke_authority_detail)
        dialog.setContentText(cancelFaceAuthDetail ?: "")
        // Only the confirm button is wired here. It closes the dialog before cancelFaceAuth shows
        // its own loading indicator.
        dialog.setOnClickListener {
            dialog.dismiss()
            cancelFaceAuth()
        }
        dialog.show(supportFragmentManager, "show_cancel_face_auth_dialog")
    }

    override fun onBackPressed() {
        // The caller gets RESULT_OK only if the privacy agreement was accepted during this visit;
        // otherwise the result stays at the default.
        if (isPrivacy) {
            setResult(RESULT_OK)
        }
        super.onBackPressed()
    }

    override fun getActivityName(): String {
        return "拍照上传-new"
    }

    /**
     * A cancelled pick or a result with no Intent is ignored. Otherwise the returned Uri is
     * resolved to a path and uploaded.
     */
    private val startActivityAlbum =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val resultCode = it.resultCode
            val data = it.data
            if (resultCode != RESULT_OK || data == null) {
                return@registerForActivityResult
            }
            handleImageOnKitKat(data)

        }
}

/*
 * Steps through a list of students one at a time, showing each one's face photo, and lets the user
 * take or pick a new photo, compress it and upload it for the shown student, or revoke the stored
 * one. initData fills `list` and `position` from either a JSON router parameter or serialized
 * Intent extras. dataFormat renders the student at `position` and stores it in mStudent, which
 * uploadImg and cancelFaceAuth then read. Camera and album results both go through Luban
 * compression into uploadImg, whose OkHttp callbacks run off the main thread and post every UI
 * change through runOnUiThread. A consent dialog comes back on each onStart until it is accepted;
 * acceptance sets isPrivacy, which makes onBackPressed return RESULT_OK.
 */
package com.solvitia.campus.ui.attendance

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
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
import android.view.View
import android.widget.Checkable
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.JsonToMapUtil
import cn.solvitia.base.commons.util.LogUtil
import cn.solvitia.base.commons.util.PermissionManager

import com.alibaba.android.arouter.launcher.ARouter
import com.forjrking.lubankt.Luban
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.rxHttpGet
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.network.OkHttpUtil
import com.solvitia.campus.ui.attendance.entity.ClassStudent
import com.solvitia.campus.ui.attendance.entity.GradeClassBean
import com.solvitia.campus.ui.attendance.entity.H5ToStudent
import com.solvitia.campus.util.GsonUtil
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

import kotlinx.android.synthetic.main.attent_activity_take_manager.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import rxhttp.wrapper.param.RxHttp

/**
 *   desc   : 拍照授权页
 */
class TakeManagerActivity : AttendanceBaseActivity() {
    /*页面布局文件*/
    override fun layoutId(): Int {
        return R.layout.attent_activity_take_manager
    }

    override fun getActivityName(): String {
        return "拍照上传-new"
    }

    /**
     * Only click listeners are attached here; the labels, the student list and the first rendering
     * come from initView and initData.
     */
    override fun onCreateActivity(savedInstanceState: Bundle?) {
        initEvent()
    }

    override fun initView() {
        nav_bar_divide_line.visibility = View.VISIBLE
        tv_top_title.text = "拍照上传"
        // The revoke action starts hidden; dataFormat, cancelFaceAuth and uploadImg later show or
        // hide it depending on whether the current student has a photo URL.
        title_view.findViewById<TextView>(R.id.tv_top_right).text = "撤销授权"
        title_view.findViewById<TextView>(R.id.tv_top_right).visibility = View.GONE
    }

    override fun initData() {
        // bean is assigned only in the extras branch, where it supplies groupName.
        val bean: GradeClassBean
        val students = ArrayList<ClassStudent>()
        var groupName = ""

        // There are two entry routes: a JSON string parsed into H5ToStudent (position, groupName,
        // students), or the separate extras "position", "students" and "classBean".
        if (intent.hasExtra("PARAM_MODULE_ROUTER_PARAMS")){
            var paramJson = intent.getStringExtra("PARAM_MODULE_ROUTER_PARAMS")
            val map = JsonToMapUtil.toMap(paramJson)
            val h5ToStudent = GsonUtil.instance.toObject(paramJson,H5ToStudent::class.java)
            // If the JSON does not parse, position keeps its default of 0 and students stays
            // empty, so the empty-list exit below is taken.
            if (h5ToStudent != null){
                position = h5ToStudent.position
                groupName = if (h5ToStudent.groupName.isNullOrEmpty()) "" else h5ToStudent.groupName!!
                if (!h5ToStudent.students.isNullOrEmpty()) students.addAll(h5ToStudent.students!!)
            }
        }else {
            position = intent.getIntExtra("position", 0)
            val studentList = intent.getSerializableExtra("students") as ArrayList<ClassStudent>
            bean = intent.getSerializableExtra("classBean") as GradeClassBean
            students.addAll(studentList)
            groupName = bean.groupName
        }

        // With no students the screen toasts and leaves before anything indexes the list, so
        // dataFormat never runs on an empty list.
        if (students.isEmpty()) {
            showToast("缺少学生数据")
            onBackPressed()
            return
        }
        list.addAll(students)
        // The class label is hidden when groupName is empty and shows groupName otherwise.
        stu_class.visibility = if (groupName.isEmpty()) View.GONE else View.VISIBLE
        stu_class.text = if (groupName.isNotEmpty()) groupName else ""
        pic_text_desc.text = descText()

        // dataFormat clamps position before indexing; for example, position 5 with three students
        // is reset to 0.
        dataFormat()
    }

    /*事件监听，450毫秒内的重复点击忽略*/
    private fun initEvent() {

        iftv_top_left.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The time of the last accepted click is stored on the view through the lastClickTime
            // extension. A click less than 450 ms after it is dropped: clicks at 1000 ms and 1300
            // ms give a gap of 300, so the second is ignored. Views that implement Checkable are
            // never throttled.
            if (currentTimeMillis - it.lastClickTime > 450 || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                onBackPressed()
            }
        }

        show_face_desc.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 450 || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                showFaceDeamo()
            }
        }

        title_view.findViewById<TextView>(R.id.tv_top_right).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 450 || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                showCancelFaceAuthDialog()
            }
        }

        last_btn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 450 || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                // position is decremented only if it stays at 0 or above; dataFormat re-renders
                // either way.
                if (position - 1 >= 0) {
                    position--
                }
                dataFormat()
            }
        }

        next_btn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 450 || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                // position is incremented only while it is below the last index; with three
                // students it stops at 2.
                if ((list.size - 1) > position) {
                    position++
                }
                dataFormat()
            }
        }

        select_album.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 450 || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                // The album path checks the SD card here, while the camera path checks it inside
                // showPhotoDialog.
                if (!FileUtils.isSdcardExist()) {
                    AppUtils.getUtils().alertCommonText("SD卡不可用,请检查")
                    return@setOnClickListener
                }

                showAlbumDialog()
            }
        }

        select_camera.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 450 || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                showPhotoDialog(mActivity)
            }
        }

    }

    /**
     * Requests CAMERA, and only a grant opens the camera through takePicture. A refusal shows a
     * toast. A forbidden result shows the settings dialog when newForbid is false and a toast when
     * it is true.
     */
    fun showPhotoDialog(activity: Activity) {
        if (!FileUtils.isSdcardExist()) {
            AppUtils.getUtils().alertCommonText("SD卡不可用,请检查")
            return
        }
        val permissionManager = PermissionManager(this,object : PermissionManager.OnPermissionListener{
            override fun onGranted(permissionStr: String, newGranted: Boolean) {
                takePicture()
            }

            override fun onRefuse(permissionStr: String) {
                PermissionManager.showToast(activity,PermissionManager.getTipByPermissionName("相机","拍摄照片功能"))
            }

            override fun onForbid(permissionStr: String, newForbid: Boolean) {
                if (!newForbid){
                    PermissionManager.showSettingPermissionDialog(activity,PermissionManager.getForbidTipByPermissionName("相机","拍摄照片功能"))
                }
                else {
                    PermissionManager.showToast(activity,PermissionManager.getTipByPermissionName("相机","拍摄照片功能"))
                }
            }

        })
        permissionManager.checkAndRequestPermission(Manifest.permission.CAMERA,"需要获取您手机的摄像头权限，才能拍摄照片完成人脸采集")
    }

    fun showAlbumDialog() {
        val permissionManager = PermissionManager(this,object : PermissionManager.OnPermissionListener{
            override fun onGranted(permissionStr: String, newGranted: Boolean) {
                val intent = Intent("android.intent.action.GET_CONTENT")
                intent.setType("image/*")
                startActivityAlbum.launch(intent) //打开系统相册
            }

            override fun onRefuse(permissionStr: String) {
                PermissionManager.showToast(mActivity,"您未授权手机存储功能，\n\n为了正常使用图片保存到相册功能，请在手机系统设置中打开对应权限")
            }

            override fun onForbid(permissionStr: String, newForbid: Boolean) {
                PermissionManager.showToast(mActivity,"您未授权手机存储功能，\n\n为了正常使用图片保存到相册功能，请在手机系统设置中打开对应权限")
            }

        })
        permissionManager.checkAndRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,"需要获取您手机的存储权限，才能使用图片保存到相册功能")
    }

    /**
     * Set from the upload response's fileUrl, and reset to an empty string when the response
     * carries only an error message.
     */
    var mPicUrl: String? = null;
    /**
     * Becomes true once the consent dialog is accepted; from then on showPrivacyDialog returns at
     * once and onBackPressed reports RESULT_OK.
     */
    private var isPrivacy = false
    /**
     * Holds the latest consent dialog so that a second one is not added while the first is still
     * attached.
     */
    private var privacyDialog: NormalDialog? = null

    /**
     * Renders the student at position together with the neighbour names, and makes that student
     * the target of upload and revoke. mStudent is the same object as the list entry, so later
     * picUrl changes still show after navigating away and back.
     */
    fun dataFormat() {
        // An out-of-range position, such as one passed in from the caller, falls back to the first
        // student.
        if (position >= list.size || position < 0) {
            position = 0
        }
        val student = list[position]
        mStudent = student
        stu_name.text = student.userName
        loadPhoto(student.picUrl)
        title_view.findViewById<TextView>(R.id.tv_top_right).visibility = if (TextUtils.isEmpty(student.picUrl)) View.GONE else View.VISIBLE
        // The first student disables the previous button and shows fixed text for the neighbour. A
        // single-student list disables both buttons.
        if (position == 0) {
            last_btn.isEnabled = false;
            stu_name_last.text = "第一"
        } else {
            last_btn.isEnabled = true;
            val last_student = list[position - 1]
            stu_name_last.text = last_student.userName
        }
        if (list.size - 1 == position) {
            next_btn.isEnabled = false;
            stu_name_next.text = "最后"
        } else {
            next_btn.isEnabled = true;
            val next_student = list[position + 1]
            stu_name_next.text = next_student.userName
        }

    }

    /**
     * Joins five string resources and colours them in turn: parts one, three and five use
     * textGrayColor, and parts two and four use color_FF3F3E. Each span runs between cumulative
     * lengths; parts of length 4, 3 and 5 give the ranges [0,4), [4,7) and [7,12).
     */
    private fun descText(): SpannableStringBuilder {
        val FRIST_STR = this.resources.getString(R.string.kaoqinPictureRequest_first)
        val SECOND_STR = this.resources.getString(R.string.kaoqinPictureRequest_second)
        val THIRD_STR = this.resources.getString(R.string.kaoqinPictureRequest_third)
        val FOURTH_STR = this.resources.getString(R.string.kaoqinPictureRequest_fourth)
        val FIFTH_STR = this.resources.getString(R.string.kaoqinPictureRequest_fifth)
        val allDesc = FRIST_STR + SECOND_STR + THIRD_STR + FOURTH_STR + FIFTH_STR

        val ss = SpannableStringBuilder(allDesc)
        ss.setSpan(ForegroundColorSpan(resources.getColor(R.color.textGrayColor)), 0, FRIST_STR.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_FF3F3E)), FRIST_STR.length, (FRIST_STR + SECOND_STR).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(resources.getColor(R.color.textGrayColor)), (FRIST_STR + SECOND_STR).length, (FRIST_STR + SECOND_STR + THIRD_STR).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_FF3F3E)), (FRIST_STR + SECOND_STR + THIRD_STR).length, (FRIST_STR + SECOND_STR + THIRD_STR + FOURTH_STR).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(resources.getColor(R.color.textGrayColor)), (FRIST_STR + SECOND_STR + THIRD_STR + FOURTH_STR).length, (FRIST_STR + SECOND_STR + THIRD_STR + FOURTH_STR + FIFTH_STR).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return ss;
    }

    /**
     * Index into list of the student on screen; it may start from a value supplied by the caller
     * and is clamped by dataFormat.
     */
    private var position = 0;
    /**
     * Set only by dataFormat. Null until the first rendering, in which case the upload and revoke
     * calls send a null userId.
     */
    private var mStudent: ClassStudent? = null
    private val list = ArrayList<ClassStudent>()

    //打开相机
    private fun takePicture() {
        // CameraActivity is expected to return the captured image's path in the "filePath" extra,
        // which startActivityCamera reads.
        val intent = Intent(mActivity, CameraActivity::class.java)
        intent.putExtra("studentType", true)
        intent.putExtra("isFront", false)
        startActivityCamera.launch(intent)
    }


    //打开相册
    private val startActivityAlbum = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The launcher is registered as a property initializer, which the Activity Result API
        // requires to happen before the activity starts. Only an OK result that carries an Intent
        // is handled; a cancel does nothing.
        val data = it.data
        if (it.resultCode == Activity.RESULT_OK && data != null) {
            handleImageOnKitKat(data)
        }
    }

    //相机回调
    private val startActivityCamera = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // An OK result without a "filePath" extra is ignored. Otherwise Luban compresses the file,
        // leaving files under 100 KB as they are, and hands the output path to uploadImg.
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            val filePath = data?.getStringExtra("filePath")
            filePath?.apply {
                Luban.with(this@TakeManagerActivity)
                    .load(filePath)
                    .ignoreBy(100)
                    .concurrent(true)
                    .compressObserver {
                        onStart = {}
                        onCompletion = {}
                        onSuccess = { file ->
                            val path = file.absolutePath
                            uploadImg(path)
                        }
                        // Compression errors are logged and shown as a toast on the UI thread,
                        // since this callback may not be on the main thread.
                        onError = { e, _ ->
                            Log.e("", e.toString())
                            mActivity.runOnUiThread {
                                ToastUtils.toastContent(mActivity, mActivity.getString(R.string.img_load_failed))
                            }
                        }
                    }.launch()
            }
        }
    }

    /**
     * Turns a picker Uri into a file path that Luban can load. Document Uris are resolved by their
     * authority, content Uris through the DATA column, and file Uris by their path. If no path
     * resolves, nothing is uploaded and no message is shown.
     */
    private fun handleImageOnKitKat(data: Intent) {
        var imagePath: String? = ""
        val uri = data.data
        if (DocumentsContract.isDocumentUri(this, uri)) {
            //如果是document类型的uri，则通过document id处理
            val docId: String = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                // A media document id has the form type:number, so "image:42" yields "42" and the
                // selection "_id=42".
                val id: String = docId.split(":")[1] //解析出数字格式的ID
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // A numeric document id is read from the public downloads table, a "raw:" id is
                // the file path itself, and any other id is read from the document.
                val numericId = docId.toLongOrNull()
                // The id "1234" is looked up as row 1234 of the public downloads table,
                // "raw:/path/a.jpg" becomes "/path/a.jpg", and any other id is queried from the
                // document Uri itself.
                imagePath = when {
                    numericId != null -> getImagePath(ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), numericId), null)
                    docId.startsWith("raw:") -> docId.substring(4)
                    else -> getImagePath(uri, null)
                }
            }
        } else if ("content".equals(uri!!.getScheme(), ignoreCase = true)) {
            //如果是content类型的uri ，则使用普通方式处理
            imagePath = getImagePath(uri, null)
        } else if ("file".equals(uri.getScheme(), ignoreCase = true)) {
            //如果是file类型的uri,直接获取图片路径即可
            imagePath = uri.getPath()
        }

        // getImagePath returns null when the query finds no row or no DATA column, which ends the
        // flow here.
        if (imagePath == null) {
            return
        }
        // Uses the same compression pipeline as the camera result, so both sources reach uploadImg
        // the same way.
        Luban.with(this)
            .load(imagePath)
            .ignoreBy(100)
            .concurrent(true)
            .compressObserver {
                onStart = {}
                onCompletion = {}
                onSuccess = { file ->
                    val path = file.absolutePath
                    uploadImg(path)
                }
                onError = { e, _ ->
                    Log.e("", e.toString())
                    mActivity.runOnUiThread {
                        ToastUtils.toastContent(mActivity, mActivity.getString(R.string.img_load_failed))
                    }
                }
            }.launch()
    }

    /**
     * getColumnIndex can return -1, which the index check below handles. Only the first row's DATA
     * value is read, and the cursor is closed whenever the query returned one.
     */
    @SuppressLint("Range")
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null

        val cursor: Cursor? = contentResolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                if (index >= 0) {
                    path = cursor.getString(index)
                }
            }
            cursor.close()
        }
        return path;
    }

    /**
     * 撤销授权
     */
    private fun cancelFaceAuth() {
        // Sends a GET with type 2, userType 1 and the current student's userId. On success the
        // student's picUrl is cleared on the shared list entry, the placeholder is loaded and the
        // revoke action is hidden. The loading indicator is dismissed on both outcomes.
        showLoading()
        val params: MutableMap<String, Any?> = HashMap()
        params.put("type", 2)
        params.put("userType", 1)
        params.put("userId", mStudent?.userId)


        rxHttpGet(AttendanceConstant.UNDO_FACE_AUTHORIZATION, params, object : BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                // The server's message is shown as it is, and the local photo is cleared whenever
                // this success callback runs.
                var respDataEntity = Gson().fromJson(result, RespDataEntity::class.java);

                showToast(respDataEntity.message)
                mStudent?.picUrl = ""
                loadPhoto(mStudent?.picUrl)
                title_view.findViewById<TextView>(R.id.tv_top_right).visibility = View.GONE
            }

            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg);
            }
        })
    }

    /**
     * 上传头像
     */

    fun uploadImg(imagePath: String?) {
        // Rejects an empty path and the literal text "null", showing the generic image-failure
        // toast instead.
        if (TextUtils.isEmpty(imagePath) || imagePath == "null") {

            mActivity.runOnUiThread {
                ToastUtils.toastContent(mActivity, mActivity.getString(R.string.img_load_failed))
            }
            return
        }
        try {
            // This may be called from Luban's callback thread, so the dialog is shown through
            // runOnUiThread.
            mActivity.runOnUiThread(Runnable {
                mLoadingDialog.show()
            })
            val file = File(imagePath)
            // Sends a multipart form with userType 1, type 2, verify 1, the student's userId and
            // the file, through the shared OkHttp client with a long read timeout. enqueue returns
            // at once, and both callbacks run on an OkHttp background thread.
            RxHttp.postForm(AttendanceConstant.UPLOAD_USER_HEAD_PORTRAIT)
                .setOkClient(OkHttpUtil.instance.okHttpClient)
                .readTimeout(50000)
                .add("userType", 1)
                .add("type", 2)
                .add("userId", mStudent?.userId)
                .add("verify", 1)
                .addFile("file", file)
                .newCall()
                .enqueue(object : Callback {
                    // Dismisses the loading dialog, toasts the exception message, and writes a
                    // warning run log with the request fields and file.
                    override fun onFailure(call: Call, e: IOException) {
                        mActivity.runOnUiThread(Runnable {
                            if (mLoadingDialog.isShow) {
                                mLoadingDialog.dismiss()
                            }
                            ToastUtils.toastContent(mActivity, e.message)
                        })
                        Logger.getInstance(mActivity).writeRunLog("TakeManagerActivity",
                                "上传或者修改用户头像失败",
                                "https://rest.service.example/zuul/wisdom/group/uploadUserHeadPortrait",
                                "userType:1 userId:${mStudent?.userId} type:2 verify:1 file:${file}",
                                LogUtil.getLogLocation(),
                                System.currentTimeMillis(),
                                System.currentTimeMillis(),
                                LogOperResultEnum.FAILED.string,
                                LogLevelEnum.WARNING_LEVEL.string)
                    }

                    // Checks in order. A body containing "message" with a non-empty message field
                    // is treated as an error and returns early. Otherwise a non-empty resultMsg
                    // counts as success, and failing that the message field is toasted. A null
                    // body or bad JSON lands in the catch below.
                    override fun onResponse(call: Call, response: Response) {
                        try {
                        val str = response.body!!.string()
                        /*解析带message字段的异常数据*/
                        if (!TextUtils.isEmpty(str) && str.contains("message")) {
                            val respDataEntity = Gson().fromJson(str, RespDataEntity::class.java)
                            if (respDataEntity != null
                                && !TextUtils.isEmpty(respDataEntity.message)) {
                                mActivity.runOnUiThread(Runnable {
                                    if (mLoadingDialog.isShow) {
                                        mLoadingDialog.dismiss()
                                    }
                                    ToastUtils.toastContent(mActivity, respDataEntity.message)
                                })

                                return
                            }
                        }
                        if (!TextUtils.isEmpty(str)) {
                            var editUserInfoResp = Gson().fromJson(str, UploadAvaterEntity::class.java)
                            if (!TextUtils.isEmpty(editUserInfoResp.resultMsg)) {
                                // mPicUrl is written on the callback thread, outside the
                                // runOnUiThread block.
                                mPicUrl = editUserInfoResp.fileUrl ?: ""
                                mActivity.runOnUiThread(Runnable {
                                    showToast(editUserInfoResp.resultMsg)
                                    val fileUrl = editUserInfoResp.fileUrl
                                    // Only a fileUrl that is non-empty and not the text "null" is
                                    // shown and stored on mStudent, so it is still there when the
                                    // user navigates back to this student.
                                    if ( !TextUtils.isEmpty(fileUrl) && !fileUrl.equals("null")){
                                        fileUrl?.let {
                                            loadPhoto(it)
                                            mStudent?.picUrl = it
                                        }
                                    }
                                    // Visibility here follows whether a usable fileUrl was returned.
                                    title_view.findViewById<TextView>(R.id.tv_top_right).visibility = if (TextUtils.isEmpty(fileUrl) || fileUrl == "null") View.GONE else View.VISIBLE

                                })
                            } else {
                                if (!TextUtils.isEmpty(editUserInfoResp.message)) {
                                    mActivity.runOnUiThread(Runnable {
                                        mPicUrl = ""
                                        showToast(editUserInfoResp.message.toString())
                                    })
                                }
                            }
                        }
                        // Every path that reaches here dismisses the loading dialog; the early
                        // return above dismisses it on its own.
                        mActivity.runOnUiThread(Runnable {
                            if (mLoadingDialog.isShow) {
                                mLoadingDialog.dismiss()
                            }
                        })
                        } catch (e: Exception) {
                            mActivity.runOnUiThread(Runnable {
                                if (mLoadingDialog.isShow) {
                                    mLoadingDialog.dismiss()
                                }
                                ToastUtils.toastContent(mActivity, mActivity.getString(R.string.img_load_failed))
                            })
                        }

                    }
                })
        } catch (e: Exception) {
            // Catches failures raised while building or enqueueing the request, toasts the generic
            // failure and records the exception with Logger.
            mActivity.runOnUiThread(Runnable {
                ToastUtils.toastContent(mActivity,
                        mActivity.getString(R.string.img_load_failed))
            })
            Logger.saveException(this, e)
        }
    }

    /**
     * Loads the URL into the face view with corner radius 16, using the same mipmap as placeholder
     * and error image; it is also called with an empty picUrl after a revoke.
     */
    fun loadPhoto(imageUrl: String?) {
        ImageUtil.setRoundedCornersImage(mActivity, imageUrl, findViewById(R.id.stu_face_pic), 16, true, R.mipmap.attend_stu_manager_face_icon, R.mipmap.attend_stu_manager_face_icon)
    }

    /**
     * The consent check runs on every start, including returns from the agreement web page;
     * showPrivacyDialog's guards stop repeats.
     */
    override fun onStart() {
        super.onStart()

        showPrivacyDialog();
    }

    fun showFaceDeamo() {

        // Shows CollectDemoView in a draggable XPopup that is destroyed when dismissed.
        XPopup.Builder(mActivity)
            .moveUpToKeyboard(false)
            .enableDrag(true)
            .isDestroyOnDismiss(true)
            .asCustom(CollectDemoView(mActivity))
            .show()
    }

    private fun showPrivacyDialog() {
        // No dialog is shown once consent is given, or while the previous dialog is still added.
        if (isPrivacy) return
        if (privacyDialog?.isAdded == true) return
        val dialog = NormalDialog();
        privacyDialog = dialog
        dialog.setTitleText("人脸照片授权")
        dialog.isOutCancel = false
        dialog.isBack = true
        val ss = SpannableStringBuilder();

        val ss2 = SpannableString("《人脸识别服务协议》");
        // Dismisses the dialog and opens AUTH_URL in the web view route. isPrivacy stays false, so
        // the next onStart builds the dialog again.
        ss2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {

                if (dialog.isShow) {
                    dialog.dismiss();
                }
                ARouter.getInstance().build("/webview/WebViewPageActivity").withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", AttendanceConstant.AUTH_URL).navigation()

            }
        }, 0, ss2.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(ForegroundColorSpan(Color.parseColor("#4AD975")), 1, ss2.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        ss.append("您将进行学生人脸信息收集，人脸将用于人脸面板门禁考勤、视频话机、储物柜取物等一脸通场景。人脸收集后，将发给对应学校的人脸面板、亲情话机、储物柜等设备，用于离线人脸识别及使用记录存储。收集前请先征询家长同意。请您仔细阅读")
        ss.append(ss2)
        ss.append("，当您点击同意即表示您完全接受本协议并同意承担由此产生的一切责任。")

        dialog.contentText = ss;
        dialog.show(supportFragmentManager, "show_privacy_dialog")
        // Declining leaves through onBackPressed with isPrivacy still false, so no RESULT_OK is
        // set.
        dialog.setOnCancelClickListener {
            onBackPressed();

        }
        // Accepting records consent, which stops the dialog from returning and lets onBackPressed
        // report RESULT_OK.
        dialog.setOnClickListener {
            isPrivacy = true;
            dialog.dismiss();
        }
    }

    /**
     * Confirming revokes the photo of whichever student mStudent points to at that moment.
     */
    fun showCancelFaceAuthDialog(){
        val dialog = NormalDialog();
        val detailStr = mActivity.getString(R.string.revoke_authority_detail)
        dialog.setContentText(
                detailStr);
        dialog.setOnClickListener {
            dialog.dismiss();
            //撤销授权
            cancelFaceAuth();
        }
        dialog.show(supportFragmentManager, "show_cancel_face_auth_dialog")

    }

    override fun onBackPressed() {
        // The caller gets RESULT_OK only if consent was accepted during this visit; otherwise the
        // default result is left unchanged.
        if (isPrivacy) {
            setResult(RESULT_OK)
        }
        super.onBackPressed()
    }
}

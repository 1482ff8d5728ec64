/*
 * Decides where a downloaded HTTP response is stored. On API 29 and later, insert creates a row in
 * MediaStore Downloads with a name, a MIME type and the Downloads relative path, and returns that
 * row's content URI. On older versions it returns a file URI in the app's own external Downloads
 * directory.
 */
package com.solvitia.nm.campus.http

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import java.io.File
import java.util.Objects

import okhttp3.Response

import rxhttp.wrapper.callback.UriFactory

/**
 * Android10公共目录文件下载工厂类
 *
 * @param fileName
 * @param queryUri       为空时使用MediaStore.Downloads.EXTERNAL_CONTENT_URI
 * @param displayName
 */
class Android10DownloadFactory @JvmOverloads constructor(
    context: Context,
    fileName: String,
    queryUri: Uri? = null,
    displayName: String
) : UriFactory(context) {
    var mContext: Context = context
    var mQueryUri: Uri? = queryUri
    /**
     * mFileName names the MediaStore entry on API 29 and later, while mDisplayName names the file
     * only on older versions.
     */
    var mFileName: String = fileName
    var mDisplayName: String = displayName

    override fun insert(response: Response): Uri? {
        val contentUri: Uri?
        if (Build.VERSION.SDK_INT >= 29) {

            ////1、创建ContentValues对象
            val values = ContentValues()
            //2、设置URI参数
            values.put(MediaStore.Downloads.DISPLAY_NAME, mFileName)
            values.put(MediaStore.Downloads.MIME_TYPE, response.body?.contentType().toString()) //这里使用响应头的MediaType更精确。
            values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            //3、获取用于向外部发布媒体文件的Url
            val queryUri = mQueryUri ?: MediaStore.Downloads.EXTERNAL_CONTENT_URI
            //4、获取ContentResolver对象
            //5、向系统发起插入数据请求
            contentUri = context.contentResolver.insert(queryUri, values)
            // A failed insert becomes a NullPointerException carrying this message instead of a
            // null return.
            Objects.requireNonNull(contentUri, "Uri insert fail, Please change the file name")
        } else {
            // This is an app-specific directory, so no MediaStore entry is created before API 29.
            val downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            contentUri = Uri.fromFile(File(downloadDir, mDisplayName))
        }
        return contentUri
    }

}

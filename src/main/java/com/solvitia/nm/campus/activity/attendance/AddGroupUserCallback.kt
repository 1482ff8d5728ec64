/*
 * Handles the server's reply to the request that adds the chosen units and users to a group.
 * OkHttp calls it off the main thread, so every UI step is posted through the activity's
 * runOnUiThread, and each path first dismisses the loading dialog if it is showing. A body
 * containing "message" is parsed as an error. If that message is non-empty it is shown as a toast
 * and the screen stays open, and if parsing fails the timeout text is shown. Any other body counts
 * as success, including an empty one or an error with an empty message.
 */
package com.solvitia.nm.campus.activity.attendance

import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.AttendanceRespDataEntity
import com.solvitia.nm.campus.utils.ToastUtils

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class AddGroupUserCallback(private val activity: GroupMembersActivity) : Callback {

    /**
     * A network failure or cancellation ends here, and the user only sees the generic
     * server-timeout text.
     */
    override fun onFailure(call: Call, e: IOException) {
        activity.mActivity.runOnUiThread {
            if (activity.mLoadingDialog.isShow) {
                activity.mLoadingDialog.dismiss()
            }
            ToastUtils.toastContent(
                activity.mActivity, activity.mActivity.getString(R.string.server_timeout)
            )
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // body.string() reads and closes the body, so it can be read only once. A null body gives
        // null and goes straight to the success path.
        val strResp = response.body?.string()
        if (!TextUtils.isEmpty(strResp)) {
            if (strResp!!.contains("message")) {
                val errEntity = try {
                    Gson().fromJson(
                    strResp,
                    AttendanceRespDataEntity::class.java
                    )
                } catch (e: JsonParseException) {
                    activity.mActivity.runOnUiThread {
                        if (activity.mLoadingDialog.isShow) {
                            activity.mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(
                            activity.mActivity, activity.mActivity.getString(R.string.server_timeout)
                        )
                    }
                    return
                }
                if (errEntity != null && !TextUtils.isEmpty(errEntity.message)) {
                    activity.mActivity.runOnUiThread {
                        if (activity.mLoadingDialog.isShow) {
                            activity.mLoadingDialog.dismiss()
                        }
                        ToastUtils.toastContent(
                            activity.mActivity,
                            errEntity.message
                        )
                    }
                    return
                }
            }
        }
        activity.mActivity.runOnUiThread {
            if (activity.mLoadingDialog.isShow) {
                activity.mLoadingDialog.dismiss()
            }
            ToastUtils.toastContent(activity.mActivity, activity.mActivity.getString(R.string.group_setting_suceed))
            val intent = Intent()
            intent.putExtra("isRefresh",true)
            // The result carries isRefresh=true with RESULT_OK, which is how the opening screen
            // learns that the add went through.
            activity.setResult(Activity.RESULT_OK,intent)
            activity.mActivity.finish()

        }



        }




}

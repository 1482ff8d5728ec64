/*
 * Provides a screen of login buttons, each of which posts a login form with a fixed token and then
 * opens a chosen screen. onClick maps the clicked button's id to a token and a target activity
 * class and passes both to reqLogin. reqLogin shows a shared loading dialog and sends the request
 * asynchronously through OkHttp. The callbacks dismiss the dialog on the UI thread. A response
 * also has its Set-Cookie headers parsed, and saveCookie stores the value named
 * AttendanceConstant._SSID_ in shared preferences before the target activity starts.
 */
package com.solvitia.nm.campus.activity.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.campus.ui.attendance.AttendanceHomeActivity
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.activity.attendance.KaoqinGuanliActivity
import com.solvitia.nm.campus.activity.dormitory.DormitoryEntranceActivity
import com.solvitia.nm.campus.activity.presence.KaoqinDakaActivity
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.SharePrefUtil
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.param.RxHttp

class AttendanceLoginActivity : BaseHttpActivity(), View.OnClickListener {
    /**
     * Holds this activity so the network callbacks can reach the UI thread and a Context; onCreate
     * assigns it before any click listener exists.
     */
    lateinit var mActivity: AttendanceLoginActivity
    /**
     * Built once in onCreate and reused by every request: shown when a request starts and
     * dismissed in both callbacks.
     */
    lateinit var mLoadingDialog: LoadingPopupView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        setContentView(R.layout.activity_attendance_login)
        // Created before the listeners are attached, so reqLogin can always show it.
        mLoadingDialog = XPopup.Builder(this).asLoading(resources.getString(R.string.group_setting_loading))

        // Every button shares this activity as its listener, and onClick tells them apart by view
        // id.
        findViewById<Button>(R.id.btn_login).setOnClickListener(this)
        findViewById<Button>(R.id.btn_login_second).setOnClickListener(this)
        findViewById<Button>(R.id.btn_login_third).setOnClickListener(this)
        findViewById<Button>(R.id.btn_login_fourth).setOnClickListener(this)

        findViewById<Button>(R.id.btn_student_login).setOnClickListener(this)
        findViewById<Button>(R.id.btn_student_login_second).setOnClickListener(this)
        findViewById<Button>(R.id.btn_student_login_third).setOnClickListener(this)
        findViewById<Button>(R.id.btn_student_login_fourth).setOnClickListener(this)
        findViewById<Button>(R.id.btn_student_login_fifth).setOnClickListener(this)
        findViewById<Button>(R.id.btn_student_login_sixth).setOnClickListener(this)

        findViewById<Button>(R.id.btn_dormitory_management).setOnClickListener(this)
        findViewById<Button>(R.id.btn_dorm_second).setOnClickListener(this)
        findViewById<Button>(R.id.btn_dorm_third).setOnClickListener(this)
        findViewById<Button>(R.id.btn_dorm_fourth).setOnClickListener(this)
    }

    /**
     * Several buttons send the same token to different screens; for example, btn_login and
     * btn_dormitory_management both send "12933276" but open KaoqinGuanliActivity and
     * DormitoryEntranceActivity respectively.
     */
    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing is sent.
        var idInt = v?.id
        if (idInt == R.id.btn_login){
            reqLogin("12933276", KaoqinGuanliActivity::class.java)
        }else if (idInt == R.id.btn_login_second){
            reqLogin("743787", KaoqinGuanliActivity::class.java)
        }else if (idInt == R.id.btn_login_third){
            reqLogin("12935775", AttendanceHomeActivity::class.java)
        }else if (idInt == R.id.btn_login_fourth){
            reqLogin("1370759", KaoqinGuanliActivity::class.java)
        }else if (idInt == R.id.btn_student_login){
            reqLogin("12935676", KaoqinDakaActivity::class.java)
        }else if (idInt == R.id.btn_student_login_second){
            reqLogin("12935697", KaoqinDakaActivity::class.java)
        }else if (idInt == R.id.btn_student_login_third){
            reqLogin("12935698", KaoqinDakaActivity::class.java)
        }else if (idInt == R.id.btn_student_login_fourth){
            reqLogin("12935682", KaoqinDakaActivity::class.java)
        }else if (idInt == R.id.btn_student_login_fifth){
            reqLogin("12935677", KaoqinDakaActivity::class.java)
        }else if (idInt == R.id.btn_student_login_sixth){
            reqLogin("12935680", KaoqinDakaActivity::class.java)
        }else if (idInt == R.id.btn_dormitory_management){
            reqLogin("12933276", DormitoryEntranceActivity::class.java)
        }else if (idInt == R.id.btn_dorm_second){
            reqLogin("743787", DormitoryEntranceActivity::class.java)
        }else if (idInt == R.id.btn_dorm_third){
            reqLogin("12935775", DormitoryEntranceActivity::class.java)
        }else if (idInt == R.id.btn_dorm_fourth){
            reqLogin("1370759", DormitoryEntranceActivity::class.java)
        }
    }

    /**
     * enqueue runs the call on an OkHttp worker thread and returns at once, so both callbacks run
     * off the main thread.
     */
    private fun reqLogin(token : String, targetActivity : Class<*>){
        mLoadingDialog.show()
        RxHttp.postForm(AttendanceConstant.LOGIN_URL)
            .add("token", token)
            .add("entry", "1")
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .newCall()
            .enqueue(object : Callback{
                // A failed call only hides the dialog: no cookie is saved and no screen is opened.
                override fun onFailure(call: Call, e: IOException) {
                    mActivity.runOnUiThread {
                        // The isShow check keeps the dialog from being dismissed when it is no
                        // longer showing.
                        if (mLoadingDialog.isShow){
                            mLoadingDialog.dismiss()
                        }
                    }
                }

                // This runs for any HTTP response, whatever its status code, so cookies are read
                // and the target screen opens even when the server returns an error.
                override fun onResponse(call: Call, response: Response) {
                    // Only the dismissal is posted to the UI thread; cookie parsing continues on
                    // the worker thread without waiting for it.
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow){
                            mLoadingDialog.dismiss()
                        }
                    }
                    // Keep only the name=value part of each Set-Cookie header
                    for (item in response.headers.toMultimap().get("set-cookie").orEmpty()) {
                        // For example, "k=v; Path=/" becomes ["k", "v"]. A value that itself
                        // contains '=' is kept whole after the first '='.
                        val cookieHeadr = item.split(";")[0].split("=", limit = 2)
                        // Each cookie is checked on its own, and saveCookie stores only the one
                        // whose name matches.
                        saveCookie(cookieHeadr)
                    }
                    // The body is never read; the headers have already been copied, so closing
                    // here releases the connection.
                    response.close()
                    mActivity.startActivity(Intent(mActivity.applicationContext, targetActivity))
                }

            })

    }

    /**
     * Name matching is exact and case-sensitive; if several Set-Cookie headers carry the _SSID_
     * name, the last one processed overwrites the earlier ones.
     */
    private fun saveCookie(cookieHeadr: List<String>) {
        if (cookieHeadr.get(0).equals(AttendanceConstant._SSID_)){
            SharePrefUtil.saveString(mActivity, AttendanceConstant._SSID_, cookieHeadr.get(1))
        }
    }

    override fun getActivityName(): String {
        return "考勤模块测试登录"
    }

    /**
     * Left empty because onCreate sets the layout directly with setContentView.
     */
    override fun setContentViewMine() {}
}

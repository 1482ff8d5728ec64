/*
 * Shows an attendance help page in the WebView that BaseWebViewActivity provides. The page is the
 * URL in the FACETAG extra, or else a bundled asset page. onCreate sets the layout first, then
 * sizes the title bar, then initUiCompose finds the views and chooses the page to load. A
 * WebChromeClient copies page titles into the title bar when webViewTitle allows it. The back
 * button finishes the activity and logs the click.
 */
package com.solvitia.nm.campus.activity.attendance

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.solvitia.base.commons.logger.Logger

import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.BaseWebViewActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils

/**
 *@描述 考勤组帮助页
 */
class AttendanceHelpActivity : BaseWebViewActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the two init calls, because both look up views in this layout.
        setContentView(R.layout.activity_teacher_attendance_help)
        initTitleBar()
        initUiCompose()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ll_finish_activity->{
                finish()
                Logger.getInstance(this).writeClickLog(
                    "点击返回",
                    activityName,
                    activityUrl, ""
                )
            }
        }
    }
    private fun initTitleBar() {
        val layoutParams: ViewGroup.LayoutParams = findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams
        layoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams = layoutParams
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose() {
        findViewById<TextView>(R.id.tv_middle_title).text=resources.getString(R.string.group_setting)
        // Kept in the base class's tv_title so onReceivedTitle can overwrite the static title set
        // on the line above.
        tv_title = findViewById(R.id.tv_middle_title)
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)
        mViewParent = findViewById(R.id.wb_container)
        // Puts the base class's mWebView inside wb_container.
        mViewParent.addView(mWebView)
        // 加载页面资源
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.setLoadWithOverviewMode(true)
        val mFaceTag = intent.getStringExtra(AttendanceConstant.FACETAG)
        // The extra is used directly as the URL to load.
        if (mFaceTag != null) {
            // 指定站点的页面缩短并隐藏标题栏
            if (mFaceTag.contains("m.school.example") || mFaceTag.contains("m.region.example") || mFaceTag.contains("m.academy.example")) {
                val layoutParams: ViewGroup.LayoutParams = findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams
                layoutParams.height = 80
                findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams = layoutParams
                findViewById<RelativeLayout>(R.id.rl_attendance_title_container).visibility = View.INVISIBLE
            }
            mWebView.loadUrl(mFaceTag)
        } else {
            // With no extra, the page comes from the app's bundled assets.
            mWebView.loadUrl("file:///android_asset/HTML/attendance_help.html")
        }
        // Set after loadUrl is called, but it still receives this load's title callback if it is
        // set before that callback fires.
        mWebView.setWebChromeClient(object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                // When webViewTitle is false, the title stays the group_setting string.
                if (webViewTitle) {
                    tv_title.text = title
                }
            }
        })
    }



    override fun getActivityName(): String {
        return "考勤组帮助页"
    }


}

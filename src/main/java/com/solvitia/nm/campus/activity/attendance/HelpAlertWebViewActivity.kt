/*
 * Loads the page given in the "url" intent extra into a WebView, with a back button and a loading
 * popup that covers the page until progress reaches 100. setContentViewMine fixes the order of
 * steps. The popup is created in initUiCompose before it is shown, and the WebView settings are
 * applied before loadUrl so they take effect for the first page. Without a url extra, no page load
 * is started.
 */
package com.solvitia.nm.campus.activity.attendance

import android.os.Build
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils

/***
 * 帮助提示界面
 */
class HelpAlertWebViewActivity : BaseHttpActivity(), View.OnClickListener {
    var mActivity: HelpAlertWebViewActivity = this
    lateinit var mLoadingDialog: LoadingPopupView

    override fun setContentViewMine() {
        setContentView(R.layout.activity_help_alert_web_view)
        initTitleBar()
        initUiCompose()
        initWebViewSetting()
        mLoadingDialog.show()
        intent.getStringExtra("url")?.let { findViewById<WebView>(R.id.webView).loadUrl(it) }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ll_finish_activity ->{
                finish()
            }
        }
    }

    private fun initTitleBar() {
        val layoutParams = findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams
        layoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams = layoutParams
        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose() {
        mLoadingDialog = XPopup.Builder(this).asLoading(resources.getString(R.string.group_setting_loading))
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)
    }
    /**
    * @description 初始化webView
    */
    private fun initWebViewSetting(){
        // The WebView is looked up by id each time; all settings below apply to that one instance.
        val webSettings: WebSettings = findViewById<WebView>(R.id.webView).settings
        webSettings.javaScriptEnabled = true // 支持js

        // 图片
        webSettings.loadsImagesAutomatically = true // 支持自动加载图片
        // Together with loadWithOverviewMode, wide pages are laid out at their viewport width and
        // zoomed out to fit the screen.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true

        // 密码
        webSettings.saveFormData = true // 保存表单数据
        webSettings.savePassword = true // 保存密码

        webSettings.setSupportZoom(true) // 支持缩放
        webSettings.setSupportMultipleWindows(true)

        // 数据库
        webSettings.databaseEnabled = true
        webSettings.domStorageEnabled = true

        // 存储
        webSettings.allowFileAccess = true //可以访问文件
        // Zoom stays possible by gesture while the on-screen zoom buttons are hidden.
        webSettings.displayZoomControls = false // 不显示webView缩放按钮
        webSettings.blockNetworkImage = false

        // 混合内容
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        findViewById<WebView>(R.id.webView).isScrollbarFadingEnabled = true
        findViewById<WebView>(R.id.webView).scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY //滚动条风格，为0就是不给滚动条留空间
        //滚动条在WebView内侧显示
        findViewById<WebView>(R.id.webView).isDrawingCacheEnabled = true //设置启用或禁用缓存

        //开启获取到地址
        findViewById<WebView>(R.id.webView).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress runs from 0 to 100, and only the final value dismisses the popup. The
                // isShow check keeps repeated callbacks at 100 from dismissing the popup twice.
                if (newProgress == 100) { // 网页加载完成
                    if(mLoadingDialog.isShow){
                        mLoadingDialog.dismiss()
                    }
                }
            }
            /**
             * 为webView授予地理位置权限
             */
            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissions.Callback
            ) {
                super.onGeolocationPermissionsShowPrompt(origin, callback)
                // Grants location access to whatever origin asks, without retaining the choice, so
                // the prompt comes back on that origin's next request.
                callback.invoke(origin, true, false)
            }
        }
    }


    override fun getActivityName()  = "网页(帮助)"
}

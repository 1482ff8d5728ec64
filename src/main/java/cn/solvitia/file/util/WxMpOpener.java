/*
 * Launches a WeChat mini program through the WeChat Open SDK. The constructor creates the API with
 * the app id from ThirdLoginUtil, and the with methods set the mini program's original id and an
 * optional page path. start then registers the app, keeps it re-registered on WeChat's refresh
 * broadcast, sends the launch request and finally drops the receiver.
 */
package cn.solvitia.file.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.core.content.ContextCompat;

import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.login.thirdlogin.ThirdLoginUtil;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxMpOpener {

    private String APP_ID;
    private Context context;
    private IWXAPI mWxApi;
    private String wxmpOriId;
    private String path;
    /**
     * Holds the receiver from the latest registToWX call so it can be unregistered later; it is
     * null when none is registered.
     */
    private BroadcastReceiver refreshReceiver;

    public WxMpOpener(Context context) {
        this.context = context;
        this.APP_ID = ThirdLoginUtil.getAppId(context);
        // IWXAPI 是第三方app和微信通信的openapi接口
        mWxApi = WXAPIFactory.createWXAPI(context, APP_ID, true);

    }

    public WxMpOpener registToWX() {
        // 将该app注册到微信
        mWxApi.registerApp(APP_ID);

        // Registers the app with WeChat again each time WeChat sends its refresh broadcast. The
        // receiver of an earlier call is unregistered first, so the context holds at most one.
        if (refreshReceiver != null) {
            context.unregisterReceiver(refreshReceiver);
        }
        ContextCompat.registerReceiver(context, refreshReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                final boolean registerAppCode = mWxApi.registerApp(APP_ID);
                Log.d("registerAppCode------->", registerAppCode + "");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), ContextCompat.RECEIVER_EXPORTED);
        return this;
    }


    public WxMpOpener withWxmpOriId(String wxmpOriId){
        this.wxmpOriId=wxmpOriId;
        return this;
    }

    public WxMpOpener withPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * The checks run in order. A missing WeChat install shows a long toast and an empty original
     * id shows a short toast. Either case returns without sending a request.
     */
    public void wxMini(){
        // 检查是否安装了微信

        if (!mWxApi.isWXAppInstalled()) {
            ToastUtil.displayToastLong(context, "请检查您是否还未安装微信App");
            return;
        }
        if(StringUtil.isEmpty(wxmpOriId)){
            ToastUtil.displayToastShort(context, "请稍后重试");
            return ;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = this.wxmpOriId;  // 填小程序原始id
        if(!StringUtil.isEmpty(path)){
            req.path = this.path;          //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }

        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

        mWxApi.sendReq(req);
    }
    /**
     * Registration happens before the launch request is sent; the refresh receiver is
     * unregistered when wxMini returns.
     */
    public void start() {
        // registToWX returns this, so registration and launch chain on the same instance. The
        // receiver is unregistered here even when wxMini returns early after a toast.
        registToWX().wxMini();
        context.unregisterReceiver(refreshReceiver);
        refreshReceiver = null;
    }
}
